/*
 * Shows the dishes a promotion lets the user choose from and reports the pick through
 * ResultInterface.success. onCreate runs initView, initData and initEvent in that order. The title
 * comes from the promotion's master product. Then bean.type picks one of two layouts: a 4-column
 * grid of the given detail list when the type is 1, or otherwise a grid of every ordinary dish
 * with a horizontal category bar that swaps the grid's contents. On confirm, the selected items
 * are passed on only if there are any, and the dialog closes whether or not a callback fired.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.interf.ResultInterface;
import com.meldedex.ui.carte.adapter.ChoicePromotionCategoryAdapter;
import com.meldedex.ui.carte.adapter.ShowPromotionDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择促销的dialog
 */
public class ChoicePromotionDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private final ProductPresentMasterBean bean;
    /**
     * Filled from GoodsDaoHelper.queryAll() in the constructor. The title lookup and the
     * ordinary-dish list both search this list.
     */
    private final List<GoodsBean> data;
    private final String parentstoreid;
    private List<ProductPromotionDetailBean> productPromotionDetailList;
    private final ResultInterface inter;

    private RecyclerView choicePromotionRecyclerview;
    private RecyclerView showDetailRecyclerView;
    private TextView titleTextView;
    private Button btn_sure;
    private Button btn_close;
    private ShowPromotionDetailAdapter showPromotionDetailAdapter;

    public ChoicePromotionDialog(Context context, List<GoodsBean> data, ProductPresentMasterBean bean, String parentstoreid, List<ProductPromotionDetailBean> productPromotionDetailList, ResultInterface inter) {
        super(context);
        this.context = context;
        this.bean = bean;
        // Every goods row is loaded here; the constructor's data parameter is not stored.
        this.data = GoodsDaoHelper.queryAll();
        this.parentstoreid = parentstoreid;
        this.productPromotionDetailList = productPromotionDetailList;
        this.inter = inter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_promotion);
        // Order matters: initData needs the recycler views found by initView, and initEvent needs
        // the buttons.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        choicePromotionRecyclerview = findViewById(R.id.choicePromotionRecyclerview);
        showDetailRecyclerView = findViewById(R.id.showDetailRecyclerView);
        titleTextView = findViewById(R.id.titleTextView);
        btn_sure = findViewById(R.id.btn_sure);
        btn_close = findViewById(R.id.btn_close);
        // The title looks up the master product with a linear scan. The (int) cast drops any
        // fraction, so a limitqty of 3.0 shows as "（任选3）".
        GoodsBean goodsBeanMaster = getDishInfo(this.bean.getProductid());
        if (goodsBeanMaster != null) {
            titleTextView.setText("促销菜品" + "-" + goodsBeanMaster.getName() + "（任选" + (int) this.bean.limitqty + "）");
        } else {
            titleTextView.setText("促销菜品");
        }
    }

    private void initEvent() {
        btn_sure.setOnClickListener(this);
        btn_close.setOnClickListener(this);
    }

    private void initData() {

        // With an empty detail list no adapter is created, so both lists stay blank and
        // showPromotionDetailAdapter stays null; onClick allows for that.
        if (this.bean == null || this.productPromotionDetailList.size() == 0) {
            return;
        }

        // Type 1 shows the fixed detail list and hides the category bar. Selection is read back
        // from each detail's isSelect flag.
        if (this.bean.type == 1) {
            showPromotionDetailAdapter = new ShowPromotionDetailAdapter(context, productPromotionDetailList, parentstoreid, bean);
            choicePromotionRecyclerview.setVisibility(View.GONE);
            showDetailRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            showDetailRecyclerView.setAdapter(showPromotionDetailAdapter);
        } else {
            // For other types the grid starts with every ordinary dish. The category adapter's
            // callback then replaces the grid with the ArrayList it passes as objects[0].
            showPromotionDetailAdapter = new ShowPromotionDetailAdapter(context, getAllGoodsExceptSuitAndPromotion(), this.bean);
            showDetailRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            showDetailRecyclerView.setAdapter(showPromotionDetailAdapter);
            //获取能够促销的菜品分类

            List<CategoryBean> categoryBeans = getCategory(productPromotionDetailList);

            ChoicePromotionCategoryAdapter promotionCategoryAdapter = new ChoicePromotionCategoryAdapter(categoryBeans, context, new ResultInterface() {
                @Override
                public void success(Object... objects) {
                    showPromotionDetailAdapter.setData((ArrayList<GoodsBean>) objects[0]);
                }

                @Override
                public void fail(String errorMsg) {

                }
            });
            choicePromotionRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            choicePromotionRecyclerview.setAdapter(promotionCategoryAdapter);
        }
    }

    /**
     * One lookup per detail, keyed by product id as a string plus parentstoreid. Misses are
     * skipped and duplicates are kept, so two details in the same category give two entries.
     */
    private List<CategoryBean> getCategory(List<ProductPromotionDetailBean> productPromotionDetailList) {
        List<CategoryBean> list = new ArrayList<>();
        for (ProductPromotionDetailBean promotionDetailBean:productPromotionDetailList
             ) {
            CategoryBean category = CategoryBeanHelper.getCategory(promotionDetailBean.getProductid() + "", parentstoreid);
            if (category != null) {
                list.add(category);
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_sure:
                if (this.bean.type == 1) {
                    List<ProductPromotionDetailBean> selectBeans = getSelectBean(productPromotionDetailList);
                    if (selectBeans.size() != 0) {
                        inter.success(selectBeans);
                    }
                } else {
                    // The null check covers the empty-list case, where initData returned before
                    // creating the adapter.
                    List<GoodsBean> tempGoodsData = showPromotionDetailAdapter == null ? new ArrayList<GoodsBean>() : showPromotionDetailAdapter.getTempGoodsData();
                    if (tempGoodsData.size() != 0) {
                        inter.success(tempGoodsData);
                    }
                }
                // Reached after either branch, so confirming with nothing selected closes the
                // dialog without calling inter.
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    /**
     * Keeps the details whose isSelect is true, in list order; an empty result means nothing is
     * reported.
     */
    private List<ProductPromotionDetailBean> getSelectBean(List<ProductPromotionDetailBean> productPromotionDetailList) {
        List<ProductPromotionDetailBean> selectBeans = new ArrayList<>();
        for (ProductPromotionDetailBean promotionDetailBean : productPromotionDetailList) {
            if (promotionDetailBean.isSelect) {
                selectBeans.add(promotionDetailBean);
            }
        }
        return selectBeans;
    }

    /**
     * Returns the first goods row whose Long id equals productId, or null when none matches.
     */
    private GoodsBean getDishInfo(int productId) {
        for (GoodsBean goodBean : data) {
            if (goodBean.id.longValue() == productId) {
                return goodBean;
            }
        }
        return null;
    }

    //获取所有普通的菜品
    public ArrayList<GoodsBean> getAllGoodsExceptSuitAndPromotion() {
        // Keeps rows with appupdateflag not 2, status "1", stopflag 0 and suitflag 0. Using
        // "1".equals means a null status is simply excluded.
        ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
        for (GoodsBean goodsBean : this.data) {
            if (goodsBean.appupdateflag != 2 && "1".equals(goodsBean.status) && goodsBean.stopflag == 0 && goodsBean.suitflag == 0) {
                goodsBeans.add(goodsBean);
            }
        }
        return goodsBeans;
    }
}
