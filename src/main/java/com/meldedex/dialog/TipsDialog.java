/*
 * Shows a dialog whose single text view displays a message given to the constructor.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;

public class TipsDialog extends BaseDialog {

    @BindView(R.id.tipsTextView)
    TextView tipsTextView;
    private String tipsString;



    private final Context context;

    public TipsDialog(Context context, String tips) {
        super(context);
        this.context = context;
        this.tipsString = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dislog_tips);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set; the message is applied once here, when the dialog is created.
        ButterKnife.bind(this);
        tipsTextView.setText(tipsString);
    }



}
