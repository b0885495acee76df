/*
 * Base activity for the app's screens. On create it records the subclass name as TAG, draws
 * content under a black status bar, builds a loading dialog and passes itself to addActivity. On
 * destroy it passes itself to finishActivity and cancels that dialog. The show and dismiss helpers
 * check for a finishing activity and for a dialog already cleared by destroy. Static toast
 * helpers, an Rx thread transformer and intent shortcuts remove repeated code, and the AutoSize
 * CustomAdapt callbacks set how the screen scales.
 */
package com.meldedex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.dialog.FlippingLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseActivity extends FinishActivityManager implements CustomAdapt {

    private FlippingLoadingDialog mLoadingDialog;
    protected Context mContext;
    /**
     * Replaced in onCreate by the concrete subclass's simple name, so this default only appears
     * before onCreate runs.
     */
    protected String TAG = "YunBaseActivity";

    /**
     * Meant for compose(): the upstream subscribes on the IO scheduler and emits on the Android
     * main thread, so work runs off the UI thread and results arrive where views can be touched.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        TAG = getClass().getSimpleName();
        Log.d("LJF", TAG);
        someSettings();

        mLoadingDialog = new FlippingLoadingDialog(this, "加载中...");

        addActivity(this);

    }

    private void someSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView;
            decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar while
            // the insets stay fixed; applied only from Lollipop, where setStatusBarColor exists.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
    }


    public void showCustomDialog() {
        showCustomDialog("请求中...");
    }

    public void dismissCustomDialog() {
        // The isFinishing check keeps this from touching the window of an activity being torn
        // down; mLoadingDialog is null after onDestroy, so later calls do nothing.
        if (!isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean showingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


    public static void showToastMsg(final Context ctx, String msg) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.common_toast, null);
        TextView tips_tv = layout.findViewById(R.id.toast_tv);
        tips_tv.setText(msg);
        Toast toast = new Toast(ctx);
        // Centered horizontally with a y offset of -10; the duration is the only difference from
        // showLongToastMsg.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -10);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void showLongToastMsg(final Context ctx, String msg) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.common_toast, null);
        TextView tips_tv = layout.findViewById(R.id.toast_tv);
        tips_tv.setText(msg);
        Toast toast = new Toast(ctx);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -10);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void showCustomDialog(final String text) {
        if (!isFinishing()) {
            // Posted through runOnUiThread so background threads can call this; the null check
            // sits inside the runnable because onDestroy may clear the dialog before the runnable
            // executes.
            runOnUiThread(() -> {
                if (mLoadingDialog != null) {
                    mLoadingDialog.setText(text);
                    mLoadingDialog.show();
                }
            });
        }
    }

    public void showCustomDialog(final String text, boolean setCancel) {
        if (!isFinishing()) {
            runOnUiThread(() -> {
                if (mLoadingDialog != null) {
                    if (setCancel) {
                        // Runs before setText and show, so FlippingLoadingDialog.setCancel takes
                        // effect before the dialog opens; passing false leaves whatever setting it
                        // already had.
                        setCancel();
                    }
                    mLoadingDialog.setText(text);
                    mLoadingDialog.show();
                }
            });
        }
    }


    public void setCancel() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancel();
        }
    }

    public String getCashier() {
        return YCYApplication.getInstance().getCashier();
    }

    public void startActivity(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Context context, Class clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        finishActivity(this);

        // 关闭绘制的对话框
        if (mLoadingDialog != null) {
            // Cancel, then clear the field, so show or dismiss calls that arrive after destroy hit
            // the null checks instead of a dead window.
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }


    }

    @Override
    public float getSizeInDp() {
        // AutoSize reads these two values: because isBaseOnWidth returns false, the screen height
        // is treated as 640 dp and sizes scale from that.
        return 640;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
