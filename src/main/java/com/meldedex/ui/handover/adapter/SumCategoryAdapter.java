/*
 * Shows a list of ItemBean rows in the handworkcategory_list_item layout, each with the item name,
 * the number, and a total prefixed with the ￥ sign. The list passed in is kept by reference, so
 * its size and entries at bind time decide what is drawn. A null list would make getItemCount
 * throw.
 */
package com.meldedex.ui.handover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.commonbean.dobean.ItemBean;

import java.util.List;

public class SumCategoryAdapter extends RecyclerView.Adapter<SumCategoryAdapter.ViewHolder> {

    private Context context;
    private List<ItemBean> cateList;

    public SumCategoryAdapter(Context context, List<ItemBean> cateList) {
        this.context = context;
        this.cateList = cateList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.handworkcategory_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemBean item = cateList.get(position);
        holder.tvItemName.setText(item.getItem_name());
        // Appending an empty string makes the argument a String, so the CharSequence form of
        // setText is used instead of the int form, which expects a string resource id.
        holder.tvItemNumber.setText(item.getItem_number() + "");
        holder.tvItemTotal.setText("￥" + item.getItem_total());
    }

    @Override
    public int getItemCount() {
        return cateList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_number)
        TextView tvItemNumber;
        @BindView(R.id.tv_item_total)
        TextView tvItemTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
