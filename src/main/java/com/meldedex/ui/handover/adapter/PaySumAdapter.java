/*
 * Lists one row per payment-type summary. Each row shows the type name, the sale count and the
 * amount, and shows the return count and return amount only when there are returns. The adapter
 * keeps the caller's list itself rather than a copy, so getItemCount and onBindViewHolder read its
 * current contents. Holders come from item_paysum, with their views bound by ButterKnife.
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
import com.meldedex.commonbean.dtobean.PaySumBean;

import java.util.List;

public class PaySumAdapter extends RecyclerView.Adapter<PaySumAdapter.ViewHolder> {

    private Context context;
    private List<PaySumBean> data;

    public PaySumAdapter(Context context, List<PaySumBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_paysum, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaySumBean mBean = data.get(position);
        holder.paytypeName.setText(mBean.getPayTypeName());
        holder.payNumTextView.setText("销售笔数：" + mBean.getQty());
        holder.paytypeMoneyTextView.setText("金额：" + mBean.getTotal());
        // Both branches set visibility because holders are reused: a row hidden for a bean with
        // reject_qty 0 must be made visible again when it is rebound to a bean with, say,
        // reject_qty 2.
        if (mBean.getReject_qty() == 0) {
            holder.rejectAmountTextVIew.setVisibility(View.GONE);
            holder.rejectNumTextVIew.setVisibility(View.GONE);
        } else {
            holder.rejectAmountTextVIew.setVisibility(View.VISIBLE);
            holder.rejectNumTextVIew.setVisibility(View.VISIBLE);
            holder.rejectNumTextVIew.setText("退货笔数：" + mBean.getReject_qty());
            holder.rejectAmountTextVIew.setText("金额：" + mBean.getReject_total());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rejectNumTextVIew)
        TextView rejectNumTextVIew;
        @BindView(R.id.rejectAmountTextVIew)
        TextView rejectAmountTextVIew;
        @BindView(R.id.paytypeName)
        TextView paytypeName;
        @BindView(R.id.payNumTextView)
        TextView payNumTextView;
        @BindView(R.id.paytypeMoneyTextView)
        TextView paytypeMoneyTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
