/*
 * Drops a menu of seven order actions just below an anchor image. Each button tap is forwarded to
 * the matching PopupWindowInterface method, and then the menu closes. ItemPopupWindow must run
 * before onViewClicked, isShow, dismiss or dismissMultiSettle. It creates popupWindow and binds
 * the button fields with ButterKnife once the window is shown. Each call builds and binds a new
 * window.
 */
package com.meldedex.ui.carte.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.util.Dp_PxUtils;
import com.meldedex.util.GetAndroidHeightutils;

public class OrderDishesItemPopupWindow {
    Context context;
    ImageView setMenuImageView;
    Activity mActivity;
    private PopupWindow popupWindow;
    @BindView(R.id.deleteOrChangeButton)
    Button deleteOrChangeButton;
    @BindView(R.id.addOrMergeButton)
    Button addOrMergeButton;
    @BindView(R.id.prePrintButton)
    Button prePrintButton;
    @BindView(R.id.settleButton)
    Button settleButton;
    @BindView(R.id.cutTableButton)
    Button cutTableButton;
    @BindView(R.id.checkOutButton)
    Button checkOutButton;
    @BindView(R.id.multiSettleButton)
    Button multiSettleButton;

    /**
     * Receives the seven menu actions. Each one is called before the popup is dismissed.
     */
    private final PopupWindowInterface inter;

    public OrderDishesItemPopupWindow(Context context, ImageView setMenuImageView, Activity mActivity, PopupWindowInterface inter) {
        this.context = context;
        this.setMenuImageView = setMenuImageView;
        this.mActivity = mActivity;
        this.inter = inter;
    }

    public void ItemPopupWindow() {
        new GetAndroidHeightutils(context, mActivity).getStatusBarHeight();

        View contentView = LayoutInflater.from(context).inflate(R.layout.orderdishes_menu_popupwindow, null);

        // 创建弹出窗口
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        //设置获取焦点
        popupWindow.setFocusable(true);
        //  设置一个触摸监听
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false passes every touch on to the popup's normal handling.
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置一个透明的背景
        Drawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // Alpha 70 out of 255, about 27%, is applied to the background drawable.
        popupWindow.getBackground().setAlpha(70);
        // 设置弹出窗体显示时的动画
        popupWindow.setAnimationStyle(R.style.shopCartMenuItem_popwindow_anim_style);

        // 显示弹窗的位置
        int[] location = new int[2];
        setMenuImageView.getLocationOnScreen(location);

        // Anchored under the image, 2dp lower, converted to pixels for the current density.
        popupWindow.showAsDropDown(setMenuImageView, 0, Dp_PxUtils.dip2px(context, 2));
        // Binds the @BindView fields and the @OnClick handler to this content view. Without it the
        // buttons would be null and their taps unhandled.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.deleteOrChangeButton, R.id.addOrMergeButton, R.id.prePrintButton, R.id.settleButton, R.id.cutTableButton, R.id.checkOutButton, R.id.multiSettleButton})
    public void onViewClicked(View view) {
        // The mapping is not name for name: cutTableButton calls curTable and checkOutButton calls
        // search.
        switch (view.getId()) {
            case R.id.deleteOrChangeButton:
                inter.deleteOrChange();
                popupWindow.dismiss();
                break;
            case R.id.addOrMergeButton:
                inter.addOrMerge();
                popupWindow.dismiss();
                break;
            case R.id.prePrintButton:
                inter.prePrint();
                popupWindow.dismiss();
                break;
            case R.id.settleButton:
                inter.settle();
                popupWindow.dismiss();
                break;
            case R.id.cutTableButton:
                inter.curTable();
                popupWindow.dismiss();
                break;
            case R.id.checkOutButton:
                inter.search();
                popupWindow.dismiss();
                break;
            case R.id.multiSettleButton:
                inter.multiSettle();
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Needs ItemPopupWindow to have created popupWindow first.
     */
    public boolean isShow() {
        if (popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Affects only the currently bound layout; a later ItemPopupWindow call inflates and binds a
     * new one.
     */
    public void dismissMultiSettle() {
        multiSettleButton.setVisibility(View.GONE);
    }

    public interface PopupWindowInterface {
        void deleteOrChange();

        void addOrMerge();

        void prePrint();

        void settle();

        void curTable();

        void search();

        void multiSettle();
    }
}
