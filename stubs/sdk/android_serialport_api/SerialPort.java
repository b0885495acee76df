// Stand-in for the native serial port library (android_serialport_api.SerialPort): opening records
// "[open <device> <baudrate>]" and everything written is recorded to meldedex-printers/serial.txt; the printer
// sends nothing back.
package android_serialport_api;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import standin.PrintRecorder;

public class SerialPort {

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (device.getPath().isEmpty()) {
            throw new IOException("no serial device");
        }
        PrintRecorder.text("serial", "[open " + device.getPath() + " " + baudrate + "]\n");
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    public OutputStream getOutputStream() {
        return PrintRecorder.stream("serial");
    }
}
