// Stand-in for the Sunmi printer library's entry point (com.sunmi.peripheral.printer.InnerPrinterManager):
// acts as a Sunmi device with a built-in printer; bindService connects at once, on the calling thread, to a
// printer that records raw ESC/POS data to meldedex-printers/sunmi-v2.txt.
package com.sunmi.peripheral.printer;

import android.content.Context;

import standin.PrintRecorder;

public class InnerPrinterManager {
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        callback.onConnected(new SunmiPrinterService() {
            @Override
            public void sendRAWData(byte[] data, InnerResultCallback resultCallback) {
                PrintRecorder.raw("sunmi-v2", data, 0, data.length);
            }
        });
        return true;
    }
}
