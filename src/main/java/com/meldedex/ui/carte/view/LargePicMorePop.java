/*
 * Builds a bottom sheet of five text options, and each tap reports a code from 0 to 4 through
 * OnUpdateFinishClickListener. The class extends PopupWindow, but it shows an inner PopupWindow
 * built in the constructor. The constructor itself shows that window at the bottom and dims the
 * activity to alpha 0.5; the dismiss listener restores alpha 1. The option taps only report their
 * code and do not dismiss the window. Taps made before a listener is set are ignored.
 */
package com.meldedex.ui.carte.view;

import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;

/**
 * 大图中的更多按钮的popupwindow, 拍照、相册、清除
 *
 */

public class LargePicMorePop extends PopupWindow {
    private BaseActivity activity;
    /**
     * The window actually displayed. The shown code never displays this object itself.
     */
    private PopupWindow popupWindow;
    private OnUpdateFinishClickListener mOnUpdateFinishClickListener;


    public LargePicMorePop(BaseActivity activity) {
        this(activity, null);
    }

    public LargePicMorePop(final BaseActivity activity, AttributeSet attrs) {
        this(activity, attrs, -1);
    }

    public LargePicMorePop(final BaseActivity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.activity = activity;
        View popupWindow_view = LayoutInflater.from(activity).inflate(R.layout.pop_large_pic_more, null);
        TextView tv_photo = popupWindow_view.findViewById(R.id.tv_photo);
        TextView tv_select_phone = popupWindow_view.findViewById(R.id.tv_select_phone);
        TextView tv_yun_pic = popupWindow_view.findViewById(R.id.tv_yun_pic);
        TextView tv_clear = popupWindow_view.findViewById(R.id.tv_clear);
        TextView tv_cancel = popupWindow_view.findViewById(R.id.tv_cancel);
        // The codes follow the interface's list: 0 photo, 1 album, 2 cloud library, 3 clear, 4
        // cancel.
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateFinishClickListener != null) {
                    mOnUpdateFinishClickListener.updateFinish(0);
                }
            }
        });

        tv_select_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateFinishClickListener != null) {
                    mOnUpdateFinishClickListener.updateFinish(1);
                }
            }
        });
        tv_yun_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateFinishClickListener != null) {
                    mOnUpdateFinishClickListener.updateFinish(2);
                }
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateFinishClickListener != null) {
                    mOnUpdateFinishClickListener.updateFinish(3);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateFinishClickListener != null) {
                    mOnUpdateFinishClickListener.updateFinish(4);
                }
            }
        });


        // Full screen width, with height sized to the inflated content.
        popupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // sheet dismiss it.
        ColorDrawable dw = new ColorDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        // Restores full opacity on every dismissal, whether by an outside tap, back, or a dismiss
        // call.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // A freshly built window is not showing, so the first branch runs: the sheet appears and
        // the activity dims as soon as the object is constructed.
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);           //设置背景不透明度
            } else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 设置背景不透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. 0.5f makes it half transparent and 1f
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * show at the given view
     */
    public void show(View v) {

        // Shows the sheet at the bottom of the window that v belongs to and dims the activity
        // again.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);           //设置背景不透明度
    }


    /**
     * Replaces any earlier listener; passing null turns the option callbacks off.
     */
    public void setOnUpdateFinishClickListener(final OnUpdateFinishClickListener listener) {
        mOnUpdateFinishClickListener = listener;
    }

    /**
     * 更新完成回调
     */
    public interface OnUpdateFinishClickListener {
        /**
         * 0:拍照 1：相册 2：云图库 3：清除 4：取消
         */
        void updateFinish(int result);
    }

}
