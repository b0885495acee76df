/*
 * A numeric keypad dialog reused for several inputs, chosen by flag: price, quantity, weighing
 * cap, return quantity and plate number. Each constructor fills a different optional setting: the
 * maximum return quantity, the weighing cap or whether a decimal point is allowed. Digit keys
 * append only when the text still parses as a number, and del clears the whole entry. Sure checks
 * the entry according to flag, closes the dialog and passes the listener a double, or the raw text
 * for flag 5. Cancel closes the dialog and reports CANCEL.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

/**
 * 功能：改价，改数量，称重等一个页面
 */
public class ChangePriceNumDialog extends BaseDialog implements IUi {
    Context context;
    /**
     * 菜品名称
     */
    String dishName;
    /**
     * Set only by the first constructor when flag is 4; in every other case it stays 0.
     */
    double maxqty=0;
    /**
     * flag:1改价，2-改数量，3-称重最大限制，4-退菜数量，5-输入牌号
     */
    int flag;
    /**
     * 是否允许输入小数点
     */
    private boolean isPoint=true;
    IDialogListener listener;
    /**
     * Set only by the second constructor and read only as the cap for flag 3; with other
     * constructors it stays 0.
     */
    int maxSize;

    @BindView(R.id.titlePriceNumTextView)
    TextView titlePriceNumTextView;
    @BindView(R.id.priceNumberEditText)
    EditText priceNumberEditText;
    @BindView(R.id.dishNameTextView)
    TextView dishNameTextView;

    /**
     *改价/数量
     * @param context 上下文
     * @param flag 1改价，2-改数量 ,3-称重最大限制, 4-退菜数量
     * @param dishName 菜品名称，flag为4时为最多可退数量
     * @param listener 接口回调
     */
    public ChangePriceNumDialog(Context context, int flag, String dishName,IDialogListener listener) {
        super(context);
        setCancelable(false);
        this.context = context;
        this.flag = flag;
        this.dishName = dishName;
        this.listener = listener;
        // For a return quantity the text passed in is the allowed maximum. "2.5" becomes maxqty
        // 2.5 and the label "最多可退数量：2.5". Text that does not parse leaves maxqty at 0, so any
        // positive entry is refused later.
        if(flag==4){
            try {
                maxqty=Double.valueOf(dishName);
            }catch (Exception e){}
            this.dishName="最多可退数量："+dishName;
        }

    }


    /**
     * 称重
     * @param context   上下文
     * @param flag      1改价，2改数量, 3称重最大限制, 5-输入牌号
     * @param dishName  菜品名称
     * @param maxSize 称重最大限制
     * @param listener  接口回调
     */
    public ChangePriceNumDialog(Context context, int flag, String dishName, int maxSize, IDialogListener listener) {
        super(context);
        setCancelable(false);
        this.context = context;
        this.flag = flag;
        this.dishName = dishName;
        this.maxSize = maxSize;
        this.listener = listener;
    }
    /**
     * 改数量
     * @param context   上下文
     * @param flag      1改价，2改数量, 3称重最大限制, 5-输入牌号
     * @param dishName  菜品名称
     * @param isPoint   true允许输入小数点，false不允许
     * @param listener  接口回调
     */
    public ChangePriceNumDialog(Context context, int flag, String dishName,boolean isPoint, IDialogListener listener) {
        super(context);
        setCancelable(false);
        this.context = context;
        this.flag = flag;
        this.isPoint=isPoint;
        this.dishName = dishName;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_price_num_dialog);
        ButterKnife.bind(this);

        initParams();
        initView();
        initEvents();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initParams() {
        // Flags 3 and 4 get no title or hint here and keep whatever the layout defines.
        if (flag == 1) {
            priceNumberEditText.setMaxLines(4);
            titlePriceNumTextView.setText(context.getString(R.string.change_price_title));
            priceNumberEditText.setHint(context.getString(R.string.change_price_hint_tips));
        }else if(flag == 2){
            priceNumberEditText.setMaxLines(3);
            titlePriceNumTextView.setText(context.getString(R.string.change_number_title));
            priceNumberEditText.setHint(context.getString(R.string.change_number_hint_tips));
        }else if(flag == 5){
            priceNumberEditText.setMaxLines(3);
            titlePriceNumTextView.setText("牌号");
            priceNumberEditText.setHint("");
        }
        // The name label is replaced only when the text is not blank.
        if (StringUtils.isNotBlank(dishName)) {
            dishNameTextView.setText(dishName);
        }
    }

    @OnClick({R.id.key1_btn, R.id.key2_btn, R.id.key3_btn, R.id.key4_btn, R.id.key5_btn, R.id.key6_btn, R.id.key7_btn, R.id.key8_btn, R.id.key9_btn, R.id.point_btn, R.id.key0_btn, R.id.del_btn, R.id.cancelButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.key1_btn:
                inputNumber(1,true);
                break;
            case R.id.key2_btn:
                inputNumber(2,true);
                break;
            case R.id.key3_btn:
                inputNumber(3,true);
                break;
            case R.id.key4_btn:
                inputNumber(4,true);
                break;
            case R.id.key5_btn:
                inputNumber(5,true);
                break;
            case R.id.key6_btn:
                inputNumber(6,true);
                break;
            case R.id.key7_btn:
                inputNumber(7,true);
                break;
            case R.id.key8_btn:
                inputNumber(8,true);
                break;
            case R.id.key9_btn:
                inputNumber(9,true);
                break;
            case R.id.point_btn:
                // With isPoint false the point key does nothing, so only whole numbers can be
                // entered.
                if (isPoint){
                    inputNumber(".",true);
                }
                break;
            case R.id.key0_btn:
                inputNumber(0,true);
                break;
            case R.id.del_btn:
                delNumber();
                break;
            case R.id.cancelButton:
                // The dialog closes before the listener runs, so the callback may safely open
                // another dialog.
                dismiss();
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.CANCEL);
                }
                break;
            case R.id.sureButton:
                changePriceNumber();
                break;
            default:
                break;
        }
    }


    /**
     * 清空输入
     */
    private void delNumber() {
        priceNumberEditText.setText("");
    }

    /**
     * 校验输入值并通过回调接口返回
     */
    private void changePriceNumber() {
        String mystring = priceNumberEditText.getText().toString();
        if (StringUtils.isNotBlank(mystring)) {
            // Keys append only when the text still parses, so text built on the keypad arrives
            // here as a valid number.
            double mynum = Double.valueOf(mystring);
            // An entry over the weighing cap is clamped, not refused; for example, a cap of 30
            // turns 45 into 30, and 30 itself passes.
            if(flag==3 && mynum>=maxSize){
                mynum=maxSize;
            }
            // Zero is refused only for flag 2; other flags accept it.
            if(flag==2 && mynum==0){
                ToastUtils.showMessage("称重重量不能为零");
                return;
            }
            // An entry equal to the maximum is allowed; with maxqty 2, the entry 2 passes and 2.5
            // is refused.
            if(flag==4 && mynum>maxqty){
                ToastUtils.showMessage("退菜数量不能大于可退数量"+maxqty);
                return;
            }
            dismiss();
            if (listener != null) {
                // A plate number keeps its exact text, so "007" stays "007" instead of becoming
                // 7.0.
                if(flag==5){
                    listener.onSelect(context,IDialogEvent.SURE,mystring);
                }else{
                    listener.onSelect(context, IDialogEvent.SURE,mynum);
                }
            }
        } else {
            // A blank entry keeps the dialog open and shows a prompt chosen by flag.
            if (flag == 1) {
                ToastUtils.showMessage(context.getString(R.string.change_price_hint_tips));
            } else if(flag == 2){
                ToastUtils.showMessage(context.getString(R.string.change_number_hint_tips));
            }else if(flag == 3){
                //称重最大限制
                ToastUtils.showMessage(context.getString(R.string.change_number_hint_tips));
            } else if(flag == 4){
                ToastUtils.showMessage("请输入退菜数量");
            }else if(flag == 5){
                ToastUtils.showMessage("请输入牌号");
            }
        }
    }

    /**
     * 键盘值输入[追加后仍为合法数字才追加]
     */
    public void inputNumber(String money,boolean isput) {
        // The proposed text is tested before anything is appended: "1" plus "." gives "1.", which
        // parses, so the point is added, while "1.5" plus "." fails and the key is ignored.
        String num = priceNumberEditText.getText().toString() + money;
       try{
           Double.parseDouble(num);
           priceNumberEditText.append(money + "");
       }catch (Exception e){
       }
     }
    /**
     * A digit key is turned into its text and takes the same parse check.
     */
    public void inputNumber(int money,boolean isput) {
        inputNumber(money+"",isput);
    }
}
