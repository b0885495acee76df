/*
 * Shows related practices as multi-choice tiles with a name and a price, in the shared spec-info
 * row layout. Each bean's isSelect flag is the only selection state. Binding styles a tile from
 * that flag, and a tile click flips it and rebinds the list while leaving other beans unchanged.
 * There is no callback and no way to replace the list after construction, so the caller reads the
 * choices from the beans it passed in.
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
import com.meldedex.bean.flow.SalePracticeBean;

import java.util.List;

public class RelaPracAdapter extends RecyclerView.Adapter<RelaPracAdapter.relaPracViewHolder> {

    Context context;
    List<SalePracticeBean> data;

    public RelaPracAdapter(Context context, List<SalePracticeBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public relaPracViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new relaPracViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_specinfo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(relaPracViewHolder holder, int position) {

        final SalePracticeBean item = data.get(position);
        holder.specNameTextView.setText(item.getMemoname());
        // Joining with an empty string turns the price into its default text form; unlike
        // PracDetailsAdapter, no currency sign is added.
        holder.addPriceTextView.setText(item.getPrice() + "");

        // Both branches set the background, the check mark and both colours, so recycled holders
        // are fully restyled.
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
        holder.specRelaPrcRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles rather than clearing and then setting, so any number of tiles can
                // be selected at once; clicking tile A twice leaves it unselected.
                item.isSelect = !item.isSelect;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class relaPracViewHolder extends RecyclerView.ViewHolder {
        TextView specNameTextView, selectTextView, addPriceTextView;
        RelativeLayout specRelaPrcRelativeLayout;

        public relaPracViewHolder(View itemView) {
            super(itemView);

            specNameTextView = itemView.findViewById(R.id.specNameTextView);
            selectTextView = itemView.findViewById(R.id.selectTextView);
            addPriceTextView = itemView.findViewById(R.id.addPriceTextView);
            specRelaPrcRelativeLayout = itemView.findViewById(R.id.specRelaPrcRelativeLayout);

        }
    }
}
