// Stand-in for the Gprinter SDK Bluetooth port (com.gprinter.io.BluetoothPort): opens for any valid Bluetooth
// address, records what is written to meldedex-printers/gprinter.txt and never sends anything back.
package com.gprinter.io;

import android.bluetooth.BluetoothAdapter;

import java.io.IOException;
import java.util.Vector;

import standin.PrintRecorder;

public class BluetoothPort extends PortManager {
    private final String macAddress;
    private boolean open;

    public BluetoothPort(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public boolean openPort() {
        open = BluetoothAdapter.checkBluetoothAddress(macAddress);
        return open;
    }

    @Override
    public boolean closePort() {
        open = false;
        return true;
    }

    @Override
    public void writeDataImmediately(Vector<Byte> data, int offset, int len) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = data.get(offset + i);
        }
        PrintRecorder.raw("gprinter", bytes, 0, len);
    }

    @Override
    public int readData(byte[] buffer) {
        return -1;
    }
}
