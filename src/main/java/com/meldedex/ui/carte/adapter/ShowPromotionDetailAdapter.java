/*
 * Lists the products a promotion lets the customer choose, in one of two modes set by the
 * constructor. Mode 0 shows promotion detail beans, looks up each product name and spec name
 * locally, and stores the choice in each bean's isSelect flag. Mode 1 shows goods beans and keeps
 * the choices in a separate list that callers read through getTempGoodsData. In both modes a tap
 * toggles the choice and the limitqty of the promotion bean caps how many can be chosen.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.SpecInfoBeanHelper;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowPromotionDetailAdapter extends RecyclerView.Adapter<ShowPromotionDetailAdapter.ViewHolder> {
    private Context context;
    private List<ProductPromotionDetailBean> data;
    private List<GoodsBean> goodsData;

    private String parentstoreid;
    /**
     * 0 uses data and isSelect flags; 1 uses goodsData and tempGoodsData.
     */
    private int typeid;
    private final ProductPresentMasterBean bean;
    /**
     * Chosen goods in mode 1, compared by id; it survives setData calls.
     */
    private List<GoodsBean> tempGoodsData = new ArrayList<>();

    /**
     * Goods mode; the parent store id comes from shared preferences instead of the caller.
     */
    public ShowPromotionDetailAdapter(Context context,ArrayList<GoodsBean> data1, ProductPresentMasterBean bean) {
        this.context = context;
        goodsData = data1;
        typeid = 1;
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        this.bean = bean;
    }

    public ShowPromotionDetailAdapter(Context context, List<ProductPromotionDetailBean> data, String parentstoreid, ProductPresentMasterBean bean) {
        this.context = context;
        this.data = data;
        typeid = 0;
        this.parentstoreid = parentstoreid;
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_promotion_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (typeid == 0) {
            final ProductPromotionDetailBean detailBean = data.get(position);
            LogUtils.i(detailBean.toString());
            // The product id is looked up as a string; when no product is found the name view
            // keeps its old text.
            GoodsBean goodsBean = GoodsDaoHelper.getDishInfo(detailBean.getProductid() + "");
            if (goodsBean != null) {
                // An empty spec name shows the bare product name without brackets.
                String specName = SpecInfoBeanHelper.getSpecInfoName(parentstoreid, detailBean.getSpecid() + "");
                if (!TextUtils.isEmpty(specName)) {
                    holder.nameTextView.setText(goodsBean.getName() + "(" + specName + ")");
                } else {
                    holder.nameTextView.setText(goodsBean.getName());
                }
            }

            if (detailBean.isSelect) {
                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            } else {
                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailBean.isSelect) {
                        holder.nameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
                        detailBean.isSelect = false;
                    } else {
                        // getChoisenCount returns the selected count plus one, so with limitqty 2
                        // and one selected it returns 2 and the tap is allowed; with two selected
                        // it returns 3 and the tap is ignored.
                        if (bean.limitqty >= getChoisenCount(position)) {
                            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
                            detailBean.isSelect = true;
                        }
                    }
                }
            });
        } else {
            final GoodsBean detailBean = goodsData.get(position);
            if (detailBean != null) {
                holder.nameTextView.setText(detailBean.getName());
            }

            // Chosen state is read from tempGoodsData by id, not from the bean, so a new list with
            // beans of the same ids still shows them as chosen.
            if (isHaveChoiceInGoods(detailBean)) {
                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            } else {
                holder.nameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isHaveChoiceInGoods(detailBean)) {
                        holder.nameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
                        // remove() matches by equals(), while isHaveChoiceInGoods matches by id.
                        tempGoodsData.remove(detailBean);
                    } else {
                        // Strict comparison: with limitqty 2 a third choice is refused.
                        if (bean.limitqty > getGoodsChoiceCount()) {
                            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
                            tempGoodsData.add(detailBean);
                        }
                    }
                }
            });
        }

    }

    /**
     * Ids are compared with Objects.equals, so two null ids also count as a match.
     */
    private boolean isHaveChoiceInGoods(GoodsBean detailBean) {
        for (GoodsBean bean : tempGoodsData) {
            if (Objects.equals(bean.id, detailBean.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts selected detail beans across the whole list and adds one for the tap being tested;
     * the position argument is not used.
     */
    public int getChoisenCount(int position) {
        int choisenCount = 0;
        for (ProductPromotionDetailBean bean : data) {
            if (bean.isSelect) {
                choisenCount++;
            }
        }
        choisenCount++;
        return choisenCount;
    }

    public int getGoodsChoiceCount() {
        return tempGoodsData.size();
    }

    @Override
    public int getItemCount() {
        // In each mode only the matching list is set, so the other list is not read.
        return typeid == 0 ? data.size() : goodsData.size();
    }

    /**
     * Replaces the goods shown without clearing the chosen list.
     */
    public void setData(ArrayList<GoodsBean> data1) {
        goodsData = data1;
        notifyDataSetChanged();
    }

    public List<GoodsBean> getTempGoodsData() {
        return tempGoodsData;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
        }
    }
}
