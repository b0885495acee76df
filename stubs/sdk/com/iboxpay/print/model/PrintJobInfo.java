// Stand-in for the iBoxPay print job (com.iboxpay.print.model.PrintJobInfo): the ordered print items.
package com.iboxpay.print.model;

import java.util.ArrayList;
import java.util.List;

public class PrintJobInfo {
    private final List<PrintItemJobInfo> items = new ArrayList<>();

    public void addPrintItemJobTask(PrintItemJobInfo item) {
        items.add(item);
    }

    public List<PrintItemJobInfo> getItems() {
        return items;
    }
}
