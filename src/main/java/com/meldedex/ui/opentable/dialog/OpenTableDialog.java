/*
 * Shows a dialog for one table that either opens the table or changes the diner count of its
 * current order, and which of the two depends on the constructor used. The IDialogListener
 * constructor leaves inter null and isFocusable false, so initView hides the open buttons and
 * shows the change-count control. The OperatorInterface constructor keeps both open buttons.
 * onCreate sizes the window, fills the fields and resolves the operator, then every click goes
 * through onViewClicked. Opening a table saves a bill-number record, then inserts a sale master in
 * that save's success callback, then hands the inserted master to inter. Changing the count runs
 * on a worker thread that rewrites the table's open master and its first detail line.
 */
package com.meldedex.ui.opentable.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dobean.TsaleBillnoBean;
import com.meldedex.db.EmployeeInfoBeanHelper;
import com.meldedex.db.SysParmsHelper;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.OnSelectListener;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleBillnoMiniDB;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.popupwindow.SelectItemPopupwindow;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.CashierCheckUtils;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.Dp_PxUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.billno.getBoiteBillNo;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by OpenTableDialog_ViewBinding when ButterKnife.bind runs in onCreate, so
 * every view field is null until then.
 */
public class OpenTableDialog extends BaseDialog {
    @BindView(R.id.operatorEditText)
    EditText operatorEditText;
    @BindView(R.id.personNumEditText)
    EditText personNumEditText;
    @BindView(R.id.tableNameEditText)
    EditText tableNameEditText;
    @BindView(R.id.tableNoEditTextView)
    EditText tableNoEditTextView;
    @BindView(R.id.openTablePersonEditText)
    EditText openTablePersonEditText;
    @BindView(R.id.timeEditText)
    EditText timeEditText;
    @BindView(R.id.tableLayout)
    TableLayout tableLayout;
    @BindView(R.id.openTableButton)
    Button openTableButton;
    @BindView(R.id.orderDishesButton)
    Button orderDishesButton;
    @BindView(R.id.changePersonNumTextView)
    TextView changePersonNumTextView;

    private SelectItemPopupwindow popupwindow;
    private long cancelTime = 0;
    private String machid,boiteNo;
    private String storeid,parentstoreid;
    private BaseActivity context;
    /**
     * Set to false only by the listener constructor; it blocks the operator picker and makes the
     * info fields non-focusable.
     */
    private boolean isFocusable = true;
    /**
     * The open-mode constructor stores an objectClone copy, while the change-count constructor
     * stores the caller's own object.
     */
    private final TableInfoBean infoBean;
    private List<EmployeeInfoBean> employeeInfoList;
    private EmployeeInfoBean employeeCurrentBean;

    /**
     * Null in change-count mode; initView tests it to choose the layout, and openTable's callbacks
     * call it without a null check.
     */
    private OperatorInterface inter;

     /**
      * Assigned only in change-count mode and told the new count after the master row is saved.
      */
     IDialogListener listener;
     /**
      * Written on the worker thread started by the change-count click.
      */
     private SaleMasterBean saleMasterBean;

    //通过该构造方法创建的Dialog不能执行开台，下单等功能，只能修改人数
    public OpenTableDialog(BaseActivity context, final TableInfoBean infoBean, IDialogListener listener) {
        super(context);
        this.context = context;
        this.infoBean = infoBean;
        this.listener = listener;
        isFocusable = false;
        setCancelable(true);
    }

    //通过该构造方法创建的Dialog可以执行开台，下单等功能
    public OpenTableDialog(BaseActivity context, TableInfoBean infoBean, OperatorInterface inter) {
        super(context);
        this.context = context;
        this.infoBean = infoBean.objectClone();
        Log.i("进入开台", " 台ID:" + infoBean.id + " 台名:" + infoBean.name);
        this.inter = inter;
        setCancelable(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_table);
        ButterKnife.bind(this);
        //设置宽度
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is the screen width minus 40 dp converted by Dp_PxUtils.dip2px, so a 1080-px
        // screen where 40 dp is 80 px gives a 1000-px dialog.
        lp.width = d.getWidth() - Dp_PxUtils.dip2px(context, 40.0F);
        getWindow().setAttributes(lp);
        initView();
        initData();
        // Runs after initData so the read-only fields already hold their text when they lose touch
        // focus.
        if (!isFocusable) {
            setEtFocusable();
        }
    }

    /**
     * Only the literal text "0" counts as zero, so "00" passes, and an empty field fails the
     * check.
     */
    public boolean checkParam() {
        String person = personNumEditText.getText().toString();
        if (StringUtils.isEmpty(person) || StringUtils.isEquals("0", person)) {
            ToastUtils.showMessage("请输入用餐人数！");
            return false;
        } else {
            return true;
        }
    }

    private void initView() {
        // No OperatorInterface means change-count mode: both open buttons are hidden and the
        // existing count is prefilled.
        if (inter == null) {
            String person_sale = infoBean.getPersonStr();
            orderDishesButton.setVisibility(View.GONE);
            openTableButton.setVisibility(View.GONE);
            changePersonNumTextView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(person_sale)) {
                // Drops the last character of the stored person string, so "4x" becomes "4".
                personNumEditText.setText(person_sale.substring(0, person_sale.length() - 1));
            }
        } else {
            // Open mode prefills the table's numeric person count.
            int person = infoBean.getPerson();
            personNumEditText.setText(person + "");
        }
    }

    private void setEtFocusable() {
        tableNameEditText.setFocusableInTouchMode(false);
        tableNoEditTextView.setFocusableInTouchMode(false);
        openTablePersonEditText.setFocusableInTouchMode(false);
        operatorEditText.setFocusableInTouchMode(false);
        timeEditText.setFocusableInTouchMode(false);
    }

    private void initData() {
        tableNameEditText.setText(infoBean.getName());
        tableNoEditTextView.setText(infoBean.code);
        openTablePersonEditText.setText(YCYApplication.getInstance().getCashier() + "");
        String date = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
        timeEditText.setText(date);

        // Both store fields read the same STOREID preference, so parentstoreid and storeid hold
        // the same value.
        parentstoreid = (String) SharedPreferencesUtils.get("STOREID", "");
        storeid = SharedPreferencesUtils.getString("STOREID", "");
        employeeInfoList = EmployeeInfoBeanHelper.getServer(storeid);
        // The current operator id is matched against each employee id as text. If it matches, that
        // employee becomes employeeCurrentBean. If the id is blank, only the first name is shown
        // and employeeCurrentBean stays null. If nothing matches, the field is left empty.
        if (employeeInfoList != null && employeeInfoList.size() > 0) {
            String operId = YCYApplication.getInstance().getOperid();
            if (StringUtils.isNotBlank(operId)) {
                for (int i = 0; i < employeeInfoList.size(); i++) {
                    if (StringUtils.isEquals(operId, employeeInfoList.get(i).getId() + "")) {
                        employeeCurrentBean = employeeInfoList.get(i);
                        operatorEditText.setText(employeeInfoList.get(i).getName() + "");
                        break;
                    }
                }
            } else {
                operatorEditText.setText(employeeInfoList.get(0).getName() + "");
            }
        }
        // openTable parses machid and boiteNo as integers.
        machid = SharedPreferencesUtils.getString("MACHID", "");
        boiteNo = SharedPreferencesUtils.getString("BOITEBILLNO", "");
    }

    /**
     * Handles all six bound views. Both close views simply dismiss, while the others check mode,
     * role or count before acting.
     */
    @OnClick({R.id.rectDeleteImageView, R.id.operatorEditText, R.id.openTableButton, R.id.rectDeleteImageView_txt, R.id.orderDishesButton, R.id.changePersonNumTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rectDeleteImageView://取消
            case R.id.rectDeleteImageView_txt:
                dismiss();
                break;
            case R.id.operatorEditText://提成员工(操作人)
                // The operator cannot be changed in change-count mode.
                if (!isFocusable) {
                    return;
                }
                if (employeeInfoList.size() < 1) {
                    ToastUtils.showMessage(context, "没有提成员工，请到后台添加");
                    return;
                }
                // The popup's onSelect receives the chosen employee as s[0]. It dismisses itself
                // through the popupwindow field, which is assigned before show is called.
                popupwindow = new SelectItemPopupwindow(context, employeeInfoList, new OnSelectListener() {
                    @Override
                    public void onSelect(Object... s) {
                        employeeCurrentBean = (EmployeeInfoBean) s[0];
                        operatorEditText.setText(employeeCurrentBean.getName() + "");
                        popupwindow.dismiss();
                    }
                });
                popupwindow.show();
                break;
            case R.id.openTableButton://开台
                // The role is checked before the count is validated, so a user without the role
                // never sees the count prompt.
                if (!CashierCheckUtils.hasCashierRole(CashierRoleEnum.开台)) {
                    ToastUtils.showMessage(context, "您没有开台的权限...");
                    return;
                }
                if (!checkParam()) {
                    return;
                }
                //开台并且不点菜
                openTable(0);
                break;
            case R.id.orderDishesButton://开台并点菜
                if (!CashierCheckUtils.hasCashierRole(CashierRoleEnum.开台并点菜)) {
                    ToastUtils.showMessage(context, "您没有开台并点菜的权限...");
                    return;
                }
                if (!checkParam()) {
                    return;
                }
                // Same path as open-only, but with type 1 so the new master goes to
                // jumpToOrderDish.
                showCustomToast("点菜");
                //去点菜页面
                openTable(1);
                break;
            case R.id.changePersonNumTextView:
                if (!checkParam()) {
                    return;
                }
                // The master lookup, detail load and both updates run off the calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With no open master for this table, the thread ends without any message.
                        saleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(infoBean.getId()+"");
                        if (saleMasterBean == null) {
                            return;
                        }
                        final List<SaleDetailBean> originalList = SaleDetailMiniDB.getAllFromSqlServer(saleMasterBean.getId()+"");
                        String personStr = personNumEditText.getText().toString();
                        // Guards the Integer.parseInt below, because the text is read again here
                        // on the worker thread.
                        if (!personStr.isEmpty()){
                            final int personInt = Integer.parseInt(personStr);
                            // The copy holds the same bean objects as originalList, so editing its
                            // first element edits that detail line itself.
                            List<SaleDetailBean> mOriginalList = getOriginalList(originalList);
                            if (mOriginalList != null && mOriginalList.size() > 0) {
                                // Only the first detail line is rewritten. For 3 diners its qty
                                // becomes 3.0 and both amt and rramt become
                                // CalcUtils.multiplyV2(3.0, price).
                                SaleDetailBean beanLong = mOriginalList.get(0);
                                Double newPerson = new Double(personStr);
                                beanLong.setQty(newPerson);
                                beanLong.setAmt(CalcUtils.multiplyV2(newPerson, beanLong.getPrice()));
                                beanLong.setRramt(CalcUtils.multiplyV2(newPerson, beanLong.getPrice()));
                                // A failure here is only written to the error log, and the master
                                // update below still runs.
                                SaleDetailMiniDB.updateIntoSQLServer(beanLong, new ResultInterface() {
                                    @Override
                                    public void success(Object... object) {}
                                    @Override
                                    public void fail(String msg) {
                                        DLLog.writeErrorLog(null,"","saleMasterBean："+ JSON.toJSON(saleMasterBean),"OpenTableDialog-changePersonNumTextView失败:"+msg);
                                    }
                                });
                            }
                            if (saleMasterBean != null){
                                // The master's personnum takes the parsed count.
                                saleMasterBean.personnum = personInt;
                                SaleMasterMiniDB.updateIntoSQLServer(saleMasterBean, new ResultInterface() {
                                    @Override
                                    public void success(Object... object) {
                                        // The listener gets the new count only after the master save
                                        // succeeds.
                                        if (listener != null){
                                            listener.onSelect(context, IDialogEvent.SURE, personInt);
                                        }
                                        showCustomToast("修改人数成功！");
                                        dismiss();
                                    }
                                    @Override
                                    public void fail(String msg) {
                                        // On failure the dialog stays open so the user can retry.
                                        showCustomToast("修改人数失败！请重试");
                                    }
                                });
                            }
                        }
                    }
                }).start();
                break;
        }
    }
    /**
     * Returns a new ArrayList with the same elements in the same order. The element objects are
     * shared, not copied.
     */
    public List<SaleDetailBean> getOriginalList(List<SaleDetailBean> originalList) {
        List<SaleDetailBean> list = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            list.add(originalList.get(i));
        }
        return list;
    }

    /**
     * type 0 opens the table and calls refreshTable, and type 1 calls jumpToOrderDish. Nothing
     * happens when the table name field is empty.
     */
    private void openTable(final  int type) {
        //开台
        // 1.保存台单号
        // 2.生成订单
        if (!TextUtils.isEmpty(tableNameEditText.getText().toString())) {
            // 保存台单号
            TsaleBillnoBean billnoBean = new TsaleBillnoBean();
            // storeid, parentstoreid and machid must each be a decimal integer string, because an
            // empty preference makes Integer.valueOf throw NumberFormatException.
            billnoBean.sid = Integer.valueOf(storeid);
            billnoBean.spid = Integer.valueOf(parentstoreid);
            billnoBean.machid = Integer.valueOf(machid);
            billnoBean.wdate = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
            // 当期台单号
            billnoBean.billno = "".equals(boiteNo) ? 0 : Integer.valueOf(boiteNo);
            // The sale master is built only inside this success callback, so a failed bill-number
            // save never creates an order.
            SaleBillnoMiniDB.saveBillno(billnoBean, new ResultInterface() {
                @Override
                public void fail(String msg) {
                    showCustomToast(msg);
                    dismissCustomDialog();
                }
                @Override
                public void success(Object... object) {
                    // 生成订单,本次台单
                    SaleMasterBean masterBean = new SaleMasterBean();
                    masterBean.sid = Integer.valueOf(storeid);
                    masterBean.spid = Integer.valueOf(parentstoreid);
                    //服务员
                    if (employeeCurrentBean != null){
                        // serveid is set only when an employee was matched in initData or picked
                        // in the popup.
                        masterBean.serveid = Integer.parseInt(employeeCurrentBean.getId() + "");
                    }
                    //点菜员
                    masterBean.cashier = YCYApplication.getInstance().getCashier();
                    if (StringUtils.isNotBlank(YCYApplication.getInstance().getOperid())) {
                        masterBean.operid = Integer.valueOf(YCYApplication.getInstance().getOperid());
                    }
                    //设置台号ID
                    masterBean.tableid = Integer.parseInt(infoBean.getId() + "");
                    //设置台号code
                    masterBean.tableno = infoBean.getCode();
                    //设置人数
                    masterBean.personnum = Integer.parseInt(personNumEditText.getText().toString());
                    masterBean.createtime = timeEditText.getText().toString();
                    // localbillno is the USERCODE parameter followed by the bill number with every
                    // "B" removed, so USERCODE "7" and bill number "B12" give "712", while billno
                    // keeps "B12".
                    masterBean.localbillno = SysParmsHelper.getSysParamVal("USERCODE") + getBoiteBillNo.getBillno().replace("B", "");
                    masterBean.billno = getBoiteBillNo.getBillno();
                    SaleMasterMiniDB.insertIntoSQLServer(masterBean, new ResultInterface() {
                        @Override
                        public void fail(String msg) {
                            // On insert failure the dialog stays open and shows the message.
                            showCustomToast(msg);
                            dismissCustomDialog();
                        }

                        @Override
                        public void success(Object... object) {
                            showCustomToast("开台成功！");
                            // object[0] is cast to the inserted SaleMasterBean and passed to inter
                            // before the dialog closes.
                            if (type == 0){
                                inter.refreshTable((SaleMasterBean) object[0]);
                                dismiss();
                            }else {
                                //去点菜
                                inter.jumpToOrderDish((SaleMasterBean) object[0]);
                                dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Implemented by the caller in open mode and called only after the master insert succeeds.
     */
    public interface OperatorInterface {
        //开台，但是不点菜
        void refreshTable(SaleMasterBean masterBean);
        //开台成功后，跳到点菜页面
        void jumpToOrderDish(SaleMasterBean masterBean);
    }
}
