// Stand-in for the Gprinter SDK serial port lister (com.gprinter.utils.SerialPortFinder): the stand-in device
// has two serial ports, which android_serialport_api.SerialPort (stand-in) opens.
package com.gprinter.utils;

public class SerialPortFinder {

    public String[] getAllDevicesPath() {
        return new String[]{"/dev/ttyS0", "/dev/ttyS1"};
    }
}
