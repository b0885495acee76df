/*
 * Shows the dishes of a package as rows with name, quantity and added price, and keeps at most one
 * row selected. The selection is the isSelect flag stored on each PackageDishDetailBean, so it
 * lives in the shared list rather than in the adapter. A row click clears every flag, sets the
 * clicked dish's flag, reports that dish through inter.onClick and then redraws all rows.
 * showRightViews turns each row's flag into its background and text colours.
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
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.interf.OnClickInterface;

import java.util.ArrayList;
import java.util.List;

public class ChangeDishAdapter extends RecyclerView.Adapter<ChangeDishAdapter.changeDishViewHolder> {
    Context context;
    /**
     * May be null; getItemCount then reports zero rows. notifyData replaces it with a new list.
     */
    List<PackageDishDetailBean> packageDetails;
    OnClickInterface inter;

    public ChangeDishAdapter(Context context, List<PackageDishDetailBean> packageDetails, OnClickInterface inter) {
        this.context = context;
        this.packageDetails = packageDetails;
        this.inter = inter;
    }

    @Override
    public changeDishViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving attachment to RecyclerView.
        return new changeDishViewHolder((LayoutInflater.from(context).inflate(R.layout.change_dish_item, viewGroup, false)));
    }

    @Override
    public void onBindViewHolder(changeDishViewHolder changeDishViewHolder, int i) {
        PackageDishDetailBean dish = packageDetails.get(i);
        changeDishViewHolder.tvDishName.setText(dish.getName());
        // Concatenating with "" makes this a string, so setText does not treat the number as a
        // resource id; the int cast drops any fraction of the quantity.
        changeDishViewHolder.tvDishNum.setText("" + (int) dish.getQty());
        changeDishViewHolder.tvDishPrice.setText("(￥" + dish.getPriceadd() + ")");
        // Rows are recycled, and both branches set every styled view, so a reused row never keeps
        // the previous dish's highlight.
        showRightViews(dish, changeDishViewHolder.llChangeDish, changeDishViewHolder.tvDishName, changeDishViewHolder.tvDishPrice, changeDishViewHolder.tvDishNum, changeDishViewHolder.numNameTextView);
        changeDishViewHolder.llChangeDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are updated before the callback, so the listener already sees only this
                // dish selected; notifyDataSetChanged then rebinds every row, which is needed to
                // un-highlight the row selected before.
                clearSelect();
                dish.isSelect = true;
                inter.onClick(dish);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return packageDetails != null ? packageDetails.size() : 0;
    }

    private void clearSelect() {
        if (packageDetails.size() > 0) {
            for (PackageDishDetailBean dishDetail : packageDetails) {
                dishDetail.isSelect = false;
            }
        }
    }

    /**
     * Selected rows get the pressed background and title_back text colour, and the rest get the
     * normal background and black text. The same colour is applied to all four text views.
     */
    private void showRightViews(PackageDishDetailBean dish, LinearLayout llChangeDish, TextView tvDishName, TextView tvDishPrice, TextView tvDishNum, TextView numNameTextView) {
        if (dish.isSelect) {
            llChangeDish.setBackground(context.getResources().getDrawable(R.drawable.wf_prac_details_pre));
            tvDishName.setTextColor(context.getResources().getColor(R.color.title_back));
            tvDishPrice.setTextColor(context.getResources().getColor(R.color.title_back));
            tvDishNum.setTextColor(context.getResources().getColor(R.color.title_back));
            numNameTextView.setTextColor(context.getResources().getColor(R.color.title_back));
        } else {
            llChangeDish.setBackground(context.getResources().getDrawable(R.drawable.wf_prac_details_nor));
            tvDishName.setTextColor(context.getResources().getColor(R.color.black));
            tvDishPrice.setTextColor(context.getResources().getColor(R.color.black));
            tvDishNum.setTextColor(context.getResources().getColor(R.color.black));
            numNameTextView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Swaps in the new list as it is, keeping whatever isSelect flags its beans already carry, and
     * redraws all rows.
     */
    public void notifyData(ArrayList<PackageDishDetailBean> packageDetails) {
        this.packageDetails = packageDetails;
        notifyDataSetChanged();
    }

    class changeDishViewHolder extends RecyclerView.ViewHolder {
        TextView numNameTextView;
        LinearLayout llChangeDish;
        TextView tvDishName;
        TextView tvDishNum;
        TextView tvDishPrice;

        public changeDishViewHolder(View itemView) {
            super(itemView);
            numNameTextView = itemView.findViewById(R.id.numNameTextView);
            tvDishName = itemView.findViewById(R.id.tv_dish_name);
            tvDishNum = itemView.findViewById(R.id.tv_dish_num);
            tvDishPrice = itemView.findViewById(R.id.tv_dish_price);
            llChangeDish = itemView.findViewById(R.id.ll_change_dish);
        }
    }
}
