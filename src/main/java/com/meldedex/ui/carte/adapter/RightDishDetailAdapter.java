/*
 * RecyclerView adapter for the dish list of one menu category, drawing name, picture, price,
 * optional member price, unit, stock warning and ordered quantity per row. Callers swap the goods
 * list or the warning list through the notify methods, which redraw the list. Add and subtract
 * taps are not handled here: they go to the clickBtnInterface set through setonItemClickListener,
 * which gets the tapped bean and its position. The two dialog helpers write the chosen weight or
 * price straight into the given bean.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meldedex.R;
import com.meldedex.api.Net;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.interf.IDialogListener;
import com.meldedex.ui.carte.LargePicActivity;
import com.meldedex.ui.carte.view.ChangePriceNumDialog;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.CheckClickToFastUtil;
import com.meldedex.util.GlideUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.List;

public class RightDishDetailAdapter extends RecyclerView.Adapter<RightDishDetailAdapter.dishDetailViewHolder> {
    /**
     * Shared with the caller by reference; notifyOneData writes into it.
     */
    List<GoodsBean> list;
    /**
     * Receives add and subtract taps; must be set before any such tap.
     */
    clickBtnInterface inter;
    Context context;
    /**
     * Per-product stock limits matched against each row by product id and spec id; may be null.
     */
    List<WarnProductBean> warnProductBeans;
    /**
     * Set to true by both dialog helpers.
     */
    private boolean isAddGood;

    public RightDishDetailAdapter(List<GoodsBean> list, List<WarnProductBean> warnProductBeans, Context context) {
        this.list = list;
        this.warnProductBeans = warnProductBeans;
        this.context = context;
    }

    public void notifyDataWarn(List<WarnProductBean> warnProductBeans) {
        this.warnProductBeans = warnProductBeans;
        notifyDataSetChanged();
    }

    /**
     * An empty or null warning list keeps the previous warnings, so this call can never clear
     * them.
     */
    public void notifyDataAll(List<GoodsBean> list, List<WarnProductBean> warnProductBeans) {
        this.list = list;
        if (warnProductBeans != null && warnProductBeans.size() > 0) {
            this.warnProductBeans = warnProductBeans;
        }
        notifyDataSetChanged();
    }

    public void notifyData(List<GoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The loop only replaces the element at pos when pos is inside the list, so an out-of-range
     * pos changes nothing but is still passed to notifyItemChanged.
     */
    public void notifyOneData(GoodsBean bean,int pos){
        if (list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                if (i == pos){
                    list.set(pos, bean);
                }
            }
        }
        notifyItemChanged(pos);
    }

    public List<GoodsBean> getList () {
        return list;
    }

    @Override
    public RightDishDetailAdapter.dishDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dish_detail_item, viewGroup, false);
        return new dishDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final dishDetailViewHolder holder, final int position) {
        // Each bind resets the text, visibility and listeners it sets, because recycled holders
        // keep the state of the row they showed before.
        final GoodsBean item = list.get(position);
        holder.dishNameTextView.setText(item.getName());
        Glide.with(context).load(Net.PIC_URL + item.getImageurl()).apply(GlideUtils.getRequestOptions(R.mipmap.icon_product_none,R.mipmap.icon_product_none)).into(holder.ivProductIcon);
        holder.dishPriceTextView.setText(item.getPrice1() + "");
        //会员价显示
        if (SharedPreferencesUtils.getString("GOODS_MEMBERPRICE_ON", "0").equals("1")) {
            holder.ll_member_price.setVisibility(View.VISIBLE);
            holder.tv_member_price.setText(item.getMprice1() + "");
        } else {
            holder.ll_member_price.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(item.getUnitname())) {
            holder.unitTextView.setText("/" + item.getUnitname());
        } else {
            holder.unitTextView.setText("");
        }
        // The picture opens full size only for an image path longer than 8 characters; otherwise
        // the old listener is removed so a recycled row cannot open another dish's picture.
        if (StringUtils.isNotBlank(item.getImageurl()) && item.getImageurl().length() > 8) {
            holder.ivProductIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LargePicActivity.startCurrActivity((BaseActivity) context, item.getImageurl());
                }
            });
        } else {
            holder.ivProductIcon.setOnClickListener(null);
        }
        // Reset to visible first; only a matching sold-out warning below can hide it.
        holder.dishAddImageView.setVisibility(View.VISIBLE);
        // Rows before the match clear the warning text; once a match is found the loop stops, and
        // rows with no match at all end with empty text.
        if (warnProductBeans != null) {
            //预警信息
            for (WarnProductBean bean : warnProductBeans) {
                if (item.id.longValue() == bean.productid && item.specid == bean.specid) {
                    // Remaining stock is warnqty minus saleqty minus what this row already
                    // ordered; for example warnqty 10, saleqty 7, saleNum 2 gives balance 1 and
                    // shows "[余1.0]".
                    double balance = CalcUtils.sub(CalcUtils.sub(bean.warnqty, bean.saleqty).doubleValue(), item.getSaleNum());
                    if (balance > 0) {
                        holder.warnTextView.setText("[余" + balance + "]");
                        holder.dishAddImageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.warnTextView.setText("[售罄]");
                        // A sold-out dish still keeps its add button while some quantity is
                        // already in the order.
                        if (item.saleNum == 0) {
                            holder.dishAddImageView.setVisibility(View.GONE);
                        }
                    }
                    break;
                } else {
                    holder.warnTextView.setText("");
                    holder.dishAddImageView.setVisibility(View.VISIBLE);
                }
            }
        }

        // With zero quantity the old text stays, but showNum below hides the count view.
        if (item.getSaleNum() > 0) {
            holder.dishNumTextView.setText(item.getSaleNum() + "");
        }
        // Fractional weighed quantities are rounded up. For example, 0.5 becomes 1, which
        // shows the count and the subtract button.
        showNum(holder, (int) Math.ceil(item.getSaleNum()));
        holder.dishAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickToFastUtil.isClickFast(holder.dishAddImageView, 250)) {
                    return;
                }
                // Position is the one captured at bind time and is passed to the listener with the
                // bean.
                inter.changeQty(item, position);
            }
        });
        holder.subtractIamgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickToFastUtil.isClickFast(holder.dishAddImageView, 250)) {
                    return;
                }
                inter.reduceQty(item, position);
            }
        });
    }

    /**
     * Runs only for beans with editnumflag 1; when the dialog is confirmed the weight it returns
     * replaces bean.saleNum before this method returns.
     */
    public void setNumDialog(GoodsBean bean){
        if (bean.getEditnumflag()==1){
            // 进入嵌套消息循环等待对话框结果，对话框通过抛出异常结束循环
            try {
                isAddGood = true;
                new ChangePriceNumDialog(context, 2, bean.getName() + "(称重菜)", true, new IDialogListener() {
                    @Override
                    public void onSelect(Context curContext, IDialogEvent event, Object... args) {
                        if (event == IDialogEvent.SURE) {
                            // The dialog's first argument must be a Double, or the cast throws a
                            // ClassCastException, which the catch below also swallows.
                            double currNum = (double) args[0];
                            bean.saleNum = currNum;
                            // Both outcomes throw so that control leaves Looper.loop() and returns
                            // to the catch below.
                            throw new RuntimeException("OK");
                        }else{
                            throw new RuntimeException("NO");
                        }
                    }
                }).show();
                Looper.getMainLooper();
                Looper.loop();
            }catch(RuntimeException ex){
                if(!"OK".equals(ex.getMessage())){

                }
            }
        }
    }

    /**
     * Unlike the weight dialog this does not wait: it returns at once and the price is written
     * later, when the user confirms.
     */
    public void setCurrentPriceDialog(GoodsBean bean){
        if (bean.getCurflag() == 1) {
            isAddGood = true;
            new ChangePriceNumDialog(context, 1, bean.getName() + "(时价菜)", new IDialogListener() {
                @Override
                public void onSelect(Context curContext, IDialogEvent event, java.lang.Object... args) {
                    if (event == IDialogEvent.SURE) {
                        double currPrice = (double) args[0];
                        // The confirmed price overwrites both price fields of the bean.
                        bean.price1=currPrice;
                        bean.sourprice = currPrice;
                    }
                }
            }).show();
        }
    }
    public void SuitPackageAdd(){

    }
    public void promotionCheck() {

    }
    public void taste() {

    }
    /**
     * Count and subtract button appear together only for a positive quantity.
     */
    public void showNum(dishDetailViewHolder holder, int num) {
        if (num > 0) {
            holder.subtractIamgeView.setVisibility(View.VISIBLE);
            holder.dishNumTextView.setVisibility(View.VISIBLE);
        } else {
            holder.subtractIamgeView.setVisibility(View.GONE);
            holder.dishNumTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return list != null ? list.size() : 0;
    }

    class dishDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_icon)
        ImageView ivProductIcon;
        @BindView(R.id.dishNameTextView)
        TextView dishNameTextView;
        @BindView(R.id.rmbTextView)
        TextView rmbTextView;
        @BindView(R.id.dishPriceTextView)
        TextView dishPriceTextView;
        @BindView(R.id.tv_member_price)
        TextView tv_member_price;
        @BindView(R.id.ll_member_price)
        LinearLayout ll_member_price;
        @BindView(R.id.unitTextView)
        TextView unitTextView;
        @BindView(R.id.warnTextView)
        TextView warnTextView;

        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.subtractIamgeView)
        ImageView subtractIamgeView;
        @BindView(R.id.dishNumTextView)
        TextView dishNumTextView;
        @BindView(R.id.dishAddImageView)
        ImageView dishAddImageView;


        public dishDetailViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields through the generated binder class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the order; changeQty and reduceQty receive the tapped
     * bean and its bind-time position.
     */
    public interface clickBtnInterface {
        void clickCategroyBtn(CategoryBean bean1);

        void changeQty(GoodsBean bean,int pos);

        void reduceQty(GoodsBean bean,int pos);
    }

    public void setonItemClickListener(clickBtnInterface inter) {
        this.inter = inter;
    }
}
