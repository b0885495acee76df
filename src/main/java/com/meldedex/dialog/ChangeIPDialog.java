/*
 * Lets the user edit the saved server IP and port. onCreate binds the two EditTexts through
 * ButterKnife, and initParams prefills them from SharedPreferences under LOCAL_CONNECT_IP and
 * LOCAL_CONNECT_PORT, with fixed defaults when nothing is stored. Cancel reports
 * IDialogEvent.CANCEL to the listener and closes. Confirm validates the trimmed input and reports
 * IDialogEvent.SURE with ip and port. The dialog does not save the entries itself; the listener
 * receives them.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.util.CheckOutIpUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

/**
 * 更改 IP 和 端口的弹窗
 */
public class ChangeIPDialog extends BaseDialog implements IUi {
    @BindView(R.id.ipEditText)
    EditText ipEditText;
    @BindView(R.id.ipEditPointText)
    EditText ipEditPointText;
    Context context;


    IDialogListener listener;


    public ChangeIPDialog(Context contexts, IDialogListener listener) {
        super(contexts);
        setCancelable(false);
        this.context = contexts;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_ip);
        // Must follow setContentView, because binding looks up the edit texts and both buttons in
        // the inflated layout; initParams relies on those fields already being set.
        ButterKnife.bind(this);
        initParams();
    }


    @Override
    public void initParams() {
        //网络连接IP和port
        String connectIP = (String) SharedPreferencesUtils.get("LOCAL_CONNECT_IP", "192.168.8.234");
        // Both values are cast to String, so anything stored under these keys has to be a String.
        String connectPort = (String) SharedPreferencesUtils.get("LOCAL_CONNECT_PORT", "29031");
        ipEditText.setText(connectIP);
        ipEditPointText.setText(connectPort);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.canButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.canButton:
                // With no listener set, cancel still closes the dialog.
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.CANCEL);
                }
                dismiss();
                break;
            case R.id.sureButton:
                sureLoad();
                break;
        }
    }

    private void sureLoad() {
        String ip = ipEditText.getText().toString().trim();
        String port = ipEditPointText.getText().toString().trim();
        if (StringUtils.isNotBlank(ip) && StringUtils.isNotBlank(port)) {
            if (CheckOutIpUtils.isIP(ip)) {
                if (listener != null) {
                    listener.onSelect(context, IDialogEvent.SURE, ip, port);
                }
                dismiss();
            } else {
                ToastUtils.showMessage(context.getString(R.string.fill_in_ip_tips));
            }
        } else {
            ToastUtils.showMessage(context.getString(R.string.ip_null_tips));
        }

    }


}
