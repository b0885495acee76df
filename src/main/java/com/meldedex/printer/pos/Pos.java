/*
 * Opens a TCP socket to a network printer with a 5-second connect timeout and the same read
 * timeout, and exposes the output stream so callers can write commands. getPosStatus is a one-shot
 * check: it connects on the default port, sends the DLE EOT 1 status query, reads one reply byte
 * and closes the socket.
 */
package com.meldedex.printer.pos;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网口打印机连接（原始 ESC/POS 数据，TCP）
 */
public class Pos {
    /**
     * 网口打印机默认端口
     */
    private static final int DEFAULT_PORT = 9100;
    /**
     * Milliseconds, used for both connect and SO_TIMEOUT; a printer that does not answer makes
     * getPrinterState throw SocketTimeoutException after 5 seconds.
     */
    private static final int TIMEOUT = 5000;

    private Socket socket;
    private OutputStream socketOut;

    /**
     * 连接打印机，连接失败抛出异常；文本由调用方按 encoding 编码后写入
     */
    public Pos(String ip, int port, String encoding) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
        socket.setSoTimeout(TIMEOUT);
        socketOut = socket.getOutputStream();
    }

    public boolean isSocketConnect() {
        // isConnected stays true after close, so isClosed is checked as well.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public OutputStream getSocketOut() {
        return socketOut;
    }

    /**
     * 发送状态查询指令，返回打印机回复的第一个字节（十进制），如 DLE EOT 1 正常时为 "22"；无回复为 "-1"
     */
    public String getPrinterState(byte[] cmd) throws IOException {
        socketOut.write(cmd);
        socketOut.flush();
        // Blocks until one byte arrives, the read timeout throws, or the stream ends.
        return String.valueOf(socket.getInputStream().read());
    }

    public void closeIOAndSocket() throws IOException {
        socketOut.close();
        socket.close();
    }

    /**
     * 查询网口打印机（默认端口）状态，连接或读取失败返回 "error"
     */
    public static String getPosStatus(String ip) {
        try {
            Pos pos = new Pos(ip, DEFAULT_PORT, "GBK");
            try {
                return pos.getPrinterState(PrinterCmdUtils.getPrinterState(1));
            } finally {
                // Runs whether or not the query succeeds, so the socket is released before the
                // method returns.
                pos.closeIOAndSocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }
}
