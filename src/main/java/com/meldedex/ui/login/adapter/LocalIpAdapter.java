/*
 * Shows IP entries in a RecyclerView and keeps each row's selection in the IPBean's own flag
 * inside the shared list. A tap on an unselected row clears every other flag and reports its IP
 * through ClickInterface. A tap on the selected row only clears its flag. After either change
 * onBindViewHolder redraws every background from the flags.
 */
package com.meldedex.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.login.IPBean;

import java.util.List;

public class LocalIpAdapter extends RecyclerView.Adapter<LocalIpAdapter.ViewHolder> {

    private Context context;
    private List<IPBean> data;
    private ClickInterface inter;
    public LocalIpAdapter(Context context, List<IPBean> data,ClickInterface inter) {
        this.context = context;
        this.data = data;
        this.inter=inter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_ip, parent, false));
    }

    @Override
    public void onBindViewHolder(LocalIpAdapter.ViewHolder holder, final int position) {


        // Concatenating with "" turns whatever getIp returns into a String, so a null shows as the
        // text "null".
        holder.ipTextView.setText(data.get(position).getIp()+"");



        if (data.get(position).isSelect()){
            holder.ipLinearLayout.setBackgroundResource(R.mipmap.ip_select_back);
        }else {
            holder.ipLinearLayout.setBackgroundResource(R.color.white);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting does not call inter.click, so the listener only hears about newly
                // selected IPs.
                if (data.get(position).isSelect()==true){
                    data.get(position).setSelect(false);
                    notifyDataSetChanged();
                }else {
                    // Clearing first leaves the tapped row as the only selected one, whatever was
                    // selected before.
                    clearSelect();
                    data.get(position).setSelect(true);
                    inter.click(data.get(position).getIp());
                    // A full refresh is needed because clearSelect may have changed any row, not
                    // just this one.
                    notifyDataSetChanged();
                }

            }
        });
    }


    /**
     * Only changes the flags; the caller must notify the adapter for the backgrounds to update.
     */
    private void clearSelect(){
        for (IPBean bean:data){
            bean.setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ipLinearLayout;
        TextView ipTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ipLinearLayout=itemView.findViewById(R.id.ipLinearLayout);
            ipTextView=itemView.findViewById(R.id.ipTextView);
        }
    }

    /**
     * Receives the IP of the row that has just become selected.
     */
    public interface ClickInterface{
        void click(String ip);
    }
}
