/*
 * Shows practice categories as a single-choice list of text rows, with the text colour marking the
 * chosen row. Selection lives in each bean's isSelect flag, not in the adapter: onBindViewHolder
 * reads it through showSelectViews. A row click reports the bean to the supplied OnClickInterface,
 * clears every flag, sets the clicked one and rebinds the whole list. notifyData swaps in a new
 * list and keeps whatever flags its beans already carry.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.interf.OnClickInterface;

import java.util.List;

public class PracCategoryAdapter extends RecyclerView.Adapter<PracCategoryAdapter.pracViewHolder> {


    Context context;
    List<PracticeTypeBean> data;
    OnClickInterface inter;

    public PracCategoryAdapter(Context context, List<PracticeTypeBean> data, OnClickInterface inter) {
        this.context = context;
        this.data = data;
        this.inter = inter;
    }

    @Override
    public pracViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new pracViewHolder(LayoutInflater.from(context).inflate(R.layout.dish_practice_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final pracViewHolder holder, int position) {
        final PracticeTypeBean item = data.get(position);
        holder.pracCategoryTextView.setText(item.getName());
        showSelectViews(item, holder.pracCategoryTextView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags are reset, so it still sees the clicked
                // bean's previous isSelect value.
                inter.onClick(item);
                clearSelect();
                item.isSelect = true;
                // A full rebind is needed because the previously selected row, wherever it is in
                // the list, must also be recoloured.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return data != null ? data.size() : 0;
    }


    /**
     * 清空选择
     */
    public void clearSelect() {
        // Only the flags change here; nothing is redrawn until the caller rebinds, as the click
        // handler does right after.
        if (data.size() > 0) {
            for (PracticeTypeBean bean : data
            ) {
                bean.isSelect = false;
            }
        }
    }


    /**
     * 显示选中样式
     */
    private void showSelectViews(PracticeTypeBean item, TextView pracCategoryTextView) {
        if (item.isSelect) {
            pracCategoryTextView.setTextColor(context.getResources().getColor(R.color.title_back));
        } else {
            pracCategoryTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_category));
        }
    }

    class pracViewHolder extends RecyclerView.ViewHolder {
        TextView pracCategoryTextView;

        public pracViewHolder(View itemView) {
            super(itemView);
            pracCategoryTextView = itemView.findViewById(R.id.pracCategoryTextView);
        }
    }

    public void notifyData(List<PracticeTypeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
