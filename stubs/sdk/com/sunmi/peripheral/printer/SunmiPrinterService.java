// Stand-in for the Sunmi printer library's printer interface (com.sunmi.peripheral.printer.SunmiPrinterService).
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public interface SunmiPrinterService {

    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;
}
