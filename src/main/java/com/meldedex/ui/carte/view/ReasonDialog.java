/*
 * Shows a non-cancelable dialog that lists reasons in a four-column grid and reports the user's
 * choice through an IDialogListener. The constructor loads the list once from
 * ReasonInfoBeanHelper, keyed by the saved PARENTSTOREID preference and the type string. The same
 * list instance is handed to the adapter, so the isSelect flags on those items are what getReason
 * later reads. onCreate binds the views and then runs initParams, initView and initEvents in that
 * order, so the layout manager is in place before the adapter is attached.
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
import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.db.ReasonInfoBeanHelper;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.ui.carte.adapter.ReasonInfoAdapter;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

import java.util.List;

/**
 * 单项选择弹窗
 */
public class ReasonDialog extends BaseDialog implements IUi {

    @BindView(R.id.reasonTextView)
    TextView reasonTextView;
    @BindView(R.id.reasonRecyclerView)
    RecyclerView reasonRecyclerView;
    @BindView(R.id.reasonLinearLayout)
    LinearLayout reasonLinearLayout;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.sureButton)
    Button sureButton;

    /**
     * Used for the grid layout manager, the adapter and the listener callbacks.
     */
    Context context;

    IDialogListener listener;

    int flag;

    private List<ReasonInfoBean> reasonInfoBeansList;
    private ReasonInfoAdapter reasonInfoAdapter;

    public ReasonDialog(Context context, String trype, IDialogListener listener) {
        super(context);
        this.setCancelable(false);
        this.context = context;
        this.listener = listener;

        // Falls back to an empty string when no parent store id is saved.
        String parentStoreId = (String) SharedPreferencesUtils.get("PARENTSTOREID","");

        reasonInfoBeansList = ReasonInfoBeanHelper.getReasonInfo(parentStoreId,trype);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dish_reason_dialog);
        ButterKnife.bind(this);
        this.initParams();
        this.initView();
        this.initEvents();
    }

    @Override
    public void initParams() {
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        reasonRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initView() {
        reasonTextView.setText("操作原因");
    }

    @Override
    public void initEvents() {
        reasonInfoAdapter = new ReasonInfoAdapter(context,reasonInfoBeansList);
        reasonInfoAdapter.notifyData(reasonInfoBeansList);
        reasonRecyclerView.setAdapter(reasonInfoAdapter);
    }

    @OnClick({R.id.cancelButton, R.id.sureButton })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dismisses before notifying, so the listener sees the dialog already closed; with a
            // null listener the dialog just closes.
            case R.id.cancelButton:
                dismiss();
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.CANCEL);
                }
                break;
            case R.id.sureButton:
                try {
                    getReason();
                } catch (Exception e) {
                    throw e;
                }
                break;
        }
    }

    /**
     * Takes the first item whose isSelect is true; when none is selected, a newly constructed
     * bean's id is used instead. The id is turned into a string and parsed, and only an id above
     * zero counts as a choice. For example, id 7 gives "7" and num 7, so the dialog closes and
     * SURE is sent with that bean; num 0 keeps the dialog open and shows a toast.
     */
    private void getReason() {
        ReasonInfoBean reasonInfoBean = new ReasonInfoBean();
        for(ReasonInfoBean reasonInfo :reasonInfoBeansList){
            if(reasonInfo.isSelect){
                reasonInfoBean = reasonInfo;
                break;
            }
        }
        String reasonId = "" + reasonInfoBean.getId();
        int num = 0;
        if (StringUtils.isNotBlank(reasonId)) {
            num = Integer.parseInt("" + reasonInfoBean.getId());
        }
        if (num > 0) {
            dismiss();
            if (listener != null) {
                listener.onSelect(context, IDialogEvent.SURE,reasonInfoBean);
            }

        } else {
            ToastUtils.showMessage("请选择原因");
        }
    }

}
