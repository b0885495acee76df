/*
 * Drives the table-floor screen. It shows one CusFragment page per table type, plus an "all" page,
 * in a ViewPager2, with status filter buttons that carry counts. Taps and long presses open,
 * order, pre-print, move, add, merge, split, clear and settle tables. Fresh table and sale-master
 * lists arrive through UpdateMainUIReceiver and go to a two-thread executor, where
 * updateTableStatusAndTableStausNum filters them for the shown page by operateStatue and
 * select_button. The handlers share mainSelectSaleMasterBean, mainSelectTableInfoBean, billOrders
 * and the add/merge selection maps, so each flow loads them before use. Other screens reach the
 * long* methods through the static instance.
 */
package com.meldedex;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.bean.table.TableTypeBean;
import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.common.enumdata.OperateStatueEnum;
import com.meldedex.commonbean.dobean.TsaleBillnoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.OriginalProductBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.db.TableTypeBeanHelper;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.dialog.TableOperateDetailDialog;
import com.meldedex.dialog.TipsDialog;
import com.meldedex.eventbus.UpdateMainUIInterface;
import com.meldedex.http.LePos;
import com.meldedex.http.NewQueryMasterService;
import com.meldedex.http.UpdateMainUIReceiver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.AppPayRecordMiniDB;
import com.meldedex.mindb.SaleBillnoMiniDB;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.mindb.SalePracticeMiniDB;
import com.meldedex.popupwindow.ItemMenuPopupWindow;
import com.meldedex.printer.gprinter.DeviceConnFactoryManager;
import com.meldedex.printer.gprinter.ThreadPool;
import com.meldedex.printer.sunmi.printerhelper.utils.SunmiPrintHelper;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.ui.main.activity.CutTableActivity;
import com.meldedex.ui.main.fragment.CusFragment;
import com.meldedex.ui.opentable.dialog.OpenTableDialog;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.CashierCheckUtils;
import com.meldedex.util.CollectionUtils;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.MathUtils;
import com.meldedex.util.ServiceUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.TimeUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.billno.getBoiteBillNo;
import com.meldedex.util.billno.saveBoiteBill;
import com.meldedex.util.getBoiteDataFromSql;
import com.meldedex.util.printer.ConnectPCPrintUtil;
import com.meldedex.util.printer.PrintUtil;
import com.meldedex.util.printer.XyPrintUtil;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;
import com.zhengsr.tablib.view.flow.TabVpFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends BaseActivity, from which it takes mContext, showCustomDialog, dismissCustomDialog and
 * the Bundle-taking startActivity and startActivityForResult helpers. Most table actions end
 * either in another activity (ordering, settlement, splitting) or in a new operateStatue. That
 * value decides both what a table tap does and which tables the background refresh hands to the
 * current page.
 */
public class MainActivity extends BaseActivity {

    /**
     * This is used as the request code for SelloutActivity. onActivityResult compares it
     * against resultCode as well.
     */
    private static final int RESULT = 200;

    /**
     * Swiping is switched off in addFragmentDate, so the page changes only through the tab flow
     * layout; getItemId copies its current item into select_position.
     */
    @BindView(R.id.viewpager2)
    ViewPager2 mViewPager;

    @BindView(R.id.backImageView)
    ImageView backImageView;

    @BindView(R.id.setMenuImageView)
    ImageView setMenuImageView;

    @BindView(R.id.searchImageView)
    ImageView searchImageView;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.addTableTextView)
    TextView addTableTextView;

    @BindView(R.id.mergeTableTextView)
    TextView mergeTableTextView;

    /**
     * Shows the size of addTables or mergeTables as "已选数量(n)". It falls back to the bare label
     * after a confirm clears the selection.
     */
    @BindView(R.id.alreadyChoiceTextView)
    TextView alreadyChoiceTextView;

    /**
     * Toggled by the search button and emptied after a successful table move; it is hidden again
     * whenever showChangeTableSuface(0) restores the normal view.
     */
    @BindView(R.id.titleEditText)
    EditText titleEditText;

    /**
     * This button and the two below get their text rewritten on every refresh with the all, opened
     * and idle table counts, e.g. "全部(20)".
     */
    @BindView(R.id.bt_all_table)
    Button bt_all_table;

    @BindView(R.id.bt_opened_table)
    Button bt_opened_table;

    @BindView(R.id.bt_leisure_table)
    Button bt_leisure_table;

    /**
     * The status filter row is visible only in the normal view; every other mode hides it so the
     * filter cannot change while tables are being picked.
     */
    @BindView(R.id.ll_table_status)
    LinearLayout ll_table_status;

    /**
     * Holds the confirm control for add and merge; showChangeTableSuface shows it only for values
     * 2 and 3 and hides it for 0.
     */
    @BindView(R.id.addOrMergeLinearLayout)
    LinearLayout addOrMergeLinearLayout;


    /**
     * Assigned in both onCreate and preInfo, so it always points at the most recently created
     * MainActivity; other screens use it to reach the long* entry points.
     */
    public static MainActivity instance;
    /**
     * Same object as this activity, kept as the context for toasts and dialogs built inside
     * anonymous callbacks.
     */
    private Activity maContext;
    /**
     * mTitleList, typeIdList and mFragments are parallel lists: index i of each describes the same
     * tab. Index 0 is always the "all" tab with type id "-1".
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<String> typeIdList = new ArrayList<>();
    private List<CusFragment> mFragments = new ArrayList<>();
    /**
     * Indexes mFragments; the refresh and both click handlers use it to find the fragment whose
     * table list is on screen.
     */
    public int select_position = 0;//当前页
    /**
     * Holds -1 for all tables, 0 for idle and 4 for opened; IsCurrentTableStatus compares it with
     * table status codes, and the value is also handed to each new fragment.
     */
    public int select_button = -1;//当前筛选按钮
    /**
     * Compared against OperateStatueEnum indexes; only the runnable in showChangeTableSuface
     * writes it. onTableClick, onBackPressed and the refresh all branch on it.
     */
    private int operateStatue = 0;//当前操作状态

    /**
     * Passed unchanged as an argument to PrintUtil.printTicket in the pre-print paths.
     */
    private String PayPathUrl;
    /**
     * Written by currentBill from the mode_choice preference, default "1".
     */
    public String app_mode;
    /**
     * Last ticket or bill number seen: currentBill and getBillNo store the generated ticket, and
     * openTable overwrites it with each new bill number.
     */
    public String billno;

    /**
     * Created in initReceiver, which unregisters any earlier instance first, and unregistered
     * again in onDestroy.
     */
    private UpdateMainUIReceiver updateMainUIReceiveer;

    /**
     * Loaded by getFullDiscount; "1" makes AddOriginalProduct apply fullDisPercent to discountable
     * lines, any other value leaves prices as they are.
     */
    private String fullDiscount = "";
    private String fullDisPercent = "";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, the
     * main thread. Every message, whatever its what or arg1, becomes a toast of msg.obj. A null
     * obj shows the text "null", since the concatenation turns it into that string.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            ToastUtils.showMessage(maContext, msg.obj + "");
        }
    };
    //新增所有的台桌信息，做点菜台桌界面更新
    private List<TableInfoBean> miniTables=new CopyOnWriteArrayList<>();
    /**
     * Built in preInfo from the terminal serial and key preferences; only closeOrders calls it.
     */
    private LePos lepos;
    /**
     * Static two-thread pool, recreated by preInfo on each onCreate and shut down with shutdownNow
     * in onDestroy; executorRun drops tasks once it is null or shut down.
     */
    public static ExecutorService executor;
    /**
     * One dialog reused by every long press; onTableLongClick swaps its callback interface instead
     * of building a new dialog.
     */
    TableOperateDetailDialog tableOperateDetailDialog;
    /**
     * Bill lines of the table last worked on. Pre-print, settle and ordering replace it;
     * multiSettle clears it and appends every merged table's lines; onActivityResult and clearing
     * a table empty it.
     */
    private List<BillOrder> billOrders;

    /**
     * Static copy of the last sale-master list, cleared and refilled on each refresh.
     */
    public static List<SaleMasterBean> sqlServerSaleMasterList = new CopyOnWriteArrayList<>();

    /**
     * Must run before any executorRun call, because it creates the pool those calls submit to. The
     * terminal serial and key default to empty strings when the preferences are unset, and LePos
     * receives them as read.
     */
    private void preInfo() {
        instance = this;
        maContext = this;
        mContext = this;
        executor = Executors.newFixedThreadPool(2);
        String sn= SharedPreferencesUtils.getString("TERMINALSN","");
        String termKey= SharedPreferencesUtils.getString("TERMINALKEY","");
        lepos = new LePos(sn,termKey, "", "192.168.8.1");
    }
     /**
      * Unregistering first means repeated calls, one from each updateRecord callback, never leave
      * two receivers registered for the same action.
      */
     private void initReceiver() {
        if (updateMainUIReceiveer != null) {
            unRegisterReceivers();
        }
        // The callback passes both lists straight on to updateTableUI; whatever filtering happens
        // is done there and in the executor task it starts.
        updateMainUIReceiveer = new UpdateMainUIReceiver(new UpdateMainUIInterface() {
            @Override
            public void updateTablesUI(List<SaleMasterBean> saleData, List<TableInfoBean> tableData) {
                updateTableUI(saleData,tableData);
            }
        });

        registerReceiver();
    }


    /**
     * Reads and writes title views, so it must be called on the UI thread. When both lists are
     * null it only marks the title as needing a network check and returns. Otherwise it clears
     * that mark and hands the lists to the executor.
     */
    private void updateTableUI(List<SaleMasterBean> saleData, List<TableInfoBean> tableData) {
        String titleText=titleTextView.getText().toString();
        // The single & evaluates both null checks; only the case where both are null counts as no
        // data. A single null list still goes on to the background update, whose exceptions are
        // caught and logged.
        if (tableData==null&saleData==null){
            // The title is touched only while it starts with the table title, so in add or merge
            // mode, or after a title change, the text stays as it is.
            if (titleText.startsWith("桌台")) {
                titleTextView.setText("桌台(检查网络)");
            }
            return;
        }else {
            if (titleText.startsWith("桌台")) {
                titleTextView.setText("桌台");
            }
        }
        titleTextView.setTextColor(Color.WHITE);
        // The table-by-sale matching runs on a pool thread; the target method is synchronized, so
        // two refreshes arriving together run one after the other.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    updateTableStatusAndTableStausNum(saleData,tableData);
                }catch (Exception e){
                    e.printStackTrace();
                    DLLog.writeErrorLog(e,"","这里更新桌台报错了","gogogo");
                }
            }
        });
    }

    /**
     * 判断桌台状态是否符合当前筛选按钮
     *
     * @return
     */
    private boolean IsCurrentTableStatus(TableInfoBean table_info) {
        // Button 4 ("opened") matches statuses 1, 2 and 3 together. Any other button must equal
        // the status exactly, so button 0 matches only idle tables. Example: a status-2 table
        // passes under 4, fails under 0.
        if (select_button == 4) {
            return table_info.getTableStatus() == 1 | table_info.getTableStatus() == 3 | table_info.getTableStatus() == 2;
        } else if (table_info.getTableStatus() == select_button) {
            return true;
        }
        return false;
    }

    private void registerReceiver() {

        // Only broadcasts with this exact action reach the receiver; the sender must use the same
        // string.
        IntentFilter filter = new IntentFilter("update_main_tables_ui_actions");
        registerReceiver(updateMainUIReceiveer,filter);
    }
    private void unRegisterReceivers() {
        // Paired with registerReceiver; initReceiver calls it before replacing the receiver and
        // onDestroy calls it on the way out.
        unregisterReceiver(updateMainUIReceiveer);
    }

    /**
     * Enqueues the background work with an empty Intent; the same call is repeated from onResume
     * when the service is found not running.
     */
    private void initUpdateService(){

        Intent intent = new Intent();
        NewQueryMasterService.enqueueWork(this ,intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checks by class name, so the work is queued again after the activity returns from
        // ordering or settlement if the service had stopped meanwhile.
        boolean serviceRunning = ServiceUtils.isServiceRunning(mContext, NewQueryMasterService.class.getName());

        if (!serviceRunning){
            Intent intent = new Intent();
            NewQueryMasterService.enqueueWork(this ,intent);
        }

    }

    /**
     * Reads two system parameters whose value sits in getName(). A blank FullDiscount becomes "0";
     * fullDisPercent is kept as read. Example: FullDiscount "1" and FullDisPercent "90" make
     * discountable default lines cost 90 percent.
     */
    private void getFullDiscount() {

        SysParamsBean fullDiscountSysId = SysParamsBeanHelper.getParamsValues("FullDiscount");
        SysParamsBean fullDisPercentSysId = SysParamsBeanHelper.getParamsValues("FullDisPercent");
        // A missing parameter leaves the field at its previous value, the empty string on first
        // load.
        if (fullDiscountSysId != null) {
            fullDiscount = fullDiscountSysId.getName();
        }
        if (fullDisPercentSysId != null) {
            fullDisPercent = fullDisPercentSysId.getName();
        }

        if (StringUtils.isNotBlank(fullDiscount)) {
            if ("1".equals(fullDiscount)) {
                StringUtils.isNotBlank(fullDisPercent);
            }
        } else {
            // Normalising a blank value to "0" keeps AddOriginalProduct in its non-discount
            // branch.
            fullDiscount = "0";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound first because initData builds pages into mViewPager.
        // preInfo then creates the executor that updateTableUI and executorRun need, and the
        // discount parameters are loaded before any table is opened.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        // The previous default handler is captured before being replaced, so the wrapper only
        // forwards each uncaught exception to it without recursing into itself.
        Thread.UncaughtExceptionHandler defultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                defultHandler.uncaughtException(t, e);
            }
        });

        // preInfo assigns instance again; either assignment alone would make the static point at
        // this activity.
        instance = this;
        preInfo();
        // Builds the pages from local table types and starts the ticket number; the broadcast
        // receiver is only registered later, from the updateRecord callbacks.
        initData();
        getFullDiscount();
        // Starts the background work whose broadcasts feed updateTableUI.
        initUpdateService();
        connectPrintService();

    }

    /**
     * 连接打印机服务
     */
    private void connectPrintService() {
       // MACH_TYPE chooses the printer link. "6" and "7" need BLUETOOTH_EQUIPMENT_ADDR and connect
       // nothing when it is blank. "2" binds the Lakala service, and "1" and "11" the Sunmi ones.
       // Unknown values connect nothing.
       String POS_TYPE=SharedPreferencesUtils.getString("MACH_TYPE","0");
        if ("6".equals(POS_TYPE)) {//讯业_蓝牙连接
            //如果没有配置打印机
            String bluetooth_equipment_addr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR","");
            if (StringUtils.isBlank(bluetooth_equipment_addr)) {
                return;
            }
            // Reuses the printer singleton and starts a connection only when it reports not
            // connected, so a second onCreate does not reconnect a live printer.
            XyPrintUtil xyPrintUtil= XyPrintUtil.getInstance(YCYApplication.getInstance());
            if (!xyPrintUtil.getConnectState()) {
                xyPrintUtil.init(bluetooth_equipment_addr);
            }
        } else if("7".equals(POS_TYPE)){//易卡_蓝牙连接
            //如果没有配置打印机
            String bluetooth_equipment_addr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR","");
            if (StringUtils.isBlank(bluetooth_equipment_addr)) {
                return;
            }
            // Releases any port still open in slot id before a new manager for the same slot is
            // built.
            closeport();
            // The builder is configured for Bluetooth with the stored address; the serial task
            // below reads the manager back from slot id of the static array.
            new DeviceConnFactoryManager.Build()
                    .setId(id)
                    //设置连接方式
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                    //设置连接的蓝牙mac地址
                    .setMacAddress(bluetooth_equipment_addr)
                    .build();
            //开启连接
            ThreadPool.getInstantiation().addSerialTask(new Runnable() {
                @Override
                public void run() {
                    // Runs on the printer ThreadPool's serial queue, so opening the port does not
                    // block onCreate; an empty slot is skipped.
                    DeviceConnFactoryManager deviceConnFactoryManager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
                    if (null != deviceConnFactoryManager) {
                        deviceConnFactoryManager.openPort();
                    }
                }
            });
        } else if("2".equals(POS_TYPE)) {//拉卡拉
            // For MACH_TYPE "2" only the PrintUtil singleton is created with this activity.
            initLakalaService();
        } else if("1".equals(POS_TYPE)){

            //在主Activity下连接服务
            com.meldedex.printer.sunmi.printerhelper.utils.AidlUtil.getInstance().connectPrinterService(this);


            DLLog.w("商米-连接尝试","最后连接结果"+com.meldedex.printer.sunmi.printerhelper.utils.AidlUtil.getInstance().isConnect());
        }else if("11".equals(POS_TYPE)){

            //在主Activity下连接服务
            SunmiPrintHelper.getInstance().initSunmiPrinterService(this);

            DLLog.w("商米V2-连接尝试","最后连接结果");
        }
    }

    // 连接易卡蓝牙打印机使用（开始）
    private int id = 0;
    /**
     * Does nothing when the slot is empty or has no port. Otherwise it cancels the reader first,
     * then closes the port and nulls mPort, so a later check sees no open port.
     */
    private void closeport() {
        if (null != DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]) {
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort != null) {
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader != null) {
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader.cancel();
                }
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort.closePort();
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort = null;
            }
        }
    }
    // 连接易卡蓝牙打印机使用（结束）

    private void initLakalaService() {
        PrintUtil.getInstance(this);
    }

    /**
     * Builds the settings popup anchored on setMenuImageView, passing this activity as its owner.
     */
    private void itemPopupWindow() {
        ItemMenuPopupWindow menuPopupWindow = new ItemMenuPopupWindow(mContext, setMenuImageView, this);
        menuPopupWindow.ItemPopupWindow();
    }

    /**
     * Pages are built once at once from local data and again when updateRecord answers. Both
     * success and fail rebuild the pages and set up the receiver. The isSuccess flag starts false
     * and nothing here sets it, so every callback passes the guard.
     */
    private void initData() {

        YCYApplication.updateRecord(this, new ResultInterface() {
            boolean isSuccess=false;
            @Override
            public void success(Object... objects) {
                if (!isSuccess){
                    addFragmentDate();
                    initReceiver();
                }
            }

            @Override
            public void fail(String errorMsg) {
                if (!isSuccess){
                    addFragmentDate();
                    initReceiver();
                }
            }
        });

        // Builds the tabs from whatever table types are already stored, so the screen has pages
        // before updateRecord answers.
        addFragmentDate();

        // Primes billno with the current ticket; getBillNo later advances to the next one for
        // settlement.
        currentBill();

    }

    public void currentBill() {
        // The comparison also stores mode_choice into app_mode. Both branches read showTicket from
        // genCurrentTicket, so billno is the same whichever mode is set.
        if ("1".equals(app_mode = SharedPreferencesUtils.getString("mode_choice", "1"))) {
            billno = YCYApplication.getInstance().genCurrentTicket().showTicket;
        } else {
            billno = YCYApplication.getInstance().genCurrentTicket().showTicket;
        }
    }


    /**
     * Returns false and keeps the existing pages when no table type is stored. Otherwise it
     * rebuilds titles, type ids and fragments, installs a new adapter and rebinds the tab strip.
     * Example: types A (id 5) and B (id 7) give titles [全部, A, B] and ids ["-1", "5", "7"].
     */
    private boolean addFragmentDate() {
        List<TableTypeBean> allTableType = TableTypeBeanHelper.getAllTableType();
        if (allTableType.size() < 1)
            return false;

        // All three lists are cleared together so their indexes keep describing the same tab after
        // the rebuild.
        mTitleList.clear();
        typeIdList.clear();
        mFragments.clear();

        // The leading "all" tab uses type id -1, which the refresh treats as matching every table
        // type.
        mTitleList.add("全部");
        typeIdList.add("-1");//全部

        for (TableTypeBean TableTypeBeandata : allTableType) {
            mTitleList.add(TableTypeBeandata.getName());
            typeIdList.add(TableTypeBeandata.getId() + "");
        }

        for (int i = 0; i < mTitleList.size(); i++) {
            String typeId=typeIdList.get(i);
            // Each fragment gets the current select_button as a string and the shared miniTables
            // list, so later refreshes fill the list every page already holds.
            mFragments.add(CusFragment.newInstance(this, typeId, select_button + "",miniTables));
        }
        // A new adapter on every rebuild makes the pager ask createFragment again, picking up the
        // newly built fragment objects.
        CusAdapter2 adapter = new CusAdapter2(this);
        mViewPager.setAdapter(adapter);
        // With user input disabled, tab clicks in rectFlow are the only way to change pages.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setUserInputEnabled(false);

        // The tab strip must be rebound after mTitleList is rebuilt, since its adapter is created
        // from that list.
        rectFlow();

        return true;
    }

    private void rectFlow() {
        // Binds the tab strip to mViewPager and gives it a fresh adapter over mTitleList. Clicking
        // a tab jumps the pager, which in turn updates select_position.
        TabVpFlowLayout rect1 = findViewById(R.id.rectflow);
        rect1.setViewPager(mViewPager);
        rect1.setAdapter(new TabFlowAdapter<String>(R.layout.tab_text_layout, mTitleList) {
            @Override
            public void bindView(View view, String data, int position) {
                setText(view, R.id.item_text, data);
            }
            @Override
            public void onItemClick(View view, String data, int position) {
                super.onItemClick(view, data, position);
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @OnClick({R.id.setMenuImageView, R.id.searchImageView, R.id.backImageView, R.id.bt_leisure_table, R.id.bt_all_table, R.id.bt_opened_table, R.id.addTableTextView,R.id.addOrMergeSureTextView,R.id.mergeTableTextView})
    public void onViewClicked(View view) {
        // Dispatches the click handlers registered by @OnClick; the status buttons map to
        // select_button values -1, 0 and 4, and the add and merge buttons switch modes.
        switch (view.getId()) {
            case R.id.img_menu:
                break;
            //设置菜单
            case R.id.setMenuImageView:
                itemPopupWindow();
                break;

            case R.id.backImageView:
                onBackPressed();
                // After leaving the current mode, the update flag is raised so the next refresh
                // uses the restored mode.
                updateTableShow();
                break;

            //全部
            case R.id.bt_all_table:
                changeTableStatusColor(-1);
                break;
            //空闲
            case R.id.bt_leisure_table:
                changeTableStatusColor(0);
                break;
            //就餐|锁台|打印
            case R.id.bt_opened_table:
                changeTableStatusColor(4);
                break;

            case R.id.addTableTextView:
                // Highlights the add button and shows the addTables count before switching the
                // layout into add mode.
                setAddOrMergeButtonStatus(0);
                showChangeTableSuface(OperateStatueEnum.ADD_TABLE.getIndex());
                break;
            case R.id.searchImageView:
                // Only toggles the search box's visibility; it does not change operateStatue.
                if (titleEditText.getVisibility()==View.VISIBLE){
                    titleEditText.setVisibility(View.GONE);
                }else {
                    titleEditText.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.mergeTableTextView:
                // Highlights the merge button and shows the mergeTables count, then switches to
                // merge mode, where the refresh lists occupied tables not yet merged.
                setAddOrMergeButtonStatus(1);
                showChangeTableSuface(OperateStatueEnum.MERGE_TABLE.getIndex());
                break;
            case R.id.addOrMergeSureTextView:
                // Confirm runs on the executor because opening tables and rewriting union data go
                // through the database helpers. Both branches end in showChangeTableSuface(0),
                // which returns to the normal view.
                executorRun(new Runnable() {
                    @Override
                    public void run() {
                        // Add mode opens each selected idle table, adds its default products, then
                        // joins it to the union of mainSelectSaleMasterBean, the table the add
                        // flow was started from.
                        if (operateStatue == OperateStatueEnum.ADD_TABLE.getIndex()) {
                            if (!addTables.isEmpty()){
                                for (TableInfoBean selectBean:addTables.values()){
                                    // Chain per table: openTable saves a bill number and inserts a
                                    // master. AddOriginalProduct then writes the default lines,
                                    // and only after that does updateSaleMasterData link the table
                                    // into the union.
                                    openTable(selectBean,new ResultInterface() {
                                        @Override
                                        public void success(Object... objects) {
                                            // objects[0] is cast to SaleMasterBean, so the insert
                                            // callback must report the new master first.
                                            AddOriginalProduct(((SaleMasterBean)objects[0]), selectBean, false, new ResultInterface() {
                                                @Override
                                                public void success(Object... objects) {
                                                    updateSaleMasterData(selectBean,mainSelectSaleMasterBean);
                                                }

                                                @Override
                                                public void fail(String errorMsg) {
                                                    ToastUtils.showMessage(maContext,errorMsg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void fail(String errorMsg) {
                                            ToastUtils.showMessage(maContext,errorMsg);
                                        }
                                    });
                                }
                                // The message reads addTables.size() before clear, both inside the
                                // same UI-thread runnable, so it reports how many tables were
                                // chosen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new TipsDialog(MainActivity.this,"新加"+addTables.size()+"张桌台\n加台成功").show();
                                        alreadyChoiceTextView.setText("已选数量");
                                        addTables.clear();
                                    }
                                });
                            }
                            // Returns to the normal view whether or not anything was selected.
                            showChangeTableSuface(0);
                        }else {
                            // Merge mode only rewrites the union fields of each chosen occupied
                            // table to join mainSelectSaleMasterBean's group; no bill or product
                            // is added.
                            if (!mergeTables.isEmpty()){
                                for (TableInfoBean bean:mergeTables.values()){
                                    updateSaleMasterData(bean,mainSelectSaleMasterBean);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new TipsDialog(MainActivity.this,"合并"+mergeTables.size()+"张桌台\n并台成功").show();
                                        alreadyChoiceTextView.setText("已选数量");
                                        mergeTables.clear();
                                    }
                                });
                            }
                            showChangeTableSuface(0);
                        }
                    }
                });
                break;

            default:
                ToastUtils.showMessage(maContext, "未知的类型");
                break;
        }
    }

    /**
     * Chooses the union head. When the main table has no union (id 0 or empty number), it becomes
     * the head with its own table id and code; otherwise its existing union is reused. Example:
     * main table 12/"A3" without union gives both rows union 12/"A3"; main table already in union
     * 9/"B1" puts the new table into 9/"B1".
     */
    private void updateSaleMasterData(TableInfoBean params, SaleMasterBean selectTable) {
        int uniontableid;
        String uniontableno;
        if (selectTable.uniontableid == 0 || TextUtils.isEmpty(selectTable.uniontableno)) {
            uniontableid = selectTable.getTableid();
            uniontableno = selectTable.getTableno();
        } else {
            uniontableid = selectTable.uniontableid;
            uniontableno = selectTable.uniontableno;
        }
        // The first update stamps the union onto the head's own row, so a first-time merge also
        // marks the main table.
        SaleMasterMiniDB.updateSQLServer(uniontableid, uniontableno + "", uniontableid);
        // The chosen table's Long id goes through a string to int; an id beyond int range makes
        // parseInt throw.
        SaleMasterMiniDB.updateSQLServer(uniontableid, uniontableno + "", Integer.parseInt(params.getId() + ""));
    }

    /**
     * Saves a bill-number row first and only then, in its success callback, inserts a new master
     * for the table. The caller's resultInterface is handed to the insert, so its success sees
     * what the insert reports. Store, parent store, operator and machine ids must be numeric, or
     * parsing throws.
     */
    private void openTable(TableInfoBean finalInfoBean, ResultInterface resultInterface) {
        String sid=YCYApplication.getInstance().getStoreId();
        String spid=YCYApplication.getInstance().getParentStoreid();
        String cashier=YCYApplication.getInstance().getCashier();
        TsaleBillnoBean tsaleBillnoBean = new TsaleBillnoBean();
        tsaleBillnoBean.sid = Integer.parseInt(YCYApplication.getInstance().getStoreId());
        tsaleBillnoBean.spid = Integer.parseInt(YCYApplication.getInstance().getParentStoreid());
        tsaleBillnoBean.machid = Integer.parseInt(YCYApplication.getMachID());
        tsaleBillnoBean.wdate = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        // An unset BOITEBILLNO preference is stored as bill number 0 rather than parsed.
        String boiteBillno = SharedPreferencesUtils.getString("BOITEBILLNO", "");
        tsaleBillnoBean.billno = ("".equals(boiteBillno)) ? 0 : Integer.parseInt(boiteBillno);
        SaleBillnoMiniDB.saveBillno(tsaleBillnoBean, new ResultInterface() {
            @Override
            public void success(Object... objects) {
                SaleMasterBean insertToDataBaseSQL = new SaleMasterBean();
                SaleMasterBean insertToDataBaseSQL2 = new SaleMasterBean();
                insertToDataBaseSQL.sid = Integer.valueOf(sid);
                insertToDataBaseSQL2.sid = insertToDataBaseSQL.sid;
                insertToDataBaseSQL.spid = Integer.valueOf(spid);
                insertToDataBaseSQL2.spid = insertToDataBaseSQL.spid;
                insertToDataBaseSQL.cashier = cashier;
                insertToDataBaseSQL2.cashier = insertToDataBaseSQL.cashier;
                insertToDataBaseSQL.operid=Integer.valueOf(YCYApplication.getInstance().getOperid());
                insertToDataBaseSQL2.operid=insertToDataBaseSQL.operid;
                insertToDataBaseSQL.tableno = finalInfoBean.getCode();
                insertToDataBaseSQL2.tableno = insertToDataBaseSQL.tableno;
                insertToDataBaseSQL.tableid = Integer.parseInt(finalInfoBean.getId() + "");
                insertToDataBaseSQL2.tableid = insertToDataBaseSQL.tableid;
                // A table opened this way always starts with one guest; AddOriginalProduct
                // multiplies per-guest products by this count.
                insertToDataBaseSQL.personnum = 1;
                insertToDataBaseSQL2.personnum = 1;
                // The bill number comes from getBoiteBillNo and is also copied into the activity's
                // billno field, so the last opened table's number replaces the current ticket.
                insertToDataBaseSQL.billno = getBoiteBillNo.getBillno();
                insertToDataBaseSQL2.billno = insertToDataBaseSQL.billno;
                billno = insertToDataBaseSQL.billno;
                insertToDataBaseSQL.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                // The table bean's updatetime gets the master's create time, the same string
                // written into the row.
                finalInfoBean.updatetime = insertToDataBaseSQL.createtime;
                SaleMasterMiniDB.insertIntoSQLServer(insertToDataBaseSQL, resultInterface);
                // Only the in-memory bean is marked status 3; the table lists shown on screen
                // change at the next refresh.
                finalInfoBean.setTableStatus(3);
            }

            @Override
            public void fail(String errorMsg) {
                ToastUtils.showMessage(maContext,errorMsg);
            }
        });

    }

    /**
     * State 0 highlights add and shows the addTables count; any other value highlights merge and
     * shows the mergeTables count.
     */
    private void setAddOrMergeButtonStatus(int state) {
        if (state==0){
            addTableTextView.setBackgroundResource(R.drawable.shape_in_title_select_left);
            addTableTextView.setTextColor(getResources().getColor(R.color.black));
            mergeTableTextView.setBackgroundResource(R.drawable.shape_in_title_unselect_right);
            mergeTableTextView.setTextColor(getResources().getColor(R.color.white));
            alreadyChoiceTextView.setText("已选数量"+"(" + addTables.size()+")");
        }else {
            addTableTextView.setBackgroundResource(R.drawable.shape_in_title_unselect_left);
            addTableTextView.setTextColor(getResources().getColor(R.color.white));
            mergeTableTextView.setBackgroundResource(R.drawable.shape_in_title_select_right);
            mergeTableTextView.setTextColor(getResources().getColor(R.color.black));
            alreadyChoiceTextView.setText("已选数量"+"(" + mergeTables.size()+")");
        }

    }

    /**
     * Sets select_button and the text colours for -1, 0 and 4, then raises the refresh flag; any
     * other value changes nothing.
     */
    private void changeTableStatusColor(int butonNO) {
        switch (butonNO) {
            //全部
            case -1:
                bt_all_table.setTextColor(getResources().getColor(R.color.blue));
                bt_opened_table.setTextColor(getResources().getColor(R.color.black));
                bt_leisure_table.setTextColor(getResources().getColor(R.color.black));
                select_button = -1;
                updateTableShow();
                break;
            //空闲
            case 0:
                bt_all_table.setTextColor(getResources().getColor(R.color.black));
                bt_opened_table.setTextColor(getResources().getColor(R.color.black));
                bt_leisure_table.setTextColor(getResources().getColor(R.color.blue));
                select_button = 0;
                updateTableShow();
                break;
            //就餐|锁台|
            case 4:
                bt_all_table.setTextColor(getResources().getColor(R.color.black));
                bt_opened_table.setTextColor(getResources().getColor(R.color.blue));
                bt_leisure_table.setTextColor(getResources().getColor(R.color.black));
                select_button = 4;
                updateTableShow();
                break;
        }
    }


    /**
     * Every change is posted to the UI thread, so executor threads may call this. operateStatue
     * itself changes only when the runnable runs, so a refresh that runs before it still uses the
     * old mode.
     */
    private void showChangeTableSuface(int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values outside 0 to 3 still become operateStatue but leave every view as it was.
                operateStatue = i;

                switch (i) {
                    case 0://普通展示
                        // The normal view hides the add, merge, search and confirm controls and
                        // restores the title, filter row and menu. It also resets the button
                        // highlight through setAddOrMergeButtonStatus(0).
                        titleTextView.setText(R.string.table);
                        backImageView.setVisibility(View.GONE);
                        titleEditText.setVisibility(View.GONE);
                        titleTextView.setVisibility(View.VISIBLE);
                        //设置新增合并按钮状态
                        setAddOrMergeButtonStatus(0);
                        addTableTextView.setVisibility(View.GONE);
                        mergeTableTextView.setVisibility(View.GONE);
                        searchImageView.setVisibility(View.GONE);
                        ll_table_status.setVisibility(View.VISIBLE);
                        setMenuImageView.setVisibility(View.VISIBLE);
                        addOrMergeLinearLayout.setVisibility(View.GONE);

                        break;
                    // Move mode keeps the title visible with the move text and shows back and
                    // search, leaving add/merge controls as they were.
                    case 1://转台
                        titleTextView.setText(R.string.change_table);
                        backImageView.setVisibility(View.VISIBLE);
                        searchImageView.setVisibility(View.VISIBLE);
                        setMenuImageView.setVisibility(View.GONE);
                        ll_table_status.setVisibility(View.GONE);
                        break;
                    // Add and merge share one layout; which of them is active is shown only by
                    // setAddOrMergeButtonStatus and held in operateStatue.
                    case 2://加台
                        titleTextView.setVisibility(View.GONE);
                        addTableTextView.setVisibility(View.VISIBLE);
                        mergeTableTextView.setVisibility(View.VISIBLE);
                        backImageView.setVisibility(View.VISIBLE);
                        ll_table_status.setVisibility(View.GONE);
                        setMenuImageView.setVisibility(View.GONE);
                        addOrMergeLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3://并台
                        titleTextView.setVisibility(View.GONE);
                        addTableTextView.setVisibility(View.VISIBLE);
                        mergeTableTextView.setVisibility(View.VISIBLE);
                        backImageView.setVisibility(View.VISIBLE);
                        ll_table_status.setVisibility(View.GONE);
                        setMenuImageView.setVisibility(View.GONE);
                        addOrMergeLinearLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    /**
     * Lets other screens rebuild pages and restart the ticket number; it is posted to the UI
     * thread because addFragmentDate touches views.
     */
    public void reloadAllData(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
      }


    /**
     * Builds the default product lines of the table's type and saves them with the bill. For each
     * configured product of that type, it loads the goods and applies the spec price, quantity
     * rule, gift flag and store discount. All lines are then saved through
     * saveBoiteBill.saveDataOrignal with their total. A type without configured products still
     * saves an empty list with total 0.
     */
    private void AddOriginalProduct(SaleMasterBean saleMasterBean,TableInfoBean selectTableInfo,boolean isPrint,ResultInterface resultInter) {
        List<OriginalProductBean> allOriginalProduct = OriginalProductBeanHelper.getAllOriginalProduct();
        List<BillOrder> billOrders=new ArrayList<>();
        for (OriginalProductBean bean : allOriginalProduct) {
            // Only products configured for the selected table's type are added; a null table
            // matches none.
            if (selectTableInfo != null && selectTableInfo.getTypeid() == bean.getTabletypeid()) {
                GoodsBean dishinfo = GoodsDaoHelper.getDishInfo(bean.getProductid()+"");
                // A product missing from the goods table is skipped with a toast, and the
                // remaining products are still added.
                if (dishinfo==null){
                    DLLog.e("点菜找不到茶位费商品","bean.getProductid():"+bean.getProductid());
                    ToastUtils.showMessage(maContext,"点菜找不到茶位费商品,请先交换数据");
                    continue;
                }
                // sourprice starts as price1 so it holds the list price even when no spec
                // overrides it below.
                dishinfo.sourprice = dishinfo.price1;

                //规格价格
                if (bean.specid != 0) {
                    // Only the first matching spec entry sets the price; an empty spec list keeps
                    // the goods price.
                    List<GoodSpecInfoBean> goodSpecInfoBeanList = GoodSpecInfoBeanHelper.getGoodSpecList(bean.getProductid()+"",bean.getSpecid()+"");
                    if (goodSpecInfoBeanList.size() != 0) {
                        double fastoderdish_price = 0;
                        // Any failure reading the spec price sets both prices to 0 rather than
                        // stopping the loop.
                        try {
                            fastoderdish_price = goodSpecInfoBeanList.get(0).price1;
                        } catch (Exception e) {
                            fastoderdish_price = 0;
                        }
                        dishinfo.price1 = fastoderdish_price;
                        dishinfo.sourprice = fastoderdish_price;
                    }
                }

                // specid is copied onto the line's goods so the saved line keeps the configured
                // spec.
                BillOrder bill = new BillOrder(dishinfo);
                bill.goods.specid = bean.specid;

                if (bean.getAccmethod()==1){
                    // Accmethod 1 charges per guest: qty 1 with 4 guests gives num 4. Any other
                    // method uses qty as is.
                    bill.num = (  saleMasterBean.getPersonnum()) * bean.getQty();
                }else {
                    bill.num = bean.qty;
                }

                //判断是否赠送
                if (bean.getPresentflag()==1) {

                    // Gift lines record price1 × num as presentAmount, e.g. 5.0 × 4 = 20, and
                    // their totalprice is not set here.
                    bill.setPresentflag(1);

                    //赠送金额
                    if(dishinfo != null) {
                        bill.setPresentAmount(dishinfo.price1 * bill.num);
                    } else {
                        bill.setPresentAmount(0);
                    }

                }else {

                    //计算总价
                    double totalprice = CalcUtils.multiply(Double.valueOf(bill.num), Double.valueOf(dishinfo.price1));

                    //计算折扣
                    if (bill.goods.dscflag==1) {

                        // Discounts apply only to goods whose dscflag is 1, and only when
                        // FullDiscount is "1". The loaded value is never blank after
                        // getFullDiscount, so the other branches charge the plain total.
                        if (StringUtils.isNotBlank(fullDiscount)) {
                            //全场统一折扣
                            if ("1".equals(fullDiscount)) {
                                // A blank or non-numeric FullDisPercent makes parseDouble throw
                                // NumberFormatException here.
                                double discountPercent = Double.parseDouble(fullDisPercent);
                                double discountRatio = CalcUtils.divide(Double.valueOf(discountPercent), Double.valueOf(100.0));
                                // Example: num 4 at 5.0 gives 20; percent 90 gives ratio 0.9,
                                // totalprice 18, discountNum 90 and disAmount 20 − 18 = 2.
                                bill.totalprice = CalcUtils.multiply(Double.valueOf(totalprice), Double.valueOf(discountRatio));
                                // 记录折扣
                                bill.discountNum = discountPercent;
                                bill.disAmount = CalcUtils.sub(totalprice, bill.totalprice);
                            } else {
                                //非全场统一折扣，按正常算
                                if (dishinfo != null) {
                                    bill.totalprice = totalprice;
                                }
                            }
                        } else {
                            //没配置SysParamsBean，按正常算
                            bill.totalprice = totalprice;
                        }
                    } else {
                        //不允许折扣，按正常算
                        if (dishinfo != null) {
                            bill.totalprice = totalprice;
                        }
                    }

                }

                // isPrint marks each line for printing; the tap-to-order path passes true, the
                // open-table refresh path and the add-table confirm pass false.
                if (isPrint){//需要打印
                    bill.isOriginalPrint=true;
                }else {
                    bill.isOriginalPrint=false;
                }
                // Every line built here carries originalflag 1; deleteBoiteTable treats a bill
                // whose lines all have this flag as having nothing ordered.
                bill.originalflag=1;
                billOrders.add(bill);
            }
        }
        // The saver receives this activity twice, as context and as owner. The callback gets
        // whatever saveDataOrignal reports; the order path reads the lines from objects[3].
        saveBoiteBill billClass = new saveBoiteBill(this, this);
        int isApp=0;
        int originalflag=1;
        String BillNO = saleMasterBean.getBillno();
        // The bill number is taken from the master just opened, so the default lines land on that
        // bill.
        billClass.saveDataOrignal(saleMasterBean, BillNO,selectTableInfo, reTotal(billOrders),isApp, originalflag, billOrders,resultInter);
    }

    /**
     * Loads the saved bill lines of a master through getSqlDataV2; callers treat an empty result
     * as "nothing ordered".
     */
    public ArrayList<BillOrder> getHandBillFromSqlServer(SaleMasterBean saleMasterBean, TableInfoBean selectTableInfo) {

        getBoiteDataFromSql dataFromSql = new getBoiteDataFromSql(mContext);
        return dataFromSql.getSqlDataV2(saleMasterBean);
    }


    /**
     * Sums totalprice of each line with CalcUtils.add; a null list gives 0. Example: lines of 18
     * and 12.5 give 30.5.
     */
    private double reTotal(List<BillOrder> billOrders) {
        double total = new Double(0);
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder billorder = billOrders.get(i);
                total = CalcUtils.add(total,billorder.totalprice);
            }
        }
        return total;
    }


    @Override
    public void onBackPressed() {
        if (operateStatue == OperateStatueEnum.NORMAL.getIndex()) {
            // exitTime starts at 0, so the first press always shows the toast. A second press
            // within 2000 ms finishes the activity; a slower one restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                ToastUtils.showMessage(this, "再点击一次退出云餐饮");
                exitTime = System.currentTimeMillis();//更新exitTime
            } else {
                finish();
            }
        } else if (operateStatue == OperateStatueEnum.CHANGE_TABLE.getIndex() | operateStatue == OperateStatueEnum.ADD_TABLE.getIndex()
                | operateStatue ==OperateStatueEnum.SEARCH.getIndex() |operateStatue ==OperateStatueEnum.MERGE_TABLE.getIndex()) {
            // Move, add, search and merge modes all go back to the normal view instead of leaving;
            // selections in addTables and mergeTables are kept.
            showChangeTableSuface(0);
        }
    }

    public static  void executorRun(Runnable runable){
        // Tasks submitted after onDestroy's shutdownNow, or before preInfo, are dropped without
        // error.
        if (executor!=null&&!executor.isShutdown()){
            executor.execute(runable);
        }
    }

    /**
     * Acts on a table tapped on the current page. In the normal view an idle table opens through
     * OpenTableDialog and an occupied one goes to ordering, or to the group dialog when it is
     * merged. Move and search modes ask to move the selected bill there. Add and merge modes
     * toggle the table's selection.
     */
    public void onTableClick(TableInfoBean tableInfoBean) {
        // The page's adapter must exist, because its table list is used below to map merged bills
        // back to tables for splitting.
        CusFragment tableCusFragment = mFragments.get(select_position);
        if (tableCusFragment.getTableAdapter() == null) {
            ToastUtils.showMessage(this, "桌类型切换过快，请稍后操作11");
            return;
        }
        List<TableInfoBean> tables = tableCusFragment.getTableAdapter().getAllData();

        // A clone is edited in the dialog callbacks, so changes such as status 1 do not reach the
        // bean shown in the list until the next refresh.
        TableInfoBean _tb = tableInfoBean.objectClone();
        Log.i("点击桌台", " 台ID:" + _tb.id + " 台名:" + _tb.name);
        if (operateStatue == OperateStatueEnum.NORMAL.getIndex()) {
            // Status 0 means idle; opening goes through OpenTableDialog, whose two callbacks
            // either just add default products or add them and go on to ordering.
            if (_tb.getTableStatus() == 0) {
                OpenTableDialog dialog = new OpenTableDialog(this, _tb, new OpenTableDialog.OperatorInterface() {
                            @Override
                            public void refreshTable(SaleMasterBean bean) {
                                // The refresh-only path adds default lines without printing and
                                // ignores success; failures become a toast.
                                _tb.updatetime= DateUtils.getTimeStamp( "yyyy-MM-dd HH:mm:ss.SS");
                                mainSelectSaleMasterBean = bean;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddOriginalProduct(mainSelectSaleMasterBean, _tb, false, new ResultInterface() {
                                            @Override
                                            public void success(Object... objects) {

                                            }

                                            @Override
                                            public void fail(String errorMsg) {
                                                ToastUtils.showMessage(maContext,errorMsg);
                                            }
                                        });

                                    }
                                });
                            }

                            @Override
                            public void jumpToOrderDish(SaleMasterBean bean) {
                                // The guest count is copied onto the clone before ordering so the
                                // ordering screen gets it in the bundle.
                                _tb.personStr=(bean.getPersonnum()+"人");
                                _tb.person = bean.getPersonnum(); // the guests, as the ordering screen reads and sends them
                                // Status 1 is set on the clone only; the list bean keeps its
                                // status until the next refresh.
                                _tb.setTableStatus(1);
                                mainSelectSaleMasterBean = bean;
                                mainSelectTableInfoBean = _tb;
                                mainSelectTableInfoBean.updatetime = TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss_SSS);
                                executorRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Here default lines are printed (isPrint true), and the
                                        // ordering screen is started only after they are saved,
                                        // with clones of table and master.
                                        AddOriginalProduct(mainSelectSaleMasterBean, mainSelectTableInfoBean, true,
                                                new ResultInterface() {
                                                    @Override
                                                    public void success(Object... objects) {
                                                        Bundle bundle = new Bundle();
                                                        TableInfoBean _tableInfoBean= mainSelectTableInfoBean.objectClone();
                                                        SaleMasterBean _saleMastervean=mainSelectSaleMasterBean.objectClone();
                                                        bundle.putSerializable("tableInfoBean", _tableInfoBean);
                                                        bundle.putSerializable("saleMasterBean", _saleMastervean);
                                                        // objects[3] of the save callback is the saved line
                                                        // list; it is copied into a new ArrayList so the
                                                        // bundle holds a serializable list.
                                                        List<BillOrder> billOrders = (List<BillOrder>) objects[3];
                                                        DLLog.w("准备传billOrders1||"+billOrders.size(),"billOrders:"+billOrders.toString());
                                                        bundle.putSerializable("billOrders", new ArrayList<BillOrder>(billOrders));
                                                        String billno = _saleMastervean.getBillno();
                                                        // A blank bill number is left out of the bundle
                                                        // rather than sent empty.
                                                        if (StringUtils.isNotBlank(billno)) {
                                                            bundle.putString("billno", billno);
                                                        }
                                                        dismissCustomDialog();
                                                        startActivity(MainActivity.this, OrderDishActivity.class, bundle);
                                                        Log.i("开台进入点菜"," 台ID:" + _tableInfoBean.id + " 台名:" + _tableInfoBean.name);
                                                    }

                                                    @Override
                                                    public void fail(String errorMsg) {
                                                        DLLog.writeErrorLog(null,"","AddOriginalProduct-fail","内容："+errorMsg);
                                                        ToastUtils.showMessage(maContext,"添加茶位费失败："+errorMsg);
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                );
                dialog.show();
            } else {
                // Occupied tables need the open-and-order role; without it the tap ends with a
                // toast.
                if(!CashierCheckUtils.hasCashierRole(CashierRoleEnum.开台并点菜)){
                    ToastUtils.showMessage(maContext, "您没有开台并点菜的权限...");
                    return;
                }
                // A non-empty union number marks a merged table, which gets the multi-operate
                // dialog; other occupied tables go straight to ordering.
                if (!TextUtils.isEmpty(_tb.uniontableno)) {
                    TableOperateDetailDialog table_dialog = new TableOperateDetailDialog(this, TableOperateDetailDialog.MULTI_OPERATE, new TableOperateDetailDialog.TableOperateInterface() {
                        @Override
                        public void deleteTableOrChangeTable() {
                            deleteBoiteTable(_tb, null);
                        }

                        @Override
                        public void addOrMerge() {

                        }

                        @Override
                        public void cutTable() {
                            // Splitting loads the tapped table's master, then every master in its
                            // union, and keeps the tables of the current page whose id matches.
                            // Merged tables on other type pages are left out, and an empty result
                            // shows the "not merged" toast.
                            Observable.create(new ObservableOnSubscribe<List<TableInfoBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<TableInfoBean>> emitter) throws Exception {
                                    List<TableInfoBean> list = new ArrayList<>();
                                    if (tables.size() != 0) {
                                        mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(tableInfoBean.getId() + "");
                                        List<SaleMasterBean> unionList = SaleMasterMiniDB.getMasterBeanInSql(mainSelectSaleMasterBean.getUniontableno() + "", mainSelectSaleMasterBean.getUniontableid());
                                        if (unionList.size() > 0) {
                                            for (SaleMasterBean bean1 : unionList) {
                                                for (TableInfoBean bean2 : tables) {
                                                    if (bean1.getTableid() == bean2.getId()) {
                                                        list.add(bean2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    emitter.onNext(list);
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<List<TableInfoBean>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<TableInfoBean> list) {
                                            if (list.size() != 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("data", new ArrayList<>(list));
                                                startActivity(MainActivity.this, CutTableActivity.class, bundle);
                                            } else {
                                                ToastUtils.showMessage(maContext, "非并台不可以拆台！");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });

                        }

                        @Override
                        public void preprint() {
                            // Machine type 4 prints on a new thread through ConnectPCPrintUtil
                            // without checking the amount. Other types print through PrintUtil on
                            // the executor, and only when the bill amount rramt is not zero.
                            if (YCYApplication.getMachType() == 4) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            TableInfoBean bean2 = tableInfoBean;
                                            mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean2.getId() + "");
                                            billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, bean2);
                                            SaleMasterBean _saleMasterbean = mainSelectSaleMasterBean.objectClone();
                                            ConnectPCPrintUtil.printTicket(MainActivity.this, billOrders, bean2.id + "", bean2.name, bean2.code,
                                                    0, handler,
                                                    mainSelectSaleMasterBean.billno, mainSelectSaleMasterBean.rramt, mainSelectSaleMasterBean, null, 1, true, false, false, null);

                                            // The print count is raised on a clone and written
                                            // back; the result of the update is ignored.
                                            _saleMasterbean.printcount++;
                                            SaleMasterMiniDB.updatePrintSQLServer(_saleMasterbean, new ResultInterface() {
                                                @Override
                                                public void success(Object... objects) {

                                                }

                                                @Override
                                                public void fail(String errorMsg) {

                                                }
                                            });

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();

                            } else {
                                executorRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(tableInfoBean.getId() + "");
                                        mainSelectTableInfoBean = tableInfoBean.objectClone();

                                        // A zero amount means nothing is ordered: nothing prints
                                        // and a toast is shown. Otherwise the table's amt on this
                                        // page is refreshed before printing.
                                        if (mainSelectSaleMasterBean.rramt != 0) {
                                            for (TableInfoBean bean : tables) {
                                                if (mainSelectSaleMasterBean.getTableid() == bean.getId()) {
                                                    bean.amt = mainSelectSaleMasterBean.rramt;
                                                }
                                            }
                                            DLLog.i("预打主表", JSONObject.toJSONString(mainSelectSaleMasterBean));
                                            billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, mainSelectTableInfoBean);
                                            PrintUtil printUtil = PrintUtil.getInstance(MainActivity.this);
                                            printUtil.printTicket(null, mainSelectSaleMasterBean.getBillno(), mainSelectSaleMasterBean.rramt + "", "",
                                                    MathUtils.getFormat2(0), MathUtils.getFormat2(0), null, null, null, null, null,billOrders, null, null, null, null, true, PayPathUrl, mainSelectTableInfoBean.getCode(), false, mainSelectTableInfoBean.getName());

                                            mainSelectSaleMasterBean.printcount++;
                                            SaleMasterMiniDB.updatePrintSQLServer(mainSelectSaleMasterBean, new ResultInterface() {
                                                @Override
                                                public void success(Object... objects) {

                                                }

                                                @Override
                                                public void fail(String errorMsg) {

                                                }
                                            });

                                        } else {
                                            ToastUtils.showMessage("本桌台尚未点菜");
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void multiOrder() {
                            // Both order buttons reuse toOrderActivity; true tells the ordering
                            // screen it is working on a merged group.
                            toOrderActivity(tableInfoBean, true);
                        }

                        @Override
                        public void singleOrder() {
                            toOrderActivity(tableInfoBean, false);
                        }

                        @Override
                        public void settle() {
                        }
                    });
                    table_dialog.show();
                } else {
                    toOrderActivity(tableInfoBean, false);
                }
            }
        } else if (operateStatue == OperateStatueEnum.CHANGE_TABLE.getIndex() |operateStatue ==OperateStatueEnum.SEARCH.getIndex() ) {
            // Move and search modes confirm moving the bill in mainSelectSaleMasterBean to the
            // tapped table. The master's table id is updated first, then the details, and only
            // then the in-memory bean. Without a selected bill it shows a toast.
            BoiteSureDialog dialog = new BoiteSureDialog(mContext, "是否转到（" + tableInfoBean.getName() + "）？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
                @Override
                public void EventsSuccess() {
                    if (mainSelectSaleMasterBean!=null){
                        SaleMasterMiniDB.updateSQLTableID(tableInfoBean.getId(), tableInfoBean.getCode(),mainSelectSaleMasterBean.getId(), new ResultInterface() {
                            @Override
                            public void success(Object... objects) {

                                SaleDetailMiniDB.updateSQLTableID(mainSelectSaleMasterBean,tableInfoBean.getId(), new ResultInterface() {
                                    @Override
                                    public void success(Object... objects) {
                                        // The in-memory master follows the database only after
                                        // both updates succeed, so a failure leaves it on the old
                                        // table.
                                        mainSelectSaleMasterBean.tableid= Integer.parseInt( tableInfoBean.getId()+"");
                                        mainSelectSaleMasterBean.tableno=tableInfoBean.getCode();
                                        // The message names the source table and the target, e.g.
                                        // "A1转A2", and is reused as the kitchen ticket text.
                                        String chgmsg = mainSelectTableInfoBean.getName() + "转" + tableInfoBean.getName();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                titleEditText.setText("");
                                                showChangeTableSuface(0);
                                                new TipsDialog(MainActivity.this,chgmsg+"\n转台成功").show();
                                            }
                                        });

                                        // Raises the refresh flag so the floor shows the moved
                                        // bill.
                                        updateTableShow();
                                        billOrders=getHandBillFromSqlServer(mainSelectSaleMasterBean, tableInfoBean);
                                        // The kitchen ticket is printed only when the target table
                                        // id exists in local table data.
                                        TableInfoBean tb = TableInfoBeanHelper.getTableInfoBean(mainSelectSaleMasterBean.tableid + "");
                                        if (tb != null) {
                                            // 打印转台厨打单
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The master is reloaded by the new table id, since
                                                        // the move changed which table it belongs to.
                                                        mainSelectTableInfoBean = tableInfoBean.objectClone();
                                                        mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(mainSelectTableInfoBean.getId() + "");
                                                        billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, mainSelectTableInfoBean);
                                                        SaleMasterBean _saleMasterbean = mainSelectSaleMasterBean.objectClone();
                                                        TableInfoBean _tableInfoBean = mainSelectTableInfoBean.objectClone();
                                                        ArrayList<BillOrder> cookOrders = new ArrayList<>(billOrders);
                                                        // The kitchen print gets copies of the table and
                                                        // master so later changes to the shared fields do
                                                        // not reach the print call.
                                                        ConnectPCPrintUtil.printCook(MainActivity.this, cookOrders, _tableInfoBean.getId().intValue(), _tableInfoBean.name, _tableInfoBean.code,
                                                                8, handler, _saleMasterbean.billno, _saleMasterbean.rramt, _saleMasterbean, null, chgmsg);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        }
                                    }

                                    @Override
                                    public void fail(String errorMsg) {
                                        ToastUtils.showMessage(maContext,errorMsg);
                                    }
                                });
                            }

                            @Override
                            public void fail(String errorMsg) {
                                ToastUtils.showMessage(maContext,errorMsg);
                            }
                        });

                    }else {
                        ToastUtils.showMessage(maContext,"桌台数据获取失败，请退出重试！");
                    }

                }
            });
            dialog.show();
        } else if (operateStatue == OperateStatueEnum.ADD_TABLE.getIndex()) {
            // Add mode toggles the table in addTables, raises the refresh flag so the isSelect
            // mark shows, and writes the new count.
            updateTableShow();
            alreadyChoiceTextView.setText("已选数量" + "(" +checkSelectNum(tableInfoBean, OperateStatueEnum.ADD_TABLE.getIndex()) + ")");
            DLLog.w("点击事件-3","bean.getTableStatus()："+tableInfoBean.getTableStatus());
        } else if (operateStatue ==OperateStatueEnum.MERGE_TABLE.getIndex()) {
            // Merge mode toggles the table in mergeTables and updates the count; it raises no
            // refresh flag.
            DLLog.w("点击事件-4","operateStatue："+operateStatue);
            alreadyChoiceTextView.setText("已选数量" + "(" + checkSelectNum(tableInfoBean,OperateStatueEnum.MERGE_TABLE.getIndex()) + ")");
        } else {
            DLLog.w("点击事件-1","operateStatue："+operateStatue);
            ToastUtils.showMessage("请重新选择-1!"+tableInfoBean.getTableStatus());
        }
    }



    /**
     * Table of the flow in progress. It is written on the UI thread, executor threads and new
     * threads alike, and read by the merge filter in the refresh.
     */
    private TableInfoBean mainSelectTableInfoBean;
    /**
     * Bill master of the flow in progress; move, add/merge confirm, settle and settlement cleanup
     * all read it.
     */
    public SaleMasterBean mainSelectSaleMasterBean;



    boolean isPressPopupWindow=false;
    /**
     * Builds the callbacks of the single-table long-press dialog, each bound to bean. Compared
     * with the group dialog in onTableClick, splitting searches miniTables across all pages, and
     * add/merge, settle and pre-print are filled in here.
     */
    public  TableOperateDetailDialog.TableOperateInterface tableOperateInterface(TableInfoBean bean) {
        return new TableOperateDetailDialog.TableOperateInterface() {
            @Override
            public void deleteTableOrChangeTable() {
                // Clearing or moving is decided in deleteBoiteTable by whether the bill has real
                // dishes; no activity is passed to finish.
                deleteBoiteTable(bean, null);
            }


            @Override
            public void cutTable() {
                Observable.create(new ObservableOnSubscribe<List<TableInfoBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<TableInfoBean>> emitter) throws Exception {
                        List<TableInfoBean> list = new ArrayList<>();
                        // An empty miniTables, before any refresh, gives an empty list and the
                        // "not merged" toast.
                        if (miniTables.size() != 0) {
                            mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");
                            List<SaleMasterBean> unionList = SaleMasterMiniDB.getMasterBeanInSql(mainSelectSaleMasterBean.uniontableno + "", mainSelectSaleMasterBean.uniontableid);
                            // A blank union number also gives an empty result, so a table that is
                            // not merged cannot be split.
                            if (StringUtils.isNotBlank(mainSelectSaleMasterBean.uniontableno) && unionList.size() > 0) {
                                for (SaleMasterBean bean1 : unionList) {
                                    for (TableInfoBean bean2 : miniTables) {
                                        if (bean1.getTableid() == bean2.getId()) {
                                            list.add(bean2);
                                        }
                                    }
                                }
                            }
                        }
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<TableInfoBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<TableInfoBean> list) {
                                if (list.size() != 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", new ArrayList<>(list));
                                    startActivity(MainActivity.this, CutTableActivity.class, bundle);
                                } else {
                                    ToastUtils.showMessage(maContext, "非并台不可以拆台！");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void preprint() {
                // Same two print routes as the group dialog: machine type 4 prints on a new
                // thread, others on the executor and only for a non-zero amount.
                if (YCYApplication.getMachType() == 4) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mainSelectTableInfoBean = bean.objectClone();
                                mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(mainSelectTableInfoBean.getId() + "");
                                billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, mainSelectTableInfoBean);
                                SaleMasterBean _saleMasterbean = mainSelectSaleMasterBean.objectClone();
                                TableInfoBean _tableInfoBean = bean.objectClone();
                                Log.i("预打主表-MachType:" + YCYApplication.getMachType(), JSONObject.toJSONString(_saleMasterbean));
                                ConnectPCPrintUtil.printTicket(MainActivity.this, billOrders, _tableInfoBean.id + "", _tableInfoBean.name, _tableInfoBean.code,
                                        0, handler,
                                        _saleMasterbean.billno, _saleMasterbean.rramt, _saleMasterbean, null, 1, true, false, false, null);
                                _saleMasterbean.printcount++;
                                SaleMasterMiniDB.updatePrintSQLServer(_saleMasterbean, new ResultInterface() {
                                    @Override
                                    public void success(Object... objects) {

                                    }

                                    @Override
                                    public void fail(String errorMsg) {

                                    }
                                });


                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    executorRun(new Runnable() {
                        @Override
                        public void run() {
                            mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");
                            mainSelectTableInfoBean = bean.objectClone();
                            // Printing and the count update work on clones, while the shared
                            // fields still receive the freshly loaded master and table.
                            SaleMasterBean _saleMasterbean = mainSelectSaleMasterBean.objectClone();
                            TableInfoBean _tableInfoBean = bean.objectClone();
                            // Zero amount means nothing ordered; the same toast as the other
                            // pre-print paths is shown.
                            if (_saleMasterbean.rramt != 0) {
                                for (TableInfoBean bean1 : miniTables) {
                                    if (_saleMasterbean.getTableid() == bean1.getId()) {
                                        bean1.amt = _saleMasterbean.rramt;
                                    }
                                }
                                Log.i("预打主表-MachType:" + YCYApplication.getMachType(), JSONObject.toJSONString(_saleMasterbean));
                                billOrders = getHandBillFromSqlServer(_saleMasterbean, _tableInfoBean);
                                PrintUtil printUtil = PrintUtil.getInstance(MainActivity.this);
                                printUtil.printTicket(null, _saleMasterbean.getBillno(), _saleMasterbean.rramt + "", "",
                                        MathUtils.getFormat2(0), MathUtils.getFormat2(0), null, null, null, null, null,billOrders, null, null, null, null, true, PayPathUrl, _tableInfoBean.getCode(), false, _tableInfoBean.getName());
                                //更新打印次数
                                _saleMasterbean.printcount++;
                                SaleMasterMiniDB.updatePrintSQLServer(_saleMasterbean, new ResultInterface() {
                                    @Override
                                    public void success(Object... objects) {

                                    }

                                    @Override
                                    public void fail(String errorMsg) {

                                    }
                                });
                            } else {
                                ToastUtils.showMessage(maContext, "本桌台尚未点菜");
                            }
                        }
                    });

                }
            }

            @Override
            public void addOrMerge() {
                executorRun(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the table's master on the executor so add mode has a union to
                        // join; the layout switch is posted back to the UI thread.
                        mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");
                        mainSelectTableInfoBean=bean.objectClone();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showChangeTableSuface(OperateStatueEnum.ADD_TABLE.getIndex());
                            }
                        });
                    }
                });
            }

            @Override
            public void settle() {

                // The progress dialog is shown before the role check, so a denied settle must
                // dismiss it before returning.
                showCustomDialog("结算中...");
                if(!CashierCheckUtils.hasCashierRole(CashierRoleEnum.结账)){
                    ToastUtils.showMessage(maContext, "您没有结账的权限...");
                    dismissCustomDialog();
                    return;
                }
                mainSelectTableInfoBean=bean.objectClone();

                        // Loads the master on an io thread and stores it as
                        // mainSelectSaleMasterBean. The next step loads the lines, replacing a
                        // null result with an empty list. The observer runs on the main thread.
                        Observable.create(new ObservableOnSubscribe<SaleMasterBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<SaleMasterBean> emitter) throws Exception {
                                SaleMasterBean masterBeanTableIdInSql = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");
                                emitter.onNext(masterBeanTableIdInSql);
                                emitter.onComplete();
                            }
                        }).map(new Function<SaleMasterBean, Boolean>() {
                            @Override
                            public Boolean apply(SaleMasterBean saleMasterBean) throws Exception {
                                // mainSelectSaleMasterBean is set here, on the io thread, before
                                // the lines are loaded for it.
                                mainSelectSaleMasterBean=saleMasterBean;
                                return mainSelectTableInfoBean.amt <= 0;
                            }
                        }).map(new Function<Boolean, List<BillOrder>>() {
                            @Override
                            public List<BillOrder> apply(Boolean aBoolean) throws Exception {
                                // A null or empty result is replaced by an empty list, so onNext
                                // always receives a list and can test its size.
                                List<BillOrder> billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, mainSelectTableInfoBean);
                                if (CollectionUtils.isEmpty(billOrders)){
                                    billOrders=new ArrayList<BillOrder>();
                                }
                                return billOrders;
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<BillOrder>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        Log.i("TAG-SETTLE","onSubscribe");
                                    }

                                    @Override
                                    public void onNext(List<BillOrder> _billorders) {
                                        Log.i("TAG-SETTLE","onNext");
                                        boolean isNotOrdered=_billorders.size()==0;
                                        // No lines means nothing to settle; the message goes
                                        // through the handler, which shows it as a toast.
                                        if (isNotOrdered) {
                                            sendMessageToHandler(getString(R.string.settlementTips));
                                        }else {
                                            billOrders=_billorders;
                                            reTotal(billOrders);
                                            Bundle bundle = new Bundle();
                                            // Settlement is refused while any line is held
                                            // (hangdishflag 1) and not yet called (calldishflag
                                            // not 1); the dialog is dismissed before returning.
                                            for (BillOrder billOrder : billOrders) {
                                                if (billOrder.hangdishflag == 1) {
                                                    if (!(billOrder.calldishflag == 1)) {
                                                        // 当有需起菜的菜品，且未做过起菜处理.
                                                        ToastUtils.showMessage(maContext, "此桌台有挂起菜品，请先起菜再结算！");
                                                        dismissCustomDialog();
                                                        return;
                                                    }
                                                }
                                            }
                                            // Master, table, lines, the next ticket number and the
                                            // table name are passed to SelloutActivity with
                                            // request code RESULT. onActivityResult checks only
                                            // resultCode.
                                            bundle.putSerializable("saleMasterBean", mainSelectSaleMasterBean);
                                            bundle.putSerializable("tableInfoBean", mainSelectTableInfoBean);
                                            DLLog.w("准备传billOrders2||"+billOrders.size(),"billOrders:"+billOrders.toString());
                                            bundle.putSerializable("billorders", new ArrayList<>(billOrders));
                                            // getBillNo advances the ticket and stores it in
                                            // billno, so each settle attempt uses a new number.
                                            bundle.putString("billno", getBillNo());
                                            bundle.putString("tablename", bean.getName());
                                            startActivityForResult(MainActivity.this, SelloutActivity.class, RESULT, bundle);
                                        }
                                        dismissCustomDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.i("TAG-SETTLE","e:"+e.getMessage());
                                        dismissCustomDialog();
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.i("TAG-SETTLE","onComplete");
                                    }
                                });
            }

            @Override
            public void multiOrder() {
            }

            @Override
            public void singleOrder() {
            }
        };
    }


    /**
     * Long press does nothing on idle tables or outside the normal view. One dialog is reused: its
     * callbacks are replaced with ones bound to this table, and a dialog already showing is not
     * shown again.
     */
    public void onTableLongClick(TableInfoBean bean) {
        // The current page's adapter must exist, the same guard as a normal tap.
        CusFragment tableCusFragment = mFragments.get(select_position);
        if (tableCusFragment.getTableAdapter() == null) {
            ToastUtils.showMessage(this, "桌类型切换过快，请稍后操作11");
            return;
        }
        if (bean.getTableStatus() == 0 || (operateStatue != OperateStatueEnum.NORMAL.getIndex()))
            return;

        TableOperateDetailDialog.TableOperateInterface operateInterface = tableOperateInterface(bean);
        if (tableOperateDetailDialog==null){
            tableOperateDetailDialog = new TableOperateDetailDialog(this, TableOperateDetailDialog.NORMAL, operateInterface);
        }else {
            tableOperateDetailDialog.setInter(operateInterface);
        }
        if (tableOperateDetailDialog.isShowing())return;
        tableOperateDetailDialog.show();
    }


    /**
     * Advances to the next ticket and keeps it in billno; callers use the return value or read the
     * field.
     */
    public String getBillNo() {
        billno = YCYApplication.getInstance().genNextTicket().showTicket;
        return billno;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering before shutting down the pool stops new broadcasts from reaching
        // updateTableUI on a dying activity.
        unRegisterReceivers();
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones; later executorRun calls
            // do nothing until another onCreate creates a pool.
            executor.shutdownNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any result whose resultCode equals 200 is treated as a
        // finished settlement.
        super.onActivityResult(requestCode, resultCode, data);
        //只接受返回码200
        if (resultCode == RESULT) {
            // The settled lines are cleared so no later flow sees them.
            if (billOrders != null) {
                billOrders.clear();
            }
            // The finished master comes back under "saleMasterBean"; with none, nothing is
            // deleted.
            Bundle bundle = data.getExtras();
            SaleMasterBean saleMasterBean = (SaleMasterBean) bundle.getSerializable("saleMasterBean");
            if (saleMasterBean != null) {
                // isMulti true, set by multiSettle, removes the whole union on the executor.
                // Details, practices and third-party orders are cleared per master, then all
                // masters by union id, then pay records of the returned master.
                if (bundle != null && bundle.getBoolean("isMulti", false)) {
                    executorRun(new Runnable() {
                        @Override
                        public void run() {
                            List<SaleMasterBean> unionList = SaleMasterMiniDB.getMasterBeanInSql(saleMasterBean.getUniontableno(), saleMasterBean.getUniontableid());
                            for (SaleMasterBean bean : unionList) {
                                SaleDetailMiniDB.deleteDetailFromDql(bean.getId());
                                SalePracticeMiniDB.deleteFromSqlserverInId(bean.getId());
                                closeOrders(bean);
                            }
                            SaleMasterMiniDB.deleteFromSqlserverInUnionid(saleMasterBean.getUniontableid());
                            AppPayRecordMiniDB.delPayRecordByMasterId(saleMasterBean.getId());
                        }
                    });

                } else {
                    // A single bill is removed in steps: details first, then in the success
                    // callback practices, master and pay records. A failed detail delete stops
                    // there.
                    SaleDetailMiniDB.deleteDetailFromDql(saleMasterBean.getId(), new ResultInterface() {
                        @Override
                        public void success(Object... objects) {
                            SalePracticeMiniDB.deleteFromSqlserverInId(saleMasterBean.getId());
                            SaleMasterMiniDB.deleteFromSqlserverInId(saleMasterBean.getId());
                            // Pay records are removed by mainSelectSaleMasterBean's id, the master
                            // the settle flow stored.
                            AppPayRecordMiniDB.delPayRecordByMasterId(mainSelectSaleMasterBean.getId());
                            closeOrders(saleMasterBean);
                        }

                        @Override
                        public void fail(String errorMsg) {

                        }
                    });
                }
            }
        }
    }


    /**
     * Entry for another screen: loads the table's master on the executor, switches this activity
     * to add mode and finishes the calling screen. The bean itself, not a clone, becomes the
     * selected table.
     */
    public void longAddOrMerge(TableInfoBean bean,BaseActivity context){
        executorRun(new Runnable() {
            @Override
            public void run() {
                mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");

                mainSelectTableInfoBean=bean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChangeTableSuface(OperateStatueEnum.ADD_TABLE.getIndex());
                    }
                });
              context.finish();
            }
        });

    }


    /**
     * Returns without a message when no refresh has filled miniTables yet. Otherwise it loads the
     * union of the table's master, maps each master to tables in miniTables, and opens the split
     * screen from the calling context.
     */
    public void longCutTable( TableInfoBean tableInfoBean,BaseActivity context) {
        if (miniTables.size() == 0) return;
        Observable.create(new ObservableOnSubscribe<List<SaleMasterBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SaleMasterBean>> emitter) throws Exception {

                mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(tableInfoBean.getId() + "");
                List<SaleMasterBean> unionList = SaleMasterMiniDB.getMasterBeanInSql(mainSelectSaleMasterBean.getUniontableno() + "", mainSelectSaleMasterBean.getUniontableid());
                emitter.onNext(unionList);
                emitter.onComplete();
            }
        })
                .map(new Function<List<SaleMasterBean>, ArrayList<TableInfoBean>>() {
                    @Override
                    public ArrayList<TableInfoBean> apply(List<SaleMasterBean> unionList) throws Exception {
                        ArrayList<TableInfoBean> list = new ArrayList<>();
                        // Each union master is matched against every table by id; a master with no
                        // table in miniTables adds nothing.
                        if (unionList.size() > 0) {
                            for (SaleMasterBean bean1 : unionList) {
                                for (TableInfoBean bean2 : miniTables) {
                                    if (bean1.getTableid() == bean2.getId()) {
                                        list.add(bean2);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<TableInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<TableInfoBean> list) {
                        // An empty mapping shows the same "not merged" toast as the dialog paths.
                        if (list.size() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", list);
                            startActivity(context, CutTableActivity.class, bundle);
                        } else {
                            ToastUtils.showMessage(maContext, "非并台不可以拆台！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Entry from another screen. After the role check it loads master and lines on an io thread
     * and emits whether any line exists. On the main thread it refuses held, uncalled lines, opens
     * SelloutActivity from the calling context and finishes that screen.
     */
    public void longSettle(TableInfoBean bean, BaseActivity context){
        if(!CashierCheckUtils.hasCashierRole(CashierRoleEnum.结账)){
            ToastUtils.showMessage(maContext, "您没有结账的权限...");
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter <Boolean> emitter) throws Exception {
                // The shared fields are written on the io thread before onNext reads them on the
                // main thread.
                mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");
                mainSelectTableInfoBean=bean;
                billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, bean);
                emitter.onNext(CollectionUtils.isNotEmpty(billOrders));
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer <Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            // Any held line not yet called blocks settlement; the caller stays
                            // open.
                            for (BillOrder billOrder : billOrders) {
                            if (billOrder.hangdishflag == 1) {
                                if (!(billOrder.calldishflag == 1)) {
                                    // 当有需起菜的菜品，且未做过起菜处理.
                                    ToastUtils.showMessage(maContext, "此桌台有挂起菜品，请先起菜再结算！");
                                    dismissCustomDialog();
                                    return;
                                }
                            }
                        }
                            //检查完了，现在可以跳转结算界面了
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("saleMasterBean", mainSelectSaleMasterBean);
                            bundle.putSerializable("tableInfoBean", mainSelectTableInfoBean);
                            DLLog.w("准备传billOrders4||"+billOrders.size(),"billOrders:"+billOrders.toString());
                            // The loaded list itself is put in the bundle under "billorders", cast
                            // to Serializable.
                            bundle.putSerializable("billorders", (Serializable) billOrders);
                            bundle.putString("billno", getBillNo());
                            bundle.putString("tablename", bean.getName());
                            startActivityForResult(context, SelloutActivity.class, RESULT, bundle);
                            context.finish();
                        }else {
                            ToastUtils.showMessage(maContext, "没有菜品，不需要进行结算");
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }





    /**
     * Settles a merged group: clears billOrders, then on an io thread appends the lines of every
     * master sharing bean's union number and id. If any line exists it opens SelloutActivity with
     * isMulti true, which onActivityResult uses to clear the whole union.
     */
    public void multiSettle(SaleMasterBean bean, TableInfoBean tableInfoBean, BaseActivity context) {
        if(!CashierCheckUtils.hasCashierRole(CashierRoleEnum.结账)){
            ToastUtils.showMessage(maContext, "您没有结账的权限...");
            return;
        }
        if (billOrders != null) {
            billOrders.clear();
        }
        mainSelectSaleMasterBean=bean;
        Observable.create(new ObservableOnSubscribe <Boolean>() {
            @Override
            public void subscribe(ObservableEmitter <Boolean> emitter) throws Exception {
                // Masters are found by union number and id; the inner loop's bean shadows the
                // parameter of the same name.
                List<SaleMasterBean> list = SaleMasterMiniDB.getMasterBeanInSql(bean.uniontableno, bean.uniontableid);
                mainSelectTableInfoBean=tableInfoBean;
                for (SaleMasterBean bean : list) {
                    billOrders.addAll(getHandBillFromSqlServer(bean, mainSelectTableInfoBean));
                }
                // The flag is true when at least one merged bill has a line, so a group with only
                // empty bills shows the "nothing to settle" toast.
                emitter.onNext(CollectionUtils.isNotEmpty(billOrders));
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){

                            for (BillOrder billOrder : billOrders) {
                                if (billOrder.hangdishflag == 1) {
                                    if (!(billOrder.calldishflag == 1)) {
                                        // 当有需起菜的菜品，且未做过起菜处理.
                                        ToastUtils.showMessage(maContext, "此桌台有挂起菜品，请先起菜再结算！");
                                        dismissCustomDialog();
                                        return;
                                    }
                                }
                            }

                            //检查完了，现在可以跳转结算界面了
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("saleMasterBean", mainSelectSaleMasterBean);
                            bundle.putSerializable("tableInfoBean", mainSelectTableInfoBean);
                            DLLog.w("准备传billOrders5||"+billOrders.size(),"billOrders:"+billOrders.toString());
                            bundle.putSerializable("billorders", (Serializable) billOrders);
                            // getBillNo fills the billno field, which is then put in the bundle,
                            // the same number it returns.
                            getBillNo();
                            bundle.putString("billno", billno);
                            bundle.putString("tablename", tableInfoBean.getName());
                            // Marks the result so onActivityResult removes every master in the
                            // union, not just this one.
                            bundle.putBoolean("isMulti", true);
                            startActivityForResult(context, SelloutActivity.class, RESULT, bundle);
                            context.finish();
                        }else {
                            ToastUtils.showMessage(maContext, "没有菜品，不需要进行结算");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Both branches reload billOrders for this table before printing.
     */
    public void longPreprint(TableInfoBean tb, BaseActivity context) {
        executorRun(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the table's master on the executor before any print; a zero amount
                        // prints nothing and shows the toast.
                        mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(tb.getId() + "");

                        mainSelectTableInfoBean=tb;
                        if (mainSelectSaleMasterBean.rramt != 0) {

                            // Machine type 4 prints on a further new thread through
                            // ConnectPCPrintUtil and raises the count on a clone. Other types
                            // print on this executor thread and raise the count on the shared
                            // master.
                            if (YCYApplication.getMachType() == 4) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, mainSelectTableInfoBean);
                                            SaleMasterBean _saleMasterbean = mainSelectSaleMasterBean.objectClone();
                                            TableInfoBean _tableInfoBean =  mainSelectTableInfoBean.objectClone();
                                            ConnectPCPrintUtil.printTicket(MainActivity.this, billOrders,mainSelectTableInfoBean.getId() + "",
                                                    mainSelectTableInfoBean.name, mainSelectTableInfoBean.code,
                                                    0, handler,
                                                    mainSelectSaleMasterBean.billno, mainSelectSaleMasterBean.rramt, mainSelectSaleMasterBean, null, 1, true, false, false, null);
                                            _saleMasterbean.printcount++;
                                            SaleMasterMiniDB.updatePrintSQLServer(_saleMasterbean, new ResultInterface() {
                                                @Override
                                                public void success(Object... objects) {

                                                }

                                                @Override
                                                public void fail(String errorMsg) {

                                                }
                                            });


                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                // Updates amt of the matching table in miniTables so the floor
                                // shows the billed amount without waiting for a refresh.
                                for (TableInfoBean bean : miniTables) {
                                    if (mainSelectSaleMasterBean.getTableid() == bean.getId()) {
                                        bean.amt = mainSelectSaleMasterBean.rramt;
                                    }
                                }
                                billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean, mainSelectTableInfoBean);
                                PrintUtil printUtil = PrintUtil.getInstance(MainActivity.this);
                                printUtil.printTicket(null, mainSelectSaleMasterBean.getBillno(), mainSelectSaleMasterBean.rramt + "", "",
                                        MathUtils.getFormat2(0), MathUtils.getFormat2(0), null, null, null, null, null, billOrders, null, null, null, null, true, PayPathUrl, mainSelectTableInfoBean.getCode(), false, mainSelectTableInfoBean.getName());

                                mainSelectSaleMasterBean.printcount++;
                                SaleMasterMiniDB.updatePrintSQLServer(mainSelectSaleMasterBean, new ResultInterface() {
                                    @Override
                                    public void success(Object... objects) {

                                    }

                                    @Override
                                    public void fail(String errorMsg) {

                                    }
                                });

                            }

                        } else {
                            ToastUtils.showMessage(maContext, "本桌台尚未点菜");
                        }
                    }
                });

    }


    /**
     * Opens the ordering screen for an occupied table: a clone of the table gets the guest count,
     * and the master and its lines are loaded on a new thread. Clones and lines go in the bundle.
     * The progress dialog is dismissed on both outcomes.
     */
    private void toOrderActivity(TableInfoBean bean, boolean isMultiOrder) {
        TableInfoBean _tb = bean.objectClone();
        showCustomDialog("进入点菜中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(_tb.getId() + "");
                // A missing master means the table's bill is gone; the handler turns obj into a
                // toast, and what 7777 and arg1 0 do not change that.
                if (mainSelectSaleMasterBean == null) {
                    Message message = handler.obtainMessage();
                    message.setData(bundle);
                    message.obj = "该桌台已经删除";
                    message.what = 7777;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                    dismissCustomDialog();
                    return;
                }

                // The guest text is taken from the master, e.g. 3 guests gives "3人".
                _tb.personStr = (mainSelectSaleMasterBean.getPersonnum() + "人");
                mainSelectTableInfoBean = _tb;

                TableInfoBean _tableInfoBean = mainSelectTableInfoBean.objectClone();
                SaleMasterBean _saleMastervean = mainSelectSaleMasterBean.objectClone();
                // Lines are loaded from clones, and a fresh ArrayList copy goes into the bundle.
                billOrders = getHandBillFromSqlServer(_saleMastervean, _tableInfoBean);
                DLLog.w("准备传billOrders3||"+billOrders.size(),"billOrders:"+ JSON.toJSONString(billOrders));
                bundle.putSerializable("tableInfoBean", _tableInfoBean);
                bundle.putSerializable("billOrders", new ArrayList<BillOrder>(billOrders));
                bundle.putBoolean("isMultiOrder", isMultiOrder);
                bundle.putSerializable("saleMasterBean", _saleMastervean);
                // A blank bill number is left out of the bundle.
                String billno = _saleMastervean.getBillno();
                if (StringUtils.isNotBlank(billno)) {
                    bundle.putString("billno", billno);
                }
                dismissCustomDialog();
                startActivity(MainActivity.this, OrderDishActivity.class, bundle);
            }
        }).start();
    }

    // 切换桌台的选中状态，返回已选数量
    private int checkSelectNum(  TableInfoBean tableBean, int operateStatueType) {
        // Keyed by table id, so a second tap on the same table removes it: tapping tables 5, 7, 5
        // gives counts 1, 2, 1. Any other mode value changes nothing and returns 0.
        if (operateStatueType==OperateStatueEnum.ADD_TABLE.getIndex()){
            if (addTables.get(tableBean.getId())!=null){
                addTables.remove(tableBean.getId());
            }else {
                addTables.put(tableBean.getId(),tableBean);
            }
            return addTables.size();
        }else if (operateStatueType==OperateStatueEnum.MERGE_TABLE.getIndex()){
            if (mergeTables.get(tableBean.getId())!=null){
                mergeTables.remove(tableBean.getId());
            }else {
                mergeTables.put(tableBean.getId(),tableBean);
            }
            return mergeTables.size();
        }
        return 0;
    }



    /**
     * Selections for add and merge, keyed by table id. The refresh marks their tables with
     * isSelect, and confirm clears them on the UI thread.
     */
    private Map<Long,TableInfoBean> addTables=new HashMap<>();
    private Map<Long,TableInfoBean> mergeTables=new HashMap<>();

    /**
     * what 15 and arg1 200 are set, but the handler only reads obj, so the result is a toast of
     * the message.
     */
    public void sendMessageToHandler(String message) {
        Message _message = handler.obtainMessage();
        _message.obj = message;
        _message.what = 15;
        _message.arg1 = 200;

        if (handler != null) {
            handler.sendMessage(_message);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    long exitTime;


    /**
     * Only raises NewQueryMasterService's static updateflag; the refresh itself arrives later
     * through the broadcast receiver.
     */
    public void updateTableShow() {
        NewQueryMasterService.updateflag = true;
    }


    /**
     * Serves the fragments already built in mFragments instead of creating new ones, so the pager
     * shows the same objects that refreshes update.
     */
    class CusAdapter2 extends FragmentStateAdapter {
        public CusAdapter2( BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public Fragment createFragment(int position) {
            // A null list is replaced by an empty one so createFragment and getItemCount never
            // fail on it.
            if (mFragments == null)
                mFragments = new ArrayList<>();
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            if (mFragments == null)
                mFragments = new ArrayList<>();
            return mFragments.size();
        }

        /**
         * This is the only place besides the field's initial 0 that assigns select_position. The
         * pager also asks ids of the pages it binds beside the shown one, so it takes the shown
         * page, which the refresh and click handlers use to find the current fragment.
         */
        @Override
        public long getItemId(int position) {
            select_position = mViewPager.getCurrentItem();
            return super.getItemId(position);
        }

        @Override
        public boolean containsItem(long itemId) {
            // FragmentStateAdapter's default getItemId returns the position, so ids run from 0 to
            // getItemCount()-1 and containsItem accepts exactly those. With 3 pages, ids 0, 1 and
            // 2 are kept and 3 is not.
            return itemId >= 0 && itemId < getItemCount();
        }

    }

    /**
     * Synchronized, so refreshes from the two pool threads never interleave. It replaces the
     * shared master list and miniTables, copies bill data onto matching tables and counts opened
     * and idle tables. It then filters the tables for the current page by mode and filter, and
     * posts counts and list to the UI thread.
     */
    private synchronized void updateTableStatusAndTableStausNum(List<SaleMasterBean> saleData, List<TableInfoBean> tableData) throws Exception {

            // The shown page is picked by select_position; only that fragment receives a new list.
            CusFragment mCusFragment = mFragments.get(select_position);
            if (mCusFragment != null) {

                if (sqlServerSaleMasterList != null) {
                    sqlServerSaleMasterList.clear();
                }
                // The static list is emptied and refilled so readers elsewhere keep the same
                // object.
                sqlServerSaleMasterList.addAll(saleData);
                // copyTables is the list sent to the fragment; every branch below clears and
                // rebuilds it for the mode.
                CopyOnWriteArrayList<TableInfoBean> copyTables = new CopyOnWriteArrayList<TableInfoBean>(tableData);
                // miniTables keeps the same object that every fragment holds, so the new tables
                // reach all pages without new references.
                miniTables.clear();
                miniTables.addAll(tableData);

                // Each master matching a table counts once: printed bills (printcount > 0) first,
                // then held ones (hangdishflag 1), else plain occupied. Example: 20 tables with 2
                // printed, 1 held and 3 plain bills give 6 opened and 14 idle.
                int hang = 0, occupy = 0, prePrint = 0;

                // Tables times masters are compared by id; a table with two masters is counted
                // twice.
                for (TableInfoBean tableinfobean : tableData) {
                    for (SaleMasterBean masterBean : saleData) {
                        if (tableinfobean.getId() == masterBean.getTableid()) {
                            // The amount, guests, open time and original price are written
                            // onto the table beans passed in. Those same beans were just put into
                            // miniTables.
                            tableinfobean.setAmt(GetNorNum.getNormalAmount(masterBean.getRramt(), 3));
                            tableinfobean.setPersonStr(masterBean.getPersonnum() + "人");
                            tableinfobean.setPerson(masterBean.getPersonnum());
                            tableinfobean.updatetime = masterBean.createtime;
                            tableinfobean.originalPrice = masterBean.amt;//原价
                            if (masterBean.getPrintcount() > 0) {
                                prePrint++;
                            } else if (masterBean.getHangdishflag() == 1) {
                                hang++;
                            } else {
                                occupy++;
                            }
                        }
                    }
                }
                int tableNumAll = tableData.size();//全部台
                int tableNumOpened = prePrint + occupy + hang;//已开台数
                // Idle equals all minus opened, so the three button counts always add up.
                int tableNumLeisure = tableNumAll - hang - prePrint - occupy;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bt_all_table.setText("全部(" + tableNumAll + ")");
                        bt_opened_table.setText("已开台(" + tableNumOpened + ")");
                        bt_leisure_table.setText("未开台(" + tableNumLeisure + ")");
                    }
                });
                if (mCusFragment != null) {
                    // Normal view: with a filter, tables of this page's type, or all types on page
                    // -1, that pass IsCurrentTableStatus. Without a filter, only the type test
                    // applies; on the "all" page every table shows.
                    if (operateStatue == OperateStatueEnum.NORMAL.getIndex()) {
                        if (select_button != -1) {
                            copyTables.clear();
                            for (TableInfoBean table_info : tableData) {
                                if (mCusFragment != null && (table_info.getTypeid() == mCusFragment.getTypeId()||mCusFragment.getTypeId()==-1)  && IsCurrentTableStatus(table_info)) {
                                    copyTables.add(table_info);
                                }
                            }

                        } else if (mCusFragment != null && mCusFragment.getTypeId() != -1) {
                            copyTables.clear();
                            for (TableInfoBean table_info : tableData) {
                                if (table_info.getTypeid() == mCusFragment.getTypeId()) {
                                    copyTables.add(table_info);
                                }
                            }

                        } else {
                            copyTables.clear();
                            copyTables.addAll(tableData);
                        }
                    } else if (operateStatue == OperateStatueEnum.CHANGE_TABLE.getIndex()) {
                        // Move mode offers only idle tables (status 0) as targets, narrowed by
                        // page type the same way as the normal view.
                        if (select_button != -1) {
                            copyTables.clear();
                            for (TableInfoBean table_info : tableData) {
                                if (mCusFragment != null && (table_info.getTypeid() == mCusFragment.getTypeId() || mCusFragment.getTypeId() == -1) && table_info.getTableStatus() == 0) {
                                    copyTables.add(table_info);
                                }
                            }

                        } else if (mCusFragment != null && mCusFragment.getTypeId() != -1) {
                            copyTables.clear();
                            for (TableInfoBean table_info : tableData) {
                                if (table_info.getTypeid() == mCusFragment.getTypeId() && table_info.getTableStatus() == 0) {
                                    copyTables.add(table_info);
                                }
                            }

                        } else {//全部
                            copyTables.clear();
                            for (TableInfoBean table_info : tableData) {
                                if (table_info.getTableStatus() == 0) {
                                    copyTables.add(table_info);
                                }
                            }
                        }
                    } else if (operateStatue == OperateStatueEnum.ADD_TABLE.getIndex() ) {
                        // Add mode lists the idle tables of this page and sets isSelect on those
                        // in addTables; isSelect is never cleared here, so it stays true on that
                        // bean.
                        copyTables.clear();
                        for (TableInfoBean table_info : tableData) {
                            if (mCusFragment != null && (table_info.getTypeid() == mCusFragment.getTypeId() || mCusFragment.getTypeId() == -1) && table_info.tableStatus==0) {
                                if (addTables.get(table_info.getId()) != null) {
                                   table_info.isSelect=true;
                                }
                                copyTables.add(table_info);
                            }
                        }
                    } else if ( operateStatue ==OperateStatueEnum.MERGE_TABLE.getIndex() ) {
                        // Merge mode lists occupied tables not in any union, excluding the table
                        // the merge started from. mainSelectTableInfoBean must therefore be set
                        // before entering merge mode.
                        copyTables.clear();
                        for (TableInfoBean table_info : tableData) {
                            if (mCusFragment != null && (table_info.getTypeid() == mCusFragment.getTypeId() || mCusFragment.getTypeId() == -1) && table_info.tableStatus!=0
                                    && TextUtils.isEmpty(table_info.uniontableno)&& !(mainSelectTableInfoBean.getId().equals(table_info.getId()))) {
                                if (mergeTables.get(table_info.getId()) != null) {
                                    table_info.isSelect=true;
                                }
                                copyTables.add(table_info);
                            }
                        }
                    }else if (operateStatue==OperateStatueEnum.SEARCH.getIndex()){
                        // Search mode sends an empty list; the fragment shows no tables from this
                        // refresh.
                        copyTables.clear();
                    }

                    // The filtered list and the mode go to the fragment on the UI thread, where it
                    // redraws.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCusFragment != null) {
                                mCusFragment.notifyItemChange(copyTables, operateStatue);
                            }
                        }
                    });

                }

            }

    }


    /**
     * 消台或转台
     */
    public void deleteBoiteTable (final TableInfoBean bean, final Activity activity){
        // Runs on the executor: loads the table's master and its details. Details that are absent
        // or all default products (originalflag 1) lead to a clear-table confirm. A bill with
        // other dishes switches to move mode when the cashier may move, otherwise a toast.
        executorRun(new Runnable() {
            @Override
            public void run() {
                SaleMasterBean selectTableBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");

                if (selectTableBean != null) {
                    int masterId = Integer.parseInt(selectTableBean.getId() + "");
                    long tableid = selectTableBean.getTableid();
                    ArrayList<SaleDetailBean> sqlDetails = (ArrayList<SaleDetailBean>) SaleDetailMiniDB.getAllPaymentDetailFromSqlServer(masterId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // An empty detail list leaves this true, so a bill without lines also
                            // takes the clearing path and gets deleted.
                            boolean isAllOriginalFlag = true;
                            for (SaleDetailBean detailBean : sqlDetails) {
                                if (detailBean.getOriginalflag() != 1) {
                                    isAllOriginalFlag = false;
                                    break;
                                }
                            }
                            // Dialogs and toasts use the calling screen when given, otherwise this
                            // activity.
                            Activity _context = activity == null ? maContext : activity;
                            final boolean finalIsAllOriginalFlag = isAllOriginalFlag;

                            if (sqlDetails.size() == 0 ||   isAllOriginalFlag) {
                                // 没有明细或只有茶位费，执行消台
                                BoiteSureDialog dialog = new BoiteSureDialog(_context, "对此台执行消台操作？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
                                    @Override
                                    public void EventsSuccess() {
                                        // Deletion reloads the master on the executor, then
                                        // removes details and, in their success callback, the
                                        // master, pay records and practices. Finally it closes any
                                        // third-party order.
                                        if (finalIsAllOriginalFlag){
                                            if (billOrders != null) {
                                                billOrders.clear();
                                            }
                                            executorRun(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mainSelectSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(bean.getId() + "");
                                                    if(mainSelectSaleMasterBean!=null){
                                                        SaleDetailMiniDB.deleteDetailFromDql(mainSelectSaleMasterBean.getId(), new ResultInterface() {
                                                            @Override
                                                            public void success(Object... objects) {
                                                                SaleMasterMiniDB.deleteFromSqlserverInId(mainSelectSaleMasterBean.getId());
                                                                AppPayRecordMiniDB.delPayRecordByMasterId(mainSelectSaleMasterBean.getId());
                                                                SalePracticeMiniDB.deleteFromSqlserverInId(mainSelectSaleMasterBean.getId());
                                                                closeOrders(mainSelectSaleMasterBean);
                                                            }

                                                            @Override
                                                            public void fail(String errorMsg) {

                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }

                                        // The success toast and the caller's finish run right
                                        // after the deletion task is queued, without waiting for
                                        // it.
                                        Message message = handler.obtainMessage();
                                        message.obj = "消台成功-Success";
                                        message.what = 31;
                                        message.arg1 = 200;
                                        if (handler != null) {
                                            handler.sendMessage(message);
                                        }
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                });
                                dialog.show();

                            } else if (CashierCheckUtils.hasCashierRole(CashierRoleEnum.转台)) {// 已点菜，进入转台
                                // Move mode stores the bill and table as the selection, so the
                                // next table tap in move mode asks where to move them.
                                showChangeTableSuface(OperateStatueEnum.CHANGE_TABLE.getIndex());
                                mainSelectSaleMasterBean = selectTableBean;
                                mainSelectTableInfoBean = bean;
                                if (activity != null) {
                                    activity.finish();
                                }
                            } else {
                                ToastUtils.showMessage(_context , "您没有转台的权限...");
                            }


                        }
                    });

                } else {
                    // A table without a master shows a toast asking for a data exchange; the
                    // handler shows obj regardless of what.
                    Message message = Message.obtain();
                    message.obj = "桌台信息有误！请重新交换数据";
                    handler.sendMessage(message);
                }

            }
        });

    }


    /**
     * Only masters with a non-blank thirdorderid are closed. The call runs on the executor, raises
     * the refresh flag afterwards and only prints exceptions, so a failure leaves the local
     * deletion in place.
     */
    public void closeOrders(SaleMasterBean masterBean){
        final String thirdOrderId=masterBean.thirdorderid;
        if (StringUtils.isNotBlank(thirdOrderId)) {
            executorRun(new Runnable() {
                @Override
                public void run() {
                    try {
                        lepos.closeOrdersLoad(thirdOrderId);
                        updateTableShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
