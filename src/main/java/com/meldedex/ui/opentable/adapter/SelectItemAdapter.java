/*
 * Adapter that lists EmployeeInfoBean names and hands the tapped row's employee to an
 * OnSelectListener. Each bind replaces the row's click listener, so a recycled row reports the
 * employee now at its position, not the one it first showed.
 */
package com.meldedex.ui.opentable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.interf.OnSelectListener;

import java.util.List;

/**
 * 服务员列表，点击一行把该员工交给 listener
 */
public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> {

    private Context context;
    private List<EmployeeInfoBean> data;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnSelectListener listener;

    public SelectItemAdapter(Context context, List<EmployeeInfoBean> data, OnSelectListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener captures this position's employee at bind time.
        final EmployeeInfoBean employee = data.get(position);
        holder.nameTextView.setText(employee.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(employee);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Null if item_new_select_item lacks this id.
            nameTextView = itemView.findViewById(R.id.selectItemNameTextView);
        }
    }
}
