/*
 * Lets the user tick memos for one dish, for one package item of it, or for every line of the
 * order, and on confirm writes them into the order lines with their surcharges. Memo categories
 * and memos come from the local database for the parent store. Ticks are kept in selectBeans,
 * tagged flag 1 for dish memos and flag 2 for whole-order memos, so they survive each reload of
 * the grid when the category or tab changes. Confirm first strips and refunds this product's
 * existing memo entries, then rebuilds the ticked set from the full memo list and adds any typed
 * custom memo. It then applies dish memos to billOrderBean and whole-order memos to billOrders,
 * and hands billOrders back to the listener.
 */
package com.meldedex.ui.carte.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracSelectBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.PracticeInfoBeanHelper;
import com.meldedex.db.PracticeTypeBeanHelper;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.IUi;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.ui.carte.adapter.PracCategoryAdapter;
import com.meldedex.ui.carte.adapter.PracDetailsAdapter;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the IUi steps initParams, initView and initEvents, which onCreate calls in that order
 * before filling the first view.
 */
public class PracDialog extends BaseDialog implements IUi {


    @BindView(R.id.pracDishTextView)
    TextView pracDishTextView;
    @BindView(R.id.pracOrderTextView)
    TextView pracOrderTextView;
    @BindView(R.id.allPracticeTextView)
    TextView allPracticeTextView;
    @BindView(R.id.pracCategoryRecyclerView)
    RecyclerView pracCategoryRecyclerView;
    @BindView(R.id.pracdetailsRecyclerView)
    RecyclerView pracdetailsRecyclerView;
    @BindView(R.id.custPraEditText)
    EditText custPraEditText;
    @BindView(R.id.cusPracAddPriEditText)
    EditText cusPracAddPriEditText;
    @BindView(R.id.cusPracNumEditText)
    EditText cusPracNumEditText;
    //true为单品备注，false为整单备注
    boolean isPracDish = true;
    List<PracticeTypeBean> pracTypeList = new ArrayList<>();
    /**
     * Memos currently in the grid; it is replaced by a fresh database list each time a category or
     * the all label is chosen, so its tick flags must be restored from selectBeans after every
     * reload.
     */
    List<PracticeInfoBean> pracInfoList = new ArrayList<>();
    private PracCategoryAdapter categoryAdapter;
    private PracDetailsAdapter detailsAdapter;
    /**
     * The custom surcharge and count default to 0 and 1, so a custom memo with only text is free,
     * and one with a price but no count is charged once.
     */
    private double cusPrice = 0;
    private double cusNum = 1;
    Context context;
    int productid;
    /**
     * Index into billOrderBean's suit detail list of the package item that dish memos belong to; a
     * negative value charges them to the order line itself.
     */
    int childposition;
    List<BillOrder> billOrders;
    private BillOrder billOrderBean;
    IDialogListener listener;
    String storeid;
    String parentstoreid;
    /**
     * Ticks for both tabs: flag 1 marks a dish memo and flag 2 a whole-order memo, so the same
     * memo id can be ticked on each tab independently.
     */
    ArrayList<PracSelectBean> selectBeans;
    int groupposition;

    /**
     * Stores the target line and the whole order; productid picks which of the line's memo entries
     * belong to this dialog, and setCancelable(false) leaves the cancel and confirm buttons as the
     * only way to close it.
     */
    public PracDialog(Context context, int productid, List<BillOrder> billOrders, int childposition,
                      BillOrder billOrderBean, IDialogListener iDialogListener) {
        super(context);
        setCancelable(false);
        this.context = context;
        this.productid = productid;
        this.childposition = childposition;
        this.billOrders = billOrders;
        this.billOrderBean = billOrderBean;
        this.listener = iDialogListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dish_pratice_dialog);
        ButterKnife.bind(this);
        // initParams must run before initView because the adapters are built on the lists it
        // loads, and fillContent must come last because showAllButton refreshes both adapters.
        initParams();
        initView();
        initEvents();
        fillContent();
    }

    private void fillContent() {
        showAllButton(1);
        showPracticeTitle();
    }

    @Override
    public void initParams() {
        // Both ids default to an empty string when not stored; parentstoreid scopes every memo
        // query in this dialog.
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        pracTypeList = new ArrayList<>();
        pracInfoList = new ArrayList<>();
        selectBeans = new ArrayList<>();
        //查询所有备注分类
        pracTypeList = PracticeTypeBeanHelper.getAllPracticeType(parentstoreid);
        //查询所有备注
        pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, "");
        // Pre-ticks memos already on this line for this product; isPracDish is still true at this
        // point, so recordPracInfo stores them as flag 1 dish memos, and a memo id listed twice in
        // the sale list yields two select entries.
        ArrayList<SalePracticeBean> salePracList = billOrderBean.getSalePracList();
        for (int i = 0; i < salePracList.size(); i++) {
            SalePracticeBean bean = salePracList.get(i);
            if (bean.getProductid() == productid) {
                for (PracticeInfoBean practiceInfoBean : pracInfoList) {
                    if (practiceInfoBean.getId() == bean.getMemoid()) {
                        practiceInfoBean.isSelect = true;
                        recordPracInfo(practiceInfoBean);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        //设置列表为线性布局,横向排列
        pracCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pracdetailsRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        categoryAdapter = new PracCategoryAdapter(context, pracTypeList, new OnClickInterface() {
            @Override
            public void onClick(Object... objects) {
                //返回点击分类的id筛选并列表显示此id对应的所有备注
                PracticeTypeBean object = (PracticeTypeBean) objects[0];
                if (object != null) {
                    // The category id goes through text to an int before it filters the memo query
                    // by category.
                    int id = Integer.parseInt("" + object.getId());
                    //回显选择的数据
                    pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, id + "");
                    // The reloaded beans are new objects with no ticks, so ticks are copied back
                    // from selectBeans before the grid refreshes.
                    getSelectToInfoList(pracInfoList);
                    detailsAdapter.notifyData(pracInfoList);
                }
                // Runs even when no category came back, and only greys the all label.
                showAllButton(2);

            }
        });
        pracCategoryRecyclerView.setAdapter(categoryAdapter);

        detailsAdapter = new PracDetailsAdapter(context, pracInfoList, isPracDish, new OnClickInterface() {
            @Override
            public void onClick(Object... objects) {
                // recordPracInfo reads the current tick flag of this bean to decide between adding
                // and removing, so the flag on the passed bean decides the outcome.
                PracticeInfoBean bean = (PracticeInfoBean) objects[0];
                if (bean != null) {
                    recordPracInfo(bean);
                }
            }
        });
        pracdetailsRecyclerView.setAdapter(detailsAdapter);
    }

    /**
     * Mirrors a memo's tick state for the current tab into selectBeans: a ticked bean adds one
     * entry with that tab's flag, an unticked one removes every entry with the same id and flag.
     * Adding does not look for an existing entry, so repeated ticks can stack entries, which a
     * single untick removes together.
     */
    private void recordPracInfo(PracticeInfoBean bean) {
        if (isPracDish) {
            if (bean.isSelect == true) {
                PracSelectBean pracSelectBean = new PracSelectBean();
                pracSelectBean.setPracDetailId(Integer.parseInt("" + bean.getId()));
                pracSelectBean.setSelect(true);
                pracSelectBean.setFlag(1);
                selectBeans.add(pracSelectBean);
            } else {
                for (int i = 0; i < selectBeans.size(); i++) {
                    PracSelectBean selectBean = selectBeans.get(i);
                    if (selectBean.getPracDetailId() == bean.getId() && selectBean.getFlag() == 1) {
                        selectBeans.remove(i);
                        // Steps back after a removal so the entry that shifted into slot i is also
                        // checked.
                        i--;
                    }
                }
            }
        } else {
            if (bean.isAllPrac == true) {
                PracSelectBean pracSelectBean = new PracSelectBean();
                pracSelectBean.setPracDetailId(Integer.parseInt("" + bean.getId()));
                pracSelectBean.setSelect(true);
                pracSelectBean.setFlag(2);
                selectBeans.add(pracSelectBean);
            } else {
                for (int i = 0; i < selectBeans.size(); i++) {
                    PracSelectBean selectBean = selectBeans.get(i);
                    if (selectBean.getPracDetailId() == bean.getId() && selectBean.getFlag() == 2) {
                        selectBeans.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Restores ticks onto a freshly loaded list for the current tab's flag only; it sets flags to
     * true and never clears them. Example: with selectBeans holding id 7 flag 1 and id 7 flag 2,
     * dish mode sets only isSelect on memo 7.
     */
    private void getSelectToInfoList(List<PracticeInfoBean> pracInfoList) {
        if (isPracDish) {
            for (PracticeInfoBean bean : pracInfoList) {
                for (PracSelectBean beans : selectBeans) {
                    if (bean.getId() == beans.getPracDetailId() && beans.getFlag() == 1) {
                        bean.isSelect = true;
                    }
                }
            }
        } else {
            for (PracticeInfoBean bean : pracInfoList) {
                for (PracSelectBean beans : selectBeans) {
                    if (bean.getId() == beans.getPracDetailId() && beans.getFlag() == 2) {
                        bean.isAllPrac = true;
                    }
                }
            }
        }

    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.pracDishTextView, R.id.pracOrderTextView, R.id.allPracticeTextView, R.id.cancelButton, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching tabs only recolours the titles and tells the adapter which flag to show;
            // the grid list is not reloaded here.
            case R.id.pracDishTextView:
                isPracDish = true;
                showPracticeTitle();
                detailsAdapter.changeIsPracDish(true);
                break;
            case R.id.pracOrderTextView:
                isPracDish = false;
                showPracticeTitle();
                detailsAdapter.changeIsPracDish(false);
                break;
            case R.id.allPracticeTextView:
                showAllButton(1);
                break;
            case R.id.sureButton:
                pracSureButton();
                break;
            case R.id.cancelButton:
                cancelButton();
                break;

        }
    }

    /**
     * Mode 1 highlights the all label, reloads every memo of the store with restored ticks and
     * clears the category highlight; any other value only greys the label after a category is
     * picked.
     */
    private void showAllButton(int i) {
        if (i == 1) {
            allPracticeTextView.setTextColor(context.getResources().getColor(R.color.title_back));
            pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, "");
            getSelectToInfoList(pracInfoList);
            categoryAdapter.clearSelect();
            detailsAdapter.notifyData(pracInfoList);
            categoryAdapter.notifyData(pracTypeList);
        } else {
            allPracticeTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_category));
        }

    }

    private void showPracticeTitle() {
        if (isPracDish) {
            pracDishTextView.setTextColor(context.getResources().getColor(R.color.white));
            pracDishTextView.setBackground(context.getResources().getDrawable(R.color.title_back));
            pracOrderTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_category));
            pracOrderTextView.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            pracDishTextView.setTextColor(context.getResources().getColor(R.color.dish_practice_category));
            pracDishTextView.setBackground(context.getResources().getDrawable(R.color.white));
            pracOrderTextView.setTextColor(context.getResources().getColor(R.color.white));
            pracOrderTextView.setBackground(context.getResources().getDrawable(R.color.title_back));
        }
    }

    /**
     * Notifies CANCEL without touching the order, so ticks gathered in this dialog are dropped.
     */
    private void cancelButton() {
        if (listener != null) {
            listener.onSelect(context, IDialogEvent.CANCEL);
        }
        dismiss();
    }

    /**
     * Confirm rebuilds this product's memo entries from scratch: old ones are removed with their
     * charges reversed, then the current ticks are applied again by singleDishPractice and
     * billPractice.
     */
    private void pracSureButton() {
        ArrayList<SalePracticeBean> salePracList = billOrderBean.getSalePracList();
        if (salePracList.size() > 0 && salePracList != null) {
            // Removing by index and stepping i back keeps the next entry from being skipped. The
            // reversal mirrors how the charge was added: itype 1 per unit, any other type once.
            // Example: an itype 1 memo at 2.5 on a line with num 3 takes 7.5 off totalprice and
            // addAmount.
            for (int i = 0; i < salePracList.size(); i++) {
                SalePracticeBean bean = salePracList.get(i);
                if (bean.getProductid() == productid) {
                    salePracList.remove(i);
                    i--;
                    // A free line is reset to zero rather than refunded.
                    if (billOrderBean.presentflag == 1) {
                        //赠菜金额为0
                        billOrderBean.totalprice = 0;
                        billOrderBean.addAmount = 0;
                    } else if (bean.itype == 1) {
                        if (billOrderBean.suitflag == 1) {
                            //判断是否是套餐，然后获取套餐的所有明细
                            ArrayList<PackageDishDetailBean> suitDetailList = billOrderBean.getSuitDetailList();
                            for (int j = 0; j < suitDetailList.size(); j++) {
                                //循环遍历所有的明细定位加价的位置
                                PackageDishDetailBean packageDishDetailBean = suitDetailList.get(j);
                                // The removed entry was charged to the detail of its product.
                                if (packageDishDetailBean.getProductid() == bean.getProductid()) {
                                    // On a package, the per-unit charge is taken off each detail
                                    // with the same product, times that detail's qty and rounded
                                    // to 2 places, from both addamt and rramt.
                                    packageDishDetailBean.addamt -= GetNorNum.getNormalAmount
                                            (bean.getPrice() * packageDishDetailBean.getQty(), 2);
                                    packageDishDetailBean.rramt -= GetNorNum.getNormalAmount
                                            (bean.getPrice() * packageDishDetailBean.getQty(), 2);
                                }
                            }
                        } else {
                            billOrderBean.totalprice -= bean.getPrice() * billOrderBean.num;
                            billOrderBean.addAmount -= bean.getPrice() * billOrderBean.num;
                        }
                    } else {
                        if (billOrderBean.suitflag == 1) {
                            ArrayList<PackageDishDetailBean> suitDetailList = billOrderBean.getSuitDetailList();
                            for (int j = 0; j < suitDetailList.size(); j++) {
                                PackageDishDetailBean packageDishDetailBean = suitDetailList.get(j);
                                if (packageDishDetailBean.getProductid() == bean.getProductid()) {
                                    packageDishDetailBean.addamt -= GetNorNum.getNormalAmount(bean.getPrice(), 2);
                                    packageDishDetailBean.rramt -= GetNorNum.getNormalAmount(bean.getPrice(), 2);
                                }
                            }
                        } else {
                            billOrderBean.totalprice -= bean.getPrice();
                            billOrderBean.addAmount -= bean.getPrice();
                        }
                    }

                }
            }
        }
        // Confirm covers every ticked memo, not only those of the visible category.
        pracInfoList = PracticeInfoBeanHelper.getAllPracticeInfo(parentstoreid, "");
        // Ticks from both tabs are restored onto the full list, isSelect for flag 1 and isAllPrac
        // for flag 2, because the steps that follow read those flags from pracInfoList.
        for (PracticeInfoBean info : pracInfoList) {
            for (PracSelectBean sel : selectBeans) {
                if (info.getId() == sel.getPracDetailId()) {
                    if (sel.getFlag() == 1) {
                        info.isSelect = true;
                    } else {
                        info.isAllPrac = true;
                    }
                }
            }
        }
        //自定义备注和加价的展示,先进行展示再进行点菜的备注进行拼接
        custPracShow();
        //单品备注
        singleDishPractice();
        //整单备注
        billPractice();
        //返回到点菜界面列表刷新,点菜备注和单品备注需要刷新
        dismiss();
        // The listener is told after dismiss and receives the same billOrders list, changed in
        // place.
        if (listener != null) {
            listener.onSelect(getContext(), IDialogEvent.SURE, billOrders);
        }
    }

    /**
     * Adds a typed custom memo only when its name is not blank. An empty price or count field
     * keeps the field's current value, initially 0 and 1; non-numeric text makes Double.valueOf
     * throw NumberFormatException.
     */
    private void custPracShow() {
        String s = custPraEditText.getText().toString();
        if (StringUtils.isNotBlank(s)) {
            String s1 = cusPracAddPriEditText.getText().toString();
            String s2 = cusPracNumEditText.getText().toString();
            if (StringUtils.isNotBlank(s1)) {
                cusPrice = Double.valueOf(s1);
            }
            if (StringUtils.isNotBlank(s2)) {
                cusNum = Double.valueOf(s2);
            }
            PracticeInfoBean bean = new PracticeInfoBean();
            // parentstoreid must hold digits here, or Integer.valueOf throws
            // NumberFormatException.
            bean.spid = Integer.valueOf(parentstoreid);
            bean.name = s;
            bean.memotypeid = 0;
            // itype 2 makes the memo charged once rather than per unit in the steps that follow.
            bean.itype = 2;
            // The price is the unit surcharge times the count rounded to 2 places, e.g. 1.5 and 2
            // give 3.0.
            bean.price = GetNorNum.getNormalAmount(cusPrice * cusNum, 2);
            bean.status = 1;
            bean.appupdateflag = 0;
            //把自定义的备注插入数据库中
            PracticeInfoBeanHelper.insertOne(bean);
            //查询最后插入的自定义备注的id，赋值给当前备注
            List<PracticeInfoBean> allList = PracticeInfoBeanHelper.getAllList();
            // The new row's id is read from the last entry of the full table, so this depends on
            // getAllList ending with the row just inserted; an empty list would throw here.
            int i = allList.size() - 1;
            PracticeInfoBean practiceInfoBean = allList.get(i);
            bean.id = Long.valueOf("" + practiceInfoBean.getId());
            // The custom memo is ticked for the current tab only and appended to pracInfoList so
            // the next two steps pick it up; it is not added to selectBeans.
            if (isPracDish) {
                bean.isSelect = true;
                pracInfoList.add(bean);
            } else {
                bean.isAllPrac = true;
                pracInfoList.add(bean);
            }
        }
    }

    /**
     * Turns each isSelect memo into a sale entry for this product and adds its charge, to the
     * package detail at childposition when that is non-negative and to the order line otherwise.
     */
    private void singleDishPractice() {
        ArrayList<SalePracticeBean> sales = new ArrayList<>();
        for (PracticeInfoBean bean : pracInfoList) {
            //获取所有选中的点菜备注
            if (bean.isSelect) {
                SalePracticeBean salePracticeBean = new SalePracticeBean();
                salePracticeBean.productid = productid;
                //判断所属位置，定位具体套餐
                if (billOrderBean.suitDetailList.size() > 0) {
                    if (childposition >= 0 && childposition < billOrderBean.suitDetailList.size()) {
                        Long detailid = billOrderBean.suitDetailList.get(childposition).id;
                        if (detailid == null || detailid == 0) {
                            salePracticeBean.detailid = 0;
                        } else {
                            //赋值新的套餐明细的id
                            salePracticeBean.detailid = Integer.parseInt("" + billOrderBean.suitDetailList.get
                                    (childposition).id);
                        }
                    }
                }
                salePracticeBean.memoid = Integer.parseInt("" + bean.id);
                salePracticeBean.memoname = bean.name;
                salePracticeBean.itype = bean.itype;
                salePracticeBean.price = bean.price;
                // On a free line every ticked memo resets the totals to 0 instead of adding.
                if (billOrderBean.presentflag == 1) {
                    //赠菜金额是0
                    billOrderBean.totalprice = 0;
                    billOrderBean.addAmount = 0;
                } else if (bean.itype == 1) {
                    // Example: an itype 1 memo at 2.0 adds 6.0 to a line with num 3, or 4.00 to
                    // addamt and rramt of a detail with qty 2.
                    if (childposition < 0) {
                        billOrderBean.addAmount += bean.getPrice() * billOrderBean.num;
                        billOrderBean.totalprice += bean.getPrice() * billOrderBean.num;
                    } else {
                        PackageDishDetailBean packageDishDetailBean = billOrderBean.suitDetailList.get(childposition);
                        packageDishDetailBean.addamt += GetNorNum.getNormalAmount(bean.getPrice() * packageDishDetailBean.getQty(), 2);//加价金额
                        packageDishDetailBean.rramt += GetNorNum.getNormalAmount(bean.getPrice() * packageDishDetailBean.getQty(), 2);
                    }
                } else {
                    if (childposition < 0) {
                        billOrderBean.addAmount += bean.getPrice();
                        billOrderBean.totalprice += bean.getPrice();
                    } else {
                        PackageDishDetailBean packageDishDetailBean = billOrderBean.suitDetailList.get(childposition);
                        packageDishDetailBean.addamt += GetNorNum.getNormalAmount(bean.getPrice(), 2);
                        packageDishDetailBean.rramt += GetNorNum.getNormalAmount(bean.getPrice(), 2);
                    }
                }
                sales.add(salePracticeBean);
            }
        }
        // The new list replaces the detail's or the line's whole sale list; when nothing is
        // ticked, the line keeps whatever entries survived the removal in pracSureButton.
        if (sales.size() > 0) {
            if (billOrderBean.suitflag == 1 && childposition >= 0) {
                billOrderBean.suitDetailList.get(childposition).salePracList = sales;
            } else {
                billOrderBean.setSalePracList(sales);

            }
        }
    }

    /**
     * Applies each whole-order memo to every line of billOrders whose id is 0; lines with any
     * other id are left alone.
     */
    private void billPractice() {
        //封装备注数据到bill中去
        for (PracticeInfoBean bean : pracInfoList) {
            if (bean.isAllPrac) {
                //循环遍历所有的单品,根据单品ID来获取套餐明细，进行备注的拼接，消费金额等的计算
                for (int i = 0; i < billOrders.size(); i++) {
                    if (billOrders.get(i).getId() == 0) {
                        //操作套餐明细
                        if (billOrders.get(i).getSuitDetailList() != null && billOrders.get(i).getSuitDetailList()
                                .size() > 0) {
                            // On a package line, one entry per detail is appended to the line's
                            // sale list, tagged with the detail's product and id (0 when null),
                            // and its charge is added to that detail.
                            ArrayList<PackageDishDetailBean> suitDetailList = billOrders.get(i).getSuitDetailList();
                            for (int j = 0; j < suitDetailList.size(); j++) {
                                PackageDishDetailBean detailBean = suitDetailList.get(j);
                                SalePracticeBean salePractice = new SalePracticeBean();
                                salePractice.memoid = Integer.parseInt("" + bean.id);
                                salePractice.memoname = bean.name;
                                salePractice.itype = bean.itype;
                                salePractice.price = bean.price;
                                salePractice.productid = suitDetailList.get(j).getProductid();
                                double qty = suitDetailList.get(j).getQty();
                                if (bean.itype == 1) {
                                    billOrders.get(i).getSalePracList().add(salePractice);
                                    salePractice.detailid = suitDetailList.get(j).id == null ? 0 : suitDetailList.get(j).id.intValue();
                                    detailBean.addamt += GetNorNum.getNormalAmount(bean.getPrice() * detailBean.qty,
                                            2);
                                    detailBean.rramt += GetNorNum.getNormalAmount(bean.getPrice() * detailBean.qty, 2);
                                } else {
                                    billOrders.get(i).getSalePracList().add(salePractice);
                                    salePractice.detailid = suitDetailList.get(j).id == null ? 0 : suitDetailList.get(j).id.intValue();
                                    detailBean.addamt += bean.getPrice();
                                    detailBean.rramt += bean.getPrice();
                                }
                            }
                        } else {
                            // A plain line gets one entry for its goods, and the charge goes on
                            // the line itself, per unit of num for itype 1.
                            SalePracticeBean salePractice = new SalePracticeBean();
                            salePractice.memoid = Integer.parseInt("" + bean.id);
                            salePractice.memoname = bean.name;
                            salePractice.itype = bean.itype;
                            salePractice.price = bean.price;
                            //这个时候肯定不是套餐
                            salePractice.productid = Integer.parseInt("" + billOrders.get(i).goods.getId());
                            // A free line i is kept at zero, and still receives the memo entry.
                            if (billOrders.get(i).presentflag == 1) {
                                billOrders.get(i).totalprice = 0;
                                billOrders.get(i).addAmount = 0;
                            } else if (bean.itype == 1) {
                                //如果不是套餐直接进行计算
                                billOrders.get(i).addAmount += bean.getPrice() * billOrders.get(i).num;
                                billOrders.get(i).totalprice += bean.getPrice() * billOrders.get(i).num;
                            } else {
                                billOrders.get(i).addAmount += bean.getPrice();
                                billOrders.get(i).totalprice += bean.getPrice();
                            }
                            billOrders.get(i).getSalePracList().add(salePractice);
                        }

                        // After adding, each detail's addamt is recomputed from all of the line's
                        // sale entries that match its product or detail id, replacing the
                        // increments made above. Example: qty 2 with an itype 1 entry at 1.5 and a
                        // fixed entry at 3 gives addamt 6.0; with amt 20 and disAmount -2, rramt
                        // becomes 24.0.
                        BillOrder billorder = billOrders.get(i);
                        List<PackageDishDetailBean> suitDetailList = billorder.getSuitDetailList();
                        if (suitDetailList.size() > 0) {
                            for (PackageDishDetailBean suitDetail : suitDetailList) {
                                double value = 0.0d;
                                for (int j = 0; j < billorder.getSalePracList().size(); j++) {
                                    SalePracticeBean salePracticeBean = billorder.getSalePracList().get(j);
                                    if (salePracticeBean.getProductid() == suitDetail.getProductid() || Long.valueOf(
                                            salePracticeBean.getDetailid()).equals(suitDetail.getId())) {
                                        if (salePracticeBean.getItype() == 1) {
                                            value += salePracticeBean.getPrice() * suitDetail.qty;
                                        } else if (suitDetail.qty > 0) {
                                            value += salePracticeBean.getPrice();
                                        } else {
                                            value += salePracticeBean.getPrice() * -1;
                                        }
                                    }
                                }
                                // The recomputed sum is not rounded, unlike the increments above.
                                suitDetail.addamt = value;
                                suitDetail.rramt = suitDetail.amt + suitDetail.addamt + suitDetail.disAmount;
                            }
                        }

                    }
                }
            }
        }
    }

}
