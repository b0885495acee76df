// Stand-in for the Sunmi pay SDK's card-reading callback AIDL interface
// (com.sunmi.payservice.hardware.aidl.ReadCardCallback); only the members the app uses.
package com.sunmi.payservice.hardware.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.payservice.hardware.aidl.bean.PayCardInfo;

public interface ReadCardCallback extends IInterface {

    void onCardDetected(PayCardInfo info) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    void onStartCheckCard() throws RemoteException;

    abstract class Stub extends Binder implements ReadCardCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
