/*
 * Opens a serial port by path and baud rate, writes bytes to it, and passes each received chunk to
 * a subclass from a background thread. Callers set the port and baud rate first, then call open();
 * each open replaces both streams and starts a new ReadThread, which captures the input stream
 * current at that moment. send reports 0 instead of throwing when the port is not open or a write
 * fails.
 */
package com.meldedex.commonbean.dobean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

import android_serialport_api.SerialPort;

/**
 * 串口辅助类：打开串口、发送数据，收到的数据交给 onDataReceived
 */
public abstract class SerialHelper {
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private String sPort = "";
    private int iBaudRate;
    /**
     * 循环发送的数据
     */
    private byte[] bLoopData;

    public SerialHelper() {
    }

    public void open() throws SecurityException, IOException, InvalidParameterException {
        // Closes streams left by an earlier open before replacing them.
        if (mInputStream != null) {
            mInputStream.close();
        }
        if (mOutputStream != null) {
            mOutputStream.close();
        }
        SerialPort serialPort = new SerialPort(new File(sPort), iBaudRate, 0);
        mOutputStream = serialPort.getOutputStream();
        mInputStream = serialPort.getInputStream();
        // Each open starts its own reader, which keeps reading from the stream it captured when it
        // was created.
        new ReadThread().start();
    }

    /**
     * 返回发送的字节数，串口未打开或发送失败返回 0
     */
    public int send(byte[] bOutArray) {
        if (mOutputStream == null) {
            return 0;
        }
        try {
            mOutputStream.write(bOutArray);
            // Reports the whole array length, because a write that returns without an exception
            // has sent all of it.
            return bOutArray.length;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setPort(String sPort) {
        this.sPort = sPort;
    }

    /**
     * 波特率不是数字时抛出 NumberFormatException
     */
    public void setBaudRate(String sBaudRate) {
        iBaudRate = Integer.parseInt(sBaudRate);
    }

    public void setbLoopData(byte[] bLoopData) {
        this.bLoopData = bLoopData;
    }

    /**
     * Runs on the read thread, not the UI thread, so implementations that touch views must switch
     * threads themselves.
     */
    protected abstract void onDataReceived(ComBean ComRecData);

    private class ReadThread extends Thread {
        /**
         * Captured at construction, so a later open() that swaps mInputStream does not redirect
         * this thread.
         */
        private final InputStream mIn = mInputStream;

        @Override
        public void run() {
            byte[] buffer = new byte[512];
            try {
                int size;
                // Stops on interrupt or when read returns -1 at end of stream; a 0-byte read loops
                // again without a callback.
                while (!isInterrupted() && (size = mIn.read(buffer)) >= 0) {
                    if (size > 0) {
                        // A new ComBean per chunk copies the bytes, since the next read overwrites
                        // buffer.
                        onDataReceived(new ComBean(buffer, size));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
