/*
 * Shows practice options as tiles with a name and a yuan price, in one of two selection modes
 * chosen by isPracDish. In one mode each bean's isSelect flag drives both the highlight and what a
 * click toggles; in the other its isAllPrac flag does, so the two flags are kept apart on the same
 * beans. A click flips the active flag, passes the bean to the OnClickInterface and rebinds every
 * row. changeIsPracDish switches the mode at runtime, and notifyData replaces the list.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.interf.OnClickInterface;

import java.util.List;

public class PracDetailsAdapter extends RecyclerView.Adapter<PracDetailsAdapter.DetailViewHolder> {

    Context context;
    List<PracticeInfoBean> data;
    /**
     * True means isSelect is shown and toggled; false means isAllPrac is.
     */
    boolean isPracDish;
    OnClickInterface inter;

    public PracDetailsAdapter(Context context, List<PracticeInfoBean> data, boolean isPracDish, OnClickInterface inter) {
        this.context = context;
        this.data = data;
        this.isPracDish = isPracDish;
        this.inter = inter;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.dish_practice_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        final PracticeInfoBean item = data.get(position);
        holder.pracNameTextView.setText(item.getName());
        // The price is joined after the currency sign in its default text form, so a price of 12.5
        // shows as ￥12.5.
        holder.pracPriceTextView.setText("￥" + item.getPrice());

        // The mode is checked on every bind, so after changeIsPracDish each visible row is redrawn
        // from the other flag.
        if (isPracDish) {
            showSelectPrac(item, holder.pracNameTextView, holder.pracPriceTextView, holder.pracLinearLayout);
        } else {
            showAllPracPrac(item, holder.pracNameTextView, holder.pracPriceTextView, holder.pracLinearLayout);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is multi-choice: only the clicked bean's flag flips, and no other row
                // is cleared.
                if (isPracDish) {
                    item.isSelect = !item.isSelect;
                } else {
                    item.isAllPrac = !item.isAllPrac;
                }
                // The listener is called after the toggle, so it receives the bean with its new
                // flag value.
                inter.onClick(item);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * 改变订单／菜品做法界面
     */
    public void changeIsPracDish(boolean isPracDish) {
        // Switching leaves both flags untouched. For example, a bean with isSelect true and
        // isAllPrac false appears highlighted in one mode and plain in the other.
        this.isPracDish = isPracDish;

        notifyDataSetChanged();
    }

    /***
     * 提供菜品点单页的做法信息展示
     */
    private void showSelectPrac(PracticeInfoBean item, TextView pracNameTextView, TextView pracPriceTextView, LinearLayout pracLinearLayout) {
        if (item.isSelect) {
            pracNameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            pracPriceTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            pracLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.wf_prac_details_pre));
        } else {
            pracNameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
            pracPriceTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
            pracLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.wf_prac_details_nor));
        }
    }

    /***
     * 提供点单界面的做法信息展示
     */
    private void showAllPracPrac(PracticeInfoBean item, TextView pracNameTextView, TextView pracPriceTextView, LinearLayout pracLinearLayout) {
        if (item.isAllPrac) {
            pracNameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            pracPriceTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            pracLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.wf_prac_details_pre));
        } else {
            pracNameTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
            pracPriceTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_item));
            pracLinearLayout.setBackground(context.getResources().getDrawable(R.drawable.wf_prac_details_nor));
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView pracNameTextView, pracPriceTextView;
        LinearLayout pracLinearLayout;

        public DetailViewHolder(View itemView) {
            super(itemView);
            pracNameTextView = itemView.findViewById(R.id.pracNameTextView);
            pracPriceTextView = itemView.findViewById(R.id.pracPriceTextView);
            pracLinearLayout = itemView.findViewById(R.id.pracLinearLayout);
        }
    }

    /**
     * Replaces the list reference as a whole; the new beans' flags are shown as they come, and the
     * current mode is kept.
     */
    public void notifyData(List<PracticeInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
