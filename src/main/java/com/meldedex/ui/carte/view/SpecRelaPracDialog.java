/*
 * Shows a dialog that cannot be cancelled by the back key or an outside tap, for picking a spec,
 * related practices, or both for one goods item, as chosen by flag (1, 2 or 3). The constructor
 * stores the caller's lists. onCreate binds the views, sets up four-column grids, shows the
 * sections that match flag and hands the spec and practice lists to their adapters. On the sure
 * button, getDishSpecRelaPrac reads the isSelect fields of those same list objects. For flags 1
 * and 3 it adds one to saleqty on matching warn entries, then reports the choice to the
 * IDialogListener with IDialogEvent.SURE. Cancel dismisses the dialog and reports
 * IDialogEvent.CANCEL.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.ui.carte.adapter.RelaPracAdapter;
import com.meldedex.ui.carte.adapter.SpecInfoAdapter;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SpecRelaPracDialog
 * @Description:规格或相关做法选择对话框
 */
public class SpecRelaPracDialog extends BaseDialog implements IUi {
    /**
     * Used for the layout managers, the adapters and string lookups; the onSelect callbacks pass
     * this same context back to the listener.
     */
    Context context;
    /**
     * Any other value leaves the layout's default visibility and makes the sure button do nothing.
     */
    int flag;//1:规格，2：做法，3：规格和做法

    @BindView(R.id.dishSpecTextView)
    TextView dishSpecTextView;
    @BindView(R.id.dishSpecRecyclerView)
    RecyclerView dishSpecRecyclerView;
    @BindView(R.id.specLinearLayout)
    LinearLayout specLinearLayout;//规格布局
    @BindView(R.id.lineView)
    View lineView;//规格和做法分界线
    @BindView(R.id.dishRelaPracTextView)
    TextView dishRelaPracTextView;//相关做法
    @BindView(R.id.dishRelaPracRecyclerView)
    RecyclerView dishRelaPracRecyclerView;
    @BindView(R.id.relaPracLinearLayout)
    LinearLayout relaPracLinearLayout;//相关做法布局
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.sureButton)
    Button sureButton;

    /**
     * The caller's list; confirming a spec changes its saleqty fields in place on these same
     * objects.
     */
    private List<WarnProductBean> warnProductBeans;
    /**
     * Spec options; the last entry with isSelect set is taken as the chosen spec.
     */
    private List<GoodSpecInfoBean> goodsSpecInfoList;
    /**
     * Practice options; every entry with isSelect set is returned on confirm.
     */
    private List<SalePracticeBean> salepracticeList;
    private SpecInfoAdapter specInfoAdapter;
    private RelaPracAdapter relaPracAdapter;
    IDialogListener listener;
    GoodsBean goodsbean;//商品信息

    public SpecRelaPracDialog(Context context, GoodsBean goodsbean, int flag, List<GoodSpecInfoBean> goodsSpecInfoList
            , List<WarnProductBean> warnProductBeans, List<SalePracticeBean> salepracticeList, IDialogListener listener) {
        super(context);
        // With cancelling turned off, the back key and outside taps do not close the dialog, so
        // the two buttons are the way out.
        setCancelable(false);
        this.context = context;
        this.goodsbean = goodsbean;
        this.warnProductBeans=warnProductBeans;
        this.flag = flag;
        this.goodsSpecInfoList = goodsSpecInfoList;
        this.salepracticeList = salepracticeList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dish_spec_rela_practice_dialog);
        // Binding must come before the init calls, which all use the bound views; initParams
        // installs the layout managers before initEvents attaches the adapters.
        ButterKnife.bind(this);
        initParams();
        initView();
        initEvents();
    }


    @Override
    public void initParams() {
        // Both lists show their options four per row.
        GridLayoutManager specLayoutManager = new GridLayoutManager(context, 4);
        dishSpecRecyclerView.setLayoutManager(specLayoutManager);
        GridLayoutManager pracLayoutManager = new GridLayoutManager(context, 4);
        dishRelaPracRecyclerView.setLayoutManager(pracLayoutManager);
    }

    @Override
    public void initView() {
        // flag 1 shows only specs, 2 shows only practices, and 3 shows both plus the divider line
        // between them.
        if (flag == 1) {
            lineView.setVisibility(View.GONE);
            specLinearLayout.setVisibility(View.VISIBLE);
            relaPracLinearLayout.setVisibility(View.GONE);
        } else if (flag == 2) {
            lineView.setVisibility(View.GONE);
            specLinearLayout.setVisibility(View.GONE);
            relaPracLinearLayout.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            lineView.setVisibility(View.VISIBLE);
            specLinearLayout.setVisibility(View.VISIBLE);
            relaPracLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvents() {
        // The adapters get the very list objects that getDishSpecRelaPrac later scans for
        // isSelect, so the selection is read back from these lists rather than asked of the
        // adapters.
        specInfoAdapter = new SpecInfoAdapter(context, goodsSpecInfoList,warnProductBeans);
        dishSpecRecyclerView.setAdapter(specInfoAdapter);
        relaPracAdapter = new RelaPracAdapter(context, salepracticeList);
        dishRelaPracRecyclerView.setAdapter(relaPracAdapter);

    }

    @OnClick({R.id.cancelButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dismisses first and then tells the listener, which gets no selection data.
            case R.id.cancelButton:
                dismiss();
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.CANCEL);
                }
                break;
            case R.id.sureButton:
                getDishSpecRelaPrac();
                break;
        }
    }

    /**
     * Checks and reports the selection for the current flag. Only a successful report dismisses
     * the dialog; a missing spec shows a toast and leaves the dialog open.
     */
    private void getDishSpecRelaPrac() {
        if (flag == 1) {
            int specid = 0;
            GoodSpecInfoBean goodSpecInfoBean = new GoodSpecInfoBean();
            // Each later match overwrites the earlier one, so when several are selected the last
            // in list order wins; when none is selected, the empty bean created above remains and
            // its id is checked below.
            for (GoodSpecInfoBean goodSpecInfo : goodsSpecInfoList) {
                if (goodSpecInfo.isSelect) {
                    goodSpecInfoBean = goodSpecInfo;
                }
            }

            // Adds one to saleqty on every warn entry whose productid and specid both match the
            // chosen spec. This runs before the id check, so it also happens when the press ends
            // in the no-spec toast.
            for (WarnProductBean warnproductbean:warnProductBeans){
                if (goodSpecInfoBean.productid==warnproductbean.productid&&goodSpecInfoBean.specid==warnproductbean.specid){
                    warnproductbean.saleqty+=1;
                }
            }
            // A null id keeps specid at 0, which the next check turns into the toast;
            // Math.toIntExact throws ArithmeticException if the id lies outside int range.
            if (goodSpecInfoBean.getId() != null) {
                specid = Math.toIntExact(goodSpecInfoBean.getId());
            }

            if (specid > 0) {
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.SURE, goodSpecInfoBean);
                }
                dismiss();
            } else {
                ToastUtils.showMessage(context.getString(R.string.no_spec_select_tips));
            }

        } else if (flag == 2) {
            // Collects the selected practices in list order; for example, with entries A, B and C
            // and only A and C selected, the listener gets [A, C].
            ArrayList<SalePracticeBean> pracList = new ArrayList<>();
            for (int i = 0; i < salepracticeList.size(); i++) {
                SalePracticeBean salePracticeBean = salepracticeList.get(i);
                if (salePracticeBean.isSelect) {
                    pracList.add(salePracticeBean);
                }
            }
            // Both branches report SURE and dismiss, so an empty list is an accepted answer and
            // choosing no practice is allowed.
            if (pracList.size() > 0) {
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.SURE, pracList);
                }
                dismiss();
            } else {
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.SURE, pracList);
                }
                dismiss();
            }

        } else if (flag == 3) {
            // Picks the spec and bumps saleqty the same way as flag 1, then also gathers the
            // selected practices; the practice list may be empty, but a spec is required.
            int specid = 0;
            GoodSpecInfoBean goodSpecInfoBean = new GoodSpecInfoBean();
            for (GoodSpecInfoBean goodSpecInfo : goodsSpecInfoList) {
                if (goodSpecInfo.isSelect) {
                    goodSpecInfoBean = goodSpecInfo;
                }

            }
            for (WarnProductBean warnproductbean:warnProductBeans){
                if (goodSpecInfoBean.productid==warnproductbean.productid&&goodSpecInfoBean.specid==warnproductbean.specid){
                    warnproductbean.saleqty+=1;
                }
            }



            ArrayList<SalePracticeBean> pracList = new ArrayList<>();
            for (int i = 0; i < salepracticeList.size(); i++) {
                SalePracticeBean salePracticeBean = salepracticeList.get(i);
                if (salePracticeBean.isSelect) {
                    pracList.add(salePracticeBean);
                }
            }

            // A null id stops here with the toast, before parseInt is reached.
            if (goodSpecInfoBean.getId() == null || StringUtils.isBlank(goodSpecInfoBean.getId() + "")) {
                ToastUtils.showMessage(context.getString(R.string.no_spec_select_tips));
                return;
            }
            // Parses the id through its decimal string; an id beyond int range throws
            // NumberFormatException.
            specid = Integer.parseInt(goodSpecInfoBean.getId() + "");
            if (specid > 0) {
                if (listener != null) {
                    // This onSelect overload carries both the spec bean and the practice list.
                    listener.onSelect(context, IDialogEvent.SURE, goodSpecInfoBean, pracList);
                }
                dismiss();
            } else {
                ToastUtils.showMessage(context.getString(R.string.no_spec_select_tips));
            }

        }


    }



}
