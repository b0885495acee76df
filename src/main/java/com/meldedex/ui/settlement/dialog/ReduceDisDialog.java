/*
 * Shows a dialog that takes either a whole-bill discount rate (flag 1) or a fixed reduction amount
 * (flag 2) through an on-screen keypad, checks it against limits, and hands the result to an
 * IDialogListener. The constructor supplies the bill lines, the amount payable and the amount
 * already reduced. onCreate binds the views and then runs initParams, initView and initEvents in
 * that order, which loads the minimum rate, the reduction cap and three stored preset rates.
 * Keypad buttons append to moneyEditText and the preset fields copy their value into it. The
 * confirm button passes that text to saleOffPayment, which for a discount rewrites the
 * discountable bill lines in place before reporting the new total.
 */
package com.meldedex.ui.settlement.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.List;

public class ReduceDisDialog extends BaseDialog implements IUi, View.OnTouchListener {
    //减免或折扣
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Its label doubles as the edit/save state: when it reads the save string, the preset fields
     * are editable, and the next click locks them and stores their values.
     */
    @BindView(R.id.btn_edit)
    Button btnEdit;
    //减免或折扣金额
    @BindView(R.id.moneyEditText)
    EditText moneyEditText;
    //折扣小键盘
    @BindView(R.id.disNumLinearLayout)
    LinearLayout disNumLinearLayout;
    /**
     * Three preset discount rates. Each keeps its last saved value as its view tag, which
     * setEditTextStatuss persists under SELLOUT_DISCOUNT_1 to 3 and getDiscount reloads.
     */
    @BindView(R.id.discountEditText1)
    EditText discountEditText1;
    @BindView(R.id.discountEditText2)
    EditText discountEditText2;
    @BindView(R.id.discountEditText3)
    EditText discountEditText3;
    /**
     * 1 为折扣，2 为减免
     */
    int flag;
    Context context;
    /**
     * 账单
     */
    private List<BillOrder> billOrders;
    /**
     * 最大免单金额
     */
    private double maxReduceDouble;
    /**
     * Amount payable; saleOffPayment refuses a reduction larger than this.
     */
    private double payAmount;
    /**
     * 数值型控制精度
     */
    private static final int DECIMAL_DIGITS = 0;
    /**
     * 可以设置的最低折
     */
    private int mincount;
    /**
     * Receives SURE with the new total and the rate for a discount, or with the amount for a
     * reduction. When it is null, confirming only closes the dialog and no bill line is changed.
     */
    IDialogListener listener;
    /**
     * 已经减免的免单或折扣
     */
    private final double reduceMoney;

    /**
     * Only stores its arguments, because the views do not exist until onCreate. billOrders is
     * modified in place when a discount is confirmed.
     */
    public ReduceDisDialog(Context context, double payAmount, List<BillOrder> billOrders, double reduceMoney, int flag, IDialogListener listener) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.billOrders = billOrders;
        this.reduceMoney = reduceMoney;
        this.payAmount = payAmount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reduce_dis_dialog);
        // Binding must come before initParams and the later steps, since initView and initEvents
        // write to the bound views.
        ButterKnife.bind(this);
        initParams();
        initView();
        initEvents();
    }

    @Override
    public void initParams() {
        // A blank setting leaves mincount at 0, so no lower limit applies. The value is on a 0–100
        // scale and is shown divided by 10, e.g. 85 as 8.5.
        String minDiscount = YCYApplication.getInstance().getMinDiscount();
        if (StringUtils.isNotBlank(minDiscount))
            mincount = Integer.parseInt(minDiscount);
        // Cap on the total reduction, read from stored settings. A missing key gives 0, so every
        // positive reduction is then refused.
        maxReduceDouble = Double.parseDouble(SharedPreferencesUtils.getString("DERATEAMT", "0"));

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initView() {
        // Any flag other than 1 or 2 leaves the title, hint and preset row as the layout defines
        // them.
        if (flag == 1) {
            titleTextView.setText("折扣");
            moneyEditText.setHint(context.getString(R.string.input_dis_tips));
            disNumLinearLayout.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            titleTextView.setText("减免");
            moneyEditText.setHint(context.getString(R.string.input_reduce_tips));
            disNumLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvents() {
        //设置输入回显
        moneyEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                /** 这里屏蔽掉系统弹出的键盘，使其无法输入（已写好的金额键盘代替输入）但有光标和回显 */
                return true;
            }
        });
        // Preset text is loaded before setPoint attaches its watchers, so a stored value shows as
        // "85.0" instead of being cut back to "85.".
        getDiscount();
        setPoint(discountEditText1);
        setPoint(discountEditText2);
        setPoint(discountEditText3);
        // These listeners send a tap on a preset field through onViewClicked, which copies the
        // field's text into moneyEditText.
        discountEditText1.setOnClickListener(this::onViewClicked);
        discountEditText2.setOnClickListener(this::onViewClicked);
        discountEditText3.setOnClickListener(this::onViewClicked);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_0, R.id.btn_00, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_point, R.id.btn_backspace, R.id.delNumImageView, R.id.btn_sure, R.id.btn_edit, R.id.discountEditText1, R.id.discountEditText2, R.id.discountEditText3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.delNumImageView:
                clearDiscountStatus();
                moneyEditText.setText("");
                break;
            case R.id.btn_edit:
                // The button's current label decides the branch. If it shows save, the fields are
                // being edited, so this click locks them, and locking also stores their values.
                if (context.getString(R.string.save).equals(btnEdit.getText().toString())) {
                    setEditTextStatuss(discountEditText1, false);
                    setEditTextStatuss(discountEditText2, false);
                    setEditTextStatuss(discountEditText3, false);
                    btnEdit.setText(context.getString(R.string.edit));
                } else {
                    setEditTextStatuss(discountEditText1, true);
                    setEditTextStatuss(discountEditText2, true);
                    setEditTextStatuss(discountEditText3, true);
                    btnEdit.setText(context.getString(R.string.save));
                }
                // 切换键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the system keyboard's current visibility, so the preset
                // fields can be typed into while they are being edited.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.btn_sure:
                String money = moneyEditText.getText().toString();
                // Blank input stops here in both modes, with the same prompt.
                if (StringUtils.isBlank(money)) {
                    showCustomToast("请输入折扣!");
                    return;
                }
                saleOffPayment(money);
                break;
            case R.id.btn_1:
                inputMoney(1, true);
                break;
            case R.id.btn_2:
                inputMoney(2, true);
                break;
            case R.id.btn_3:
                inputMoney(3, true);
                break;
            case R.id.btn_4:
                inputMoney(4, true);
                break;
            case R.id.btn_5:
                inputMoney(5, true);
                break;
            case R.id.btn_6:
                inputMoney(6, true);
                break;
            case R.id.btn_7:
                inputMoney(7, true);
                break;
            case R.id.btn_8:
                inputMoney(8, true);
                break;
            case R.id.btn_9:
                inputMoney(9, true);
                break;
            case R.id.btn_0:
                inputMoney(0, true);
                break;
            case R.id.btn_00:
                // Goes through the same 99 check as single digits, so "9" followed by "00" is
                // refused in discount mode.
                inputMoney("00", true);
                break;
            case R.id.btn_point:
                // A point typed first gives the candidate ".", which Double.parseDouble rejects,
                // so nothing is appended. After a digit, "8." parses as 8 and is accepted.
                inputMoney(".", true);
                break;
            case R.id.btn_backspace:
                String backspaceStr = moneyEditText.getText().toString();
                if (backspaceStr.length() != 0) {
                    // Removes the last character and puts the cursor at the new end. On empty text
                    // nothing happens.
                    moneyEditText.setText(backspaceStr.substring(0, backspaceStr.length() - 1));
                    moneyEditText.setSelection(backspaceStr.length() - 1);
                }
                break;
            case R.id.discountEditText1:
                // Preset values are copied as shown, e.g. "85.0", and saleOffPayment later parses
                // that as a rate of 85.
                moneyEditText.setText(discountEditText1.getText().toString().trim());
                break;
            case R.id.discountEditText2:
                moneyEditText.setText(discountEditText2.getText().toString().trim());
                break;
            case R.id.discountEditText3:
                moneyEditText.setText(discountEditText3.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the entry with a whole-number rate. Values above 99 leave the field empty, so 100
     * clears it without writing anything.
     */
    public void discount_btn(int number) {
        moneyEditText.setText("");
        if (number <= 99) {
            try {
                moneyEditText.append(number + "");
            } catch (Exception e) {
            }
        }
    }

    public void inputMoney(int money, boolean isput) {
        inputMoney(money + "", isput);
    }

    /**
     * Appends only if the text it would produce parses to at most 99, which keeps a discount rate
     * below 100: "9" then "9" gives 99, and a third "9" is refused. In reduction mode any parsable
     * amount is kept, and limits are checked on confirm. In both modes a result that cannot be
     * parsed is dropped, because the parse runs before the flag test.
     */
    public void inputMoney(String money, boolean isput) {
        String candidateText = moneyEditText.getText().toString() + money;
        try {
            if (Double.parseDouble(candidateText) <= 99 || flag == 2) {
                moneyEditText.append(money + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the entered value for the current mode, closes the dialog and reports through
     * listener. A parse failure lands in the catch, and the dialog stays open with no message.
     */
    public void saleOffPayment(final String money) {
        try {
            if (flag == 1) {
                double disNum = Double.parseDouble(money);
                // Rates below the allowed minimum are refused. A minimum of 100 means no discount
                // is permitted at all; any other minimum is shown divided by 10, e.g. 85 becomes
                // 8.5.
                if (mincount > disNum) {
                    if (mincount == 100) {
                        showCustomToast(context.getString(R.string.noDiscountTips));
                        return;
                    }
                    showCustomToast("您当前只有" + (double) mincount / 10 + "折权限!");
                    return;
                }

                dismiss();
                if (listener != null) {
                    // The discountable lines are rewritten first, because reTotal sums the updated
                    // totals, and the amount already reduced is subtracted after that. If every
                    // line is discountable, lines totalling 100 at rate 80 give 80, and a prior
                    // reduction of 5 brings this to 75.
                    getWholeDis(disNum);// 处理折扣和菜品折扣
                    listener.onSelect(getContext(), IDialogEvent.SURE, reTotal() - reduceMoney, disNum);
                }
            } else {
                if (StringUtils.isBlank(money)) {
                    showCustomToast("请输入减免金额!");
                    return;
                }
                double disNum = Double.parseDouble(money);
                // The new amount plus what has already been reduced must stay within the cap. With
                // a cap of 50 and 30 already reduced, 25 is refused and 20 passes.
                if (maxReduceDouble < (disNum + reduceMoney)) {
                    if (reduceMoney > 0) {
                        showCustomToast("最大免单金额是" + maxReduceDouble + "元！" + "已减免" + reduceMoney + ",请输入少于它的金额");
                    } else
                        showCustomToast("最大免单金额是" + maxReduceDouble + "元！请输入少于它的金额");
                    return;
                }
                // The reduction alone may not exceed the amount payable; an amount equal to it is
                // allowed.
                if (disNum > payAmount) {
                    showCustomToast("减免后的金额不能大于原金额!");
                    return;
                }
                dismiss();
                if (listener != null) {
                    // Unlike the discount path, only the amount is reported, and the bill lines
                    // are left untouched.
                    listener.onSelect(getContext(), IDialogEvent.SURE, disNum);
                }
            }
        } catch (Exception e) {
            if (flag == 1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置折扣输入框是否可点击修改，退出编辑时保存预设折扣
     *
     * @param editText 输入框
     * @param flag     状态
     */
    private void setEditTextStatuss(EditText editText, boolean flag) {
        editText.setFocusable(flag);//设置输入框是否可以获取焦点
        editText.setFocusableInTouchMode(flag);
        editText.setCursorVisible(flag);//设置输入框中的光标是否可见
        // When locking, non-blank text becomes the new tag, e.g. "85." becomes 85.0. When the
        // field was left empty, its text is restored from the tag, so clearing a preset does not
        // lose it.
        String editTextStr = editText.getText().toString();
        if (StringUtils.isNotBlank(editTextStr)) {
            if (!flag)
                editText.setTag(Double.parseDouble(editTextStr));
        } else if (editText.getTag() != null) {
            // The restored text passes through the setPoint watcher, so a stored 85.0 is shown as
            // "85.".
            editText.setText(Double.parseDouble(editText.getTag().toString()) + "");
        }
        // Only a lock saves, and only for a field that has a tag. The tag's string form, e.g.
        // "85.0", is what getDiscount reads back.
        if (!flag && editText.getTag() != null) {
            switch (editText.getId()) {
                case R.id.discountEditText1:
                    SharedPreferencesUtils.put("SELLOUT_DISCOUNT_1", editText.getTag().toString());
                    break;
                case R.id.discountEditText2:
                    SharedPreferencesUtils.put("SELLOUT_DISCOUNT_2", editText.getTag().toString());
                    break;
                case R.id.discountEditText3:
                    SharedPreferencesUtils.put("SELLOUT_DISCOUNT_3", editText.getTag().toString());
                    break;
            }
        }
    }

    /**
     * Only the release of a touch acts. The field's saved rate is cut to a whole number and
     * written into moneyEditText through discount_btn, e.g. tag 85.0 gives 85.
     */
    private void setTouchEvent(MotionEvent event, EditText editText) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                clearDiscountStatus();
                Object object = editText.getTag();
                if (object != null) {
                    String tag = object.toString();
                    if (null != tag)
                        discount_btn((int) Double.parseDouble(tag));
                }
                break;
        }
    }

    /*设置明文编辑框只能输入满足金额类型样式的数字字符，限制小数点后面位数*/
    public void setPoint(final EditText editText) {
        // The watcher rewrites the text inside onTextChanged. Each setText runs the watcher again
        // on the new text, and the returns stop further checks on the old value.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // With DECIMAL_DIGITS at 0, everything after the point is cut, e.g. "8.5"
                    // becomes "8.".
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //只输入点时在前面补0
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                //如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero followed by another digit is cut back to "0", so "05" cannot
                    // be entered.
                    if (!".".equals(s.toString().substring(1, 2))) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
                if (s.toString().length() != 0)
                    if (Double.parseDouble(s.toString().split("\\.")[0]) >= 100) {
                        editText.setText("99");
                        editText.setSelection(editText.getText().toString().length());
                        return;
                    }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * onTouch 事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touched view still handles the event normally after the rate has
        // been copied.
        setTouchEvent(event, (EditText) v);
        return false;
    }

    /**
     * 获取预设折扣并显示
     */
    public void getDiscount() {
        // Each stored rate is kept as the tag in its stored form and shown reformatted as a
        // double, e.g. "85" is shown as "85.0".
        String discountstr = SharedPreferencesUtils.getString("SELLOUT_DISCOUNT_1", "");
        if (StringUtils.isNotBlank(discountstr)) {
            discountEditText1.setTag(discountstr);
            discountEditText1.setText(Double.parseDouble(discountstr) + "");
        }
        discountstr = SharedPreferencesUtils.getString("SELLOUT_DISCOUNT_2", "");
        if (StringUtils.isNotBlank(discountstr)) {
            discountEditText2.setTag(discountstr);
            discountEditText2.setText(Double.parseDouble(discountstr) + "");
        }
        discountstr = SharedPreferencesUtils.getString("SELLOUT_DISCOUNT_3", "");
        if (StringUtils.isNotBlank(discountstr)) {
            discountEditText3.setTag(discountstr);
            discountEditText3.setText(Double.parseDouble(discountstr) + "");
        }
    }

    /**********************************折扣方法**********************************************/

    /**
     * 对账单进行整单打折
     *
     * @param disNum 折扣数
     */
    private void getWholeDis(double disNum) {
        // Only lines whose goods have dscflag 1 are changed. Amounts are recomputed from oldprice
        // and olddisAmount, so a new rate replaces an earlier whole-bill rate instead of
        // compounding on it. For example, oldprice 50, olddisAmount 0 and rate 80 give disAmount
        // 10 and totalprice 40, before GetNorNum is applied.
        if (billOrders != null && billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder billOrder = billOrders.get(i);
                if (billOrder.goods.dscflag == 1) {
                    billOrder.discountNum = GetNorNum.getNormalAmount(billOrder.oldDiscountNum * disNum / 100, DECIMAL_DIGITS);
                    billOrder.disAmount = billOrder.olddisAmount + GetNorNum.getNormalAmount(billOrder.oldprice * (100 - disNum) / 100, DECIMAL_DIGITS + 2);
                    billOrder.totalprice = GetNorNum.getNormalAmount((billOrder.oldprice - billOrder.disAmount), DECIMAL_DIGITS + 3);
                    List<PackageDishDetailBean> detailBeans = billOrder.getSuitDetailList();
                    if (detailBeans != null) {
                        for (PackageDishDetailBean detailBean : detailBeans) {
                            // Adds back the detail's current discount so the new rate is taken
                            // from its pre-discount amount. For example, rramt 18 with disAmount 2
                            // returns to 20, and at rate 90 it becomes disAmount 2 and rramt 18.
                            detailBean.rramt = detailBean.rramt + detailBean.disAmount;
                            detailBean.discount = GetNorNum.getNormalAmount(disNum, DECIMAL_DIGITS + 2);
                            detailBean.disAmount = GetNorNum.getNormalAmount(detailBean.rramt * (100 - disNum) / 100, DECIMAL_DIGITS + 3);
                            detailBean.rramt = GetNorNum.getNormalAmount((detailBean.rramt - detailBean.disAmount), DECIMAL_DIGITS + 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新计算一个账单的总价格
     *
     * @return 总价格
     */
    private double reTotal() {
        // Adds each line's totalprice and the rramt of every package detail under it. A null or
        // empty list gives 0.
        double total = 0d;
        if (billOrders != null) {
            for (int i = 0; i < billOrders.size(); i++) {
                BillOrder order = billOrders.get(i);
                total += order.totalprice;
                List<PackageDishDetailBean> list = order.getSuitDetailList();
                if (list != null) {
                    for (PackageDishDetailBean bean : list) {
                        total += bean.getRramt();
                    }
                }
            }
        }
        return total;
    }

    private void clearDiscountStatus() {
    }

}
