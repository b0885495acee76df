/*
 * Full-screen dialog base that owns its own loading dialog and posts toasts through a Handler.
 */
package com.meldedex.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import com.meldedex.R;
import com.meldedex.dialog.FlippingLoadingDialog;

public class BaseDialog extends Dialog {

    private Context context;
    FlippingLoadingDialog mLoadingDialog;

    public BaseDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.context = context;
        // The loading dialog is built on the same context, so it shares that context's window.
        mLoadingDialog = new FlippingLoadingDialog(context, "加载中...");
        init();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        mLoadingDialog = new FlippingLoadingDialog(context, "加载中...");
        init();
    }

    public LayoutInflater layoutInflater;
    public void init() {
        layoutInflater = this.getLayoutInflater();
    }

    public void showCustomDialog() {
        showCustomDialog("请求中...");
    }

    public void dismissCustomDialog() {
        mLoadingDialog.dismiss();
    }

    public void showCustomDialog(String text) {
        // The loading dialog is shown only while this dialog is on screen; otherwise the call does
        // nothing.
        if (isShowing()) {
            mLoadingDialog.setText(text);
            mLoadingDialog.show();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * toasts run there; what 0 gives a short toast and what 1 gives a long one.
     */
    private Handler toastHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) {
                BaseActivity.showToastMsg(BaseDialog.this.getContext(), msg.obj.toString());
            }
            if (msg.what == 1) {
                BaseActivity.showLongToastMsg(BaseDialog.this.getContext(), msg.obj.toString());
            }
        }
    };
    public void showCustomToast(String msg) {
        Message message = toastHandler.obtainMessage();
        message.what = 0;
        message.obj = msg;
        toastHandler.sendMessage(message);
    }

    public void showLongCustomToast(String msg) {
        Message message = toastHandler.obtainMessage();
        message.what = 1;
        message.obj = msg;
        toastHandler.sendMessage(message);
    }


    boolean isDismiss = false;
    @Override
    public void show() {
        try {
            // Skips showing when the owning Activity is finishing, which avoids a
            // BadTokenException; a context that is not an Activity throws ClassCastException and
            // is shown anyway.
            if (!((Activity)context).isFinishing()) {
                super.show();
            }
        } catch (ClassCastException e) {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
