/*
 * Swaps the dish chosen for one slot of a set meal. initParams loads every detail row of the
 * order's suit and names each row from the goods lookup. initEvents must run after it, because it
 * hands those rows to a three-column grid. A tap only stores the pending choice. Pressing sure
 * removes practices tied to the old product from the bill order, copies the chosen row into order
 * and reports SURE with order; pressing cancel reports CANCEL and changes nothing.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.PackageDishDetailHelper;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.ui.carte.adapter.ChangeDishAdapter;
import com.meldedex.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:套餐切换产品
 */
public class ChangeDishDialog extends BaseDialog implements IUi {
    private Context context;
    //套餐明细
    private List<PackageDishDetailBean> packageDetails;
    //套餐
    private PackageDishDetailBean order;
    //购物车
    private BillOrder billorder;
    private ChangeDishAdapter changeDishAdapter;
    //套餐切换接口
    private IDialogListener listener;
    //待确认的切换菜品
    private PackageDishDetailBean selected;

    @BindView(R.id.suitChangeDishRecyclerView)
    RecyclerView suitChangeDishRecyclerView;

    public ChangeDishDialog(Context context,PackageDishDetailBean order,BillOrder billorder,IDialogListener listener) {
        super(context);
        // Back and outside taps cannot close the dialog, so in this class it closes only through
        // the two buttons, and both of them notify the listener.
        setCancelable(false);
        this.context=context;
        this.order=order;
        this.billorder=billorder;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suit_change_dish_dialog);
        ButterKnife.bind(this);

        // initParams must come before initEvents, since the adapter is built from packageDetails.
        initParams();
        initView();
        initEvents();
    }

    @Override
    public void initParams() {
        String parentStoreId=(String) SharedPreferencesUtils.get("PARENTSTOREID","");
        packageDetails=PackageDishDetailHelper.getPackageDishId(order.suitid+"");

        // Every detail row gets its name replaced: the goods name under the parent store when the
        // lookup finds one, otherwise an empty string.
        for (int i = 0; i < packageDetails.size(); i++) {
            String name="";
            if(GoodsDaoHelper.getSuitGoodsName(parentStoreId , packageDetails.get(i).productid+"")!=null){
                name=GoodsDaoHelper.getSuitGoodsName(parentStoreId , packageDetails.get(i).productid+"").getName();
            }
            packageDetails.get(i).name=name;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvents() {
        // Options are laid out three per row.
        suitChangeDishRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        changeDishAdapter=new ChangeDishAdapter(context, packageDetails, new OnClickInterface() {

            @Override
            public void onClick(Object... obj) {
                PackageDishDetailBean model = (PackageDishDetailBean) obj[0];

                // A null tap payload keeps whatever was chosen earlier.
                if(model!=null){
                    selected=model;
                }
            }
        });
        suitChangeDishRecyclerView.setAdapter(changeDishAdapter);
    }

    @OnClick({R.id.cancelButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                cancelButton();
                break;
            case R.id.sureButton:
                sureButton();
                break;
            default:
                break;
        }
    }

    private void sureButton() {
        PackageDishDetailBean model = selected;
        if(model!=null){
            //清除该套餐所有关联的菜品
            ArrayList<SalePracticeBean> list = billorder.getSalePracList();
            // The practices are removed before order.productid is overwritten below,
            // because the match uses the old product id. The tapped item changes order and
            // billorder only when sure is pressed.
            if(list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++){
                    if(list.get(i).getProductid() == order.productid){
                        list.remove(i);
                        // Stepping back after a removal re-checks the element that shifted into
                        // slot i; for example, with [A, A, B] where A matches, both A entries are
                        // removed, whereas without this the second A would be skipped.
                        i--;
                    }
                }
            }

            //切换选中菜品
            order.suitid=model.getSuitid();
            order.productid=model.getProductid();
            order.specid=model.getSpecid();
            order.qty=model.getQty();
            order.name=model.getName();
            order.priceadd=model.getPriceadd();
        }
        // SURE is also sent when nothing was tapped, and in that case order is passed back
        // unchanged and no practices are removed.
        if (listener != null) {
            listener.onSelect(getContext(), IDialogEvent.SURE,order);
        }
        dismiss();
    }

    /**
     * Cancel leaves order and billorder untouched.
     */
    private void cancelButton() {
        if (listener != null) {
            listener.onSelect(context, IDialogEvent.CANCEL);
        }
        dismiss();
    }
}
