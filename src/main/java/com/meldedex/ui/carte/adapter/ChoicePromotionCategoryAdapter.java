/*
 * Lists goods categories as a single-choice list. Clicking a category passes the goods that may be
 * picked from it to resultInterface.success. All goods and all ProductPresentMasterBean records
 * are loaded from the database once, in the constructor. Each click filters those in-memory lists,
 * so database changes made after construction are not seen. Category selection is the isSelect
 * flag on each CategoryBean, and a click clears it on every category before setting the clicked
 * one.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.db.DbManager;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoicePromotionCategoryAdapter extends RecyclerView.Adapter<ChoicePromotionCategoryAdapter.ViewHolder> {

    private final String parentstoreid;
    private final ResultInterface resultInterface;
    private Context context;
    private List<CategoryBean> data;
    private List<GoodsBean> detailData;
    private List<ProductPresentMasterBean> productPresentMasterBeans;

    public ChoicePromotionCategoryAdapter(List<CategoryBean> data, Context context,ResultInterface resultInterface) {
        this.context = context;
        this.data = data;
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        // Loaded once and reused by every click, so filtering never queries the database again.
        detailData = GoodsDaoHelper.queryAll();
        productPresentMasterBeans = DbManager.getDaoSession().getProductPresentMasterBeanDao().loadAll();
        // Resets isSelect on every loaded goods object, so this adapter starts with no goods
        // marked as selected.
        clearDetailSelect();
        this.resultInterface = resultInterface;
    }

    private void clearDetailSelect() {
        for (GoodsBean detail : detailData) {
            detail.isSelect = false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_promotion_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CategoryBean bean = data.get(position);
        // Only the text colour shows the selection: title_back for the chosen category and
        // dish_practice_item for the rest.
        if (!data.get(position).isSelect) {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
        } else {
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
        }
        holder.nameTextView.setText(bean.getName() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
                data.get(position).isSelect = true;
                // goods of the chosen category, leaving out those already listed as promotion products
                List<GoodsBean> dataBeans = new ArrayList<>();
                for (GoodsBean infoBean : detailData) {
                    // A goods item is kept only if it belongs to the clicked category and has
                    // suitflag 0. For example, clicking category 5 keeps a goods item with typeid
                    // 5 and suitflag 0 unless some present record has productid equal to its id.
                    if (infoBean != null && infoBean.getTypeid() == bean.getId() && infoBean.suitflag == 0) {
                        boolean add = true;
                        // Linear scan of every present record for each matching goods item, so one
                        // click costs goods times records comparisons.
                        for (ProductPresentMasterBean productPresentMasterBean : productPresentMasterBeans) {
                            if (productPresentMasterBean.productid == infoBean.id) {
                                add = false;
                                break;
                            }
                        }
                        if (add) {
                            dataBeans.add(infoBean);
                        }
                    }
                }
                // Called before the redraw and may receive an empty list when nothing in the
                // category qualifies.
                resultInterface.success(dataBeans);
                notifyDataSetChanged();
            }
        });
    }

    private void clearSelect() {
        for (CategoryBean bean : data) {
            bean.isSelect = false;
        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null; unlike the dish adapter there is no null check here.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
        }
    }
}
