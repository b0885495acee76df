/*
 * Shows the dishes of one combo order as expandable rows, with one row open at a time, and lets
 * the user edit a dish's cooking practices or swap a dish. Each bind recomputes practice totals on
 * the shared BillOrder, fills the row and wires three click handlers. The dialogs those handlers
 * open report back through callbacks, after which the adapter updates the order, calls the
 * clickBtnInterface listener and redraws every row. Selection state lives in clickPosition and in
 * each detail bean's selectOpen flag, which packaShow turns into arrow and detail visibility.
 * setonItemClickListener must be called before any click, since the handlers call inter without a
 * null check.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.interf.IDialogListener;
import com.meldedex.ui.carte.view.ChangeDishDialog;
import com.meldedex.ui.carte.view.PracDialog;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐适配器
 */
public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ComboViewHolder> {


    /**
     * Detail rows shown; notifyData replaces this list and clearSelect edits its beans in place.
     */
    private List<PackageDishDetailBean> list;
    private Context context;
    /**
     * The combo order whose suit details and practices feed the totals; calcuPracTotal and the
     * change-dish callback both mutate it.
     */
    private BillOrder billOrderBean;
    /**
     * Passed to PracDialog and replaced by the list that dialog returns on confirm.
     */
    private List<BillOrder> billOrderBeanList;
    /**
     * Index of the open row; -1 means no row has been clicked yet, so clearSelect then closes
     * every row.
     */
    private int clickPosition = -1;
    private ComboAdapter.clickBtnInterface inter;

    public ComboAdapter(List<PackageDishDetailBean> list, BillOrder billOrderBean, Context mContext, List<BillOrder> billOrderBeanList) {
        this.list = list;
        this.billOrderBean = billOrderBean;
        this.billOrderBeanList = billOrderBeanList;
        context = mContext;

    }

    public void notifyData(List<PackageDishDetailBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //清除所有的选中，仅保留当前点击项
    public void clearSelect(List<PackageDishDetailBean> data) {
        // Uses the adapter's clickPosition, not an argument, to decide which entry stays open;
        // with clickPosition -1 every entry gets selectOpen false, and an empty list is left as
        // is.
        if (data.size() > 0) {
            for (int j = 0; j < data.size(); j++) {
                if (clickPosition == j) {
                    data.get(clickPosition).setSelectOpen(true);
                } else {
                    data.get(j).setSelectOpen(false);
                }
            }
        }
    }

    @Override
    public ComboAdapter.ComboViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.combo_item, parent, false);
        return new ComboAdapter.ComboViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComboAdapter.ComboViewHolder holder, final int position) {
        final PackageDishDetailBean item = list.get(position);
        holder.itemView.setTag(position);

        holder.suitNameTextView.setText(item.getName());
        holder.suitNumTextView.setText(item.getQty() + "");

        //加价，
        calcuPracTotal(billOrderBean);
        // calcuPracTotal above runs on every bind and rewrites practotal for all suit details of
        // the order, but the price shown here comes from the item's rramt field.
        holder.suitPriceTextView.setText(MathUtils.df_2bit.format(item.rramt));

        //做法
        List<SalePracticeBean> salePracList = item.salePracList;
        // Each practice is written as memoname(price) followed by 、 and the text is rebuilt from
        // the start on each pass, so after the last pass it lists all of them, e.g. practices A
        // and B give A(pA)、B(pB)、.
        if (salePracList != null && salePracList.size() > 0) {
            ArrayList<SalePracticeBean> arrayList1 = new ArrayList<>();
            String itemPrac = "";
            for (int i = 0; i < salePracList.size(); i++) {
                arrayList1.add(item.salePracList.get(i));
                itemPrac = "";
                for (int j = 0; j < arrayList1.size(); j++) {
                    itemPrac = itemPrac + arrayList1.get(j).getMemoname() + "(" + arrayList1.get(j).getPrice() + ")" + "、";
                }
                if(StringUtils.isBlank(itemPrac)){
                    holder.suitPracticeTextView.setVisibility(View.GONE);
                }else {
                    holder.suitPracticeTextView.setVisibility(View.VISIBLE);
                    holder.suitPracticeTextView.setText(itemPrac+"");
                }

            }

        } else {
            // Hiding the line here keeps a recycled holder from showing practice text left over
            // from another row.
            holder.suitPracticeTextView.setVisibility(View.GONE);
        }
        // Expanded state comes only from the bean's selectOpen flag, so it survives rebinding and
        // recycling.
        packaShow(holder, item.getSelectOpen());
        holder.suitPracButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders with sqlflag 1 cannot have practices edited; a toast is shown and no
                // dialog opens.
                if (billOrderBean.getSqlflag() == 1) {
                    Toast.makeText(context, context.getString(R.string.praToastTips), Toast.LENGTH_LONG).show();
                    return;
                }
                PracDialog dialog = new PracDialog(context, item.getProductid(), billOrderBeanList, position, billOrderBean, (ct, event, objs) -> {
                    // Only a SURE event applies changes; any other event leaves the order and list
                    // untouched.
                    if (IDialogEvent.SURE == event) {
                        // objs[0] must be an ArrayList of BillOrder; it becomes the list handed to
                        // the next PracDialog.
                        billOrderBeanList = (ArrayList<BillOrder>) objs[0];
                        LogUtils.v("拿到套餐的totalPrice：" + billOrderBean.totalprice);
                        for(int i = 0; i < billOrderBeanList.size(); i++) {
                            BillOrder b = billOrderBeanList.get(i);
                            int ps = b.presentflag;
                        }
                        // The listener recalculates totals first; notifyDataSetChanged then
                        // redraws all rows, which also reruns calcuPracTotal.
                        inter.calcuateTotal(item,position);
                        notifyDataSetChanged();
                    }
                });
                dialog.show();

            }
        });
        //套餐换菜
        holder.changeDishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sqlflag guard as the practice button, with its own toast text.
                if (billOrderBean.getSqlflag() == 1) {
                    Toast.makeText(context, "已经落单的菜，不能换菜!", Toast.LENGTH_LONG).show();
                    return;
                }

                ChangeDishDialog dialog = new ChangeDishDialog(context, item, billOrderBean, (ct, event, objs) -> {
                    if (IDialogEvent.SURE == event) {
                        PackageDishDetailBean packageDishDetailBean = (PackageDishDetailBean) objs[0];
                        // addAmount becomes the plain sum of priceadd over all suit details plus
                        // getSuitPracAmount, e.g. priceadd 2 and 3 with a practice amount of 4
                        // gives 9; unlike calcuPracTotal, priceadd is not multiplied by num or qty
                        // here.
                        double addPriceTotal = 0;
                        ArrayList<PackageDishDetailBean> billViewAddList = billOrderBean.getSuitDetailList();
                        for(int i=0;i<billViewAddList.size();i++){
                            addPriceTotal=addPriceTotal+billViewAddList.get(i).getPriceadd();
                        }

                        // The extras stay out of totalprice: the details' rramt already holds them.
                        billOrderBean.reCalcuate();
                        billOrderBean.addAmount = addPriceTotal +getSuitPracAmount(billOrderBean);
                        // Here rows are redrawn before the listener recalculates, the reverse of
                        // the practice callback.
                        notifyDataSetChanged();
                        inter.calcuateTotal(item,position);


                    }
                });
                dialog.show();
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already open does nothing, so a second click cannot
                // collapse it.
                if (clickPosition == position) {
                    return;
                }
                // clickPosition must be updated before clearSelect runs, because clearSelect reads
                // it to keep only this row open.
                clickPosition = position;
                inter.clickItem(item, position);
                clearSelect(list);
                item.setSelectOpen(true);
                notifyDataSetChanged();


            }
        });

    }

    /**
     * b true shows the red arrow and the detail block and hides the black arrow; false does the
     * reverse.
     */
    private void packaShow(ComboViewHolder holder, boolean b) {
        holder.arrowImageBlackView.setVisibility((b ? View.GONE : View.VISIBLE));
        holder.arrowImageRedView.setVisibility((b ? View.VISIBLE : View.GONE));
        holder.suitItemLinearLayout.setVisibility((b ? View.VISIBLE : View.GONE));
    }


    // 计算每项菜品为单位的做法总金额
    private void calcuPracTotal(BillOrder billOrder) {
        // For each suit detail, practotal = num × qty × priceadd plus the practices whose
        // productid matches it; an itype 1 practice costs num × qty × price, any other itype its
        // flat price. Example: num 2, qty 1, priceadd 5 gives 10; an itype 1 practice of 3 adds 6
        // and a flat one of 3 adds 3, so 19 is passed through CalcUtils.add2 and
        // GetNorNum.getNormalAmount with 3.
        ArrayList<PackageDishDetailBean> suitDetailList = billOrder.getSuitDetailList();
        ArrayList<SalePracticeBean> salePracticeBeanList = billOrder.getSalePracList();

        double total1 = 0.0;
        double total2 = 0.0;
        for (PackageDishDetailBean suitBean : suitDetailList) {
            total1 = billOrder.num * suitBean.getQty() * suitBean.getPriceadd();
            // total2 restarts for each detail so one dish's practices never add to another's.
            total2 = 0.0;

            if (salePracticeBeanList.size() > 0) {
                for (SalePracticeBean practiceBean : salePracticeBeanList) {
                    if (suitBean.getProductid() == practiceBean.getProductid()) {
                        //  按单位做法，要乘以份数
                        if (practiceBean.getItype() == 1) {
                            total2 = total2 + (billOrder.num * suitBean.getQty()) * practiceBean.getPrice();
                        } else {
                            total2 = total2 + practiceBean.getPrice();
                        }
                    }
                }
            }
            double data = CalcUtils.add2(total1, total2);
            suitBean.practotal = GetNorNum.getNormalAmount(data, 3);

        }

    }

    // 套餐做法金额合计（乘以份数）
    private double getSuitPracAmount(BillOrder billOrder) {
        // Sums price × num over every practice on the order, ignoring qty and itype; e.g. prices 2
        // and 3 with num 2 give 10, and an empty list gives 0.
        ArrayList<SalePracticeBean> salePracticeBeanList = billOrder.getSalePracList();
        double packPracticeAmount = 0.0;
        if (salePracticeBeanList.size() > 0 && salePracticeBeanList != null) {
            for (int i = 0; i < salePracticeBeanList.size(); i++) {
                packPracticeAmount = packPracticeAmount + (salePracticeBeanList.get(i).getPrice() * billOrder.num);
            }
        }
        return packPracticeAmount;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    class ComboViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.arrowImageBlackView)
        ImageView arrowImageBlackView;
        @BindView(R.id.suitNameTextView)
        TextView suitNameTextView;
        @BindView(R.id.suitPriceTextView)
        TextView suitPriceTextView;
        @BindView(R.id.suitNumTextView)
        TextView suitNumTextView;
        @BindView(R.id.arrowImageRedView)
        ImageView arrowImageRedView;
        @BindView(R.id.suitPracticeTextView)
        TextView suitPracticeTextView;
        @BindView(R.id.childLinearLayout)
        LinearLayout childLinearLayout;
        @BindView(R.id.suitPracButton)
        Button suitPracButton;
        @BindView(R.id.changeDishButton)
        Button changeDishButton;
        @BindView(R.id.suitItemLinearLayout)
        LinearLayout suitItemLinearLayout;

        public ComboViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the ViewBinding class for this holder, which
            // throws if combo_item lacks any of the ids.
            ButterKnife.bind(this, itemView);

        }

    }

    public void setonItemClickListener(ComboAdapter.clickBtnInterface inter) {
        this.inter = inter;
    }

    public interface clickBtnInterface {
        /**
         * Called when a different row is opened, before the selection flags change.
         */
        void clickItem(PackageDishDetailBean categoryBean, int position);

        /**
         * Called after a practice or change-dish dialog is confirmed, so the owner can recompute
         * the combo totals.
         */
        void calcuateTotal(PackageDishDetailBean dishItem, int position);

    }

}
