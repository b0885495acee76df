// Stand-in for the Lakala cloudpos print line (com.lkl.cloudpos.aidl.printer.PrintItemObj): one line of text;
// the stand-in printer records the text only, so size, bold, alignment, underline and wrap are not kept.
package com.lkl.cloudpos.aidl.printer;

public class PrintItemObj {
    public enum ALIGN { LEFT, CENTER, RIGHT }

    private final String text;

    public PrintItemObj(String text, int fontSize) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, boolean isBold) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, boolean isBold, ALIGN align) {
        this.text = text;
    }

    public PrintItemObj(String text, int fontSize, boolean isBold, ALIGN align, boolean isUnderline, boolean isWordWrap) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
