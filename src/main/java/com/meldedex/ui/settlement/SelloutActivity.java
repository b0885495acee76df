/*
 * Runs the checkout screen for an order. It takes the bill lines and master record from the intent
 * and works out the amount due after erase, full-cut rules, discounts, manual reductions and,
 * outside mode_choice "1", the table service fee and minimum spend. It then collects one or more
 * payments through the pay-way grid, the scan dialog or an NFC card. Amounts live in shared fields
 * (saleAmount, remainAmount, payAmount, advance, rramtAmount, reduceDouble) and in seven
 * PaymentBean accumulators, and fillContent rebuilds the displayed amounts from them after each
 * change. Once a payment covers what is left, pay saves the sale and its payment rows, runs the
 * application's uploadSellRecord, prints, sets the activity result and closes the screen.
 */
package com.meldedex.ui.settlement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.flow.BillAmt;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.member.MemberTypeBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.bean.print.PrintInfoBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.bean.settlement.ClearCouponBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.common.enumdata.PayMethod;
import com.meldedex.common.enumdata.PayTypeEnum;
import com.meldedex.common.enumdata.SynDataEnum;
import com.meldedex.commonbean.dtobean.BarCodePayInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.FullCutInfoBeanHelper;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.db.PaymentBeanHelper;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.db.PrintDishBeanHelper;
import com.meldedex.db.PrintInfoBeanHelper;
import com.meldedex.db.PrintLogBeanHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SalePracticeBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.eventbus.RefreshTableEvent;
import com.meldedex.http.LePos;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ICallback;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.interf.PringFailInter;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.AppPayRecordMiniDB;
import com.meldedex.mindb.PayDB;
import com.meldedex.mindb.SaleDB;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.printer.pos.CookPrintDev;
import com.meldedex.printer.pos.Pos;
import com.meldedex.printer.pos.PosPrintTicket;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.ui.settlement.adapter.PayWayAdapter;
import com.meldedex.ui.settlement.adapter.SellOutBillOrdersAdapter;
import com.meldedex.ui.settlement.dialog.ReduceDisDialog;
import com.meldedex.ui.settlement.dialog.ScanPayDialog;
import com.meldedex.ui.settlement.save.SaveSellOutSaleData;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.GetEraseAmountUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.GetServiceAmountUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.NfcUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.getBoiteDataFromSql;
import com.meldedex.util.printer.ConnectPCPrintUtil;
import com.meldedex.util.printer.PrintUtil;
import com.sunmi.payservice.hardware.aidl.bean.PayCardInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Methods such as showCustomDialog, dismissCustomDialog, getCashier and bindUntilEvent are called
 * here without being declared, so they come from BaseActivity. Most methods read or write the same
 * amount fields, so the order in which they run changes the figures on screen.
 */
public class SelloutActivity extends BaseActivity {

    /**
     * Result code handed to setResult in pay's success path, together with the isMulti flag and
     * the saleMasterBean extra.
     */
    private static final int RESULT = 200;

    /**
     * ButterKnife.bind in onCreate injects these views before initSet runs. Any method that writes
     * a label depends on that order.
     */
    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.setMenuImageView)
    ImageView setMenuImageView;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.orderNoTextView)
    TextView orderNoTextView;
    @BindView(R.id.personNumTextView)
    TextView personNumTextView;
    @BindView(R.id.discountTextView)
    TextView discountTextView;
    @BindView(R.id.needPayTextView)
    TextView needPayTextView;
    @BindView(R.id.tableNoTextView)
    TextView tableNoTextView;
    @BindView(R.id.reduceTextView)
    TextView reduceTextView;
    @BindView(R.id.reduceMoneyTextView)
    TextView reduceMoneyTextView;
    @BindView(R.id.waitForReceiveTextView)
    TextView waitForReceiveTextView;
    @BindView(R.id.needTextView)
    TextView needTextView;
    @BindView(R.id.addTableTextView)
    TextView addTableTextView;
    @BindView(R.id.mergeTableTextView)
    TextView mergeTableTextView;
    @BindView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.payWayRecyclerView)
    RecyclerView payWayRecyclerView;
    @BindView(R.id.preprintTextView)
    TextView preprintTextView;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout3;
    /**
     * Filled only outside mode_choice "1", by initView and fillContent, from the table's
     * minimum-spend and service-fee figures.
     */
    @BindView(R.id.tv_minsale_money)
    TextView tv_minsale_money;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    private PayWayAdapter payWayAdapter;
    private List<PayWayBean> payWayBeans;
    /**
     * Running total of manual reductions and the chosen full-cut amount. fillContent subtracts the
     * whole total from the receivable each time it runs, so a new reduction only has to be added
     * here and followed by a fillContent call.
     */
    private double reduceDouble;
    /**
     * Assigned in onCreate after initSet returns. Code that runs inside initSet sees it as null.
     */
    private Activity mContext;
    /**
     * Bill lines deserialized from the "billorders" extra. Discount methods rewrite totalprice,
     * disAmount and discountNum on these objects in place. setAmountHandle and the cash-change
     * path store handleAmount on the first entry.
     */
    private ArrayList<BillOrder> billOrders;
    private SaleMasterBean saleMasterBean;
    /**
     * Copy of the mode_choice preference taken in initParams. Several methods read the preference
     * again instead of this field.
     */
    private String appModel;
    private ArrayList<GoodsBean> goodsList;
    private TableInfoBean tableInfoBean;
    private String billno;
    private LePos lepos;
    /**
     * FullDiscount system parameter. The value "1" stops the manual discount dialog from opening.
     */
    private String fullDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellout);
        ButterKnife.bind(this);
        initSet();
        mContext = this;
        // In mode "1" a plain background thread runs fasfoodTask, which reprints kitchen log
        // entries not yet marked as printed.
        if ("1".equals(appModel)) {
            new Thread(fasfoodTask).start();
        }

        // 统计赠送金额，并保存各菜品的原始价格与折扣
        double presentAmt = 0.0;
        // Sums the list value of gift lines (presentflag 1): for example, a gift at price1 12.5
        // with num 2 adds 25.0. It also snapshots oldprice, oldDiscountNum and olddisAmount.
        // reOrgTotal reads oldprice, and initView only runs later on the main thread, so the
        // snapshot is in place before any discount changes totalprice.
        for (BillOrder order : billOrders) {
            presentAmt += (order.presentflag == 1 ? order.goods.price1 : 0.0) * order.num;
            order.setOldprice(order.totalprice);
            order.setOldDiscountNum(order.discountNum);
            order.setOlddisAmount(order.disAmount);
        }
        billAmt.setPresentamt(presentAmt);
    }

    /**
     * Loads parameters and the intent data, sets the first amounts and builds both lists. It then
     * reads earlier app payments for the table's open master on the io scheduler and hands them to
     * the main thread, which replays them and only then builds the labels.
     */
    private void initSet() {
        initParams();
        initmoney();

        initRecycleView();
        // Database and network work happens on the io thread. mainSelectSaleMasterBean and advance
        // are written here, before onNext reads them on the main thread.
        Observable.create(new ObservableOnSubscribe<List<BarCodePayInfoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BarCodePayInfoBean>> emitter) throws Exception {
                initSaleAmount();
                if (mainSelectSaleMasterBean != null) {
                    // Each earlier app payment record of the open master adds its totalamount to
                    // advance. reTotal later subtracts advance from the bill total.
                    List<BarCodePayInfoBean> payRecordByMasterId = AppPayRecordMiniDB.getPayRecordByMasterId("" + mainSelectSaleMasterBean.getId());
                    for (BarCodePayInfoBean barCodePayInfoBean : payRecordByMasterId) {
                        advance = CalcUtils.add2(barCodePayInfoBean.totalamount, advance);
                        if (barCodePayInfoBean.paycode.equals(PayTypeEnum.ValueCard.getVal())) {
                            // A ValueCard record stores the card in voucher, so the member is
                            // looked up by it and a clone is kept in memberInfo. A non-1 retcode
                            // or a failure only shows a toast.
                            RetrofitApi.getApi().getQueryMemberTask(barCodePayInfoBean.voucher, barCodePayInfoBean.voucher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                                @Override
                                public void onSuccess(BaseResponseBean<List<MemberInfoBean>> listBaseResponseBean) {
                                    if (listBaseResponseBean.getRetcode() == 1) {
                                        if (listBaseResponseBean.getData().size() > 0) {
                                            MemberInfoBean memberInfo = listBaseResponseBean.getData().get(0);
                                            SelloutActivity.this.memberInfo = memberInfo.objectClone();
                                        }
                                    } else {
                                        ToastUtils.showMessage(listBaseResponseBean.getRetmsg());
                                        dismissCustomDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    ToastUtils.showMessage("错误：" + t);
                                    dismissCustomDialog();
                                }
                            });
                        }
                    }
                    // When there is no open master (for example in mode "1"), an empty list is
                    // emitted so that onNext still runs initView and the steps after it.
                    emitter.onNext(payRecordByMasterId);
                } else {
                    emitter.onNext(new ArrayList<>());
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<BarCodePayInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<BarCodePayInfoBean> value) {
                // Each earlier record is replayed through payRecorde with its netamount. This
                // marks the matching accumulator as used and adds the amount to payAmount, so
                // PayMentSuccess later saves it with the bill.
                if (value != null && value.size() > 0) {
                    for (BarCodePayInfoBean barCodePayInfoBean : value) {
                        payRecorde(barCodePayInfoBean.netamount, barCodePayInfoBean.tradeno, barCodePayInfoBean.paycode, true, null);
                    }
                }
                // initView must run after the replay because it derives remainAmount. checkFullCut
                // then subtracts a rule's cut and calls fillContent. initTableNo sets tablename,
                // which printing and PayMentSuccess use.
                initView();
                checkFullCut();
                initTableNo();
            }

            // If the io block throws, onNext never runs, so initView, checkFullCut and initTableNo
            // are skipped and the labels keep their layout text.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs before any app payment is read, so advance is still 0 and the figure is the erased sum
     * of line totals and suit-detail amounts.
     */
    private void initmoney() {
        saleAmount = remainAmount = reTotalV2();
    }

    PayDB paydb;
    double saleAmount;// 消费金额
    double remainAmount;// 仍需支付的金额（待收）
    double payAmount;// 实收金额(实际收取顾客的金额)
    /**
     * Set by setMemberInfo to the new member total minus what has already been paid.
     */
    double getAmount;
    /**
     * Starts as an empty bean from initParams. It is replaced by the ValueCard lookup,
     * setMemberInfo or the refresh in pay. A blank cardno is the condition that lets the discount
     * dialog open.
     */
    MemberInfoBean memberInfo;
    MemberTypeBean memberTypebean;


    /**
     * Builds the bill-line list and a four-column grid of pay ways. The adapter gets the current
     * remainAmount and two callbacks: one reports a payment taken, the other asks for NFC setup.
     */
    private void initRecycleView() {
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SellOutBillOrdersAdapter sellOutBillOrdersAdapter = new SellOutBillOrdersAdapter(this, billOrders);
        orderRecyclerView.setAdapter(sellOutBillOrdersAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        payWayRecyclerView.setLayoutManager(gridLayoutManager);
        parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
        // Pay ways come from the local table. Filtering must happen before sorting, so that index
        // 1 is counted on the list without the removed entry.
        payWayBeans = PaywayBeanHelper.getPayWay();
        filterPayWay();
        sortPayway(payWayBeans);
        // The adapter starts with the remainAmount from initmoney. Later figures reach it through
        // updateRemainAmount.
        payWayAdapter = new PayWayAdapter(this, payWayBeans, remainAmount, billno, this, billOrders,
                new OnClickInterface() {
                    @Override
                    public void onClick(Object... objects) {
                        // paying blocks a second payment while one click is being handled. It is
                        // cleared at the end of the same call, including on the early return for a
                        // blank voucher.
                        if (!paying) {
                            paying = true;
                            double v = (Double) objects[0];
                            String payid = (String) objects[1];
                            String voucher = objects[2] + "";
                            // Both mobile pay ids need a non-blank voucher when
                            // YCYApplication.checkPayAccount() is true. Without one the click is
                            // dropped and the cashier is asked to pay again.
                            if ((StringUtils.isEquals(payid, PayTypeEnum.WeChatPay.getVal())
                                    || StringUtils.isEquals(payid, PayTypeEnum.AliPay.getVal())) && (YCYApplication.checkPayAccount())) {
                                if (StringUtils.isBlank(voucher)) {
                                    ToastUtils.showMessage(mContext, "支付凭证号为空，请重新支付！");
                                    paying = false;
                                    return;
                                }
                            }

                            // 设置找零金额
                            if (payid.equals(PayTypeEnum.CashChange.getVal())) {
                                // For the CashChange id the tendered amount is stored as
                                // handleAmount on the first bill line.
                                billOrders.get(0).handleAmount = v;
                            }
                            // Both sides are normalized to three decimals before comparing. With
                            // 86.0 remaining, a tender of 86.0 or more records the payment and
                            // settles through pay. A tender of 50.0 is only recorded, which leaves
                            // 36.0 to collect.
                            if (GetNorNum.getNormalAmount(remainAmount, 3) <= GetNorNum.getNormalAmount(v, 3)) {// 完全支付
                                payRecorde(v, voucher, payid, true, objects);
                                // The boolean passed in is true only for the AliPayReturn id.
                                pay(v, voucher, payid.equals(PayTypeEnum.AliPayReturn.getVal()));//支付宝返券
                            } else {//支付一部分记录支付方式
                                payRecorde(v, voucher, payid, true, objects);
                            }
                            paying = false;
                        }
                    }
                }, new ICallback() {
            @Override
            public void onCallback(Object... objs) {
                String obj = (String) objs[0];
                // NfcUtils is created only when the NFC_ON preference is "1" and the adapter
                // reports "init-nfc".
                if (IsNfcOn.equals("1") && StringUtils.isEquals("init-nfc", obj)) {
                    new NfcUtils(SelloutActivity.this);
                }
            }

            @Override
            public void onEnd(Object... objs) {

            }

            @Override
            public void onProcess(SynDataEnum type, Object... objs) {

            }
        });
        payWayRecyclerView.setAdapter(payWayAdapter);
    }

    /**
     * Erase parameters, read in initParams and passed to GetEraseAmountUtils.getAmount by
     * setAmountHandle and the discount dialog callback.
     */
    String AmountHandle = "";
    String AmountHandleDetail = "";

    /**
     * Called from the io thread inside initSet, which is why it uses the query that does not start
     * its own thread. Only table modes with a known table load the open master; otherwise
     * mainSelectSaleMasterBean stays null.
     */
    private void initSaleAmount() {
        if (!"1".equals(appModel)) {
            //查询该桌台当前的主单
            if (tableInfoBean != null) {
                mainSelectSaleMasterBean = SaleDB.getMasterBeanNoThread(tableInfoBean.getId() + "", storeid);
            }
        }
    }

    /**
     * Chooses tablename for tickets and for the next-number counter. In mode "2" it comes from the
     * intent. With FLOW_MARK "1" it comes from the stored running number. In appModel "1" with
     * QUICK_INPUT_TABLENO "1" it becomes the table's name.
     */
    private void initTableNo() {
        // The end number is parsed outside the try block, so TABLE_NO_END_NUM must hold an integer
        // string.
        int endnum = Integer.parseInt(SharedPreferencesUtils.getString("TABLE_NO_END_NUM", "100"));
        String startnum = SharedPreferencesUtils.getString("TABLE_NO_START_NUM", "1");

        //快餐模式:1   餐饮模式:2
        String appModelTag = SharedPreferencesUtils.getString("mode_choice", "1");
        // An empty or missing "tablename" extra leaves tablename at its previous value.
        if ("2".equals(appModelTag)) {//桌位模式，使用传入的餐台名称
            Bundle bundle = getIntent().getExtras();
            String tag = "";
            if (bundle != null) {
                tag = bundle.getString("tablename");
            }
            if (!TextUtils.isEmpty(tag)) {
                tablename = tag;
            }
        } else {
            String mark = SharedPreferencesUtils.getString("FLOW_MARK", "1");
            if ("1".equals(mark)) {
                String currentno = SharedPreferencesUtils.getString("TABLE_NO_CURRENT_NUM", "1");
                try {
                    int cno = Integer.parseInt(currentno);
                    // With the end number at 100 and a stored current number of 101, the start
                    // number is used. A current number that does not parse leaves tablename
                    // unchanged.
                    if (cno > endnum) {    //超过结束号时恢复起始号
                        currentno = startnum;
                    }
                    tablename = currentno;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if ("1".equals(appModel)) {

            String isQuickInput = SharedPreferencesUtils.getString("QUICK_INPUT_TABLENO", "0");
            // Reads tableInfoBean's name, so this setting needs a table in the intent.
            if ("1".equals(isQuickInput)) {
                tablename = tableInfoBean.getName();
            }
        }
    }

    /**
     * Both ids come from preferences. PayMentSuccess passes storeid to Integer.valueOf, so it must
     * hold an integer string.
     */
    String parentstoreid;
    String storeid;

    /**
     * Reads store ids, system parameters, the mode and the intent extras into fields that every
     * later step uses. That is why initSet calls it first.
     */
    private void initParams() {
        saledb = new SaleDB();
        paydb = new PayDB();
        storeid = SharedPreferencesUtils.getString("STOREID", "");
        parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
        memberInfo = new MemberInfoBean();
        memberTypebean = new MemberTypeBean();
        //抹零参数
        AmountHandle = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "AmountHandle");
        AmountHandleDetail = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "AmountHandleDetail");
        // The three parameter values are resolved for this store and its parent store.
        fullDiscount = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "FullDiscount");

        //快餐模式:1   餐饮模式:2
        appModel = SharedPreferencesUtils.getString("mode_choice", "1");

        // With no extras at all, billOrders stays null, and reTotalV2 and the other totals then
        // return 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //读取订单号
            billno = bundle.getString("billno");
            //读取单
            saleMasterBean = (SaleMasterBean) bundle.getSerializable("saleMasterBean");
            //桌台
            tableInfoBean = (TableInfoBean) bundle.getSerializable("tableInfoBean");
            //读取列表
            billOrders = (ArrayList<BillOrder>) bundle.getSerializable("billorders");

            // Logging calls toString on the list, so any bundle that is present must carry
            // "billorders".
            DLLog.w("接收到传过来的Billorders", "billorders为：" + billOrders.toString());
            //购物车
            goodsList = (ArrayList<GoodsBean>) bundle.getSerializable("goodsList");
            // Only carried through and returned in the result intent from pay.
            isMultiSettle = bundle.getBoolean("isMulti", false);
            // Outside mode "1" a master record is required. Without one, a toast is shown and the
            // activity is finished.
            if (!"1".equals(appModel) && saleMasterBean == null) {
                Toast.makeText(SelloutActivity.this, "接收到的主信息错误，请重新进入", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // Starts empty. In mode "1", PayMentSuccess replaces it with the print logs returned by
        // the save, and CookPrintThreadPool hands it to the kitchen printer.
        printLogList = new ArrayList<>();

        //支付对接相关参数
        payinterFlag = SharedPreferencesUtils.getString("PAYINTERFLAG", "");
        terminalSn = SharedPreferencesUtils.getString("TERMINALSN", "");
        terminalKey = SharedPreferencesUtils.getString("TERMINALKEY", "");
        // Built from the terminal serial and key preferences.
        lepos = new LePos(terminalSn, terminalKey, "", "192.168.8.1");
        // Only the value "1" makes the adapter's "init-nfc" request create NfcUtils.
        IsNfcOn = SharedPreferencesUtils.getString("NFC_ON", "0");
    }

    String terminalKey;
    String terminalSn;
    /**
     * 支付对接
     */
    String payinterFlag;
    /**
     * 是否开启NFC卡
     */
    private String IsNfcOn;

    /**
     * Receivable snapshot taken by initView and by fillContent(false), and kept when
     * fillContent(true) runs. Change is computed against it in PayMentSuccess, and getPayInfo
     * compares it with amtAmount.
     */
    double rramtAmount;//应收金额
    double srcAmount;
    /**
     * Erased total of the original line prices from initView. It goes to getPayInfo and to
     * clearCoupon.
     */
    double amtAmount;

    /**
     * First full fill of the labels once earlier payments have been replayed. It sets rramtAmount
     * and passes remainAmount to the adapter without marking it as paid.
     */
    private void initView() {
        if (SharedPreferencesUtils.getString("mode_choice", "1").equals("1")) {
            // In mode "1" remainAmount is rebuilt as the bill total minus advance, which drops the
            // reductions made by the replayed payRecorde calls.
            remainAmount = reTotal();
        } else {
            DLLog.w("SelloutActivity-initView", "tableInfoBean:" + (tableInfoBean == null));
            // In table modes the service fee and minimum-spend amount are added to the current
            // remainAmount: 80.0 remaining with 8.0 service and 12.0 minimum gives 100.0. This
            // branch needs saleMasterBean to be set.
            double minconsum = GetServiceAmountUtils.getMinSalemoney(tableInfoBean, billOrders, saleMasterBean.getServiceamt());
            tv_minsale_money.setText("低消金额:￥" + minconsum);
            double calcServiceMoney = GetServiceAmountUtils.calcTableServiceMoney(tableInfoBean, saleMasterBean.amt);
            tv_service_money.setText("服务费:￥" + calcServiceMoney);
            double totalAmount = CalcUtils.add3(calcServiceMoney, minconsum);
            remainAmount = CalcUtils.add3(remainAmount, totalAmount);
        }
        setMenuImageView.setVisibility(View.GONE);
        backImageView.setVisibility(View.VISIBLE);
        titleTextView.setText("收银结算");
        if (saleMasterBean != null) {
            orderNoTextView.setText("单号：" + billno);
            personNumTextView.setText("人数：" + saleMasterBean.getPersonnum() + "人");
            discountTextView.setText("折扣金额：" + getDisAmt());
            billAmt.setAmt(saleMasterBean.amt);
        } else {
            orderNoTextView.setText("单号：" + billno);
            personNumTextView.setText("人数：1人");
            discountTextView.setText("折扣金额：" + getDisAmt());
            billAmt.setAmt(0.0);
        }
        // The consumption label uses reOrgTotal, so it shows prices from before any discount.
        needPayTextView.setText("消费金额：" + GetNorNum.getNormalAmount(reOrgTotal(), 3));
        amtAmount = reOrgTotal();
        billAmt.setRramt(amtAmount);
        if (tableInfoBean != null) {
            tableNoTextView.setText("桌台：" + tableInfoBean.getName());
        } else {
            tableNoTextView.setText("桌台：");
        }
        // In mode "1" the table label is cleared even when a table was passed in.
        if (appModel.equals("1")) {
            tableNoTextView.setText("");
        }
        reduceMoneyTextView.setText("减免金额：" + reduceDouble);
        needTextView.setText("应收金额：" + remainAmount);
        // The receivable snapshot is taken after the service fee and minimum spend are added.
        rramtAmount = remainAmount;
        waitForReceiveTextView.setText("待收金额：" + remainAmount);
        payWayAdapter.updateRemainAmount(remainAmount, false);
    }

    /**
     * Only the first pay way whose name equals "减免" is removed. The break right after remove stops
     * the for-each before its iterator is advanced again, which would otherwise throw
     * ConcurrentModificationException.
     */
    private void filterPayWay() {
        //筛除”减免“支付方式
        if (payWayBeans != null && payWayBeans.size() > 0) {
            for (PayWayBean payWayBean : payWayBeans) {
                if ("减免".equals(payWayBean.getName())) {
                    payWayBeans.remove(payWayBean);
                    break;
                }
            }
        }
    }

    /**
     * Picks one full-cut rule and applies its cut amount once. A rule qualifies when its
     * createtime is set and the eligible amount from checkAmount reaches its fullamt.
     */
    private void checkFullCut() {
        List<FullCutInfoBean> fullcutlist = FullCutInfoBeanHelper.getFullCutInfo();
        // 当前时间
        long t = System.currentTimeMillis();
        // createtime must match this pattern, milliseconds included. A ParseException ends the
        // loop and keeps the rule found up to that point.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        if (fullcutlist.size() == 0) return;// 优惠列表无数据
        // 返回优惠时间与当前时间最近的这个优惠
        FullCutInfoBean temp = null;
        try {
            long less = -1;
            for (FullCutInfoBean full : fullcutlist) {
                double canCutAmt = checkAmount(full);
                if (full.createtime == null || canCutAmt < full.getFullamt()) {
                    continue;
                }
                // Keeps the qualifying rule with the smallest gap between now and its createtime.
                // With gaps of 2 hours and 5 hours, the 2-hour rule wins.
                long ti = t - sdf.parse(full.getCreatetime()).getTime();
                if (less == -1 || less > ti) {
                    less = ti;
                    temp = full;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (temp == null) return;
        // The cut is added to reduceDouble so that later fillContent calls keep subtracting it.
        // fillContent(false) then rebuilds remainAmount and takes a new rramtAmount snapshot.
        reduceDouble += temp.cutamt;
        remainAmount -= temp.cutamt;
        saleAmount -= temp.cutamt;
        reduceMoneyTextView.setText("减免金额：" + MathUtils.getFormat3(reduceDouble));
        fillContent(false);

    }

    /*
     * 计算可参与满减的金额
     */
    private double checkAmount(FullCutInfoBean full) {
        // Sums the lines that may count toward this rule, including suit-detail amounts, then
        // applies erase. An empty list gives 0, and a null list gives 0 without erase.
        double dishamt = 0;
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                // A promotion line (promflag 1) is left out when the rule has promnotjoin 0. A
                // special-price line (specpriceflag 1) is left out when the rule has specialjoin
                // 0.
                if ((order.promflag == 1 && full.promnotjoin == 0) ||
                        order.specpriceflag == 1 && full.specialjoin == 0) continue;
                dishamt += order.totalprice;
                ArrayList<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        dishamt += packageDishDetailBean.getRramt();
                    }
                }
            }
            // setAmountHandle also overwrites the first line's handleAmount with the erase of this
            // partial sum. Calling checkAmount therefore changes bill data.
            dishamt = setAmountHandle(dishamt);
        }
        return dishamt;
    }

    /**
     * 会员卡支付方式移到第二位
     *
     * @param paywayBeans
     */
    private void sortPayway(List<PayWayBean> paywayBeans) {
        // Moves the entry named "会员卡" to index 1 by swapping it with what was there. If several
        // entries have that name, the last one is moved.
        int memberCardIndex = -1;
        for (int i = 0; i < paywayBeans.size(); i++) {
            String name = paywayBeans.get(i).getName();
            if ("会员卡".equals(name)) {
                memberCardIndex = i;
            }
        }
        if (memberCardIndex != -1) {
            // When such an entry exists, the list must hold at least two entries for the swap to
            // index 1.
            Collections.swap(paywayBeans, memberCardIndex, 1);
        }
    }

    /**
     * 记录一笔支付，并更新待收金额
     */
    private void payRecorde(double pay_money, final String coupon, String payid, boolean isRecordPayAmount, Object[] objects) {
        // Adds one tender to the accumulator for its payment kind and lowers remainAmount by the
        // same value. PayMentSuccess later saves every accumulator marked isUser.
        PayWayBean payWayBean = PaywayBeanHelper.getPayWayBean(payid + "");
        PaymentBean partPayDetail = this.otherPayDetail;
        // WeChatPay and AliPay share mobilePayDetail. Ids that match no listed kind go to
        // otherPayDetail.
        if (payid.equals(PayTypeEnum.Cash.getVal())) {
            partPayDetail = this.cashPayDetail;
        } else if (payid.equals(PayTypeEnum.ValueCard.getVal())) {
            partPayDetail = this.valueCardDetail;
        } else if (payid.equals(PayTypeEnum.WeChatPay.getVal())) {
            partPayDetail = this.mobilePayDetail;
        } else if (payid.equals(PayTypeEnum.AliPay.getVal())) {
            partPayDetail = this.mobilePayDetail;
        } else if (payid.equals(PayTypeEnum.BankCard.getVal())) {
            partPayDetail = this.bankcardPayDetail;
        } else if (payid.equals(PayTypeEnum.AliPayReturn.getVal())) {
            partPayDetail = this.couponPayDetail;
            // An AliPayReturn call needs objects with a double face value at index 3. The replay
            // and scan paths pass null and never use this id.
            this.couponPayDetail.setFace((double) objects[3]);
        } else if (payid.equals(PayTypeEnum.MemberAccount.getVal())) {
            partPayDetail = this.memberAccountDetail;
        } else {
            partPayDetail = this.otherPayDetail;
        }
        // isUser marks the accumulator for saving. paytype is parsed from payid, so payid must be
        // an integer string.
        partPayDetail.isUser = true;
        partPayDetail.paytype = Integer.parseInt(payid);
        // Tenders of one kind add up. Cash of 30.0 and then 20.0 leaves rramt and payamt at 50.0,
        // and remainAmount goes from 86.0 to 36.0.
        partPayDetail.rramt = partPayDetail.rramt + pay_money;
        // For AliPayReturn, payamt is set to the coupon face rather than added to.
        if (payid.equals(PayTypeEnum.AliPayReturn.getVal())) {
            partPayDetail.payamt = partPayDetail.getFace();
        } else {
            partPayDetail.payamt = partPayDetail.payamt + pay_money;
        }
        partPayDetail.changeamt = 0;
        if (payWayBean != null) {

            partPayDetail.payid = Integer.parseInt(payWayBean.getId() + "");
            partPayDetail.payname = payWayBean.getName();
            // The pay-way face is not copied for AliPayReturn, so the face set from objects[3] is
            // kept.
            if (!payid.equals(PayTypeEnum.AliPayReturn.getVal())) {
                partPayDetail.face = payWayBean.getFace();
            }

        }
        // A null coupon keeps the voucher from the earlier tender of the same kind.
        if (coupon != null) {
            partPayDetail.voucher = coupon;
            partPayDetail.wx_clinet_sn = coupon;
        }


        // Every call in this class passes true, so payAmount includes replayed app payments.
        // fillContent and PayMentSuccess take advance off again.
        if (isRecordPayAmount) {
            payAmount = CalcUtils.add2(payAmount, pay_money);
        }
        // The adapter is told the amount already includes payments.
        remainAmount = CalcUtils.sub2(remainAmount, pay_money);
        waitForReceiveTextView.setText("待收金额：" + remainAmount);
        payWayAdapter.updateRemainAmount(remainAmount, true);
    }

    /**
     * One accumulator per payment kind. Each stays unsaved until payRecorde sets isUser, and
     * PayMentSuccess saves every one that has it.
     */
    PaymentBean cashPayDetail = new PaymentBean();
    PaymentBean mobilePayDetail = new PaymentBean();
    PaymentBean bankcardPayDetail = new PaymentBean();
    PaymentBean valueCardDetail = new PaymentBean();
    PaymentBean couponPayDetail = new PaymentBean();
    PaymentBean memberAccountDetail = new PaymentBean();
    PaymentBean otherPayDetail = new PaymentBean();

    /**
     * Handles back, the discount dialog, the manual reduction dialog and the pre-bill print.
     */
    @OnClick({R.id.backImageView, R.id.disCountTextView, R.id.reduceTextView, R.id.preprintTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                onBackPressed();
                break;
            case R.id.disCountTextView:
                // The discount dialog opens only when no member card is set, FullDiscount is not
                // "1" and nothing has been paid yet.
                if (StringUtils.isBlank(memberInfo.cardno)) {
                    if (!"1".equals(fullDiscount)) {
                        if (payAmount == 0) {
                            new ReduceDisDialog(this, remainAmount, billOrders, reduceDouble, 1, new IDialogListener() {
                                @Override
                                public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                                    // params[0] is the total after discount. The erase for it is
                                    // stored on the first line, and remainAmount and saleAmount
                                    // become the total minus erase. fillContent then rebuilds
                                    // remainAmount from the discounted lines.
                                    double totalAmount = (double) params[0];
                                    double amount = GetEraseAmountUtils.getAmount(AmountHandle, AmountHandleDetail, totalAmount);
                                    billOrders.get(0).handleAmount = amount;
                                    remainAmount = (double) params[0] - amount;
                                    saleAmount = (double) params[0] - amount;
                                    discountTextView.setText("" + MathUtils.getFormat3(getDisAmt()));
                                    fillContent(false);
                                }
                            }).show();
                        } else {
                            ToastUtils.showMessage(mContext, getString(R.string.discount_before_pay));
                        }
                    } else {
                        ToastUtils.showMessage(mContext, getString(R.string.full_discount_not_allow_discount_again));
                    }
                } else {
                    ToastUtils.showMessage(mContext, getString(R.string.member_had_discount));
                }
                break;
            case R.id.preprintTextView:
                // Machine type 4 sends the pre-bill through ConnectPCPrintUtil. Results come back
                // to handler as toasts.
                if (YCYApplication.getMachType() == 4) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                TableInfoBean tablebean = tableInfoBean;
                                // This branch reads mainSelectSaleMasterBean without a null check,
                                // so it needs an open master for the table.
                                ArrayList<BillOrder> billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean);
                                SaleMasterBean saleMasterBean = mainSelectSaleMasterBean.objectClone();
                                ConnectPCPrintUtil.printTicket(SelloutActivity.this, billOrders, tablebean.id + "", tablebean.name, tablebean.code, 0, handler, mainSelectSaleMasterBean.billno, mainSelectSaleMasterBean.rramt, mainSelectSaleMasterBean, null, 1, true, false, false, null);
                                // The print count is raised on a clone, and the clone is sent to
                                // updatePrintSQLServer. Both result callbacks are empty.
                                saleMasterBean.printcount++;
                                SaleMasterMiniDB.updatePrintSQLServer(saleMasterBean, new ResultInterface() {
                                    @Override
                                    public void success(Object... objs) {

                                    }

                                    @Override
                                    public void fail(String error) {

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
                    // Prints only when the table has an open master with a non-zero rramt.
                    // tableInfoBean is cloned first, so a table is required.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TableInfoBean tablebean = tableInfoBean.objectClone();
                            if (mainSelectSaleMasterBean != null && mainSelectSaleMasterBean.rramt != 0) {
                                DLLog.i("预打主表", JSONObject.toJSONString(mainSelectSaleMasterBean));
                                ArrayList<BillOrder> billOrders =
                                        getHandBillFromSqlServer(mainSelectSaleMasterBean);
                                PrintUtil.getInstance(SelloutActivity.this).printTicket(null,
                                        mainSelectSaleMasterBean.getBillno(), mainSelectSaleMasterBean.rramt + "", "", MathUtils.getFormat2(0), MathUtils.getFormat2(0),
                                        null, null, null, null, null, billOrders, null, null,
                                        null, null, true, PayPathUrl, tablebean.getCode(), false, tablebean.getName());
                                // Here the count is raised on the shared master itself before the
                                // update is sent.
                                mainSelectSaleMasterBean.printcount++;
                                SaleMasterMiniDB.updatePrintSQLServer(mainSelectSaleMasterBean, new ResultInterface() {
                                    @Override
                                    public void success(Object... objs) {

                                    }

                                    @Override
                                    public void fail(String error) {

                                    }
                                });
                            } else {
                                ToastUtils.showMessage(SelloutActivity.this, "本桌台尚未点菜");
                            }

                        }
                    }).start();
                }

                break;
            case R.id.reduceTextView:
                // params[0] is the extra reduction. It goes into reduceDouble and saleAmount, and
                // fillContent subtracts the new reduceDouble from the receivable.
                new ReduceDisDialog(this, remainAmount, billOrders, reduceDouble, 2, new IDialogListener() {
                    @Override
                    public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                        reduceDouble += (double) params[0];
                        saleAmount -= (double) params[0];
                        reduceMoneyTextView.setText(MathUtils.getFormat3(reduceDouble));
                        fillContent(false);
                    }
                }).show();
                break;
        }
    }

    /**
     * True as soon as one line has fullDiscountFlag 1. False for a null or empty list.
     */
    private boolean hasFullDiscount() {
        if (billOrders != null && billOrders.size() > 0) {
            for (BillOrder order : billOrders) {
                if (order.getFullDiscountFlag() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the consumption, discount, receivable, pending and reduction labels from the lines
     * and amount fields. It also writes the discount, receivable and reduction into billAmt for
     * the PC ticket.
     */
    private void fillContent(boolean isPayed) {
        needPayTextView.setText("消费金额：" + (GetNorNum.getNormalAmount(reOrgTotal(), 3)));
        // The base is reTotal, which already has advance and erase taken off. In table modes the
        // service fee and minimum spend are added to it.
        if (SharedPreferencesUtils.getString("mode_choice", "1").equals("1")) {
            remainAmount = reTotal();
        } else {
            DLLog.w("SelloutActivity-fillContent", "tableInfoBean:" + (tableInfoBean == null));
            double minconsum = GetServiceAmountUtils.getMinSalemoney(tableInfoBean, billOrders, saleMasterBean.getServiceamt());
            tv_minsale_money.setText("低消金额:￥" + minconsum);
            double calcServiceMoney = GetServiceAmountUtils.calcTableServiceMoney(tableInfoBean, saleMasterBean.amt);
            tv_service_money.setText("服务费:￥" + calcServiceMoney);
            double totalAmount = CalcUtils.add3(calcServiceMoney, minconsum);
            remainAmount = CalcUtils.add3(reTotal(), totalAmount);
        }
        // The discount label sums line and suit-detail disAmount values.
        double disAmt = getDisAmt();
        billAmt.setDscamt(disAmt);
        discountTextView.setText("折扣金额：" + (MathUtils.getFormat3(disAmt)));
        // The reduction total is subtracted here rather than when it is entered, so each call
        // gives the same receivable for the same inputs.
        remainAmount = CalcUtils.sub3(remainAmount, reduceDouble);
        billAmt.setRramt(remainAmount);
        needTextView.setText("应收金额：" + remainAmount);
        // With isPayed true the earlier receivable in rramtAmount is kept. What was paid on this
        // screen is still due to be taken off (reTotal took off the earlier app payments).
        if (!isPayed) {
            rramtAmount = (remainAmount);
        }
        // Pending is the receivable minus what was taken on this screen (payAmount minus advance).
        // A receivable of 100.0 less a reduction of 5.0 gives 95.0; with 40.0 paid, pending is
        // 55.0.
        remainAmount = CalcUtils.sub2(remainAmount, CalcUtils.sub2(payAmount, advance));
        waitForReceiveTextView.setText("待收金额：" + (MathUtils.getFormat3(remainAmount)));
        reduceMoneyTextView.setText("减免金额：" + (MathUtils.getFormat3(reduceDouble)));
        billAmt.setDecamt(reduceDouble);
        // isPayed is passed on so the adapter knows whether payments are already reflected.
        payWayAdapter.updateRemainAmount(remainAmount, isPayed);
    }

    SaleDB saledb;
    /**
     * Master returned by the save in PayMentSuccess. failPing in CookPrintThreadPool rebuilds bill
     * lines from it, so it must be saved before the kitchen print fails over.
     */
    private SaleMasterBean returnSaleMasterBean;
    private List<SaleDetailBean> returnSaleDetailBeanList;

    /**
     * Same sum as reTotal without taking off advance. initmoney uses it before any app payment has
     * been read.
     */
    private double reTotalV2() {
        double ret = 0;
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                ret += order.totalprice;
                ArrayList<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        ret += packageDishDetailBean.getRramt();
                    }
                }
            }
            ret = setAmountHandle(ret);
        }
        LogUtils.v("结算界面计算总金额：" + ret);
        return ret;
    }

    /**
     * Applies the configured erase to a total. If getAmount gives 0.37 for 86.37, 86.0 is
     * returned.
     */
    private double setAmountHandle(double ret) {
        //按类型抹零
        double amount = GetEraseAmountUtils.getAmount(AmountHandle, AmountHandleDetail, ret);
        // Each call overwrites the first line's handleAmount. Whichever total was computed last
        // (reTotal, reOrgTotal, reTotalV2 or checkAmount) decides the stored erase.
        if ((billOrders.size() != 0)) {
            //抹零金额记在第一个菜品上
            billOrders.get(0).handleAmount = amount;
        }
        return GetNorNum.getNormalAmount(ret - amount, 3);
    }

    /*
     * 计算整单应收金额（扣除已预付的金额）
     */
    private double reTotal() {
        // advance is taken off before erase. Lines totalling 120.0 with 50.0 paid earlier erase
        // and return 70.0.
        double ret = 0;
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                ret += order.totalprice;

                ArrayList<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        ret += packageDishDetailBean.getRramt();
                    }
                }
            }
            ret = setAmountHandle(CalcUtils.sub2(ret, advance));
        }
        LogUtils.v("结算界面计算总金额：" + ret);
        return ret;
    }

    /*
     * 计算整单订单的原始金额
     */
    private double reOrgTotal() {
        // Uses oldprice from the onCreate snapshot, so it ignores later discounts while still
        // adding suit-detail amounts and applying erase.
        double ret = 0;
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                ret += order.oldprice;

                ArrayList<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        ret += packageDishDetailBean.getRramt();
                    }
                }
            }
            ret = setAmountHandle(ret);
        }
        LogUtils.v("结算界面计算总金额：" + ret);
        return ret;
    }


    /**
     * Re-entry guard for the pay-way click handler in initRecycleView.
     */
    private boolean paying;

    /**
     * Printer settings shared between fasfoodTask and the print thread it starts. The thread puts
     * these defaults back after each print, and each log entry overwrites them before the next
     * print.
     */
    boolean isSuccess = false;
    String ip = "";
    int Iport = 9100;
    int printType = 1;
    int freecount = 3;
    String printhead = "";
    int cut = 1;
    int printWay = 0;
    int pageType = 0;
    int pageCharNum = 42;
    String note = "";
    String tableNo = "";
    int beepTimes = 3;
    int beepTimeLen = 1;
    int printTimes = 1;
    String statusCmd = "22";
    /**
     * Lines waiting for the current kitchen print. The print thread clears it after printing or
     * when the printer reports an error.
     */
    ArrayList<BillOrder> OrderList = new ArrayList<>();
    List<PrintInfoBean> printInfoList = new ArrayList<>();
    List<PrintDishBean> printdishList = new ArrayList<>();
    String itemId = "";

    /**
     * Shows a toast with the result for label, kitchen and ticket messages from
     * ConnectPCPrintUtil. Any other what value only goes through the default dispatch.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == ConnectPCPrintUtil.TAG_WHAT) {
                ToastUtils.showMessage(mContext, "标签打印返回：" + msg.obj);
            } else if (msg.what == ConnectPCPrintUtil.KITCHEN_WHAT) {
                ToastUtils.showMessage(mContext, "厨打打印返回：" + msg.obj);
            } else if (msg.what == ConnectPCPrintUtil.TICKET_WAHT) {
                ToastUtils.showMessage(mContext, "小票打印返回：" + msg.obj);
            }
        }
    };
    /**
     * Collects gift, order, receivable, discount and reduction amounts. The machine-type-4 ticket
     * path copies decamt and rramt from it.
     */
    BillAmt billAmt = new BillAmt();

    //支付成功后的逻辑
    private void pay(double pay_money, final String coupon, final boolean couponFlag) {
        // Runs once a tender covers the amount left. It saves the sale and payments, starts the
        // mode "1" kitchen print, calls uploadSellRecord and, on success, prints the customer
        // ticket, sets the result and closes the screen.
        showCustomDialog("支付中...");
        BigDecimal payn = new BigDecimal(pay_money);
        // The pending label is set to zero straight away, before saving starts.
        waitForReceiveTextView.setText("待收金额：0.0");
        payn.subtract(new BigDecimal(remainAmount), MathContext.DECIMAL32);
        // Fills payways and printLogList, which the kitchen print and the ticket read afterwards.
        PayMentSuccess();

        // The mode is read from preferences here, not from appModel.
        if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1"))) {
            CookPrintThreadPool();
        }

        YCYApplication.getInstance().uploadSellRecord(SelloutActivity.this, new ResultInterface() {
            @Override
            public void success(Object... objs) {
                dismissCustomDialog();
                String machType = SharedPreferencesUtils.getString("MACH_TYPE", "0");
                // With a member, the member is queried again by card number and printing waits for
                // that reply. This request is not bound to the activity lifecycle, so its callback
                // can run after onBackPressed below has closed the screen.
                if (memberInfo != null && StringUtils.isNotBlank(memberInfo.id + "")) {
                    RetrofitApi.getApi().getQueryMemberTask(memberInfo.getCardno(), memberInfo.getCardno()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                        @Override
                        public void onSuccess(BaseResponseBean<List<MemberInfoBean>> listBaseResponseBean) {
                            if (listBaseResponseBean.getRetcode() == 1) {
                                dismissCustomDialog();
                                if (listBaseResponseBean.getData().size() > 0) {
                                    MemberInfoBean memberInfo = listBaseResponseBean.getData().get(0);
                                    SelloutActivity.this.memberInfo = memberInfo.objectClone();
                                }
                                // A customer ticket prints only when PRINT_TICKET_ORNOT is "1" and
                                // either the mode is "1" or an open master was found.
                                if ("1".equals(SharedPreferencesUtils.getString("PRINT_TICKET_ORNOT", "0")) && ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1")) || mainSelectSaleMasterBean != null)) {
                                    if (!"4".equals(machType)) {
                                        // Change is printed as payAmount minus saleAmount: 100.0
                                        // paid on a sale of 86.0 prints 14.0. getPayInfo adds
                                        // original and receivable amounts only when they differ.
                                        PrintUtil.getInstance(SelloutActivity.this).printTicket(getPayInfo(), billno, reTotal() + "", "", payAmount + "", (payAmount - saleAmount) + "",
                                                memberInfo, null, null, null, null, billOrders, null, null, null, payways, false, "", tablename + "", false);
                                    } else {
                                        // Machine type 4 prints from a copy of saleMasterBean, or
                                        // a new bean when there is none, carrying billAmt's
                                        // reduction, receivable and the member id.
                                        SaleMasterBean saleMasterBean2;
                                        if (saleMasterBean == null) {
                                            saleMasterBean2 = new SaleMasterBean();
                                        } else {
                                            saleMasterBean2 = saleMasterBean.objectClone();
                                        }
                                        saleMasterBean2.setDecamt(billAmt.getDecamt());
                                        saleMasterBean2.rramt = billAmt.getRramt();
                                        saleMasterBean2.memberid = Integer.parseInt(memberInfo.getId() + "");
                                        PrintUtil.getInstance(SelloutActivity.this).printTicketFromPC(SelloutActivity.this,
                                                billOrders, (tableInfoBean != null && StringUtils.isNotBlank(tableInfoBean.id + "") ? Integer.parseInt(tableInfoBean.id + "") : 0), tableInfoBean != null ? tableInfoBean.name : null, tableInfoBean != null ? tableInfoBean.code : null, 0,
                                                handler, storeid, parentstoreid, billno, saleAmount, saleMasterBean2, payways, 1, memberInfo);
                                    }
                                }
                            } else {
                                ToastUtils.showMessage(listBaseResponseBean.getRetmsg());
                                dismissCustomDialog();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            ToastUtils.showMessage("错误：" + t);
                            dismissCustomDialog();
                        }
                    });
                } else {
                    // Without a member the ticket prints straight away. This call reads
                    // tableInfoBean's name, so it needs a table.
                    if ("1".equals(SharedPreferencesUtils.getString("PRINT_TICKET_ORNOT", "0")) && ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1")) || mainSelectSaleMasterBean != null)) {
                        if (!"4".equals(machType)) {
                            PrintUtil.getInstance(SelloutActivity.this).printTicket(getPayInfo(), billno, reTotal() + "", "", payAmount + "", (payAmount - saleAmount) + "",
                                    memberInfo, null, null, null, null, billOrders, null, null, null, payways, false, "", tablename + "", false, tableInfoBean.getName());
                        } else {
                            SaleMasterBean saleMasterBean2;
                            if (saleMasterBean == null) {
                                saleMasterBean2 = new SaleMasterBean();
                            } else {
                                saleMasterBean2 = saleMasterBean.objectClone();
                            }
                            saleMasterBean2.setDecamt(billAmt.getDecamt());
                            saleMasterBean2.rramt = billAmt.getRramt();
                            PrintUtil.getInstance(SelloutActivity.this).printTicketFromPC(SelloutActivity.this,
                                    billOrders, (tableInfoBean != null && StringUtils.isNotBlank(tableInfoBean.id + "") ? Integer.parseInt(tableInfoBean.id + "") : 0), tableInfoBean != null ? tableInfoBean.name : null, tableInfoBean != null ? tableInfoBean.code : null, 0,
                                    handler, storeid, parentstoreid, billno, saleAmount, saleMasterBean2, payways, 1, null);
                        }
                    }
                }
                // When an AliPayReturn tender was used, the coupon state is cleared with its
                // voucher.
                if (couponPayDetail != null && couponPayDetail.getPaytype() != 0) {
                    if (couponPayDetail.getPaytype() == Integer.parseInt(PayTypeEnum.AliPayReturn.getVal())) {
                        clearCoupon(couponPayDetail.getVoucher());
                    }
                }
                // Sent to handler, whose dispatch shows no toast for this what value.
                final Message msg = handler.obtainMessage();
                msg.obj = "支付成功！";
                msg.what = 666;
                msg.arg1 = 200;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                // RefreshTableEvent is posted so subscribers can reload table state after
                // settlement.
                EventBus.getDefault().post(new RefreshTableEvent());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMulti", isMultiSettle);
                bundle.putSerializable("saleMasterBean", saleMasterBean);
                intent.putExtras(bundle);
                dismissCustomDialog();
                setResult(RESULT, intent);
                // If the ordering screen is still alive, its selected goods are cleared. It
                // fetches a new bill number only when mode_choice is "1", read here with a default
                // of "0".
                if (OrderDishActivity.instance != null) {  //清除已下单
                    OrderDishActivity.instance.clearSelectList(goodsList);
                    if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "0"))) {
                        OrderDishActivity.instance.getBillNo();
                    }
                }
                // The result was set above, so going back delivers it to the caller.
                onBackPressed();
            }

            @Override
            public void fail(String error) {
                // If uploadSellRecord fails, the screen stays open with the payment already
                // recorded by PayMentSuccess.
                ToastUtils.showMessage(mContext, error);
                dismissCustomDialog();
            }
        });

    }

    /**
     * 清掉支付宝优惠券的使用状态
     *
     * @param voucher 支付宝优惠券  码
     */
    private void clearCoupon(final String voucher) {
        // Sends a one-element JSON array of ClearCouponBean with the voucher, amtAmount and bill
        // number. The request is bound to stop at DESTROY.
        ClearCouponBean clearCouponBean = new ClearCouponBean(voucher, amtAmount, billno);
        List<ClearCouponBean> list = new ArrayList<>();
        list.add(clearCouponBean);
        String s = new Gson().toJson(list);
        RetrofitApi.getApi()
                .getClearCouponTask(s).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {
                        dismissCustomDialog();
                        if (baseResponseBean.getRetcode() != 1) {
                            ToastUtils.showMessage(baseResponseBean.getRetmsg());
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showMessage("错误：" + t);
                        dismissCustomDialog();
                    }
                });
    }

    /**
     * Returns null when the original total equals the receivable. Otherwise it returns both
     * values: with amtAmount 100.0 and rramtAmount 95.0, the map holds amt 100.0 and rramt 95.0.
     */
    private Map<String, Object> getPayInfo() {
        Map<String, Object> extarInfo = null;
        if (amtAmount == rramtAmount) {
            return extarInfo;
        }
        extarInfo = new HashMap<>();
        extarInfo.put("amt", amtAmount);
        extarInfo.put("rramt", rramtAmount);
        return extarInfo;
    }

    /**
     * Set by initTableNo. In mode "1" with FLOW_MARK "1" it must parse as an integer so
     * PayMentSuccess can advance the counter.
     */
    private String tablename = "";
    /**
     * Filled by PayMentSuccess in the order the accumulators are checked there, with cash last.
     * The ticket methods receive it.
     */
    private ArrayList<PaymentBean> payways = new ArrayList<>();

    // 保存主表，详情表信息
    public void PayMentSuccess() {
        // Saves the master and detail rows through SaveSellOutSaleData. Its callback then stamps
        // and saves every used payment accumulator and advances the table number.
        String personstr = "";
        if (tableInfoBean != null && tableInfoBean.getId() != null){
            personstr = tableInfoBean.getPersonStr();
        }
        new SaveSellOutSaleData(this).saveSaleData(storeid, parentstoreid, billno, tablename,
                saleMasterBean, reduceDouble, saleAmount, 1, payAmount, rramtAmount, false,
                memberInfo, billOrders, new SaveSellOutSaleData.saveSellOutCallBack() {
                    @Override
                    public void success(Object... params) {
                        // params[0] is the new bill id as a string, params[1] the print logs,
                        // params[2] the saved master and params[3] its details. The bill id must
                        // parse as an integer.
                        returnSaleMasterBean = (SaleMasterBean) params[2];
                        returnSaleDetailBeanList = (List<SaleDetailBean>) params[3];
                        String billid = (String) params[0];
                        if ("1".equals(appModel)) {
                            printLogList = (ArrayList<PrintLogBean>) params[1];
                        }

                        // The other-kind record carries the change only when no cash was used. Its
                        // rramt is payamt minus that change.
                        if (otherPayDetail.isUser) {
                            otherPayDetail.masterid = Integer.valueOf(billid);
                            otherPayDetail.sid = Integer.valueOf(storeid);
                            otherPayDetail.cashier = getCashier();
                            otherPayDetail.changeamt = cashPayDetail.isUser ? 0 : CalcUtils.sub2(CalcUtils.sub2(payAmount, advance), rramtAmount);
                            otherPayDetail.rramt = otherPayDetail.payamt - otherPayDetail.changeamt;
                            // A record with zero net and zero change is not saved and is left out
                            // of payways.
                            if (otherPayDetail.rramt == 0 && otherPayDetail.changeamt == 0) {
                            } else {
                                otherPayDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                                PaymentBeanHelper.savePayDetail(otherPayDetail);
                                payways.add(otherPayDetail);
                            }
                        }

                        // Bank card, coupon, mobile, value card and member account records are
                        // saved with their accumulated amounts and no change.
                        if (bankcardPayDetail.isUser) {
                            bankcardPayDetail.masterid = Integer.valueOf(billid);
                            bankcardPayDetail.sid = Integer.valueOf(storeid);
                            bankcardPayDetail.cashier = getCashier();
                            bankcardPayDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                            PaymentBeanHelper.savePayDetail(bankcardPayDetail);
                            payways.add(bankcardPayDetail);
                        }
                        if (couponPayDetail.isUser) {
                            couponPayDetail.masterid = Integer.valueOf(billid);
                            couponPayDetail.sid = Integer.valueOf(storeid);
                            couponPayDetail.cashier = getCashier();
                            couponPayDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                            PaymentBeanHelper.savePayDetail(couponPayDetail);
                            payways.add(couponPayDetail);
                        }
                        if (mobilePayDetail.isUser) {
                            mobilePayDetail.masterid = Integer.valueOf(billid);
                            mobilePayDetail.sid = Integer.valueOf(storeid);
                            mobilePayDetail.cashier = getCashier();
                            mobilePayDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                            PaymentBeanHelper.savePayDetail(mobilePayDetail);
                            payways.add(mobilePayDetail);
                        }
                        if (valueCardDetail.isUser) {
                            valueCardDetail.masterid = Integer.valueOf(billid);
                            valueCardDetail.sid = Integer.valueOf(storeid);
                            // Value card and member account records take the member id, or 0 with
                            // no member. A member bean with a null id would not parse.
                            valueCardDetail.memberid = memberInfo == null ? 0 : Integer.parseInt(memberInfo.id + "");
                            valueCardDetail.cashier = getCashier();
                            valueCardDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                            PaymentBeanHelper.savePayDetail(valueCardDetail);
                            payways.add(valueCardDetail);
                        }
                        if (memberAccountDetail.isUser) {
                            memberAccountDetail.masterid = Integer.valueOf(billid);
                            memberAccountDetail.sid = Integer.valueOf(storeid);
                            memberAccountDetail.memberid = memberInfo != null ? Integer.parseInt(memberInfo.id + "") : 0;
                            memberAccountDetail.cashier = getCashier();
                            memberAccountDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                            PaymentBeanHelper.savePayDetail(memberAccountDetail);
                            payways.add(memberAccountDetail);
                        }
                        if (cashPayDetail.isUser) {
                            cashPayDetail.sid = Integer.valueOf(storeid);
                            cashPayDetail.cashier = getCashier();
                            cashPayDetail.masterid = Integer.valueOf(billid);
                            // Change is the total taken on this screen (payAmount minus advance)
                            // minus the receivable snapshot rramtAmount, and the cash record keeps
                            // only the net part.
                            // For example, cash 100.0 on a receivable of 86.0 gives changeamt 14.0
                            // and rramt 86.0.
                            cashPayDetail.changeamt = CalcUtils.sub2(CalcUtils.sub2(payAmount, advance), rramtAmount);//找零=实收-应收
                            cashPayDetail.rramt = (cashPayDetail.payamt - cashPayDetail.changeamt);
                            // As with the other-kind record, cash with zero net and zero change is
                            // skipped.
                            if (cashPayDetail.rramt == 0 && cashPayDetail.changeamt == 0) {
                            } else {
                                cashPayDetail.setCreatetime(DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss"));
                                PaymentBeanHelper.savePayDetail(cashPayDetail);
                                payways.add(cashPayDetail);
                            }

                        }

                        //快餐模式并且流程标识为1时，台次号自动+1
                        if ("1".equals(SharedPreferencesUtils.getString("mode_choice", "1"))) {
                            // With FLOW_MARK "1", the next number is tablename plus one, so "7"
                            // stores "8". initTableNo goes back to the start number once this
                            // passes the end number.
                            String flowWay = SharedPreferencesUtils.getString("FLOW_MARK", "1");
                            if ("1".equals(flowWay)) {
                                int nextNoInt = Integer.valueOf(tablename) + 1;
                                String nextNoStr = nextNoInt + "";
                                SharedPreferencesUtils.put("TABLE_NO_CURRENT_NUM", nextNoStr);
                            }
                        }
                    }
                });
    }

    /**
     * Applies a member's price rule when no coupon, bank card, other or cash tender has been
     * recorded and getdscrtflag() is "1". The new figure is taken only if it is below
     * remainAmount.
     */
    public void setMemberInfo(MemberInfoBean beanInfo) {
        memberInfo = beanInfo;
        // memberTypeBean is looked up by the member's type id. It must be found whenever the
        // discount flag is "1", because its prefetype is read without a check.
        MemberTypeBean memberTypeBean = MemberTypeBeanHelper.getMemberTypeBean(parentstoreid, memberInfo.getTypeid() + "");
        if (!couponPayDetail.isUser && !bankcardPayDetail.isUser) {
            if (!otherPayDetail.isUser && !cashPayDetail.isUser) {

                if ("1".equals(YCYApplication.getInstance().getdscrtflag())) {
                    //设置折扣率
                    switch (memberTypeBean.getPrefetype()) {
                        case 0://无折扣，不处理
                            break;
                        case 1://按照会员价
                            double amt = getMemberPriceTotal();
                            // prefetype 1 uses the member-price total from getMemberPriceTotal.
                            // That call has to come first, because it loads the mprice1 that
                            // getMemDisAmount reads.
                            if (amt < remainAmount) {
                                remainAmount = amt;
                                getAmount = amt - payAmount;
                                saleAmount = amt;
                                getMemDisAmount(1, 100);
                            }
                            break;
                        case 2:
                            // prefetype 2 applies a percentage to the recalculated lines: discount
                            // 88 on 200.0 gives 176.0.
                            double amt1 = getSourPrice();
                            double remn = memberTypeBean.discount * amt1 / 100;
                            if (remn < remainAmount) {
                                remainAmount = remn;
                                getAmount = remn - payAmount;
                                saleAmount = remn;
                                getMemDisAmount(2, memberTypeBean.discount);
                            }
                            break;
                    }
                }
            }
        }
        // fillContent rebuilds the receivable from the discounted order lines.
        fillContent(false);
    }

    /**
     * Totals non-gift lines at member price, falling back to sourprice when no member price is
     * set. As a side effect it updates each line's goods.mprice1.
     */
    public double getMemberPriceTotal() {
        double total = 0.00;
        //按会员价重新计算菜品价格
        for (BillOrder order : billOrders) {
            if (order.getPresentflag() != 1) {
                List<GoodSpecInfoBean> lis = GoodSpecInfoBeanHelper.getGoodSpecList("" + order.goods.id, "" + order.goods.specid);
                if (lis.size() > 0) {
                    // This overwrites goods.mprice1 with the spec's member unit price.
                    // getMemDisAmount reads that field afterwards, so this method has to run
                    // before it.
                    order.goods.mprice1 = lis.get(0).getMprice1();
                }
                // 非赠送 重算价格
                if (order.goods.mprice1 != 0) {
                    // Quantity times the absolute unit price plus addAmount: num 2, mprice1 18.0
                    // and addAmount 3.0 add 39.0.
                    total = total + order.num * Math.abs(order.goods.mprice1) + order.addAmount;
                } else {
                    total = total + order.num * Math.abs(order.goods.sourprice) + order.addAmount;
                }
            }
        }


        return total;
    }

    /**
     * Writes the member discount into each line's disAmount and takes it off totalprice. Gift
     * lines are included here, unlike in the total methods.
     */
    private void getMemDisAmount(int what, double disRate) {
        if (billOrders.size() > 0 && billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                if (what == 1) {// 会员价
                    if (order.goods.mprice1 != 0) {
                        // what 1: sourprice 20.0, mprice1 18.0 and num 2 give disAmount 4.0, so
                        // totalprice 40.0 becomes 36.0. A line without a member price keeps its
                        // earlier disAmount, and that value is still subtracted.
                        order.disAmount = GetNorNum.getNormalAmount((order.goods.sourprice - order.goods.mprice1) * order.num, 3);
                    }
                    order.totalprice -= order.disAmount;
                } else if (what == 2) {// 折扣率

                    // what 2: totalprice 50.0 at rate 88 gives disAmount 6.0 and totalprice 44.0.
                    order.disAmount = GetNorNum.getNormalAmount(order.totalprice * (100 - disRate) / 100, 3);

                    // The rate rounded to a whole number becomes discountNum, unless the line
                    // already had a lower one.
                    double normalAmount = GetNorNum.getNormalAmount(disRate * 100 / 100, 0);
                    if (order.discountNum < normalAmount) {
                        normalAmount = order.discountNum;
                    }
                    order.discountNum = normalAmount;
                    order.totalprice -= order.disAmount;
                }

            }
        }
    }

    /**
     * Calls reCalcuate on each non-gift line before summing. Line totals are rebuilt by BillOrder
     * itself before the percentage is applied.
     */
    private double getSourPrice() {
        double sourprice = 0.00;
        for (BillOrder order : billOrders) {
            if (order.getPresentflag() != 1) {

                order.reCalcuate();
                sourprice += order.totalprice;
            }
        }
        return sourprice;
    }

    /**
     * Scales discountNum by the rate, adds this step's discount to disAmount, then subtracts the
     * whole accumulated disAmount from totalprice. With totalprice 100.0, disAmount 0 and rate 90,
     * the result is disAmount 10.0 and totalprice 90.0.
     */
    private void getWholeDis(double disRate) {
        if (billOrders.size() > 0 && billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);

                order.discountNum = GetNorNum.getNormalAmount(order.discountNum * disRate / 100, 2);
                order.disAmount += GetNorNum.getNormalAmount(order.totalprice * (100 - disRate) / 100, 3);
                order.totalprice = GetNorNum.getNormalAmount(order.totalprice - order.disAmount, 3);
            }
        }

    }


    /**
     * Sums line and suit-detail discount amounts. The list is dereferenced before the null check,
     * so it must not be null.
     */
    private double getDisAmt() {
        double disAmt = 0.00;
        if (billOrders.size() > 0 && billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                disAmt += order.getDisAmount();
                ArrayList<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        disAmt += packageDishDetailBean.getDisAmount();
                    }
                }
            }
        }
        return disAmt;
    }

    /**
     * onActivityResult matches on this result code alone, without checking the request code.
     */
    private int SCAN_RESULT = RESULT_OK;

    /**
     * Opens the scan dialog for the amount left, given in cents. Its reply is recorded under
     * paybean's id and settles the bill when it covers what remains.
     */
    public void paydialog(final String paycode, final PayMethod title, final PayTypeEnum paybean) {
        final String payid = paybean.getVal();
        // The dialog works in cents; the amount is rounded to the nearest cent.
        ScanPayDialog scanpayDialog = new ScanPayDialog(this, paycode, billno, Math.round(remainAmount * 100), title, new IDialogListener() {
            @Override
            public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                // A cancel does nothing. Any other event needs params[0] as the pay code and
                // params[1] as an amount in cents.
                if (event != IDialogEvent.CANCEL) {
                    String PayCode = params[0].toString();
                    // The cents reply is turned back into money at three decimals: 8600 becomes
                    // 86.0.
                    double payMoneyDouble = GetNorNum.getNormalAmount(Double.parseDouble((params[1]).toString()) / 100, 3);

                    if (event == IDialogEvent.ERROR) {
                        // After confirmation, an ERROR reply still records the full reply amount
                        // and settles through pay.
                        new BoiteSureDialog(SelloutActivity.this, "没有设置商户参数，是否直接记录支付？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
                            @Override
                            public void EventsSuccess() {
                                payRecorde(payMoneyDouble, PayCode, payid, true, null);
                                pay(payMoneyDouble, "", false);
                            }
                        }).show();
                        return;
                    }

                    // The bill settles when the scanned amount covers the remaining amount or nothing
                    // remains. Otherwise the reply is recorded as a partial payment.
                    if (payMoneyDouble >= GetNorNum.getNormalAmount(remainAmount, 3) || remainAmount <= 0) {
                        // With 86.0 remaining, a reply of 8600 settles. So does any reply when
                        // nothing or less than nothing remains.
                        payRecorde(payMoneyDouble, PayCode, payid, true, null);
                        pay(payMoneyDouble, "", false);

                    } else if (null != params && params.length >= 2) {
                        // A smaller reply only records a partial payment and leaves the rest
                        // pending.
                        payRecorde(payMoneyDouble, PayCode, payid, true, null);
                    }

                }
            }
        });
        scanpayDialog.show();
    }


    /**
     * A scan result carries the code in "result". With resultCode RESULT_OK, data must not be
     * null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == SCAN_RESULT) {
            // 扫码支付的回调
            String code = data.getStringExtra("result");
            if (!TextUtils.isEmpty(code)) {
                // "SELFINPUT" is turned into an empty code before the dialog opens.
                if ("SELFINPUT".equals(code)) {
                    code = "";
                }
                PayMethod s;
                PayTypeEnum t;
                // paytype 3 selects WeChatPay. Any other value, including the default 1, selects
                // AliPay.
                int paytype = data.getIntExtra("paytype", 1);
                if (paytype == 3) {
                    s = PayMethod.微信;
                    t = PayTypeEnum.WeChatPay;
                } else {
                    s = PayMethod.支付宝;
                    t = PayTypeEnum.AliPay;

                }
                paydialog(code, s, t);

            }
        }
    }


    /**
     * Rebuilds bill lines for a master through getBoiteDataFromSql.getSqlDataV2. The pre-bill
     * print uses it.
     */
    private ArrayList<BillOrder> getHandBillFromSqlServer(SaleMasterBean mainBill) {
        return new getBoiteDataFromSql(this).getSqlDataV2(mainBill);
    }

    /**
     * Local-data version used by the kitchen print fallback in failPing.
     */
    private ArrayList<BillOrder> getHandBillFromSqlLite(SaleMasterBean mainBill) {
        return new getBoiteDataFromSql(this).getSqlLocalData(mainBill);
    }

    /**
     * The open master for the table, loaded on the io thread in initSaleAmount and read later on
     * the main and print threads. It stays null in mode "1".
     */
    private SaleMasterBean mainSelectSaleMasterBean;

    /**
     * Replaced in mode "1" by the logs returned from the save, before CookPrintThreadPool passes
     * it on.
     */
    private ArrayList<PrintLogBean> printLogList = null;

    /**
     * Loads all printer and dish-to-printer records and hands the bill to CookPrintDev. failPing
     * then falls back to ConnectPCPrintUtil. Any exception here only logs its stack trace.
     */
    private void CookPrintThreadPool() {
        LogUtils.v("++++++++++快餐模式厨打+++++++++++");

        // This logs printInfoList as it was before the reload on the next lines.
        DLLog.e("快餐模式厨打-网口", JSON.toJSONString(printInfoList));
        CookPrintDev cookPrintDev = null;
        printdishList = PrintDishBeanHelper.getAllPrintDish();
        printInfoList = PrintInfoBeanHelper.getAllPrintInfo();
        try {
            if (printInfoList != null && printInfoList.size() > 0) {
                cookPrintDev = new CookPrintDev(mContext, this);
                // Printing goes ahead only when at least one printer record exists.
                cookPrintDev.CookPrint(printInfoList, billOrders, printLogList, printdishList, tablename + "", billno, "", new CookPrintDev.InitAllDataInter() {
                    @Override
                    public void InitataBack(int failCount) {
                        printInfoList.size();
                    }

                    @Override
                    public void failPing() {
                        // The fallback bill number is "B" followed by the part of billno from its
                        // first "-": "A-123" becomes "B-123". billno must contain a "-".
                        String no = billno.substring(billno.indexOf("-"));
                        final String realBillNo = "B" +no;

                        // Needs returnSaleMasterBean, which is set by the save callback in
                        // PayMentSuccess.
                        ArrayList<BillOrder> billOrders = getHandBillFromSqlLite(returnSaleMasterBean);
                        DLLog.i("failPing的时候 获得 billOrders", "billOrders为：" + billOrders.toString());
                        ConnectPCPrintUtil.printCook(SelloutActivity.this, billOrders, 0, tablename != null ? tablename : null, null, 200, handler, realBillNo, reTotal(), returnSaleMasterBean, new PringFailInter() {
                            @Override
                            public void printFail() {
                                ArrayList<PrintLogBean> printLogBeans = new ArrayList<>();
                                for (BillOrder order : billOrders) {
                                    int sqlflag = order.sqlflag;
                                }
                                PrintLogBeanHelper.insertMore(printLogBeans);
                                LogUtils.i("发送到PC的快餐厨打单打印失败，已保存失败的打印日志");
                                // On a fallback failure, pending label and kitchen messages are
                                // dropped from handler.
                                if (handler != null) {
                                    handler.removeMessages(ConnectPCPrintUtil.TAG_WHAT);
                                    handler.removeMessages(ConnectPCPrintUtil.KITCHEN_WHAT);
                                }
                            }
                        });

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed as the pay path to PrintUtil for the pre-bill and never changed here.
     */
    private String PayPathUrl = "";
    /**
     * Sum of earlier app payment totals for the open master, built in initSet. reTotal,
     * fillContent and PayMentSuccess take it off so those payments are not counted twice.
     */
    private double advance = 0;
    /**
     * Last card id read by processIntent.
     */
    public String nfcCardId = "";

    /**
     * Removes any posting of fasfoodTask from handler's queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(fasfoodTask);
        }
    }

    // 补打未成功的厨打日志
    private final Runnable fasfoodTask = new Runnable() {
        // Reprints kitchen log entries not yet printed. For each one, it rebuilds a BillOrder from
        // the saved detail row, copies the printer's settings into the shared fields and prints on
        // its own thread.
        @Override
        public void run() {
            // An empty result list does nothing.
            List<PrintLogBean> printlog = PrintLogBeanHelper.getLogNotPrint();
            if (printlog.size() > 0) {
                for (int k = 0; k < printlog.size(); k++) {
                    PrintLogBean logbean = printlog.get(k);
                    int detailid = logbean.getDetailid();
                    PrintInfoBean info = PrintInfoBeanHelper.getPrinterInfo(logbean.getPrinterid() + "");
                    SaleDetailBean printDetailBean = SaleDetailBeanHelper.getPrintDetailList(detailid + "");
                    if (printDetailBean != null) {
                        itemId = logbean.getId() + "";
                        BillOrder bo = new BillOrder(new GoodsBean());
                        List<SaleDetailBean> details = new ArrayList();
                        // A suit line gets its suit-detail rows as PackageDishDetailBean entries
                        // and the practices of every row. A plain line takes its own practices.
                        if (printDetailBean.getSuitflag() != 0) {
                            details = SaleDetailBeanHelper.getSuitDetail(printDetailBean.getId() + "");
                            bo.goods.id = (long) printDetailBean.getProductid();
                            bo.goods.printflag = 1;
                            bo.goods.unitname = printDetailBean.getUnit();
                            bo.goods.name = printDetailBean.getName();
                            bo.num = printDetailBean.getQty();
                            bo.goods.price1 = printDetailBean.getPrice();
                            bo.totalprice = printDetailBean.getAmt();
                            bo.goods.suitflag = printDetailBean.getSuitflag();
                            // Table number and bill number come from the line's master. That
                            // master must be found, because it is used without a check.
                            SaleMasterBean master = SaleMasterBeanHelper.getBillno(printDetailBean.masterid);
                            tableNo = master.getTableno() + "";
                            note = master.getBillno();

                            if (details.size() > 0) {
                                ArrayList<PackageDishDetailBean> blist = new ArrayList<>();
                                for (int t = 0; t < details.size(); t++) {
                                    SaleDetailBean de = details.get(t);
                                    PackageDishDetailBean pb = new PackageDishDetailBean();
                                    pb.productid = de.getProductid();
                                    pb.specid = de.getSpecid();
                                    pb.qty = de.getQty();
                                    pb.name = de.getName();
                                    blist.add(pb);
                                    List<SalePracticeBean> practices = SalePracticeBeanHelper.getSalePractice(de.getId() + "");
                                    bo.salePracList.addAll(practices);
                                }
                                bo.suitDetailList = blist;
                            }
                        } else {
                            bo.goods.id = (long) printDetailBean.getProductid();
                            bo.goods.printflag = 1;
                            bo.goods.unitname = printDetailBean.getUnit();
                            bo.goods.name = printDetailBean.getName();
                            bo.num = printDetailBean.getQty();
                            bo.goods.price1 = printDetailBean.getPrice();
                            bo.totalprice = printDetailBean.getAmt();
                            SaleMasterBean master = SaleMasterBeanHelper.getBillno(printDetailBean.masterid);
                            tableNo = master.getTableno() + "";
                            note = master.getBillno();
                            bo.salePracList = (ArrayList<SalePracticeBean>) SalePracticeBeanHelper.getSalePractice(printDetailBean.getId() + "");
                        }

                        // An entry whose printer record is missing is skipped and keeps its
                        // unprinted state.
                        if (info != null) {
                            OrderList.add(bo);
                            ip = info.getIp();
                            String port = info.getPort();
                            // The stored port must parse as an integer.
                            Iport = Integer.valueOf(port);
                            printType = info.getPrinttype();
                            printTimes = info.getPrinttimes();
                            freecount = info.getFreecount();
                            printhead = info.getPrinttitle();
                            cut = info.getCut();
                            printWay = info.getPrintway();
                            pageType = info.getPagetype();
                            pageCharNum = info.getPagecharnum();
                            beepTimes = info.getBeeptimes();
                            beepTimeLen = info.getBeeptimelen();
                            statusCmd = info.getStatuscmd();

                            try {

                                // 开启打印线程
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An error status only clears OrderList. Otherwise a blank
                                        // table number prints as "0", and a successful print sets
                                        // the log entry's flag to 2.
                                        if ("error".equals(Pos.getPosStatus(ip))) {
                                            OrderList.clear();
                                        } else {
                                            if (StringUtils.isBlank(tableNo)) {
                                                tableNo = "0";
                                            }
                                            isSuccess = PosPrintTicket.PrintCookText(SelloutActivity.this, ip, Iport, tableNo, printType,
                                                    note, OrderList, printTimes, freecount, printhead, cut, "", printWay, pageType,
                                                    pageCharNum, beepTimes, beepTimeLen, statusCmd);

                                            if (isSuccess) {
                                                PrintLogBeanHelper.updateflag(2, itemId); // 修改打印状态
                                            }
                                            // The defaults are put back so that stale settings are
                                            // not carried over to a later print.
                                            isSuccess = false;
                                            ip = "";
                                            Iport = 9100;
                                            printType = 1;
                                            freecount = 3;
                                            printhead = "";
                                            cut = 1;
                                            note = "";
                                            tableNo = "";
                                            OrderList.clear();
                                            itemId = "";
                                            beepTimes = 3;
                                            beepTimeLen = 1;
                                            printTimes = 1;
                                            statusCmd = "22";
                                        }
                                    }
                                });

                                thread.start();
                                // join waits for each print to finish before the next entry
                                // overwrites the shared fields.
                                thread.join();

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Reads the card id from an NFC intent. When the pay-way adapter has a dialog open, the id is
     * sent to that dialog's handler as a PayCardInfo with what 1.
     */
    public void processIntent(Intent intent) {
        try {
            nfcCardId = NfcUtils.readNFCId(intent);
            NfcUtils.readNFCFromTag(intent);
            // Without a non-blank id or an open dialog, the read has no further effect.
            if (StringUtils.isNotBlank(nfcCardId) && (payWayAdapter != null) && payWayAdapter.dialog != null) {
                PayCardInfo payCardInfo = new PayCardInfo();
                payCardInfo.uuid = nfcCardId;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = payCardInfo;
                payWayAdapter.dialog.mHandler.sendMessage(msg);
                DLLog.i("读卡成功信息", "message" + msg);
                DLLog.e("检测到id", nfcCardId);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Foreground dispatch sends NFC intents to this activity while it is resumed. Any exception
     * from enabling it is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NfcUtils.mNfcAdapter != null)
            try {
                NfcUtils.mNfcAdapter.enableForegroundDispatch(this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
            } catch (Exception e) {
            }
    }

    /**
     * Dispatch is turned off again on pause, matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (NfcUtils.mNfcAdapter != null) NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Read from the "isMulti" extra and returned unchanged in the result from pay.
     */
    private boolean isMultiSettle;

    /**
     * NFC intents delivered by foreground dispatch arrive here and go to processIntent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }
}
