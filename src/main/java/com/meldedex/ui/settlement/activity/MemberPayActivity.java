/*
 * Shows a full-screen dialog over the host activity that finds a member and charges the amount due
 * to that member, either as a stored-value payment (type "0") or an on-account payment (type "1").
 * A member can be found from typed text, from a scan result delivered over EventBus, or from a
 * card read by the hardware reader. The reader is started in onCreate, and its callback converts
 * the card id and passes it through mHandler, which builds a ten-digit card number and runs the
 * same query as the query button. A payment runs onViewClicked → payMoney (password check) →
 * checkPaymoney or checkPaymoney2 → payValueCard, which posts the deduction and reports success to
 * the OnClickInterface given to the constructor.
 */
package com.meldedex.ui.settlement.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseDialog;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.member.MemberInfoBean;
import com.meldedex.common.enumdata.PayTypeEnum;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.eventbus.ScanMessage;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.util.CommonUtils;
import com.meldedex.util.DLLog;
import com.meldedex.util.LogUtils;
import com.meldedex.util.StringByteUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.sunmi.payservice.hardware.aidl.HardwareOpt;
import com.sunmi.payservice.hardware.aidl.ReadCardCallback;
import com.sunmi.payservice.hardware.aidl.bean.PayCardInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zxing.MipcaActivityCapture;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberPayActivity extends BaseDialog {

    @BindView(R.id.memberNoOrPhoneEditText)
    EditText memberNoOrPhoneEditText;
    @BindView(R.id.queryTextView)
    TextView queryTextView;
    @BindView(R.id.memberIdTextView)
    TextView memberIdTextView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    @BindView(R.id.integralTextView)
    TextView integralTextView;
    @BindView(R.id.balanceTextView)
    TextView balanceTextView;
    @BindView(R.id.pswEditText)
    EditText pswEditText;
    @BindView(R.id.paymoneyEditText)
    EditText paymoneyEditText;
    @BindView(R.id.Cancel_tv)
    TextView Cancel_tv;
    @BindView(R.id.payTextView)
    TextView payTextView;
    /**
     * Host activity, used for toasts, for launching the scanner, for receiving the member that was
     * found, and for tying each network call's lifetime to its DESTROY event.
     */
    SelloutActivity context = null;
    private MemberInfoBean memberInfo;
    /**
     * Amount due. A payment goes ahead only when the entered amount equals this exactly, and
     * updateRemainAmount can change it after construction.
     */
    private double rramt;
    OnClickInterface inter;
    private HardwareOpt hardwareOpt;
    private int keyType = 0;
    private int blockAddress = 5; // 块地址
    /**
     * Blocks a second charge. It is set to true before payMoney runs, and every rejection path
     * resets it to false. Once payValueCard sends the deduction it stays true, and the dialog
     * closes.
     */
    private boolean memberPayFlag = false;
    private final String billno;
    /**
     * "1" selects on-account payment, with its own button label, overdraft checks and pay type.
     * Any other value takes the stored-value path.
     */
    private String type = "0";

    public MemberPayActivity(SelloutActivity context, String type, String billno, double rramt, OnClickInterface inter) {
        super(context);
        this.context = context;
        this.type = type;
        this.billno = billno;
        this.rramt = rramt;
        this.inter = inter;
    }

    /**
     * 16进制ID转10进制
     */
    public static String hex2Decimal(String msg) {
        // Parses the text as base 16 into a long, so more than 16 hex digits or a non-hex
        // character throws NumberFormatException. Example: "1A" gives 26.
        String decimalStr = String.valueOf(Long.parseLong(msg.toString(), 16));
        // Left-pads with zeros to at least 10 digits, so 26 becomes "0000000026". A longer value
        // is returned unchanged.
        while (decimalStr.length() < 10) {
            decimalStr = "0" + decimalStr;
        }
        return decimalStr;
    }

    /***
     * 转换
     */
    public static String hex2DecimalExchange(String Str) {

        // Works on the string's character bytes in the platform default charset, not on hex digits
        // it contains.
        byte[] source = Str.getBytes();

        String[] HEX = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String out = "";
        // Walks the bytes from last to first and writes each as two uppercase hex digits. This
        // reverses the byte order: "AB" has bytes 0x41 and 0x42 and becomes "4241".
        for (int count = source.length - 1; count >= 0; count--) {
            int value = source[count];
            value = value & 0xff;
            value = value >> 4 & 0xf;
            out = out + HEX[value];
            value = source[count] & 0xf;
            out = out + HEX[value];
        }
        return out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initStyle sets the content view, so it must run before ButterKnife.bind, which looks up
        // the bound views in that layout.
        initStyle();
        ButterKnife.bind(this);//一定要在setContentView之后调用
        if (type.equals("1")) {
            payTextView.setText("会员挂账");
        }
        // Starts waiting for a card as soon as the dialog is created. dismiss stops the wait.
        checkCard();
        // Registration is paired with the unregister in onStop. Scan results reach onGetMessage
        // only while the dialog is between these two points.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ScanMessage message) {
        // A scan result replaces the search text and queries at once, just as the query button
        // does.
        if (message != null) {
            memberNoOrPhoneEditText.setText(message.message);
            queryOpertion();
        }
    }

    private void checkCard() {
        try {
            // The reader handle is shared through the application object. When it is null, no card
            // detection starts and only typed or scanned input works.
            hardwareOpt = YCYApplication.mHardwareOpt;
            if (hardwareOpt != null) {
                hardwareOpt.checkCard(0X08, readCardCallback,
                        120);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void initStyle() {
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        // That is why the window is set up here before the layout is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       Display d = this.getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        int width  = d.getWidth();
        int height = d.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,height);
        // The layout is sized to the full display width and height taken just above.
        View v = layoutInflater.inflate(R.layout.dialog_member_pay, null);
        this.setContentView(v,layoutParams);
    }

    @OnClick({R.id.queryTextView, R.id.Cancel_tv, R.id.scanTextView, R.id.payTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.queryTextView:
                queryOpertion();
                break;
            case R.id.Cancel_tv:
                dismiss();
                break;
            case R.id.scanTextView:
                // Launches the scanner through the host activity with request code 12345.
                context.startActivityForResult(context, MipcaActivityCapture.class, 12345, null);
                break;
            case R.id.payTextView:
                // On-account payment checks, in order: a member has been queried, the member's
                // overdraft flag is 1, the current balance is not above zero, and the overdraft
                // limit covers the amount due.
                if (type.equals("1")) {
                    if (memberInfo == null) {
                        SelloutActivity.showToastMsg(context, "请查询会员信息");
                        break;
                    }
                    int overdraft = memberInfo.overdrawflag;    //是否开启挂账功能，1 为允许
                    if (overdraft == 1) {
                        if (memberInfo.nowmoney > 0) {
                            ToastUtils.showMessage("该会员卡还有余额，请先消费完该卡余额！");
                        } else {
                            double overdrawamt = memberInfo.overdrawamt; //可挂账金额
                            // Example: overdrawamt 50 with rramt 80 is rejected. With overdrawamt
                            // 100 the payment goes on.
                            if (overdrawamt < rramt) {
                                ToastUtils.showMessage("该会员卡挂账额度不足！！");
                            } else {
                                // The flag is tested and set before payMoney, so a second tap
                                // while a payment is pending does nothing.
                                if (!memberPayFlag) {
                                    memberPayFlag = true;
                                    payMoney();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showMessage("该会员没有挂账功能");
                    }
                } else {
                    if (!memberPayFlag) {
                        memberPayFlag = true;
                        payMoney();
                    }
                }
                break;
        }
    }

    private void payMoney() {
        // Without a queried member nothing is charged, and the flag is released so the user can
        // query and try again.
        if (memberInfo != null) {
            /**判断密码------------------start**/
            if (!TextUtils.isEmpty(memberInfo.getPassword())) {
                String paypsw = pswEditText.getText().toString().trim();
                if (StringUtils.isBlank(paypsw)) {
                    memberPayFlag = false;
                    SelloutActivity.showToastMsg(context, "请输入密码！");
                } else {
                    String pswStr = memberInfo.getPassword();
                    // Compares the trimmed input with the member's stored password as plain text.
                    // A member with no password skips this check.
                    if (pswStr.equals(paypsw)) {
                        if (type.equals("0")) {
                            checkPaymoney();
                        } else {
                            checkPaymoney2();
                        }
                    } else {
                        memberPayFlag = false;
                        SelloutActivity.showToastMsg(context, "密码输入有误，请重新输入！");
                    }
                }
            } else {
                if (type.equals("0")) {
                    checkPaymoney();
                } else {
                    checkPaymoney2();
                }
            }
            /**判断密码---------------------end**/

        } else {
            memberPayFlag = false;
            SelloutActivity.showToastMsg(context, "请查询会员信息");
        }
    }

    /**
     * 支付检查
     */
    private synchronized void checkPaymoney() {
        // Stored-value path: parse the entered amount, fetch the member again for a current
        // balance, then require the amount to equal rramt and the balance to cover it.
        String paymoney = paymoneyEditText.getText().toString();
        if (!TextUtils.isEmpty(paymoney)) {
            final double paymoneyDouble;
            try {
                paymoneyDouble = Double.parseDouble(paymoney);
            } catch (NumberFormatException e) {
                SelloutActivity.showToastMsg(context, "请输入支付金额");
                memberPayFlag = false;
                return;
            }
            // The member's card number is used as both query arguments, so the balance checked is
            // the server's current value and not the one shown on screen.
            String result = memberInfo.getCardno();
            RetrofitApi.getApi().getQueryMemberTask(result, result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.<BaseResponseBean<List<MemberInfoBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                        @Override
                        public void onSuccess(BaseResponseBean<List<MemberInfoBean>> data) {
                            if (data.getRetcode() == 1) {

                                // If the query returns an empty list, only the flag is released
                                // and no message is shown.
                                if (data.getData().size() > 0) {
                                    MemberInfoBean memberInfoBean = data.getData().get(0);
                                    // Stores a clone of the fresh record, so payValueCard sends
                                    // that record's id and card number.
                                    memberInfo = memberInfoBean.objectClone();
                                    // Exact double equality. Example: with rramt 30, typing "30"
                                    // matches, but "30.01" is rejected.
                                    if (paymoneyDouble == rramt) {
                                        // Example: a balance of 25 against rramt 30 is refused. A
                                        // balance of exactly 30 passes.
                                        if (memberInfoBean.getNowmoney() < rramt) {
                                            SelloutActivity.showToastMsg(context, "当前余额不足以本次支付");
                                            memberPayFlag = false;
                                            return;
                                        } else {
                                            payValueCard(paymoneyDouble);
                                        }
                                    } else {
                                        SelloutActivity.showToastMsg(context, "请输入等于支付金额的数字");
                                        memberPayFlag = false;
                                    }
                                } else {
                                    memberPayFlag = false;
                                }
                                // Also closes the progress dialog when the amount or balance check
                                // fails.
                                dismissCustomDialog();
                            } else {
                                memberPayFlag = false;
                                ToastUtils.showMessage(data.getRetmsg());
                                dismissCustomDialog();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            memberPayFlag = false;
                            ToastUtils.showMessage("错误：" + throwable);
                            dismissCustomDialog();
                        }
                    });
        } else {
            SelloutActivity.showToastMsg(context, "请输入支付金额");
            memberPayFlag = false;
        }
    }

    /**
     * 支付检查 会员挂账
     */
    private void checkPaymoney2() {
        // On-account path: only checks that the amount parses and equals rramt. The overdraft
        // checks were already made in onViewClicked, and the member is not queried again.
        String paymoney = paymoneyEditText.getText().toString();

        if (!TextUtils.isEmpty(paymoney)) {
            final double paymoneyDouble;
            try {
                paymoneyDouble = Double.parseDouble(paymoney);
            } catch (NumberFormatException e) {
                SelloutActivity.showToastMsg(context, "请输入支付金额");
                memberPayFlag = false;
                return;
            }
            if (paymoneyDouble == rramt) {
                payValueCard(paymoneyDouble);
            } else {
                SelloutActivity.showToastMsg(context, "请输入等于支付金额的数字");
                memberPayFlag = false;

            }
        } else {
            SelloutActivity.showToastMsg(context, "请输入支付金额");
            memberPayFlag = false;
        }
    }

    /**
     * 会员扣款
     */
    private void payValueCard(final double paymoneyDouble) {
        // The pay-way id always comes from the ValueCard value, even for on-account payments.
        final int paywayID = PaywayBeanHelper.getPayWayID(PayTypeEnum.ValueCard.getVal() + "");
        // Sends the amount negated as a deduction, so 30.0 is sent as "-30.0", together with the
        // bill number and the pay-way id.
        RetrofitApi.getApi().getMemberPayTask(memberInfo.getId() + "", memberInfo.getCardno(), -paymoneyDouble + "", billno, paywayID + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean data) {
                        // Only a retcode of 1 reports the payment back to the caller. The pay type
                        // reported is ValueCard for type "0" and MemberAccount otherwise.
                        if (data.getRetcode() == 1) {
                            if (type.equals("0")) {
                                inter.onClick(paymoneyDouble, PayTypeEnum.ValueCard.getVal(), memberInfo.getCardno());
                            } else {
                                inter.onClick(paymoneyDouble, PayTypeEnum.MemberAccount.getVal(), memberInfo.getCardno());
                            }
                            dismissCustomDialog();
                        } else {
                            ToastUtils.showMessage(data.getRetmsg());
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showMessage("错误：" + throwable);
                        dismissCustomDialog();
                    }
                });
        // Closes the dialog right after subscribing, which also cancels card detection. The result
        // callbacks run after the dialog has closed.
        this.dismiss();
    }

    /**
     * 查询会员信息
     */
    private void queryOpertion() {
        // The search text is sent as both query arguments. An empty field is still sent.
        String result = memberNoOrPhoneEditText.getText().toString();
        RetrofitApi.getApi().getQueryMemberTask(result, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<BaseResponseBean<List<MemberInfoBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<MemberInfoBean>> data) {
                        if (data.getRetcode() == 1) {
                            // When no member matches, memberInfo keeps any earlier result and the
                            // screen is not changed.
                            if (data.getData().size() > 0) {
                                // Takes the first match.
                                memberInfo = data.getData().get(0);
                                // The password field is only ever made visible here, and only for
                                // a member who has a password.
                                if (!TextUtils.isEmpty(memberInfo.password)) {
                                    pswEditText.setVisibility(View.VISIBLE);
                                }
                                setMemberInfo();
                            }

                            dismissCustomDialog();
                        } else {
                            ToastUtils.showMessage(data.getRetmsg());
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showMessage("错误：" + throwable);
                        dismissCustomDialog();
                    }
                });
    }

    private void setMemberInfo() {
        memberIdTextView.setText("会员号：" + memberInfo.getCardno());
        nameTextView.setText("姓名：" + memberInfo.getCardname());
        phoneTextView.setText("手机号：" + memberInfo.getMobile());
        integralTextView.setText("积分：" + memberInfo.getNowzf());
        balanceTextView.setText("余额：" + memberInfo.getNowmoney());
        // Replaces the search text with the card number and hands the member to the host activity.
        // The cursor is then moved to the end of the new text.
        memberNoOrPhoneEditText.setText(memberInfo.getCardno());
        context.setMemberInfo(memberInfo);
        memberNoOrPhoneEditText.setSelection(memberInfo.getCardno().length());
    }

    public void updateRemainAmount(double amount) {
        // Also pre-fills the amount field, so the equality check passes unless the user edits it.
        // Example: 12.5 shows as "12.5".
        this.rramt = amount;
        paymoneyEditText.setText("" + rramt);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detection is cancelled after the dialog is dismissed, so the reader stops waiting even
        // when no card was read.
        try {
            if (hardwareOpt != null) {
                hardwareOpt.cancelCheckCard();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * These callbacks come from the hardware service. They do no view work and pass results to
     * mHandler: what 1 for a card, what 2 for an error.
     */
    private ReadCardCallback readCardCallback = new ReadCardCallback.Stub() {
        @Override
        public void onCardDetected(PayCardInfo payCardInfo) throws RemoteException {
            LogUtils.e("onCardDetected:" + payCardInfo.toString());
            // Replaces the card uuid with its byte-reversed hex form before it is posted.
            payCardInfo.uuid = hex2DecimalExchange(payCardInfo.uuid);
            Message message = new Message();
            message.what = 1;
            message.obj = payCardInfo;
            mHandler.sendMessage(message);
            DLLog.i("读卡成功信息", "message" +message);
        }

        @Override
        public void onError(int errorCode, String msg) throws RemoteException {
            LogUtils.e("onError:" + errorCode +" " + msg);
            Message message = new Message();
            message.what = 2;
            // The error code and message are joined into one string, which the handler adds to a
            // localized prefix.
            message.obj = "code:" + errorCode + " " + "message:" + msg;
            mHandler.sendMessage(message);
            DLLog.i("读卡错误", "message" +message);
        }

        @Override
        public void onStartCheckCard() throws RemoteException {
            LogUtils.e("onStartCheckCard:正在检卡");
        }
    };
    
    /**
     * Handles messages on the looper it was created with, which lets the view updates below run
     * outside the reader's callback.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String cardno = "";
                    PayCardInfo cardInfo = (PayCardInfo) msg.obj;
                    if (cardInfo != null) {
                        try {
                            // Hex text is turned into a decimal card number padded to 10 digits.
                            // Any other text is decoded as hex bytes, read as a little-endian int,
                            // and cut to its last 10 digits.
                            if (CommonUtils.isHexNumber(cardInfo.uuid)) {
                                cardno = hex2Decimal(cardInfo.uuid);
                                DLLog.i("进入nfc读卡器", "cardno：" + cardno);
                            } else {
                                cardno = bytes2Int(hexStringToByte(cardInfo.uuid)) + "";
                                // Pads by prefixing ten zeros and keeping the last ten characters.
                                // Example: 513 becomes "0000000513".
                                String s = "0000000000" + cardno;
                                int length = s.length();
                                cardno = s.substring(length - 10, length);
                                DLLog.i("进入ic读卡器", "cardno：" + cardno);
                            }
                        } catch (Exception e) {
                            DLLog.i("读卡", "读卡号转换出错" + e.getMessage());
                        }
                        // If a conversion threw, cardno is still "", so the field is cleared and
                        // no query runs.
                        memberNoOrPhoneEditText.setText(cardno);
                        if (cardno.length() > 0) {
                            queryOpertion();
                        }
                    } else {
                        memberNoOrPhoneEditText.setText("");
                    }
                    break;
                case 2:
                    // Error text is only shown in a toast. Card detection is not restarted here.
                    String errorStr = context.getString(R.string.check_card_error) + msg.obj;
                    showCustomToast(errorStr);
                    break;
            }
        }
    };


    /**
     * Reads block blockAddress into a 260-byte buffer. A return of 0 counts as success, and its
     * hex form is passed to getCardNo. A RemoteException shows a failure toast and returns "".
     */
    private String m1readblock() {
        String data = "";
        try {
            byte[] dataByte = new byte[260];
            int ret = YCYApplication.mHardwareOpt.mifareReadBlock(blockAddress, dataByte);
            if (ret == 0) {
                data = getCardNo(StringByteUtils.bytesToHexString(dataByte));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            SelloutActivity.showToastMsg(context, context.getString(R.string.m1readblock) + context.getString(R.string.fail));
            data = "";
        }
        return data;
    }
    private String getCardNo(String Block) {
        String cardno = Block;
        // Keeps the text before the first 'F' and then drops the first four characters. Example:
        // "0012345678FF" becomes "0012345678" and then "345678".
        int position = cardno.indexOf("F");
        cardno = cardno.substring(0, position);
        cardno = cardno.substring(4);

        return cardno;
    }

    /**
     * 获取十六进制字符串形式的显示 bytes转十六进制
     */
    public static String toHexString(byte[] b, int usefulLen) {
        // A null or empty array is rejected. usefulLen must not exceed the array length.
        if (b == null || b.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }
        final StringBuilder hexSB = new StringBuilder(usefulLen * 2);
        for (int i = 0; i < usefulLen; i++) {
            if ((b[i] & 0xff) < 0x10) {
                hexSB.append("0");
            }
            // Each byte becomes two hex digits, with a leading zero below 0x10, and the result is
            // uppercased. Example: {0x0A, 0xFF} with usefulLen 2 gives "0AFF".
            hexSB.append(Integer.toHexString(b[i] & 0xff));
            if (i != b.length - 1) {
                hexSB.append("");
            }
        }
        return hexSB.toString().toUpperCase();
    }


    /**
     * hex字符串转byte数组
     */

    public static byte[] hexStringToByte(String hex) {
        // Each pair of characters becomes one byte, and an odd trailing character is ignored.
        // Example: "1A2B" gives {0x1A, 0x2B}.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    /**
     * Maps only 0-9 and uppercase A-F to their values. Any other character yields -1.
     */
    private static byte toByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 4个字节byte数组转int
     */
    public static int bytes2Int(byte bytes[]) {
        // Uses the first four bytes in little-endian order, so {0x01, 0x02, 0x00, 0x00} gives 513.
        // Extra bytes are ignored, and fewer than four throws.
        int b0 = bytes[0] & 0xFF;
        int b1 = (bytes[1] & 0xFF) << 8;
        int b2 = (bytes[2] & 0xFF) << 16;
        int b3 = (bytes[3] & 0xFF) << 24;
        // A top byte of 0x80 or more gives a negative int.
        return b0 | b1 | b2 | b3;

    }
}
