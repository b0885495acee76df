/*
 * Shows a list of TableInfoBean items for picking tables. Tapping an item toggles its isSelect
 * flag, reports the item through OnClickInterface, and redraws the whole list so the mark icon
 * follows the flag. The list passed in is held by reference, so the toggle changes the caller's
 * beans directly. Every item has white text on either a default green shape or a background
 * drawable given at construction. An item whose code equals its uniontableno is reported on tap
 * without being toggled.
 */
package com.meldedex.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.interf.OnClickInterface;

import java.util.List;

public class CutTableAdapter extends RecyclerView.Adapter<CutTableAdapter.ViewHolder> {

    private Context context;
    private List<TableInfoBean> data;
    private final OnClickInterface onClickInterface;
    /**
     * Background drawable id used for every item; 0 selects the default green shape.
     */
    private int resource = 0;

    public CutTableAdapter(Context ctx, List<TableInfoBean> list,int resource, OnClickInterface oninterface) {
        context = ctx;
        data = list;
        this.resource = resource;
        onClickInterface = oninterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item, parent, false));
    }


    @Override
    public void onBindViewHolder(CutTableAdapter.ViewHolder holder, final int position) {
        final TableInfoBean bean = data.get(position);
        holder.nameTextView.setText(bean.getName());
        // INVISIBLE rather than GONE keeps the price row's space, so cells with and without an
        // amount stay the same height. The amount is appended unformatted after the currency sign.
        if (bean.getAmt() != 0) {
            holder.totalPriceTextView.setVisibility(View.VISIBLE);
            holder.totalPriceTextView.setText("￥"+bean.getAmt());
        } else {
            holder.totalPriceTextView.setVisibility(View.INVISIBLE);
        }
        // A non-empty personStr wins; otherwise the seat count is shown, e.g. getPerson() of 4
        // gives "4人桌".
        if (!TextUtils.isEmpty(bean.getPersonStr())) {
            holder.personNumTextView.setText(bean.getPersonStr());
        } else {
            holder.personNumTextView.setText(bean.getPerson() + "人桌");
        }

        if (resource == 0) {
            holder.itemLinearLayout.setBackgroundResource(R.drawable.shape_green_5dp);
        } else {
            holder.itemLinearLayout.setBackgroundResource(resource);
        }
        holder.totalPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
        holder.personNumTextView.setTextColor(context.getResources().getColor(R.color.white));
        holder.stateTextView.setTextColor(context.getResources().getColor(R.color.white));
        holder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(bean.getPersonStr())) holder.personNumTextView.setText(bean.getPersonStr());

        // The mark shows only for selected items: a nonzero table status picks the merge icon and
        // status 0 picks the add icon.
        if (bean.isSelect) {
            holder.markImageView.setVisibility(View.VISIBLE);
            if (bean.getTableStatus() != 0) {
                holder.markImageView.setBackgroundResource(R.mipmap.mergetable_icon);
            } else {
                holder.markImageView.setBackgroundResource(R.mipmap.addtable_icon);
            }
        } else {
            holder.markImageView.setVisibility(View.GONE);
        }
        holder.itemLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCode() must not be null here. A table whose code matches its union number is
                // forwarded as is. Any other table is toggled first, then forwarded, then every
                // row is rebound so its mark reflects the new flag.
                if(bean.getCode().equals(bean.uniontableno)){
                    onClickInterface.onClick(data.get(position));
                }else{
                    data.get(position).isSelect = !data.get(position).isSelect;
                    onClickInterface.onClick(data.get(position));
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must not be null; unlike TableAdapter, there is no empty fallback here.
        return data.size();
    }

    /**
     * Looks up the item's views once, so binding only has to set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView totalPriceTextView, nameTextView, personNumTextView, stateTextView;
        ImageView markImageView;
        LinearLayout itemLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            totalPriceTextView = itemView.findViewById(R.id.totalPriceTextView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            personNumTextView = itemView.findViewById(R.id.personNumTextView);
            stateTextView = itemView.findViewById(R.id.stateTextView);
            markImageView = itemView.findViewById(R.id.markImageView);
            itemLinearLayout = itemView.findViewById(R.id.itemLinearLayout);
        }
    }
}
