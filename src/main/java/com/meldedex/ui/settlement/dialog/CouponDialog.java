/*
 * Asks for a coupon number on an on-screen keypad, looks it up on the server and reports the
 * discount to the caller. onViewClicked routes each key into the text field. The sure key or Enter
 * calls clickSure, which disables the sure button and starts searchCoupon. When the lookup
 * succeeds and the coupon's minimum fits remainAmount, checkCouponObj sums the matching order
 * lines and passes the discount to inter.onClick. The disabled state of btnSure doubles as the
 * flag that a lookup is running or the coupon was accepted.
 */
package com.meldedex.ui.settlement.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.settlement.CouponBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog {
    Context context;
    private BaseActivity activity;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.moneyEditText)
    EditText moneyEditText;
    @BindView(R.id.paywayTextView)
    TextView paywayTextView;
    /**
     * The amount still to pay; a coupon whose minimum amount exceeds it is refused.
     */
    private final double remainAmount;
    private PayWayBean paybean;
    private ArrayList<BillOrder> billOrders;
    private final OnClickInterface inter;

    public CouponDialog(Context context, double remainAmount, PayWayBean payWayBean, ArrayList<BillOrder> billOrders, OnClickInterface inter) {
        super(context);
        this.context = context;
        this.remainAmount = remainAmount;
        this.paybean=payWayBean;
        this.billOrders=billOrders;
        this.inter=inter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        ButterKnife.bind(this);
        // The context must be a BaseActivity, because searchCoupon ties the request to that
        // activity's lifecycle; any other context throws ClassCastException here.
        activity = (BaseActivity) context;
        moneyEditText.setHint("请输入优惠券号");
    }

    /**
     * The point and "00" keys insert text only while face is zero or below; it starts at zero.
     */
    int face=0;
    @OnClick({R.id.btn_7, R.id.btn_4, R.id.btn_1, R.id.btn_0, R.id.btn_8, R.id.btn_5, R.id.btn_2, R.id.btn_point, R.id.btn_9, R.id.btn_6, R.id.btn_3, R.id.btn_00, R.id.btn_backspace, R.id.btn_sure, R.id.btn_cancel, R.id.deleteImageView})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_7:
                inputMoney(7);
                break;
            case R.id.btn_4:
                inputMoney(4);
                break;
            case R.id.btn_1:
                inputMoney(1);
                break;
            case R.id.btn_0:
                inputMoney(0);
                break;
            case R.id.btn_8:
                inputMoney(8);
                break;
            case R.id.btn_5:
                inputMoney(5);
                break;
            case R.id.btn_2:
                inputMoney(2);
                break;
            case R.id.btn_point:
                if(face<=0) {
                    inputMoney(".");
                }
                break;
            case R.id.btn_9:
                inputMoney(9);
                break;
            case R.id.btn_6:
                inputMoney(6);
                break;
            case R.id.btn_3:
                inputMoney(3);
                break;
            case R.id.btn_00:
                if(face<=0) {
                    inputMoney("00");
                }
                break;
            case R.id.btn_backspace:
                // Backspace removes the last character and puts the cursor at the new end: "123"
                // becomes "12" with the cursor at 2. An empty field is left alone.
                String money = moneyEditText.getText().toString();
                if (money.length() != 0) {
                    moneyEditText.setText(money.substring(0, money.length() - 1));
                    moneyEditText.setSelection(money.length() - 1);
                }
                break;
            case R.id.btn_sure:
                clickSure();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.deleteImageView://删除输入框里所有文字
                moneyEditText.setText("");
                break;
        }
    }
    private void clickSure() {
        // Disabling the button first blocks a second lookup while one is pending. Each path that
        // does not accept the coupon enables it again.
        btnSure.setEnabled(false);
        String coupon = moneyEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(coupon)) {
            searchCoupon(coupon);
        } else {
            btnSure.setEnabled(true);
            showCustomToast("请输入优惠券");
        }
    }

    private void searchCoupon(final String coupon) {
        RetrofitApi.getApi().getSearchCouponTask(coupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<CouponBean> result) {
                        dismissCustomDialog();
                        // A retcode other than 1 shows the server's message and lets the user try
                        // again.
                        if (result.getRetcode() == 1) {
                            CouponBean bean=result.getData();
                            // Example: a minamt of 100 with remainAmount 80 is refused with a
                            // toast naming 100; with remainAmount 120 the check goes on.
                            if (bean.getMinamt()<=remainAmount) {
                                if(inter!=null) {
                                    checkCouponObj(bean, coupon);
                                }
                                // checkCouponObj enables the button again when no line matches, so
                                // the dialog closes only while the button is still disabled:
                                // either the discount was passed on or inter is null.
                                if (!btnSure.isEnabled()) {
                                    dismiss();
                                }
                            }else{
                                showCustomToast("该优惠券必须满["+bean.getMinamt()+"]使用");
                                btnSure.setEnabled(true);
                            }
                        } else {
                            ToastUtils.showMessage(result.getRetmsg());
                            dismissCustomDialog();
                            btnSure.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network and parsing errors arrive here; the button is enabled again so
                        // the user may retry.
                        ToastUtils.showMessage("错误：" + e);
                        dismissCustomDialog();
                        btnSure.setEnabled(true);
                    }
                });
    }

    //检查优惠券的可用
    public void checkCouponObj(CouponBean bean,String coupon){
        // Adds up totalprice over the order lines the coupon covers. With itemlimit 1, each line's
        // goods typeid is compared with limitidlist; with itemlimit 2, the goods id is compared.
        // Any other itemlimit leaves total at 0, so the coupon is refused.
        double total=0;
        if(bean.getItemlimit()==1){
            List<Integer> typeids=bean.getLimitidlist();
            int type=0;
            for(BillOrder billOrder : billOrders){
                type=billOrder.goods.typeid;
                for (Integer id : typeids) {
                    if(type==id){
                        total=total+billOrder.totalprice;
                    }
                }
            }
        }else if(bean.getItemlimit()==2){
            List<Integer> typeids=bean.getLimitidlist();
            int type=0;
            for(BillOrder billOrder : billOrders){
                type=billOrder.goods.id.intValue();
                for (Integer id : typeids) {
                    if(type==id){
                        total=total+billOrder.totalprice;
                    }
                }
            }

        }
        // The discount is the smaller of faceamt and the matched total: a faceamt of 10 passes 8
        // when the matched lines are worth 8, and passes 10 when they are worth 30. remainAmount
        // and the coupon number go along unchanged.
        if(total==0){
            showCustomToast("该优惠券没有可优惠的商品");
            btnSure.setEnabled(true);
        }else{
            if(bean.getFaceamt()>=total){
                inter.onClick(remainAmount,coupon,total);
            }else{
                inter.onClick(remainAmount,coupon,bean.getFaceamt());
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter from a hardware keyboard or scanner acts like the sure key, but only while no
        // lookup is running. The key-down event is consumed even when the button is disabled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (btnSure.isEnabled()) {
                clickSure();
            }
            return true;/* 拦截 */
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Digits go through the string overload, so every key takes the same path.
     */
    public void inputMoney(int money) {
        inputMoney("" + money);
    }

    public void inputMoney(String money) {
        try {
            // append adds the text at the end of the field, not at the cursor.
            if (!TextUtils.isEmpty(money)) {
                moneyEditText.append("" + money);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
