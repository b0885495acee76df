// Stand-in for the Sunmi pay SDK's card-reader AIDL interface
// (com.sunmi.payservice.hardware.aidl.HardwareOpt); only the members the app calls.
package com.sunmi.payservice.hardware.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface HardwareOpt extends IInterface {

    int checkCard(int cardType, ReadCardCallback callback, int timeout) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    int mifareReadBlock(int block, byte[] data) throws RemoteException;
}
