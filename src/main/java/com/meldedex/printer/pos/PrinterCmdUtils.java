/*
 * Builds ESC/POS command byte arrays and strings of spaces for padding; each call returns a new
 * array, so callers can concatenate or send the arrays without sharing them.
 */
package com.meldedex.printer.pos;

/**
 * ESC/POS 打印指令
 */
public class PrinterCmdUtils {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte DLE = 0x10;
    private static final byte EOT = 0x04;
    private static final byte LF = 0x0A;

    /**
     * 初始化打印机 ESC @
     */
    public static byte[] init_printer() {
        return new byte[]{ESC, '@'};
    }

    public static byte[] alignLeft() {
        // The last byte selects the alignment: 0 left, 1 center, 2 right.
        return new byte[]{ESC, 'a', 0};
    }

    public static byte[] alignCenter() {
        return new byte[]{ESC, 'a', 1};
    }

    public static byte[] alignRight() {
        return new byte[]{ESC, 'a', 2};
    }

    /**
     * 字体放大 GS ! n：0、1为正常，2为倍宽倍高，3为三倍宽高，最大8倍
     */
    public static byte[] fontSizeSetBig(int num) {
        // Clamps num to 1 to 8, subtracts 1 and packs the same factor into the width (high) and
        // height (low) nibbles: num 3 gives n 2 and byte 0x22, num 0 or 1 gives 0, and num 12
        // gives n 7 and 0x77.
        int n = Math.min(Math.max(num, 1), 8) - 1;
        return new byte[]{GS, '!', (byte) (n << 4 | n)};
    }

    /**
     * 换行 n 次
     */
    public static byte[] nextLine(int lineNum) {
        // A negative count gives an empty array instead of throwing.
        byte[] result = new byte[Math.max(lineNum, 0)];
        java.util.Arrays.fill(result, LF);
        return result;
    }

    /**
     * 走纸并全切 GS V 65 0
     */
    public static byte[] cutPaper() {
        return new byte[]{GS, 'V', 65, 0};
    }

    /**
     * 走纸并半切 GS V 66 0
     */
    public static byte[] feedPaperCutPartial() {
        return new byte[]{GS, 'V', 66, 0};
    }

    /**
     * 实时状态查询 DLE EOT n（1 打印机状态，2 脱机状态，3 错误状态，4 纸传感器状态）
     */
    public static byte[] getPrinterState(int n) {
        // Only the low 8 bits of n are sent.
        return new byte[]{DLE, EOT, (byte) n};
    }

    /**
     * 蜂鸣 ESC B n t：响 n 次，每次 t×50 毫秒
     */
    public static byte[] BeepTimes(int times, int timeLen) {
        // The byte casts truncate values above 255, so times 257 is sent as 1.
        return new byte[]{ESC, 'B', (byte) times, (byte) timeLen};
    }

    /**
     * n 个空格
     */
    public static String getTableSpace(int n) {
        // An n of 0 or less returns an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
