/*
 * Sends sale receipts and cashier reconciliation slips to the printer back end chosen by the
 * MACH_TYPE preference. The back ends are Bluetooth print services, a device print service reached
 * over AIDL, a serial port, POS printers over Bluetooth, a connection-manager job queue and raw
 * byte senders. The first construction binds the device service, and its connection callback later
 * fills the static printerDev handle, so that back end only prints after the bind completes. The
 * serial back end shares one static SerialControl port, which the three-argument getInstance
 * reconfigures and reopens before printSerial writes to it. For the byte-based back ends, receipt
 * pages are built here as gb2312 text chunks in a narrow and an 80 variant, and printTicket
 * repeats normal receipts PRINTNUMBER times with a pause between copies.
 */
package com.meldedex.util.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.gprinter.utils.SerialPortFinder;
import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.aidl.printer.PrintItemObj;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.commonbean.dobean.ComBean;
import com.meldedex.commonbean.dobean.ItemBean;
import com.meldedex.commonbean.dobean.SerialHelper;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.commonbean.dtobean.PaymentDetail;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.printer.bluetoothservice.PrintDataService;
import com.meldedex.printer.gprinter.DeviceConnFactoryManager;
import com.meldedex.printer.gprinter.PrintContent;
import com.meldedex.printer.gprinter.ThreadPool;
import com.meldedex.printer.pos.PrinterCmdUtils;
import com.meldedex.printer.sunmi.printerhelper.utils.BluetoothUtil;
import com.meldedex.printer.sunmi.printerhelper.utils.PrintByteList;
import com.meldedex.printer.sunmi.printerhelper.utils.SunmiPrintHelper;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.printsdk.cmd.PrintCmd;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Vector;

import net.posprinter.utils.DataForSendToPrinterPos58;

/**
 * 打印调用
 */
public class PrintUtil {
    /**
     * Static, so every instance and the nested serial and queue classes share one activity. Each
     * getInstance call replaces it, while the constructor sets it only while it is still null, and
     * that same null check decides whether the device service gets bound.
     */
    private static BaseActivity mActivity;
    /**
     * Read from the PARENTSTOREID preference on each construction, with "" as default. Only the
     * MACH_TYPE 2 receipt path passes it on; the page builders read the preference again
     * themselves.
     */
    private String parentstoreid;
    /**
     * Singleton filled only by the one-argument getInstance. The serial getInstance builds
     * separate instances and never stores them here.
     */
    public static PrintUtil util;
    /**
     * One serial connection shared by all instances. It is created on the first construction,
     * every three-argument getInstance changes its port and baud rate and reopens it, and
     * printSerial always writes to it.
     */
    static SerialControl ComA;
    /**
     * Built anew on each construction, which also asks it for all device paths.
     */
    private SerialPortFinder mSerialPortFinder;
    /**
     * Assigned only when a MACH_TYPE 7 job is queued, and then holds the pool instance returned by
     * ThreadPool.getInstantiation.
     */
    private ThreadPool threadPool;

    /**
     * Pause in milliseconds after each normal receipt copy. With PRINTNUMBER "3", the calling
     * thread spends at least 12 seconds in pauses alone (3 × 4000 ms).
     */
    private static final long printSleepTime = 4000L;

    public PrintUtil() {
    }

    /**
     * Serial link used for MACH_TYPE 5 and for port checks. Only the handling of incoming data is
     * added here; opening, configuring and sending come from SerialHelper.
     */
    private static class SerialControl extends SerialHelper {

        public SerialControl() {
        }

        @Override
        protected void onDataReceived(final ComBean ComRecData) {
            // Each received chunk is shown as a toast, decoded with the platform default charset,
            // and then queued for the display thread when one exists.
            BaseActivity.showToastMsg(mActivity, "ComBean：" + new String(ComRecData.bRec));
            if (DispQueue != null) {
                DispQueue.AddQueue(ComRecData);
            }
        }
    }

    /**
     * Creates the singleton once under the class lock, and then stores the given activity on every
     * call, even when the instance already exists.
     */
    public static PrintUtil getInstance(BaseActivity mainActivity) {
        // Double-checked creation. The outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second instance.
        if (util == null) {
            synchronized (PrintUtil.class) {
                if (util == null) {
                    util = new PrintUtil(mainActivity);
                }
            }
        }
        mActivity = mainActivity;
        return util;
    }

    /**
     * Always builds a new instance instead of reusing the singleton; the shared ComA then gets the
     * port and baud rate and is opened again. Failures that OpenComPort catches
     * come back as false and are thrown here as an IOException. Exceptions it does not catch, and
     * Errors, also reach the caller.
     */
    public static PrintUtil getInstance(BaseActivity mainActivity, String serialport, String baudrate) throws Exception, Error {
        // The constructor creates ComA on first use, which is why ComA is not null when the next
        // lines configure it.
        PrintUtil util = new PrintUtil(mainActivity);
        // Port and baud are set before open. In printCheck's loops each new pair overwrites the
        // previous pair on the same ComA before it is reopened.
        ComA.setPort(serialport);
        ComA.setBaudRate(baudrate);
        if (!PrintUtil.OpenComPort(ComA)) {
            throw new IOException("open serial port failed: " + serialport);
        }
        return util;
    }

    /**
     * Reduces SecurityException, IOException and InvalidParameterException from open to a false
     * result, so callers only branch on a boolean. Other exceptions and Errors pass through
     * unchanged.
     */
    private static boolean OpenComPort(SerialHelper ComPort) throws Error {
        try {
            ComPort.open();
            return true;
        } catch (SecurityException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (InvalidParameterException e) {
            return false;
        }
    }

    //创建一个显示接收数据的线程
    private class DispQueueThread extends Thread {
        /**
         * Unbounded first-in, first-out list of received chunks. AddQueue appends under the
         * thread's own lock, and run takes chunks from the head.
         */
        private Queue<ComBean> QueueList = new LinkedList<ComBean>();

        @Override
        public void run() {
            super.run();
            // Runs until interrupted. Each pass takes at most one chunk: it posts an empty task to
            // the UI thread, waits 200 ms, then leaves the inner loop through the break, so chunks
            // are handled one per outer pass.
            while (!isInterrupted()) {
                final ComBean ComData;
                while ((ComData = QueueList.poll()) != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    try {
                        Thread.sleep(200);//显示性能高的话，可以把此数值调小。
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

        public synchronized void AddQueue(ComBean ComData) {
            QueueList.add(ComData);
        }
    }

    /**
     * onDataReceived checks this for null, so received data is queued only while it refers to a
     * running display thread.
     */
    static DispQueueThread DispQueue;

    //由隐式Intent创建显式Intent
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Android 5.0 and later refuse bindService with an implicit intent, so the action is
        // resolved here to the single service component that handles it.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        // No match and several matches both return null, so the caller binds nothing instead of
        // picking one of several services.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // The implicit intent is copied first so its action, extras and flags stay; only the
        // component is added, and the caller's intent is left unchanged.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    //串口打印检测
    public static void printCheck(BaseActivity context, ArrayList<String> serialportList, ArrayList<String> baudrateList) {
        // Tries every port with every baud rate; for example, two ports and three rates give six
        // attempts. Each attempt reopens the shared ComA and sends a test ticket naming that pair.
        // An open failure for one pair is logged and the loop moves on, and the dialog is
        // dismissed after the last pair.
        PrintUtil print;
        Map<String, Object> portList = new HashMap<String, Object>();
        for (String serialport : serialportList) {
            for (String baudrate : baudrateList) {
                try {
                    print = PrintUtil.getInstance(context, serialport, baudrate);
                    BaseActivity.showToastMsg(context, "device：" + serialport + ",baudrate:" + baudrate);
                    printSerial(print.getCheckPrint(serialport, baudrate));
                    Log.i("print record：", serialport + "," + baudrate + ",\n");
                    Log.i("print success!：", serialport + "," + baudrate + ",\n");
                    // Entries are overwritten on every pass that gets this far, so after the loops
                    // the map holds only the last pair whose port opened. printSerial never
                    // throws, so reaching this line does not prove the bytes printed.
                    portList.put("device", serialport);
                    portList.put("baudrate", baudrate);
                } catch (Exception e1) {
                    Log.i("print error!：", e1.getMessage() + "\n");
                    LogUtils.i("print error!：" + e1.getMessage() + "\n");
                    e1.printStackTrace();
                } catch (Error e2) {
                    Log.i("print error!：", e2.getMessage() + "\n");
                    LogUtils.i("print error!：" + e2.getMessage() + "\n");
                    e2.printStackTrace();
                }
            }
        }
        context.dismissCustomDialog();
    }

    /**
     * Writes each chunk in order to ComA, which the three-argument getInstance must already have
     * opened. A chunk that throws, or whose send returns 0, is logged and the remaining chunks are
     * still sent; a null or empty list sends nothing.
     */
    private static void printSerial(List<byte[]> list) {
        Log.i("printer type", "NORMAL_MACH");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                byte[] aList = list.get(i);
                try {
                    if (ComA.send(aList) == 0) {
                        Log.w("print result", "false");
                    }
                } catch (Exception e) {
                    Log.w("print error", e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            Log.w("print result", "true");
        }
    }

    /**
     * Binding to the device service happens only while no activity has been stored yet, that is
     * on the first construction. The shared ComA is created once and reused, so reopening it
     * (SerialHelper.open) closes whatever port it held before.
     */
    public PrintUtil(BaseActivity mainActivity) {
        if (mActivity == null) {
            mActivity = mainActivity;
            initLakalaService();
        }
        if (ComA == null) {
            ComA = new SerialControl();
            // The loop data is set only when ComA is first created. Later reopenings with other
            // ports keep the command bytes that PrintCmd.GetStatus4 returned here.
            ComA.setbLoopData(PrintCmd.GetStatus4());
        }
        mSerialPortFinder = new SerialPortFinder();
        // 设备路径
        mSerialPortFinder.getAllDevicesPath();
        parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
    }

    /**
     * Action string of the device service; it is resolved to a single component before binding.
     */
    private static final String LKL_SERVICE_ACTION = "lkl_cloudpos_mid_service";

    /**
     * Binds only when exactly one service answers the action. Otherwise nothing is bound,
     * printerDev stays null, and MACH_TYPE 2 printing ends inside its catch blocks.
     */
    private void initLakalaService() {     //开启服务
        Intent intent = new Intent(LKL_SERVICE_ACTION);
        Intent eintent = createExplicitFromImplicitIntent(mActivity, intent);
        if (eintent != null) {
            final Intent i = new Intent(eintent);
            // BIND_AUTO_CREATE starts the service if needed. A true result only means the bind
            // request was accepted; the printer handle arrives later through conn.
            boolean ret = mActivity.bindService(i, conn, Context.BIND_AUTO_CREATE);   //绑定服务
            if (ret) {  //绑定成功
                LogUtils.d("服务绑定成功");
            } else {
                LogUtils.d("服务绑定失败");
            }
        }
    }

    /**
     * Receives the binder asynchronously after bindService returns, so printerDev stays null until
     * onServiceConnected has run.
     */
    private ServiceConnection conn = new ServiceConnection() { //创建服务连接的对象
        @Override  //重写OnServiceConnected方法
        public void onServiceConnected(ComponentName arg0, IBinder binder) {  //在activty与Service建立关联后调用
            if (binder != null) {   //当绑定成功时
                AidlDeviceService serviceBinder = AidlDeviceService.Stub.asInterface(binder);   //获取Binder对象
                // 在binder非空的情况下调用工具类对象，享受服务
                onDeviceConnected(serviceBinder);
            }
        }

        // Nothing is cleared on disconnect, so printerDev keeps the proxy from the last
        // connection.
        @Override
        public void onServiceDisconnected(ComponentName name) { //在activty与Service解除关联时调用
        }
    };

    /**
     * Static and set only in onDeviceConnected. It is shared by all instances and read directly by
     * printTicket, printCheckBalance and getPrinterDev.
     */
    public static AidlPrinter printerDev; //全局的打印机对象

    /**
     * 当成功获取到sdkService时，可以从中得到各种设备实例
     *
     * @param sdkService
     */
    public void onDeviceConnected(AidlDeviceService sdkService) {
        // getPrinter is a remote call. If it or the conversion throws, the error is printed and
        // printerDev keeps its previous value, which is null on the first connection.
        try {
            printerDev = AidlPrinter.Stub.asInterface(sdkService.getPrinter());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 打印小票
     */
    public void printTicket(final Map<String, Object> master, final String billno, String billMoney,
                            String srcAmount, String getMoney,
                            String returnMoney, final MemberInfoBean memberinfo,
                            final String takeoutName, final String takeoutPhone, final String takeoutAddr,
                            final String attachs[], final List<BillOrder> orders,
                            final List<PaymentDetail> details, final List<SaleDetailBean> saleDetailList, final String billTime,
                            final List<PaymentBean> payways, final boolean ispreprint, final String payUrl, final String tableno,
                            final boolean isTableOrder, String... m) {


        // MACH_TYPE defaults to "0" here, the Bluetooth service branch, whereas printCheckBalance
        // defaults to "" and so prints nothing when the preference is missing.
        String printMachType = SharedPreferencesUtils.getString("MACH_TYPE", "0");
        // PRINTNUMBER is the copy count for normal receipts. A value that is not an integer makes
        // Integer.valueOf throw NumberFormatException out of this method before anything prints,
        // and "0" or a negative count prints no normal copy.
        String count = SharedPreferencesUtils.getString("PRINTNUMBER", "1");
        String bluetoothAddr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", "");
        String bluetooth_open_ornot = SharedPreferencesUtils.getString("BLUETOOTH_OPEN_ORNOT", "");
        int printnumber = Integer.valueOf(count);
        // Each amount is reformatted only when it is non-empty. A non-numeric string makes
        // parseDouble throw NumberFormatException out of this method before any branch runs.
        if (!TextUtils.isEmpty(returnMoney)) {
            returnMoney = MathUtils.getFormat3(Double.parseDouble(returnMoney));
        }
        if (!TextUtils.isEmpty(srcAmount)) {
            srcAmount = MathUtils.getFormat3(Double.parseDouble(srcAmount));
        }
        if (!TextUtils.isEmpty(billMoney)) {
            billMoney = MathUtils.getFormat3(Double.parseDouble(billMoney));
        }
        if (!TextUtils.isEmpty(getMoney)) {
            getMoney = MathUtils.getFormat3(Double.parseDouble(getMoney));
        }
        // The anonymous Runnables may only capture effectively final locals, so the formatted
        // amounts are copied here for the copy threads. The single-print paths pass the same
        // formatted values through the original variables.
        final String finalBillMoney = billMoney;
        final String finalSrcAmount = srcAmount;
        final String finalGetMoney = getMoney;
        final String finalReturnMoney = returnMoney;

        String serialport;
        String baudrate;

        switch (printMachType) {
            case "0":
                // Printing needs both a non-blank stored Bluetooth address and
                // BLUETOOTH_OPEN_ORNOT equal to "1"; otherwise this type prints nothing at all.
                if (StringUtils.isNotBlank(bluetoothAddr) && "1".equals(bluetooth_open_ornot)) {
                    final PrintDataService printDataService = new PrintDataService(mActivity, bluetoothAddr);
                    // Pre-prints and table orders print once, whatever PRINTNUMBER says, directly
                    // on the calling thread.
                    if (ispreprint || isTableOrder) {
                        printDataService.PrintData(billno, "" + billMoney, srcAmount, getMoney,
                                returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                    } else {
                        // Each copy runs on its own thread, but join waits for it and the 4-second
                        // sleep follows, so copies print strictly one after another while the
                        // caller stays blocked. An interruption in join or sleep is caught, and
                        // the next copy still starts.
                        for (int i = 0; i < printnumber; i++) {
                            try {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // task to run goes here
                                        printDataService.PrintData(billno, "" + finalBillMoney, finalSrcAmount, finalGetMoney,
                                                finalReturnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                                details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                                    }
                                };
                                Thread mThread = new Thread(runnable);
                                mThread.start();
                                mThread.join();
                                Thread.sleep(printSleepTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case "1":
                // A new SunmiPrintDev is created for each call here, whereas printCheckBalance
                // uses SunmiPrintDev.getInstance.
                final SunmiPrintDev dev = new SunmiPrintDev(mActivity);
                if (ispreprint || isTableOrder) {
                    // Only this back end receives master and the extra strings in m.
                    dev.pirntPayTicket(master, billno, "" + billMoney, srcAmount, getMoney,
                            returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder, m);
                } else {
                    for (int i = 0; i < printnumber; i++) {
                        try {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // task to run goes here
                                    dev.pirntPayTicket(master, billno, "" + finalBillMoney, finalSrcAmount, finalGetMoney,
                                            finalReturnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder, m);
                                }
                            };
                            Thread mThread = new Thread(runnable);
                            mThread.start();
                            mThread.join();
                            Thread.sleep(printSleepTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "2":

                // The text builder is created for each call with the stored activity, and its item
                // list is handed to printerDev.
                final LakalaListUtil util = new LakalaListUtil(mActivity);

                if (ispreprint || isTableOrder) {
                    try {
                        // printerDev is set only after the service connection arrives. Before
                        // that, this call throws NullPointerException, the catch below prints it,
                        // and no receipt comes out. Errors the device reports come back through
                        // onError as a toast.
                        printerDev.printText(util.getPrintText(billno,
                                billMoney, srcAmount, getMoney,
                                returnMoney, memberinfo,
                                takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                details, saleDetailList, billTime,
                                payways, ispreprint, payUrl, tableno, parentstoreid, mActivity, isTableOrder), new AidlPrinterListener.Stub() {
                            @Override
                            public void onError(int errorCode) throws RemoteException { //回传错误的方法，当打印的时候出错自动回调这个方法
                                BaseActivity.showToastMsg(mActivity, "打印出错，错误码为：" + errorCode);
                            }

                            @Override
                            public void onPrintFinish() throws RemoteException { //回传成功的方法，当打印完成后自动回调这个方法

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same copy loop as the other types. Here join waits only until printText
                    // returns, and the 4-second sleep then spaces out the next submission.
                    for (int i = 0; i < printnumber; i++) {
                        try {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // task to run goes here
                                    try {
                                        printerDev.printText(util.getPrintText(billno,
                                                finalBillMoney, finalSrcAmount, finalGetMoney,
                                                finalReturnMoney, memberinfo,
                                                takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                                details, saleDetailList, billTime,
                                                payways, ispreprint, payUrl, tableno, parentstoreid, mActivity, isTableOrder), new AidlPrinterListener.Stub() {
                                            @Override
                                            public void onError(int errorCode) throws RemoteException { //回传错误的方法，当打印的时候出错自动回调这个方法
                                                BaseActivity.showToastMsg(mActivity, "打印出错，错误码为：" + errorCode);
                                            }

                                            @Override
                                            public void onPrintFinish() throws RemoteException { //回传成功的方法，当打印完成后自动回调这个方法

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            };
                            Thread mThread = new Thread(runnable);
                            mThread.start();
                            mThread.join();
                            Thread.sleep(printSleepTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "3":
                // HeziPrint is built for each call here, whereas printCheckBalance uses
                // HeziPrint.getInstance.
                final HeziPrint hezidev = new HeziPrint(mActivity);
                if (ispreprint || isTableOrder) {
                    hezidev.HeziPrintDev(billno, "" + billMoney, srcAmount, getMoney,
                            returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                } else {
                    for (int i = 0; i < printnumber; i++) {
                        try {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // task to run goes here
                                    hezidev.HeziPrintDev(billno, "" + finalBillMoney, finalSrcAmount, finalGetMoney,
                                            finalReturnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                                }
                            };
                            Thread mThread = new Thread(runnable);
                            mThread.start();
                            mThread.join();
                            Thread.sleep(printSleepTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "5": //串口打印
                try {
                    // Port and baud come from the serialport and baudrate preferences. If the open
                    // fails, the exception is printed and no receipt is sent. This branch ignores
                    // PRINTNUMBER and prints exactly once.
                    serialport = SharedPreferencesUtils.getString("serialport", "");
                    baudrate = SharedPreferencesUtils.getString("baudrate", "");
                    PrintUtil util1 = PrintUtil.getInstance(mActivity, serialport, baudrate);
                    // The page is plain gb2312 text without PrintCmd formatting, sent chunk by
                    // chunk through the reopened ComA.
                    printSerial(util1.getPrintPage(billno, "" + billMoney, srcAmount, getMoney,
                            returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "6": //pos打印

                XyPrintUtil util0 = XyPrintUtil.getInstance(mActivity.getApplicationContext());

                if (!util0.getConnectState()) {
                    util0.init(bluetoothAddr);
                }

                List<byte[]> list;
                // PRINTCHARNUMBER equal to "80" selects the wider layout; any other value,
                // including the default "58", uses the narrow one.
                if (SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58").equals("80")) {
                    list = getPrint80Page(billno, "" + billMoney, srcAmount, getMoney,
                            returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                } else {
                    list = getPrintPage(billno, "" + billMoney, srcAmount, getMoney,
                            returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                            details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                }
                // The feed command is appended after the page's own trailing newlines. The
                // builders return an ArrayList, which also takes it when building stopped early
                // after an exception.
                list.add(DataForSendToPrinterPos58.printAndFeedForward(3));
                XyPrintUtil.getInstance(mActivity).print(list);
                break;
            case "7":
                // Connection manager 0 must exist. Without it the method returns at once, and
                // nothing is printed or queued.
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0] == null) {
                    return;
                }
                threadPool = ThreadPool.getInstantiation();
                // The job goes onto the pool's serial task queue, so this method returns before
                // printing. The width preference and manager 0 are read when the job runs, not
                // when it is queued.
                threadPool.addSerialTask(new Runnable() {
                    @Override
                    public void run() {
                        Vector<Byte> datas;
                        if (SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58").equals("80")) {
                            datas = PrintContent.getPrintSale80Page(billno, "" + finalBillMoney, finalSrcAmount, finalGetMoney,
                                    finalReturnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                    details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder, mActivity);
                        } else {
                            datas = PrintContent.getPrintSalePage(billno, "" + finalBillMoney, finalSrcAmount, finalGetMoney,
                                    finalReturnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                                    details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder, mActivity);

                        }

                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].sendDataImmediately(datas);
                    }
                });
                break;
            case "11": //sunmi 蓝牙
                List<byte[]> mylist = PrintByteList.PrintData(billno, "" + billMoney, srcAmount, getMoney,
                        returnMoney, memberinfo, takeoutName, takeoutPhone, takeoutAddr, attachs, orders,
                        details, saleDetailList, billTime, payways, ispreprint, payUrl, tableno, isTableOrder);
                // A null or empty byte list sends nothing. Otherwise the static
                // BluetoothUtil.isBlueToothPrinter flag decides whether chunks go through
                // BluetoothUtil.sendData or as raw data through SunmiPrintHelper, in list order.
                if (mylist != null && mylist.size() > 0) {
                    if (BluetoothUtil.isBlueToothPrinter) {
                        for (int n = 0; n < mylist.size(); n++) {
                            byte[] bvalue = mylist.get(n);
                            BluetoothUtil.sendData(bvalue);
                        }
                    } else {
                        for (int n = 0; n < mylist.size(); n++) {
                            byte[] bvalue = mylist.get(n);
                            SunmiPrintHelper.getInstance().sendRawData(bvalue);
                        }
                    }
                }
                break;
            // Any other type, including 4, 8, 9 and 10, prints nothing and reports nothing.
            default:
                break;
        }
    }

    //pc打印小票
    public void printTicketFromPC(final Context mContext, final ArrayList<BillOrder> billlist, final int tableid, final String tablename,
                                  final String boiteTableNo, final int hangdishflag, final Handler mHandler,
                                  final String storeid, final String parentstoreid, final String billno, final double total, final SaleMasterBean saleMasterBeanFromMain, final ArrayList<PaymentBean> paymentBeans,
                                  final int openFlag) {
        // The thread is started and not joined, so this method returns at once.
        // ConnectPCPrintUtil.printTicket receives the table id as a string (12 becomes "12"),
        // three false flags and a null member, and any exception it throws is only printed.
        Runnable runnable = new Runnable() {
            public void run() {
                // task to run goes here
                try {
                    ConnectPCPrintUtil.printTicket(mContext, billlist, tableid + "", tablename, boiteTableNo, hangdishflag, mHandler,
                            billno, total, saleMasterBeanFromMain, paymentBeans, openFlag, false, false, false, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Thread mThread = new Thread(runnable);
        mThread.start();
    }

    //打印小票
    public void printTicketFromPC(final Context mContext, final ArrayList<BillOrder> billlist, final int tableid, final String tablename,
                                  final String boiteTableNo, final int hangdishflag, final Handler mHandler,
                                  final String storeid, final String parentstoreid, final String billno, final double total,
                                  final SaleMasterBean saleMasterBeanFromMain, final ArrayList<PaymentBean> paymentBeans,
                                  final int openFlag, final MemberInfoBean memberInfo) {

        // Same as the overload above, except that memberInfo is forwarded instead of null.
        Runnable runnable = new Runnable() {
            public void run() {
                // task to run goes here
                try {
                    ConnectPCPrintUtil.printTicket(mContext, billlist, tableid + "", tablename, boiteTableNo,
                            hangdishflag, mHandler,
                            billno, total, saleMasterBeanFromMain, paymentBeans, openFlag, false, false, false, memberInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Thread mThread = new Thread(runnable);
        mThread.start();
    }


    /**
     * 打印对账
     */
    public void printCheckBalance(final String userid, final String cashierchecktime, final String firsttime,
                                  final String lasttime,
                                  final int cash_number, final double cash_amount,
                                  final int bank_number, final double bank_amount,
                                  final int weixin_number, final double weixin_amount,
                                  final int zhifubao_number, final double zhifubao_amount,
                                  final int valuecard_number, final double valuecard_amount,
                                  final int other_number, final double other_amount,
                                  final int returnmoney_number, final double returnmoney_amount,
                                  final int order_number, final double order_amount,
                                  final int reject_number, final double reject_amount,
                                  final double recharge_total_amount, final double recharge_cash_amount,
                                  final double recharge_bank_amount, final double recharge_weixin_amount,
                                  final double recharge_zhifubao_amount, final double recharge_other_amount,
                                  final List<SaleDetailBean> dishTotalList, final List<ItemBean> cateList, AidlPrinterListener aidlPrintLisenner) {

        // Read once at call time and captured by the queued MACH_TYPE 7 job, so a later change of
        // store name does not reach a job that is already waiting.
        final String storename = YCYApplication.getInstance().getStoreName();

        // There is no copy count here: every branch prints once, and an unset MACH_TYPE reaches
        // the default branch, which only logs.
        String printMachType = SharedPreferencesUtils.getString("MACH_TYPE", "");
        String bluetoothAddr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", "");
        String bluetooth_open_ornot = SharedPreferencesUtils.getString("BLUETOOTH_OPEN_ORNOT", "");

        switch (printMachType) {
            case "0":
                LogUtils.v("+++++++++对账走到普通打印++++++++++");
                if (StringUtils.isNotBlank(bluetoothAddr) && "1".equals(bluetooth_open_ornot)) {
                    PrintDataService printDataService = new PrintDataService(mActivity, bluetoothAddr);
                    printDataService.PrintBluetToothCashCheck(storename, userid, cashierchecktime, firsttime, lasttime,
                            cash_number, cash_amount,
                            bank_number, bank_amount,
                            weixin_number, weixin_amount,
                            zhifubao_number, zhifubao_amount,
                            valuecard_number, valuecard_amount,
                            other_number, other_amount,
                            returnmoney_number, returnmoney_amount,
                            order_number, order_amount,
                            reject_number, reject_amount,
                            recharge_total_amount, recharge_cash_amount,
                            recharge_bank_amount, recharge_weixin_amount,
                            recharge_zhifubao_amount, recharge_other_amount,
                            dishTotalList, cateList);
                }
                break;
            case "1":
                LogUtils.v("+++++++++对账走到商米打印++++++++++");
                SunmiPrintDev.getInstance(mActivity).pintCheckTicket(storename, userid, cashierchecktime, firsttime, lasttime,
                        cash_number, cash_amount,
                        bank_number, bank_amount,
                        weixin_number, weixin_amount,
                        zhifubao_number, zhifubao_amount,
                        valuecard_number, valuecard_amount,
                        other_number, other_amount,
                        returnmoney_number, returnmoney_amount,
                        order_number, order_amount,
                        reject_number, reject_amount,
                        recharge_total_amount, recharge_cash_amount,
                        recharge_bank_amount, recharge_weixin_amount,
                        recharge_zhifubao_amount, recharge_other_amount,
                        dishTotalList, cateList);
                break;
            case "2": //拉卡拉云
                LogUtils.v("+++++++++对账走到拉卡拉打印++++++++++");
                try {
                    // Uses the caller's listener rather than a local one. While printerDev is
                    // still null, the NullPointerException is caught and printed, and the listener
                    // is never called.
                    printerDev.printText(getPrintCheckTicket(storename, userid, cashierchecktime, firsttime, lasttime,
                            cash_number, cash_amount,
                            bank_number, bank_amount,
                            weixin_number, weixin_amount,
                            zhifubao_number, zhifubao_amount,
                            valuecard_number, valuecard_amount,
                            other_number, other_amount,
                            returnmoney_number, returnmoney_amount,
                            order_number, order_amount,
                            reject_number, reject_amount,
                            recharge_total_amount, recharge_cash_amount,
                            recharge_bank_amount, recharge_weixin_amount,
                            recharge_zhifubao_amount, recharge_other_amount,
                            dishTotalList, cateList), aidlPrintLisenner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "3":
                LogUtils.v("+++++++++对账走到盒子支付打印++++++++++");
                HeziPrint.getInstance(mActivity).PrintCashCheckDetails(storename, userid, cashierchecktime, firsttime, lasttime,
                        cash_number, cash_amount,
                        bank_number, bank_amount,
                        weixin_number, weixin_amount,
                        zhifubao_number, zhifubao_amount,
                        valuecard_number, valuecard_amount,
                        other_number, other_amount,
                        returnmoney_number, returnmoney_amount,
                        order_number, order_amount,
                        reject_number, reject_amount,
                        recharge_total_amount, recharge_cash_amount,
                        recharge_bank_amount, recharge_weixin_amount,
                        recharge_zhifubao_amount, recharge_other_amount,
                        dishTotalList, cateList);
                break;
            case "5": //串口打印
                try {
                    String serialport = SharedPreferencesUtils.getString("serialport", "");
                    String baudrate = SharedPreferencesUtils.getString("baudrate", "");
                    // Called only for its side effect of reconfiguring and reopening ComA on the
                    // stored port. The returned instance is not needed, because printSerial writes
                    // to the static ComA.
                    PrintUtil.getInstance(mActivity, serialport, baudrate);
                    printSerial(PrintDataService.getBlueToothmsg(storename, userid, cashierchecktime, firsttime, lasttime,
                            cash_number, cash_amount,
                            bank_number, bank_amount,
                            weixin_number, weixin_amount,
                            zhifubao_number, zhifubao_amount,
                            valuecard_number, valuecard_amount,
                            other_number, other_amount,
                            returnmoney_number, returnmoney_amount,
                            order_number, order_amount,
                            reject_number, reject_amount,
                            recharge_total_amount, recharge_cash_amount,
                            recharge_bank_amount, recharge_weixin_amount,
                            recharge_zhifubao_amount, recharge_other_amount,
                            dishTotalList, cateList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "6": //pos打印
                XyPrintUtil util0 = XyPrintUtil.getInstance(mActivity);
                if (!util0.getConnectState()) {
                    util0.init(bluetoothAddr);
                }
                List<byte[]> list = null;
                // Same width rule as printTicket: only "80" picks the 80 layout.
                if (SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58").equals("80")) {
                    list = PrintDataService.get80BlueToothmsg(storename, userid, cashierchecktime, firsttime, lasttime,
                            cash_number, cash_amount,
                            bank_number, bank_amount,
                            weixin_number, weixin_amount,
                            zhifubao_number, zhifubao_amount,
                            valuecard_number, valuecard_amount,
                            other_number, other_amount,
                            returnmoney_number, returnmoney_amount,
                            order_number, order_amount,
                            reject_number, reject_amount,
                            recharge_total_amount, recharge_cash_amount,
                            recharge_bank_amount, recharge_weixin_amount,
                            recharge_zhifubao_amount, recharge_other_amount,
                            dishTotalList, cateList);
                } else {
                    list = PrintDataService.getBlueToothmsg(storename, userid, cashierchecktime, firsttime, lasttime,
                            cash_number, cash_amount,
                            bank_number, bank_amount,
                            weixin_number, weixin_amount,
                            zhifubao_number, zhifubao_amount,
                            valuecard_number, valuecard_amount,
                            other_number, other_amount,
                            returnmoney_number, returnmoney_amount,
                            order_number, order_amount,
                            reject_number, reject_amount,
                            recharge_total_amount, recharge_cash_amount,
                            recharge_bank_amount, recharge_weixin_amount,
                            recharge_zhifubao_amount, recharge_other_amount,
                            dishTotalList, cateList);
                }
                // The feed command follows the reconciliation content, so the returned list from
                // PrintDataService must accept add.
                list.add(DataForSendToPrinterPos58.printAndFeedForward(3));
                XyPrintUtil.getInstance(mActivity).print(list);
                break;
            case "7":
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0] == null) {
                    return;
                }
                threadPool = ThreadPool.getInstantiation();
                threadPool.addSerialTask(new Runnable() {
                    @Override
                    public void run() {
                        Vector<Byte> datas;
                        if (SharedPreferencesUtils.getString("PRINTCHARNUMBER", "58").equals("80")) {
                            datas = PrintContent.getPrintSubmit80Page(storename, userid, cashierchecktime, firsttime, lasttime,
                                    cash_number, cash_amount,
                                    bank_number, bank_amount,
                                    weixin_number, weixin_amount,
                                    zhifubao_number, zhifubao_amount,
                                    valuecard_number, valuecard_amount,
                                    other_number, other_amount,
                                    returnmoney_number, returnmoney_amount,
                                    order_number, order_amount,
                                    reject_number, reject_amount,
                                    recharge_total_amount, recharge_cash_amount,
                                    recharge_bank_amount, recharge_weixin_amount,
                                    recharge_zhifubao_amount, recharge_other_amount,
                                    dishTotalList, cateList);
                        } else {
                            datas = PrintContent.getPrintSubmitPage(storename, userid, cashierchecktime, firsttime, lasttime,
                                    cash_number, cash_amount,
                                    bank_number, bank_amount,
                                    weixin_number, weixin_amount,
                                    zhifubao_number, zhifubao_amount,
                                    valuecard_number, valuecard_amount,
                                    other_number, other_amount,
                                    returnmoney_number, returnmoney_amount,
                                    order_number, order_amount,
                                    reject_number, reject_amount,
                                    recharge_total_amount, recharge_cash_amount,
                                    recharge_bank_amount, recharge_weixin_amount,
                                    recharge_zhifubao_amount, recharge_other_amount,
                                    dishTotalList, cateList);
                        }

                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].sendDataImmediately(datas);
                    }
                });
                break;
            case "11": //sunmi 蓝牙
                List<byte[]> mylist = PrintByteList.PrintBluetToothCashCheck(storename, userid, cashierchecktime, firsttime, lasttime,
                        cash_number, cash_amount,
                        bank_number, bank_amount,
                        weixin_number, weixin_amount,
                        zhifubao_number, zhifubao_amount,
                        valuecard_number, valuecard_amount,
                        other_number, other_amount,
                        returnmoney_number, returnmoney_amount,
                        order_number, order_amount,
                        reject_number, reject_amount,
                        recharge_total_amount, recharge_cash_amount,
                        recharge_bank_amount, recharge_weixin_amount,
                        recharge_zhifubao_amount, recharge_other_amount,
                        dishTotalList, cateList);
                if (mylist != null && mylist.size() > 0) {
                    if (BluetoothUtil.isBlueToothPrinter) {
                        for (int n = 0; n < mylist.size(); n++) {
                            byte[] bvalue = mylist.get(n);
                            BluetoothUtil.sendData(bvalue);
                        }
                    } else {
                        for (int n = 0; n < mylist.size(); n++) {
                            byte[] bvalue = mylist.get(n);
                            SunmiPrintHelper.getInstance().sendRawData(bvalue);
                        }
                    }
                }
                break;
            default:
                // Logs the unmatched type, including the empty default, so a missing MACH_TYPE
                // preference shows up in the logs.
                LogUtils.v("+++++++++对账走到default打印++++++++++" + printMachType);
                break;
        }
    }

    /**
     * 拉卡拉对账
     *
     * @param storename
     * @param userid
     * @param cashierchecktime
     * @param firsttime
     * @param lasttime
     * @param cash_number
     * @param cash_amount
     * @param bank_number
     * @param bank_amount
     * @param weixin_number
     * @param weixin_amount
     * @param zhifubao_number
     * @param zhifubao_amount
     * @param valuecard_number
     * @param valuecard_amount
     * @param other_number
     * @param other_amount
     * @param returnmoney_number
     * @param returnmoney_amount
     * @param order_number
     * @param order_amount
     * @param reject_number
     * @param reject_amount
     * @return
     */
    private List<PrintItemObj> getPrintCheckTicket(String storename, String userid, String cashierchecktime, String firsttime, String lasttime,
                                                   int cash_number, double cash_amount,
                                                   int bank_number, double bank_amount,
                                                   int weixin_number, double weixin_amount,
                                                   int zhifubao_number, double zhifubao_amount,
                                                   int valuecard_number, double valuecard_amount,
                                                   int other_number, double other_amount,
                                                   int returnmoney_number, double returnmoney_amount,
                                                   int order_number, double order_amount,
                                                   int reject_number, double reject_amount,
                                                   double recharge_total_amount, double recharge_cash_amount,
                                                   double recharge_bank_amount, double recharge_weixin_amount,
                                                   double recharge_zhifubao_amount, double recharge_other_amount,
                                                   List<SaleDetailBean> dishTotalList, List<ItemBean> cateList) {
        // Builds the items in print order. The title uses size 10 and every other line size 8,
        // passed to PrintItemObj as they are.
        List<PrintItemObj> printData = new ArrayList<>();

        printData.add(new PrintItemObj("收银对账", 10, false, PrintItemObj.ALIGN.CENTER));
        printData.add(new PrintItemObj("--------------------------------", 8));
        printData.add(new PrintItemObj("营业门店:" + storename, 8, false));
        printData.add(new PrintItemObj("收银员:" + userid, 8, false));
        printData.add(new PrintItemObj("对账日期:" + cashierchecktime, 8, false));
        printData.add(new PrintItemObj("首笔时间:" + firsttime, 8, false));
        printData.add(new PrintItemObj("末笔时间:" + lasttime, 8, false));

        //对账信息
        printData.add(new PrintItemObj("--------------------------------", 8));
        printData.add(new PrintItemObj("现金：", 8));
        // Counts and amounts are appended with Java's default conversion, so an amount of 10
        // prints as 10.0 and 12.5 as 12.5, with no fixed number of decimals.
        printData.add(new PrintItemObj("笔数:" + cash_number + "       金额" + cash_amount, 8, false));
        printData.add(new PrintItemObj("银行卡：", 8, false));
        printData.add(new PrintItemObj("笔数:" + bank_number + "       金额" + bank_amount, 8, false));
        printData.add(new PrintItemObj("微信：", 8, false));
        printData.add(new PrintItemObj("笔数:" + weixin_number + "       金额" + weixin_amount, 8, false));
        printData.add(new PrintItemObj("支付宝：", 8, false));
        printData.add(new PrintItemObj("笔数:" + zhifubao_number + "       金额" + zhifubao_amount, 8, false));
        printData.add(new PrintItemObj("储值卡：", 8, false));
        printData.add(new PrintItemObj("笔数:" + valuecard_number + "       金额" + valuecard_amount, 8, false));
        printData.add(new PrintItemObj("其他支付：", 8, false));
        printData.add(new PrintItemObj("笔数:" + other_number + "       金额" + other_amount, 8, false));

        //找零与订单总计
        printData.add(new PrintItemObj("--------------------------------", 8));
        printData.add(new PrintItemObj("支出找零：", 8, false));
        printData.add(new PrintItemObj("笔数:" + returnmoney_number + "       金额" + returnmoney_amount, 8, false));

        printData.add(new PrintItemObj("订单总计：", 8, false));
        printData.add(new PrintItemObj("笔数:" + order_number + "       金额" + order_amount, 8, false));

        // The dish table appears only for a non-null, non-empty list and is framed by separator
        // lines; otherwise it is left out entirely.
        if (dishTotalList != null && dishTotalList.size() > 0) {
            printData.add(new PrintItemObj("--------------------------------", 8));
            printData.add(new PrintItemObj("菜品名称    菜品数量   菜品金额", 8, false));
            for (SaleDetailBean dishInfo : dishTotalList) {
                String dishname = dishInfo.getName();
                // Names are first cut to 10 characters; for example, a 12-character name keeps its
                // first 10.
                if (dishname.length() > 10) {
                    dishname = dishname.substring(0, 10);
                }
                // Characters are then dropped from the end while getSpaceInfo returns empty
                // padding for width 17 in gb2312, so the name shrinks until padding is produced
                // for it.
                while (PrintDataService.getSpaceInfo(dishname, 17, "gb2312").length() == 0) {
                    dishname = dishname.substring(0, dishname.length() - 1);
                }
                String dishspace_name = PrintDataService.getSpaceInfo(dishname, 17, "gb2312");
                // The quantity is padded the same way to width 13 before the amount, so name,
                // quantity and amount line up under the header.
                String dishspace_number = PrintDataService.getSpaceInfo(dishInfo.getQty() + "", 13, "gb2312");
                printData.add(new PrintItemObj(dishname + dishspace_name + dishInfo.getQty() + dishspace_number + dishInfo.getRramt(), 8, false));
            }
            printData.add(new PrintItemObj("--------------------------------", 8));
        }

        // The category table follows the same truncation and padding rules as the dish table,
        // using the item name, number and total.
        if (cateList != null && cateList.size() > 0) {
            printData.add(new PrintItemObj("--------------------------------", 8));
            printData.add(new PrintItemObj("类别名称    类别数量   类别金额", 8, false));
            for (ItemBean cateInfo : cateList) {
                String catename = cateInfo.getItem_name();
                if (catename.length() > 10) {
                    catename = catename.substring(0, 10);
                }
                while (PrintDataService.getSpaceInfo(catename, 17, "gb2312").length() == 0) {
                    catename = catename.substring(0, catename.length() - 1);
                }
                String catespace_name = PrintDataService.getSpaceInfo(catename, 17, "gb2312");
                String catespace_number = PrintDataService.getSpaceInfo(cateInfo.getItem_number() + "", 13, "gb2312");
                printData.add(new PrintItemObj(catename + catespace_name
                        + cateInfo.getItem_number() + catespace_number + cateInfo.getItem_total()
                        , 8, false));
            }
            printData.add(new PrintItemObj("--------------------------------", 8));
        }

        // A zero refund count prints fixed text and ignores reject_amount. Any other count,
        // including a negative one, prints both the count and the amount.
        if (reject_number == 0) {
            printData.add(new PrintItemObj("退款笔数:无退款订单！", 8, false));
            printData.add(new PrintItemObj("退款金额：退款金额为0.00！", 8, false));
        } else {
            printData.add(new PrintItemObj("退款笔数:" + reject_number, 8, false));
            printData.add(new PrintItemObj("退款金额:" + reject_amount, 8, false));
        }

        printData.add(new PrintItemObj("--------------------------------", 8));

        // Four blank items end the list and add empty lines after the last separator.
        printData.add(new PrintItemObj(" ", 8, false, PrintItemObj.ALIGN.LEFT, false, true));
        printData.add(new PrintItemObj(" ", 8, false, PrintItemObj.ALIGN.LEFT, false, true));
        printData.add(new PrintItemObj(" ", 8, false, PrintItemObj.ALIGN.LEFT, false, true));
        printData.add(new PrintItemObj(" ", 8, false, PrintItemObj.ALIGN.LEFT, false, true));
        return printData;
    }


    //pos打印
    public List<byte[]> getPrintPage(String billno, String billMoney, String srcAmount, String getMoney,
                                     String returnMoney, MemberInfoBean memberinfo,
                                     String takeoutName, String takeoutPhone, String takeoutAddr,
                                     String attachs[], List<BillOrder> orders,
                                     List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime,
                                     List<PaymentBean> payways, boolean ispreprint, String payUrl, String tableno,
                                     boolean isTableOrder) {

        // The list is returned even after an exception, keeping whatever was added before it. An
        // unsupported encoding or a BillOrder without goods therefore yields a shortened page
        // rather than none.
        List<byte[]> list = new ArrayList<byte[]>();
        try {
            String storeName = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            YCYApplication.getInstance().getStoreName();
            String parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
            // Header order of precedence: the pre-print marker comes first. Otherwise a null
            // takeoutName means a dine-in page, headed by PRINT_TITLE or, when that is blank, by
            // the table or settlement label. Any non-null takeoutName, even an empty one, gives
            // the delivery header.
            if (ispreprint) {
                list.add("        ***预打小票***\n".getBytes("gb2312"));
            } else if (takeoutName == null) {
                if (StringUtils.isNotBlank(storeName)) {
                    list.add(("              " + storeName + "\n").getBytes("gb2312"));
                } else {
                    if (isTableOrder) {
                        list.add("              台单\n".getBytes("gb2312"));
                    } else {
                        list.add("              结算单\n".getBytes("gb2312"));
                    }
                }
            } else {
                list.add("              外送单\n".getBytes("gb2312"));
            }
            list.add("--------------------------------\n".getBytes("gb2312"));
            // Date.toLocaleString uses the device's default locale, so the layout of this line can
            // differ between devices.
            list.add((new Date().toLocaleString() + "\n").getBytes("gb2312"));
            list.add(("台号:" + tableno + "\n").getBytes("gb2312"));
            list.add(("单号:" + billno + "\n").getBytes("gb2312"));
            list.add(("收银员:" + YCYApplication.getInstance().getCashier() + "\n").getBytes("gb2312"));
            list.add("--------------------------------\n".getBytes("gb2312"));
            list.add("名称     数量     价格     小计\n".getBytes("gb2312"));
            list.add("\n".getBytes("gb2312"));
            if (orders != null && orders.size() > 0) {
                BillOrder orderinfo = null;
                for (int i = 0; i < orders.size(); i++) {
                    orderinfo = orders.get(i);
                    String dishname = orderinfo.goods.name;
                    // The second line of each item starts with padding computed for an empty name
                    // at width 11. Then come the quantity padded to width 8, the unit price padded
                    // to width 8, and the line total, following the column header.
                    String space_name = PrintDataService.getSpaceInfo("", 11, "gb2312");
                    String space_number = PrintDataService.getSpaceInfo(orderinfo.num + "", 8, "gb2312");
                    String space_price = PrintDataService.getSpaceInfo(orderinfo.goods.price1 + "", 8, "gb2312");
                    // Items are numbered from 1, with the name alone on its own line above its
                    // figures.
                    list.add(((i + 1) + "." + dishname + "\n").getBytes("gb2312"));
                    list.add((space_name + orderinfo.num + space_number + orderinfo.goods.price1 + space_price + orderinfo.totalprice + "\n").getBytes("gb2312"));
                }
            }
            list.add("--------------------------------\n".getBytes("gb2312"));
            list.add(("总金额:" + billMoney + "\n").getBytes("gb2312"));
            // When payways gives a non-blank breakdown it is printed and getMoney is not used.
            // An empty breakdown falls back to getMoney. When payways is null,
            // getMoney is printed only if it is not blank.
            if (payways != null) {
                String paydetail = getPayDetail(payways);
                if (StringUtils.isNotBlank(paydetail)) {
                    list.add(("收  款:" + paydetail + "\n").getBytes("gb2312"));
                } else {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            } else {
                if (StringUtils.isNotBlank(getMoney)) {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            }
            list.add(("找 零:" + returnMoney + "\n").getBytes("gb2312"));
            list.add("--------------------------------\n".getBytes("gb2312"));
            // Member lines print only for a member with a non-blank card number. The type name is
            // looked up in the local database by parentstoreid and type id, and its line is
            // skipped when no type is found.
            if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(parentstoreid, memberinfo.getTypeid() + "");
                list.add(("会员卡号:" + memberinfo.getCardno() + "\n").getBytes("gb2312"));
                list.add(("会员姓名:" + memberinfo.getCardname() + "\n").getBytes("gb2312"));
                if (memberTypeBean != null) {
                    list.add(("会员类别:" + memberTypeBean.getName() + "\n").getBytes("gb2312"));
                }
                // The balance line depends only on getMoney being non-null, so an empty string
                // still prints it.
                if (getMoney != null) {
                    list.add(("会员余额:" + memberinfo.getNowmoney() + "\n").getBytes("gb2312"));
                }
                list.add(("累计积分:" + memberinfo.getNowzf() + "\n").getBytes("gb2312"));
            }
            list.add("--------------------------------\n".getBytes("gb2312"));
            // The closing text has no newline of its own; the next three newlines end it and leave
            // blank lines below it.
            list.add("             谢谢惠顾".getBytes("gb2312"));
            list.add("\n\n\n".getBytes("gb2312"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //pos80打印
    public List<byte[]> getPrint80Page(String billno, String billMoney, String srcAmount, String getMoney,
                                       String returnMoney, MemberInfoBean memberinfo,
                                       String takeoutName, String takeoutPhone, String takeoutAddr,
                                       String attachs[], List<BillOrder> orders,
                                       List<PaymentDetail> details, List<SaleDetailBean> saleDetailList, String billTime,
                                       List<PaymentBean> payways, boolean ispreprint, String payUrl, String tableno,
                                       boolean isTableOrder) {

        // Same order, header rules and payment and member handling as getPrintPage, with longer
        // separators and wider spacing. The item columns are padded to 14, 11 and 11 instead of
        // 11, 8 and 8.
        List<byte[]> list = new ArrayList<byte[]>();

        try {
            String storeName = SharedPreferencesUtils.getString("PRINT_TITLE", "");
            YCYApplication.getInstance().getStoreName();
            String parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
            if (ispreprint) {
                list.add("                    ***预打小票***\n".getBytes("gb2312"));
            } else if (takeoutName == null) {
                if (StringUtils.isNotBlank(storeName)) {
                    list.add(("                          " + storeName + "\n").getBytes("gb2312"));
                } else {
                    if (isTableOrder) {
                        list.add("                          台单\n".getBytes("gb2312"));
                    } else {
                        list.add("                          结算单\n".getBytes("gb2312"));
                    }
                }
            } else {
                list.add("                          外送单\n".getBytes("gb2312"));
            }
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add((new Date().toLocaleString() + "\n").getBytes("gb2312"));
            list.add(("台号:" + tableno + "\n").getBytes("gb2312"));
            list.add(("单号:" + billno + "\n").getBytes("gb2312"));
            list.add(("收银员:" + YCYApplication.getInstance().getCashier() + "\n").getBytes("gb2312"));
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add("名称         数量        价格          小计\n".getBytes("gb2312"));
            list.add("\n".getBytes("gb2312"));
            if (orders != null && orders.size() > 0) {
                BillOrder orderinfo = null;
                for (int i = 0; i < orders.size(); i++) {
                    orderinfo = orders.get(i);
                    String dishname = orderinfo.goods.name;
                    String space_name = PrintDataService.getSpaceInfo("", 14, "gb2312");
                    String space_number = PrintDataService.getSpaceInfo(orderinfo.num + "", 11, "gb2312");
                    String space_price = PrintDataService.getSpaceInfo(orderinfo.goods.price1 + "", 11, "gb2312");
                    list.add(((i + 1) + "." + dishname + "\n").getBytes("gb2312"));
                    list.add((space_name + orderinfo.num + space_number + orderinfo.goods.price1 + space_price + orderinfo.totalprice + "\n").getBytes("gb2312"));
                }
            }
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add(("总金额:" + billMoney + "\n").getBytes("gb2312"));
            // The same payment rules apply as in getPrintPage: getMoney is used only when there
            // is no non-blank breakdown.
            if (payways != null) {
                String paydetail = getPayDetail(payways);
                if (StringUtils.isNotBlank(paydetail)) {
                    list.add(("收  款:" + paydetail + "\n").getBytes("gb2312"));
                } else {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            } else {
                if (StringUtils.isNotBlank(getMoney)) {
                    list.add(("收  款:" + getMoney + "\n").getBytes("gb2312"));
                }
            }
            list.add(("找 零:" + returnMoney + "\n").getBytes("gb2312"));
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            if (memberinfo != null && StringUtils.isNotBlank(memberinfo.getCardno())) {
                MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(parentstoreid, memberinfo.getTypeid() + "");
                list.add(("会员卡号:" + memberinfo.getCardno() + "\n").getBytes("gb2312"));
                list.add(("会员姓名:" + memberinfo.getCardname() + "\n").getBytes("gb2312"));
                if (memberTypeBean != null) {
                    list.add(("会员类别:" + memberTypeBean.getName() + "\n").getBytes("gb2312"));
                }
                if (getMoney != null) {
                    list.add(("会员余额:" + memberinfo.getNowmoney() + "\n").getBytes("gb2312"));
                }
                list.add(("累计积分:" + memberinfo.getNowzf() + "\n").getBytes("gb2312"));
            }
            list.add("-----------------------------------------\n".getBytes("gb2312"));
            list.add("                          谢谢惠顾".getBytes("gb2312"));
            list.add("\n\n\n".getBytes("gb2312"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A null or empty list gives an empty string, which the page builders treat as "no breakdown".
     * Every entry that adds text starts with "\n", so the result begins with a newline and the
     * first payment method appears on the line below the payment label.
     */
    private String getPayDetail(List<PaymentBean> payways) {
        String paydetail = "";
        if (payways == null || payways.size() == 0) {
            return "";
        }
        for (PaymentBean detailinfo : payways) {
            if (detailinfo != null && detailinfo.getPayname() != null) {
                // Pads by name length so amounts start at the same column for double-width names:
                // two characters get 6 spaces, three get 4 and four get 2. For example, "微信" gives
                // "\n  微信      12.5". Indent 2 + width 4 + 6 spaces puts the amount after column
                // 12, the same as 2 + 6 + 4 and 2 + 8 + 2. Names longer than four still get 2
                // spaces, one character gets 8. Null entries and empty names are skipped.
                if (detailinfo.getPayname().length() == 3) {
                    paydetail += "\n  " + detailinfo.getPayname() + "    " + detailinfo.getPayamt();
                } else if (detailinfo.getPayname().length() == 2) {
                    paydetail += "\n  " + detailinfo.getPayname() + "      " + detailinfo.getPayamt();
                } else if (detailinfo.getPayname().length() > 3) {
                    paydetail += "\n  " + detailinfo.getPayname() + "  " + detailinfo.getPayamt();
                } else if (detailinfo.getPayname().length() == 1) {
                    paydetail += "\n  " + detailinfo.getPayname() + "        " + detailinfo.getPayamt();
                }
            }
        }
        return paydetail;
    }

    /**
     * Returns the shared static handle, which is null until the device service has connected.
     */
    public AidlPrinter getPrinterDev() {
        return printerDev;
    }

    //串口检测打印
    public List<byte[]> getCheckPrint(String serialport, String baudrate) throws IOException {
        // Builds the test ticket in order: an empty heading line, the test title heading, the port
        // line, then the baud line followed by five newlines, and finally the cut and clean
        // commands.
        List<byte[]> list = new ArrayList<byte[]>();
        getHead("", 1, list);
        getHead("***测试小票***", 1, list);
        list.add(PrintCmd.PrintString("串口:" + serialport + "\n", 1));
        list.add(PrintCmd.PrintString("波特率:" + baudrate + "\n\n\n\n\n", 1));
        PrintFeedCutpaper(list);
        return list;
    }

    /**
     * Applies the given alignment and size 1, 1 for a single line, then sets alignment and size
     * back to 0. Lines added after the heading therefore do not inherit its settings.
     */
    private void getHead(String stroeName, int align, List<byte[]> list) {
        list.add(PrintCmd.SetAlignment(align));
        list.add(PrintCmd.SetSizetext(1, 1));
        list.add(PrintCmd.PrintString(stroeName + "\n", 0));
        list.add(PrintCmd.SetAlignment(0));
        list.add(PrintCmd.SetSizetext(0, 0));
    }


    /**
     * Appends the partial-cut command from PrinterCmdUtils, followed by PrintCmd.SetClean as the
     * last bytes of the ticket.
     */
    private void PrintFeedCutpaper(List<byte[]> list) {
        // 走纸，切纸
        list.add(PrinterCmdUtils.feedPaperCutPartial());
        list.add(PrintCmd.SetClean());
    }
}
