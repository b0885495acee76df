// Stand-in for the Lakala terminal's device service app (bound through the action "lkl_cloudpos_mid_service"):
// its binder is an AidlDeviceService whose printer records each line's text to meldedex-printers/lakala.txt.
package com.lkl.cloudpos.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.aidl.printer.PrintItemObj;

import java.util.List;

import standin.PrintRecorder;

public class LklDeviceService extends Service {
    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        @Override
        public void printText(List<PrintItemObj> items, AidlPrinterListener listener) throws RemoteException {
            StringBuilder sb = new StringBuilder();
            for (PrintItemObj item : items) {
                sb.append(item.getText()).append('\n');
            }
            PrintRecorder.text("lakala", sb.toString());
            if (listener != null) {
                listener.onPrintFinish();
            }
        }
    };

    private final AidlDeviceService.Stub binder = new AidlDeviceService.Stub() {
        @Override
        public IBinder getPrinter() {
            return printer;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
