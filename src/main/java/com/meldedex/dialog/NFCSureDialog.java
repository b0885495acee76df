/*
 * Shows a yes/no confirmation with a caller-supplied message and confirm-button label, and reports
 * the choice to an EventsCallBack. The dialog cannot be cancelled, so it closes only through its
 * two buttons. Cancel dismisses first and then notifies the callback. Confirm notifies first and
 * then dismisses.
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

public class NFCSureDialog extends BaseDialog {

    private String msg;
    Context context;
    TextView tv_sure_msg;
    Button btn_table_cancel;
    Button btn_table_sure;
    EventsCallBack inter;
    String btnText;

    public NFCSureDialog(Context context, String msg, String btnText, EventsCallBack inter) {
        super(context);
        this.context = context;
        this.msg = msg;
        this.btnText = btnText;
        this.inter = inter;
        // With cancel off, back and outside taps leave the dialog open, and inter is only reached
        // through the buttons.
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
    }

    private void initEvents() {
        btn_table_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                inter.cancel();
            }
        });
        btn_table_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without calling back or dismissing when CheckClickToFastUtil flags a
                // repeat click within 500 ms, so a double tap yields one sure() call.
                if (CheckClickToFastUtil.isClickFast(btn_table_sure, 500)) {
                    return;
                }
                inter.sure();
                dismiss();
            }
        });
    }

    /**
     * Receives exactly one of these per button press; the dialog holds no null check, so inter
     * must be non-null.
     */
    public interface EventsCallBack {
        public void cancel();

        public void sure();
    }


}
