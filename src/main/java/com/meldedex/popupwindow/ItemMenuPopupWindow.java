/*
 * Shows a settings menu in a PopupWindow placed near a menu icon and routes its five buttons to
 * area printing, data exchange, settings, shift handover and logout. ItemPopupWindow must run
 * before any click arrives: it creates the popup, reads the mode preference into appModel and
 * binds the click handler with ButterKnife, all of which onViewClicked relies on. Settings and
 * handover are gated on cashier roles, area printing on the mode, and logout goes through a
 * confirmation dialog.
 */
package com.meldedex.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.interf.IDialogListener;
import com.meldedex.ui.areaprint.activity.AreaPrintActivity;
import com.meldedex.ui.handover.activity.HandWorkActivity;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.ui.main.dialog.ExchangeDataDialog;
import com.meldedex.ui.set.activity.SettingActivity;
import com.meldedex.util.CashierCheckUtils;
import com.meldedex.util.Dp_PxUtils;
import com.meldedex.util.GetAndroidHeightutils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.ToastUtils;

public class ItemMenuPopupWindow {
    private String appModel;
    BaseActivity mActivity;
    Context context;
    ImageView setMenuImageView;
    private PopupWindow popupWindow;

    /**
     * Only stores the references; nothing is shown until ItemPopupWindow is called.
     */
    public ItemMenuPopupWindow(Context context, ImageView setMenuImageView, BaseActivity mActivity) {
        this.context = context;
        this.setMenuImageView = setMenuImageView;
        this.mActivity = mActivity;
    }

    /**
     * Builds a fresh popup on every call, so popupWindow and appModel are replaced each time the
     * menu opens.
     */
    public void ItemPopupWindow() {

        GetAndroidHeightutils getAndroidHeightutils = new GetAndroidHeightutils(context, mActivity);
        int statusBarHeight = getAndroidHeightutils.getStatusBarHeight();
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.setting_menu_popupwindow, null);
        // A missing preference counts as "1", the mode in which area printing is refused.
        appModel = SharedPreferencesUtils.getString("mode_choice", "1");

        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupWindowView);

        // Being focusable and having a background drawable is what lets a touch outside the popup
        // dismiss it.
        popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // Alpha is on a 0 to 255 scale, so 70 is roughly 27 percent opaque.
        popupWindow.getBackground().setAlpha(70);    //设置背景透明度
        popupWindow.setAnimationStyle(R.style.shopCartMenuItem_popwindow_anim_style);   //设置动画效果

        //获取imageview 位置
        int[] locations = new int[2];
        setMenuImageView.getLocationOnScreen(locations);
        //以下是设置偏移
        popupWindow.showAtLocation(setMenuImageView, Gravity.NO_GRAVITY, (int) setMenuImageView.getX() - popupWindow.getWidth() - Dp_PxUtils.dip2px(context, 30.0f), statusBarHeight + Dp_PxUtils.dip2px(context, 50.0f) + Dp_PxUtils.dip2px(context, 2.0f));
        // Binding after inflation attaches onViewClicked to the five buttons in popupWindowView;
        // before this the buttons do nothing.
        ButterKnife.bind(this, popupWindowView);
    }


    @OnClick({R.id.exitApplicationButton, R.id.areaPrintButton, R.id.settingButton, R.id.dataExchangeButton, R.id.checkOutButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.areaPrintButton:
                // In mode "1" only a toast is shown and the popup stays open.
                if (appModel.equals("1")) {
                    ToastUtils.showMessage("快餐模式不支持区域厨打！");
                    return;
                }
                mActivity.startActivity(mActivity, AreaPrintActivity.class, null);
                popupWindow.dismiss();
                break;
            case R.id.dataExchangeButton:
                // The dialog's listener ignores every event, so nothing here reacts to what
                // happens in the dialog.
                new ExchangeDataDialog(mActivity, new IDialogListener() {
                    @Override
                    public void onSelect(Context context, IDialogEvent event, Object... datas) {

                    }
                }).show();
                popupWindow.dismiss();
                break;
            case R.id.exitApplicationButton:
                // The popup stays open until the user confirms the logout.
                cancelLoginAgain();
                break;
            case R.id.settingButton:
                // Without the role only a toast is shown and the popup remains open.
                if (CashierCheckUtils.hasCashierRole(CashierRoleEnum.参数设置)) {
                    mActivity.startActivity(mActivity, SettingActivity.class, null);
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(mActivity, "您没有参数设置的权限...");
                }
                break;
            case R.id.checkOutButton:
                if (CashierCheckUtils.hasCashierRole(CashierRoleEnum.交班管理)) {
                    mActivity.startActivity(mActivity, HandWorkActivity.class, null);
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(mActivity, "您没有交班的权限...");
                }
                break;
        }
    }


    /**
     * Asks for confirmation with the stored PHONENUMBER value in the message, empty when unset; on
     * confirm it closes the popup, opens LoginActivity and finishes this activity along with those
     * below it in its task, so the login screen is what remains.
     */
    private void cancelLoginAgain() {
        BoiteSureDialog customDialog = new BoiteSureDialog(mActivity, "是否注销" + SharedPreferencesUtils.getString("PHONENUMBER", "") + "账号？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
            @Override
            public void EventsSuccess() {
                popupWindow.dismiss();
                mActivity.startActivity(mActivity, LoginActivity.class, null);
                mActivity.finishAffinity();
                mActivity.finish();
            }
        });
        customDialog.show();
    }

}
