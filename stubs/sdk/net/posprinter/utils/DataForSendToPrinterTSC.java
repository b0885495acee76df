// Stand-in for the XPrinter SDK TSPL label command builder (net.posprinter.utils.DataForSendToPrinterTSC):
// each method gives one TSPL command line, GB2312-encoded.
package net.posprinter.utils;

import java.nio.charset.Charset;

public class DataForSendToPrinterTSC {

    private static byte[] cmd(String line) {
        return (line + "\r\n").getBytes(Charset.forName("GB2312"));
    }

    public static byte[] sizeBymm(double width, double height) {
        return cmd("SIZE " + width + " mm," + height + " mm");
    }

    public static byte[] gapBymm(double gap, double offset) {
        return cmd("GAP " + gap + " mm," + offset + " mm");
    }

    public static byte[] cls() {
        return cmd("CLS");
    }

    public static byte[] direction(int n) {
        return cmd("DIRECTION " + n);
    }

    public static byte[] bar(int x, int y, int width, int height) {
        return cmd("BAR " + x + "," + y + "," + width + "," + height);
    }

    public static byte[] barCode(int x, int y, String type, int height, int readable, int rotation, int narrow,
                                 int wide, String content) {
        return cmd("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + ","
                + narrow + "," + wide + ",\"" + content + "\"");
    }

    public static byte[] text(int x, int y, String font, int rotation, int xMul, int yMul, String content) {
        return cmd("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMul + "," + yMul + ",\"" + content + "\"");
    }

    public static byte[] print(int copies) {
        return cmd("PRINT " + copies);
    }
}
