/*
 * Lets the user look up a member, enter how many points to redeem and, on confirm, deduct those
 * points over the network and return the matching money amount to the caller. A lookup stores the
 * first matching member in memberBean and fills the member fields, and the exchange-point watcher
 * converts typed points into money using the point-to-amount rate copied from payBean. Confirming
 * posts a negative point change tied to billno and calls the callback with the shown deduction
 * only when the server returns success. Requests run on an IO thread, deliver on the main thread
 * and are disposed when the host activity is destroyed.
 */
package com.meldedex.ui.settlement.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.util.CheckClickToFastUtil;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 会员积分支付弹窗
 */
public class MemberPointPayDialog extends BaseDialog {

    @BindView(R.id.inputEditText)
    EditText inputEditText;
    @BindView(R.id.memberCodeEditText)
    EditText memberCodeEditText;
    @BindView(R.id.memberNameEditText)
    EditText memberNameEditText;
    @BindView(R.id.memberMobileEditText)
    EditText memberMobileEditText;
    @BindView(R.id.memberPointEditText)
    EditText memberPointEditText;
    @BindView(R.id.exPointEditText)
    EditText exPointEditText;
    @BindView(R.id.deductEditText)
    EditText deductEditText;
    @BindView(R.id.queryButton)
    Button queryButton;

    private Context context;
    private OnClickInterface inter;
    private String billno;
    private PayWayBean payBean;
    /**
     * Stays null until a lookup returns at least one match; while it is null the watcher only
     * shows a prompt and confirm sends nothing.
     */
    private MemberInfoBean memberBean = null;
    /**
     * cPoint points correspond to cAmt money. The watcher converts only when both are above zero,
     * which also keeps the divisor in its rate from being zero.
     */
    private double cPoint = 0;
    private double cAmt = 0;

    private BaseActivity activity;


    public MemberPointPayDialog(Context context, String billno, PayWayBean payBean, OnClickInterface inter) {
        super(context);
        // Back presses and outside touches cannot close the dialog, so the cancel button is the
        // only place in this class that dismisses it.
        setCancelable(false);
        this.context = context;
        this.billno = billno;
        this.payBean = payBean;
        this.inter = inter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_point_pay);
        ButterKnife.bind(this);
        // The context must be a BaseActivity, because this cast throws otherwise and the requests
        // bind to its lifecycle.
        activity = (BaseActivity) context;

        initParams();
        initView();
        initEvents();
    }

    //初始化数据
    public void initParams() {
        // The rate is copied into primitives once, here, so every later conversion uses the values
        // payBean held at creation.
        cPoint = payBean.getCpoint();
        cAmt = payBean.getCamt();
    }

    //初始化视图
    public void initView() {

    }

    public void initEvents() {
        exPointEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The checks run in order: no member, then no usable rate, then an empty entry.
                // Each case clears the deduction or shows a prompt instead of converting.
                if (memberBean != null) {
                    if (cPoint > 0 && cAmt > 0) {
                        double nowzf = memberBean.getNowzf();//会员可用积分
                        String pointStr = exPointEditText.getText().toString().trim();
                        if (StringUtils.isNotBlank(pointStr)) {
                            double pointNum = Double.valueOf(pointStr);

                            if (pointNum <= nowzf) {
                                // Dividing points by points-per-unit gives money. With cPoint 100
                                // and cAmt 1 the rate is 100, so 250 points become 2.5 before
                                // GetNorNum.getNormalAmount is applied with 1.
                                double dExMoney = GetNorNum.getNormalAmount(pointNum / (cPoint / cAmt), 1);
                                deductEditText.setText("" + dExMoney);
                            } else {
                                deductEditText.setText("");
                                //积分不足
                                showCustomToast(context.getString(R.string.memberPointNotEnoughTips));
                            }
                        } else {
                            // Clearing the entry also clears the deduction. This branch also runs
                            // when a fresh lookup resets the entry to empty.
                            deductEditText.setText("");
                        }
                    } else {
                        //设置兑换积分
                        showCustomToast(context.getString(R.string.setExcPointToRecTips));
                    }
                } else {
                    //请先查询会员信息
                    showCustomToast(context.getString(R.string.querMemberFirstTips));
                }
            }
        });
    }

    @OnClick({R.id.queryButton, R.id.cancelButton, R.id.sureButton, R.id.delete_img})
    public void onViewClicked(View view) {
        // Each bound button is routed by its id, and an id outside these four falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.queryButton:
                //查询
                getMemberInfo();
                break;
            case R.id.cancelButton:
                //取消
                dismiss();
                break;
            case R.id.sureButton:
                //确认选择
                sureExPoint();
                break;
            case R.id.delete_img:
                //删除一位
                delInputMsg();
                break;
        }
    }

    //删除输入框内一位
    private void delInputMsg() {
        String str = inputEditText.getText().toString().trim();
        if (StringUtils.isNotBlank(str)) {
            // Removes the last character of the trimmed text, so "1234" becomes "123". Trailing
            // spaces are dropped along with it, and empty input is left as it is.
            String delStr = str.substring(0, (str.length() - 1));
            inputEditText.setText(delStr);
        }
    }

    //查询会员信息
    private void getMemberInfo() {
        String memberCard = inputEditText.getText().toString().trim();
        if (StringUtils.isNotBlank(memberCard)) {
            // A query is sent only when CheckClickToFastUtil, given the query button and 2000,
            // does not report a fast click. Otherwise a prompt is shown and no request is made.
            if (!CheckClickToFastUtil.isClickFast(queryButton, 2000)) {
                RetrofitApi.getApi().getQueryMemberTask(memberCard, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<BaseResponseBean<List<MemberInfoBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                            @Override
                            public void onSuccess(BaseResponseBean<List<MemberInfoBean>> bean) {
                                // Only return code 1 counts as success, and when several members
                                // match only the first one in the list is used.
                                if (bean.getRetcode() == 1) {
                                    // An empty result clears the selected member and its shown
                                    // details.
                                    if (bean.getData().size() > 0) {
                                        memberBean = bean.getData().get(0);//获取会员信息
                                    } else {
                                        memberBean = null;
                                        memberCodeEditText.setText("");
                                        memberNameEditText.setText("");
                                        memberMobileEditText.setText("");
                                        memberPointEditText.setText("");
                                        deductEditText.setText("");
                                    }
                                    // A blank card number, name or mobile is shown as empty text.
                                    // Clearing the exchange entry afterwards fires the watcher,
                                    // which empties the deduction for the newly found member.
                                    if (memberBean != null) {
                                        String cardNo = memberBean.getCardno();//获取会员卡号
                                        String cardname = memberBean.getCardname();//会员名称
                                        String mobile = memberBean.getMobile();//会员手机号
                                        double point = memberBean.getNowzf();//会员积分
                                        memberCodeEditText.setText(!StringUtils.isNotBlank(cardNo) ? "" : cardNo);
                                        memberNameEditText.setText(!StringUtils.isNotBlank(cardname) ? "" : cardname);
                                        memberMobileEditText.setText(!StringUtils.isNotBlank(mobile) ? "" : mobile);
                                        memberPointEditText.setText("" + point);
                                        exPointEditText.setText("");
                                    }
                                    dismissCustomDialog();
                                } else {
                                    // A failing return code drops the member and clears its point
                                    // and deduction fields, but the card number, name and mobile
                                    // from any earlier lookup stay on screen.
                                    memberBean = null;
                                    memberPointEditText.setText("");
                                    deductEditText.setText("");
                                    ToastUtils.showMessage(bean.getRetmsg());
                                    dismissCustomDialog();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A transport failure leaves any earlier member selected and its
                                // fields unchanged.
                                ToastUtils.showMessage("错误：" + e);
                                dismissCustomDialog();
                            }
                        });
            } else {
                //点击过快
                showCustomToast(context.getString(R.string.queryMemeberTips));
            }
        } else {
            //未输入会员信息
            showCustomToast(context.getString(R.string.queryMemberInfoNullTips));
        }
    }

    //选择兑换积分
    private void sureExPoint() {
        // Confirm needs a non-blank deduction, and the watcher writes one only after a conversion
        // that stays within the member's points.
        String deductStr = deductEditText.getText().toString().trim();
        final String pointStr = exPointEditText.getText().toString().trim();
        if (StringUtils.isNotBlank(deductStr)) {
            final double dExMoney = Double.valueOf(deductStr);
            if (memberBean != null) {
                // The id's string form must parse as an int, or parseInt throws before any request
                // is made.
                int memberId = Integer.parseInt("" + memberBean.getId());//会员ID
                String memberCard = memberBean.getCardno();//会员卡号
                // Prefixing a minus sign turns "250" into "-250", which is the change sent for
                // this bill.
                String pointChange = "-" + pointStr;//负=扣款
                RetrofitApi.getApi().getChangeMemPointTask(memberId + "", memberCard, pointChange, billno)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new YunObserver<BaseResponseBean>() {
                            @Override
                            public void onSuccess(BaseResponseBean bean) {
                                if (bean.getRetcode() == 1) {
                                    // The caller receives the money amount parsed from the
                                    // deduction field only after the server accepts the point
                                    // change.
                                    inter.onClick(dExMoney);
                                    dismissCustomDialog();
                                } else {
                                    ToastUtils.showMessage(bean.getRetmsg());
                                    dismissCustomDialog();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showMessage("错误：" + e);
                                dismissCustomDialog();
                            }
                        });
            }
        } else {
            showCustomToast(context.getString(R.string.setExPointTips));
        }
    }
}
