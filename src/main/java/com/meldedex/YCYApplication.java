/*
 * Serves as the application object of a point-of-sale app. onCreate records the context, machine
 * type and main thread, then sets up crash handling, opens the database and routes uncaught and
 * undeliverable errors to logs. Many getters read a key from SharedPreferencesUtils and fall back
 * to a SysParmsHelper system parameter when the stored value is blank. Sale data moves to and from
 * the server through SynService and GetTableDataUtils, with results handed back on the activity's
 * UI thread. Ticket numbers join user code, station number, a yyMMdd date and a four-digit
 * sequence, and the last one issued is saved so the next call continues from it.
 */
package com.meldedex;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meldedex.base.BaseActivity;
import com.meldedex.bean.Ticket;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.crash.CrashHandler;
import com.meldedex.db.DbManager;
import com.meldedex.db.EmployeeInfoBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SysParmsHelper;
import com.meldedex.http.SynService;
import com.meldedex.interf.ICallback;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.NetHelpUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.synData.GetTableDataUtils;
import com.sunmi.payservice.hardware.aidl.HardwareOpt;
import com.wanjian.cockroach.Cockroach;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single instance is stored in onCreate, so getInstance, getContext and the main-thread getters
 * return null (or -1) until onCreate has run.
 */
public class YCYApplication extends Application {

    public static HardwareOpt mHardwareOpt;//硬件实现类
    static YCYApplication instance;
    public static Context context ;
    //机器类型
    public static int MACH_TYPE =1;
    /**
     * Re-reads the stored machine type on each call and writes it into MACH_TYPE, so the initial 1
     * lasts only until onCreate or this getter runs; an absent key gives 0, and a stored value
     * that is not a plain integer makes Integer.parseInt throw NumberFormatException.
     */
    public static int getMachType() {
        return MACH_TYPE = Integer.parseInt((String) SharedPreferencesUtils.get("MACH_TYPE", "0"));
    }

    public static Context getContext(){
        return context;
    }

    public static YCYApplication getInstance(){
        return instance;
    }

    @SuppressLint("CheckResult")
    @Override public void onCreate() {
        super.onCreate();
        // instance and context are set before the init steps below, so the static getters already
        // return them while those steps run.
        instance=this;
        context =getApplicationContext();
        MACH_TYPE = Integer.parseInt((String)SharedPreferencesUtils.get("MACH_TYPE","0"));
        // Application.onCreate runs on the main thread, so the id, Thread and Looper captured here
        // describe the UI thread, and mMainThreadHandler posts work onto it.
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        mMainLooper = getMainLooper();
        mMainThreadHandler = new Handler(mMainLooper);

        initCrash();
        initGreenDao();
        install();
    }
    private void install() {
        Cockroach.install(new Cockroach.ExceptionHandler() {

            // handlerException内部建议手动try{  你的异常处理逻辑   }catch(Throwable e){ } ，
            // 以防handlerException内部再次抛出异常，导致循环调用handlerException
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // The report is posted to the main looper, so it is written on the UI thread
                // whichever thread failed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("AndroidRuntime", "--->CockroachException:" + thread + "<---", throwable);
                            // Besides the logcat entry, the error text and throwable are written
                            // through DLLog together with the current URL from NetHelpUtils.
                            DLLog.writeErrorLog(throwable, NetHelpUtils.getCurrentUrl().trim(), "AndroidRuntime", "--->CockroachException:" + thread + "---->" + throwable);
                        } catch (Throwable e) {

                        }
                    }
                });
            }
        });
    }
    private void initGreenDao() {
        DbManager.getInstance(context);

        // With an RxJava error handler set, errors that cannot reach a subscriber come here
        // instead of being thrown; an UndeliverableException is unwrapped to its cause before it
        // is logged.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                e = e.getCause();
            }
            LogUtils.w("Undeliverable exception received, not sure what to do", e);
        });
    }

    //返回boolean值，判断终端号和终端秘钥是否都不为空
    public static boolean checkPayAccount(){
        // Both the terminal serial and key must be non-blank; each defaults to an empty string
        // when not stored, so a fresh install gives false.
        String accid = getTerminalsn();
        String token = getTerminalkey();
        return StringUtils.isNotBlank(accid) && StringUtils.isNotBlank(token);
    }
    //返回String值，终端号
    public static String getTerminalsn(){
        return (String) SharedPreferencesUtils.get("TERMINALSN","");
    }

    //返回String值，终端秘钥
    public static String getTerminalkey(){
        return (String) SharedPreferencesUtils.get("TERMINALKEY","");
    }


    //获取机器码
    public static String getMahcNo() {
        return (String)SharedPreferencesUtils.get("MACHNO","");
    }

    public void initCrash(){
        CrashHandler.getInstance().init(this);
    }
    public String getParentStoreid(){
        String sid = (String)SharedPreferencesUtils.get("PARENTSTOREID","");
        if(StringUtils.isBlank(sid)){
            SysParmsHelper.getStoreId();
            // The fallback reads PARENTSTOREID from the system parameters with default "0".
            sid = SysParmsHelper.getSysparmsVal("PARENTSTOREID","0");
        }
        return sid;
    }
    public String getCashier(){
        // The same rule holds for the getters that follow: a non-blank SharedPreferences value
        // wins, otherwise the system parameter under the same key is returned.
        String cash = (String) SharedPreferencesUtils.get("USERCODE","");
        return StringUtils.isBlank(cash) ? SysParmsHelper.getSysParamVal("USERCODE") : cash;
    }

    public String getOperid(){
        String operid = (String) SharedPreferencesUtils.get("OPERID","");
        return StringUtils.isBlank(operid) ? SysParmsHelper.getSysParamVal("OPERID") : operid;
    }

    public String getStoreName(){
        // The default is non-blank, so a missing key returns that default and the system parameter
        // is read only when a blank value was stored; the same holds for the "1" and "0" defaults
        // of the flag getters below.
        String storeName = (String) SharedPreferencesUtils.get("STORENAME","结算单");
        return StringUtils.isBlank(storeName) ? SysParmsHelper.getSysParamVal("STORENAME") : storeName;
    }

    public String getMinDiscount(){
        String minDiscount = (String) SharedPreferencesUtils.get("MINDISCOUNT","");
        return StringUtils.isBlank(minDiscount) ? SysParmsHelper.getSysParamVal("MINDISCOUNT") : minDiscount;
    }


    public String getMach() {
        String mach = (String) SharedPreferencesUtils.get("MACHSERIAL","");
        return StringUtils.isBlank(mach) ? SysParmsHelper.getSysParamVal("MACHSERIAL") : mach;
    }

    /**
     * Unlike the neighbouring getters this one is static, so it can be called without the
     * application instance.
     */
    public static String getMachID() {
        String machId = (String) SharedPreferencesUtils.get("MACHID","");
        return StringUtils.isBlank(machId) ? SysParmsHelper.getSysParamVal("MACHID") : machId;
    }

    public String getMachNo() {
        String machNo = (String) SharedPreferencesUtils.get("MACHNO","");
        return StringUtils.isBlank(machNo) ? SysParmsHelper.getSysParamVal("MACHNO") : machNo;
    }
    public String getMachStatus() {
        String machStatus = (String) SharedPreferencesUtils.get("MACHSTATUS","");
        return StringUtils.isBlank(machStatus) ? SysParmsHelper.getSysParamVal("MACHSTATUS") : machStatus;
    }

    public String getcashierStopflag(){
        String flag = (String) SharedPreferencesUtils.get("USERSTOPFLAG","");
        return StringUtils.isBlank(flag) ? SysParmsHelper.getSysParamVal("USERSTOPFLAG") : flag;
    }

    public String getrechargeflag(){
        String flag = (String) SharedPreferencesUtils.get("RECHARGEFLAG","1");
        return StringUtils.isBlank(flag) ? SysParmsHelper.getSysParamVal("RECHARGEFLAG") : flag;
    }

    public String getpayflag(){
        String flag = (String) SharedPreferencesUtils.get("PAYFLAG","1");
        return StringUtils.isBlank(flag) ? SysParmsHelper.getSysParamVal("PAYFLAG") : flag;
    }

    public String getdscrtflag(){
        String flag = (String) SharedPreferencesUtils.get("DSCRTFLAG","1");
        return StringUtils.isBlank(flag) ? SysParmsHelper.getSysParamVal("DSCRTFLAG") : flag;
    }

    public String getstoreStopflag(){
        String flag = (String) SharedPreferencesUtils.get("STORESTOPFLAG","0");
        return StringUtils.isBlank(flag) ? SysParmsHelper.getSysParamVal("STORESTOPFLAG") : flag;
    }

    public static void updateRecord(final BaseActivity activity, final ResultInterface resultInterface){
        // Syncs tables from the server, showing the name of each table in the activity's dialog
        // while it loads.
        GetTableDataUtils.getTableData(activity, new ICallback() {
            @Override
            public void onProcess(SynDataEnum tableName, Object... msg) {
                activity.showCustomDialog("获取"+tableName+"中...");
            }

            @Override
            public void onCallback(Object... msgs) {

            }

            @Override
            public void onEnd(Object... msgs) {
                // onEnd reports success only when its first argument is true; the cast throws if
                // that argument is not a Boolean. On success the permission for the current
                // cashier code is saved under CASHIER_AUTHORITY after the caller's success
                // callback has run.
                if(msgs!=null && msgs.length>0){
                    if ((boolean) msgs[0]) {
                        activity.dismissCustomDialog();
                        resultInterface.success();
                        SharedPreferencesUtils.put("CASHIER_AUTHORITY",EmployeeInfoBeanHelper.getpermission(getInstance().getCashier()));

                    } else {
                        // The failure text is set and the dialog dismissed right away; the caller
                        // gets the same text through fail.
                        activity.showCustomDialog("同步失败");
                        activity.dismissCustomDialog();
                        resultInterface.fail("同步失败");
                    }

                }else {
                    // A null or empty result counts as failure as well.
                    activity.showCustomDialog("同步失败");
                    activity.dismissCustomDialog();
                    resultInterface.fail("同步失败");
                }

            }
        },true);
    }

    //上传结算数据
    public void uploadSellRecord(final BaseActivity activity, final ResultInterface inter){

        // The upload waits for the server's replies, which arrive on the UI thread, so it runs on
        // a thread of its own; only the result callbacks are moved to the UI thread.
        new Thread(() -> {
        boolean success= new SynService().uploadSellLog();

        // With a null callback the upload still runs and its result is dropped.
        if(inter!=null){
            if(success){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inter.success();
                    }
                });
            }else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inter.fail("上传结算数据失败。请重新支付");
                    }
                });
            }
        }
        }).start();
    }


    //在子线程中上传表数据
    public void AddGoodsUpload(){
        // Starts a new thread on each call and returns at once; the caller gets no result or error
        // from uploadTableData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SynService s = new SynService();
                s.uploadTableData();
            }
        }).start();
    }

    public String getStoreId() {
        // Returns an empty string for a blank stored id and, unlike the other getters, has no
        // system-parameter fallback.
        String storeId = (String)SharedPreferencesUtils.get("STOREID","");
        return !StringUtils.isBlank(storeId) ? storeId : "";
    }

    public String getServerBillMaxNo(){
        // Reads BILLNOMAX with default "0".
        return SysParmsHelper.getSysparmsVal("BILLNOMAX","0");
    }
    /**
     * Writes under store id "0" and key LAST_BILLMAXNO; updateLastBillNo below stores the undashed
     * number that getLastBillNo reads on the next ticket.
     */
    private void updateServerBillMaxNo(String no){
        SysParmsHelper.updateSysParams("0","LAST_BILLMAXNO",no);
    }
    private void updateLastBillNo(String no){
        SysParmsHelper.updateSysParams("0","LAST_LOCALBILLNO",no);
    }
    private String getLastBillNo(){
        return SysParmsHelper.getSysparmsVal("LAST_LOCALBILLNO","0");
    }

    /**
     *  userCode - machno - yymmdd - 0001 收银号-站号-日期-流水号
     *
     *             ////单号生成逻辑如下：\\\
     *             1.从本地取  最新 billno 和 日期， 如果不为空  提取  最新 日期 和流水号
     *             2.如果为空的话 取 0 为个流水号 ， 从后台取 当前码最大号
     *             3.正常生成开始  最多200个   每生成一个  再数据库查询一遍，防止重复
     *
     * @return
     */
    public Ticket genNextTicket() {
        // Its length sets where the date and sequence are cut out of the saved number below.
        String userCode = SysParmsHelper.getSysParamVal("USERCODE");

        String lastBillNo = getLastBillNo(); //本地单号
        String localDate = null;
        String localSeq = null;
        // The saved number is userCode + machNo + yyMMdd + four-digit sequence without separators;
        // the date is taken as the six characters starting three after the user code, which fits a
        // three-character station number. For user code "07" and station "015", a saved "07015" +
        // six date digits + "0009" gives the date at offsets 5 to 10 and localSeq "0009". A blank
        // or shorter number leaves both null.
        if(StringUtils.isNotBlank(lastBillNo) && lastBillNo.length() >= userCode.length()+9){
            localDate = lastBillNo.substring(userCode.length()+3,userCode.length()+9);
            localSeq = lastBillNo.substring(userCode.length()+9);
        }
        //格式化时间
        String date = DateUtils.getTimeStamp("yyMMdd");
        int seq = 0;//起始流水号
        String machNo = getMachNo();//取机器的站点号

        // A missing saved date counts as the same day; on a new day seq restarts at 0, so the
        // first ticket is 0001.
        if(date.equals(localDate) || localDate==null){//如果是同一天，流水号继续加1
            String maxNo = getServerBillMaxNo();
            if(StringUtils.isNotBlank(localSeq)){
                if(StringUtils.isNotBlank(maxNo) ){
                    // Continues from the larger of the server maximum and the local sequence: with
                    // BILLNOMAX "12" and localSeq "0009", seq becomes 12 and the first candidate
                    // is 0013. Non-numeric values make parseInt throw out of this method.
                    seq = Integer.parseInt(maxNo) > Integer.parseInt(localSeq) ? Integer.parseInt(maxNo) : Integer.parseInt(localSeq);
                }else{
                    seq = Integer.parseInt(localSeq);
                }
            }else if(StringUtils.isNotBlank(maxNo)){
                seq = Integer.parseInt(maxNo);
            }

        }else{//重新开始
            seq = 0;
        }

        //校验，只要有结算单存在，就一直加1
        Ticket ticket = new Ticket();
        String ticketNo = "";
        // Tries at most 200 numbers, each one above the last, and keeps the first with no sale
        // master under its dashed form. If all 200 are taken, or every lookup throws and the empty
        // catch lets the loop go on, the 200th candidate is returned anyway.
        for(int i = 0 ;i < 200 ;i ++){ //验证次数
            // Same as seq + 1; the AtomicInteger is local to this call and does not coordinate
            // separate calls.
            seq = new AtomicInteger(seq).addAndGet(1);
            // The stored number has no separators, while the lookup below and showTicket put
            // dashes between the same four parts.
            ticketNo = userCode + machNo + date + String.format("%04d", seq);   //新的结算单号
            String masterId = SaleMasterBeanHelper.getMasterID( userCode + "-" + machNo + "-" + date + "-" +  String.format("%04d", seq));
            try {
                if(StringUtils.isBlank(masterId) || Integer.parseInt(masterId) < 1) {
                    //订单表中不存在该单据号，可以使用
                    break;
                }
                System.out.println("对比单号" + ticketNo);
            }catch (Exception e){}
        }
        ticket.sourceTicket = ticketNo;//提取出来这个单号
        ticket.showTicket = userCode + "-" + machNo + "-" + date + "-" + String.format("%04d", seq);
        // Saving the chosen sequence and number makes the next call start after this ticket.
        updateServerBillMaxNo(seq+"");
        updateLastBillNo(ticketNo);
        return ticket;
    }

    /**
     * userCode - machno - yymmdd - 0001 收银号-站号-日期-流水号
     * 1.仅仅只使用当前单号一次性使用
     * @return
     */
    public Ticket genCurrentTicket() {
        // Parses the saved number and picks the base sequence exactly as genNextTicket does, but
        // returns that sequence itself without adding one or checking sale masters: a saved 0012
        // on the same day yields 0012 again, and a new day yields 0000.
        String userCode = SysParmsHelper.getSysParamVal("USERCODE");

        String lastBillNo = getLastBillNo(); //本地单号
        String localDate = null;
        String localSeq = null;
        if(StringUtils.isNotBlank(lastBillNo) && lastBillNo.length() >= userCode.length()+9){
            localDate = lastBillNo.substring(userCode.length()+3,userCode.length()+9);
            localSeq = lastBillNo.substring(userCode.length()+9);
        }
        //格式化时间
        String date = DateUtils.getTimeStamp("yyMMdd");
        int seq = 0;//起始流水号
        String machNo = getMachNo();//取机器的站点号

        if(date.equals(localDate) || localDate==null){//如果是同一天，沿用当前流水号
            String maxNo = getServerBillMaxNo();
            if(StringUtils.isNotBlank(localSeq)){
                if(StringUtils.isNotBlank(maxNo) ){
                    seq = Integer.parseInt(maxNo) > Integer.parseInt(localSeq) ? Integer.parseInt(maxNo) : Integer.parseInt(localSeq);
                }else{
                    seq = Integer.parseInt(localSeq);
                }
            }else if(StringUtils.isNotBlank(maxNo)){
                seq = Integer.parseInt(maxNo);
            }

        }else{//重新开始
            seq = 0;
        }

        Ticket ticket = new Ticket();
        String ticketNo = userCode + machNo + date + String.format("%04d", seq);   //当前结算单号

        ticket.sourceTicket = ticketNo;//提取出来这个单号
        ticket.showTicket = userCode + "-" + machNo + "-" + date + "-" + String.format("%04d", seq);
        // Writing the same number back leaves the next genNextTicket call to issue the one after
        // it.
        updateServerBillMaxNo(seq+"");
        updateLastBillNo(ticketNo);
        System.out.println("***使用单号" + ticketNo);
        return ticket;
    }


    @Override public void onTerminate() {
        super.onTerminate();
    }

    //外卖账号---------------------------------------------------------
        //返回boolean值，判断商户号和密码是否为空
        public static boolean checkTakeOutAccount(){
            // Both the takeout id (TOSID) and password (TOPWD) must be non-blank; each defaults to
            // an empty string.
            String accid = getTakeOutID();
            String token = getTakeOutPwd();
            return StringUtils.isNotBlank(accid) && StringUtils.isNotBlank(token);
        }

        public static String getTakeOutID(){
            return (String)SharedPreferencesUtils.get("TOSID","");
        }

        public static String getTakeOutPwd(){
            return (String)SharedPreferencesUtils.get("TOPWD","");
        }


    /**
     * Filled in by onCreate; -1 and null mean onCreate has not run yet.
     */
    private static int mMainThreadId = -1;
    private static Thread mMainThread;
    private static Looper mMainLooper;
    private static Handler mMainThreadHandler;
    public  static int getMainThreadId() {
        return mMainThreadId;
    }
    public static Thread getMainThread() {
        return mMainThread;
    }
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }
    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

}
