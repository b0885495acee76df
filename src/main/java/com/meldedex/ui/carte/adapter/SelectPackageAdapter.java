/*
 * Shows a set-meal's choice groups, each row holding a group name, an "N选M" label and a two-column
 * grid of its dishes. Each grid adapter gets the whole group list plus its own index, and asks
 * this adapter to redraw everything when a selection changes. Selection lives in the isSelect
 * flags of the detail beans, which isCheckParam and getSelectData read afterwards.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.util.ToastUtils;

import java.util.ArrayList;

/**
 * 选择套餐
 */

public class SelectPackageAdapter extends RecyclerView.Adapter<SelectPackageAdapter.SelectViewHolder> {

    /**
     * Choice groups; every group's detail list must be non-null for binding, counting and
     * checking.
     */
    private ArrayList<PackageBean> data;
    private Context context;

    public SelectPackageAdapter(ArrayList<PackageBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectViewHolder(LayoutInflater
                .from(context).inflate(R.layout.item_select_package, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SelectViewHolder selectViewHolder, final int position) {
        selectViewHolder.packageGroupNameTextView.setText(data.get(position).getName());
        // The number to pick is capped at the group size: maxselect 3 with 2 dishes shows "（2选2）".
        int maxSelect = data.get(position).getMaxselect();
        int detailSize = data.get(position).getDetailList().size();
        maxSelect = maxSelect > detailSize ? detailSize : maxSelect;
        selectViewHolder.packageNChoiceNTextView.setText("（" + detailSize + "选" + maxSelect + "）");
        selectViewHolder.packageGroupDetailRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // A new inner adapter is created on every bind; it receives the full list and this row's
        // position.
        PackageGroupDetailAdapter adapter = new PackageGroupDetailAdapter(context, data, position, new PackageGroupDetailAdapter.NotifyDataInter() {
            @Override
            public void notifyData() {
                // Redraws every group, so the counts and grids reflect a change made in any grid.
                SelectPackageAdapter.this.notifyDataSetChanged();
            }
        });
        selectViewHolder.packageGroupDetailRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 获取对应position所有菜品数量合计
     *
     * @param position
     * @return 菜品数量合计
     */
    public int getDishSize(int position) {
        // Sums the qty field of every dish in the group, whether selected or not.
        int dishSize = 0;
        for (PackageDishDetailBean dishDetailBean : data.get(position).getDetailList()) {
            dishSize += dishDetailBean.getQty();
        }
        return dishSize;
    }

    /**
     * 是否符合添加到购物车要求
     *
     * @return
     */
    public boolean isCheckParam() {
        for (int i = 0; i < data.size(); i++) {
            // Same cap as in binding; for example maxselect 2, 5 dishes and one selected leaves 1,
            // so the check fails for that group.
            int maxSelect = Math.min(data.get(i).maxselect, data.get(i).getDetailList().size());
            for (PackageDishDetailBean dishDetailBean : data.get(i).getDetailList()) {
                if (dishDetailBean.isSelect == true) {
                    maxSelect--;
                }
            }
            // Only too few selections fail; selecting more than the cap still passes.
            if (maxSelect > 0) {
                // The message names the first short group by its 1-based position and stops
                // checking there.
                ToastUtils.showMessage("套餐组" + (i + 1) + "少选了菜品");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取所有套餐被选中的菜品详情（所有详情的Id被清空）
     */
    public ArrayList<PackageDishDetailBean> getSelectData() {
        ArrayList<PackageDishDetailBean> pData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            for (PackageDishDetailBean dishDetailBean : data.get(i).getDetailList()) {
                // Ids of every detail bean are set to null, selected or not, and the beans
                // themselves are changed in place.
                dishDetailBean.setId(null);
                if (dishDetailBean.isSelect == true) {
                    // The returned list holds the same bean objects, not copies.
                    pData.add(dishDetailBean);
                }
            }
        }
        return pData;
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        private TextView packageGroupNameTextView;
        private TextView packageNChoiceNTextView;
        private RecyclerView packageGroupDetailRecyclerView;

        public SelectViewHolder(View itemView) {
            super(itemView);
            packageGroupNameTextView = itemView.findViewById(R.id.packageGroupNameTextView);
            packageNChoiceNTextView = itemView.findViewById(R.id.packageNChoiceNTextView);
            packageGroupDetailRecyclerView = itemView.findViewById(R.id.packageGroupDetailRecyclerView);
        }
    }
}
