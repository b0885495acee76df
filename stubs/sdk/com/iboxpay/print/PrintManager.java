// Stand-in for the iBoxPay terminal's print system service (com.iboxpay.print.PrintManager, looked up with
// getSystemService("iboxpay_print")): records each job's text to meldedex-printers/iboxpay.txt and reports
// status 1 (started) then 0 (done) to the callback.
package com.iboxpay.print;

import android.os.RemoteException;

import com.iboxpay.print.model.PrintItemJobInfo;
import com.iboxpay.print.model.PrintJobInfo;

import standin.PrintRecorder;

public class PrintManager {

    public void printLocaleJob(PrintJobInfo job, IPrintJobStatusCallback callback) {
        try {
            callback.onPrintJobStatusChange(1, "start");
            StringBuilder sb = new StringBuilder();
            for (PrintItemJobInfo item : job.getItems()) {
                sb.append(item.getText());
            }
            PrintRecorder.text("iboxpay", sb.append('\n').toString());
            callback.onPrintJobStatusChange(0, "success");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
