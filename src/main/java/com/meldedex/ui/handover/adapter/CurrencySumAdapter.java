/*
 * RecyclerView adapter that shows one row per CurrencySumBean. Each row inflates
 * item_new_currency_sum and fills a name view and an amount view from the bean at that position.
 * The list passed in is stored as given, so changes to it appear only after the adapter is
 * notified.
 */
package com.meldedex.ui.handover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.commonbean.dtobean.CurrencySumBean;

import java.util.List;

/**
 * 营收：每行一种付款方式及其金额
 */
public class CurrencySumAdapter extends RecyclerView.Adapter<CurrencySumAdapter.ViewHolder> {

    private Context context;
    private List<CurrencySumBean> data;

    public CurrencySumAdapter(Context context, List<CurrencySumBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_currency_sum, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CurrencySumBean bean = data.get(position);
        holder.paytypeNameTextView.setText(bean.getPaytypeName());
        // The total is appended as text after a fixed label, with no number formatting done here.
        holder.paytypeTotalTextView.setText("金额：" + bean.getPaytypeTotal());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView paytypeNameTextView;
        TextView paytypeTotalTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_new_currency_sum; otherwise findViewById returns null.
            paytypeNameTextView = itemView.findViewById(R.id.currencyNameTextView);
            paytypeTotalTextView = itemView.findViewById(R.id.currencyTotalTextView);
        }
    }
}
