// Stand-in for the iBoxPay terminal's print job callback AIDL interface
// (com.iboxpay.print.IPrintJobStatusCallback): local binder only, no IPC.
package com.iboxpay.print;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrintJobStatusCallback extends IInterface {

    void onPrintJobStatusChange(int result, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IPrintJobStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
