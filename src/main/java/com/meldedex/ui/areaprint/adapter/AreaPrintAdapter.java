/*
 * Shows table types as selectable tiles. Tapping a tile flips the isSelect flag on its
 * TableTypeBean and redraws the list. The background reflects that flag, and getSelectData returns
 * the flagged beans to the activity. Selection lives on the beans themselves, so it is shared with
 * whoever holds the same list.
 */
package com.meldedex.ui.areaprint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.bean.table.TableTypeBean;
import com.meldedex.interf.ResultInterface;

import java.util.ArrayList;
import java.util.List;

public class AreaPrintAdapter extends RecyclerView.Adapter<AreaPrintAdapter.ViewHolder> {

    ResultInterface resultInterface;
    /**
     * Replaced by the constructor argument, so the list passed in is the one read and whose beans
     * are changed.
     */
    private List<TableTypeBean> data = new ArrayList<>();
    private Context context;

    public AreaPrintAdapter(Context context, List<TableTypeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.area_print_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TableTypeBean bean = data.get(position);
        // A null entry is left unbound, keeping whatever text and listener a recycled holder had.
        if (bean != null) {
            holder.tv_table_type_name.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!bean.isSelect){
                        bean.isSelect = true;
                    }else{
                        bean.isSelect = false;
                    }
                    // Rebinds every row so the background switch below follows the new flag.
                    notifyDataSetChanged();
                }
            });
            // Both branches set a background, so a recycled holder never keeps the previous row's
            // colour.
            if(bean.isSelect){
                holder.itemLinearLayout.setBackgroundResource(R.drawable.shape_orange_5dp);
            }else{
                holder.itemLinearLayout.setBackgroundResource(R.drawable.shape_brown_5dp);
            }
        }
    }

    /**
     * Builds a new list of the selected beans in display order. It is empty when nothing is
     * selected, never null.
     */
    public List<TableTypeBean> getSelectData(){
        List<TableTypeBean> selectData = new ArrayList<>();
        for (int i = 0;i<data.size();i++){
            TableTypeBean tableTypeBean = data.get(i);
            if(tableTypeBean.isSelect){
                selectData.add(tableTypeBean);
            }
        }
       return  selectData;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_table_type_name)
        TextView tv_table_type_name;
        @BindView(R.id.itemLinearLayout)
        LinearLayout itemLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here gives every holder its own references to the row's text and layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
