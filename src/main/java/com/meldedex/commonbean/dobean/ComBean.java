/*
 * Wraps one chunk read from a serial port.
 */
package com.meldedex.commonbean.dobean;

import java.util.Arrays;

/**
 * 串口收到的一段数据
 */
public class ComBean {
    public byte[] bRec;

    public ComBean(byte[] buffer, int size) {
        // Copies only the first size bytes, so the reader can reuse its buffer.
        bRec = Arrays.copyOf(buffer, size);
    }
}
