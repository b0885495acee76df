/*
 * Lets the user choose practices from the local database, plus an optional custom one typed in,
 * and returns the chosen names as one comma-joined string. initParams loads the practice types and
 * all practice entries for the parent store id held in SharedPreferences. Tapping a category
 * reloads the entries of that type, and tapping an entry adds or removes a PracSelectBean in
 * selectBeans, which keeps the choices across category switches. Since each reload yields fresh
 * objects, getSelectToInfoList re-marks them from selectBeans. On sure, the full list is reloaded,
 * a typed custom practice is inserted and selected, and the matching names go to the listener with
 * IDialogEvent.SURE.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.goods.PracSelectBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.PracticeInfoBeanHelper;
import com.meldedex.db.PracticeTypeBeanHelper;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.ui.carte.adapter.PracCategoryAdapter;
import com.meldedex.ui.carte.adapter.PracDetailsAdapter;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName TableMemoDialog
 * @Description:临时做法对话框
 */
public class TableMemoDialog extends BaseDialog implements IUi {
    Context context;
    @BindView(R.id.allPracticeTextView)
    TextView allPracticeTextView;
    @BindView(R.id.pracDishTextView)
    TextView pracDishTextView;
    @BindView(R.id.pracCategoryRecyclerView)
    RecyclerView pracCategoryRecyclerView;
    @BindView(R.id.pracdetailsRecyclerView)
    RecyclerView pracdetailsRecyclerView;
    @BindView(R.id.custPraEditText)
    EditText custPraEditText;
    @BindView(R.id.cusPracAddPriEditText)
    EditText cusPracAddPriEditText;
    @BindView(R.id.cusPracNumEditText)
    EditText cusPracNumEditText;
    /**
     * Both lists are replaced in initParams; these empty lists matter only until then.
     */
    List<PracticeTypeBean> pracTypeList = new ArrayList<>();
    List<PracticeInfoBean> pracInfoList = new ArrayList<>();

    private PracCategoryAdapter categoryAdapter;
    private PracDetailsAdapter detailsAdapter;
    /**
     * Used when the add-price or quantity field is blank, so a custom practice with no price
     * entered costs 0 × 1 = 0.
     */
    private double cusPrice = 0;
    private double cusNum = 1;
    /*本地参数*/
    ArrayList<PracSelectBean> selectBeans;
    int productid;
    int childposition;//子订单
    int groupposition;//子订单商品
    /**
     * Read from SharedPreferences in initParams; parentstoreid filters every practice query and
     * becomes the custom practice's spid.
     */
    String parentstoreid, storeid;
    IDialogListener listener;
    List<BillOrder> billOrders;

    public TableMemoDialog(Context context, List<BillOrder> billOrders, int childposition, IDialogListener listener) {
        super(context);
        // With cancelling turned off, the back key and outside taps do not close the dialog, so
        // cancel and sure are the way out.
        setCancelable(false);
        this.context = context;
        this.childposition = childposition;
        this.billOrders = billOrders;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_memo_dialog);
        ButterKnife.bind(this);
        initParams();
        initView();
        initEvents();
        // fillContent runs last because showAllButton uses both adapters built in initView.
        fillContent();
    }

    private void fillContent() {
        showAllButton(1);
        showPracticeTitle();
    }


    @Override
    public void initParams() {
        // Falls back to an empty string when the key was never stored.
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        pracTypeList = new ArrayList<>();
        pracInfoList = new ArrayList<>();
        selectBeans = new ArrayList<>();
        // An empty second argument to getAllPracticeInfo is what showAllButton(1) and
        // pracSureButton also pass to fetch entries of every type, while the category callback
        // passes a type id there.
        pracTypeList = PracticeTypeBeanHelper.getAllPracticeType(parentstoreid);
        pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, "");

    }

    @Override
    public void initView() {
        pracCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pracdetailsRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        // The callback reads detailsAdapter only when a category is tapped, and by then the
        // details adapter below has been assigned.
        categoryAdapter = new PracCategoryAdapter(context, pracTypeList
                , (objects) -> {
            PracticeTypeBean practiceTypeBean = (PracticeTypeBean) objects[0];
            if (practiceTypeBean != null) {
                // Converts the type id through its string form to build the filter; for example,
                // type id 5 is passed on as "5".
                int memotypeid = Integer.parseInt(practiceTypeBean.getId() + "");
                pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, memotypeid + "");
                getSelectToInfoList(pracInfoList);
                detailsAdapter.notifyData(pracInfoList);
            }
            // Runs even when the tapped item is null, and recolours the all label as inactive.
            showAllButton(2);
        });

        pracCategoryRecyclerView.setAdapter(categoryAdapter);
        detailsAdapter = new PracDetailsAdapter(context, pracInfoList, true
                , (objects) -> {
            PracticeInfoBean practiceInfoBean = (PracticeInfoBean) objects[0];
            if (practiceInfoBean != null) {
                recordPracInfo(practiceInfoBean);
            }
        });
        pracdetailsRecyclerView.setAdapter(detailsAdapter);

    }

    /**
     * @param practiceInfoBean
     * @Method Name recordPracInfo
     * @Description:记录做法
     */
    private void recordPracInfo(PracticeInfoBean practiceInfoBean) {
        // The entry's isSelect is read as its new state after the tap: true appends a flag-1
        // PracSelectBean with the entry's id, and false removes flag-1 records with that id.
        if (practiceInfoBean.isSelect) {
            PracSelectBean selectBean = new PracSelectBean();
            selectBean.setPracDetailId(Integer.parseInt(practiceInfoBean.getId() + ""));
            selectBean.setSelect(true);
            selectBean.setFlag(1);
            selectBeans.add(selectBean);
        } else {
            // Flag 1 marks records made from list taps; both this removal and getSelectToInfoList
            // match only that flag.
            for (int i = 0; i < selectBeans.size(); i++) {
                PracSelectBean selectBean = selectBeans.get(i);
                if (selectBean.getPracDetailId() == practiceInfoBean.getId() && selectBean.getFlag() == 1) {
                    selectBeans.remove(i);
                }
            }
        }
    }

    /**
     * Marks entries whose id has a flag-1 record in selectBeans; it only sets isSelect to true and
     * never clears it.
     */
    private void getSelectToInfoList(List<PracticeInfoBean> pracInfoList) {
        for (PracticeInfoBean practiceInfoBean : pracInfoList) {
            for (PracSelectBean selectBean : selectBeans) {
                if (practiceInfoBean.getId() == selectBean.getPracDetailId() && selectBean.getFlag() == 1) {
                    practiceInfoBean.isSelect = true;
                }
            }
        }
    }

    @OnClick({R.id.cancelButton, R.id.sureButton, R.id.allPracticeTextView, R.id.pracDishTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                cancelButton();
                break;
            case R.id.sureButton:
                pracSureButton();
                break;
            case R.id.allPracticeTextView:
                showAllButton(1);
                break;
            case R.id.pracDishTextView:
                showPracticeTitle();
                detailsAdapter.changeIsPracDish(true);
                break;
            default:
                break;

        }
    }

    /**
     * flag 1 makes the all label active and resets the view to every entry with the category
     * highlight cleared; any other flag only recolours the label as inactive.
     */
    private void showAllButton(int flag) {
        if (flag == 1) {
            allPracticeTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            // Reloaded objects carry no selection, so the next line restores it from selectBeans
            // before the adapter redraws.
            pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, "");
            getSelectToInfoList(pracInfoList);
            categoryAdapter.clearSelect();
            detailsAdapter.notifyData(pracInfoList);
            categoryAdapter.notifyData(pracTypeList);
        } else {
            allPracticeTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_category));
        }
    }

    private void showPracticeTitle() {
        pracDishTextView.setTextColor(context.getResources().getColor(R.color.white));
        pracDishTextView.setBackground(context.getResources().getDrawable(R.color.title_back));
    }

    private void cancelButton() {
        if (listener != null) {
            listener.onSelect(context, IDialogEvent.CANCEL);
        }
        dismiss();
    }

    private void pracSureButton() {
        // Reloads the full list so billPractice names selections from every category, not only the
        // one on screen; custPracShow must run before billPractice so a custom practice is in both
        // pracInfoList and selectBeans.
        pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, "");
        custPracShow();
        singleDishPractice();
        String spic = billPractice();
        // Here the dialog closes before the listener is told, and the listener gets the joined
        // names, which may be an empty string.
        dismiss();
        if (listener != null) {
            listener.onSelect(getContext(), IDialogEvent.SURE, spic);
        }
    }

    private void custPracShow() {
        String practicename = custPraEditText.getText().toString();
        // Nothing happens when the name field is blank; the price and quantity fields are then
        // ignored.
        if (StringUtils.isNotBlank(practicename)) {
            String cusPracAddPrice = cusPracAddPriEditText.getText().toString();
            String cusPracNum = cusPracNumEditText.getText().toString();
            if (StringUtils.isNotBlank(cusPracAddPrice)) {
                // Double.valueOf throws NumberFormatException on text that is not a number.
                cusPrice = Double.valueOf(cusPracAddPrice);
            }
            if (StringUtils.isNotBlank(cusPracNum)) {
                cusNum = Double.valueOf(cusPracNum);
            }
            PracticeInfoBean practiceInfoBean = new PracticeInfoBean();
            // parentstoreid must hold an integer string here, or Integer.valueOf throws
            // NumberFormatException; an unset preference yields the empty default.
            practiceInfoBean.spid = Integer.valueOf(parentstoreid);
            practiceInfoBean.name = practicename;
            practiceInfoBean.memotypeid = 0;
            //默认自定义做法
            practiceInfoBean.itype = 2;
            // Stores price times quantity; for example, add price 3.5 and quantity 2 give 7.0,
            // which is passed through GetNorNum.getNormalAmount with 2.
            practiceInfoBean.price = GetNorNum.getNormalAmount(cusPrice * cusNum, 2);
            practiceInfoBean.status = 1;
            practiceInfoBean.appupdateflag = 0;
            PracticeInfoBeanHelper.insertOne(practiceInfoBean);
            List<PracticeInfoBean> allList = PracticeInfoBeanHelper.getAllList();
            // The new row's id is taken from the last entry that getAllList returns, which is
            // treated as the row just inserted.
            practiceInfoBean.id = Long.valueOf(allList.get(allList.size() - 1).getId() + "");
            // Marking the entry selected first makes recordPracInfo append its flag-1 record.
            practiceInfoBean.isSelect = true;
            pracInfoList.add(practiceInfoBean);
            recordPracInfo(practiceInfoBean);
        }
    }

    /**
     * For each entry in pracInfoList order, appends its name once per select record with the same
     * id, then cuts the final comma. For example, selecting "less salt" and "spicy" builds "less
     * salt,spicy," and returns "less salt,spicy".
     */
    private String billPractice() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pracInfoList.size(); i++) {
            for (PracSelectBean selectBean : selectBeans) {
                if (selectBean.getPracDetailId() == pracInfoList.get(i).getId()) {
                    sb.append(pracInfoList.get(i).name + ",");
                }
            }
        }
        int lastComma = sb.toString().lastIndexOf(",");
        // No comma means nothing was appended, so the empty string is returned.
        if (lastComma < 0) {
            return sb.toString();
        }
        return sb.substring(0, lastComma);

    }

    private void singleDishPractice() {
    }

    @Override
    public void initEvents() {
    }


}
