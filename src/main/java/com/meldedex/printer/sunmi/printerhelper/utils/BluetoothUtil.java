/*
 * Sends raw bytes to one fixed Bluetooth device over a single RFCOMM socket that all callers
 * share. The socket is opened on the first send and then reused. After any IOException it is
 * closed and dropped, so the next call connects again.
 */
package com.meldedex.printer.sunmi.printerhelper.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * 商米内置蓝牙打印机（虚拟蓝牙设备 InnerPrinter，SPP）
 */
public class BluetoothUtil {
    private static final UUID PRINTER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String INNER_PRINTER_ADDRESS = "00:11:22:33:44:55";

    /**
     * 为 true 时走蓝牙打印，否则走商米打印服务
     */
    public static boolean isBlueToothPrinter = false;
    private static BluetoothSocket socket;

    /**
     * 发送数据，首次发送时连接内置打印机；失败时断开，下次重新连接
     */
    public static synchronized void sendData(byte[] bytes) {
        try {
            if (socket == null) {
                socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(INNER_PRINTER_ADDRESS)
                        .createRfcommSocketToServiceRecord(PRINTER_UUID);
                // If connect throws, socket is already assigned, so the catch closes that
                // half-built socket and the next call starts with a fresh one.
                socket.connect();
            }
            socket.getOutputStream().write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            socket = null;
        }
    }
}
