// Stand-in for the serial printer SDK command builder (com.printsdk.cmd.PrintCmd): ESC/POS bytes of the called
// commands; text is GB2312.
package com.printsdk.cmd;

import java.nio.charset.Charset;

public class PrintCmd {

    /** DLE EOT 4: paper sensor status. */
    public static byte[] GetStatus4() {
        return new byte[]{0x10, 0x04, 0x04};
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static byte[] SetAlignment(int n) {
        return new byte[]{0x1B, 'a', (byte) n};
    }

    /** GS ! n: width and height multipliers, 0 = normal. */
    public static byte[] SetSizetext(int height, int width) {
        return new byte[]{0x1D, '!', (byte) ((width << 4) | height)};
    }

    public static byte[] PrintString(String text, int mode) {
        return text.getBytes(Charset.forName("GB2312"));
    }

    /** ESC @: clear the buffer and reset the printer. */
    public static byte[] SetClean() {
        return new byte[]{0x1B, '@'};
    }
}
