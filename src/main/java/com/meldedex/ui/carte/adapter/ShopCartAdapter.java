/*
 * Drives the cart list of a cashier order screen. Each BillOrder row shows name, quantity, price,
 * tags and practices, and expands when tapped to show action buttons and a combo sub-list. Those
 * buttons change the shared BillOrder objects in place, recompute line amounts through
 * showRightTotal, Send_Dish, changePriceNum and modifySuitQty, and may add or withdraw buy-and-get
 * lines through promotionCheck, showAddPromotion, addPromotion, addDishButton and returnOrder. A
 * return of a placed line inserts a negative clone right after the original. The caller supplies
 * and shares billOrderList, the stock warning list, the catalogue and the SaleMasterBean, and
 * setonItemClickListener must be called before any row is clicked.
 */
package com.meldedex.ui.carte.adapter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.common.enumdata.CashierRoleEnum;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.ProductPresentMasterBeanHelper;
import com.meldedex.db.ProductPromotionDetailBeanHelper;
import com.meldedex.db.SpecInfoBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.ui.carte.view.ChangePriceNumDialog;
import com.meldedex.ui.carte.view.ChoicePromotionDialog;
import com.meldedex.ui.carte.view.PracDialog;
import com.meldedex.ui.carte.view.ReasonDialog;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.CashierCheckUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.getAmountUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.shopCartViewHolder> {
    /**
     * Index of the row last tapped open, -1 until a row is tapped. clearSelect keeps this row
     * selected, and its value is also stored as the practice text view's tag.
     */
    private int clickPosition = -1;
    /**
     * Host callback set through setonItemClickListener; click handlers call it without a null
     * check.
     */
    private clickBtnInterface inter;
    private List<BillOrder> billOrderList;
    private BaseActivity context;
    /**
     * Read from mode_choice with default "1". Any other value shows the hang button and makes the
     * price change check goods data loaded from GoodsDaoHelper.
     */
    private String appModel = "";//点菜模式
    private String parentstoreid = "";
    private String storeid = "";
    /**
     * "1" makes the return dialog ask for a reason through getReason; any other value records an
     * empty reason.
     */
    private String ShowRetrieReason = "1";
    /**
     * Both values are read per store in the constructor. When FullDiscount is "1" and the percent
     * is not blank, setFullAmount scales new positive lines and promotionCheck skips gift
     * handling.
     */
    private String fullDiscount = "";//全单折扣  1：启用
    private String fullDisPercent = "";//全单折扣比例
    /**
     * Last bulk mode applied by setBoiteHangFlag, 1 to hang or 2 to call; it is written only when
     * at least one line changed.
     */
    private int handFlag = 0;
    /**
     * Send_Dish sets this true after turning a line into a present and false after turning it
     * back.
     */
    boolean isPresent = false;
    /**
     * Bill header whose rramt and amt are rebuilt from the whole list after a return line is
     * added.
     */
    private SaleMasterBean saleMasterBean;
    /**
     * Stock warning entries matched by product id and spec id. A warnqty below zero skips the
     * stock limit, and addSpecSaleQty moves saleqty up or down.
     */
    private List<WarnProductBean> warnProductBeans;
    /**
     * Catalogue searched by getDishInfo and passed to ChoicePromotionDialog.
     */
    private List<GoodsBean> goodsList;

    /**
     * Keeps references to the caller's lists and bill header rather than copies. Mode, store ids,
     * the reason flag and the full-discount parameters are read once, so later changes to those
     * settings do not reach these fields.
     */
    public ShopCartAdapter(List<BillOrder> list, BaseActivity context, SaleMasterBean MasterBean, List<WarnProductBean> warnProductBeans
            , List<GoodsBean> goodsList) {
        this.billOrderList = list;
        this.saleMasterBean = MasterBean;
        this.warnProductBeans = warnProductBeans;
        this.goodsList = goodsList;
        this.context = context;
        this.appModel = (String) SharedPreferencesUtils.get("mode_choice", "1");
        this.parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        this.storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        this.ShowRetrieReason = (String) SharedPreferencesUtils.get("retireflag", "1");
        this.fullDiscount = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "FullDiscount");
        this.fullDisPercent = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "FullDisPercent");
    }

    //数据刷新方法
    public void notifyData(List<BillOrder> myList) {
        // Replaces the list reference, not its contents, then redraws every row.
        this.billOrderList = myList;
        notifyDataSetChanged();
    }

    //获取dataList的方法，用于在外部获取该dataList
    public List<BillOrder> getDataList() {
        // Returns the live list that this adapter mutates, so the caller sees added, removed and
        // changed lines.
        return billOrderList;
    }

    //全部都设置为未选中状态，排除当前选中的position
    public void clearSelect(List<BillOrder> billOrders) {
        // Leaves only the row at clickPosition selected. With clickPosition at -1 every row is
        // cleared, and an empty list is left as it is.
        if (billOrders.size() > 0) {
            for (int i = 0; i < billOrders.size(); i++) {
                if (clickPosition == i) {
                    billOrders.get(clickPosition).isSelect = true;
                } else {
                    billOrders.get(i).isSelect = false;
                }
            }
        }
    }


    @Override
    public shopCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while letting RecyclerView attach it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shop_cart_item, parent, false);
        return new shopCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final shopCartViewHolder holder, final int position) {
        // Everything for the row is rebound on each call, including new listeners and a new
        // ComboAdapter, because holders are recycled across positions. The listeners capture this
        // item and this position.
        final BillOrder item = billOrderList.get(position);
        holder.expandDishNameTextView.setText(item.getGoods().getName());
        holder.tv_index.setText((position + 1) + ".");
        holder.itemView.setTag(position);
        holder.expandNumberTextView.setText("" + item.getNum());
        // The total is shown with three decimals after a yen sign; for example 19.8 is shown as
        // ￥19.800.
        holder.expandOrderPriceTextView.setText("￥" + String.format("%.3f", item.getTotalprice()));
        // 当前点餐为负数时候
        if (item.subflag == 1 && item.num < 0) {
            // Return lines, meaning subflag 1 with a negative num, are red and show the dot
            // marker.
            holder.expandDishNameTextView.setTextColor(context.getResources().getColor(R.color.cashier_dialog_red));
            holder.pointTextView.setVisibility(View.VISIBLE);
        } else if (item.getSqlflag() == 0 && "2".equals(SharedPreferencesUtils.get("mode_choice", "1"))) {
            //模式2下未落单的菜品标蓝
            holder.expandDishNameTextView.setTextColor(context.getResources().getColor(R.color.blue_0673fb));
            // This branch covers lines not yet placed (sqlflag 0) while mode_choice is "2". The
            // mode is re-read from preferences here rather than taken from appModel.
            holder.pointTextView.setVisibility(View.VISIBLE);
        } else {
            // All other lines are black and have no marker.
            holder.expandDishNameTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.pointTextView.setVisibility(View.GONE);
        }

        //----------------------------------------逻辑处理-------------------------------------------------
        holder.presentSignTextView.setVisibility(item.getPresentflag() == 0 ? View.GONE : View.VISIBLE);
        //套餐明细展开收起逻辑处理
        packaShow(holder, item.isSelect);
        //按钮处理
        clickButton(holder, item, position);
        //加标签
        showPresentSuitFlag(item, holder.presentSignTextView);
        //挂起/起菜按钮显示
        showHandFlag(item, holder);
        //初始化做法部分逻辑
        setSalePracticeView(item, holder);
        holder.combinationRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The combo adapter works on this line's suitDetailList. Its calcuateTotal callback is
        // forwarded to the host, so a change inside the combo also refreshes the bill total.
        ComboAdapter comboAdapter = new ComboAdapter(item.suitDetailList, item, context, billOrderList);
        comboAdapter.notifyData(item.suitDetailList);
        holder.combinationRecyclerView.setAdapter(comboAdapter);
        comboAdapter.setonItemClickListener(new ComboAdapter.clickBtnInterface() {
            @Override
            public void clickItem(PackageDishDetailBean packageDishDetailBean, int position) {

            }

            @Override
            public void calcuateTotal(PackageDishDetailBean packageDishDetailBean, int position) {
                inter.calcuateTotal();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            //点击哪个item就显示哪个item的详情
            @Override
            public void onClick(View v) {
                // Tapping the open row again collapses it, while tapping any other row makes that
                // row the only selected one. The host gets clickItem first in both cases, then the
                // whole list redraws so the previously open row collapses as well.
                if (clickPosition == position && item.isSelect) {
                    inter.clickItem(item, position);
                    item.isSelect = false;
                } else {
                    clickPosition = position;
                    inter.clickItem(item, position);
                    clearSelect(billOrderList);
                    item.isSelect = true;
                }
                notifyDataSetChanged();
            }
        });
    }

    //-----------------------------逻辑处理----------------------------------------------------------------

    //展开收起
    private void packaShow(shopCartViewHolder holder, boolean isSelect) {
        // A selected row shows expandItemDownImageView, the button group and the combo list and
        // hides expandItemImageView; an unselected row does the reverse.
        holder.expandItemImageView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.expandItemDownImageView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        holder.expandGroupLinearLayout.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        holder.combinationRecyclerView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Installs one listener per action on the row's views, each capturing bean and position. The
     * handlers change bean in place and then rely on notifyDataSetChanged and the host callbacks
     * to redraw and re-total.
     */
    private void clickButton(shopCartViewHolder holder, BillOrder bean, int position) {
        //挂起、起菜
        holder.hangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The label set by showHandFlag chooses the action. 挂起 toggles hangdishflag on
                    // a line not yet placed and refuses placed lines. 起菜 does nothing once
                    // callprnflag is 1; otherwise it sets calldishflag on a placed, not-yet-called
                    // line, or resets it to 0.
                    if ("挂起".equals(holder.hangButton.getText())) {
                        if (bean.sqlflag == 1) {
                            BaseActivity.showToastMsg(context, "已落单，不能操作");
                            return;
                        } else {
                            if (bean.hangdishflag == 1) {
                                bean.hangdishflag = 0;
                            } else {
                                bean.hangdishflag = 1;
                            }
                        }
                    } else {
                        if (bean.callprnflag == 1) {
                            return;
                        } else {
                            if (bean.sqlflag == 1 && bean.calldishflag == 0) {
                                bean.calldishflag = 1;
                            } else {
                                bean.calldishflag = 0;
                            }
                        }
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    BaseActivity.showToastMsg(context, "操作出错，请稍后操作");
                }
            }
        });
        //赠送
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail-row lookup by line id runs on a background thread; the decision and
                // every change to the line happen on the UI thread through runOnUiThread.
                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        List<SaleDetailBean> beans = SaleDetailMiniDB.getPrintDetailListFromSql("" + bean.getId());
                        // Stops here if the list shrank below this row's position while the query
                        // ran.
                        if (billOrderList.size() <= position) {
                            return;
                        }
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SaleDetailBean saleDetailBean;
                                // Without the present role nothing changes. A line with stored
                                // detail rows is refused if any of its quantity was returned, and
                                // a line without them is refused when its goods have presentflag
                                // 0. In both cases only a positive, non-return line is toggled by
                                // Send_Dish, followed by re-totalling, a redraw and
                                // updateDishPrice with code 2.
                                boolean hasRole = CashierCheckUtils.hasCashierRole(CashierRoleEnum.赠送菜品);
                                if (hasRole) {
                                    if (beans != null && beans.size() != 0) {
                                        saleDetailBean = beans.get(0);
                                        if (saleDetailBean.getSubqty() != 0) {
                                            BaseActivity.showToastMsg(context, "退货商品不可赠送");
                                            return;
                                        }
                                        if (bean.subflag != 1 && bean.num > 0) {
                                            Send_Dish(bean);
                                            inter.calcuateTotal();
                                            notifyDataSetChanged();
                                            inter.updateDishPrice(bean, 2);
                                        } else {
                                            BaseActivity.showToastMsg(context, "退菜菜品，不可赠送");
                                        }
                                    } else {
                                        //查询该项未落单，从明细表中找不到数据
                                        int presentflag = bean.goods.presentflag;
                                        if (presentflag == 0) {
                                            BaseActivity.showToastMsg(context, "该菜品不可赠送");
                                            return;
                                        }
                                        if (bean.subflag != 1 && bean.num > 0) {
                                            Send_Dish(bean);
                                            inter.calcuateTotal();
                                            notifyDataSetChanged();
                                            inter.updateDishPrice(bean, 2);
                                        } else {
                                            BaseActivity.showToastMsg(context, "退菜菜品，不可赠送");
                                        }
                                    }
                                } else {
                                    BaseActivity.showToastMsg(context, "您没有赠送菜品的权限...");
                                }
                            }
                        });
                    }
                })).start();
            }
        });
        //做法
        holder.practiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退菜菜品不可改做法
                if (bean.subflag == 1) {
                    BaseActivity.showToastMsg(context, "退菜菜品，不可改做法");
                    return;
                }
                // Combo lines with details and placed lines cannot get practices, so only an
                // unplaced ordinary line opens PracDialog.
                if (bean.getSuitDetailList() != null && bean.getSuitDetailList().size() > 0) {
                    Toast.makeText(context, context.getString(R.string.suit_no_practice_tips), Toast.LENGTH_LONG).show();
                } else {
                    if (bean.getSqlflag() == 1) {
                        Toast.makeText(context, context.getString(R.string.praToastTips), Toast.LENGTH_LONG).show();
                    } else {
                        //做法
                        PracDialog dialog = new PracDialog(context, Integer.parseInt(bean.goods.getId() + ""), billOrderList, -1, bean, new IDialogListener() {
                            @Override
                            public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                                switch (event) {
                                    case SURE:
                                        // On SURE the dialog hands back the whole order list,
                                        // which replaces this adapter's list reference. Present
                                        // lines are then recomputed through showRightTotal so
                                        // their presentAmount includes the new practice prices.
                                        billOrderList = (ArrayList<BillOrder>) params[0];
                                        for (int i = 0; i < billOrderList.size(); i++) {
                                            BillOrder tempbill = billOrderList.get(i);
                                            if (tempbill.presentflag == 1) {
                                                showRightTotal(tempbill, tempbill.num);
                                            }
                                        }
                                        notifyDataSetChanged();
                                        inter.calcuateTotal();
                                        break;
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        //改价
        holder.priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return lines and lines with a quantity of zero or less are refused before any
                // goods data is read.
                if (bean.subflag == 1 || bean.num <= 0) {
                    BaseActivity.showToastMsg(context, "退菜菜品，不可改价格");
                    return;
                }
                // Outside mode "1", curflag is checked on a record loaded from GoodsDaoHelper, and
                // a missing record is reported. In mode "1" it is checked on the in-memory goods.
                // Only curflag 1 allows a price change.
                if (!appModel.equals("1")) {
                    GoodsBean dishInfo = GoodsDaoHelper.getDishInfo(bean.goods.id + "");
                    if (dishInfo == null) {
                        Toast.makeText(context, context.getString(R.string.getInfoErrorTips), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (dishInfo.getCurflag() != 1) {
                            Toast.makeText(context, context.getString(R.string.no_change_price_tips), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else {
                    if (bean.goods.getCurflag() != 1) {
                        Toast.makeText(context, context.getString(R.string.no_change_price_tips), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                ChangePriceNumDialog dialog1 = new ChangePriceNumDialog(context, 1, bean.goods.getName(), new IDialogListener() {
                    @Override
                    public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                        switch (event) {
                            case SURE:
                                // Through changePriceNum the new price becomes both price1 and
                                // sourprice. The host then gets updateDishPrice with code 3.
                                double price = (double) params[0];
                                changePriceNum(1, bean, price);
                                inter.calcuateTotal();
                                notifyDataSetChanged();
                                inter.updateDishPrice(bean, 3);
                                break;
                        }
                    }
                });
                dialog1.show();
            }
        });

        //改重量/数量
        holder.numberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity cannot change on promotion lines, on the main dish of an unplaced
                // promotion, on return lines, or on placed lines whose goods lack editnumflag 1.
                if (isPromflg(bean, billOrderList)) {
                    return;
                }
                if (bean.subflag == 1) {
                    BaseActivity.showToastMsg(context, "退菜菜品，不可改数量");
                    return;
                }
                if (bean.sqlflag == 1) {
                    if (bean.goods.editnumflag != 1) {
                        BaseActivity.showToastMsg(context, "此菜品不支持改重量/数量!");
                        return;
                    }
                }
                // The old quantity is kept so that modifySuitQty can scale the combo items by the
                // ratio of new to old.
                final double beforenum = bean.num;
                ChangePriceNumDialog dialog = new ChangePriceNumDialog(context, 2, bean.goods.getName(), true, new IDialogListener() {
                    @Override
                    public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                        switch (event) {
                            case SURE:
                                double price = (double) params[0];
                                // For each warning entry with the same product and spec and a
                                // warnqty of zero or more, the remaining stock (warnqty − saleqty)
                                // must not fall below the entered quantity. Example: warnqty 10
                                // and saleqty 7 leave 3, so entering 4 is refused and 3 is
                                // accepted.
                                for (WarnProductBean warnbean : warnProductBeans) {
                                    if (warnbean.getProductid() == bean.goods.getId().longValue() && bean.goods.specid == warnbean.specid) {
                                        //预警
                                        double num = CalcUtils.sub(warnbean.warnqty, warnbean.saleqty);
                                        if (warnbean.warnqty >= 0 && CalcUtils.sub(num, price) < 0) {
                                            //判断数量是否超过
                                            BaseActivity.showToastMsg(context, "超过沽清数量，请重新输入！");
                                            return;
                                        }
                                    }
                                }
                                // Order matters here. The quantity is set first, combo items are
                                // scaled from beforenum, amounts are recomputed from the new
                                // quantity, and only then do the host callbacks run.
                                changePriceNum(2, bean, price);
                                modifySuitQty(bean, beforenum);
                                showRightTotal(bean, bean.num);
                                notifyDataSetChanged();
                                inter.clickNumberButtonItem(bean, position);
                                inter.calcuateTotal();
                                showRightGoodsList(bean);
                                break;
                        }


                    }
                });
                dialog.show();
            }
        });

        //添加
        holder.expandAddNumberImageView.setOnClickListener((View v) -> {
            // This stock check compares the remaining stock with the quantity before the +1, using
            // ≤. Example: warnqty 10, saleqty 7 and num 3 give 3 − 3 = 0, so the add is refused.
            for (WarnProductBean warnbean : warnProductBeans) {
                if (warnbean.productid == bean.goods.id.longValue() && bean.goods.specid == warnbean.specid) {
                    //预警
                    double num = CalcUtils.sub(warnbean.warnqty, warnbean.saleqty);
                    if (warnbean.warnqty >= 0 && CalcUtils.sub(num, bean.num) <= 0) {
                        //判断数量是否超过
                        Toast.makeText(context, "当前菜品已售罄，不能销售！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // After the stock check, promotion lines, return lines, non-positive lines and placed
            // lines are refused, in that order.
            if (isPromflg(bean, billOrderList)) {
                return;
            }
            if (bean.subflag == 1) {
                BaseActivity.showToastMsg(context, "退菜菜品，不可修改");
                return;
            }
            if (bean.num <= 0) {
                BaseActivity.showToastMsg(context, "退菜菜品，不可修改");
                return;
            }
            if (bean.sqlflag == 1) {
                BaseActivity.showToastMsg(context, "已落单菜品，不能复制");
                return;
            }
            // The quantity and the goods' saleqty both rise by one, and combo items scale from
            // before_num; for example an item qty of 2 on a line going from 1 to 2 becomes 4.
            // Amounts, saleNum and any buy-and-get promotion are then updated before the host
            // re-totals.
            double before_num = bean.num;
            bean.num += 1;
            modifySuitQty(bean, before_num);
            bean.goods.saleqty = bean.goods.saleqty + 1;
            showRightTotal(bean, bean.num);
            notifyDataSetChanged();
            bean.goods.saleNum = bean.num;
            showRightGoodsList(bean);
            promotionCheck(bean.goods, bean);
            inter.calcuateTotal();

        });

        //删除
        holder.expandSubstractImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placed lines and original lines go through the role-checked return flow; all
                // other lines are simply decremented.
                if (bean.sqlflag == 1 || bean.originalflag == 1) {
                    // An original line whose quantity is already negative cannot be returned
                    // again.
                    if (bean.num < 0 && bean.originalflag == 1) {
                        BaseActivity.showToastMsg(context, "已退茶位不能再取消，未落单可退出重新进入");
                        return;
                    }

                    boolean hasRole = CashierCheckUtils.hasCashierRole(CashierRoleEnum.退菜);
                    if (hasRole) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SaleDetailBean saleDetailBean = new SaleDetailBean();
                                // Takes the first stored detail row for this line id. If none is
                                // found, a new empty SaleDetailBean is passed to showQtyBack
                                // instead.
                                List<SaleDetailBean> templist = SaleDetailMiniDB.getPrintDetailListFromSql("" + bean.getId());
                                if (templist.size() > 0) {
                                    saleDetailBean = templist.get(0);
                                }
                                if (saleDetailBean == null) {
                                    return;
                                }
                                final SaleDetailBean finalSaleDetailBean = saleDetailBean;
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showQtyBack(bean, finalSaleDetailBean, position);
                                    }
                                });
                            }
                        }).start();
                    } else {
                        BaseActivity.showToastMsg(context, "您没有退菜的权限...");
                    }
                } else {
                    if (bean.subflag == 1) {
                        BaseActivity.showToastMsg(context, "退菜菜品，不可删除");
                        return;
                    }
                    // An unplaced line drops by one and the goods' saleqty follows. Combo items
                    // are scaled before the zero check. A line that reaches zero or below is
                    // removed from the list; otherwise its amounts are recomputed.
                    double before_num = bean.num;
                    bean.num -= 1;
                    bean.goods.saleqty -= 1;
                    modifySuitQty(bean, before_num);
                    if (bean.num <= 0) {
                        int index = billOrderList.indexOf(bean);
                        billOrderList.remove(index);
                    } else {
                        showRightTotal(bean, bean.num);
                    }
                    promotionCheck(bean.goods, bean);
                    notifyDataSetChanged();
                    bean.goods.saleNum = bean.num;
                    inter.calcuateTotal();
                    showRightGoodsList(bean);
                }

            }
        });

    }

    /**
     * Mode "1" hides the button. The label, which the hang listener reads to choose its action, is
     * 起菜 only for a placed, hung line whose call has not been printed, and 挂起 in every other case.
     */
    private void showHandFlag(BillOrder item, shopCartViewHolder holder) {
        //模式不为1时显示挂起按钮
        if (!appModel.equals("1")) {
            holder.hangButton.setVisibility(View.VISIBLE);
        } else {
            holder.hangButton.setVisibility(View.GONE);
        }
        if (item.callprnflag == 0 && item.hangdishflag == 1 && item.sqlflag == 1) {
            holder.hangButton.setText("起菜");
        } else {
            holder.hangButton.setText("挂起");
        }
    }

    //加标签 起、挂、赠、套、时、促、特、称
    private void showPresentSuitFlag(BillOrder order, TextView presentSignTextView) {
        // Builds a tag string with 、 after each tag, then drops the last character. A called,
        // presented combo line therefore shows 起、赠、套. 起 takes precedence over 挂. When no tag
        // applies, the view is hidden and emptied.
        String afterSign = "";
        if (order.getCalldishflag() == 1) {
            afterSign += "起、";
        } else if (order.getHangdishflag() == 1) {
            afterSign += "挂、";
        }
        if (order.getPresentflag() == 1) {
            afterSign += "赠、";
        }
        if (order.goods.getSuitflag() == 1) {
            afterSign += "套、";
        }
        if (order.goods.getCurflag() == 1) {
            afterSign += "时、";
        }
        if (order.promflag == 1) {
            afterSign += "促、";
        }
        if (order.specpriceflag == 1) {
            afterSign += "特、";
        }
        if (order.goods.editnumflag == 1) {
            afterSign += "称、";
        }
        if (StringUtils.isNotBlank(afterSign)) {
            presentSignTextView.setVisibility(View.VISIBLE);
            presentSignTextView.setText(afterSign.substring(0, afterSign.length() - 1));
        } else {
            presentSignTextView.setVisibility(View.GONE);
            presentSignTextView.setText("");
        }
    }

    /**
     * Lists each practice whose productid equals the goods id, or whose detailid equals the line
     * id, as memoname(price)、, keeping the trailing 、. Combo lines that have detail items are
     * skipped.
     */
    private void setSalePracticeView(BillOrder item, shopCartViewHolder holder) {
        //初始化做法部分逻辑，带明细的套餐不显示
        if (null != item && (item.goods.getSuitflag() == 0 || item.getSuitDetailList().size() <= 0)) {
            StringBuilder practices = new StringBuilder();
            for (int i = 0; i < item.getSalePracList().size(); i++) {
                SalePracticeBean practiceBean = item.getSalePracList().get(i);
                if (item.goods.getId().longValue() == practiceBean.getProductid() || item.id == practiceBean.getDetailid()) {
                    practices.append(item.getSalePracList().get(i).getMemoname());
                    practices.append("(");
                    practices.append(item.getSalePracList().get(i).getPrice());
                    practices.append(")");
                    practices.append("、");
                }
            }
            holder.expandPracticeTextView.setTag(clickPosition);
            if (StringUtils.isBlank(practices.toString())) {
                holder.expandPracticeTextView.setText("");
            } else {
                holder.expandPracticeTextView.setText(practices + "");
            }
        }
    }

    /**
     * Recomputes a line's amounts for a quantity of count. A present line only gets presentAmount
     * = practice surcharge + count × sourprice. Other lines get addAmount from their practices
     * (zero for combos with details), disAmount = (addAmount + count × sourprice) × (100 −
     * discountNum) / 100, totalprice = addAmount + count × price1 − disAmount, and oldprice =
     * sourprice × count. Example: count 2, sourprice and price1 10, one per-unit practice of 1,
     * discountNum 90 give addAmount 2, disAmount 2.2, totalprice 19.8 and oldprice 20.
     */
    private BillOrder showRightTotal(BillOrder bill, double count) {
        double addAmount;
        if (bill.presentflag == 1) {//赠菜
            if (bill.getSuitDetailList() != null && bill.getSuitDetailList().size() > 0) {
                addAmount = SumAddPrice(bill, 1, count);
            } else {
                addAmount = SumAddPrice(bill, 2, count);
            }
            bill.presentAmount = GetNorNum.getNormalAmount(addAmount + count * bill.goods.getSourprice(), 3);
        } else {//非赠送菜
            if (bill.getSuitDetailList() != null && bill.getSuitDetailList().size() > 0) {
                addAmount = SumAddPrice(bill, 1, count);
            } else {
                addAmount = SumAddPrice(bill, 2, count);
            }
            bill.presentAmount = 0.0;
            bill.addAmount = addAmount;
            bill.disAmount = GetNorNum.getNormalAmount((bill.addAmount + count * bill.goods.getSourprice()) * (100 - bill.discountNum) / 100, 3);
            bill.totalprice = GetNorNum.getNormalAmount(bill.addAmount + count * bill.goods.getPrice1() - bill.disAmount, 3);
            bill.oldprice = GetNorNum.getNormalAmount(CalcUtils.multiplyV2(bill.goods.sourprice, count), 3);
        }
        return bill;
    }

    //赠菜功能逻辑
    private void Send_Dish(BillOrder bill) {
        if (bill.presentflag != 1) {
            isPresent = true;
            bill.presentAmount = GetNorNum.getNormalAmount((bill.num * bill.goods.sourprice) + bill.addAmount, 3);//赠送的总金额 单价*数量+加价
            bill.totalprice = 0.0;//消费的金额就相当于0
            bill.presentflag = 1;
            bill.disAmount = 0.0;//折扣金额
            bill.addAmount = 0.0;//加价金额
            bill.goods.price1 = 0.0;//单价
        } else {
            isPresent = false;
            double addAmount;
            if (bill.getSuitDetailList() != null && bill.getSuitDetailList().size() > 0) {
                addAmount = SumAddPrice(bill, 1, bill.num);
            } else {
                addAmount = SumAddPrice(bill, 2, bill.num);
            }
            bill.goods.price1 = bill.goods.sourprice;//原价
            bill.presentflag = 0;
            bill.presentAmount = 0.0;//赠送金额
            bill.addAmount = addAmount;
            bill.disAmount = GetNorNum.getNormalAmount((bill.addAmount + bill.num * bill.goods.getSourprice()) * (100 - bill.discountNum) / 100, 3);//折扣金额   数量*原价+加价金额
            bill.totalprice = GetNorNum.getNormalAmount(bill.addAmount + bill.num * bill.goods.getSourprice() - bill.disAmount, 3);//合计
        }
    }

    /**
     * Type 1, used for combos with details, always yields zero. Type 2 sums the line's practices:
     * itype 1 is multiplied by allprice, which serves as the quantity, and any other itype counts
     * once. Example: practices of 2 (itype 1) and 3 (itype 0) with allprice 4 give 8 + 3 = 11. A
     * negative allprice, as used for returns, makes the per-unit part negative.
     */
    private double SumAddPrice(BillOrder billOrder, int type, double allprice) {
        double sumaddprice = 0.0;
        if (type == 1) {
            //套餐不计做法加价
            return GetNorNum.getNormalAmount(sumaddprice, 3);
        }
        ArrayList<SalePracticeBean> pracbeans = new ArrayList<>();
        if (billOrder.getSalePracList() != null && billOrder.getSalePracList().size() > 0) {
            pracbeans = billOrder.getSalePracList();
            for (int j = 0; j < pracbeans.size(); j++) {
                SalePracticeBean pracbean = pracbeans.get(j);
                if (pracbean.getItype() == 1) {//按数量加价
                    sumaddprice += pracbean.getPrice() * allprice;
                } else {
                    sumaddprice += pracbean.getPrice();
                }
            }
        }
        return GetNorNum.getNormalAmount(sumaddprice, 3);
    }

    //改价格/改重量
    private void changePriceNum(final int forw, final BillOrder order, final double price) {
        if (forw == 1) {
            order.goods.price1 = GetNorNum.getNormalAmount(price, 3);
            order.goods.sourprice = GetNorNum.getNormalAmount(price, 3);
            order.reCalcuate();
        } else if (forw == 2) {
            order.num = GetNorNum.getNormalAmount(price, 2);
            order.reCalcuate();
        }
    }

    /**
     * 判断是否可修改数量
     */
    public boolean isPromflg(BillOrder bill, List<BillOrder> billOrderList1) {
        // Returns true, after a toast, for a promotion line itself. It also returns true for an
        // unplaced line whose goods id is the promproductid of any promotion line in
        // billOrderList1, which is the main dish of a pending gift. Placed lines that are not
        // promotion lines always pass.
        if (bill.promflag == 1) {
            BaseActivity.showToastMsg(context, "促销菜品，不可修改");
            return true;
        } else {
            if (bill.sqlflag == 0) {//未落单
                for (BillOrder temp : billOrderList1) {
                    if (temp.promflag == 1 && temp.promproductid == bill.goods.id.longValue()) {
                        BaseActivity.showToastMsg(context, "促销菜品，不可修改");
                        return true;
                    }
                }

            }
        }
        return false;
    }

    //修改套餐数量
    private void modifySuitQty(BillOrder billorder, double beforeAllNum) {
        // Scales each combo item's qty by billorder.num / beforeAllNum; for example qty 2 on a
        // line going from 1 to 3 becomes 6. It then sets amt = qty × priceadd and addamt from
        // practices tied to the item by product id or by detailid. itype 1 scales with qty and
        // other itypes count once, carrying the sign of qty. Finally rramt = amt + addamt +
        // disAmount. A null or empty list is left unchanged.
        ArrayList<PackageDishDetailBean> packagelist = billorder.getSuitDetailList();
        if (packagelist == null) {
            return;
        }
        //修改套餐内单品数量
        if (packagelist.size() > 0) {
            for (PackageDishDetailBean packbean : packagelist) {
                packbean.qty = packbean.qty * billorder.num / beforeAllNum;
                packbean.amt = packbean.qty * packbean.priceadd;//加项金额
                double addAmount = 0.0;
                for (int i = 0; i < billorder.getSalePracList().size(); i++) {//添加加项金额
                    SalePracticeBean practicebean = billorder.getSalePracList().get(i);
                    if ((practicebean.getProductid() == packbean.getProductid()) || Long.valueOf(practicebean.getDetailid()).equals(packbean.getId())) {
                        if (practicebean.getItype() == 1) {
                            addAmount += (practicebean.getPrice()) * packbean.qty;
                        } else {
                            if (packbean.qty > 0) {
                                addAmount += practicebean.getPrice();
                            } else {
                                addAmount += (practicebean.getPrice()) * (-1);
                            }
                        }
                    }
                }
                packbean.addamt = addAmount;
                packbean.rramt = packbean.amt + packbean.addamt + packbean.disAmount;
            }
        }
    }

    /**
     * Return flow for a placed or original line. It is refused while any unplaced new line has a
     * positive quantity, or when nothing is left to return. The dialog is preset to the smaller of
     * the returnable quantity and the summed quantity of that product across all lines; for
     * example qty 5, subqty 1 and lines summing to 3 give a preset of 3.
     */
    private void showQtyBack(final BillOrder bill, final SaleDetailBean sale, final int i1) {
        if (!checkBackOrAdd(false)) {
            return;
        }
        double allowQty = 0;
        double totalnum = 0.0;
        if (sale.getQty() <= 0 || (sale.getQty() - sale.getSubqty()) <= 0) {
            BaseActivity.showToastMsg(context, "已退菜品不能操作");
            return;
        }
        // The in-memory line's subqty, which each confirmed return below increases, replaces the
        // stored value before the returnable quantity is computed.
        sale.subqty = billOrderList.get(i1).subqty;
        allowQty = sale.getQty() - sale.getSubqty();//可退的实际数量
        if (sale.getQty() <= 0 || allowQty <= 0) {
            BaseActivity.showToastMsg(context, "已退菜品不能操作");
            return;
        }

        totalnum = 0.0;
        // Sums num over every line of the same product, so earlier negative return lines reduce
        // the total.
        for (BillOrder bill1 : billOrderList) {
            if (bill1.goods.id.longValue() == sale.productid) {
                totalnum += bill1.num;
            }
        }
        if (totalnum < 0) {
            BaseActivity.showToastMsg(context, "菜品总数量不能小于零");
            return;
        }
        totalnum = allowQty > totalnum ? totalnum : allowQty;
        ChangePriceNumDialog changePriceNumDialog = new ChangePriceNumDialog(context, 4, MathUtils.getFormat2(totalnum), new IDialogListener() {
            @Override
            public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                switch (event) {
                    case SURE:
                        // When a reason is required, an empty result (the reason dialog closed
                        // without SURE) or an exception abandons the return with no change.
                        String reason;
                        //退菜原因
                        if ("1".equals(ShowRetrieReason)) {
                            try {
                                reason = getReason("1");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if (reason.length() == 0) {
                                return;
                            }
                        } else {
                            reason = "";
                        }
                        // Any practice with itype 2 requires returning at least the whole current
                        // quantity.
                        double price = (double) params[0];
                        //如果有整份加价做法
                        if (bill.getSalePracList() != null) {
                            for (SalePracticeBean practicebean : bill.getSalePracList()) {
                                if (practicebean.itype == 2) {
                                    if (price < bill.num) {
                                        ToastUtils.showMessage(context, "当前菜品有整份加价做法，应该全部退菜");
                                        return;
                                    }
                                }
                            }
                        }
                        // The return is a clone of the line. id 0 and sqlflag 0 mark it as new,
                        // while subflag 1, a negative num and negated price1 and sourprice mark it
                        // as a return. totalprice is the original unit total times the returned
                        // amount, negated: totalprice 30 for num 3, returning 2, gives −20. The
                        // original line's subqty grows by the same amount.
                        double bbefore_num = bill.num;
                        BillOrder backorder = bill.objectClone();
                        billOrderList.get(i1).subqty += price;
                        backorder.retirereason = reason;
                        backorder.id = 0;
                        backorder.subflag = 1;
                        backorder.subqty = price;
                        backorder.num = -price;
                        backorder.sqlflag = 0;
                        backorder.totalprice = -(billOrderList.get(i1).totalprice / billOrderList.get(i1).num * price);
                        backorder.goods.price1 = -backorder.goods.price1;
                        backorder.goods.sourprice = -backorder.goods.sourprice;
                        // Combo items get id 0 and go through a JSON round trip, so the return
                        // line holds its own item objects. They are then scaled by −price /
                        // bbefore_num, which makes their quantities negative; an item qty of 3 on
                        // a line of 3, returning 1, becomes −1.
                        if (backorder.getSuitDetailList() != null) {
                            ArrayList<PackageDishDetailBean> packagelist = backorder.getSuitDetailList();
                            for (int i = 0; i < packagelist.size(); i++) {
                                packagelist.get(i).id = 0L;
                            }
                            backorder.setSuitDetailList(JSONObject.parseObject(JSON.toJSONString(packagelist), new TypeReference<ArrayList<PackageDishDetailBean>>() {
                            }));
                            modifySuitQty(backorder, bbefore_num);
                            backorder.addAmount = SumAddPrice(backorder, 1, -price);//加价总金额
                        } else {
                            backorder.addAmount = SumAddPrice(backorder, 2, -price);//加价总金额
                        }
                        // setFullAmount returns at once because the quantity is negative. The
                        // return line goes right after the original row, and the header totals are
                        // then rebuilt from the whole list.
                        setFullAmount(backorder);
                        billOrderList.add(i1 + 1, backorder);
                        saleMasterBean.rramt = reTotal();
                        saleMasterBean.amt = getAmountUtils.getAmount(billOrderList);
                        notifyDataSetChanged();
                        inter.calcuateTotal();
                        break;
                }
            }

        });
        changePriceNumDialog.show();
    }

    /**
     * Skips original lines and placed lines. With add false (returning), any unplaced line with
     * num > 0 blocks the action; with add true, any unplaced line with num ≤ 0 blocks it. New
     * orders and returns are therefore never pending together.
     */
    private boolean checkBackOrAdd(boolean add) {
        for (BillOrder tempbill : billOrderList) {
            if (tempbill.originalflag == 1) {
                continue;
            }
            if (tempbill.sqlflag == 0) {
                if (add) {
                    if (tempbill.num <= 0) {
                        BaseActivity.showToastMsg(context, "有退菜菜品不能操作加菜,请单独操作");
                        return false;
                    }
                } else {
                    if (tempbill.num > 0) {
                        BaseActivity.showToastMsg(context, "有新点菜品不能操作退菜,请单独操作");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Waits for the reason without leaving the calling thread. After showing ReasonDialog it runs
     * Looper.loop, which keeps dispatching messages until the dialog listener throws on any event;
     * that exception ends the loop and is caught here. Any other RuntimeException raised during
     * the loop ends it the same way. Returns the chosen reason's name if SURE stored one,
     * otherwise an empty string.
     */
    public String getReason(String s) {
        JSONObject js = new JSONObject();
        try {
            ReasonDialog dialog = new ReasonDialog(context, "1", new IDialogListener() {
                @Override
                public void onSelect(Context ctx, IDialogEvent event, Object... params) {
                    switch (event) {
                        case SURE:
                            ReasonInfoBean reason = (ReasonInfoBean) params[0];
                            js.put("name", reason.name);
                            js.put("id", reason.id);
                            js.put("rtype", reason.rtype);
                            break;
                    }
                    //抛出异常以退出下方的消息循环
                    throw new RuntimeException("原因退出");
                }
            });
            dialog.show();
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException e) {
            System.out.println("+++++++++原因退出+++++++++");
        }
        if (js.containsKey("name")) {
            return js.getString("name");
        } else {
            return "";
        }
    }

    /**
     * Applies the full-bill discount only to positive lines whose goods have dscflag 1. With
     * percent "90", a totalprice of 50 becomes 45, discountNum becomes 90, and disAmount =
     * (addAmount + num × sourprice) × 10 / 100, which is 5 for 5 × 10 with no surcharge.
     * Integer.valueOf requires fullDisPercent to be integer text and throws NumberFormatException
     * otherwise.
     */
    private void setFullAmount(BillOrder order) {
        if (order.num <= 0.0) {
            return;
        }
        if (order.goods.dscflag == 1) {

            if ("1".equals(fullDiscount) && StringUtils.isNotBlank(fullDisPercent)) {
                order.totalprice *= Double.parseDouble(fullDisPercent) / 100;
                order.discountNum = GetNorNum.getNormalAmount(Integer.valueOf(fullDisPercent), 0);
                order.disAmount = GetNorNum.getNormalAmount((order.addAmount + (order.num * order.goods.getSourprice())) * (100 - Integer.valueOf(fullDisPercent)) / 100, 2);
            }
        }
    }

    /**
     * Adds each line's totalprice and the rramt of each of its combo items, then passes the sum
     * through GetNorNum with 2. Example: a line of 20 with items 1.5 and 0.5 plus a return line of
     * −10 gives 12. The second loop only logs quantities.
     */
    private double reTotal() {
        double total = 0;
        if (billOrderList != null) {
            for (int i = 0; i < billOrderList.size(); i++) {
                BillOrder order = billOrderList.get(i);
                total += order.totalprice;
                ArrayList<PackageDishDetailBean> suitDetailList = order.getSuitDetailList();
                if (suitDetailList != null) {
                    for (PackageDishDetailBean s : suitDetailList) {
                        total += s.getRramt();
                    }
                }
            }
        }
        for (BillOrder order : billOrderList) {
            LogUtils.v("拿到" + order.goods.name + "的num：" + order.num);

        }
        return GetNorNum.getNormalAmount(total, 2);
    }

    /**
     * 按主菜品数量检查买赠促销，增加或退回促销菜品
     */
    private void promotionCheck(GoodsBean goods, BillOrder bo) {
        //判断全单折扣标识
        if ("1".equals(fullDiscount) && StringUtils.isNotBlank(fullDisPercent)) {
            // While the full-bill discount is active, no gifts are added or withdrawn.
            return;
        }
        //从数据库直接获取master
        ProductPresentMasterBean master = ProductPresentMasterBeanHelper.getMasterBean(parentstoreid, goods.id + "");
        // Runs only when a buy-and-get master exists for this goods id in the parent store and bo
        // is not itself a promotion line. The master's detail rows list the gift products.
        if (master != null && bo.promflag == 0) {//有主单并且促销标识为0
            List<ProductPromotionDetailBean> list = ProductPromotionDetailBeanHelper.getProductPromotionDetailByMasterId("" + master.id);
            // used tallies gift batches already in the list. It goes up for each counted positive
            // promotion line and down for each counted negative one, with batchno holding the
            // prombatchno counted last.
            double used = 0.0;
            List<BillOrder> tempBillOrderList = new ArrayList<>();
            for (BillOrder temp : billOrderList) {//找出所有促销菜品
                if (temp.promproductid == master.getProductid() && temp.promflag == 1) {
                    tempBillOrderList.add(temp);
                }
            }
            String batchno = null;
            for (BillOrder temp : tempBillOrderList) {
                for (ProductPromotionDetailBean s : list) {
                    if (temp.goods.getId().longValue() == s.productid && (TextUtils.isEmpty(batchno)) || (batchno == null || !batchno.equals(temp.prombatchno))) {
                        if (temp.num > 0) {
                            used++;
                        } else {
                            used--;
                        }
                        batchno = temp.prombatchno;
                    }
                }
            }

            // allnum is an int, so the compound += truncates each line's quantity. It sums the
            // main dish across all lines, return lines included.
            int allnum = 0;//主菜品的数量总和
            for (BillOrder temp : billOrderList) {
                if (temp.goods.id.longValue() == master.productid) {
                    allnum += temp.num;
                }
            }

            // With no main dish left, every promotion line tied to this master product is removed
            // and the host re-totals.
            if (allnum == 0) {
                List<BillOrder> rebillorderList = new ArrayList<>();
                for (BillOrder temp : billOrderList) {
                    if (temp.promproductid != 0 && master.productid == temp.promproductid) {
                        rebillorderList.add(temp);
                    }
                }
                billOrderList.removeAll(rebillorderList);
                inter.calcuateTotal();
                return;
            }
            // Counts the buy-qty groups that have no matching gift batch. Example: qty 2, used 0,
            // allnum 4 give 2, so two batches are added (tag 0). A negative count withdraws gifts.
            // qty 2, used 2, allnum 2 give −1 with no remainder, so one batch is returned. qty 2,
            // used 1, allnum 1 give −0.5 with remainder −1, and (int) −0.5 − 1 = −1 batch is
            // returned.
            double percent = (allnum - master.qty * (used)) / master.qty;
            bo.promusedqty += allnum - master.qty * (used);
            if (percent >= 1) {
                showAddPromotion(goods, bo, master, list, (int) percent, 0);
            } else if (percent < 0) {
                if ((allnum - master.qty * (used)) % master.qty == 0) {
                    showAddPromotion(goods, bo, master, list, (int) percent, 1);
                }
            }
            if (percent < 0) {
                if ((allnum - master.qty * (used)) % master.qty != 0) {
                    showAddPromotion(goods, bo, master, list, (int) percent - 1, 1);
                }
            }
        }
    }


    /**
     * 弹出指定商品和不指定商品选择提示框
     */
    private void showAddPromotion(final GoodsBean goods, final BillOrder bo, final ProductPresentMasterBean master
            , List<ProductPromotionDetailBean> list, final int times, final int tag) {
        // A type 1 master with limittype 1 uses all of its detail rows without asking. Otherwise
        // ChoicePromotionDialog lets the user pick. On success master.updatetime becomes the
        // current time in milliseconds, and that value becomes the prombatchno of every line this
        // batch creates.
        if (master.type == 1 && master.limittype == 1.0) {
            addPromotion(ProductPromotionDetailBeanHelper.getProductPromotionDetailByMasterId("" + master.getId()), tag, times, master);
            return;
        }

        ChoicePromotionDialog dialog = new ChoicePromotionDialog(context, goodsList, master, parentstoreid, list, new ResultInterface() {
            @Override
            public void success(Object... arg) {
                master.updatetime = System.currentTimeMillis() + "";
                // Type 1 passes the chosen detail rows to addPromotion. Other types receive goods
                // and share addprice × times evenly, and each unit price is that share divided by
                // |times|. Example: addprice 10, times 2 and 2 goods give a share of 10 each and a
                // price1 of 5. Each chosen goods object is renamed and repriced in place.
                if (master.type == 1) {
                    ArrayList<ProductPromotionDetailBean> selectlist = (ArrayList<ProductPromotionDetailBean>) arg[0];
                    addPromotion(selectlist, tag, times, master);
                } else {
                    ArrayList<GoodsBean> list = (ArrayList<GoodsBean>) arg[0];
                    double totalPrice = master.addprice * times / list.size();
                    totalPrice = GetNorNum.getNormalAmountCeiling(totalPrice, 3);
                    for (GoodsBean s : list) {
                        List<SpecInfoBean> specInfoId = SpecInfoBeanHelper.getSpecInfoId(parentstoreid, s.getSpecid() + "");
                        String specName = "";
                        if (specInfoId.size() > 0) {
                            specName = specInfoId.get(0).getName();
                        }
                        if (!TextUtils.isEmpty(specName)) {
                            s.name = s.name + "(" + specName + ")";
                        }
                        s.price1 = totalPrice / Math.abs((int) GetNorNum.getNormalAmountCeiling(times, 1));
                        s.mprice1 = s.price1;
                        if (tag == 0) {
                            addDishButton(new BillOrder(s), master, times);
                        } else {
                            returnOrder(Math.abs((int) GetNorNum.getNormalAmountCeiling(times, 1)), s, master);
                        }
                    }
                }
            }

            @Override
            public void fail(String tips) {
                Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }


    /**
     * Splits addprice evenly over the selected rows through GetNorNum.getNormalAmountCeiling with
     * 2. For each row it then adds, or for a type other than 0 returns, times × qty units of that
     * product. Example: addprice 6 over 2 rows gives 3 per row; a row with qty 3 gets a price1 of
     * 1 and, with times 2, a line of 6. A product missing from goodsList stops the loop and leaves
     * the rows already handled in place.
     */
    public void addPromotion(List<ProductPromotionDetailBean> selectlist, int type, int times, ProductPresentMasterBean master) {
        double priceadd;
        priceadd = GetNorNum.getNormalAmountCeiling(master.addprice / selectlist.size(), 2);
        for (ProductPromotionDetailBean s : selectlist) {
            // The goods is a copy of the entry held in goodsList, so the appended spec name and
            // the prices do not change that entry.
            GoodsBean goods = getDishInfo(s.productid);
            if (goods == null) {
                return;
            }
            goods = JSON.parseObject(JSON.toJSONString(goods), GoodsBean.class);
            //查询规格名称
            List<SpecInfoBean> specInfoId = SpecInfoBeanHelper.getSpecInfoId(parentstoreid, goods.getSpecid() + "");
            String specName = "";
            if (specInfoId.size() > 0) {
                specName = specInfoId.get(0).getName();
            }
            if (!TextUtils.isEmpty(specName)) {
                goods.name = goods.name + "(" + specName + ")";
            }
            if (type == 0) {
                goods.price1 = priceadd / s.qty;
                goods.mprice1 = priceadd / s.qty;
                addDishButton(new BillOrder(goods), master, (int) (times * s.qty));
            } else {
                returnOrder((int) (Math.abs((int) GetNorNum.getNormalAmountCeiling(times, 1)) * s.qty), goods, master);
            }


        }

    }

    /**
     * Returns the first catalogue entry whose id equals productid, or null. It returns the entry
     * itself, which is why addPromotion copies it before editing.
     */
    private GoodsBean getDishInfo(int productid) {//从商品列表中找到
        for (GoodsBean goodsBean : goodsList) {
            if (goodsBean.id.longValue() == productid) {
                return goodsBean;
            }
        }
        return null;
    }


    /**
     * Appends a new line for bill's goods with quantity num and also writes num into the goods'
     * saleqty. When master is given, the line is tied to its product, spec and batch (updatetime)
     * and flagged promflag 1. reCalcuate runs before the line is appended and the full-bill
     * discount after. A bill with negative subqty is refused.
     */
    private void addDishButton(BillOrder bill, ProductPresentMasterBean master, int num) {
        if (bill.subqty < 0) {
            BaseActivity.showToastMsg(context, "退菜菜品不能操作");
            return;
        }
        GoodsBean s = new GoodsBean();
        BillOrder order;
        s = bill.goods;
        order = new BillOrder(s);
        order.billno = bill.billno;
        order.num = num;
        s.saleqty = num;
        if (master != null) {
            order.promproductid = master.getProductid();
            order.promspecid = bill.goods.specid;
            order.prombatchno = master.updatetime;
            order.promflag = 1;
        }
        order.reCalcuate();
        billOrderList.add(order);
        setFullAmount(order);

        notifyDataSetChanged();
    }

    /**
     * Appends a negative line of num units. totalprice = −price1 × num is computed before price1
     * and sourprice are negated on the line's goods; for example price1 2 and num 3 give −6.
     * saleqty and the matching warning entries drop by num. A master with a product id sets
     * promflag, and one with product id 0 sets specpriceflag.
     */
    public void returnOrder(int num, GoodsBean goodsBean, ProductPresentMasterBean master) {
        BillOrder order = new BillOrder(goodsBean);
        {
            order.subflag = 1;
            order.num = -num;
            order.sqlflag = 0;
            order.totalprice = -goodsBean.price1 * num;
            order.goods.price1 = -order.goods.price1;
            order.goods.sourprice = -order.goods.sourprice;
            order.goods.saleqty -= num;

            addSpecSaleQty(order, order.num);
            if (master != null) {
                order.promproductid = master.getProductid();
                order.promspecid = goodsBean.specid;
                order.prombatchno = master.updatetime;
                order.promusedqty = master.qty;
                if (master.getProductid() != 0) {
                    order.promflag = 1;
                } else {
                    order.specpriceflag = 1;
                }
            }
            setFullAmount(order);
            billOrderList.add(order);
            inter.calcuateTotal();
        }
        if (saleMasterBean != null) {
            saleMasterBean.rramt = reTotal();
        }
        notifyDataSetChanged();
    }

    /**
     * Only goods with a non-zero spec id touch the warning entries. Every entry with a matching
     * spec and product gets num added, so the negative num from returnOrder lowers saleqty.
     */
    private void addSpecSaleQty(BillOrder order, double num) {//按规格累加沽清销量
        if (order.goods.getSpecid() != 0) {
            for (WarnProductBean bean : warnProductBeans) {
                if (bean.specid == order.goods.getSpecid() && bean.productid == order.goods.getId().longValue()) {
                    bean.saleqty += num;
                }
            }
        }
    }

    /**
     * Bulk action. hang 2 calls every placed, hung line that has not been called; hang 1 hangs
     * every unplaced line that is not hung; any other value is reported and returns 0. Returns the
     * number of lines changed, and when none changed it neither redraws nor updates handFlag.
     */
    public int setBoiteHangFlag(int hang) {
        int count = 0;
        if (hang == 2) {//起菜
            for (BillOrder tempbill : billOrderList) {
                if (tempbill.hangdishflag == 1 && tempbill.sqlflag == 1 && tempbill.calldishflag == 0) {
                    tempbill.calldishflag = 1;
                    count++;
                }
            }
        } else if (hang == 1) {//挂起
            for (BillOrder tempbill : billOrderList) {
                if (tempbill.hangdishflag == 0 && tempbill.sqlflag == 0) {
                    tempbill.hangdishflag = 1;
                    count++;
                }
            }
        } else {
            BaseActivity.showToastMsg(context, "不能识别的状态" + hang);
            return 0;
        }
        if (count == 0) {
            return 0;
        }
        handFlag = hang;
        notifyDataSetChanged();
        return count;
    }

    private void checkWarnProduct() {

    }

    /**
     * Copies the line's quantity into goods.saleNum so the goods object carries the cart quantity.
     */
    private void showRightGoodsList(BillOrder billOrder) {
        billOrder.goods.saleNum = billOrder.num;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return billOrderList != null ? billOrderList.size() : 0;
    }

    /**
     * Host callbacks. updateDishPrice receives 2 in its position parameter after a present toggle
     * and 3 after a price change.
     */
    public interface clickBtnInterface {
        void clickItem(BillOrder item, int position);

        void clickHangButtonItem(BillOrder item, int position);

        void clickSendButtonItem(BillOrder item, int position);

        void clickPracticeButtonItem(BillOrder item, int position);

        void clickPriceButtonItem(BillOrder item, int position);

        void clickNumberButtonItem(BillOrder item, int position);

        void clickAddNumberItem(BillOrder item, int position);

        void clickSubstractItem(BillOrder item, int position);

        void updateDishPrice(BillOrder item, int position);

        void calcuateTotal();//计算总额
    }

    /**
     * Must be called before any row is clicked, because the handlers call inter without a null
     * check.
     */
    public void setonItemClickListener(clickBtnInterface inter) {
        this.inter = inter;
    }

    /**
     * Row views filled by ButterKnife.bind through ShopCartAdapter$shopCartViewHolder_ViewBinding.
     * Every field is required, so a row layout missing any of these ids fails when the holder is
     * created.
     */
    class shopCartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.pointTextView)
        TextView pointTextView;
        @BindView(R.id.boiteFlagTextView)
        TextView boiteFlagTextView;

        @BindView(R.id.expandDishNameTextView)
        TextView expandDishNameTextView;

        @BindView(R.id.expandOrderPriceTextView)
        TextView expandOrderPriceTextView;

        @BindView(R.id.expandItemImageView)
        ImageView expandItemImageView;

        @BindView(R.id.expandItemDownImageView)
        ImageView expandItemDownImageView;

        @BindView(R.id.expandAddNumberImageView)
        ImageView expandAddNumberImageView;

        @BindView(R.id.expandNumberTextView)
        TextView expandNumberTextView;

        @BindView(R.id.expandSubstractImageView)
        ImageView expandSubstractImageView;

        @BindView(R.id.expandPracticeTextView)
        TextView expandPracticeTextView;
        @BindView(R.id.presentSignTextView)
        TextView presentSignTextView;
        @BindView(R.id.holderRelativeLayout)
        RelativeLayout holderRelativeLayout;


        @BindView(R.id.hangButton)
        Button hangButton;
        @BindView(R.id.sendButton)
        Button sendButton;
        @BindView(R.id.practiceButton)
        Button practiceButton;
        @BindView(R.id.priceButton)

        Button priceButton;
        @BindView(R.id.numberButton)
        Button numberButton;

        @BindView(R.id.expandGroupLinearLayout)
        LinearLayout expandGroupLinearLayout;

        @BindView(R.id.combinationRecyclerView)
        RecyclerView combinationRecyclerView;//套餐集合


        public shopCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
