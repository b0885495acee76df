/*
 * Holds the settings for one kitchen ticket job in public fields: printer address and port, table,
 * paper type, bill number, orders, copies, feed, header text and cut flag.
 */
package com.meldedex.printer.pos;

import com.meldedex.commonbean.dtobean.BillOrder;

import java.util.ArrayList;

public class PrintTask extends Thread {


    public String ip;
    public int port;
    public String tableno;
    public int pagetype;
    public String billno;
    public ArrayList<BillOrder> order;
    public int printcount;
    public int freecount;
    public String printhead;
    public int cut;

    /**
     * Values are stored as given; the order list is kept by reference, so later changes by the
     * caller are visible here.
     */
    public PrintTask(String ip, int port, String tableno, int pageType, String billno, ArrayList<BillOrder> billOrder, int printcount, int freecount, String printName, int cut) {

        this.ip = ip;
        this.port = port;
        this.tableno = tableno;
        this.pagetype = pageType;
        this.billno = billno;
        this.order = billOrder;
        this.printcount = printcount;
        this.freecount = freecount;
        this.printhead = printName;
        this.cut = cut;

    }

    @Override
    public void run() {
        super.run();
    }
}
