/*
 * A dialog that shows the saved store name and code and offers a partial refresh, a full refresh
 * and a close button. On creation it reads the store values and a mode flag from SharedPreferences
 * and fills the two text views. Each click is then routed by the mode: "1" asks the static
 * OrderDishActivity instance to run getExcuteData, and any other value resets the table update
 * time and has the static MainActivity instance reload all data. The static instance needed by the
 * current mode must be non-null when a data button is tapped, or a NullPointerException follows.
 */
package com.meldedex.ui.main.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.interf.IDialogListener;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.SpHelpUtils;

/**
 * 数据交换弹框
 */
public class ExchangeDataDialog extends BaseDialog {

    private String storeName;
    private String storeCode;
    private String Time;
    private String appModel = "";

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_id)
    TextView tvStoreId;
    BaseActivity activity;
    IDialogListener listener;

    public ExchangeDataDialog(BaseActivity context, IDialogListener listene) {
        super(context);
        // Back presses and outside taps cannot close it, so only the close button or the
        // partial-data button dismisses it.
        setCancelable(false);
        this.activity = context;
        this.listener = listene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_data02);
        // Binding must come after setContentView so the views exist, and before initViews, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        initParams();
        initViews();
        initEvents();
    }

    private void initParams() {
        storeName = SharedPreferencesUtils.getString("STORENAME", "");
        storeCode = SharedPreferencesUtils.getString("STORECODE", "");
        Time = SharedPreferencesUtils.getString("UPDATETIME", "");
        // If no mode is stored, "1" is used, so the OrderDishActivity path is taken.
        appModel = SharedPreferencesUtils.getString("mode_choice", "1");
    }

    private void initViews() {
        tvStoreName.setText(storeName);
        tvStoreId.setText(storeCode);
    }

    private void initEvents() {
    }

    @OnClick({R.id.btn_part_data, R.id.btn_all_data, R.id.btn_changedata_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_part_data:
                ExchangePartData();
                break;
            case R.id.btn_all_data:
                ExchangeAllData();
                break;
            case R.id.btn_changedata_close:
                dismiss();
                break;
        }
    }

    /**
     * Runs the same refresh as ExchangePartData but does not dismiss, so the dialog stays on
     * screen afterwards.
     */
    private void ExchangeAllData() {
        if (appModel.equals("1")) {
            OrderDishActivity.instance.getExcuteData();
        } else {
            SpHelpUtils.resetUpdateTableDataTime();
            MainActivity.instance.reloadAllData();
        }
    }


    private void ExchangePartData() {
        if (appModel.equals("1")) {
            OrderDishActivity.instance.getExcuteData();
            this.dismiss();
        } else {
            // The update time is reset before the reload starts, so the reload runs after that
            // reset.
            SpHelpUtils.resetUpdateTableDataTime();
            MainActivity.instance.reloadAllData();
            this.dismiss();
        }
    }


}
