/*
 * Lists per-dish sales from SaleDetailBean entries, reusing the category list's row layout for
 * product name, quantity, and amount after a ￥ sign. It holds the given list by reference and
 * reads it on every count and bind.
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
import com.meldedex.bean.flow.SaleDetailBean;

import java.util.List;

public class SumDishAdapter extends RecyclerView.Adapter<SumDishAdapter.ViewHolder> {
    private Context context;
    private List<SaleDetailBean> dishTotalList;

    public SumDishAdapter(Context context, List<SaleDetailBean> dishTotalList) {
        this.context = context;
        this.dishTotalList = dishTotalList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.handworkcategory_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SaleDetailBean bean = dishTotalList.get(position);
        holder.tvItemName.setText(bean.productname);
        // The empty-string concatenation turns getQty into a String, so setText shows it as text
        // rather than looking it up as a resource id.
        holder.tvItemNumber.setText(bean.getQty() + "");
        holder.tvItemTotal.setText("￥" + bean.getRramt());
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would make this throw as soon as RecyclerView asks
        // for the count.
        return dishTotalList.size();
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
