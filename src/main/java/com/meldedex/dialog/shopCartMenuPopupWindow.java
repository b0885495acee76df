/*
 * Builds and shows a small pop-up menu with three buttons on the shopping-cart screen, and each
 * button calls a callback and then closes the menu. The constructor stores the screen, anchor
 * view, table and order data and reads store ids and the app mode from shared preferences.
 * initPopWindow then inflates the layout, wires the buttons to the ClickItem callback and shows
 * the window. setClickListener can replace the callback, and the listeners read the field on every
 * tap, so the new callback takes effect at the next tap.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.meldedex.R;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.ui.carte.ShopCartActivity;
import com.meldedex.util.Dp_PxUtils;
import com.meldedex.util.GetAndroidHeightutils;
import com.meldedex.util.GetScreenSizeUtil;
import com.meldedex.util.SharedPreferencesUtils;

import java.util.List;

public class shopCartMenuPopupWindow {
    private Context context;
    private ShopCartActivity mActivity;

    /**
     * Public so callers can dismiss or check the menu; it is null until initPopWindow has run.
     */
    public PopupWindow popupWindow;
    private ClickItem inter;
    private String storeid;
    private String parentstoreid;


    private boolean isMultiTableOrderDish = false;//是否合台点菜 默认没有合并的
    private boolean isHangFlag = false;
    private boolean isGetFlag = false;
    private TableInfoBean tableInfoBean;

    private SaleMasterBean selectTableBean;//开台的信息表
    private List<BillOrder> billOrders;
    private ImageView searchDishImageView;
    private String appModle;


    public shopCartMenuPopupWindow(Context context, ImageView searchDishImageView, TableInfoBean tableInfoBean, List<BillOrder> billOrders, ClickItem inter) {
        this.context = context;
        this.searchDishImageView = searchDishImageView;
        // The context must be a ShopCartActivity, otherwise this cast throws ClassCastException.
        this.mActivity = (ShopCartActivity) context;
        this.tableInfoBean = tableInfoBean;
        this.billOrders = billOrders;
        this.inter = inter;
        storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        appModle = (String) SharedPreferencesUtils.get("mode_choice", "1");
        if (!appModle.equals("1")) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                }
            });
            thread.start();
        }

    }

    public void initPopWindow() {
        int statusBarHeight=new GetAndroidHeightutils(context,mActivity).getStatusBarHeight();
        View view = LayoutInflater.from(context).inflate(R.layout.shopcart_menu_popupwindow, null);
        popupWindow = new PopupWindow(view,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        Button handButton = view.findViewById(R.id.orderHandButton);
        Button getDishButton = view.findViewById(R.id.orderGetDishButton);
        Button memoButton =view.findViewById(R.id.orderMemoButton);
        handButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the menu is still showing while it runs.
                inter.handBtn();
                popupWindow.dismiss();
            }
        });

        getDishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.getDishBtn();
                popupWindow.dismiss();
            }
        });
        memoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.tableMemo();
                popupWindow.dismiss();
            }
        });

        /*******************************************点击消失*********************************************************/


        popupWindow.setFocusable(true);
        // Returning false passes every touch on to the window's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A background drawable lets the focusable window react to outside touches; its color
        // comes from the transparent resource, and its alpha is then set to 70 out of 255.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getBackground().setAlpha(70);
        // 设置popWindow进出动画
        popupWindow.setAnimationStyle(R.style.shopCartMenuItem_popwindow_anim_style);

        // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        int[] location = new int[2];
        searchDishImageView.getLocationOnScreen(location);
        // x is the full screen width, which pushes the menu to the right edge; y is the status bar
        // height plus dip2px of 50 and dip2px of 2, so the menu sits that far below the top of the
        // screen; the anchor view only supplies the window to attach to.
        popupWindow.showAtLocation(searchDishImageView, Gravity.NO_GRAVITY, GetScreenSizeUtil.getScreenWidth(mActivity),Dp_PxUtils.dip2px(context,50.0F)+statusBarHeight+ Dp_PxUtils.dip2px(context, 2.0F));

    }

    public void setClickListener(ClickItem inter) {
        this.inter = inter;
    }


    /**
     * Implemented by the menu's owner, with one method for each button, each called just before
     * the menu closes.
     */
    public interface ClickItem {
        void handBtn();

        void getDishBtn();

        void tableMemo();
    }

}
