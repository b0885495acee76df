/*
 * Lists the dishes of one package group and lets the user toggle which are chosen, limited by the
 * group's maxselect counted in dish quantities. Each row shows the name and "qty * priceadd", and
 * its selected look follows the bean's isSelect flag, which a defselect of 1 forces on at every
 * bind. Taps change isSelect and defselect on the detail beans directly and then redraw all rows,
 * so code holding the same beans sees the choices.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.util.ToastUtils;

import java.util.ArrayList;

public class PackageGroupDetailAdapter extends RecyclerView.Adapter<PackageGroupDetailAdapter.GroupDetailViewHolder> {

    /**
     * Filled only by the list constructor; the single-group constructor leaves it empty.
     */
    private ArrayList<PackageBean> parentData = new ArrayList<>();
    private ArrayList<PackageDishDetailBean> data = new ArrayList<>();
    private Context context;
    private PackageBean bean;
    private NotifyDataInter inter;   // 数据更新接口

    /**
     *  初始化方法，根据传入的单个parentBean初始化
     *
     * @param mContext      上下文对象
     * @param parentBean    当前分组
     * @param inter         更新数据接口
     */
    public PackageGroupDetailAdapter(Context mContext, PackageBean parentBean, NotifyDataInter inter) {
        context = mContext;
        bean = parentBean;
        // Rows come from this group's detail list, and its beans are edited in place on selection.
        data = bean.getDetailList();
        this.inter = inter;
    }

    /**
     * 初始化方法，根据传入的parentBean、position初始化
     *
     * @param context   上下文对象
     * @param parentBean 父级列表
     * @param position    当前父级列表的位置
     * @param inter       更新数据接口
     */
    public PackageGroupDetailAdapter(Context context, ArrayList<PackageBean> parentBean, int position, NotifyDataInter inter) {
        this.context = context;
        this.parentData = parentBean;
        // position must index parentBean; the adapter shows only that one group.
        bean = parentBean.get(position);
        data = bean.getDetailList();
        this.inter = inter;
    }

    @Override
    public GroupDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_package_group_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupDetailViewHolder holder, final int position) {
        final PackageDishDetailBean detailBean = data.get(position);

        holder.packageGroupDetailNameTextView.setText(detailBean.getName());

        // qty is cast to int before printing, so a qty of 2 shows as 2 * followed by the priceadd
        // value.
        holder.packageGroupDetailPriceTextView.setText((int) detailBean.getQty() + " * " + detailBean.getPriceadd());

        // Default dishes are marked selected on every bind while defselect stays 1, so deselecting
        // also sets defselect to 0 below, or the next redraw would select them again.
        if (detailBean.getDefselect() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.package_group_detail_pre);
            detailBean.isSelect = true;
        }
        if (detailBean.isSelect) {
            holder.itemView.setBackgroundResource(R.drawable.package_group_detail_pre);
            holder.selectImageView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.package_group_detail_nor);
            holder.selectImageView.setVisibility(View.GONE);
        }

        // 点击菜品：已选则取消；未选时未达到上限可选定，达到上限不可选
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(detailBean.isSelect){
                    // Deselects only when this holder is showing the check mark.
                    if(holder.selectImageView.getVisibility() == View.VISIBLE){
                        detailBean.isSelect = false;
                        detailBean.defselect = 0;
                    }
                }else {
                    // The limit counts already chosen quantities plus this dish's: with maxselect
                    // 3, chosen qtys 1 and 1 and this qty 1, the total is 3 and selection is
                    // allowed; a qty of 2 gives 4 and only the toast appears.
                    if(bean.maxselect >= getChoisenCount(position)){
                        detailBean.isSelect = true;

                    }else {
                        ToastUtils.showMessage("请先取消其他菜品！");
                    }
                }
                // Redraws every row so backgrounds and check marks follow the new flags.
                notifyDataSetChanged();
            }
        });


    }
    private void clearAllLastSelect(){
        for (PackageBean bean : parentData) {
            ArrayList<PackageDishDetailBean> detailList = bean.getDetailList();
            for (PackageDishDetailBean bean1 : detailList) {
                bean1.setSelect(false);
            }
        }
    }
    private void clearAllSelect(){
        for(PackageDishDetailBean bean1 : data){
            bean1.isSelect = false;
        }

    }

    // 获取当前item数量
    @Override
    public int getItemCount() {
        return data.size();
    }

    // 获取所有已选菜的数量加上指定项的数量
    public int getChoisenCount(int position){
        // The position's qty is added whether or not that dish is selected, so a selected dish is
        // counted twice; the click handler calls this only for unselected dishes.
        int allCount = 0;
        for(PackageDishDetailBean bean : data){
            if(bean.isSelect){
                allCount+= bean.getQty();
            }
        }
        allCount+= data.get(position).getQty();
        return allCount;

    }

    // 更新数据接口
    public interface NotifyDataInter {
        void notifyData();
    }

    class GroupDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView packageGroupDetailNameTextView;
        private TextView packageGroupDetailPriceTextView;
        private ImageView selectImageView;

        public GroupDetailViewHolder(View itemView) {
            super(itemView);
            // Views are looked up directly with findViewById; this holder uses no ButterKnife
            // binding.
            packageGroupDetailNameTextView = itemView.findViewById(R.id.packageGroupDetailNameTextView);
            packageGroupDetailPriceTextView = itemView.findViewById(R.id.packageGroupDetailPriceTextView);
            selectImageView = itemView.findViewById(R.id.selectImageView);
        }
    }

}
