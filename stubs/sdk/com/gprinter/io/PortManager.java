// Stand-in for the Gprinter SDK port base class (com.gprinter.io.PortManager).
package com.gprinter.io;

import java.io.IOException;
import java.util.Vector;

public abstract class PortManager {

    public abstract boolean openPort();

    public abstract boolean closePort();

    public abstract void writeDataImmediately(Vector<Byte> data, int offset, int len) throws IOException;

    /** Bytes read into buffer, -1 when the printer sends nothing more. */
    public abstract int readData(byte[] buffer) throws IOException;
}
