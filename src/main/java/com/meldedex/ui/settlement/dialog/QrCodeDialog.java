/*
 * Shows a non-cancelable QR-code payment dialog for one bill. On creation it reads the
 * payment-channel flag and terminal credentials from shared preferences. A background thread then
 * asks the chosen channel for QR content, renders it to a bitmap and posts a QRCODE message to
 * mHandler. The handler displays the bitmap and starts a timer that polls the channel every two
 * seconds, posting PAY_TYPE results back to itself. Success, cancel or failure goes to the
 * IDialogListener and closes the dialog, while a poll timeout takes a new bill number and requests
 * a fresh QR code.
 */
package com.meldedex.ui.settlement.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseDialog;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.common.enumdata.LePayType;
import com.meldedex.common.enumdata.PayTypeEnum;
import com.meldedex.http.BoYouPay;
import com.meldedex.http.HttpProxy;
import com.meldedex.http.LePos;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.GetQRCodeUtil;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class QrCodeDialog extends BaseDialog implements IUi {

    @BindView(R.id.qrcodeImageView)
    ImageView qrcodeImageView;
    @BindView(R.id.paytypeSmallTextView)
    TextView paytypeSmallTextView;
    @BindView(R.id.paytypeBigTextView)
    TextView paytypeBigTextView;

    /**
     * Client used only when payinterFlag is "0", both to pre-create the order and to poll its
     * status.
     */
    private HttpProxy hp = new HttpProxy("https://api.shouqianba.com");

    /**
     * Written by the request thread and read by the handler; null makes the handler show an error
     * toast, close the dialog and take a new bill number.
     */
    private Bitmap qrBitmap = null;
    /**
     * The "what" codes for mHandler: QRCODE after a QR request, PAY_TYPE for poll results, and
     * PAYFAIL when no channel matched or pre-creation returned nothing.
     */
    private int QRCODE = 1;
    private int PAY_TYPE = 2;
    private int PAYFAIL = 300;
    /**
     * Copied from the QRCODE message's arg1, which carries paytype, and forwarded in arg2 of every
     * poll message.
     */
    private int mobilePayway; // 手机哪一种支付方式付款
    /**
     * A cancelled Timer can't schedule tasks again, so the timeout path swaps in a new instance
     * before restarting.
     */
    private Timer queryTimer = new Timer();
    /**
     * Counts poll ticks; it is reset to 0 after a non-blank response or after the timeout message.
     */
    private int queryTimeCount;
    private LePos lepos;
    private BoYouPay boYouPay;
    /**
     * 支付接口：0收钱吧，1乐刷，2博优
     */
    String payinterFlag;
    /**
     * Read in initParams and passed to both the LePos and the BoYouPay client constructors.
     */
    String terminalSn;
    String terminalKey;
    Context context;
    /**
     * 支付类型：1是支付宝二维码，3是微信二维码
     */
    int paytype;
    /**
     * 支付金额，单位：分
     */
    int total;
    /**
     * 支付的流水号
     */
    String billno;
    IDialogListener listener;

    public QrCodeDialog(Context context, int paytype, int total, String billno, IDialogListener listener) {
        super(context);
        // Back-key and outside-touch cancellation are off, so the dialog closes only through the
        // back layout click or a payment outcome.
        setCancelable(false);
        this.context = context;
        this.paytype = paytype;
        this.total = total;
        this.billno = billno;
        this.listener = listener;
        LogUtils.v("订单的金额：" + total + "++++++++++订单的单号：+++++++++++" + billno);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        // Views must be bound before initView touches them, and initParams must run before
        // initEvents because the request thread reads payinterFlag and the channel clients.
        ButterKnife.bind(this);

        initParams();
        initView();
        initEvents();
    }

    @Override
    public void initParams() {
        // A missing key yields an empty flag, which matches no channel, so payThreadOnNet posts
        // PAYFAIL.
        payinterFlag = SharedPreferencesUtils.getString("PAYINTERFLAG", "");
        terminalSn = SharedPreferencesUtils.getString("TERMINALSN", "");
        terminalKey = SharedPreferencesUtils.getString("TERMINALKEY", "");
        lepos = new LePos(terminalSn, terminalKey, "", "192.168.8.1");
        boYouPay = new BoYouPay(terminalSn, terminalKey, "", "192.168.8.1");
    }

    @Override
    public void initView() {
        // Only paytype 1 gets the Alipay labels and frame; every other value, including 3, gets
        // the WeChat ones.
        if (paytype == 1) {
            paytypeSmallTextView.setText("支付宝二维码");
            paytypeSmallTextView.setTextColor(context.getResources().getColor(R.color.ali_blue));
            paytypeBigTextView.setText("支付宝扫码，向我付款");
            qrcodeImageView.setBackgroundResource(R.drawable.ali_img_shape);
        } else {
            paytypeSmallTextView.setText("微信二维码");
            paytypeSmallTextView.setTextColor(context.getResources().getColor(R.color.wechat_green));
            paytypeBigTextView.setText("微信扫码，向我付款");
            qrcodeImageView.setBackgroundResource(R.drawable.wechat_shape);
        }
    }

    @Override
    public void initEvents() {
        payThreadOnNet();
    }

    @OnClick(R.id.backLinearLayout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backLinearLayout:
                // 手动取消二维码支付
                BackOnCancel();
                break;
        }
    }

    /**
     * Bound to the looper of the thread that builds the dialog; the request thread and the timer
     * thread only post messages here, and all view changes and listener calls happen in this
     * method.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == QRCODE) {
                // arg2 is 1 only when JudgeQr saw resp_code -20002; the dialog closes without
                // calling the listener.
                if (msg.arg2 == 1) {
                    dismiss();
                    return;
                }
                if (qrBitmap != null) {
                    LogUtils.v("把不为空的bitmap设置给ImageView");
                    BitmapDrawable drawable = new BitmapDrawable(qrBitmap);
                    qrcodeImageView.setBackground(drawable);
                    mobilePayway = msg.arg1;
                    // 定时查询二维码支付的订单状态
                    queryTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            queryTimeCount++;
                            String s = "";
                            // Same flag values as the QR request, except that every flag other
                            // than "0" and "1" polls BoYouPay. An exception leaves s empty, which
                            // counts as not yet paid.
                            if ("0".equals(payinterFlag)) {
                                try {
                                    s = hp.query(billno);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("1".equals(payinterFlag)) {
                                try {
                                    s = lepos.payCheckStatus(billno.replace("-", ""), "2");
                                    LogUtils.v("查询乐刷支付返回信息" + s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    s = boYouPay.payCheckStatus(billno.replace("-", ""), "2");
                                    LogUtils.v("查询博优支付返回信息" + s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Message message = mHandler.obtainMessage();
                            message.what = PAY_TYPE;
                            message.arg2 = mobilePayway;
                            // Any non-blank response counts as paid; its text becomes msg.obj and
                            // later the pay code handed to the listener.
                            if (StringUtils.isNotBlank(s)) {
                                LogUtils.v("乐刷客户扫描二维码支付成功...");
                                message.arg1 = 1;
                                message.obj = s;
                                mHandler.sendMessage(message);
                                queryTimeCount = 0;
                            }
                            // Example: 60 ticks with no non-blank response, about 120 s after
                            // scheduling, send arg1 = 2 as a timeout. A success on this tick
                            // already reset the counter, so this branch is skipped.
                            if (queryTimeCount >= 60) {
                                message.arg1 = 2;
                                mHandler.sendMessage(message);
                                queryTimeCount = 0;
                            }
                        }
                    }, 2000, 2000);
                } else {
                    showCustomToast("二维码支付出现异常，请重试");
                    dismiss();
                    newBill();
                }
            } else if (msg.what == PAY_TYPE) {
                if (msg.arg1 == 1) {
                    // Stops polling before reporting success.
                    queryTimer.cancel();
                    showCustomToast("付款成功");
                    if (paytype == 1) {
                        // Only paytypes 1 and 3 report success. Both pass the GetNorNum value for
                        // total divided by 100, with the query response as the pay code.
                        paySuccess(GetNorNum.getNormalAmount(total,3)/100, (String) msg.obj);
                    } else if (paytype == 3) {
                        paySuccess(GetNorNum.getNormalAmount(total,3)/100, (String) msg.obj);
                    }
                } else if (msg.arg1 == 2) {
                    queryTimer.cancel();
                    showCustomToast("付款失败，请重试");
                    // On timeout the bill number is replaced before re-requesting, so the new QR
                    // belongs to a new order. Channel 1 stores the number without dashes, and a
                    // fresh Timer replaces the cancelled one.
                    newBill();
                    if (payinterFlag.equals("1")) {
                        billno = billno.replace("-", "");
                    }
                    queryTimer = new Timer();
                    payThreadOnNet();
                }
            } else if (msg.what == PAYFAIL) {
                // Reports ERROR with the amount and Alipay for paytype 1, otherwise WeChatPay,
                // then closes.
                if (paytype == 1) {
                    listener.onSelect(context, IDialogEvent.ERROR, GetNorNum.getNormalAmount(total,3)/100, PayTypeEnum.AliPay.getVal(), "");
                } else {
                    listener.onSelect(context, IDialogEvent.ERROR, GetNorNum.getNormalAmount(total,3)/100, PayTypeEnum.WeChatPay.getVal(), "");
                }
                dismiss();
            }
        }
    };

    /**
     * Runs the channel's QR request off the UI thread and ends by posting QRCODE or PAYFAIL to
     * mHandler.
     */
    private void payThreadOnNet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = "";
                // Channel "0" renders the returned string itself as the QR content; a blank result
                // posts PAYFAIL instead of QRCODE.
                if ("0".equals(payinterFlag)) {
                    // 收钱吧预下单获取二维码内容
                    s = hp.precreate(billno, "收钱吧付款", YCYApplication.getInstance().getCashier(), paytype + "", total + "");
                    if (StringUtils.isNotBlank(s)) {
                        qrBitmap = GetQRCodeUtil.createQRImage(s);
                        Message message = mHandler.obtainMessage();
                        message.arg1 = paytype;
                        message.what = QRCODE;
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage();
                        message.arg1 = paytype;
                        message.what = PAYFAIL;
                        mHandler.sendMessage(message);
                    }
                } else if ("1".equals(payinterFlag)) {
                    // 乐刷获取二维码
                    boolean isExpired = false;
                    // For channels "1" and "2", only paytype 1 or 3 sends a request; any other
                    // value leaves s empty. The response object is serialized to JSON for JudgeQr.
                    if (paytype == 1) {
                        //total 支付金额 单位/分
                        try {
                            s = JSON.toJSONString(lepos.payQr(LePayType.支付宝.getValue(), billno.replace("-", ""), total + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (paytype == 3) {
                        try {
                            s = JSON.toJSONString(lepos.payQr(LePayType.微信.getValue(), billno.replace("-", ""), total + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (StringUtils.isNotBlank(s)) {
                        LogUtils.v("拿到返回付款返回的数据" + s);
                        String url = JudgeQr(s);
                        LogUtils.v("payQr的值为：" + url);
                        // The "-20002" marker from JudgeQr sets arg2 to 1 so the handler closes
                        // the dialog. QRCODE is posted in every case, and a missing bitmap is
                        // handled there.
                        if ("-20002".equals(url)) {
                            isExpired = true;
                        } else if (StringUtils.isNotBlank(url)) {
                            qrBitmap = GetQRCodeUtil.createQRImage(url);
                        }
                    } else {
                        qrBitmap = null;
                    }
                    Message message = mHandler.obtainMessage();
                    message.arg1 = paytype;
                    message.arg2 = isExpired ? 1 : 0;
                    message.what = QRCODE;
                    mHandler.sendMessage(message);
                } else if ("2".equals(payinterFlag)) {
                    // 博优获取二维码
                    boolean isExpired = false;
                    if (paytype == 1) {
                        //total 支付金额 单位/分
                        try {
                            s = JSON.toJSONString(boYouPay.payQr(LePayType.支付宝.getValue(), billno.replace("-", ""), total + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (paytype == 3) {
                        try {
                            s = JSON.toJSONString(boYouPay.payQr(LePayType.微信.getValue(), billno.replace("-", ""), total + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (StringUtils.isNotBlank(s)) {
                        LogUtils.v("拿到返回付款返回的数据" + s);
                        String url = JudgeQr(s);
                        LogUtils.v("payQr的值为：" + url);
                        if ("-20002".equals(url)) {
                            isExpired = true;
                        } else if (StringUtils.isNotBlank(url)) {
                            qrBitmap = GetQRCodeUtil.createQRImage(url);
                        }
                    } else {
                        qrBitmap = null;
                    }
                    Message message = mHandler.obtainMessage();
                    message.arg1 = paytype;
                    message.arg2 = isExpired ? 1 : 0;
                    message.what = QRCODE;
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage();
                    message.arg1 = paytype;
                    message.what = PAYFAIL;
                    mHandler.sendMessage(message);
                }

            }
        }).start();
    }

    /**
     * Returns td_code only when resp_code and result_code are both "0". For resp_code -20002 it
     * shows a toast with resp_msg and returns "-20002"; otherwise it returns an empty string.
     * Example: resp_code "0" with result_code "1" yields "", so no bitmap is made.
     */
    private String JudgeQr(String s) {

        String url = "";
        JSONObject jsonObject = (JSONObject) JSON.parse(s);
        String resp_code = jsonObject.getString("resp_code");
        if ("0".equals(resp_code)) {
            String result_code = jsonObject.getString("result_code");
            if ("0".equals(result_code)) {
                url = jsonObject.getString("td_code");
            }
        } else if ("-20002".equals(resp_code)) {
            String msg = jsonObject.getString("resp_msg");
            showCustomToast(msg + ",请修改后重新发起二维码支付");
            return "-20002";
        } else {
            String resp_msg = jsonObject.getString("resp_msg");
        }
        return url;
    }

    /**
     * 生成新的流水号
     */
    public void newBill() {
        // Takes the next ticket from the application object and uses its display number as the
        // bill number.
        billno = YCYApplication.getInstance().genNextTicket().showTicket;
    }

    private void BackOnCancel() {
        // Stops polling, reports CANCEL when a listener is set, then closes.
        queryTimer.cancel();
        if (listener != null) {
            listener.onSelect(context, IDialogEvent.CANCEL);
        }
        dismiss();
    }

    /**
     * 二维码付款成功，通知监听
     *
     * @param doubleValue 付款金额
     */
    private void paySuccess(double doubleValue, String payCode) {
        // Pay type follows paytype: 1 reports AliPay and any other value WeChatPay. The dialog
        // closes even without a listener.
        if (listener != null) {
            if (paytype == 1) {
                listener.onSelect(context, IDialogEvent.SURE, doubleValue, PayTypeEnum.AliPay.getVal(), payCode + "");
            } else {
                listener.onSelect(context, IDialogEvent.SURE, doubleValue, PayTypeEnum.WeChatPay.getVal(), payCode + "");
            }
        }
        dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

}
