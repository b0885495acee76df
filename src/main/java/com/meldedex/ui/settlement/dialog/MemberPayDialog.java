/*
 * Lets the cashier pay the current sale from a member's stored-value card (type "0") or charge it
 * to the member's account (type "1"). The member is found by a typed card number or phone, by a
 * scan result delivered as a ScanMessage over EventBus, or by a card read through the hardware
 * service. All three routes go through queryOpertion, which stores the result in memberInfo. The
 * pay button then runs payMoney, which checks the password and leads to checkPaymoney or
 * checkPaymoney2 and finally to payValueCard. The memberPayFlag field stops a second payment from
 * starting while one is in progress.
 */
package com.meldedex.ui.settlement.dialog;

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
import com.meldedex.util.SharedPreferencesUtils;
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

/**
 * Must be built with the selling activity, because it starts the scan activity, binds its requests
 * to that activity's lifecycle and receives the looked-up member.
 */
public class MemberPayDialog extends BaseDialog {

    @BindView(R.id.memberNoOrPhoneEditText)
    EditText memberNoOrPhoneEditText;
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
    @BindView(R.id.payTextView)
    TextView payTextView;
    @BindView(R.id.Cancel_tv)
    TextView Cancel_tv;
    @BindView(R.id.queryTextView)
    TextView queryTextView;
    /**
     * Owning activity; it shows toasts, supplies strings and gets the queried member through
     * setMemberInfo.
     */
    SelloutActivity context;
    /**
     * Told the paid amount, the pay-type value and the card number once the member payment request
     * succeeds.
     */
    OnClickInterface inter;
    /**
     * Set only when card checking starts, so dismiss knows whether a card check needs cancelling.
     */
    private HardwareOpt hardwareOpt;
    private String IsNfcOn;
    private int keyType           = 0;
    /**
     * Block number that m1readblock reads from the card.
     */
    private int blockAddress      = 5;
    /**
     * Set to true before a payment starts and reset to false on every rejected or failed step, so
     * repeated taps on the pay button do not send the payment twice.
     */
    private boolean memberPayFlag = false;
    /**
     * Amount the member must pay; the entered amount has to equal it exactly.
     */
    private double rramt;
    private String type = "0";//支付类型
    private final String billno;
    /**
     * Latest member returned by a query; null until a query succeeds or after a query finds
     * nobody.
     */
    private MemberInfoBean memberInfo;//会员信息

    /**
     * 16进制的字符串表示转成字节数组
     *
     * @param hex 16进制格式的字符串  且为偶数位
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToByte(String hex) {
        // Each byte takes two characters, so an odd trailing character is ignored; "1A2B" gives
        // len 2 and the bytes 0x1A, 0x2B.
        int len  = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] ac        = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int p = 2 * i;
            // The high digit is shifted into the upper four bits and ORed with the low digit, so
            // 'A' and '5' give 0xA5.
            result[i] = (byte) (toByte(ac[p]) << 4 | toByte(ac[p + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        // Only upper-case digits are found; any other character makes indexOf return -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static int bytes2Int(byte[] byteData) {
        // Reads the first four bytes as a little-endian int, so the array must hold at least four
        // bytes; {0x78, 0x56, 0x34, 0x12} gives 0x12345678, which is 305419896.
        return ((byteData[0] & 0xff) | ((byteData[1] & 0xff) << 8) | ((byteData[2] & 0xff) << 16) | ((byteData[3] & 0xff) << 24));
    }

    public static String hex2Decimal(String s) {
        String hex             = s.toString();
        // Parsed as a long, so up to 16 hex digits fit; "1A" becomes 26, and the loop below pads
        // it to "0000000026".
        String dec1            = String.valueOf(Long.parseLong(hex, 16));
        while (dec1.length() < 10)
            dec1 = "0" + dec1;
        return dec1;
    }

    /**
     * 读卡成功后的信息通过handle刷新界面
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PayCardInfo msgDate = (PayCardInfo) msg.obj;
                    String cardno       = "";
                    if (msgDate != null) {
                        try {
                            // When CommonUtils.isHexNumber accepts the uuid, the whole hex string
                            // is turned into a ten-digit decimal. Otherwise its bytes are read as
                            // a little-endian int and the last ten digits of the zero-padded value
                            // are used.
                            if (CommonUtils.isHexNumber(msgDate.uuid)) {
                                cardno = hex2Decimal(msgDate.uuid);
                                DLLog.i("进入nfc读卡器", "cardno：" + cardno);
                            } else {
                                byte[] strTemp   = hexStringToByte(msgDate.uuid);
                                int     cardUuid = bytes2Int(strTemp);
                                String ss        = "0000000000" + cardUuid;
                                // Keeps the last ten characters of the zero-padded number; a uuid
                                // value of 1234 gives "0000001234".
                                cardno = ss.substring(ss.length() - 10, ss.length());
                                DLLog.i("进入ic读卡器", "cardno：" + cardno);
                            }
                        } catch (Exception e) {
                            // If a conversion throws, cardno stays empty, so the field below is
                            // cleared and no query is sent.
                            DLLog.i("读卡", "读卡号转换出错" + e.getMessage());
                        }

                        // Showing the number before querying matters because queryOpertion reads
                        // the card number back from this field.
                        memberNoOrPhoneEditText.setText(cardno);
                        if (cardno.length() > 0) {//查询会员信息
                            queryOpertion();
                        }

                    } else {
                        memberNoOrPhoneEditText.setText("");
                    }
                    break;

                case 2:
                    // The error text built by onError is added after the localized card-check
                    // error message.
                    String eroorMsg = context.getString(R.string.check_card_error) + msg.obj;
                    showCustomToast(eroorMsg);
                    break;
            }
        }
    };

    /**
     * Receives results from the hardware card reader on a binder thread and passes them to
     * mHandler as messages.
     */
    private ReadCardCallback readCardCallback = new ReadCardCallback.Stub() {
        @Override
        public void onCardDetected(PayCardInfo info) throws RemoteException {
            LogUtils.e("onCardDetected:" + info.toString());
            //把得到的卡号进行一次大小端的转化。
            info.uuid = swapHexBytes(info.uuid);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = info;
            mHandler.sendMessage(msg);
            DLLog.i("读卡成功信息", "message" + msg);
        }

        @Override
        public void onError(int errorCode, String msg) throws RemoteException {
            LogUtils.e("onError:" + errorCode + " " + msg);
            Message msg_ = new Message();
            msg_.what = 2;
            msg_.obj = "code:" + errorCode + " message:" + msg;
            mHandler.sendMessage(msg_);
            DLLog.i("读卡错误", "message" + msg_);
        }

        @Override
        public void onStartCheckCard() throws RemoteException {
            LogUtils.e("onStartCheckCard:正在检卡");
        }
    };


    /**
     * Walks two characters at a time from the end, so the order of the hex byte pairs is reversed
     * while each pair stays as it was.
     */
    private static String swapHexBytes(String hex) {
        StringBuilder result = new StringBuilder();
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            result.append(hex, i, i + 2);
        }
        return result.toString();
    }

    /**
     * 转16进制 交换大小端
     */
    public static String hex2DecimalExchange(String inStr) {
        // Encodes the characters of the input, not hex digits, using the platform default charset,
        // and writes the bytes from last to first; "AB" gives the bytes 0x41 and 0x42 and so the
        // result "4241".
        byte[] buf           = inStr.getBytes();
        String[] hexSign     = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        StringBuilder result = new StringBuilder();
        for (int i = buf.length - 1; i >= 0; i--) {
            int dat = buf[i] & 0xff;
            result.append(hexSign[(dat >> 4) & 0x0f]).append(hexSign[dat & 0x0f]);
        }
        return result.toString();
    }

    /**
     * @param context 当前页面
     * @param type    传递类型：0-充值卡支付  1-会员挂账
     * @param billno  当前销售单号
     * @param rramt   会员卡所要支付金额
     * @param inter   回调方法
     */
    public MemberPayDialog(SelloutActivity context, String type, String billno, double rramt, OnClickInterface inter) {
        // type must be "0" or "1", because the pay paths compare it with exactly those strings;
        // rramt also becomes the default amount in the amount field.
        super(context);
        this.context = context;
        this.type = type;
        this.billno = billno;
        this.rramt = rramt;
        this.inter = inter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the views must be bound before
        // updateRemainAmount writes the amount into its field.
        initStyle();
        ButterKnife.bind(this);
        if (type.equals("1"))
            payTextView.setText("会员挂账");
        updateRemainAmount(rramt);
        // Card reading starts only when the stored "NFC_ON" setting is "1"; it is treated as "0"
        // when missing.
        IsNfcOn = SharedPreferencesUtils.getString("NFC_ON", "0");
        if (IsNfcOn.equals("1")) {    //读卡
            checkCard();
        }
        // Registered here and unregistered in onStop, so scan results only arrive while the dialog
        // is running.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the field can be written directly; the scanned text is
     * treated like typed input and queried at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ScanMessage message) {
        if (message != null) {
            memberNoOrPhoneEditText.setText(message.message);
            queryOpertion();
        }
    }

    private void checkCard() {
        try {
            // Uses the application's hardware handle; if none is available, card reading is
            // quietly skipped and the other lookup routes still work.
            hardwareOpt = YCYApplication.mHardwareOpt;
            if (hardwareOpt != null) {
                hardwareOpt.checkCard(8, readCardCallback, 120);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    private void initStyle() {

        // Window flags and requestWindowFeature must come before setContentView, otherwise the
        // title feature request is rejected.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,//通知栏信息
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//标题信息
        Display d  = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高度
        int widths = d.getWidth();
        int height = d.getHeight();
        // The layout is given the full screen width and height from the default display.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(widths, height);
        View addView = layoutInflater.inflate(R.layout.dialog_member_pay, null);
        setContentView(addView, p);//注入布局
    }

    @OnClick({R.id.Cancel_tv, R.id.payTextView,R.id.queryTextView, R.id.scanTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Cancel_tv:
                dismiss();
                break;
            case R.id.payTextView:
                // Before charging to the account, the member must have been queried, must have
                // overdrawflag 1, must have no balance left and must have a credit limit of at
                // least the amount due; with overdrawamt 50 and rramt 80 the payment is refused.
                if (type.equals("1")) {//会员挂账
                    if (memberInfo == null) {
                        SelloutActivity.showToastMsg(context, "请查询会员信息");
                        return;
                    }
                    if (memberInfo.overdrawflag == 1) {//会员享有挂账权限
                        if (memberInfo.nowmoney > 0) {
                            ToastUtils.showMessage("该会员卡还有余额，请先消费完该卡余额！");
                            return;
                        }
                        if (memberInfo.overdrawamt < rramt) {
                            ToastUtils.showMessage("该会员卡挂账额度不足！！");
                            return;
                        } else {
                            // memberPayFlag is set before the call, and every rejecting branch
                            // further down resets it so the user can try again.
                            if (!memberPayFlag) {
                                memberPayFlag = true;
                                payMoney();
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
            case R.id.queryTextView:
                queryOpertion();
                break;
            case R.id.scanTextView:
                // Opens the scan screen through the owning activity with request code 12345; the
                // scanned code comes back through onGetMessage.
                context.startActivityForResult(context, MipcaActivityCapture.class, 12345, null);
                break;
        }
    }

    /**
     * 会员支付方法
     */
    private void payMoney() {

        if (memberInfo != null) {//会员信息有值
            // A member with a stored password must type exactly the same text (trimmed) before
            // payment goes on; members without one skip this check.
            if (!TextUtils.isEmpty(memberInfo.getPassword())) {//有密码
                String psw = pswEditText.getText().toString().trim();
                if (StringUtils.isBlank(psw)) {
                    memberPayFlag = false;
                    SelloutActivity.showToastMsg(context, "请输入密码！");
                    return;
                }

                if (memberInfo.getPassword().equals(psw)) {
                    if (type.equals("0")) {
                        checkPaymoney();
                    } else {
                        checkPaymoney2();
                    }
                } else {
                    memberPayFlag = false;
                    SelloutActivity.showToastMsg(context, "密码输入有误，请重新输入！");
                }
            } else {//无密码
                if (type.equals("0")) {
                    checkPaymoney();
                } else {
                    checkPaymoney2();
                }
            }
        } else {
            memberPayFlag = false;
            SelloutActivity.showToastMsg(context, "请查询会员信息");
        }
    }

    /**
     * 检查余额方法（充值卡支付）
     */
    private synchronized void checkPaymoney() {

        String paymoney = paymoneyEditText.getText().toString();
        // An empty field or a lone "." would not parse, so both are rejected before
        // Double.parseDouble.
        if (!TextUtils.isEmpty(paymoney) && !".".equals(paymoney)) {
            final double paymoneyDouble = Double.parseDouble(paymoney);
            String phone = memberInfo.getCardno();
            RetrofitApi.getApi().getQueryMemberTask(phone, phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.<BaseResponseBean<List<MemberInfoBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                        @Override
                        public void onSuccess(BaseResponseBean<List<MemberInfoBean>> response) {
                            if (response.getRetcode() == 1) {
                                if (response.getData().size() > 0) {
                                    MemberInfoBean dataBean = response.getData().get(0);
                                    // memberInfo is replaced with a copy of the fresh record, so
                                    // payValueCard sends the current id and card number.
                                    memberInfo = dataBean.objectClone();
                                    // The amount must equal the amount due exactly as a double:
                                    // with rramt 12.5, "12.50" passes and "12" is refused. The
                                    // balance must then cover the whole amount.
                                    if (paymoneyDouble == rramt) {

                                        if (dataBean.getNowmoney() >= rramt) {
                                            payValueCard(paymoneyDouble);
                                        } else {
                                            SelloutActivity.showToastMsg(context, "当前余额不足以本次支付");
                                            memberPayFlag = false;
                                            return;
                                        }
                                    } else {
                                        SelloutActivity.showToastMsg(context, "请输入等于支付金额的数字");
                                        memberPayFlag = false;
                                    }
                                } else {
                                    memberPayFlag = false;
                                }
                                // Called on each success-callback branch, including when the query
                                // returns no member.
                                dismissCustomDialog();
                            } else {
                                memberPayFlag = false;
                                ToastUtils.showMessage(response.getRetmsg());
                                dismissCustomDialog();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            memberPayFlag = false;
                            ToastUtils.showMessage("错误：" + e);
                            dismissCustomDialog();
                        }
                    });
        } else {
            SelloutActivity.showToastMsg(context, "请输入支付金额");
            memberPayFlag = false;
        }
    }


    /**
     * 金额判断方法（会员挂账）
     */
    private void checkPaymoney2() {

        String paymoney = paymoneyEditText.getText().toString();
        if (!TextUtils.isEmpty(paymoney) && !".".equals(paymoney)) {
            double paymoneyDouble = Double.parseDouble(paymoney);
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
     * 会员支付操作方法
     *
     * @param paymoneyDouble 会员支付金额
     */
    private void payValueCard(final double paymoneyDouble) {
        String vartype  = PayTypeEnum.ValueCard.getVal();
        int    payType  = PaywayBeanHelper.getPayWayID(vartype);
        String memberID = memberInfo.getId() + "";
        String cardno   = memberInfo.getCardno();
        // The amount is sent negated, so paying 30.0 sends "-30.0" as a deduction from the member.
        String paymoney = -paymoneyDouble + "";
        String salesNo  = billno;
        // Both pay types send the value-card pay-way ID; only the value reported to inter tells
        // them apart.
        String payWayID = payType + "";
        //请求会员支付
        RetrofitApi.getApi().getMemberPayTask(memberID, cardno, paymoney, salesNo, payWayID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean response) {
                        // The caller is told which pay type was used, so the sale can record a
                        // card payment or an account charge.
                        if (response.getRetcode() == 1) {
                            if (type.equals("0")) {//会员充值卡支付
                                inter.onClick(paymoneyDouble, PayTypeEnum.ValueCard.getVal(), memberInfo.getCardno());
                            } else {//会员挂账支付
                                inter.onClick(paymoneyDouble, PayTypeEnum.MemberAccount.getVal(), memberInfo.getCardno());
                            }
                            dismissCustomDialog();
                        } else {
                            ToastUtils.showMessage(response.getRetmsg());
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("错误：" + e);
                        dismissCustomDialog();
                    }


                });
        // The dialog closes right after the request is sent, without waiting for a reply. The
        // callbacks above still run, because the request is tied to the activity's lifecycle and
        // not to the dialog's.
        dismiss();
    }

    /**
     * 查询会员方法
     */
    private void queryOpertion() {
        //获取会员号或手机号
        String phoneNo = memberNoOrPhoneEditText.getText().toString();
        //请求获取会员数据
        RetrofitApi.getApi().getQueryMemberTask(phoneNo, phoneNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.<BaseResponseBean<List<MemberInfoBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean<List<MemberInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<MemberInfoBean>> response) {
                        if (response.getRetcode() == 1) {
                            //数据实体
                            if (response.getData().size() > 0) {
                                //给会员变量赋值
                                memberInfo = response.getData().get(0);
                                // The password field is only shown, never hidden again, so it
                                // stays visible after a later query finds a member without a
                                // password.
                                if (!TextUtils.isEmpty(memberInfo.getPassword())) {
                                    pswEditText.setVisibility(View.VISIBLE);
                                }
                                setMemberInfo();
                            } else {
                                // A query that finds nobody clears memberInfo, so a later pay
                                // attempt asks for a new query and cannot pay with an old member.
                                // A network failure leaves memberInfo as it was.
                                memberInfo = null;
                            }
                            dismissCustomDialog();
                        } else {
                            memberInfo = null;
                            ToastUtils.showMessage(response.getRetmsg());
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

    /**
     * 设置会员信息
     */
    private void setMemberInfo() {
        memberIdTextView.setText("会员号：" + memberInfo.getCardno());
        nameTextView.setText("姓名：" + memberInfo.getCardname());
        phoneTextView.setText("手机号：" + memberInfo.getMobile());
        integralTextView.setText("积分：" + memberInfo.getNowzf());
        balanceTextView.setText("余额：" + memberInfo.getNowmoney());
        // Putting the card number in the input field means a later re-query or payment check uses
        // the card number even if a phone was typed.
        memberNoOrPhoneEditText.setText(memberInfo.getCardno());
        context.setMemberInfo(memberInfo);
        // Puts the cursor after the card number; this needs the text set two lines above.
        memberNoOrPhoneEditText.setSelection(memberInfo.getCardno().length());
    }

    /**
     * Public so the owning activity can change the amount due while the dialog is open; the amount
     * field is reset to it, for example 35.0 shows "35.0".
     */
    public void updateRemainAmount(double remainAmount) {
        this.rramt = remainAmount;
        paymoneyEditText.setText(this.rramt + "");
    }

    @Override
    public void dismiss() {
        // Also stops an active card check, so the reader does not keep waiting after the dialog is
        // gone.
        super.dismiss();
        try {
            if (hardwareOpt != null) {
                hardwareOpt.cancelCheckCard();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the card block at blockAddress into a 260-byte buffer. A non-zero status returns an
     * empty string; otherwise the buffer is turned into hex and the card number is cut out of it.
     */
    private String m1readblock() {
        String cardNo = "";
        try {
            byte[] dataBuffer = new byte[260];
            int status        = YCYApplication.mHardwareOpt.mifareReadBlock(blockAddress, dataBuffer);
            if (status != 0)
                return cardNo;
            String data = StringByteUtils.bytesToHexString(dataBuffer);
            cardNo = getCardNo(data);
            return cardNo;
        } catch (RemoteException e) {
            e.printStackTrace();
            SelloutActivity.showToastMsg(context, context.getString(R.string.m1readblock) + context.getString(R.string.fail));
        }
        return "";
    }

    private String getCardNo(String data) {
        String dataSign = "F";
        // The number ends before the first 'F' and starts after the first four hex characters, so
        // "0012345678FFFF" gives "345678". An 'F' must appear at index 4 or later, or substring
        // throws.
        int start       = data.indexOf(dataSign);
        String cardNo   = data.substring(0, start);
        cardNo = cardNo.substring(4);
        return cardNo;
    }


    /**
     * 字节数组转16进制字符串
     *
     * @param b   字节数组
     * @param len 字节数组的有效长度
     * @return 16进制字符串
     */
    public static String toHexString(byte[] b, int len) {
        // Only a null or empty array is rejected; len must also not exceed b.length, because the
        // loop indexes b up to len - 1.
        if (b == null || b.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }

        final StringBuilder hexString = new StringBuilder(2 * len);
        for (int i = 0; i < len; i++) {
            // Bytes below 0x10 get a leading zero so each byte gives exactly two characters;
            // {0x0A, 0xFF} with len 2 gives "0AFF" after upper-casing.
            if ((b[i] & 0xFF) < 0x10)
                hexString.append("0");

            hexString.append(Integer.toHexString(b[i] & 0xFF));
            if (i != b.length - 1) {
                hexString.append("");
            }
        }
        return hexString.toString().toUpperCase();
    }


}
