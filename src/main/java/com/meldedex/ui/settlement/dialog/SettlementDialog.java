/*
 * Lets the user enter the amount paid for one payment method on an on-screen keypad, shows the
 * amount due and, when enabled, the overpayment, and then passes the entered amount to the
 * caller's OnClickInterface. The constructor stores the due amount, the payment label, an optional
 * PayWayBean and the full-payment setting. onCreate inflates the layout and binds the views, then
 * initParams and initView prefill the field. Every key press goes through onViewClicked, which
 * either appends text through inputMoney or edits the text directly, and after each edit it
 * recomputes the overpayment from remainAmount. A positive face value locks the field, so only
 * confirm and cancel have an effect.
 */
package com.meldedex.ui.settlement.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.util.EditTextInputUtil;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;

public class SettlementDialog extends BaseDialog {

    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.shouldPayTextView)
    TextView shouldPayTextView;
    @BindView(R.id.changeMoneyTextView)
    TextView changeMoneyTextView;
    @BindView(R.id.moneyEditText)
    EditText moneyEditText;
    @BindView(R.id.changeMoneyLinearLayout)
    LinearLayout changeMoneyLinearLayout;
    @BindView(R.id.changeMoneyTitleLinearLayout)
    LinearLayout changeMoneyTitleLinearLayout;
    @BindView(R.id.paywayTextView)
    TextView paywayTextView;
    /**
     * Amount still owed; shown in shouldPayTextView and the basis of every overpayment
     * calculation.
     */
    private final double remainAmount;
    private final String paywayStr;
    private final OnClickInterface inter;
    /**
     * When false, initView hides both change rows, though the change text is still recomputed on
     * each key press.
     */
    private final boolean isShowChange;
    Context context;
    private PayWayBean paybean;
    private String payAllMoney; //全额收款判断  //"PAYALLMONEY"  1
    /**
     * Fixed amount taken from paybean, 0 when paybean is null; any value above 0 prefills and
     * locks the field and makes onViewClicked ignore every editing key.
     */
    int face = 0;

    /**
     * paybean may be null; the full-payment flag is read once here, so a later change to the
     * preference affects only dialogs built afterwards.
     */
    public SettlementDialog(Context context, double remainAmount,boolean isShowChange, String paywayStr, PayWayBean paybean , OnClickInterface inter) {
        super(context);
        this.context = context;
        this.remainAmount = remainAmount;
        this.paywayStr = paywayStr;
        this.paybean = paybean;
        this.inter = inter;
        this.isShowChange = isShowChange;  // 是否展示找零界面
        payAllMoney = SharedPreferencesUtils.getString("PAYALLMONEY", "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settlement_dialog);
        // Binding must follow setContentView because the binding searches the window's decor view;
        // initParams must run before initView so face is set when initView decides whether to
        // prefill remainAmount.
        ButterKnife.bind(this);
        initParams();
        initView();
    }

    private void initParams(){
        if(paybean != null){
            face = paybean.getFace();// 参数，固定金额。0为不固定
            // For example, face 50 puts "50" in the field and disables it, so the confirm button
            // submits 50.
            if(face > 0){
                moneyEditText.setText(face + "");
                moneyEditText.setFocusable(false);
                moneyEditText.setEnabled(false);
            }
        }
    }


    private void initView() {
        paywayTextView.setText(paywayStr);
        if(!isShowChange){ // 不展示找零
            changeMoneyLinearLayout.setVisibility(View.GONE);
            changeMoneyTitleLinearLayout.setVisibility(View.GONE);
        }
        // Only "1" enables the prefill, and the stored default "0" leaves the field empty; a fixed
        // face takes precedence. For example, remainAmount 12.5 with face 0 prefills "12.5", and
        // the change text is not recomputed at this point.
        if("1".equals(payAllMoney)) {//全额收款判断
            if (face <= 0) {
                moneyEditText.setText(remainAmount + "");
            }
        }

        shouldPayTextView.setText(GetNorNum.getNormalAmount(remainAmount, 3) + "");
        EditTextInputUtil.setPricePoint(moneyEditText);
    }

    @OnClick({R.id.btn_sure,R.id.btn_7,R.id.btn_4,R.id.btn_1,R.id.btn_0, R.id.btn_8,R.id.btn_5,R.id.btn_2,R.id.btn_point,
              R.id.btn_9,R.id.btn_6,R.id.btn_3,R.id.btn_00, R.id.btn_backspace,R.id.btn_cancel,R.id.deleteImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_0:
                inputMoney(0);
                break;
            case R.id.btn_1:
                inputMoney(1);
                break;
            case R.id.btn_2:
                inputMoney(2);
                break;
            case R.id.btn_3:
                inputMoney(3);
                break;
            case R.id.btn_4:
                inputMoney(4);
                break;
            case R.id.btn_5:
                inputMoney(5);
                break;
            case R.id.btn_6:
                inputMoney(6);
                break;
            case R.id.btn_7:
                inputMoney(7);
                break;
            case R.id.btn_8:
                inputMoney(8);
                break;
            case R.id.btn_9:
                inputMoney(9);
                break;
            case R.id.btn_point:
                if (face <= 0) {
                    inputMoney(".");
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_backspace:// 退格键
                String str = moneyEditText.getText().toString();
                // Stops when the amount is fixed or the field is empty; the empty check also keeps
                // substring from getting an end index of -1.
                if (face > 0 || str.length() == 0)
                    break;
                int npos = str.length();
                moneyEditText.setText(str.substring(0, npos - 1));
                // npos - 1 is the new text length, so the cursor lands at the end.
                moneyEditText.setSelection(npos - 1);
                String tmp = moneyEditText.getText().toString();
                // Example: with remainAmount 12.5, "20.5" backspaced to "20." parses as 20.0, and
                // 12.5 - 20.0 is -7.5, which is negative, so its absolute value becomes the change
                // text; an emptied field shows 0.0.
                if (tmp.length() != 0) {
                    double qq = Double.parseDouble(tmp);
                    double poor = GetNorNum.getNormalAmount(remainAmount - qq, 3);
                    if (poor < 0) {
                        changeMoneyTextView.setText(MathUtils.getFormat3(Math.abs(poor)));
                    } else {
                        changeMoneyTextView.setText("0.0");
                    }
                } else {
                    changeMoneyTextView.setText("0.0");
                }
                break;
            case R.id.deleteImageView:// 删除全部
                if (face > 0)
                    break;
                // Clearing also resets the change text, since no amount remains.
                moneyEditText.setText("");
                changeMoneyTextView.setText("0.0");
                break;
            case R.id.btn_sure:
                // Disabled first so a second tap cannot submit twice before dismiss; it is
                // re-enabled only on the empty path, where the dialog stays open and a toast asks
                // for an amount.
                btnSure.setEnabled(false);
                if (!TextUtils.isEmpty(moneyEditText.getText().toString())) {
                    // The field text is parsed and passed through GetNorNum.getNormalAmount with 3
                    // before it reaches the caller, and then the dialog closes.
                    double doubleGet = GetNorNum.getNormalAmount(Double.parseDouble(moneyEditText.getText().toString()), 3);
                    inter.onClick(doubleGet);
                    dismiss();
                } else {
                    btnSure.setEnabled(true);
                    showCustomToast("请输入消费金额");
                }
                break;
            case R.id.btn_00:
                if (face <= 0) {
                    inputMoney("00");
                }
                break;
        }
    }

    /**
     * Turns a digit into text and forwards it, dropping it when a fixed face amount is set.
     */
    public void inputMoney(int m) {
        if (face <= 0) {
            inputMoney("" + m);
        }
    }

    /**
     * Appends only when the current text plus the new piece still parses as a double, so the field
     * holds either a parseable number or nothing. For example, "20" + "." gives "20.", which
     * parses, but "20.." throws and the catch drops the key; "." on an empty field also fails to
     * parse and is dropped.
     */
    public void inputMoney(String money) {
        try {
            String amount = moneyEditText.getText().toString() + money;
            // An empty piece appends nothing and only resets the change text.
            if (!TextUtils.isEmpty(money)) {
                double inputAmount = Double.parseDouble(amount);
                moneyEditText.append(money + "");
                // poor is the amount due minus the amount entered; only an overpayment (negative
                // poor) is shown, as its absolute value, and otherwise the change reads 0.0. For
                // example, due 12.5 and entered 20 give poor -7.5 and change 7.5.
                double poor = GetNorNum.getNormalAmount(remainAmount - inputAmount, 3);
                if (poor < 0) {
                    changeMoneyTextView.setText(MathUtils.getFormat3(Math.abs(poor)));
                } else {
                    changeMoneyTextView.setText("0.0");
                }
            } else {
                changeMoneyTextView.setText("0.0");
            }
        } catch (Exception e) {
        }
    }
}
