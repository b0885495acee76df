/*
 * Binds to the built-in printer's AIDL service and passes print calls on to it.
 * connectPrinterService only starts the binding; the service interface arrives later in
 * onServiceConnected and is cleared again on disconnect, so each print method first checks for it
 * and, when it is absent, logs and returns without printing. Remote failures are caught and
 * printed, so callers get no error back.
 */
package com.meldedex.printer.sunmi.printerhelper.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.meldedex.util.LogUtils;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * 商米内置打印机（AIDL 服务 woyou.aidlservice.jiuiv5）
 */
public class AidlUtil {
    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    private static final AidlUtil mAidlUtil = new AidlUtil();
    /**
     * Set by the connection callbacks; null before binding completes and after the service
     * disconnects.
     */
    private IWoyouService woyouService;

    private AidlUtil() {
    }

    public static AidlUtil getInstance() {
        return mAidlUtil;
    }

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    /**
     * 连接服务，连接结果在回调中得到
     */
    public void connectPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        // Bound through the application context, so the binding is not tied to one activity's
        // lifetime; when the service is not installed, no callback ever arrives.
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public boolean isConnect() {
        // False right after connectPrinterService, until the binding callback has run.
        return woyouService != null;
    }

    /**
     * 服务未连接时记录日志并返回 false
     */
    private boolean checkService() {
        if (woyouService == null) {
            LogUtils.e("商米打印服务未连接");
            return false;
        }
        return true;
    }

    public void initPrinter() {
        if (!checkService()) {
            return;
        }
        try {
            // With a null callback, results and printer errors are not reported back.
            woyouService.printerInit(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendRawData(byte[] data) {
        if (!checkService()) {
            return;
        }
        try {
            // The bytes go to the printer unchanged, for example ESC/POS command arrays.
            woyouService.sendRAWData(data, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印一行文字；加粗、下划线只作用于这一行
     */
    public void printText(String content, float size, boolean isBold, boolean isUnderLine) {
        if (!checkService()) {
            return;
        }
        try {
            if (isBold) {
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
            }
            if (isUnderLine) {
                woyouService.sendRAWData(ESCUtil.underlineOn(), null);
            }
            // A newline is appended, so the text is printed out and the next call starts on a new
            // line.
            woyouService.printTextWithFont(content + "\n", null, size, null);
            if (isBold) {
                woyouService.sendRAWData(ESCUtil.boldOff(), null);
            }
            if (isUnderLine) {
                woyouService.sendRAWData(ESCUtil.underlineOff(), null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 走纸 n 行
     */
    public void lineWrap(int n) {
        if (!checkService()) {
            return;
        }
        try {
            // Feeds n lines, with no result callback.
            woyouService.lineWrap(n, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
