// Stand-in for the Gprinter SDK ESC/POS command builder (com.gprinter.command.EscCommand): builds the ESC/POS
// bytes of the called commands. A blank or unknown charset in addText falls back to GB2312.
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    public enum ENABLE { OFF, ON }

    private final Vector<Byte> command = new Vector<>();

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public void addInitializePrinter() {
        add((byte) 0x1B, (byte) '@');
    }

    public void addPrintAndFeedLines(byte n) {
        add((byte) 0x1B, (byte) 'd', n);
    }

    public void addSetLeftMargin(short n) {
        add((byte) 0x1D, (byte) 'L', (byte) n, (byte) (n >> 8));
    }

    public void addSetPrintingAreaWidth(short width) {
        add((byte) 0x1D, (byte) 'W', (byte) width, (byte) (width >> 8));
    }

    public void addTurnEmphasizedModeOnOrOff(ENABLE enable) {
        add((byte) 0x1B, (byte) 'E', (byte) enable.ordinal());
    }

    public void addText(String text, String charsetName) {
        Charset cs;
        try {
            cs = Charset.forName(charsetName);
        } catch (RuntimeException e) {
            cs = Charset.forName("GB2312");
        }
        add(text.getBytes(cs));
    }

    /** ESC p m t1 t2: cash drawer pulse on pin m. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add((byte) 0x1B, (byte) 'p', (byte) foot.ordinal(), t1, t2);
    }

    public void addUserCommand(byte[] bytes) {
        add(bytes);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
