/*
 * Shows reasons as a single-choice list of tiles in the shared spec-info row layout, with a check
 * mark and a highlight on the chosen one. The choice is stored only in each bean's isSelect flag.
 * A tile click clears every flag through cleatSelect, sets the clicked bean's flag and rebinds all
 * rows. There is no click callback, so the caller reads the result back from the list. notifyData
 * swaps in a new list as given.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.util.SharedPreferencesUtils;

import java.util.List;

public class ReasonInfoAdapter extends RecyclerView.Adapter<ReasonInfoAdapter.specViewHolder> {
    Context context;
    List<ReasonInfoBean> data;
    String parentstoreid;

    public ReasonInfoAdapter(Context context, List<ReasonInfoBean> data) {
        this.context = context;
        this.data = data;
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
    }

    @Override
    public specViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new specViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_specinfo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final specViewHolder holder, int position) {
        final ReasonInfoBean item = data.get(position);
        holder.specNameTextView.setText(item.name);
        // The layout's price column is set empty on each bind, since reasons carry no price.
        holder.addPriceTextView.setText("");

        // Both branches set the background, the check mark and both colours, so a recycled holder
        // never keeps the look of its previous row.
        if (item.isSelect) {
            holder.specRelaPrcRelativeLayout.setBackgroundResource(R.drawable.wf_prac_details_pre);
            holder.selectTextView.setVisibility(View.VISIBLE);
            holder.specNameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            holder.addPriceTextView.setTextColor(context.getResources().getColor(R.color.title_back));
        } else {
            holder.specRelaPrcRelativeLayout.setBackgroundResource(R.drawable.wf_prac_details_nor);
            holder.selectTextView.setVisibility(View.GONE);
            holder.specNameTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.addPriceTextView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Clicks are taken on the tile layout, not on itemView.
        holder.specRelaPrcRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleatSelect();
                item.isSelect = true;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    /**
     * 清除选择 所有isSelect的特征值
     */
    public void cleatSelect() {
        // Resets the flags only; the caller must rebind for the change to show on screen.
        for (ReasonInfoBean bean :
                data) {
            bean.isSelect = false;
        }
    }

    class specViewHolder extends RecyclerView.ViewHolder {

        TextView specNameTextView, selectTextView, addPriceTextView;
        RelativeLayout specRelaPrcRelativeLayout;

        public specViewHolder(View itemView) {
            super(itemView);
            specRelaPrcRelativeLayout = itemView.findViewById(R.id.specRelaPrcRelativeLayout);
            specNameTextView = itemView.findViewById(R.id.specNameTextView);
            selectTextView = itemView.findViewById(R.id.selectTextView);
            addPriceTextView = itemView.findViewById(R.id.addPriceTextView);

        }
    }

    /**
     * Replaces the list; any isSelect flags already set on the new beans are shown as selected.
     */
    public void notifyData(List<ReasonInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
