// Stand-in for the XPrinter SDK ESC/POS command builder (net.posprinter.utils.DataForSendToPrinterPos58).
package net.posprinter.utils;

public class DataForSendToPrinterPos58 {

    /** ESC d n: print the buffer and feed n lines. */
    public static byte[] printAndFeedForward(int n) {
        return new byte[]{0x1B, 'd', (byte) n};
    }
}
