/*
 * Wraps the vendor printer service behind a single process-wide instance. initSunmiPrinterService
 * starts the binding, and the callback stores the service when it connects and clears it when it
 * disconnects. sendRawData forwards bytes only while a service is stored. Calls made before
 * binding finishes, or after a disconnect, are logged and dropped.
 */
package com.meldedex.printer.sunmi.printerhelper.utils;

import android.content.Context;
import android.os.RemoteException;

import com.meldedex.util.LogUtils;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * 商米 V2 内置打印机（商米打印库）
 */
public class SunmiPrintHelper {
    private static final SunmiPrintHelper helper = new SunmiPrintHelper();
    private SunmiPrinterService sunmiPrinterService;

    private SunmiPrintHelper() {
    }

    public static SunmiPrintHelper getInstance() {
        return helper;
    }

    /**
     * The binding reports its result asynchronously, and this callback is the only code that sets
     * or clears sunmiPrinterService.
     */
    private final InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            sunmiPrinterService = service;
        }

        @Override
        protected void onDisconnected() {
            sunmiPrinterService = null;
        }
    };

    /**
     * 绑定打印服务，非商米设备时绑定失败
     */
    public void initSunmiPrinterService(Context context) {
        try {
            if (!InnerPrinterManager.getInstance().bindService(context, innerPrinterCallback)) {
                LogUtils.e("商米打印服务绑定失败");
            }
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    public void sendRawData(byte[] data) {
        if (sunmiPrinterService == null) {
            LogUtils.e("商米打印服务未连接");
            return;
        }
        try {
            // No callback is passed, so this call does not learn whether printing succeeded.
            sunmiPrinterService.sendRAWData(data, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
