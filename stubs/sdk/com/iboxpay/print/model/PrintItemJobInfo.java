// Stand-in for one iBoxPay print item (com.iboxpay.print.model.PrintItemJobInfo): text and its character params.
package com.iboxpay.print.model;

public class PrintItemJobInfo {
    private final String text;

    public PrintItemJobInfo(String text, CharacterParams params) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
