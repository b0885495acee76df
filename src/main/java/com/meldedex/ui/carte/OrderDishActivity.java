/*
 * Drives the dish-ordering screen. It shows a category list on the left, one dish page per
 * category in fl_content that is created the first time it is shown, and a cart summary that
 * reflects the billOrders list shared with each page. The mode_choice setting splits the flow.
 * Value "1" is a quick-service flow that generates its own ticket number, connects a printer and
 * hands the cart to SelloutActivity. Any other value receives a table, its bill and its already
 * ordered dishes through the launching Intent, then saves the order against that table on a worker
 * thread through saveBoiteBill, prints, updates sold-out quantities and leaves. Categories and
 * sold-out records are read off the main thread, and UpdateShopCart recomputes the bottom bar
 * whenever the cart changes.
 */
package com.meldedex.ui.carte;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.SelectDishBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.OriginalProductBeanHelper;
import com.meldedex.db.PrintLogBeanHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SalePracticeBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.db.WarnProductBeanHelper;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.eventbus.RefreshTableEvent;
import com.meldedex.eventbus.UpdateShopEvent;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.PringFailInter;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.mindb.WarnProductMiniDB;
import com.meldedex.popupwindow.ItemMenuPopupWindow;
import com.meldedex.printer.gprinter.DeviceConnFactoryManager;
import com.meldedex.printer.gprinter.ThreadPool;
import com.meldedex.printer.sunmi.printerhelper.utils.AidlUtil;
import com.meldedex.printer.sunmi.printerhelper.utils.SunmiPrintHelper;
import com.meldedex.ui.carte.adapter.LeftDishCategoryAdapter;
import com.meldedex.ui.carte.fragment.SelectDishFragment;
import com.meldedex.ui.carte.view.ChangePriceNumDialog;
import com.meldedex.ui.carte.view.OrderDishesItemPopupWindow;
import com.meldedex.ui.opentable.dialog.OpenTableDialog;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.CashierCheckUtils;
import com.meldedex.util.CheckClickToFastUtil;
import com.meldedex.util.DLLog;
import com.meldedex.util.GetEraseAmountUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.GetServiceAmountUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.billno.saveBoiteBill;
import com.meldedex.util.printer.ConnectPCPrintUtil;
import com.meldedex.util.printer.PrintUtil;
import com.meldedex.util.printer.XyPrintUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sunmi.payservicelib.SunmiPayService;

/**
 *点菜界面
 */
public class OrderDishActivity extends BaseActivity {
    /**
     * Message code that mHandler turns into a plain toast of msg.obj. The worker threads in
     * saveBoiltBill post it when the cart is empty.
     */
    private static final int OTHERMESSAGE = 521335145;
    /**
     * Bill master passed under the "saleMasterBean" extra in table mode. changeOpenTableNo writes
     * the new person count into it before repricing per-person default items. It is not set in
     * quick mode.
     */
    public SaleMasterBean mainSelectSaleMasterBean;

    @BindView(R.id.left_disCategoryRecyclerView)
    RecyclerView leftDisCategoryRecyclerView;
    @BindView(R.id.selectCategoryTextView)
    TextView selectCategoryTextView;
    @BindView(R.id.shopCartIcon)
    FrameLayout shopCartIcon;
    @BindView(R.id.dishNumIconTextView)
    TextView dishNumIconTextView;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.toSetOrderRelativeLayout)
    RelativeLayout toSetOrderRelativeLayout;
    @BindView(R.id.sureBillButton)
    Button sureBillButton;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.ll_back_table)
    LinearLayout llBackTable;
    /**
     * Hosts every SelectDishFragment. Pages are added here once and then toggled with show/hide,
     * so each page keeps its state while another category is viewed.
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Filled only in table mode. In quick mode UpdateShopCart hides this label and
     * tv_consumer_money.
     */
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_consumer_money)
    TextView tv_consumer_money;
    @BindView(R.id.line)
    View line;
    /**
     * Search bar container. isShowEditTextSearch shows or hides it, and searchDishEditText inside
     * it drives searchDish.
     */
    @BindView(R.id.ll_searchDishEditText)
    LinearLayout llSearchDishEditText;
    @BindView(R.id.searchDishEditText)
    EditText searchDishEditText;
    @BindView(R.id.delSearchImageView)
    ImageView delSearchImageView;
    @BindView(R.id.searchDishImageView)
    ImageView searchDishImageView;
    /**
     * Underlined in initData. In table mode it shows the table name and person count, and a tap
     * opens the person-count dialog when mode_choice is "2".
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.setMenuImageView)
    ImageView setMenuImageView;
    private FragmentManager fragmentManager;
    /**
     * Holds one slot per entry in categorys, at the same index. A slot stays null until
     * setFragment first shows that position.
     */
    private List<SelectDishFragment> fragments;
    /**
     * Set in onCreate. mHandler uses it as the context for its toasts.
     */
    public static OrderDishActivity instance;

    private LeftDishCategoryAdapter left_Adapter;
    public static final int SHOP_CART_REQUEST_CODE = 100;//购物车请求码

    public String billno;
    /**
     * Cart lines. In table mode this is replaced by the Intent's list, which can include lines
     * already saved (sqlflag not 0). onActivityResult refills it in place, while UpdateShop and
     * the ticket-print branches of saveBoiltBill swap in a new list.
     */
    private List<BillOrder> billOrders = new ArrayList<>();//已点菜品
    List<CategoryBean> categorys = new ArrayList<>();//菜品分类
    /**
     * Cleared by clearSelectList.
     */
    List<SelectDishBean> selectList = new ArrayList<>();
    private String updateTime;//上次更新时间
    private String storeid;//店id
    private String parentstoreid;//父店id
    /**
     * Taken from the Intent's "isMultiOrder" flag. When true, saveBoiltBill saves the same cart
     * once for every bill in the merged-table group.
     */
    private boolean isMultiTableOrderDish = false;
    private YCYApplication activity;
    /**
     * Ticket number. getBillNo generates it in quick mode, and table mode takes it from the
     * Intent's "billno". It is passed to SelloutActivity and to the print utilities.
     */
    String billNo = "";
    /**
     * Bill master that saveBoiltBill saves and prints against. Quick mode keeps the empty bean;
     * table mode reads it from the "saleMasterBean" extra. Both modes store the cart's print
     * remark on it.
     */
    private SaleMasterBean selectTableBean = new SaleMasterBean();
    /**
     * Sold-out records loaded together with the categories. They are handed to every page and to
     * the cart screen, and changeAndSaveWarn raises their saleqty after an order.
     */
    private List<WarnProductBean> warnProductBeans = new ArrayList<>();
    private OrderDishesItemPopupWindow popupWindow;
    /**
     * Starts the screen without extras. In table mode initData reads its data from the Intent
     * bundle, so callers in that mode must supply those extras.
     */
    public static void StratOrderDishActivity(Context mContext) {
        Intent intent = new Intent(mContext, OrderDishActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Erase (rounding) rule for this store and its detail, read from system params in initData.
     * GetEraseAmountUtils receives both on every UpdateShopCart.
     */
    private String AmountHandle = "";
    private String AmountHandleDetail = "";
    /**
     * Cached mode_choice. "1" selects the quick-service flow and any other value the table flow.
     * Some methods read the preference again instead of this field.
     */
    private String appModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before initView attaches listeners. EventBus is
        // registered before the data loads, so UpdateShopEvent can reach the screen. initData sets
        // the mode and AmountHandle that UpdateShopCart needs, and getFullDiscount runs before any
        // default-item pricing. UpdateShopCart then shows counts for dishes passed in. A
        // pay-service connection error is only logged, so the screen still opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dish);
        ButterKnife.bind(this);
        instance = this;
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        initView();
        initData();
        getFullDiscount();
        UpdateShopCart();
        try {
            connectPayService();
        } catch (Exception e) {
            LogUtils.e("连接商米机出错" + e.getMessage());
        }
    }

    //查询数据库中的所有的沽清记录，包含沽清商品和沽清属性
    public List<WarnProductBean> getWarnData() {
        // Quick mode reads sold-out rows through WarnProductBeanHelper and other modes through
        // WarnProductMiniDB. getDishCategoryList calls this on an io thread.
        if (SharedPreferencesUtils.getString("mode_choice", "1").equals("1")) {
            return WarnProductBeanHelper.getAllWarnProduct();
        }
        return WarnProductMiniDB.getWarnProductFromSql();
    }

    /**
     * Table being ordered for, taken from the Intent in table mode. It stays null in quick mode,
     * where UpdateShopCart skips the service fee and so never reads it.
     */
    private TableInfoBean tableInfoBean;

    private void initData() {
        tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Store ids and the erase settings are read before either branch, because UpdateShopCart,
        // printing and saving use them in both modes.
        storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        updateTime = (String) SharedPreferencesUtils.get("UPDATETIME", "");
        appModle = (String) SharedPreferencesUtils.get("mode_choice", "1");
        AmountHandle = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "AmountHandle");
        AmountHandleDetail = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "AmountHandleDetail");
        // Table-mode branch. Every value below comes from the launching Intent, so a missing
        // bundle or tableInfoBean stops initialisation here.
        if (!appModle.equals("1")) {
            Bundle bundle = getIntent().getExtras();
            // Replaces the default empty list with the dishes already ordered for this table.
            billOrders = (List<BillOrder>) bundle.getSerializable("billOrders");//已点菜品集合
            tableInfoBean = (TableInfoBean) bundle.getSerializable("tableInfoBean");
            isMultiTableOrderDish = bundle.getBoolean("isMultiOrder", false);
            mainSelectSaleMasterBean = (SaleMasterBean) bundle.getSerializable("saleMasterBean");
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTitle.setText(tableInfoBean.getName() + "(" + tableInfoBean.getPersonStr() + ")");
            llBackTable.setVisibility(View.VISIBLE);//返回桌台
            setMenuImageView.setVisibility(View.GONE);//菜单显示
            billNo = bundle.getString("billno");//主单id
            sureBillButton.setText("发送下单");//结算
            if (!appModle.equals("1")) {
                // Reads the same "saleMasterBean" extra as mainSelectSaleMasterBean.
                // saveBoiltBill, printing and the cart remark use this field.
                selectTableBean = (SaleMasterBean) getIntent().getSerializableExtra("saleMasterBean");
            }
            getDishCategoryList();
        } else {
            // Quick mode needs a fresh ticket number and a connected printer before any order is
            // placed.
            getBillNo();
            //初始化蓝牙打印机
            initPrint();
            tvTitle.setText("点餐");
            sureBillButton.setText("结算");//结算
            llBackTable.setVisibility(View.GONE);//返回桌台
            setMenuImageView.setVisibility(View.VISIBLE);//菜单显示
            //查询类别表是否有数据，若无数据请求更新接口，重新从云平台获取菜品
            if (CategoryBeanHelper.queryAll().size() <= 0) {
                // When no categories are stored locally, a record refresh runs first, and
                // categories load only on its success. On failure nothing is shown and fragments
                // stays null, so setFragment and searchDish do nothing until a later reload.
                YCYApplication.updateRecord(this, new ResultInterface() {
                    @Override
                    public void success(Object... datas) {
                        getDishCategoryList();
                    }

                    @Override
                    public void fail(String errorMsg) {
                    }
                });
            } else {
                getDishCategoryList();
            }
        }
        // Quick mode hides the table menu and shows the search icon. In table mode search is
        // reached through the popup menu's search entry.
        if (appModle.equals("1")) {
            imgMenu.setVisibility(View.GONE);
            searchDishImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index into DeviceConnFactoryManager's manager array used for the Bluetooth printer
     * connection. It is 0 throughout this class.
     */
    private int id = 0;
    private SunmiPayService sunmiPayService;


    /**
     * 初始化打印服务
     */
    private void initPrint() {

        // Each MACH_TYPE value selects a printer path; any unlisted value leaves printing
        // uninitialised.
        String machType = SharedPreferencesUtils.getString("MACH_TYPE", "0");
        // A MACH_TYPE of "6" or "7" needs a stored Bluetooth address, and with a blank address it
        // returns without connecting.
        if ("6".equals(machType)) {
            //星云手持机
            String bluetoothAddr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", "");
            if (StringUtils.isBlank(bluetoothAddr)) {
                return;
            }
            XyPrintUtil printUtil = XyPrintUtil.getInstance(YCYApplication.getInstance());
            // Initialises only when not already connected, so re-entering the screen reuses an
            // open connection.
            if (!printUtil.getConnectState()){
                printUtil.init(bluetoothAddr);
            }
        } else if ("7".equals(machType)) {
            //佳博打印机
            String bluetoothAddr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", "");
            if (StringUtils.isBlank(bluetoothAddr)) {
                return;
            }
            // Closes any port still open in slot id before building a new connection with the same
            // id.
            closeport();
            new DeviceConnFactoryManager.Build()
                /*Set ID is very important for multiple printers, the control will be used between
           多台打印机时，每个连接对象设置ID非常重要，方便之间的控制*/
                .setId(id)
                //设置连接方式
                .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                /*如果设置的是蓝牙连接方式，就需要添加此方法，参数为所要连接打印机的MAC地址
         */
                .setMacAddress(bluetoothAddr)
                /*Build parameters so that the above set to take effect
           调用此方法让以上设置生效
         */
                .build();

            // Opening the port runs as a serial task on the thread pool, off the main thread. The
            // manager is looked up by id inside the task and skipped if that slot is empty.
            ThreadPool.getInstantiation().addSerialTask(new Runnable() {
                @Override
                public void run() {
                    DeviceConnFactoryManager deviceConnFactoryManager
                        = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
                    if (deviceConnFactoryManager != null) {
                        deviceConnFactoryManager.openPort();
                    }
                }
            });

        } else if ("1".equals(machType)) {
            //商米
            AidlUtil.getInstance().connectPrinterService(this);
            // The connection state is logged right after the request is made.
            DLLog.w("商米-连接尝试", "最后连接结果" + AidlUtil.getInstance().isConnect());
        } else if ("2".equals(machType)) {
            //文思灵打印机
            PrintUtil.getInstance(this);

        } else if ("11".equals(machType)) {
            //商米
            SunmiPrintHelper.getInstance().initSunmiPrinterService(this);
            DLLog.w("商米V2-连接尝试", "最后连接结果");
        }

    }

    /**
     * Cancels the reader first, then closes the port and clears mPort so the next openPort starts
     * with no port. It does nothing when slot id or its port is empty.
     */
    private void closeport() {
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null &&
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort != null) {
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader != null) {
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader.cancel();
            }
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort = null;
        }
    }

    /**
     * 监听判断
     */
    private void initView() {
        //设置分类列表布局
        leftDisCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty categorys list. getDishCategoryList later hands it the
        // loaded list through notifyData.
        left_Adapter = new LeftDishCategoryAdapter(categorys, this);
        leftDisCategoryRecyclerView.setAdapter(left_Adapter);
        //点击分类，切换到对应的点菜页
        left_Adapter.setonItemClickListener(new LeftDishCategoryAdapter.clickBtnInterface() {
            @Override
            public void clickCategroyBtn(CategoryBean categoryBean,int position) {
                // A click updates the category label and switches pages by list position. The id
                // is passed only for creating the page the first time, and id 0 is the added "all
                // categories" entry.
                if (categoryBean != null) {
                    selectCategoryTextView.setText(categoryBean.getName());
                    setFragment(categoryBean.getId()+"",position);
                }
            }
        });
        searchDishEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty text is ignored here. Clearing a search goes through
                    // delSearchImageView, which calls searchDish with an empty key itself.
                    if (StringUtils.isNotEmpty(s.toString())) {//判断是否为空
                        searchDish(s.toString());//搜菜
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取菜品分类
     */
    private void getDishCategoryList() {
        // Sold-out rows are loaded first and stored in warnProductBeans inside map, then
        // categories are queried. Both steps run on the io scheduler and the result arrives on the
        // main thread. bindUntilEvent drops the result if the activity has been destroyed.
        Observable.create((ObservableEmitter<List<WarnProductBean>> emitter) -> {
            emitter.onNext(getWarnData());//查询沽清
            emitter.onComplete();
        })
            .map(new Function<List<WarnProductBean>, List<CategoryBean>>() {
                @Override
                public List<CategoryBean> apply(List<WarnProductBean> warnProductBean) throws Exception {

                    warnProductBeans = warnProductBean;
                    //去数据库中查询所有的数据
                    return CategoryBeanHelper.queryAll();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<List<CategoryBean>>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new YunObserver<List<CategoryBean>>() {
                //显示数据
                @Override
                public void onSuccess(List<CategoryBean> response) {
                    // An empty category table only shows a toast and leaves the existing list and
                    // pages as they are.
                    if (response.size() > 0) {
                        // An "all categories" entry with id 0, marked selected, is put first.
                        // setFragment("0",0), searchDish and onActivityResult rely on index 0
                        // being this page. With three stored categories the list has four entries
                        // and four page slots.
                        categorys = new ArrayList<>();
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setName("全部分类");
                        categoryBean.setId(Long.parseLong("0"));
                        categoryBean.setSelect(true);
                        categorys.add(categoryBean);
                        categorys.addAll(response);
                        left_Adapter.notifyData(categorys);
                        LogUtils.e("获取菜品分类的数量：" + categorys.size());

                        selectCategoryTextView.setText("全部分类");//设置当前分类名称

                        // There is one null placeholder per category. Pages are created only when
                        // first shown. Pages of an earlier load are removed first.
                        if (fragments != null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            for (SelectDishFragment fg : fragments) {
                                if (fg != null) {
                                    transaction.remove(fg);
                                }
                            }
                            // commitAllowingStateLoss lets the removal go ahead even when the
                            // activity state has already been saved, for example when the load
                            // finishes after the screen went to the background.
                            transaction.commitAllowingStateLoss();
                        }
                        fragments = new ArrayList<>();
                        for (CategoryBean categoryBean1 : categorys) {
                            fragments.add(null);
                        }
                        // Shows the all-dishes page, which setFragment creates because every slot
                        // was just reset to null.
                        setFragment("0",0);
                    } else {
                        ToastUtils.showMessage(OrderDishActivity.this, "未获取到菜品分类");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showMessage(OrderDishActivity.this, "获取菜品分类失败");
                }
            });
    }


    @OnClick({R.id.ll_back_table, R.id.img_menu, R.id.sureBillButton, R.id.shopCartIcon,
        R.id.searchDishImageView, R.id.delSearchImageView, R.id.setMenuImageView, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回桌台 point
            case R.id.ll_back_table:
                finishToTableNo();
                break;
            //桌台操作菜单
            case R.id.img_menu:
                // Toggles the table menu. An existing popup that is showing is dismissed,
                // otherwise a new one is built each time.
                if (popupWindow == null) {
                    itemDishPopupWindow();
                } else {
                    if (popupWindow.isShow()) {
                        popupWindow.dismiss();
                    } else {
                        itemDishPopupWindow();
                    }
                }
                break;

            //主页面下单
            case R.id.sureBillButton:
                //判断是否快速点击了
                if (!CheckClickToFastUtil.isClickFast(sureBillButton, 2000)) {
                    // isClickFast with 2000 ms blocks a second submission. placeTheOrder also
                    // disables the button until its flow ends.
                    placeTheOrder();
                }
                break;
            //点击购物车
            case R.id.shopCartIcon:
                //进入详情点餐菜品后才能进入购物车
                if(billOrders.size()>0){
                    // Hands the cart, table and sold-out list to the cart screen. Edits or an
                    // order request come back through onActivityResult with
                    // SHOP_CART_REQUEST_CODE.
                    ShopCartActivity.startShopCartActivityResult(this, SHOP_CART_REQUEST_CODE, billOrders,tableInfoBean,warnProductBeans);
                } else{
                    showToastMsg(this, "请先点菜");
                }
                break;
            case R.id.searchDishImageView:
                //打开搜索框
                isShowEditTextSearch(1);
                break;
            case R.id.delSearchImageView:
                //关闭搜索框
                isShowEditTextSearch(2);
                // Clearing the text fires onTextChanged with empty text, which is ignored.
                // searchDish("") therefore resets the all-dishes page explicitly.
                searchDishEditText.setText("");//清空板框输入的内容
                //点击搜索
                searchDish("");//这里查菜的数据
                break;

            case R.id.tv_title:
                // changeOpenTableNo acts only when mode_choice is "2".
                changeOpenTableNo();
                break;
            case R.id.setMenuImageView:
                itemPopupWindow();
                break;
        }
    }
    /**
     * 返回桌台号
     */
    private void finishToTableNo() {
        // The screen closes only when the dialog is confirmed. The cart is not saved on this path.
        new BoiteSureDialog(
            mContext,
            getString(R.string.back_to_table),
            2, "确定",
            new BoiteSureDialog.EventsCallBack() {
                @Override
                public void EventsSuccess() {
                    finish();
                }
            }).show();
    }
    private void changeOpenTableNo() {
        // Only mode "2" allows changing the person count. On confirm, the count from params[0]
        // updates the title, the table and mainSelectSaleMasterBean. AddOriginalProduct then
        // reprices per-person default items and saves them, and failures show a toast.
        if ("2".equals(SharedPreferencesUtils.getString("mode_choice", "1"))) {
            new OpenTableDialog(this, tableInfoBean, new IDialogListener() {
                @Override
                public void onSelect(Context ctx, IDialogEvent event, final Object... params) {
                    if (event == IDialogEvent.SURE) {
                        final int personNum = (int) params[0];
                        // The title, table and bill updates are posted to the main thread.
                        OrderDishActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvTitle.setText(tableInfoBean.getName() + "(" + personNum + "人)");//在标题显示修改人数后的信息
                                tableInfoBean.setPerson(personNum);
                                tableInfoBean.setPersonStr(personNum + "人");

                                mainSelectSaleMasterBean.setPersonnum(personNum);
                                AddOriginalProduct(mainSelectSaleMasterBean, tableInfoBean, new ResultInterface() {
                                    @Override
                                    public void fail(String errorMsg) {
                                        showToastMsg(getBaseContext(), errorMsg);
                                    }

                                    @Override
                                    public void success(Object... datas) {

                                    }
                                });

                            }
                        });
                    }
                }
            }).show();
        }
    }

    /**
     * Whole-bill discount switch and percentage, taken from system params. Only "1" turns the
     * discount on, and fullDisPercent is then parsed as a percent in AddOriginalProduct.
     */
    private String fullDiscount = "";
    private String fullDisPercent = "";

    //全单折扣方法
    private void getFullDiscount() {
        // Each value comes from the parameter's name field, and a parameter that is missing leaves
        // the empty default.
        SysParamsBean dtoByName_fullDiscount = SysParamsBeanHelper.getParamsValues("FullDiscount");
        SysParamsBean dtoByName_fullDisPercent = SysParamsBeanHelper.getParamsValues("FullDisPercent");
        if (dtoByName_fullDiscount != null) {
            fullDiscount = dtoByName_fullDiscount.getName();
        }

        if (dtoByName_fullDisPercent != null) {
            fullDisPercent = dtoByName_fullDisPercent.getName();
        }
        if (StringUtils.isNotBlank(fullDiscount)) {
            if ("1".equals(fullDiscount)) {
                if (StringUtils.isNotBlank(fullDisPercent)) {

                }
            }
        } else {
            // A blank or missing switch becomes "0", so later checks treat the discount as off.
            fullDiscount = "0";
        }
    }

    //添加初始数据
    private void AddOriginalProduct(SaleMasterBean temp_SaleMasterBean, TableInfoBean selectTableInfo, ResultInterface resultInter) {
        List<OriginalProductBean> dtoList = OriginalProductBeanHelper.getAllOriginalProduct();//从数据库查询所有的初始数据
        List<BillOrder> saleDetailList = new ArrayList<>();//创建订单集合
        for (OriginalProductBean originalProductBean : dtoList) {
            // Only default items whose table type matches the selected table apply. A null table
            // skips all of them, and only the cart refresh and the save with an empty list remain.
            if (selectTableInfo != null && selectTableInfo.getTypeid() == originalProductBean.getTabletypeid()) {
                GoodsBean goodsBeanTemp = null;
                goodsBeanTemp = GoodsDaoHelper.getDishInfo("" + originalProductBean.getProductid());
                for (BillOrder temp_billorder : billOrders) {
                    // A default item is matched to cart lines with the same goods id, and only
                    // lines with originalflag 1 are repriced.
                    if (temp_billorder.goods.getId().equals(goodsBeanTemp.getId())) {
                        if (temp_billorder.originalflag == 1) {
                            // The source price is reset to the goods' base price before any spec
                            // price applies.
                            temp_billorder.getGoods().setSourprice(goodsBeanTemp.price1);
                            // A non-zero specid switches price1 and sourprice to the first
                            // matching spec's price1. If reading that price fails, both become 0.
                            if (originalProductBean.getSpecid() != 0) {
                                List<GoodSpecInfoBean> goodSpecInfoBeanList = GoodSpecInfoBeanHelper.getGoodSpecList("" + originalProductBean.getProductid(), "" + originalProductBean.getSpecid());

                                if (goodSpecInfoBeanList.size() != 0) {
                                    double price1 = 0;
                                    try {
                                        price1 = goodSpecInfoBeanList.get(0).price1;
                                    } catch (Exception ex) {

                                    }

                                    temp_billorder.getGoods().setPrice1(price1);//设置规格后的价格
                                    temp_billorder.getGoods().setSourprice(price1);
                                }
                            }
                            temp_billorder.goods.setSpecid(originalProductBean.specid);

                            if (originalProductBean.getAccmethod() == 1) {
                                // With accmethod 1 the quantity is persons times qty. For example,
                                // 4 persons and qty 2 give num 8.
                                temp_billorder.setNum(temp_SaleMasterBean.getPersonnum() * originalProductBean.getQty());
                                // A gift line (presentflag 1) records price1 × num as
                                // presentAmount, and its totalprice is not set here.
                                if (originalProductBean.getPresentflag() == 1) {
                                    temp_billorder.setPresentflag(1);
                                    if (temp_billorder.getGoods() != null) {
                                        temp_billorder.setPresentAmount(temp_billorder.getGoods().getPrice1() * temp_billorder.getNum());
                                    } else {
                                        temp_billorder.setPresentAmount(0);
                                    }
                                } else {
                                    double total = CalcUtils.multiply(temp_billorder.getNum(), temp_billorder.getGoods().getPrice1());
                                    //非销赠商品才可以折扣
                                    if (temp_billorder.goods.getDscflag() == 1) {
                                        if (StringUtils.isNotBlank(fullDiscount)) {
                                            if ("1".equals(fullDiscount)) {
                                                // Example: fullDisPercent "90" and total 80 give a
                                                // factor of 0.9, totalprice 72, discountNum 90 and
                                                // disAmount 8.
                                                double discount = Double.parseDouble(fullDisPercent);
                                                double discount1 = CalcUtils.divide(discount, 100.00);
                                                temp_billorder.setTotalprice(CalcUtils.multiply(total, discount1));
                                                temp_billorder.setDiscountNum(discount);
                                                temp_billorder.setDisAmount(CalcUtils.sub(total, temp_billorder.getTotalprice()));
                                            } else {
                                                if (temp_billorder.getGoods() != null) {
                                                    temp_billorder.setTotalprice(total);
                                                }
                                            }
                                        } else {
                                            temp_billorder.setTotalprice(total);
                                        }
                                    } else {
                                        if (temp_billorder.getGoods() != null) {
                                            temp_billorder.setTotalprice(total);
                                        }
                                    }
                                }
                                // Only accmethod 1 lines are collected for saving.
                                saleDetailList.add(temp_billorder.objectClone());
                            } else {
                                temp_billorder.setNum(originalProductBean.qty);
                                // Any default item whose accmethod is not 1 sets the quantity to
                                // qty and is not added to saleDetailList.
                                continue;
                            }
                        }
                    }
                }
            }
        }


        // The cart view refreshes first. The collected lines and their sum are then saved against
        // the bill's number, and resultInter receives the outcome.
        UpdateShopCart();
        saveBoiteBill savetable = new saveBoiteBill(this, this);
        savetable.saveDataOrignal(temp_SaleMasterBean, temp_SaleMasterBean.getBillno(), selectTableInfo, reTotal(saleDetailList), 0, 1, saleDetailList, resultInter);
    }

    //计算传入菜品的合计金额
    private double reTotal(List<BillOrder> washBillOrders) {
        // Sums only the lines' totalprice, without package details, unlike reTotal(). A null list
        // gives 0.
        double total = new Double(0);
        if (washBillOrders != null) {
            for (int i = 0; i < washBillOrders.size(); i++) {
                BillOrder order = washBillOrders.get(i);
                total = CalcUtils.add(total, order.getTotalprice());
            }
        }
        return total;
    }

    private void itemPopupWindow() {
        ItemMenuPopupWindow itemMenuPopupWindow = new ItemMenuPopupWindow(mContext, setMenuImageView, this);
        itemMenuPopupWindow.ItemPopupWindow();
    }

    //显示分类对应的点菜页
    private void setFragment(String category, int position) {
        // Does nothing until fragments is built or when position is out of range. Every created
        // page is hidden, then the page at position is created or shown. Either way it receives
        // the current billOrders and sold-out list, so it reflects cart changes made elsewhere.
        if (fragments != null && fragments.size() > position) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction, position);//隐藏Fragment
            SelectDishFragment fg = fragments.get(position);//点菜页面
            if (fg == null) {
                //如果的fragment为空
                fg = SelectDishFragment.getInstance(category, warnProductBeans);//传递了分类和沽清数据
                transaction.add(R.id.fl_content, fg);
                // Swaps the null placeholder for the new page so indexes stay aligned with
                // categorys.
                fragments.remove(position);
                fragments.add(position, fg);
                //将数据传递给它
                fg.setAllList(billOrders, warnProductBeans, true);
            } else {
                //如果的fragment不为空，显示出来
                transaction.show(fg);
                fg.setAllList(billOrders, warnProductBeans, true);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hides every created page, including the one about to be shown. setFragment shows it again in
     * the same transaction.
     */
    private void hideFragments(FragmentTransaction transaction, int position) {
        for (int i = 0; i < fragments.size(); i++) {
            SelectDishFragment fg = fragments.get(i);
            if (fg != null) {
                transaction.hide(fg);
            }
        }
    }

    //购物车清空后重置的数据显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateShop(UpdateShopEvent msg) {
        // Another screen posts this event on the main thread when the cart is cleared or replaced.
        // The given list replaces billOrders, and the search text is cleared, which the text
        // watcher ignores.
        if (msg != null) {
            billOrders = msg.billOrders;
            //真正更新购物车的方法
            UpdateShopCart();
            searchDishEditText.setText("");
        } else {
            billOrders = null;
            //真正更新购物车的方法
            UpdateShopCart();

        }
    }

    //该方法也是一样，用于更新货品沽清记录
    private List<WarnProductBean> returnSaleWarnProductBean(List<BillOrder> billOrders, List<WarnProductBean> warnProductBeans) {
        // Builds a new list from objectClone of each sold-out record, with saleqty raised by the
        // quantity of every cart line for the same product id. For example, saleqty 3 and lines of
        // 2 and 1 give 6. Nothing is saved.
        List<WarnProductBean> warnProductBeans_1 = new ArrayList<>();
        for (WarnProductBean warnProductBean : warnProductBeans) {
            WarnProductBean warnProductBean_1 = warnProductBean.objectClone();
            Double saleqty = warnProductBean_1.getSaleqty();
            saleqty = new Double(saleqty);
            for (BillOrder billOrder : billOrders) {
                if (billOrder.getGoods().getId().longValue() == warnProductBean_1.getProductid()) {
                    saleqty = CalcUtils.add(saleqty, billOrder.getNum());
                }
            }
            warnProductBean_1.setSaleqty(saleqty);
            warnProductBeans_1.add(warnProductBean_1);
        }
        return warnProductBeans_1;
    }

    //更新购物车的数据，就是更新显示的信息
    public void UpdateShopCart() {

        // Recomputes the bottom bar from billOrders: the count badge, the sum of line and package
        // totals, the erase amount from the AmountHandle rules and, in table mode, the service
        // fee. The total shown is sum minus erase plus fee. For example, 100.5 with erase 0.5 and
        // fee 10 gives consumption 100 and total 110.
        showNumberTextView();
        double rramTprice = reTotal();
        double deleteTheze = GetEraseAmountUtils.getAmount(AmountHandle, AmountHandleDetail, rramTprice);
        // A zero sum shows zeroes and does not touch handleAmount.
        if (rramTprice == 0) {
            totalTextView.setText("合:￥0.00");
            tv_service_money.setText("服务费:￥0.00");
            tv_consumer_money.setText("消费:￥0.00");
        } else {
            // The erase amount is stored on the first line only. A non-zero sum means billOrders
            // has at least one line.
            billOrders.get(0).handleAmount = deleteTheze;
            double actualConsumptionAmount = CalcUtils.sub3(rramTprice, deleteTheze);//实际消费
            double tableServiceMoney = new Double(0);
            //商云
            if (SharedPreferencesUtils.getString("mode_choice", "1").equals("1")) {
                tv_service_money.setVisibility(View.GONE);
                tv_consumer_money.setVisibility(View.GONE);
            } else {
                //平板
                tableServiceMoney = GetServiceAmountUtils.calcTableServiceMoney(tableInfoBean, reOldTotal());
                tv_service_money.setText("服务费:￥" + MathUtils.df_2bit.format(tableServiceMoney));
                tv_consumer_money.setText("消费:￥" + MathUtils.df_3bit.format(actualConsumptionAmount));
            }

            actualConsumptionAmount = CalcUtils.add3(actualConsumptionAmount, tableServiceMoney);
            // The total is concatenated without formatting, unlike the fee and consumption labels.
            totalTextView.setText("合:￥" + actualConsumptionAmount);
        }
    }


    /**
     * 设置显示搜索框关闭搜索框
     *
     * @param i
     */
    private void isShowEditTextSearch(int i) {
        // 1 shows the search bar, 2 hides it, and other values change nothing.
        if (i == 1) {
            llSearchDishEditText.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            llSearchDishEditText.setVisibility(View.GONE);
        }
    }


    private void searchDish(String keyString) {
        // Search always runs on the all-dishes page. The code highlights index 0, shows that page
        // (creating it if needed), then passes the key. An empty key restores the full list.
        left_Adapter.setCurrentClickPosition(0);
        setFragment("0", 0);
        if (fragments != null && fragments.size()>0) {
            SelectDishFragment fg = fragments.get(0);//点菜页面
            if (fg != null) {
                fg.notifySearchKey(keyString);
            }
        }

    }

    //开始进入SellOutActivity 类
    private void startSell(String tableno) {
        // Bundles the ticket number, a TableInfoBean built only from the entered number (null when
        // no number is asked for), the cart and goodsList, then opens SelloutActivity. The button
        // is re-enabled at once because settlement continues there.
        Bundle bundle = new Bundle();
        bundle.putString("billno", billNo);//点菜后获取的账单号
        TableInfoBean placeTableInfo = new TableInfoBean();
        placeTableInfo.setCode(tableno);
        placeTableInfo.setName(tableno);
        bundle.putSerializable("tableInfoBean", placeTableInfo);//传送桌台信息
        DLLog.w("准备传billOrders6||" + billOrders.size(), "billOrders:" + billOrders.toString());
        bundle.putSerializable("billorders", (Serializable) billOrders);
        bundle.putSerializable("goodsList", (Serializable) goodsList);

        startActivity(mContext, SelloutActivity.class, bundle);
        sureBillButton.setEnabled(true);
    }

    //点击下单，快餐模式进入结算，桌台模式保存已点菜品
    private void placeTheOrder() {
        // Disables the button and rebuilds goodsList from the cart before the mode decides between
        // settlement and saving.
        sureBillButton.setEnabled(false);
        goodsList.clear();
        for (BillOrder order : billOrders) {
            goodsList.add(order.goods);
        }
        if (appModle.equals("1")) {
            // Quick mode needs the cashier checkout role. Without it a toast is shown.
            if (CashierCheckUtils.hasCashierRole(CashierRoleEnum.结账)) {
                // An empty cart shows the settlement tip and re-enables the button.
                if (goodsList.size() == 0) {
                    showToastMsg(mContext, getString(R.string.settlementTips));
                    sureBillButton.setEnabled(true);
                    return;
                }
                // A one-element array lets the dialog callback store the entered number.
                String[] tableno_Quick = new String[1];
                // When QUICK_INPUT_TABLENO is "1", a number is asked for before settlement.
                // Cancelling re-enables the button.
                if ("1".equals(SharedPreferencesUtils.getString("QUICK_INPUT_TABLENO", "0"))) {
                    try {
                        new ChangePriceNumDialog(this, 5, "请输入牌号", false, new IDialogListener() {
                            @Override
                            public void onSelect(Context ctx, com.meldedex.common.enumdata.IDialogEvent event, Object... datas) {
                                if (event == com.meldedex.common.enumdata.IDialogEvent.SURE) {
                                    tableno_Quick[0] = datas[0] + "";
                                    startSell(tableno_Quick[0]);
                                } else {
                                    sureBillButton.setEnabled(true);
                                }
                            }
                        }).show();
                    } catch (RuntimeException ex) {
                        // A RuntimeException whose message is "OK" is let through and leaves the
                        // flow to the dialog. Any other exception re-enables the button.
                        if (!"OK".equals(ex.getMessage())) {
                            sureBillButton.setEnabled(true);
                            return;
                        }
                    }
                } else {
                    startSell(tableno_Quick[0]);
                }
            } else {
                showToastMsg(mContext, "您没有结账的权限...");
            }
        } else {
            //无论挂起都需要保存数据
            if (isHangOrder){
                if ("1".equals(SharedPreferencesUtils.getString("HANG_PRINT_COOK", "0"))) {
                    saveBoiltBill(1, true);
                } else {
                    saveBoiltBill(1, false);
                }
            }else{
                saveBoiltBill(0, true);
            }
            // Once the save thread has started, this table's local bill with status "1" is deleted
            // by id from the master, detail and practice tables.
            if (tableInfoBean != null) {
                int tableid = Integer.parseInt("" + tableInfoBean.getId());
                String tableno = tableInfoBean.getCode();
                SaleMasterBean saleMasterBean = SaleMasterBeanHelper.getTableBillOrder(parentstoreid, tableid + "", tableno, "1");
                if (saleMasterBean != null) {
                    int billId = Integer.parseInt("" + saleMasterBean.getId());
                    if (billId > 0) {
                        SaleMasterBeanHelper.deleteOneId(billId + "");
                        SaleDetailBeanHelper.deleteOneMasterId(billId + "");
                        SalePracticeBeanHelper.deleteOneMasterId(billId + "");
                    }
                }
            }
        }
    }

    /**
     * Set from the cart screen's RESULT_ISHANGORDER in onActivityResult. It keeps its value for
     * later orders placed from this screen.
     */
    private boolean isHangOrder = false;//选择挂起
    /**
     * @param other 挂起标志 0=非挂起  1=挂起
     * @param isPrintTag 是否打印厨打
     */
    public void saveBoiltBill(int other, boolean isPrintTag) {

        saveBoiteBill savetable = new saveBoiteBill(this, this);
        // Dialog text and hangdishflag follow the flags. other 1 hangs the order with flag 1.
        // other 0 with printing places it, and other 0 without printing is a supplementary order,
        // both with flag 0.
        if (other == 1) {
            //挂单中
            showCustomDialog("挂单中...");
            selectTableBean.setHangdishflag(1);
        } else if (other == 0 && isPrintTag) {
            //落单中
            showCustomDialog("落单中...");
            selectTableBean.setHangdishflag(0);
        } else {
            //补单中
            showCustomDialog("补单中...");
            selectTableBean.setHangdishflag(0);
        }
        // Takes the person count from tableInfoBean, so only the table flow can call this method.
        selectTableBean.setPersonnum(tableInfoBean.getPerson());

        if (isMultiTableOrderDish) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (selectTableBean == null) {
                        return;
                    }
                    DLLog.w("并台多台后下单billordder数量：" + billOrders.size(), "billOrders:" + billOrders.toString());
                    // An empty cart posts OTHERMESSAGE to show a toast, closes the progress dialog
                    // and re-enables the button on the main thread.
                    if(billOrders==null||billOrders.size()==0){
                        Message message2 = mHandler.obtainMessage();
                        message2.obj = "请先选择菜品";
                        message2.what = OTHERMESSAGE;
                        message2.arg1 = 12315;
                        if (mHandler != null) {
                            mHandler.sendMessage(message2);
                        }
                        dismissCustomDialog();
                        OrderDishActivity.this.runOnUiThread(() -> sureBillButton.setEnabled(true));
                        return;
                    }

                    // Reads every bill of the merged group by union table number and id. Each bill
                    // gets a service fee from its own table, and the same total and billOrders are
                    // saved against it.
                    List<SaleMasterBean> saleMasterBeans = SaleMasterMiniDB.getMasterBeanInSql(selectTableBean.getUniontableno(), selectTableBean.getUniontableid());
                    for (int i = 0; i < saleMasterBeans.size(); i++) {
                        SaleMasterBean saleMasterBean_1 = saleMasterBeans.get(i).objectClone();
                        TableInfoBean currentTableBean = TableInfoBeanHelper.getTableInfoBean(saleMasterBean_1.getTableid() + "");
                        double tableServiceMoney = GetServiceAmountUtils.calcTableServiceMoney(currentTableBean, reOldTotal());
                        saleMasterBean_1.setServiceamt(tableServiceMoney);
                        // The index is captured so that only the callback for the last bill stores
                        // sold-out quantities, prints the ticket and finishes.
                        int finalI = i;
                        savetable.saveDataV2(saleMasterBean_1, saleMasterBeans.get(i).getBillno(), currentTableBean, reTotal(), other, 0, billOrders, new ResultInterface() {
                            @Override
                            public void success(Object... datas) {
                                SaleMasterBean currentBean = (SaleMasterBean) datas[0];
                                List saleDetailList = (List) datas[2];
                                int printHangStatus = currentBean.hangdishflag;
                                int tableId = currentBean.getTableid();
                                if (isPrintTag) {
                                    // Table details come from the saved bill's table id. When the
                                    // table is not found, nulls are passed to the label print.
                                    TableInfoBean printTableBean = TableInfoBeanHelper.getTableInfoBean(tableId + "");
                                    ConnectPCPrintUtil.printTagV1(OrderDishActivity.this
                                            , printTableBean != null ? Integer.parseInt("" + printTableBean.getId()) : null
                                            ,  printTableBean != null ? printTableBean.getName() : null
                                            ,  printTableBean != null ? printTableBean.getCode(): null
                                        , printHangStatus, mHandler, storeid, parentstoreid, billNo, reTotal(), currentBean, saleDetailList);
                                }
                                SaleMasterBean temp_saleMasterBean = currentBean.objectClone();
                                //落单已点菜品
                                ArrayList<BillOrder> saleDetailsList = new ArrayList<>();
                                for (BillOrder billOrder : billOrders) {
                                    // Lines with sqlflag 0 are the newly ordered ones.
                                    if (billOrder.getSqlflag() == 0) {
                                        saleDetailsList.add(billOrder);
                                    }
                                }
                                if (isMultiTableOrderDish) {
                                    List<SaleMasterBean> saleMasterBeansTemp = SaleMasterMiniDB.getMasterBeanInSql(temp_saleMasterBean.getUniontableno(), temp_saleMasterBean.getUniontableid());
                                    // With more than two bills, the new lines are appended once
                                    // per extra bill. For example, 3 bills and 2 new lines give 2
                                    // + 2×2 = 6 lines.
                                    if (saleMasterBeansTemp.size() > 2) {
                                        ArrayList<BillOrder> baseDetailsList = new ArrayList<>(saleDetailsList);
                                        for (int i = 0; i < saleMasterBeansTemp.size() - 1; i++) {
                                            saleDetailsList.addAll(baseDetailsList);
                                        }
                                    }
                                }
                                if (finalI == saleMasterBeans.size() - 1) {
                                    changeAndSaveWarn(billOrders);//存储沽清
                                    showToastMsg(mContext, "成功");
                                    if (other == 0) {
                                        //直接下单可以打印小票
                                        if ("1".equals(SharedPreferencesUtils.getString("PRINT_TABLE_TICKET", "0"))) {
                                            // billOrders is narrowed to the lines still to be
                                            // printed, so reTotal and the bill amount count only
                                            // those lines.
                                            billOrders = getTableOrder();
                                            currentBean.setRramt(reTotal());
                                            PrintUtil.getInstance(OrderDishActivity.this).printTicket(null,
                                                temp_saleMasterBean.getBillno(), currentBean.getRramt() + "",
                                                "", MathUtils.getFormat2(0), MathUtils.getFormat2(0),
                                                null, null, null, null, null, saleDetailsList,
                                                null, null, null, null, false, "",
                                                tableInfoBean.getCode(),true);
                                        }
                                    }
                                    finish();
                                }
                            // Runs after every bill's success, not only the last. It posts
                            // RefreshTableEvent so the table screen reloads, then leaves through
                            // super.onBackPressed, which skips this class's confirmation dialog.
                            OrderDishActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new RefreshTableEvent());
                                    OrderDishActivity.super.onBackPressed();
                                    LogUtils.v("++++++++++++走到结束activity这来+++++++++++");
                                }
                            });
                            }

                            @Override
                            public void fail(String errorMsg) {
                                showToastMsg(mContext, errorMsg);
                                LogUtils.v("--存储数据失败--");
                            }
                        });
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (selectTableBean == null) {
                        return;
                    }
                    // The hang flag is read from selectTableBean, and the label print passes it
                    // on.
                    int printHangStatus = selectTableBean.getHangdishflag();
                    SaleMasterBean saleMasterBean_1 = selectTableBean.objectClone();
                    TableInfoBean currentTableBean = TableInfoBeanHelper.getTableInfoBean(selectTableBean.getTableid() + "");
                    // The service fee is set on the objectClone result, using the original-price
                    // total of the cart.
                    double tableServiceMoney = GetServiceAmountUtils.calcTableServiceMoney(currentTableBean, reOldTotal());
                    saleMasterBean_1.setServiceamt(tableServiceMoney);
                    if(billOrders==null||billOrders.size()==0){
                        Message message2 = mHandler.obtainMessage();
                        message2.obj = "请先选择菜品";
                        message2.what = OTHERMESSAGE;
                        message2.arg1 = 12315;
                        if (mHandler != null) {
                            mHandler.sendMessage(message2);
                        }
                        dismissCustomDialog();
                        OrderDishActivity.this.runOnUiThread(() -> sureBillButton.setEnabled(true));
                        return;
                    }
                    // Saves against this table's bill number. datas[2] in the callback is the
                    // saved detail list that the label print receives.
                    savetable.saveDataV2(saleMasterBean_1, selectTableBean.getBillno(), tableInfoBean, reTotal(), other, 0, billOrders, new ResultInterface() {
                        @Override
                        public void success(final Object... datas) {
                            List saleDetailList = (List) datas[2];

                            if (isPrintTag) {
                                DLLog.i("厨打信息：", "saleDetailBeanList："+JSON.toJSONString(saleDetailList));
                                ConnectPCPrintUtil.printTagV1(OrderDishActivity.this
                                    , tableInfoBean != null ? Integer.parseInt("" + tableInfoBean.getId()) : null
                                    , tableInfoBean != null ? tableInfoBean.getName() : null
                                    , tableInfoBean != null ? tableInfoBean.getCode(): null
                                    , printHangStatus, mHandler, storeid, parentstoreid, billNo,
                                    reTotal(), selectTableBean, saleDetailList);
                            }
                            // Adds the new lines' quantities to the sold-out records before any
                            // ticket print.
                            changeAndSaveWarn(billOrders);//存储沽清

                            if (other == 0) {
                                //直接下单可以打印小票

                                if ("1".equals(SharedPreferencesUtils.getString
                                    ("PRINT_TABLE_TICKET", "0"))) {
                                    // billOrders is narrowed to the unprinted lines before the
                                    // bill amount is recomputed and the ticket printed.
                                    billOrders = getTableOrder();
                                    selectTableBean.setRramt(reTotal());
                                    PrintUtil.getInstance(OrderDishActivity.this).printTicket(null,
                                        selectTableBean.getBillno(), selectTableBean.getRramt() + "",
                                        "", MathUtils.getFormat2(0), MathUtils.getFormat2(0),
                                        null, null, null, null, null, (List) billOrders,
                                        null, null, null, null, false, "",
                                        tableInfoBean.getCode(),true, tableInfoBean.getName());
                                }
                            }
                            OrderDishActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new RefreshTableEvent());
                                    OrderDishActivity.super.onBackPressed();
                                    LogUtils.v("++++++++++++走到结束activity这来+++++++++++");
                                }
                            });
                        }

                        @Override
                        public void fail(String errorMsg) {
                            showToastMsg(mContext, errorMsg);
                            try {
                                // On failure the toast shows and the button is re-enabled so the
                                // order can be sent again.
                                sureBillButton.setEnabled(true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Picks the lines for the ticket. It takes every new line (sqlflag 0), plus saved lines that
     * are hung but not yet hang-printed or called but not yet call-printed.
     */
    public ArrayList<BillOrder> getTableOrder() {
        ArrayList<BillOrder> tempList = new ArrayList<>();
        for (BillOrder temp_billorder : billOrders) {
            if (temp_billorder.sqlflag == 0) {
                tempList.add(temp_billorder);
            } else {
                if (temp_billorder.hangdishflag == 1 && temp_billorder.hangprnflag == 0) {
                    tempList.add(temp_billorder);
                } else if (temp_billorder.calldishflag == 1 && temp_billorder.callprnflag == 0) {
                    tempList.add(temp_billorder);
                }
            }
        }
        return tempList;
    }

    //存储沽清的方法
    public List<WarnProductBean> changeAndSaveWarn(List<BillOrder> billOrders) {
        // Adds each new line's quantity (sqlflag 0) to the matching record's saleqty in place, so
        // warnProductBeans itself changes. It then writes back every record, changed or not. For
        // example, saleqty 5 and a new line of 2 for that product give 7.
        List<WarnProductBean> warnProductBeans_1 = new ArrayList<>();
        for (WarnProductBean warnProductBean : warnProductBeans) {
            for (BillOrder billOrder : billOrders) {
                if (billOrder.getSqlflag() == 0) {
                    if (billOrder.goods.getId().longValue() == warnProductBean.productid) {
                        warnProductBean.saleqty = CalcUtils.add(warnProductBean.saleqty, billOrder.getNum());
                    }
                }
            }
            warnProductBeans_1.add(warnProductBean);
        }
        // Quick mode writes through WarnProductBeanHelper only. Other modes write through
        // WarnProductMiniDB and then WarnProductBeanHelper.
        if (SharedPreferencesUtils.getString("mode_choice", "1").equals("1")) {
            WarnProductBeanHelper.updateMore(warnProductBeans_1);
        } else {
            WarnProductMiniDB.updateWarnProductsFromSql(warnProductBeans_1);
            WarnProductBeanHelper.updateMore(warnProductBeans_1);
        }
        return warnProductBeans_1;
    }

    /**
     * popudwindow详情
     */
    private void itemDishPopupWindow() {
        // Each menu action passes the table and this activity to MainActivity.instance when it
        // exists, and does nothing otherwise.
        popupWindow = new OrderDishesItemPopupWindow(mContext, imgMenu, OrderDishActivity.this, new OrderDishesItemPopupWindow.PopupWindowInterface() {
            @Override
            public void search() {
                isShowEditTextSearch(1);
            }

            @Override
            public void settle() {
                if (MainActivity.instance != null) {
                    MainActivity.instance.longSettle(tableInfoBean, OrderDishActivity.this);
                }
            }

            @Override
            public void multiSettle() {
                if (MainActivity.instance != null) {
                    MainActivity.instance.multiSettle(selectTableBean, tableInfoBean, OrderDishActivity.this);
                }
            }

            @Override
            public void prePrint() {
                if (MainActivity.instance != null) {
                    MainActivity.instance.longPreprint(tableInfoBean, OrderDishActivity.this);
                }
            }

            @Override
            public void deleteOrChange() {
                if (MainActivity.instance != null) {
                    MainActivity.instance.deleteBoiteTable(tableInfoBean, OrderDishActivity.this);
                }
            }

            @Override
            public void addOrMerge() {
                if (MainActivity.instance != null) {
                    MainActivity.instance.longAddOrMerge(tableInfoBean, OrderDishActivity.this);
                }
            }

            @Override
            public void curTable() {
                if (MainActivity.instance != null) {
                    MainActivity.instance.longCutTable(tableInfoBean, OrderDishActivity.this);
                }
            }
        });
        popupWindow.ItemPopupWindow();
        // Hides merged settlement when the table has no union table number. This needs
        // tableInfoBean, which only table mode provides.
        if (TextUtils.isEmpty(tableInfoBean.uniontableno)) {
            popupWindow.dismissMultiSettle();
        }
    }

    public void getBillNo() {
        // Takes the next ticket from the application's generator, so each call advances it.
        billNo = YCYApplication.getInstance().genNextTicket().showTicket;
    }

    //处理购物车页面返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CODE means the cart was edited: lines are copied in and the totals and all-dishes
        // page refresh. RESULT_CODE_ORDER also takes the hang flag and places the order, unless a
        // click came within 2000 ms.
        super.onActivityResult(requestCode, resultCode, data);
//      判断请求码是否为购物车请求码；返回码是 200
        if (requestCode == SHOP_CART_REQUEST_CODE && resultCode == ShopCartActivity.RESULT_CODE) {

            List<BillOrder> result_billOrders = (List<BillOrder>) data.getSerializableExtra(ShopCartActivity.RESULT_BILLORDERBEANLIST);
            String tableMemo = data.getStringExtra(ShopCartActivity.TABLE_MEMO);
            // The table memo from the cart is kept on selectTableBean as the print remark.
            selectTableBean.setPrintRemark(tableMemo);
            // clear and addAll keep the same list object that the pages received through
            // setAllList.
            billOrders.clear();
            billOrders.addAll(result_billOrders);
            UpdateShopCart();
            setFragment("0",0);

        } else if (requestCode == SHOP_CART_REQUEST_CODE && resultCode == ShopCartActivity.RESULT_CODE_ORDER) {
            List<BillOrder> result_billOrders = (List<BillOrder>) data.getSerializableExtra(ShopCartActivity.RESULT_BILLORDERBEANLIST);
            String tableMemo = data.getStringExtra(ShopCartActivity.TABLE_MEMO);
            selectTableBean.setPrintRemark(tableMemo);
            this.isHangOrder = data.getBooleanExtra(ShopCartActivity.RESULT_ISHANGORDER, false);
            billOrders.clear();
            billOrders.addAll(result_billOrders);
            showNumberTextView();
            if (!CheckClickToFastUtil.isClickFast(sureBillButton, 2000)) {
                placeTheOrder();//调用下单方法
            }
        }
    }

    //计算已点菜品总价（含套餐明细）
    private double reTotal() {
        // Sums each line's totalprice plus every package detail's rramt, then rounds to 3 places
        // through GetNorNum. For example, a line of 30 with details 5 and 2.5, plus a line of 12,
        // gives 49.5.
        double total = new Double(0);
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                total = CalcUtils.add(total, order.getTotalprice());
                List<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        total = CalcUtils.add(total, packageDishDetailBean.getRramt());
                    }
                }
            }
        }
        for (BillOrder order : billOrders) {
            LogUtils.v("拿到" + order.goods.name + "的num：" + order.num);
        }
        return GetNorNum.getNormalAmount(total, 3);
    }

    private double reOldTotal() {
        // Same walk as reTotal but over oldprice and the detail amt, giving the total before
        // discounts that the service fee is based on.
        double total = new Double(0);
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                double totalPrice = order.getOldprice();
                total = CalcUtils.add(total, totalPrice);
                List<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        total = CalcUtils.add(total, packageDishDetailBean.amt);
                    }
                }
            }
        }
        for (BillOrder order : billOrders) {
            LogUtils.v("拿到" + order.goods.name + "的num：" + order.num);
        }
        return GetNorNum.getNormalAmount(total, 3);
    }

    //显示购物车 dishNumIconTextView 数量的方法
    public void showNumberTextView() {
        // The badge is hidden for an empty cart and otherwise shows the sum of quantities.
        if (billOrders.size() > 0) {
            dishNumIconTextView.setVisibility(View.VISIBLE);
            LogUtils.v("orderSize" + getBillOrderSize());
            dishNumIconTextView.setText("" + getBillOrderSize());
        } else {
            dishNumIconTextView.setVisibility(View.GONE);
        }
    }
    //得到商品数量
    private int getBillOrderSize() {
        int result = 0;
        for (int i = 0; i < billOrders.size(); i++) {
            // Each quantity is cast to int, so a line of 1.5 counts as 1.
            result = result + (int)billOrders.get(i).getNum();
        }
        return result;
    }


    /**
     * Goods of the current cart, rebuilt by placeTheOrder and handed to SelloutActivity.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    //清空已点
    public void clearSelectList(List<GoodsBean> goodsArrayList) {
        // Clears the given list and selectList, then records sold quantities and empties the cart.
        if (goodsArrayList != null) {
            goodsArrayList.clear();
        }
        selectList.clear();
        //更新购物车
        updateOrderDishWarnProduct();
    }

    //更新正常沽清商品
    public void updateOrderDishWarnProduct() {
        // Sold quantities must be recorded before the cart is cleared, because clearing first
        // would lose the new lines. Totals and the all-dishes page then refresh.
        warnProductBeans = changeAndSaveWarn(billOrders);
        billOrders.clear();
        UpdateShopCart();
        setFragment("0",0);
    }

    /**
     * Created with the activity on the main thread, so messages posted by worker threads and the
     * print utilities are handled there. Each print result shows a toast, and a label result also
     * starts kitchen printing through printForPc.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == ConnectPCPrintUtil.TAG_WHAT) {
                ToastUtils.showMessage(OrderDishActivity.instance, "标签打印返回：" + msg.obj);
                printForPc(msg);
            } else if (msg.what == ConnectPCPrintUtil.KITCHEN_WHAT) {
                ToastUtils.showMessage(OrderDishActivity.instance, "厨打打印返回：" + msg.obj);

            } else if (msg.what == ConnectPCPrintUtil.TICKET_WAHT) {
                ToastUtils.showMessage(OrderDishActivity.instance, "小票打印返回：" + msg.obj);
            } else if (msg.what == OTHERMESSAGE) {
                ToastUtils.showMessage(OrderDishActivity.instance, msg.obj+"");
            }

        }
    };

    private void printForPc(Message msg) {
        // With a message payload, the table id, table name, table number and bill number come from
        // the first Data entry's JSON. The master id comes from the first detail row, or stays 0.
        // Without a payload the current table and bill are used.
        String message = msg.getData().getString("message");
        List saleDetailBeanList = (List) msg.getData().getSerializable("saleDetailBeanList");
        Integer tableno = 0;
        Integer billID = 0;
        String tableCode = null;
        String billno = "";
        String name = null;
        SaleMasterBean saleMasterBean = new SaleMasterBean();
        if (message != null) {

            //如果当前平台是平板，在连接PC成功后点菜，
            JSONObject jsonObject = JSONObject.parseObject(message);
            JSONArray data = jsonObject.getJSONArray("Data");
            JSONObject jsonObject1 = data.getJSONObject(0);
            JSONObject SaleMasterInfo = jsonObject1.getJSONObject("SaleMasterInfo");

            JSONArray SaleDetaiList = jsonObject1.getJSONArray("SaleDetailList");
            tableno = (Integer) SaleMasterInfo.get("TableID");
            billno = (String) jsonObject1.get("BillNo");
            name = (String) jsonObject1.get("TableName");
            tableCode = (String) SaleMasterInfo.get("TableNo");
            if (SaleDetaiList != null && SaleDetaiList.size() > 0) {
                JSONObject saleDetailInfo = SaleDetaiList.getJSONObject(0);
                billID = (Integer) saleDetailInfo.get("MasterID");
            }
            saleMasterBean = selectTableBean.objectClone();
            // The parsed master id is set on the objectClone result, and selectTableBean keeps its
            // own id.
            saleMasterBean.setId((long) billID.intValue());
        } else {
            //取当前桌台信息为各个变量赋值
            billno = billNo;
            tableno = Integer.parseInt(tableInfoBean.id + "");
            name = tableInfoBean.name;
            tableCode = tableInfoBean.getCode();
            saleMasterBean = selectTableBean;
        }
        // Cook printing runs only when both the cart and the message's detail list are non-empty.
        // Otherwise an error log is written.
        if (billOrders != null && billOrders.size() > 0 && saleDetailBeanList != null && saleDetailBeanList.size() > 0) {
            ConnectPCPrintUtil.printCookV1(this, billOrders, tableno, name, tableCode, msg.arg1
                , mHandler, billno, reTotal(), saleMasterBean, saleDetailBeanList, new PringFailInter() {
            @Override
            public void printFail() {
                //打印失败，保存打印日志
                List<PrintLogBean> printLogList = new ArrayList<PrintLogBean>();
                // If cook printing fails, a print log is saved for each new line (sqlflag 1 is
                // skipped).
                for (BillOrder billOrder : billOrders) {
                    if (billOrder.sqlflag == 1) {
                        continue;
                    }
                    saveBoiteBill saveBoiteBill = new saveBoiteBill(OrderDishActivity.this, OrderDishActivity.this);
                    saveBoiteBill.SavePrintLog(Integer.parseInt("" + selectTableBean.getId()), billOrder.saledetailid, billOrder.num,
                        Integer.parseInt("" + billOrder.goods.getId()), storeid, parentstoreid, billNo, YCYApplication.getMachID(),
                        billOrder.goods.suitflag, billOrder.goods.suitflag, 0, billOrder.goods.getName(), selectTableBean.getTableno());
                }
                PrintLogBeanHelper.insertMore(printLogList);
                LogUtils.i("发送到PC的厨打单打印失败，已保存失败的打印日志");
                if (mHandler != null) {
                    // Pending label and kitchen messages are dropped so no further results are
                    // handled for this failed print.
                    mHandler.removeMessages(ConnectPCPrintUtil.TAG_WHAT);
                    mHandler.removeMessages(ConnectPCPrintUtil.KITCHEN_WHAT);
                }
            }
        });
        } else {
            DLLog.writeErrorLog(null, "", "saleMasterBean内容为：" + JSON.toJSON(saleMasterBean), "billOrders 为空不能打印！");
        }

    }

    //得到最新的缺货数据
    public void getExcuteData() {
        // Refreshes records from the platform, then reloads categories and pages. A failure is
        // ignored.
        YCYApplication.updateRecord(OrderDishActivity.this, new ResultInterface() {
            @Override
            public void success(Object... datas) {
                OrderDishActivity.this.getDishCategoryList();
            }

            @Override
            public void fail(String errorMsg) {

            }
        });
    }

    //商米机具连接支付
    private SunmiPayService.ConnCallback connCallback = new SunmiPayService.ConnCallback() {
        @Override
        public void onServiceConnected() {
            // Stores the pay service's hardware interface on YCYApplication once the connection is
            // up.
            YCYApplication.mHardwareOpt = sunmiPayService.mHardwareOpt;
        }

        @Override
        public void onServiceDisconnected() {
        }
    };

    private void connectPayService() {
        // Connects only when MACH_TYPE is "1".
        if ("1".equals(SharedPreferencesUtils.get("MACH_TYPE", "0"))) {
            sunmiPayService = SunmiPayService.getInstance();
            sunmiPayService.connectPayService(getApplicationContext(), connCallback);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the registration made in onCreate so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Quick mode asks whether to exit the app, and confirming calls finishAffinity to close
        // every activity below this one in the task. Table mode asks whether to return to the
        // tables.
        if (appModle.equals("1")) {
            new BoiteSureDialog(
                mContext,
                "是否退出应用?",
                2, "确定",
                new BoiteSureDialog.EventsCallBack() {
                    @Override
                    public void EventsSuccess() {
                        finishAffinity();
                        finish();
                    }
                }).show();
        } else {
            finishToTableNo();
        }
    }
}
