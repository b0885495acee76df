/*
 * Lets the user fill a set meal and returns the chosen dishes through suitPackageReturninterface.
 * The dialog shows the package name and a list of package groups with their dishes. The user can
 * change the quantity of the most recently selected dish within that group's limit. onCreate sets
 * the content view, binds the views, sizes the window to 90% of the screen, then runs initParams,
 * initView and initEvents, so the layout manager is set before the adapter. The data list is
 * shared with SelectPackageAdapter, so quantity changes made here appear in the list after
 * notifyDataSetChanged.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.ui.carte.adapter.SelectPackageAdapter;
import com.meldedex.util.ToastUtils;

import java.util.ArrayList;

/**
 * 套餐选择弹窗
 */
public class SelectPackageDialog extends BaseDialog implements IUi {

    @BindView(R.id.suitNameTextView)
    TextView suitNameTextView;

    @BindView(R.id.suitBackImageView)
    LinearLayout suitBackImageView;

    @BindView(R.id.suitRecyclerView)
    RecyclerView suitRecyclerView;

    @BindView(R.id.numberButton)
    Button numberButton;

    @BindView(R.id.sureButton)
    Button sureButton;

    private SelectPackageAdapter adapter;

    String packageName;
    String packagePrice;

    /**
     * Package groups; each holds its dish details and a maxselect limit that changeSuitNumber
     * reads.
     */
    ArrayList<PackageBean> data;

    Context context;

    /**
     * Must be non-null, since both of its callbacks are invoked directly from onViewClicked.
     */
    suitPackageReturninterface inter;

    public SelectPackageDialog(Context context, String packageName, String packagePrice, ArrayList<PackageBean> data,suitPackageReturninterface inter) {
        super(context);
        setCancelable(false);

        this.context = context;
        this.packageName = packageName;
        this.packagePrice = packagePrice;
        this.data = data;
        this.inter = inter;
    }

    /**
     * Width and height are 90% of the default display size, cast to int: a 1280 by 800 screen
     * gives a 1152 by 720 dialog.
     */
    private void initSetView(){
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point=new Point();
        display.getSize(point);
        params.width = (int) (point.x*0.9);
        params.height = (int) (point.y*0.9);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_package);
        ButterKnife.bind(this);
        this.initSetView();
        this.initParams();
        this.initView();
        this.initEvents();
    }

    @Override
    public void initParams() {
        suitRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        suitRecyclerView.setItemAnimator(new DefaultItemAnimator());
        suitNameTextView.setText(packageName);
    }

    @Override
    public void initView() {
        adapter = new SelectPackageAdapter(data,context);
        suitRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.suitBackImageView, R.id.numberButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.suitBackImageView:
                // The back view closes the dialog first and then reports cancel.
                dismiss();
                inter.cancel();
                break;
            case R.id.numberButton:
                changeSuitNumber();
                break;
            case R.id.sureButton:
                // When the adapter reports that its checks failed, the dialog stays open and
                // nothing is returned.
                if(!adapter.isCheckParam()){
                    return;
                }
                inter.returnData(adapter.getSelectData());;
                dismiss();
                break;
        }
    }

    /**
     * The search loop has no break, so if several dishes report isLastSelect, the last one found
     * in package-then-detail order is used. allowNum is the group's maxselect minus the quantities
     * already selected in that group. The dish's own quantity is added back when it is selected,
     * so that amount can be reassigned. For example, maxselect 5 with selected quantities 2 (this
     * dish) and 1 gives 5 - 3 + 2 = 4.
     */
    private void changeSuitNumber(){
        PackageBean selectPackageBean = null;
        PackageDishDetailBean detailBean = null;
        for(PackageBean packageBean : data){
            for(PackageDishDetailBean dishDetailBean : packageBean.getDetailList()){
                if(dishDetailBean.isLastSelect()){
                    selectPackageBean = packageBean;
                    detailBean = dishDetailBean;

                }
            }
        }

        if(selectPackageBean == null){
            ToastUtils.showMessage(context.getString(R.string.no_select_suitpackage_dish));
            return ;
        }

        // running total is truncated to an int after each added quantity
        int selectChooseNum = 0;

        for(PackageDishDetailBean dishDetailBean :selectPackageBean.getDetailList()){
            if(dishDetailBean.isSelect){
                selectChooseNum+=dishDetailBean.getQty();
            }
        }
        int max = selectPackageBean.maxselect;
        int allowNum = max - selectChooseNum;
        if(detailBean.isSelect){
            allowNum += detailBean.getQty();
        }
        final PackageDishDetailBean finalDetailBean = detailBean;
        new ChangePriceNumDialog(context, 3, detailBean.name, allowNum, new IDialogListener() {
            @Override
            public void onSelect(Context context, IDialogEvent event, Object... obj) {
                if(event == IDialogEvent.SURE){
                    // The confirmed number arrives as the first extra argument and is unboxed to
                    // double before it replaces the dish quantity.
                    double number = (double) obj[0];
                    finalDetailBean.setQty(number);
                    adapter.notifyDataSetChanged();
                }
            }
        }).show();
    }

    private void selectSuitPackage(){

    }

    /**
     * returnData receives the adapter's selected details once the sure check passes; cancel is
     * called after the back view closes the dialog.
     */
    public interface suitPackageReturninterface {
        void returnData(ArrayList<PackageDishDetailBean> arrayList);
        void cancel();
    }
}
