/*
 * A dialog with its own style and layout that shows a message. It starts non-cancelable; setText
 * changes the message while it is shown, and setCancel lets the back key dismiss it later.
 */
package com.meldedex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meldedex.R;

/**
 * 加载中对话框：转圈加提示文字，默认不可取消
 */
public class FlippingLoadingDialog extends Dialog {

    private TextView textView;

    public FlippingLoadingDialog(Context context, String text) {
        super(context, R.style.flipping_dialog);
        setContentView(R.layout.dialog_flipping_loading);
        // Must be looked up after setContentView, or findViewById returns null and setText below
        // would fail.
        textView = findViewById(R.id.flipping_text);
        setText(text);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setCancel() {
        // Leaves setCanceledOnTouchOutside(false) in place, so taps outside still do not close it.
        setCancelable(true);
    }
}
