/*
 * Builds ESC/POS control sequences, each as a new three-byte array: the ESC byte, a command
 * letter, then a parameter of 0 or 1 that turns the setting off or on or picks left or centre
 * alignment.
 */
package com.meldedex.printer.sunmi.printerhelper.utils;

/**
 * 商米打印机 ESC/POS 指令
 */
public class ESCUtil {
    private static final byte ESC = 0x1B;

    public static byte[] alignLeft() {
        return new byte[]{ESC, 'a', 0};
    }

    public static byte[] alignCenter() {
        return new byte[]{ESC, 'a', 1};
    }

    public static byte[] boldOn() {
        return new byte[]{ESC, 'E', 1};
    }

    public static byte[] boldOff() {
        return new byte[]{ESC, 'E', 0};
    }

    public static byte[] underlineOn() {
        return new byte[]{ESC, '-', 1};
    }

    public static byte[] underlineOff() {
        return new byte[]{ESC, '-', 0};
    }
}
