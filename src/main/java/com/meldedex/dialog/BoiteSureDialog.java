/*
 * Shows a non-cancelable confirmation dialog whose message and confirm-button label come from the
 * constructor. onCreate inflates the layout, then initViews fills the views before initEvents
 * wires the buttons. Confirming dismisses the dialog and then fires the caller's EventsCallBack,
 * while cancelling only dismisses it and fires no callback.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.util.CheckClickToFastUtil;

public class BoiteSureDialog extends BaseDialog {

    Context context;
    String msg;
    /**
     * A value of 1 hides the cancel button, which leaves confirm as the only way out because the
     * dialog cannot be cancelled by back press or an outside touch; any other value shows the
     * button.
     */
    int flag;
    EventsCallBack inter;
    String btnText;
    TextView tv_sure_msg;
    Button btn_table_sure;
    Button btn_table_cancel;
    public BoiteSureDialog(Context contexts, String msg, int flag, String btnText, EventsCallBack inter) {
        super(contexts);
        context = contexts;
        this.msg = msg;
        this.flag = flag;
        this.btnText = btnText;
        this.inter = inter;
        setCancelable(false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boite_sure_dialog);

        initViews();
        initEvents();
    }

    private void initViews() {
        tv_sure_msg = findViewById(R.id.tv_sure_msg);
        btn_table_sure = findViewById(R.id.btn_table_sure);
        btn_table_cancel = findViewById(R.id.btn_table_cancel);

        tv_sure_msg.setText(msg);

        btn_table_sure.setText(btnText);
        if(flag == 1){
            btn_table_cancel.setVisibility(View.GONE);
        }else{
            btn_table_cancel.setVisibility(View.VISIBLE);
        }



    }

    private void initEvents() {
        btn_table_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_table_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that CheckClickToFastUtil reports as too fast within the 500 ms window
                // returns here, so EventsSuccess is not fired twice by a double tap.
                if (CheckClickToFastUtil.isClickFast(btn_table_sure, 500)) return;
                if(flag == 1){
                    dismiss();
                    inter.EventsSuccess();
                }else{
                    dismiss();
                    inter.EventsSuccess();
                }
            }
        });
    }

    /**
     * Implemented by the caller; it is invoked only after the dialog has been dismissed.
     */
    public interface EventsCallBack {
        void  EventsSuccess();
    }
}
