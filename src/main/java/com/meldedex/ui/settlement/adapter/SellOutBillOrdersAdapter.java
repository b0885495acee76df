/*
 * Shows a list of BillOrder entries in a RecyclerView, one inflated item_sell_billorders row per
 * order. onCreateViewHolder inflates a row and binds its views through ViewHolder.
 * onBindViewHolder then fills those views from the order at that position.
 */
package com.meldedex.ui.settlement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.commonbean.dtobean.BillOrder;

import java.util.List;

/**
 * 销售
 */
public class SellOutBillOrdersAdapter extends RecyclerView.Adapter<SellOutBillOrdersAdapter.ViewHolder> {
    private Context context;
    private List<BillOrder> billOrders;

    public SellOutBillOrdersAdapter(Context context, List<BillOrder> billOrders) {
        this.context = context;
        this.billOrders = billOrders;
    }

    @Override
    public SellOutBillOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellOutBillOrdersAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sell_billorders, parent, false));
    }

    @Override
    public void onBindViewHolder(SellOutBillOrdersAdapter.ViewHolder holder, final int position) {
        // Assumes billOrder.goods is non-null; a null goods throws here.
        BillOrder billOrder = billOrders.get(position);
        holder.nameTextView.setText(billOrder.goods.getName());

        // Joins the memonames of the sale practice list with "、" and puts no separator after the
        // last one, so names A, B, C become "A、B、C". A null or empty list leaves the builder
        // empty.
        StringBuilder salePracBeanName=new StringBuilder();
        if(billOrder.getSalePracList()!=null && billOrder.getSalePracList().size()>0){
            for(int k=0;k<billOrder.getSalePracList().size();k++){
                if(k==billOrder.getSalePracList().size()-1){
                    salePracBeanName.append(billOrder.getSalePracList().get(k).getMemoname());
                }else{
                    salePracBeanName.append(billOrder.getSalePracList().get(k).getMemoname()+"、");
                }
            }
        }
        // An empty join hides the memo line with GONE so it takes no space. VISIBLE must be set
        // again in the other branch because rows are recycled and this row may have been hidden
        // before.
        if(salePracBeanName.length()==0){
            holder.memoTextView.setVisibility(View.GONE);
        }else{
            holder.memoTextView.setVisibility(View.VISIBLE);
            holder.memoTextView.setText(""+salePracBeanName.toString());
        }
        // Quantity is shown as "x " plus num, and the total price gets a yuan sign prefix.
        holder.numTextView.setText("x "+billOrder.num);
        holder.moneyTextView.setText("￥"+billOrder.totalprice);
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return billOrders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.memoTextView)
        TextView memoTextView;
        @BindView(R.id.numTextView)
        TextView numTextView;
        @BindView(R.id.moneyTextView)
        TextView moneyTextView;

        /**
         * ButterKnife.bind fills the four annotated fields from the inflated row before
         * onBindViewHolder uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
