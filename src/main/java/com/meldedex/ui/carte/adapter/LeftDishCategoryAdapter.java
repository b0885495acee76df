/*
 * Shows the ordering page's dish categories as a single-select list. Each bean's isSelect flag
 * decides whether its row shows the indicator image and a white background or the normal category
 * colour. Tapping a category notifies the clickBtnInterface listener, then clears every flag,
 * marks the tapped bean and redraws; setCurrentClickPosition makes the same selection from code
 * without notifying. The listener must be set through setonItemClickListener before any tap, as it
 * is called unchecked.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.bean.goods.CategoryBean;

import java.util.List;

/**
 *左侧点菜页面的分类适配器
 */
public class LeftDishCategoryAdapter extends RecyclerView.Adapter<LeftDishCategoryAdapter.categoryViewHolder> {
    private List<CategoryBean> list;
    private Context context;
    private LeftDishCategoryAdapter.clickBtnInterface inter;

    public LeftDishCategoryAdapter(List<CategoryBean> list, Context mContext) {
        this.list = list;
        context = mContext;
    }

    public void notifyData(List<CategoryBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }
    //清除所有的选中
    public void clearSelect() {
        // Only resets the flags; callers must call notifyDataSetChanged themselves to redraw.
        if (list.size() > 0) {
            for (CategoryBean bean : list) {
                bean.isSelect = false;

            }
        }
    }
    // 设置当前点击的点击项
    public void setCurrentClickPosition(int position){
        clearSelect();
        // position must be a valid index in list, otherwise get throws.
        list.get(position).setSelect(true);
        notifyDataSetChanged();

    }


    @Override
    public LeftDishCategoryAdapter.categoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dish_category_item, parent, false);
        return new LeftDishCategoryAdapter.categoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeftDishCategoryAdapter.categoryViewHolder holder, int position) {
        final CategoryBean item = list.get(position);

        holder.categoryNameButton.setText(item.getName());
        holder.itemView.setTag(position);
        // Both branches set visibility and background, so a recycled holder never keeps the
        // previous row's look.
        if (!item.isSelect) {
            holder.selectcategoryImageView.setVisibility(View.GONE);
            holder.categoryNameButton.setBackgroundResource(R.color.dish_category_nor);

        } else {
            holder.selectcategoryImageView.setVisibility(View.VISIBLE);
            holder.categoryNameButton.setBackgroundResource(R.color.white);

        }

        holder.categoryNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection changes, so it still sees the old
                // isSelect flags; tapping the category that is already selected notifies again.
                inter.clickCategroyBtn(item,position);
                clearSelect();
                item.isSelect = true;
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }
    class categoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selectcategoryImageView)
        ImageView selectcategoryImageView;
        @BindView(R.id.categoryNameButton)
        Button categoryNameButton;
        @BindView(R.id.categoryItemLineaLayout)
        LinearLayout categoryItemLineaLayout;
        public categoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
    public void setonItemClickListener(LeftDishCategoryAdapter.clickBtnInterface inter){
        this.inter=inter;
    }
    public interface clickBtnInterface{
        void clickCategroyBtn(CategoryBean CategoryBean,int position);
    }


}
