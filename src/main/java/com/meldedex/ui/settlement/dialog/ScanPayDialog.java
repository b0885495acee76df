/*
 * Takes a customer's payment barcode for a bill, charges it through one of three payment backends
 * picked by the stored PAYINTERFLAG value ("0", "1" or "2"), and reports the outcome to an
 * IDialogListener. The sure button classifies the code as WeChat or Alipay, toPay checks the typed
 * amount, and Pay runs the charge on a worker thread. Before the network call, Pay saves the
 * pending order id and amount in shared preferences under a per-method key. Results come back as
 * messages to the handler built in the constructor; the handler either finishes the dialog or, for
 * backends "1" and "2", starts a timer that polls the order status. The saved order lets the query
 * button look up a charge whose outcome never arrived, and clearPayFlag wipes it once an outcome
 * is known.
 */
package com.meldedex.ui.settlement.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.common.enumdata.LePayType;
import com.meldedex.common.enumdata.PayMethod;
import com.meldedex.common.enumdata.PayTypeEnum;
import com.meldedex.http.BoYouPay;
import com.meldedex.http.HttpProxy;
import com.meldedex.http.LePos;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class ScanPayDialog extends BaseDialog implements IUi {
    /**
     * Gets SURE with an order reference and the amount on success, or CANCEL with the amount on
     * failure; the dialog is dismissed right after either call.
     */
    IDialogListener listener;
    /**
     * Amount in cents: fillContent shows it multiplied by 0.01, and toPay overwrites it with the
     * typed amount multiplied by 100.
     */
    long amount;
    String title;
    TextView titleTv;
    EditText amountTv;
    EditText payCodeEt;
    Button queryBtn;
    /**
     * Shared-preference keys for the pending order of each method; that order's amount is stored
     * under the same key plus "_amt".
     */
    String ALI_PREPAYORDERID ="alipay";
    String WEXIN_PREPAYORDERID="wexin";
    /**
     * Pending order id read back in initView and used by the query button.
     */
    String PREPAYORDERID;
    PayMethod paymethod;
    String storeid;
    /**
     * Active shared-preference key: set from the constructor's method, then replaced by the sure
     * button according to the scanned code.
     */
    String paywaykey;
    /**
     * Backend selector read from PAYINTERFLAG in onCreate: "0" uses HttpProxy, "1" LePos, "2"
     * BoYouPay; toPay refuses to pay for any other value.
     */
    String payinterflag;
    String terminalSn,terminalKey,storeName;
    private LePos lp;
    private BoYouPay boYouPay;
    /**
     * Polling timer for backends "1" and "2"; it is replaced before each schedule because a
     * cancelled java.util.Timer rejects new tasks.
     */
    private Timer queryTimer = new Timer();
    /**
     * Order id sent to backends "1" and "2": billno plus a timestamp suffix. The poll task reads
     * it as well.
     */
    String newBillno;
    String billno;
    private String payCode;
    private BaseActivity context;
    private Handler handler;
    /**
     * Handler message codes: AFTER_PAY carries the raw pay response, PAY_TYPE the order id of a
     * polled payment, and QUERY_TYPE the raw response from the query button.
     */
    final int AFTER_PAY = 10;
    final int PAY_TYPE = 11;
    final int QUERY_TYPE = 12;
    /**
     * Payment type passed with every listener call; it follows the constructor's method at first,
     * then the scanned code.
     */
    private String sysPayType="0";
    public ScanPayDialog(BaseActivity context, String code, String billno, long amount, PayMethod paymethod, IDialogListener listener) {
        super(context);
        // Callbacks run on the looper of the thread that constructs the dialog, so the worker
        // threads and the timer hand their results here rather than touching views.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == AFTER_PAY) {
                    String result = (String) msg.obj;
                    DLLog.w("扫码支付返回","payinterflag:"+payinterflag+"||result:"+result);
                    // For backend "0" the response is matched as text first; only the success
                    // branch and the generic failure branch parse it as JSON.
                    if("0".equals(payinterflag)) {
                        // A null response means the pay call returned nothing, so the order is
                        // reported cancelled and the pending flag is cleared.
                        if (result == null) {
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                            clearPayFlag();
                            dismiss();
                            showCustomToast("无网络，请调试网络后再试！");
                            return false;
                        }
                        if (result.indexOf("PAY_SUCCESS") != -1) {
                            JSONObject res = (JSONObject) JSON.parse(result);
                            // The transaction serial from biz_response.data becomes the order
                            // reference handed to the listener.
                            String sn = res.getJSONObject("biz_response").getJSONObject("data").getString("sn");
                            showCustomToast("支付成功");
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.SURE, sn, ScanPayDialog.this.amount,sysPayType);
                            clearPayFlag();
                            dismiss();
                        }else if(result.indexOf("ILLEGAL_SIGN") != -1){
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                            // The whole raw response text is shown, since this branch does not
                            // parse it.
                            showLongCustomToast("支付失败,"+ result);
                            clearPayFlag();
                            dismiss();
                        } else {
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL,  amount, sysPayType);
                            JSONObject res = (JSONObject) JSON.parse(result);
                            JSONObject resultObj = res.getJSONObject("biz_response");
                            // If biz_response is missing, the toast falls back to a hint to
                            // re-enter the barcode.
                            showLongCustomToast("支付失败,"+(resultObj!=null?resultObj.getString("error_message"):"请正确输入支付条码"));
                            clearPayFlag();
                            dismiss();
                        }
                    } else if("1".equals(payinterflag)){
                        //返回值为乐刷的返回信息
                        LogUtils.v("---------------------得到的乐刷支付返回结果-------------:" + result);
                        // Backend "1" returns the JSON text built by PayLeCode; a call that threw
                        // gives null, which fastjson parses to null, and that is handled as no
                        // network.
                        JSONObject res = (JSONObject) JSON.parse(result);
                        if(res==null){
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                            clearPayFlag();
                            dismiss();
                            showCustomToast("无网络，请调试网络后再试！");
                            return false;
                        }
                        // A resp_code of "0" means the request was accepted, and a result_code of
                        // "0" that the charge was placed. Polling starts only when both hold; any
                        // other code cancels and shows the backend's message.
                        if ("0".equals(res.getString("resp_code"))) {
                            if ("0".equals(res.getString("result_code"))) {
                                // Captured for the poll task, so a confirmed payment is reported
                                // with the backend's order id rather than newBillno.
                                final String leshuaOrderId = res.getString("leshua_order_id");
                                // Stops any earlier poll; a fresh timer is then needed because
                                // cancel leaves the old one unusable.
                                queryTimer.cancel();
                                queryTimer = new Timer();
                                //延迟100毫秒后执行，每隔1800毫秒查询一下扫码信息
                                queryTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        String result = "";
                                        //在此执行查询订单状态，如果支付成功，则发送一个消息
                                        try {
                                            // Polls by newBillno without dashes, the same id
                                            // PayLeCode sent. An exception leaves result empty, so
                                            // the next tick tries again.
                                            result = lp.payCheckStatus(newBillno.replace("-",""),"2");
                                            LogUtils.v("查询乐刷支付返回信息" + result);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.i("报错: " + e.getMessage());
                                            DLLog.i("报错：",e.getMessage());
                                        }
                                        //是否成功了
                                        if (StringUtils.isNotEmpty(result)) {
                                            // Any non-empty status response counts as paid and
                                            // ends polling; its content is not examined.
                                            Message mes = handler.obtainMessage();
                                            mes.what = PAY_TYPE;
                                            mes.arg1 = 1;
                                            mes.obj = leshuaOrderId;
                                            handler.sendMessage(mes);
                                            // Cancelling from inside run is allowed and stops
                                            // later ticks; the message already sent still arrives.
                                            queryTimer.cancel();
                                        }
                                    }
                                }, 100, 1800);
                            } else {
                                String errMsg = res.getString("error_msg");
                                if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                                clearPayFlag();
                                dismiss();
                                showCustomToast(errMsg);
                            }
                        } else {
                            // Outer failure: the request itself was rejected, and resp_msg carries
                            // the reason.
                            String respMsg = res.getString("resp_msg");
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                            showCustomToast(respMsg);
                            clearPayFlag();
                            dismiss();
                        }
                    } else if("2".equals(payinterflag)) {
                        //返回值为博佑的返回信息
                        LogUtils.v("---------------------得到的乐刷支付返回结果-------------:" + result);
                        // Same flow as backend "1", but BoYouPay handles both the charge and the
                        // status poll.
                        JSONObject res = (JSONObject) JSON.parse(result);
                        if(res==null){
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                            clearPayFlag();
                            dismiss();
                            showCustomToast("无网络，请调试网络后再试！");
                            return false;
                        }
                        if ("0".equals(res.getString("resp_code"))) {
                            if ("0".equals(res.getString("result_code"))) {
                                final String leshuaOrderId = res.getString("leshua_order_id");
                                queryTimer.cancel();
                                queryTimer = new Timer();
                                //延迟100毫秒后执行，每隔1800毫秒查询一下扫码信息
                                queryTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        String result = "";
                                        //在此执行查询订单状态，如果支付成功，则发送一个消息
                                        try {
                                            // Polls by the id PayLeCode2 sent, with dashes
                                            // removed.
                                            result = boYouPay.payCheckStatus(newBillno.replace("-",""),"2");
                                            LogUtils.v("查询乐刷支付返回信息" + result);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.i("报错: " + e.getMessage());
                                            DLLog.i("报错：",e.getMessage());
                                        }
                                        //是否成功了
                                        if (StringUtils.isNotEmpty(result)) {
                                            Message mes = handler.obtainMessage();
                                            mes.what = PAY_TYPE;
                                            mes.arg1 = 1;
                                            mes.obj = leshuaOrderId;
                                            handler.sendMessage(mes);
                                            queryTimer.cancel();
                                         }
                                    }
                                }, 100, 1800);
                            } else {
                                String errMsg = res.getString("error_msg");
                                if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                                clearPayFlag();
                                dismiss();
                                showCustomToast(errMsg);
                            }
                        } else {
                            String respMsg = res.getString("resp_msg");
                            if(listener!=null) listener.onSelect(getContext(), IDialogEvent.CANCEL, amount, sysPayType);
                            showCustomToast(respMsg);
                            clearPayFlag();
                            dismiss();
                        }
                    }
                } else if (msg.what == PAY_TYPE) {
                    LogUtils.v("---------------执行完毕-------------");
                    // The order id captured from the first pay response.
                    String orderNo = (String) msg.obj;
                    if(listener!=null)  listener.onSelect(getContext(), IDialogEvent.SURE, orderNo, ScanPayDialog.this.amount,sysPayType);
                    showCustomToast("支付成功...");
                    clearPayFlag();
                    dismiss();
                } else if (msg.what == QUERY_TYPE) {
                    //查询回来填写回调
                    String sn = (String) msg.obj;
                    // Here the whole raw query response string is passed on as the order
                    // reference.
                    listener.onSelect(getContext(), IDialogEvent.SURE, sn, amount,sysPayType);
                    clearPayFlag();
                    dismiss();
                }
                return false;
            }
        });
        // Back key and outside touches do not close it, so it closes only through its buttons or a
        // payment outcome.
        setCancelable(false);
        this.context = context;
        this.payCode = code;
        this.listener = listener;
        this.amount = amount;
        this.billno = billno;
        // Picks which pending order initView looks up; any method other than Alipay maps to the
        // WeChat key and type.
        this.paywaykey = paymethod == PayMethod.支付宝 ? ALI_PREPAYORDERID : WEXIN_PREPAYORDERID;
        this.sysPayType = paymethod == PayMethod.支付宝 ? PayTypeEnum.AliPay.getVal() : PayTypeEnum.WeChatPay.getVal();
    }

    /**
     * Emptying both entries hides the query button next time, since initView needs a non-empty
     * order id.
     */
    private void clearPayFlag() {
        SharedPreferencesUtils.put(paywaykey,"");
        SharedPreferencesUtils.put(paywaykey+"_amt","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_pay);
        //设置宽度
        DisplayMetrics d = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (d.widthPixels * 0.80); // 宽度为屏幕的80%;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // The backend flag and terminal credentials must be read before the views are built and
        // before any pay or query can start.
        payinterflag = SharedPreferencesUtils.getString("PAYINTERFLAG", "");
        terminalSn = SharedPreferencesUtils.getString("TERMINALSN","");
        terminalKey = SharedPreferencesUtils.getString("TERMINALKEY","");
        storeName = SharedPreferencesUtils.getString("STORENAME","");
        initView();
        initEvents();
        fillContent();
        // Both clients get the same terminal credentials. Pay and the query button use them only
        // after a click, which comes after onCreate has finished.
        lp = new LePos(terminalSn, terminalKey, "", "192.168.8.1");
        boYouPay = new BoYouPay(terminalSn, terminalKey, "", "192.168.8.1");
    }

    /**
     * Classifies the barcode by prefix: a leading "1" is WeChat and 25 to 30 is Alipay; anything
     * else, including an empty code, falls back to WeChat. For example, "284..." gives Alipay,
     * while "134..." and "99..." give WeChat.
     */
    private String getPayType(String payCode) {
        if (payCode.startsWith("1")) {
            return PayMethod.微信.getValue();
        } else if (payCode.matches("(2[5-9]|30).*")) {
            return PayMethod.支付宝.getValue();
        }
        return PayMethod.微信.getValue();
    }

    @Override
    public void initParams() {
    }

    public void fillContent() {
        //显示金额
        if (StringUtils.isNotBlank(title))
            titleTv.setText(title);

        // A zero or negative amount leaves the field empty and skips the focus request. For
        // example, 1250 cents becomes 12.5 before MathUtils formats it.
        if (amount > 0) {
            String amt = MathUtils.getFormat3(new BigDecimal(amount).multiply(new BigDecimal(0.01)));
            amountTv.setText(amt);
            amountTv.setHint(amt);
            // Focus moves to the barcode field 20 ms later, so key input, including the Enter
            // handled in initEvents, goes there.
            payCodeEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payCodeEt.requestFocus();
                }
            }, 20);
        }
    }

    @Override
    public void initView() {
        titleTv = findViewById(R.id.title_tv);
        amountTv = findViewById(R.id.amount_tv);
        payCodeEt = findViewById(R.id.code_et);
        queryBtn = findViewById(R.id.query_btn);
        // The query button stays visible only when this method has a pending order id and its
        // stored amount string equals the current amount in cents, for example a stored "1234"
        // with amount 1234.
        if(StringUtils.isEmpty(paywaykey)) {
            queryBtn.setVisibility(View.GONE);
        } else {
            PREPAYORDERID = SharedPreferencesUtils.getString(paywaykey, "");
            String orderamt = SharedPreferencesUtils.getString(paywaykey + "_amt", "0");
            if (StringUtils.isEmpty(PREPAYORDERID)) {
                queryBtn.setVisibility(View.GONE);
            } else if (!orderamt.equals("" + amount)) {
                //金额不相等,不查询
                queryBtn.setVisibility(View.GONE);
            }
        }

        // A code passed to the constructor is preset, so the sure button can pay it directly.
        if (StringUtils.isNotBlank(payCode)) {
            payCodeEt.setText(payCode);
        }
    }

    @Override
    public void initEvents() {
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network query runs off the main thread, and its result reaches the handler
                // as QUERY_TYPE.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result = "";
                        // Backend "0" queries by the stored billno, while "1" and "2" query by the
                        // stored newBillno without dashes. Exceptions are ignored, which leaves
                        // result empty.
                        try {
                            if("0".equals(payinterflag)) {
                                result = new HttpProxy("https://api.shouqianba.com").query(PREPAYORDERID);
                            } else if("1".equals(payinterflag)) {
                                result = lp.payCheckStatus(PREPAYORDERID.replace("-",""),"2");
                            } else if("2".equals(payinterflag)) {
                                result = boYouPay.payCheckStatus(PREPAYORDERID.replace("-", ""),"2");
                            }

                        } catch (Exception e) {
                        }
                        // An empty result means no payment is known, so the pending order is
                        // dropped.
                        if(StringUtils.isEmpty(result)){
                            showCustomToast("未查询到支付记录");
                            clearPayFlag();
                        }else{
                            Message msg = Message.obtain();
                            msg.what = QUERY_TYPE;
                            msg.obj = result;//result:公司支付结果
                            handler.sendMessage(msg);
                        }

                    }
                }).start();
            }
        });
      //条码输入框回车时触发确定按钮
        payCodeEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter fires the sure button, so one press pays once;
                // returning true consumes the key.
                if(keyCode==KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN){
                    Button sureBtn = findViewById(R.id.sure_btn);
                    sureBtn.performClick();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener and keeps the pending order, so a later
                // dialog for the same amount can query it.
                dismiss();
            }
        });
        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断支付类型，判断数字
                String paycode = getPayType(payCodeEt.getText().toString().trim());
              //判断是哪一种二维码类型
                if (StringUtils.isEquals(paycode, PayMethod.微信.getValue())) {
                    paymethod = PayMethod.微信;
                    sysPayType = PayTypeEnum.WeChatPay.getVal();
                    title = "微信支付";
                    paywaykey = WEXIN_PREPAYORDERID;
                } else if (StringUtils.isEquals(paycode, PayMethod.支付宝.getValue())) {
                    paymethod =PayMethod.支付宝;
                    sysPayType = PayTypeEnum.AliPay.getVal();
                    title = "支付宝支付";
                    paywaykey = ALI_PREPAYORDERID;
                }
                // toPay reads the paymethod and paywaykey set above. getPayType returns one of
                // these two values, so one branch sets them first.
                toPay();
            }
        });
    }

    private void toPay() {
        // The amount is taken from the editable field, so the amount charged can differ from the
        // bill amount.
        String str = amountTv.getText().toString();
        try {
            //判断是否金额为0
            Double dd = Double.valueOf(Double.parseDouble(str));
            if (dd <= 0) {
                showCustomToast("请输入正确支付金额!");
                return;
            }
        } catch (Exception e) {
            // Blank or non-numeric text ends up here and is rejected the same way as a zero
            // amount.
            showCustomToast("请输入正确支付金额!");
            return;
        }
        final String payCode = payCodeEt.getText().toString().trim();
        // Converted to cents with rounding, which absorbs binary error; for example, "12.34" gives
        // 1234.
        final int total = (int) Math.round(Double.valueOf(str) * 100);
        if (StringUtils.isNotBlank(payCode)) {
            // The backend flag is checked before amount is overwritten, so a refused payment keeps
            // the original amount.
            if("0".equals(payinterflag) || "1".equals(payinterflag) || "2".equals(payinterflag)) {
                //调用支付; a success reports the amount typed, which may be a part of the bill
                amount = total;
                Pay(billno, "" + total, paymethod.getValue(), payCode, "收钱吧付款", YCYApplication.getInstance().getCashier());
                // The progress dialog stays up until dismiss removes it.
                showCustomDialog("支付中···");
            } else {
                showCustomToast("请去后台配置支付参数...");
            }
        } else {
            showCustomToast("请输入条码!");
        }
    }

    /**
     * @param billno  商家订单号
     * @param total   总金额 单位为分
     * @param payway  支付方式
     * @param code    条形码信息
     * @param sub     主题--商品名称
     * @param melchID 操作员
     */
    private void Pay(final String billno, final String total, final String payway, final String code, final String sub, final String melchID) {
        // 耗时访问网络
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result ="";
                // Adds a month, second and millisecond suffix, so a new attempt on the same bill
                // sends a new id to backends "1" and "2".
                newBillno = billno + DateUtils.getTimeStamp("MMssSSS");
                // Saved before the network call, so a lost response still leaves an order the
                // query button can look up; backend "0" stores the plain billno.
                SharedPreferencesUtils.put(paywaykey, "0".equals(payinterflag) ? billno : newBillno);
                SharedPreferencesUtils.put(paywaykey+"_amt",total);
                // Each branch posts AFTER_PAY even when the result is empty or null, so the
                // handler always decides the outcome.
                if("0".equals(payinterflag)) {
                    result = new HttpProxy("https://api.shouqianba.com").pay(terminalSn, billno, total, payway, code, sub, melchID, terminalKey);
                    Message msg = Message.obtain();
                    msg.what = AFTER_PAY;
                    msg.obj = result;//result:收钱吧返回结果
                    handler.sendMessage(msg);
                } else if("1".equals(payinterflag)){
                    if (PayMethod.支付宝.getValue().equals(payway)) {
                        result = PayLeCode(LePayType.支付宝.getValue(), newBillno, total, code);
                    } else if (PayMethod.微信.getValue().equals(payway)) {
                        result = PayLeCode(LePayType.微信.getValue(), newBillno, total, code);
                    }
                    Message msg = Message.obtain();
                    msg.what = AFTER_PAY;
                    msg.obj = result;//result:乐刷返回结果
                    handler.sendMessage(msg);
                } else if("2".equals(payinterflag)) {
                    if(PayMethod.支付宝.getValue().equals(payway)) {
                        result = PayLeCode2(LePayType.支付宝.getValue(), newBillno, total, code);
                    } else if (PayMethod.微信.getValue().equals(payway)) {
                        result = PayLeCode2(LePayType.微信.getValue(), newBillno, total, code);
                    }
                    Message msg = Message.obtain();
                    msg.what = AFTER_PAY;
                    msg.obj = result;//result:博佑返回结果
                    handler.sendMessage(msg);
                }



            }
        }).start();
    }
    /**
     * Strips dashes from the order id, charges through the LePos client and serialises its
     * response back to JSON text; returns null if the call throws.
     */
    private String PayLeCode(String leShuaPayType,String orderid,String amount,String Code) {
        try {
            String newOrderid = orderid.replace("-","");
            return JSON.toJSONString(lp.payAuthCode(leShuaPayType,newOrderid,amount,Code));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            DLLog.i("报错：",e.getMessage());
        }
        return null;
    }
    /**
     * BoYouPay counterpart of PayLeCode, with the same dash stripping and the same null on
     * failure.
     */
    private String PayLeCode2(String boYouPayType,String orderid,String amount,String Code) {
        try {
            String newOrderid = orderid.replace("-","");
            return JSON.toJSONString(boYouPay.payAuthCode(boYouPayType,newOrderid,amount,Code));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            DLLog.i("报错：",e.getMessage());
        }
        return null;
    }

    @Override
    public void dismiss() {

        // Cancelling the timer here stops polling however the dialog closes, and the progress
        // dialog shown by toPay is removed as well.
        queryTimer.cancel();
        dismissCustomDialog();
        super.dismiss();
    }

}
