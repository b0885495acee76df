/*
 * Shows the spec choices for one dish as a list where at most one row is highlighted as selected.
 * Each bind fills the row's name from a spec lookup under the parent store. It appends either the
 * remaining stock or a sold-out marker from the matching warn product after the price. A click on
 * a row reads that displayed text: a sold-out row only shows a toast, and any other row clears
 * every item's isSelect flag, marks itself and redraws the list. The selection lives in the
 * GoodSpecInfoBean items themselves, so whoever passed in the list sees the flags change.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.db.SpecInfoBeanHelper;
import com.meldedex.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:选规信息列表
 */
public class SpecInfoAdapter extends RecyclerView.Adapter<SpecInfoAdapter.specViewHolder> {
    Context context;
    List<GoodSpecInfoBean> data;
    String parentstoreid;
    private List<WarnProductBean> warnProductBeans;

    public SpecInfoAdapter(Context context, List<GoodSpecInfoBean> data, List<WarnProductBean> warnProductBeans) {
        this.context = context;
        this.data = data;
        this.warnProductBeans=warnProductBeans;
        // The parent store id is read once here, so a later change to the stored preference does
        // not reach an adapter that already exists.
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
    }

    @NonNull
    @Override
    public specViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new specViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_specinfo_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final specViewHolder holder, int position) {
        // Every bind overwrites specname with the name of the first record the spec lookup returns
        // for the parent store. An empty lookup result leaves specname as it is.
        final GoodSpecInfoBean item = data.get(position);
        //parentstoreid：总店id               item.getSpecid()：规格id
        List<?> specInfos = SpecInfoBeanHelper.getSpecInfoId(parentstoreid, item.getSpecid()+"");
        if (!specInfos.isEmpty()) {
            item.specname = ((SpecInfoBean) specInfos.get(0)).getName();
        }

        // q stays empty when no warn product matches this product and spec, so only the price is
        // shown; if several match, the last one in the list decides the text.
        String q="";
        for (WarnProductBean warnProductBean:warnProductBeans){
            if(item.productid==warnProductBean.productid&&item.specid==warnProductBean.specid){
                // Remaining stock is the warn limit minus what has been sold, cast to int; for
                // example, warnqty 5 and saleqty 3 give "(余2)", while 3 and 3 give 0, which falls
                // to "(售罄)".
                int warnqty= (int) (warnProductBean.warnqty-warnProductBean.saleqty);
                if(warnqty>0){
                    q="(余"+warnqty+")";
                }else{
                    q="(售罄)";
                }
            }
        }

        holder.specNameTextView.setText(item.specname);
        // The sold-out marker is appended after the price here, and the click handler below finds
        // a sold-out row by searching this text.
        holder.addPriceTextView.setText(item.getPrice1() + "" + q);

        if(item.isSelect){
            holder.specRelaPrcRelativeLayout.setBackgroundResource(R.drawable.wf_prac_details_pre);
            holder.selectTextView.setVisibility(View.VISIBLE);
            holder.specNameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            holder.addPriceTextView.setTextColor(context.getResources().getColor(R.color.title_back));
        }else {
            holder.specRelaPrcRelativeLayout.setBackgroundResource(R.drawable.wf_prac_details_nor);
            holder.selectTextView.setVisibility(View.GONE);
            holder.specNameTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.addPriceTextView.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.specRelaPrcRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sold-out row can never become selected, because this check runs before any
                // flag is changed.
                if(holder.addPriceTextView.getText().toString().contains("售罄")){
                    Toast.makeText(context, "当前菜品已售罄，不能销售！", Toast.LENGTH_SHORT).show();
                }else {
                    // Clearing every flag before setting one keeps at most one row selected;
                    // notifyDataSetChanged then rebinds all rows so the old highlight disappears.
                    cleatSelect();
                    item.isSelect = true;
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    /**
     * Only resets the flags and does not refresh the views, so a caller outside the click handler
     * must notify the adapter itself.
     */
    public void cleatSelect(){
        for (GoodSpecInfoBean item : data) {
            item.isSelect = false;
        }
    }

    /**
     * Swaps in the new list as it is, so any isSelect flags already set on its items are kept and
     * shown.
     */
    public void notifyData(ArrayList<GoodSpecInfoBean> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    class specViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout specRelaPrcRelativeLayout;
        TextView specNameTextView;
        TextView selectTextView;
        TextView addPriceTextView;
        public specViewHolder(@NonNull View itemView) {
            super(itemView);
            specRelaPrcRelativeLayout=itemView.findViewById(R.id.specRelaPrcRelativeLayout);
            specNameTextView=itemView.findViewById(R.id.specNameTextView);
            selectTextView=itemView.findViewById(R.id.selectTextView);
            addPriceTextView=itemView.findViewById(R.id.addPriceTextView);
        }
    }
}
