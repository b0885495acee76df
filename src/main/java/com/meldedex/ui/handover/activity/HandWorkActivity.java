/*
 * Shows a cashier's shift summary for the span from the last handover (or first login) up to now,
 * and records the handover. onCreate reads the stored times and the cashier, writes the span into
 * the start and end TextViews, and initEvents then reads that span back to load sale masters,
 * payments and sale detail rows from the local database. setViewData folds the payments into many
 * per-pay-type counter fields, which the summary lists, the printout and getCollectionHand all
 * read later. A background task then fetches member recharges from the server. The handover button
 * saves a HandworkBean with one detail record, moves the stored handover time forward and starts
 * an upload.
 */
package com.meldedex.ui.handover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.handwork.HandworkDetailsBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.common.enumdata.PayCodeIntEnum;
import com.meldedex.common.enumdata.PayTypeEnum;
import com.meldedex.commonbean.dobean.ItemBean;
import com.meldedex.commonbean.dtobean.CurrencySumBean;
import com.meldedex.commonbean.dtobean.PaySumBean;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.HandDetailsBeanHelper;
import com.meldedex.db.HandworkBeanHelper;
import com.meldedex.db.PaymentBeanHelper;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SalePaywayBeanHelper;
import com.meldedex.http.MyAsyncTask;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.ui.handover.adapter.CurrencySumAdapter;
import com.meldedex.ui.handover.adapter.PaySumAdapter;
import com.meldedex.ui.handover.adapter.SumCategoryAdapter;
import com.meldedex.ui.handover.adapter.SumDishAdapter;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.util.CashierCheckUtils;
import com.meldedex.util.CheckClickToFastUtil;
import com.meldedex.util.DateUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.TypeTransUtils;
import com.meldedex.util.printer.PrintUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 交班界面
 */
public class HandWorkActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.titleEditText)
    EditText titleEditText;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.titleConstraintLayout)
    ConstraintLayout titleConstraintLayout;
    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.storeNameTextView)
    TextView storeNameTextView;//店铺名称
    @BindView(R.id.cashierTextView)
    TextView cashierTextView;//收银员
    @BindView(R.id.cashierCheckFirstTextView)
    TextView cashierCheckFirstTextView;//账单开始时间
    @BindView(R.id.cashierCheckLastTextView)
    TextView cashierCheckLastTextView;//账单最后结束时间
    @BindView(R.id.startTimeTextView)
    TextView startTimeTextView;
    @BindView(R.id.endTimeTextView)
    TextView endTimeTextView;
    @BindView(R.id.payTypeAmountRecyclerView)
    RecyclerView payTypeAmountRecyclerView;//付款方式
    @BindView(R.id.currencyRecyclerView)
    RecyclerView currencyRecyclerView;//营收
    @BindView(R.id.dishRecyclerView)
    RecyclerView dishRecyclerView;//菜品汇总
    @BindView(R.id.categoryRecyclerView)
    RecyclerView categoryRecyclerView;//分类汇总
    @BindView(R.id.iv_count_dish)
    CheckBox ivCountDish;//是否打印菜品
    @BindView(R.id.iv_count_category)
    CheckBox ivCountCategory;//是否打印分类
    @BindView(R.id.printTextView)
    TextView printTextView;
    @BindView(R.id.allNumTextView)
    TextView allNumTextView;//所有笔数
    @BindView(R.id.allMoneyTextView)
    TextView allMoneyTextView;//所有金额
    @BindView(R.id.inputNumTextView)
    TextView inputNumTextView;//收入笔数
    @BindView(R.id.inputMoneyTextView)
    TextView inputMoneyTextView;//收入金额
    @BindView(R.id.outputNumTextView)
    TextView outputNumTextView;//支出笔数
    @BindView(R.id.outputMoneyTextView)
    TextView outputMoneyTextView;//支出金额
    /**
     * Set in onPostExecute to order_amount, formatted by MathUtils.getFormat3.
     */
    @BindView(R.id.AmountTextView)
    TextView AmountTextView;//当班销售
    /**
     * Set in onPostExecute to the result of getCollectionHand.
     */
    @BindView(R.id.handTextView)
    TextView handTextView;//应交金额
    /* 所有金额 */
    double order_amount;
    @BindView(R.id.dishLienarLayout)
    LinearLayout dishLienarLayout;
    @BindView(R.id.dishLine)
    TextView dishLine;
    @BindView(R.id.categoryLienarLayout)
    LinearLayout categoryLienarLayout;
    @BindView(R.id.categoryLine)
    TextView categoryLine;
    @BindView(R.id.mergeTableTextView)
    TextView mergeTableTextView;
    @BindView(R.id.addTableTextView)
    TextView addTableTextView;
    @BindView(R.id.allOrderNumTextView)
    TextView allOrderNumTextView;
    @BindView(R.id.setMenuImageView)
    ImageView setMenuImageView;
    private String cashier;
    private String androidid;
    /**
     * Read when the instance is constructed, before onCreate runs.
     */
    private String storeid = SharedPreferencesUtils.getString("STOREID", "");
    double reject_amount = 0;
    double recharge_other_amount = 0;//会员余额充值
    double returnmoney_amount;
    /**
     * Counts every payment row in the span, sales and returns alike.
     */
    int order_number;
    double other_amount;
    double valuecard_amount;
    double zhifubao_amount;
    double weixin_amount;
    double bank_amount;
    double cash_amount;
    /**
     * Sum of mamt over member recharge records not paid by member card; filled by
     * QueryMemberRechargeTask and saved as the handover's mamt.
     */
    double amontReceive;//实收

    /*
     * 会员充值
     * */
    double recharge_zhifubao_amount;//会员充值支付宝合计
    double recharge_weixin_amount;//会员充值微信合计
    double recharge_bank_amount;//会员充值银行卡合计
    double recharge_cash_amount; //会员充值现金合计
    /**
     * Sums payamt of recharge records whose pay way has handoverflag 1 and is not the member card;
     * it is printed and saved as mrramt but is not part of getCollectionHand.
     */
    double recharge_total_amount;//会员充值总合计

    /**
     * Set once in initParams to the same value as nowTime.
     */
    private String cashierchecktime; //交班时间
    /**
     * Empty when nothing is stored, in which case the span starts at firstEnterTime.
     */
    private String handoverTime; //上次交班时间
    private String parentstoreid;
    String firstEnterTime;//第一次登录时间
    String nowTime;//当前时间

    List<SaleMasterBean> saleList; //查询时间段内所有营收
    List<SaleDetailBean> detailList;
    List<PaymentBean> paymentList;
    List<ItemBean> cateList;
    List<SaleDetailBean> dishTotalList; //菜品信息
    List<SaleDetailBean> categoryList; //分类信息

    private Activity mActivity;

    /**
     * For each pay type, *_number counts all of its payments, *_income and *_income_num cover rows
     * whose saletype is not 2, and *_expenditure and *_expenditure_num cover rows with saletype 2,
     * where expenditure accumulates minus changeamt.
     */
    double cash_income, cash_expenditure;
    int cash_number, cash_income_num, cash_expenditure_num;//现金收入、支出统计
    double bank_income, bank_expenditure;
    int bank_number, bank_income_num, bank_expenditure_num;//银行卡收入、支出统计
    double weixin_income, weixin_expenditure;
    int weixin_number, weixin_income_num, weixin_expenditure_num;//微信收入、支出统计
    double zhifubao_income, zhifubao_expenditure;
    int zhifubao_number, zhifubao_income_num, zhifubao_expenditure_num;//支付宝收入、支出统计
    double valuecard_income, valuecard_expenditure;
    int valuecard_number, valuecard_income_num, valuecard_expenditure_num;//会员收入、支出统计
    double other_income, other_expenditure;
    int other_number, other_income_num, other_expenditure_num;//其他支付收入、支出统计

    /**
     * Total and count of non-return payments across all pay types.
     */
    double input_amount;
    int input_number;
    int returnmoney_number;
    double handOverotherAmount;//勾选交班的其他支付方式的合计

    /**
     * initParams must run first because initeViews writes its times into the TextViews, and
     * initEvents then reads the span back from those views; in any other order the queries would
     * get empty times.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_work);
        ButterKnife.bind(this);
        initParams();
        initeViews();
        initEvents();
    }

    /**
     * The span starts at the last handover time when one is stored, otherwise at the first login
     * time, and ends at the moment the screen was opened.
     */
    private void initeViews() {
        if (StringUtils.isNotBlank(handoverTime)) {
            startTimeTextView.setText(handoverTime);
        } else {
            startTimeTextView.setText(firstEnterTime);
        }
        endTimeTextView.setText(nowTime);
        cashierTextView.setText(cashier);

        // The checkboxes toggle the dish and category sections and also decide whether those lists
        // are sent to the printer.
        ivCountDish.setOnCheckedChangeListener(this);
        ivCountCategory.setOnCheckedChangeListener(this);
        backImageView.setVisibility(View.VISIBLE);
        setMenuImageView.setVisibility(View.GONE);
    }

    /**
     * Loads the machine serial, first-login time, last-handover time and parent store id from
     * SharedPreferences, and captures the current time once; that same value is also used as the
     * handover time in the printout.
     */
    private void initParams() {

        mActivity = HandWorkActivity.this;
        androidid = SharedPreferencesUtils.getString("MACHSERIAL", "");
        firstEnterTime = SharedPreferencesUtils.getString("FIRSTENTERTIME", "");
        handoverTime = SharedPreferencesUtils.getString("HANDOVERTIME", "");
        nowTime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
        cashier = YCYApplication.getInstance().getCashier();
        cashierchecktime = nowTime;
    }

    /**
     * clearData runs first so the amount totals start at zero; every query below then uses the
     * span shown in the two time TextViews, and the sale master and payment queries are also
     * filtered by cashier.
     */
    private void initEvents() {
        clearData();
        String startTime = startTimeTextView.getText().toString().trim();
        String endTime = endTimeTextView.getText().toString().trim();
        saleList = SaleMasterBeanHelper.getTimeOrder(startTime, endTime, "0", cashier); //营收信息
        paymentList = PaymentBeanHelper.getUseridData(startTime, endTime, cashier); //支付方式信息
        setViewData(paymentList);
        // Detail rows are filtered by time only, not by cashier, unlike the two queries above.
        detailList = SaleDetailBeanHelper.getOperidData(startTime, endTime); //对个人统计收营员营业额

        // getDishTotalList removes merged rows from detailList itself, so getCategoryList below
        // receives one row per product with summed qty and rramt.
        dishTotalList = getDishTotalList(detailList); //菜品信息
        cateList = getCategoryList(detailList); // 分类信息

        SumCategoryAdapter adapter = new SumCategoryAdapter(this, cateList);
        SumDishAdapter adapter1 = new SumDishAdapter(this, dishTotalList);

        // An empty list hides its whole section and leaves its RecyclerView without an adapter.
        if (dishTotalList.size() == 0) {
            dishLienarLayout.setVisibility(View.GONE);
        } else {
            dishRecyclerView.setAdapter(adapter1);
            dishRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        if (cateList.size() == 0) {
            categoryLienarLayout.setVisibility(View.GONE);
        } else {
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            categoryRecyclerView.setAdapter(adapter);
        }
        //会员充值
        getCollection();
    }

    //会员充值
    private void getCollection() {
        // Falls back to today's date without a time when the start is blank and to the current
        // time when the end is blank, then starts the recharge query, whose result arrives
        // asynchronously.
        String startTime = startTimeTextView.getText().toString().trim();
        String endTime = endTimeTextView.getText().toString().trim();
        if (StringUtils.isBlank(startTime)) {
            startTime = DateUtils.getTimeStamp("yyyy-MM-dd");
        }
        if (StringUtils.isBlank(endTime)) {
            endTime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");

        }
        new QueryMemberRechargeTask(startTime, endTime).execute();
    }

    /**
     * Checking a box makes its section visible again even if initEvents hid it for being empty;
     * such a list then shows no rows because no adapter was set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.iv_count_dish:
                if (isChecked) {
                    dishLienarLayout.setVisibility(View.VISIBLE);
                    dishRecyclerView.setVisibility(View.VISIBLE);
                    dishLine.setVisibility(View.VISIBLE);
                } else {
                    dishLienarLayout.setVisibility(View.GONE);
                    dishRecyclerView.setVisibility(View.GONE);
                    dishLine.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_count_category:
                if (isChecked) {
                    categoryLienarLayout.setVisibility(View.VISIBLE);
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                    categoryLine.setVisibility(View.VISIBLE);
                } else {
                    categoryLienarLayout.setVisibility(View.GONE);
                    categoryRecyclerView.setVisibility(View.GONE);
                    categoryLine.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    //填充布局
    public void setViewData(List<PaymentBean> paymentList) {
        // Adds into the counter fields rather than into locals, so it depends on clearData having
        // zeroed the amounts beforehand; data collects one entry per name among the pay types that
        // fall into the "other" branch.
        List<CurrencySumBean> data = new ArrayList<>();
        PaymentBean payBean;
        DecimalFormat df_2bit = MathUtils.df_2bit;
        storeNameTextView.setText(YCYApplication.getInstance().getStoreName()); //设置店铺名称
        cashierTextView.setText(YCYApplication.getInstance().getCashier());  //设置收银员姓名
        /**设置第一笔账单的创建时间*/
        PaymentBean firstbill = SalePaywayBeanHelper.getFirstBill(startTimeTextView.getText().toString());
        // The first bill is looked up by the start time and the last bill by the end time; when
        // either is missing, its TextView keeps the text it already had.
        PaymentBean lastbill = SalePaywayBeanHelper.getLastBill(endTimeTextView.getText().toString());
        if (firstbill!=null){
            cashierCheckFirstTextView.setText(firstbill.getCreatetime());

        }
        if (lastbill!=null){
            cashierCheckLastTextView.setText(lastbill.getCreatetime());
        }

        // Each payment is classed by its master's saletype: 2 marks a return, and any other value,
        // including a missing master that leaves saletype at 0, counts as income.
        for (int i = 0; i < paymentList.size(); i++) {
            payBean = paymentList.get(i);
            int flag = 1;
            int paytype = payBean.paytype;//付款方式
            String payname1 = payBean.payname;//自定义付款方式名称
            // The paid amount and the change are both normalized to 3 decimals through GetNorNum
            // before use.
            double temrrAmt = GetNorNum.getNormalAmount(payBean.getRramt(), 3);//付款金额   小数点做处理
            int mid = payBean.getMasterid();
            SaleMasterBean masterInfo = SaleMasterBeanHelper.getMasterInfo(mid + "");
            int saletype = 0;
            if (masterInfo != null) {
                saletype = masterInfo.getSaletype();
            }
            double changeamt = GetNorNum.getNormalAmount(payBean.getChangeamt(), 3);//找零金额   小数点做处理
            // Example: a cash sale paying 30 adds 30 to cash_amount and cash_income; a cash return
            // row with changeamt 5 then brings cash_amount to 25 and cash_expenditure to -5, and
            // each row adds one to cash_number.
            if (paytype == PayCodeIntEnum.CashInt.getVal()) { //现金
                cash_number++;
                if (saletype != 2) {
                    cash_amount = GetNorNum.getNormalAmount(cash_amount + temrrAmt, 3);//现金总金额     小数点做处理
                    cash_income = cash_income + GetNorNum.getNormalAmount(temrrAmt, 3);
                    cash_income_num++;

                } else {
                    cash_amount -= changeamt;//现金总金额
                    cash_expenditure -= changeamt;
                    cash_expenditure_num++;
                }
            } else if (paytype == PayCodeIntEnum.BankCardInt.getVal()) {//银联卡
                bank_number++;
                if (saletype != 2) {
                    // Bank totals are normalized to 2 decimals here, while the other pay types use
                    // 3.
                    bank_amount = GetNorNum.getNormalAmount(bank_amount + temrrAmt, 2);//银联卡总金额    小数点做处理
                    bank_income = bank_income + GetNorNum.getNormalAmount(temrrAmt, 3);
                    bank_income_num++;

                } else {
                    bank_amount -= changeamt;//银联卡总金额
                    bank_expenditure -= changeamt;
                    bank_expenditure_num++;
                }
            } else if (paytype == PayCodeIntEnum.AliPayInt.getVal()) {//支付宝
                zhifubao_number++;
                if (saletype != 2) {
                    zhifubao_amount = GetNorNum.getNormalAmount(zhifubao_amount + temrrAmt, 3);//支付宝总金额   小数点做处理
                    zhifubao_income = zhifubao_income + GetNorNum.getNormalAmount(temrrAmt, 3);
                    zhifubao_income_num++;

                } else {
                    zhifubao_amount -= changeamt;//支付宝总金额
                    zhifubao_expenditure -= changeamt;
                    zhifubao_expenditure_num++;
                }
            } else if (paytype == PayCodeIntEnum.WeChatPayInt.getVal()) {//微信
                weixin_number++;
                if (saletype != 2) {
                    weixin_amount = GetNorNum.getNormalAmount(weixin_amount + temrrAmt, 3);//微信总金额
                    weixin_income = weixin_income + GetNorNum.getNormalAmount(temrrAmt, 3);
                    weixin_income_num++;

                } else {
                    weixin_amount -= changeamt;//微信总金额
                    weixin_expenditure -= changeamt;
                    weixin_expenditure_num++;
                }
            } else if (paytype == PayCodeIntEnum.ValueCardInt.getVal()) {//会员卡
                valuecard_number++;
                if (saletype != 2) {
                    valuecard_amount = GetNorNum.getNormalAmount(valuecard_amount + temrrAmt, 3);//会员卡总金额
                    valuecard_income = valuecard_income + GetNorNum.getNormalAmount(temrrAmt, 3);
                    valuecard_income_num++;

                } else {
                    valuecard_amount -= changeamt;//会员卡总金额
                    valuecard_expenditure -= changeamt;
                    valuecard_expenditure_num++;
                }
            } else {//其他
                // Any pay type not matched above lands here, including custom pay ways; they share
                // one set of other_* counters but are also listed by name in data.
                other_number++;
                if (saletype != 2) {
                    other_amount = GetNorNum.getNormalAmount(other_amount + temrrAmt, 3);//其他总金额
                    other_income = other_income + GetNorNum.getNormalAmount(temrrAmt, 3);
                    other_income_num++;

                } else {
                    other_amount -= changeamt;//其他总金额
                    other_expenditure -= changeamt;
                    other_expenditure_num++;
                }

                // handOverotherAmount only collects pay ways from this branch whose configured
                // handoverflag is 1, looked up by name with the first match deciding; it is later
                // added to the amount to hand over.
                List<PayWayBean> paywaydata = PaywayBeanHelper.getPayWayByName(payBean.getPayname());
                if (paywaydata != null && paywaydata.size() != 0 && paywaydata.get(0).getHandoverflag() == 1) {
                    if(saletype != 2){
                        handOverotherAmount = GetNorNum.getNormalAmount(handOverotherAmount + temrrAmt, 3);
                    }else {
                        handOverotherAmount = GetNorNum.getNormalAmount(handOverotherAmount - changeamt, 3);
                    }
                }
                // Entries with the same payname are merged, and the net amount is always temrrAmt
                // minus changeamt whatever the saletype; for example, two rows with the same name
                // paying 10 and 15 with no change give one entry of 25.
                for (CurrencySumBean sumbean : data) {
                    if (sumbean.getPaytypeName().equals(payname1)) {
                        sumbean.setPaytypeTotal(sumbean.getPaytypeTotal() + temrrAmt - changeamt);
                        flag = 0;
                    }

                }
                if (flag == 1) {
                    data.add(new CurrencySumBean(payname1, temrrAmt - changeamt));
                }
            }
            // Every row counts toward order_number; a return lowers order_amount by its changeamt
            // and adds the absolute change to reject_amount, while any other row raises
            // order_amount and input_amount by its paid amount.
            if (saletype == 2) {//退菜
                reject_number++;
                reject_amount = reject_amount + Math.abs(changeamt);
                order_number++;
                order_amount = order_amount - changeamt;//所有收银金额小计
            } else {
                //点菜
                input_amount += GetNorNum.getNormalAmount(temrrAmt, 3);
                input_number++;
                order_number++;
                order_amount = GetNorNum.getNormalAmount(order_amount + temrrAmt, 3);//所有收银金额小计
            }
        }
        // The summary lists are built only after the loop because they read the finished counter
        // fields.
        List<PaySumBean> list = getPaySumList();
        PaySumAdapter adapter = new PaySumAdapter(this, list);
        payTypeAmountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payTypeAmountRecyclerView.setAdapter(adapter);
        List<CurrencySumBean> list1 = getCurrencySumList(data);
        CurrencySumAdapter adapter1 = new CurrencySumAdapter(this, list1);
        currencyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        currencyRecyclerView.setAdapter(adapter1);

        outputNumTextView.setText("支出笔数：" + returnmoney_number);
        outputMoneyTextView.setText("金额：" + df_2bit.format(returnmoney_amount));
        allNumTextView.setText("总笔数：" + order_number);
        allMoneyTextView.setText("总金额：" + df_2bit.format(order_amount));
        inputNumTextView.setText("收入笔数：" + input_number);
        inputMoneyTextView.setText("金额：" + df_2bit.format(input_amount));

    }

    /**
     * Lists the five built-in pay types in a fixed order (cash, bank card, member, WeChat,
     * Alipay), skipping any whose net amount is exactly 0, and then appends the named "other"
     * entries built in setViewData.
     */
    private List<CurrencySumBean> getCurrencySumList(List<CurrencySumBean> data) {

        List<CurrencySumBean> list = new ArrayList<>();
        if (cash_amount != 0) {
            CurrencySumBean bean = new CurrencySumBean("现金", cash_amount);
            list.add(bean);
        }
        if (bank_amount != 0) {
            CurrencySumBean bean = new CurrencySumBean("银行卡", bank_amount);
            list.add(bean);
        }
        if (valuecard_amount != 0) {
            CurrencySumBean bean = new CurrencySumBean("会员支付", valuecard_amount);
            list.add(bean);
        }
        if (weixin_amount != 0) {
            CurrencySumBean bean = new CurrencySumBean("微信", weixin_amount);
            list.add(bean);
        }
        if (zhifubao_amount != 0) {
            CurrencySumBean bean = new CurrencySumBean("支付宝", zhifubao_amount);
            list.add(bean);
        }
        list.addAll(data);
        return list;

    }

    /**
     * Rounds the income figures to 3 decimals in the fields themselves, so the printout and later
     * readers see the rounded values. Cash, bank and member rows appear whenever that type had any
     * payment, while WeChat, Alipay and other rows appear only when their net amount is non-zero;
     * for example, a WeChat sale of 20 fully offset by a return of 20 yields no WeChat row.
     */
    private List<PaySumBean> getPaySumList() {

        List<PaySumBean> data = new ArrayList<>();
        cash_income = GetNorNum.getNormalAmount(cash_income, 3);
        bank_income = GetNorNum.getNormalAmount(bank_income, 3);
        valuecard_income = GetNorNum.getNormalAmount(valuecard_income, 3);
        weixin_income = GetNorNum.getNormalAmount(weixin_income, 3);
        zhifubao_income = GetNorNum.getNormalAmount(zhifubao_income, 3);
        other_income = GetNorNum.getNormalAmount(other_income, 3);
        if (cash_number != 0) {
            addPaySum(data, "现金", cash_income_num, cash_income, cash_expenditure_num, cash_expenditure);
        }
        if (bank_number != 0) {
            addPaySum(data, "银行卡", bank_income_num, bank_income, bank_expenditure_num, bank_expenditure);
        }
        if (valuecard_number != 0) {
            addPaySum(data, "会员支付", valuecard_income_num, valuecard_income, valuecard_expenditure_num, valuecard_expenditure);
        }
        if (weixin_amount != 0) {
            addPaySum(data, "微信", weixin_income_num, weixin_income, weixin_expenditure_num, weixin_expenditure);
        }
        if (zhifubao_amount != 0) {
            addPaySum(data, "支付宝", zhifubao_income_num, zhifubao_income, zhifubao_expenditure_num, zhifubao_expenditure);
        }
        if (other_amount != 0) {
            addPaySum(data, "其他支付", other_income_num, other_income, other_expenditure_num, other_expenditure);
        }
        return data;
    }

    private void addPaySum(List<PaySumBean> data, String payTypeName, int income_num, double income, int expenditure_num, double expenditure) {
        PaySumBean paySumBean = new PaySumBean();
        paySumBean.setPayTypeName(payTypeName);
        paySumBean.setQty(income_num);
        paySumBean.setTotal(income);
        paySumBean.setReject_qty(expenditure_num);
        paySumBean.setReject_total(expenditure);
        data.add(paySumBean);
    }

    /**
     * Adds the built-in total of each configured pay way whose handoverflag is 1, matched by its
     * numeric code (1 cash, 2 member, 4 bank card, 5 WeChat, 6 Alipay); other codes are skipped
     * here because flagged custom pay ways are already in handOverotherAmount. Integer.parseInt
     * throws NumberFormatException on a non-numeric code. Example: cash flagged with 100, WeChat
     * unflagged with 50 and handOverotherAmount 20 give 120 when returnmoney_amount is 0.
     */
    private double getCollectionHand() {
        double allHand = 0;
        List<PayWayBean> paywaydata;
        paywaydata = PaywayBeanHelper.getPayWay();
        PayWayBean payinfo;
        int payid;
        for (int i = 0; i < paywaydata.size(); i++) {//累加勾选交班的支付方式金额
            payinfo = paywaydata.get(i);
            payid = Integer.parseInt(payinfo.getCode());
            switch (payid) {
                case 1://现金
                    if (payinfo.getHandoverflag() == 1) {
                        allHand += cash_amount;
                    }
                    break;
                case 2://会员支付
                    if (payinfo.getHandoverflag() == 1) {
                        allHand += valuecard_amount;
                    }
                    break;
                case 4://银行卡
                    if (payinfo.getHandoverflag() == 1) {
                        allHand += bank_amount;
                    }
                    break;
                case 5://微信
                    if (payinfo.getHandoverflag() == 1) {
                        allHand += weixin_amount;
                    }
                    break;
                case 6://支付宝
                    if (payinfo.getHandoverflag() == 1) {
                        allHand += zhifubao_amount;
                    }
                    break;
                default:
                    break;
            }
        }
        allHand = allHand + returnmoney_amount + handOverotherAmount;
        return allHand;

    }

    /**
     * Empties the lists from a previous query and zeroes the amount and recharge totals; per-type
     * counts, income and expenditure figures, input totals, reject_number, amontReceive and
     * handOverotherAmount are not reset here.
     */
    private void clearData() {

        if (paymentList != null) {
            paymentList.clear();
        }
        if (saleList != null) {
            saleList.clear();
        }
        if (cateList != null) {
            cateList.clear();
        }
        if (dishTotalList != null) {
            dishTotalList.clear();
        }
        if (categoryList != null) {
            categoryList.clear();
        }
        if (detailList != null) {
            detailList.clear();
        }

        reject_amount = 0;
        order_amount = 0;
        returnmoney_amount = 0;
        other_amount = 0;
        valuecard_amount = 0;
        zhifubao_amount = 0;
        weixin_amount = 0;
        bank_amount = 0;
        cash_amount = 0;

        recharge_zhifubao_amount = 0;
        recharge_weixin_amount = 0;
        recharge_bank_amount = 0;
        recharge_cash_amount = 0;
        recharge_total_amount = 0;
    }


    /**
     * Groups detail rows by category id, summing qty into item_number and rramt into item_total,
     * then replaces each group's name with its category name, or with an empty string when the
     * category is not found. Example: rows of category 3 with qty 2 and rramt 10 and with qty 1
     * and rramt 5, plus one row of category 7, give two groups, the first with 3 and 15.
     */
    private List<ItemBean> getCategoryList(List<SaleDetailBean> data) {
        List<ItemBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SaleDetailBean bean = data.get(i);
            if (list.size() == 0) {
                addTempList(list, bean);
            } else {
                boolean isSame = false;
                int size = list.size();
                for (int j = 0; j < size; j++) {
                    ItemBean tempBean = list.get(j);
                    // A row with typeid 0 takes its product's category from the goods table; if no
                    // goods match, it stays 0 and only a log line is written.
                    if (bean.getTypeid() == 0) {
                        List<GoodsBean> goods = GoodsDaoHelper.getSuitGoodsByProductId(bean.getProductid() + "");
                        if (goods.size() != 0) {
                            bean.setTypeid(goods.get(0).getTypeid());
                        } else {
                            LogUtils.i("类别异常，请在首页交换数据");
                        }
                    }
                    // A group with item_id 0 is given the category of the current row's product,
                    // not of the row that created the group.
                    if (tempBean.getItem_id() == 0) {
                        List<GoodsBean> goods = GoodsDaoHelper.getSuitGoodsByProductId(bean.getProductid() + "");
                        if (goods.size() != 0) {
                            tempBean.setItem_id(goods.get(0).getTypeid());
                        } else {
                            LogUtils.i("类别异常，请在首页交换数据");
                        }
                    }
                    // The inner loop does not stop at a match, so every group with this id
                    // receives the row.
                    if (tempBean.getItem_id() == bean.getTypeid()) {
                        isSame = true;
                        tempBean.setItem_total(tempBean.getItem_total() + bean.getRramt());
                        tempBean.setItem_number(tempBean.getItem_number() + bean.getQty());

                    }
                }
                // When no group matches, addTempList starts a new one, which it leaves out when
                // the row's qty is 0.
                if (!isSame) {
                    addTempList(list, bean);
                }
            }
        }
        // The id's string form is parsed to a long for the category lookup.
        for (ItemBean bean : list) { //拿itemid 去查询category名称
            CategoryBean categoryById = CategoryBeanHelper.getCategoryById(Long.parseLong(bean.getItem_id() + ""));
            if (categoryById != null) {
                bean.setItem_name(categoryById.getName());
            } else {
                bean.setItem_name("");
            }

        }
        return list;
    }

    /**
     * 对所有相同菜品的进行合计  只是合计菜品的重量和金额
     */
    private List<SaleDetailBean> getDishTotalList(List<SaleDetailBean> list_sale) {
        // For each i, j scans backward from the end so that removing row j does not shift rows not
        // yet visited; each later row with the same productid is folded into row i and removed
        // from the list passed in. Example: rows of product 5 with qty 1 and rramt 8 and with qty
        // 2 and rramt 16 become one row with qty 3 and rramt 24.
        for (int i = 0; i < list_sale.size() - 1; i++) {
            for (int j = list_sale.size() - 1; j > i; j--) {
                if (list_sale.get(j).getProductid() == list_sale.get(i).getProductid()) {
                    double rramt2 = 0;
                    double qty2 = 0;
                    rramt2 += list_sale.get(j).getRramt();
                    qty2 += list_sale.get(j).getQty();
                    list_sale.remove(j);
                    list_sale.get(i).rramt = list_sale.get(i).rramt + rramt2;
                    System.out.println("--------销售菜品*******rramt-------" + list_sale.get(i).rramt);
                    list_sale.get(i).qty = list_sale.get(i).qty + qty2;
                }
            }
        }
        // Products whose merged qty is 0, such as 2 and -2, are left out of the returned list but
        // stay in the list passed in.
        List<SaleDetailBean> temprList = new ArrayList<>();
        for (SaleDetailBean bean : list_sale) {
            if (bean.qty != 0) {
                temprList.add(bean);
            }
        }
        System.out.println("----------++++菜品+++-----------" + temprList.size());
        return temprList;
    }

    /**
     * Creates a group from one row, first filling a typeid of 0 from the goods table; the group
     * keeps the row's name until getCategoryList replaces it, and rows with qty 0 are not added.
     */
    private void addTempList(List<ItemBean> list, SaleDetailBean bean) {
        ItemBean tempBean;
        if (bean.getTypeid() == 0) {
            List<GoodsBean> goods = GoodsDaoHelper.getSuitGoodsByProductId(bean.getProductid() + "");
            if (goods.size() != 0) {
                bean.setTypeid(goods.get(0).getTypeid());
            }
        }
        tempBean = new ItemBean();
        tempBean.item_id = bean.getTypeid();
        tempBean.item_number = bean.getQty();
        tempBean.item_total = bean.getRramt();
        tempBean.item_name = bean.getName();
        if (tempBean.item_number != 0) {
            list.add(tempBean);
        }
    }

    /**
     * Clicks arriving within 4000 ms are ignored, checked against printTextView for both the
     * handover and print buttons.
     */
    @OnClick({R.id.backImageView, R.id.hangTextView, R.id.printTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImageView: //点击返回
                onBackPressed();
                break;
            case R.id.hangTextView: //点击交班
                if (CheckClickToFastUtil.isClickFast(printTextView, 4000)) {
                    return;
                }
                // With the handover role, the shift is saved locally before the upload starts;
                // HandOverWork may return early when there are no sales, but the upload still
                // runs.
                if (CashierCheckUtils.hasCashierRole(CashierRoleEnum.交班管理)) {
                    HandOverWork();
                    // On success a toast is shown and LoginActivity is started 3 s later through
                    // mActivity; a failure does nothing.
                    YCYApplication.getInstance().uploadSellRecord(this, new ResultInterface() {
                        @Override
                        public void success(Object... objects) {
                            ToastUtils.showMessage(mActivity, "完成交班，即将退出本页面");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            }, 3000);
                        }

                        @Override
                        public void fail(String errorMsg) {

                        }
                    });
                } else {
                    ToastUtils.showMessage(mActivity, "您没有交班的权限...");
                }

                // finish() runs in both branches right after the upload is started, so the screen
                // closes without waiting for the upload's result.
                finish();
                break;
            case R.id.printTextView: //点击打印
                if (CheckClickToFastUtil.isClickFast(printTextView, 4000)) {
                    return;
                }
                // The print uses the counter fields filled by setViewData and the recharge totals,
                // which stay 0 until the recharge query has answered; the dish and category lists
                // are passed only when their boxes are checked, otherwise null.
                PrintUtil.getInstance(this).printCheckBalance(cashier, cashierchecktime, startTimeTextView.getText().toString(),
                        nowTime,
                        cash_number, cash_amount, bank_number, bank_amount, weixin_number, weixin_amount, zhifubao_number, zhifubao_amount
                        , valuecard_number, valuecard_amount, other_number, other_amount, returnmoney_number, returnmoney_amount, order_number, order_amount, reject_number, reject_amount, recharge_total_amount, recharge_cash_amount, recharge_bank_amount, recharge_weixin_amount, recharge_zhifubao_amount, recharge_other_amount,
                        ivCountDish.isChecked() ? dishTotalList : null, ivCountCategory.isChecked() ? cateList : null, new AidlPrinterListener() {
                            // The printer listener ignores errors and completion, and asBinder
                            // returns null.
                            @Override
                            public IBinder asBinder() {
                                return null;
                            }

                            @Override
                            public void onError(int i) throws RemoteException {

                            }

                            @Override
                            public void onPrintFinish() throws RemoteException {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Counts payment rows with saletype 2; it is printed together with reject_amount.
     */
    int reject_number;

    /**
     * Wraps an RxJava call in MyAsyncTask: doInBackground only subscribes and returns at once, so
     * onPostExecute can run before the server answers. The response is handled on the main thread,
     * and bindUntilEvent drops it once the activity is destroyed.
     */
    class QueryMemberRechargeTask extends MyAsyncTask<Void, Void, Void> {

        String starttime;
        String endtime;


        public QueryMemberRechargeTask(String starttime, String endtime) {
            this.starttime = starttime;
            this.endtime = endtime;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The dialog is dismissed in each success branch and on failure.
            showCustomDialog("查会员记录中...");
            RetrofitApi.getApi().QueryMemberRecharge(starttime, endtime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new YunObserver<RootDataListBean<Object>>() {

                        @Override
                        public void onSuccess(RootDataListBean<Object> rootDataListBean) {
                            retcode = rootDataListBean.getRetcode() + "";
                            // Only retcode 1 counts as success; the records are read only when
                            // isOk() also holds.
                            if (rootDataListBean.getRetcode() == 1) {
                                ToastUtils.showMessage(mActivity, "保存成功!");

                                if (isOk()) {
                                    JSONObject map;
                                    List<Object> list = rootDataListBean.getData();
                                    double payamt, mamt;
                                    int payid;
                                    PayWayBean paywaydata;
                                    Iterator<Object> iter = list.iterator();
                                    PaywayBeanHelper.getPayWayID(PayTypeEnum.Cash.getVal() + "");
                                    PaywayBeanHelper.getPayWayID(PayTypeEnum.BankCard.getVal() + "");
                                    PaywayBeanHelper.getPayWayID(PayTypeEnum.WeChatPay.getVal() + "");
                                    PaywayBeanHelper.getPayWayID(PayTypeEnum.AliPay.getVal() + "");
                                    // Recharges paid by member card are excluded from both
                                    // amontReceive and recharge_total_amount.
                                    int valuecardid = PaywayBeanHelper.getPayWayID(PayTypeEnum.ValueCard.getVal() + "");
                                    while (iter.hasNext()) { //遍历会员充值记录
                                        // Each record is cast to a fastjson JSONObject and read
                                        // for payamt, mamt and payid.
                                        map = (JSONObject) iter.next();
                                        payamt = map.getDouble("payamt");
                                        mamt = map.getDouble("mamt");
                                        payid = map.getInteger("payid");
                                        // amontReceive takes mamt for every record not paid by
                                        // member card, whatever its handoverflag, while
                                        // recharge_total_amount below takes payamt only when the
                                        // pay way's handoverflag is 1.
                                        if (payid != valuecardid) {
                                            amontReceive += mamt;
                                        }
                                        paywaydata = PaywayBeanHelper.getPayWayBeanById(map.getInteger("payid") + "");

                                        if (paywaydata != null && paywaydata.getHandoverflag() == 1) {
                                            if (payid != valuecardid) {
                                                recharge_total_amount = recharge_total_amount + payamt;

                                            }
                                        }

                                    }
                                }
                                dismissCustomDialog();
                            } else {
                                ToastUtils.showMessage(mActivity, rootDataListBean.getRetmsg());
                                dismissCustomDialog();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On failure a toast is shown and the dialog is closed; the recharge
                            // totals keep their current values.
                            ToastUtils.showMessage(mActivity, "登录失败");
                            dismissCustomDialog();
                        }
                    });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Both values come from setViewData's totals, not from the recharge response.
            AmountTextView.setText(MathUtils.getFormat3(order_amount));
            handTextView.setText(MathUtils.getFormat3(getCollectionHand()));
        }
    }


    /**
     * 交班（如果当前有营收记录）
     */
    private void HandOverWork() {
        // Nothing is saved when the span has no sale masters, and the caller is not told, so the
        // upload after this call still starts.
        if (saleList == null || saleList.size() < 1) {
            ToastUtils.showMessage(mActivity, "没有记录无需交班!");
            return;
        }

        double dbamount = 0;
        double amount = 0;
        String starttime = startTimeTextView.getText().toString().trim();
        String endtime = endTimeTextView.getText().toString().trim();

        /**保存交班信息*/
        HandworkBean handworkBean = new HandworkBean();
        handworkBean.sid = TypeTransUtils.StringToInt(YCYApplication.getInstance().getStoreId());
        handworkBean.spid = TypeTransUtils.StringToInt(parentstoreid);
        handworkBean.starttime = starttime;
        handworkBean.endtime = endtime;
        handworkBean.operid = YCYApplication.getInstance().getOperid();
        handworkBean.cashier = YCYApplication.getInstance().getCashier();
        SaleMasterBean masterbean;

        // dbamt and amt both become the sum of rramt over the span's sale masters.
        for (int i = 0; i < saleList.size(); i++) {
            masterbean = saleList.get(i);
            dbamount += masterbean.getRramt();
            amount += masterbean.getRramt();
        }

        String createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        handworkBean.dbamt = dbamount;
        handworkBean.amt = amount;//所有收银小计
        // rramt is the amount to hand over from getCollectionHand, mamt the member recharge
        // received and mrramt the flagged recharge total; the last two hold whatever the recharge
        // query has added by the time the button is pressed.
        handworkBean.rramt = getCollectionHand();//交班金额小计
        handworkBean.mamt = amontReceive;//实收
        handworkBean.mrramt = recharge_total_amount;//会员充值小计
        handworkBean.createtime = createtime;

        handworkBean.machid = YCYApplication.getMachID();
        handworkBean.upflag = 0;
        handworkBean.appupdateflag = 1;
        // saveHandWork returns the new master's id as text, which links the detail record to it.
        String masterid = HandworkBeanHelper.saveHandWork(handworkBean);

        /**保存交班详情*/
        HandworkDetailsBean details = new HandworkDetailsBean();
        details.masterid = TypeTransUtils.StringToInt(masterid);
        details.count = saleList.size();
        details.amt = dbamount;
        HandDetailsBeanHelper.saveHandWorkDetail(details);
        // Storing createtime as HANDOVERTIME makes the next handover screen start its span here.
        SharedPreferencesUtils.put("HANDOVERTIME", createtime);

    }

}
