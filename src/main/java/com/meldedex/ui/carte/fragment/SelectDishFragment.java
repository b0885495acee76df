/*
 * Shows the dishes of one category in a list and turns plus and minus taps into order lines in the
 * shared `billOrders` list, whose changes are broadcast with `UpdateShopEvent`. Goods are read
 * from the local database on an io thread, filtered by store, category id and an optional search
 * key, and each row's counter is rebuilt from the unsubmitted order lines. A plus tap first runs
 * sold-out and stop checks, then opens weight, price, spec/practice and package dialogs as the
 * dish needs. Each dialog sets a pending flag and calls `addDishToBillOrders`, which builds the
 * line only once every flag is clear. The finished line is priced with the full-discount rules and
 * the per-spec price table, and `promotionCheck` may then add or take back gift lines.
 */
package com.meldedex.ui.carte.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldedex.R;
import com.meldedex.base.BaseFragment;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.bean.goods.ProductMemoBean;
import com.meldedex.bean.goods.SelectDishBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.bean.promotion.SpecPriceBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.PackageBeanHelper;
import com.meldedex.db.PackageDishDetailHelper;
import com.meldedex.db.PracticeInfoBeanHelper;
import com.meldedex.db.ProductMemoHelper;
import com.meldedex.db.ProductPresentMasterBeanHelper;
import com.meldedex.db.ProductPromotionDetailBeanHelper;
import com.meldedex.db.SpecInfoBeanHelper;
import com.meldedex.db.SpecPriceBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.eventbus.UpdateShopEvent;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.ResultInterface;
import com.meldedex.ui.carte.adapter.RightDishDetailAdapter;
import com.meldedex.ui.carte.view.ChangePriceNumDialog;
import com.meldedex.ui.carte.view.ChoicePromotionDialog;
import com.meldedex.ui.carte.view.SelectPackageDialog;
import com.meldedex.ui.carte.view.SpecRelaPracDialog;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.ToolUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the adapter's button callback, so `changeQty` and `reduceQty` run for each
 * row's plus and minus buttons. The many fields below carry state between one tap and the dialog
 * callbacks it starts.
 */
public class SelectDishFragment extends BaseFragment implements RightDishDetailAdapter.clickBtnInterface {
    /**
     * Bundle key for the category id that `intiData` reads back and passes to the goods query.
     */
    public static String TYPE_ID = "typeId";
    public static String WPBeans = "WPBeans";
    @BindView(R.id.right_dishselectRecyclerView)
    RecyclerView rightDishselectRecyclerView;
    private RightDishDetailAdapter right_Adapter;

    private View view;
    private String typeId;
    private Unbinder unbinder;
    /**
     * Empty list given to the adapter when it is built and passed to `ChoicePromotionDialog`.
     * Loaded rows are handed to the adapter through `notifyDataAll` instead.
     */
    private List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
    /**
     * Stock-warning entries that the sold-out check in `changeQty` reads. The setters replace this
     * list or append to it, and `addSpecSaleQty` changes the entries' `saleqty` in place.
     */
    private List<WarnProductBean> warnProductBeans = new ArrayList<>();

    /**
     * Puts the category id and a new `ArrayList` built from the warning list into the arguments.
     * `ArrayList` is `Serializable`, so it fits in the Bundle. A null list makes the `ArrayList`
     * constructor throw.
     */
    public static SelectDishFragment getInstance(String typeId, List<WarnProductBean> warnProductBeanList) {
        SelectDishFragment sf = new SelectDishFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_ID, typeId);
        args.putSerializable(WPBeans, new ArrayList<WarnProductBean>(warnProductBeanList));
        sf.setArguments(args);
        return sf;
    }

    private String parentstoreid;
    private String appModle;

    /**
     * Merge switch, "1" by default. When it is "1", adding a dish that already has an unsubmitted
     * line raises that line's quantity instead of being refused.
     */
    private String autoTotalGoods;//自动合台，默认启用
    /**
     * Order lines shared with the rest of the screen. They stay null until a setter runs, and the
     * methods below change them in place and post them in `UpdateShopEvent`.
     */
    private List<BillOrder> billOrders;
    private List<SelectDishBean> selectList;


    private String storeid;
    /**
     * Full-discount settings read in `intiData`. `setFullAmount` applies them only when this is
     * "1", choosing the method by `fullDiscountType`: "2" uses the fixed percent in
     * `fullDisPercent`, "1" asks `ToolUtils` for the percent.
     */
    private String fullDiscount = "";//是否启用满赠，默认不启用
    private String fullDiscountType;//满赠方式
    private String fullDisPercent = "";

    /**
     * The cast needs the argument to be an `ArrayList` at runtime, or it throws
     * `ClassCastException`. Row counters are rebuilt only when `isCombine` is true and the adapter
     * already has rows.
     */
    public void setbillOrderBeanList(List<BillOrder> billOrdersList, boolean isCombine) {
        this.billOrders = (ArrayList<BillOrder>) billOrdersList;
        if (isCombine && right_Adapter != null) {
            List<GoodsBean> list = right_Adapter.getList();
            if (list != null && list.size() > 0) {
                right_Adapter.notifyData(setSelectdish(list));
            }
        }
    }

    /**
     * Replaces both lists and, whenever the adapter has rows, rebuilds the counters and hands the
     * new warnings to the adapter. `isCombine` is not read here.
     */
    public void setAllList(List<BillOrder> billOrdersList, List<WarnProductBean> warnProductBeanList, boolean isCombine) {
        this.billOrders = billOrdersList;
        this.warnProductBeans = warnProductBeanList;
        if (right_Adapter != null) {
            List<GoodsBean> list = right_Adapter.getList();
            if (list != null && list.size() > 0) {
                right_Adapter.notifyDataAll(setSelectdish(list), warnProductBeanList);
            }
        }
    }

    /**
     * Does nothing before the adapter exists or when the list is null or empty. With `isCombine`
     * the list is replaced; otherwise it is appended, so one product can end up with several
     * entries, and any one of them can block a sale in `changeQty`.
     */
    public void setWarnProductBeanList(List<WarnProductBean> warnProductBeanList, boolean isCombine) {
        if (right_Adapter != null && warnProductBeanList != null && warnProductBeanList.size() > 0) {
            if (isCombine) {
                this.warnProductBeans = warnProductBeanList;
            } else {
                this.warnProductBeans.addAll(warnProductBeanList);
            }
            right_Adapter.notifyDataWarn(this.warnProductBeans);
        }
    }


    /**
     * Rebuilds each row's counter from the order lines. Every counter is first set to 0, then the
     * `num` of each matching line is added. Example: lines of 2 and 1.5 for the same goods id give
     * 3.5. The returned list holds the same bean objects, changed in place.
     */
    private List<GoodsBean> setSelectdish(List<GoodsBean> goodsBeanList) {
        for (GoodsBean bean : goodsBeanList) {
            bean.setSaleNum(0);
        }
        List<GoodsBean> goodsBeen = new ArrayList<>();
        for (GoodsBean bean : goodsBeanList) {
            if (billOrders != null && billOrders.size() > 0) {
                for (BillOrder orderbean : billOrders) {
                    // Only unsubmitted lines (`sqlflag` 0) that are not gifts (`promflag` 0)
                    // count. Gift lines and lines already sent do not raise the counter a plus tap
                    // works from.
                    if (bean.getId().equals(orderbean.getGoods().getId()) && orderbean.sqlflag == 0 && orderbean.promflag == 0) {
                        bean.setSaleNum(CalcUtils.add(orderbean.num, bean.getSaleNum()));//这里只要是同一个菜品就算加
                    }
                }
            } else {
                bean.setSaleNum(0);//---setSaleNum有可能写成累加到到导致计算不对
            }
            goodsBeen.add(bean);
        }
        return goodsBeen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container there is nothing to attach to, so no view is created.
        if (container == null) {
            return null;
        }
        // The inflated view is kept across `onCreateView` calls, so a recreated view reuses the
        // same tree, while ButterKnife binding, `initView` and the data load run again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_select_dish, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // `initView` must run before `intiData`, because the load callback fills `right_Adapter`.
        initView();
        intiData();
        return view;
    }


    /**
     * Loads the merge switch and mode (both "1" by default), the store ids (empty by default) and
     * the full-discount settings, then the category id from the arguments. After that it starts
     * the first goods query.
     */
    private void intiData() {
        autoTotalGoods = (String) SharedPreferencesUtils.get("SYS_AUTO_TOTAL_GOODS", "1");
        appModle = (String) SharedPreferencesUtils.get("mode_choice", "1");
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        fullDiscount = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "FullDiscount");
        fullDiscountType = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "FullDiscountType");
        fullDisPercent = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "FullDisPercent");
        if (getArguments() != null) {
            typeId = getArguments().getString(TYPE_ID);
        }
        // An empty key queries the whole category.
        getDishCategoryList("");
    }

    private void initView() {
        // A new adapter is built on every `onCreateView`, with the current warning list. The
        // decoration count check keeps a reused RecyclerView from stacking a second divider.
        rightDishselectRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        right_Adapter = new RightDishDetailAdapter(goodsList, warnProductBeans, mContext);
        rightDishselectRecyclerView.setAdapter(right_Adapter);
        if (rightDishselectRecyclerView.getItemDecorationCount() == 0) {
            rightDishselectRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        }
        // Routes the rows' plus and minus buttons to `changeQty` and `reduceQty`.
        right_Adapter.setonItemClickListener(this);
    }

    /**
     * The database query runs on the io scheduler and its result arrives on the main thread.
     * `bindUntilEvent(DESTROY)` drops a result that comes after the fragment is destroyed, so the
     * callback does not touch a dead adapter.
     */
    private void getDishCategoryList(String key1) {
        Observable.create((ObservableOnSubscribe<List<GoodsBean>>) e -> {
            e.onNext(GoodsDaoHelper.getAllGoods(parentstoreid, typeId, key1));
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new YunObserver<List<GoodsBean>>() {
                    @Override
                    public void onSuccess(List<GoodsBean> goodsBean) {
                        // An empty result shows a toast and leaves the rows already shown in
                        // place.
                        if (goodsBean.size() > 0) {
                            right_Adapter.notifyDataAll(goodsBean, warnProductBeans);
                            // Runs after the adapter has received the new goods, so `setAllList`
                            // reads them back and lays the order counts over them.
                            setAllList(billOrders, warnProductBeans, true);
                        } else {
                            ToastUtils.showMessage("未获取到菜品");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showMessage("获取菜品分类失败");
                    }
                });
    }

    /**
     * Each call starts a fresh query in the same category with the typed key. Nothing cancels an
     * earlier query, which still delivers unless the fragment has been destroyed.
     */
    public void notifySearchKey(String key) {
        getDishCategoryList(key);
    }

    /**
     * Returns `objectClone` copies of the warning entries, each with `saleqty` raised by the `num`
     * of every order line whose goods id equals its `productid`. Example: `saleqty` 3 with lines
     * of 2 and 1 gives 5. The entries in `mList` are not changed here.
     */
    private List<WarnProductBean> returnSaleWarnProductBean(List<BillOrder> orderList, List<WarnProductBean> mList) {
        List<WarnProductBean> warnBeans = new ArrayList<>();
        for (WarnProductBean bean : mList) {
            WarnProductBean w = bean.objectClone();
            Double pp = new Double(w.saleqty);
            for (BillOrder orderBean : orderList) {
                if (orderBean.getGoods().id == w.productid) {
                    pp = CalcUtils.add(pp, orderBean.num);
                }
            }
            w.setSaleqty(pp);
            warnBeans.add(w);
        }
        return warnBeans;
    }

    @Override
    public void changeQty(GoodsBean goodsBean, int groupPosition) {
        // Resets the per-tap state so that a dialog or gift master left over from the previous tap
        // does not carry over.
        isSpecialGood = false;
        productPresentMasterBean = null;
        for (WarnProductBean w : warnProductBeans) {
            if (w.getProductid() == goodsBean.getId()) {
                // Remaining stock is `warnqty` minus `saleqty`. A negative `warnqty` turns the
                // limit off. Otherwise the tap is refused once stock minus the row counter is 0 or
                // less. Example: `warnqty` 10, `saleqty` 8, counter 2 gives 0, so the dish is
                // reported sold out.
                double surplusrate = CalcUtils.sub(w.warnqty, w.saleqty);
                if (w.warnqty >= 0) {
                    double temp = CalcUtils.sub(surplusrate, goodsBean.getSaleNum());
                    if (temp <= 0) {
                        Toast.makeText(mContext, "当前菜品已售罄，不能销售！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        if (goodsBean.getStopflag() == 1) {
            Toast.makeText(mContext, "当前菜品已停销，不能销售!", Toast.LENGTH_SHORT).show();
            return;
        }
        // These two lists are rebuilt on every tap, and `taste` reads their sizes, so they must be
        // filled before `taste` runs.
        goodsSpecInfoList = new ArrayList<>();
        memoList = new ArrayList<>();
        goodsSpecInfoList.addAll(GoodSpecInfoBeanHelper.getAllGoodsSpecInfo(goodsBean.getId() + ""));
        memoList.addAll(ProductMemoHelper.getAllGoodsMemo(parentstoreid, goodsBean.getId() + ""));
        // Practices are built into `salepracticeList` only when the dish has memos; otherwise the
        // field keeps the value from an earlier tap and is still passed to the spec dialog.
        if (memoList.size() > 0) {
            getSalePraticeList(memoList, Integer.parseInt(goodsBean.getId() + ""));
        }
        // All four helpers can open a dialog on the same tap. Each sets its own pending flag, and
        // the order line is built by whichever confirm clears the last flag.
        setNumDialog(goodsBean, groupPosition);
        setCurrentPriceDialog(goodsBean, groupPosition);
        taste(goodsBean, groupPosition);
        SuitPackageAdd(goodsBean, groupPosition);
        // A dish that needs no dialog is added at once. The counter is raised first, because the
        // merge path in `addDishToBillOrders` prices the line from this counter.
        if (!isSpecialGood) {
            goodsBean.setSaleNum(CalcUtils.add(goodsBean.getSaleNum(), 1));//---setSaleNum有可能写成累加到到导致计算不对
            addDishToBillOrders(goodsBean, specBean, pracList, packageDishDetailBeans, productPresentMasterBean, groupPosition);
        }
    }


    /**
     * Undoes one unit of a plain dish. Current-price dishes and dishes with specs or memos are
     * refused, since their lines cannot be reduced by a single tap. Only the first unsubmitted
     * line of the dish is changed.
     */
    @Override
    public void reduceQty(GoodsBean goodsBean, int groupPosition) {
        // Outside mode "1" the tap needs an unsubmitted line for this dish to exist. In mode "1"
        // this check is skipped.
        if (!appModle.equals("1")) {//统一下单才做是否存在判断
            boolean flag = false;
            for (BillOrder order : billOrders) {
                if (order.goods.getId().equals(goodsBean.getId()) && order.sqlflag == 0) {
                    flag = true;
                }
            }
            if (!flag) {
                Toast.makeText(mContext, mContext.getString(R.string.boiteReduceTips), Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (goodsBean.getCurflag() == 1) {//时价菜     //减号
            Toast.makeText(mContext, mContext.getString(R.string.nonPriceTips), Toast.LENGTH_LONG).show();//暂时提示不支持时价菜
            return;
        }
        int goodId = Integer.parseInt(goodsBean.getId() + "");
        if (GoodSpecInfoBeanHelper.getAllGoodsSpecInfo(goodId + "").size() > 0) {
            Toast.makeText(mContext, mContext.getString(R.string.hasSpecTips), Toast.LENGTH_LONG).show();
            return;
        }
        if (ProductMemoHelper.getAllGoodsMemo(parentstoreid, goodId + "").size() > 0) {
            Toast.makeText(mContext, mContext.getString(R.string.hasMemoTips), Toast.LENGTH_LONG).show();
            return;
        }
        // The counter is lowered before the branch is chosen. Example: counter 1 becomes 0, and
        // the whole line is removed (path 1). Counter 3 becomes 2, and one unit is taken off the
        // line (path 2).
        goodsBean.setSaleNum(goodsBean.getSaleNum() - 1);
        if (goodsBean.getSaleNum() <= 0) {
            reduceBillOrders(goodsBean, 1, groupPosition);
        } else {
            reduceBillOrders(goodsBean, 2, groupPosition);
        }
        right_Adapter.notifyOneData(goodsBean, groupPosition);
        EventBus.getDefault().post(new UpdateShopEvent(billOrders));
    }

    /**
     * True while the current tap has started any dialog. It stops the direct add in `changeQty`
     * and sends `addDishToBillOrders` into its dialog branch. A cancel recomputes it from the
     * pending flags.
     */
    private boolean isSpecialGood = false;//是否是称重时价口味
    /**
     * Spec chosen in the spec dialog. It is set to null once a line is built, so the next tap
     * starts without a spec.
     */
    private GoodSpecInfoBean specBean = null;
    /**
     * Gift master for the dish being added. `promotionCheck` and `CheckGood` both overwrite it,
     * and `changeQty` clears it at the start of each tap.
     */
    private ProductPresentMasterBean productPresentMasterBean = null;
    private List<SalePracticeBean> pracList;
    private List<GoodSpecInfoBean> goodsSpecInfoList;
    private List<ProductMemoBean> memoList;

    private List<SalePracticeBean> salepracticeList;
    /**
     * Package details chosen in the package dialog. They are set to null after a line is built and
     * replaced by a new list on the next package confirm.
     */
    private List<PackageDishDetailBean> packageDishDetailBeans = new ArrayList<>();

    //各种依赖弹出框控制
    private boolean isWeightDishDialog = false;//称重菜弹出框
    /**
     * Each pending flag is set when its dialog opens and cleared on confirm or cancel. The dialog
     * branch of `addDishToBillOrders` builds the line only when the weight, price, memo and
     * package flags are all false.
     */
    private boolean isTimeDishDialog = false;//时价菜弹出框
    private boolean isMemoDialog = false;//口味属性
    private boolean isPackageDialog = false;//套餐属性
    /**
     * Unlike the four flags above, this flag is not part of the cancel recompute of
     * `isSpecialGood` or of the build check in `addDishToBillOrders`.
     */
    private boolean isChoicePromotionDialog = false;//赠菜属性


    /**
     * Handles dishes with `editnumflag` 1, which are weighed. On confirm, the weight entered
     * replaces the row counter rather than adding to it, and the line is attempted. On cancel,
     * only this dialog's flag is cleared and `isSpecialGood` is recomputed from those still
     * pending.
     */
    public void setNumDialog(final GoodsBean goodsBean, final int groupPosition) {
        if (goodsBean.getEditnumflag() == 1) {//有称重值处理
            try {
                isSpecialGood = true;
                isWeightDishDialog = true;
                new ChangePriceNumDialog(mContext, 2, goodsBean.getName() + "(称重菜)", true, new IDialogListener() {
                    @Override
                    public void onSelect(Context context, IDialogEvent status, Object... args) {
                        if (status == IDialogEvent.SURE) {
                            isWeightDishDialog = false;
                            // The unboxing cast needs a `Double` in `args[0]`. Any other type
                            // throws `ClassCastException`.
                            double qty = (double) args[0];
                            goodsBean.setSaleNum(qty);
                            addDishToBillOrders(goodsBean, specBean, pracList, packageDishDetailBeans, productPresentMasterBean, groupPosition);
                        } else if (status == IDialogEvent.CANCEL) {
                            isWeightDishDialog = false;
                            isSpecialGood = isWeightDishDialog || isTimeDishDialog || isMemoDialog || isPackageDialog;
                        }
                    }
                }).show();
            } catch (RuntimeException ex) {
                if (!("OK").equals(ex.getMessage())) {
                }
            }
        }
    }

    /**
     * Handles current-price dishes (`curflag` 1). The entered price sets both `price1` and
     * `sourprice`, so the selling price and the original price start out equal before any
     * discount.
     */
    public void setCurrentPriceDialog(final GoodsBean goodsBean, final int groupPosition) {
        if (goodsBean.getCurflag() == 1) {//-------------1.有时价处理
            isSpecialGood = true;
            isTimeDishDialog = true;
            new ChangePriceNumDialog(mContext, 1, goodsBean.getName() + "(时价菜)", new IDialogListener() {
                @Override
                public void onSelect(Context context, IDialogEvent status, Object... args) {
                    if (IDialogEvent.SURE == status) {
                        isTimeDishDialog = false;
                        double price = (double) args[0];
                        goodsBean.setPrice1(price);
                        goodsBean.setSourprice(price);//单价
                        addDishToBillOrders(goodsBean, specBean, pracList, packageDishDetailBeans, productPresentMasterBean, groupPosition);
                    } else if (IDialogEvent.CANCEL == status) {
                        isTimeDishDialog = false;
                        isSpecialGood = isWeightDishDialog || isTimeDishDialog || isMemoDialog || isPackageDialog;
                    }
                }
            }).show();
        }
    }


    /**
     * Handles package dishes (`suitflag` 1). When `getAllSuitData` returns nothing, either because
     * no package exists or because a package item is stopped, no dialog opens. In the stopped case
     * `isSpecialGood` is already true, so `changeQty` does not add the dish either.
     */
    public void SuitPackageAdd(final GoodsBean finalItem, final int groupPos) {
        if (finalItem.getSuitflag() == 1) { //------------------------2.有套餐处理
            ArrayList<PackageBean> tempSuitList = (ArrayList<PackageBean>) getAllSuitData(finalItem);
            if (tempSuitList.size() <= 0) {
                return;
            }
            isSpecialGood = true;
            isPackageDialog = true;
            new SelectPackageDialog(mContext, finalItem.name, finalItem.price1 + "", tempSuitList, new SelectPackageDialog.suitPackageReturninterface() {
                @Override
                public void returnData(ArrayList<PackageDishDetailBean> tempSuitList) {
                    LogUtils.v("拿到ArrayList<PackageDishDetailBean>的大小：" + tempSuitList.size());
                    isPackageDialog = false;
                    packageDishDetailBeans = new ArrayList<>();
                    for (PackageDishDetailBean detail : tempSuitList) {
                        // Extra charge for each item is quantity times surcharge. Example: `qty`
                        // 2, `priceadd` 3 gives `amt` 6, which is also added onto `rramt`.
                        // `addamt` is 0, so the package loop in `addDishToBillOrders` adds 0 to
                        // the line's totals for these items.
                        detail.amt = detail.getQty() * detail.getPriceadd();//数量乘加价金额
                        detail.addamt = 0.0;  //这里设为0主要用来计算加了套餐的差价
                        detail.rramt = detail.amt + detail.rramt;//-----加单附加原价
                        detail.isSuit = true;
                        packageDishDetailBeans.add(detail);
                    }
                    addDishToBillOrders(finalItem, specBean, pracList, packageDishDetailBeans, productPresentMasterBean, groupPos);
                }

                @Override
                public void cancel() {
                    isPackageDialog = false;
                    isSpecialGood = isWeightDishDialog || isTimeDishDialog || isMemoDialog || isPackageDialog;
                }
            }).show();

        }
    }

    /**
     * A master with `type` 1 and `limittype` 1 adds its configured gift details at once, without a
     * dialog. Any other master opens `ChoicePromotionDialog`, and the chosen gifts are then added,
     * or taken back when `noSatisfyFlag` is 1.
     */
    private void showAddPromotion(GoodsBean goodsBean, BillOrder billOrder, ProductPresentMasterBean master,
                                  List<ProductPromotionDetailBean> deatailPromotionBeans, int happenNum, int noSatisfyFlag, int groupPosition) {
        if (master.type == 1 && master.limittype == 1) {   //---------------换一个规格
            List<ProductPromotionDetailBean> list = ProductPromotionDetailBeanHelper.getProductPromotionDetailByMasterId(master.getId() + "");
            addPromotion(list, noSatisfyFlag, happenNum, master, groupPosition);  //展示赠送的信息
        } else {
            isSpecialGood = true;
            isChoicePromotionDialog = true;
            new ChoicePromotionDialog(mContext, goodsList, master, parentstoreid, deatailPromotionBeans, new ResultInterface() {
                @Override
                public void success(Object... data) {
                    isChoicePromotionDialog = false;
                    // A new timestamp marks this batch of gifts. It becomes `prombatchno` on each
                    // gift line, and `promotionCheck` groups lines by that value.
                    master.updatetime = System.currentTimeMillis() + "";
                    if (master.type == 1) {
                        ArrayList<ProductPromotionDetailBean> detailBeans = (ArrayList<ProductPromotionDetailBean>) data[0];
                        addPromotion(detailBeans, noSatisfyFlag, happenNum, master, groupPosition);  //展示赠送的信息
                    } else {
                        ArrayList<GoodsBean> detailBeans = (ArrayList<GoodsBean>) data[0];
                        double price = master.addprice;
                        for (GoodsBean bean : detailBeans) {
                            String specname = "";
                            if (SpecInfoBeanHelper.getSpecInfoId(parentstoreid, bean.getSpecid() + "").size() > 0) {
                                specname = SpecInfoBeanHelper.getSpecInfoId(parentstoreid, bean.getSpecid() + "").get(0).getName();
                            }
                            if (!TextUtils.isEmpty(specname)) {
                                bean.name = bean.name + "(" + specname + ")";
                            }
                            // The master's added price is split evenly over the whole number
                            // `GetNorNum.getNormalAmountCeiling` gives for `happenNum`, taken as
                            // an absolute value. Example: an `addprice` of 10 over a value of 2
                            // gives 5 for each gift.
                            double unitPrice = price / Math.abs((int) GetNorNum.getNormalAmountCeiling(happenNum, 1));
                            bean.price1 = unitPrice;
                            bean.mprice1 = unitPrice;//这里要去掉限时折减
                            // Flag 0 adds one gift unit per chosen goods with `promflag` 1.
                            // Otherwise `returnOrder` adds a negative line that takes gifts back.
                            if (noSatisfyFlag == 0) {
                                BillOrder bo = new BillOrder();
                                GoodsBean goodsBean = bean.objectClone();
                                goodsBean.setSaleNum(1);
                                bo.num = goodsBean.saleNum;
                                bo.goods = goodsBean;
                                bo.totalprice = CalcUtils.multiply(bean.saleNum, bean.price1);//乘以选择的个数
                                bo.promproductid = master.getProductid();
                                bo.promspecid = bean.specid;
                                bo.prombatchno = master.getUpdatetime();
                                bo.promusedqty = master.getQty();
                                bo.promflag = 1;
                                billOrders.add(bo);
                                EventBus.getDefault().post(new UpdateShopEvent(billOrders));
                            } else {//这里要把数量还原为负数 needReduceQty
                                returnOrder(Math.abs((int) GetNorNum.getNormalAmountCeiling(happenNum, 1)), bean, master, groupPosition);
                            }
                        }
                    }
                }

                @Override
                public void fail(String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                }
            }).show();
        }
    }

    //赠菜初始判断
    public void promotionCheck(final GoodsBean goodsBean, BillOrder orderBean, int groupPosition) {
        //满折的菜品不参与赠菜
        if (orderBean.getFullDiscountFlag() == 1) {
            // Lines already discounted by full discount never start a gift check.
            return;
        }
        // Looks up the dish's gift master and works only from non-gift lines. It counts gift
        // batches already given (`IntprodNum`) and the total quantity ordered (`prodNum`). From
        // these it derives how many more gift rounds are due, or how many must be taken back.
        productPresentMasterBean = new ProductPresentMasterBean();
        productPresentMasterBean = ProductPresentMasterBeanHelper.getMasterBean(parentstoreid, goodsBean.id + "");// 获得发生活动的VO
        if (productPresentMasterBean != null && orderBean.promflag == 0) {
            int IntprodNum = 0;
            String promotionbatch = null;
            List<ProductPromotionDetailBean> promotionDetailBeans = ProductPromotionDetailBeanHelper.getProductPromotionDetailByMasterId(productPresentMasterBean.getId() + "");// 获取赠送的品或赠送品的活动明细
            ArrayList<BillOrder> tempDetail = new ArrayList<BillOrder>();
            for (BillOrder bo : billOrders) {
                if (bo.promproductid == productPresentMasterBean.getProductid() && bo.promflag == 1) {
                    tempDetail.add(bo);
                }
            }
            //开始审核菜品是否符合赠送条件
            for (BillOrder bo : tempDetail) {//已赠送的订单信息必须循环
                for (ProductPromotionDetailBean detail : promotionDetailBeans) { //赠送条件明细
                    if ((bo.goods.getId() == detail.productid) && TextUtils.isEmpty(promotionbatch) || promotionbatch == null || !promotionbatch.equals(bo.prombatchno)) {//确定赠送条件是否是同一批次，
                        // A positive gift line counts as one batch given. A negative, returned
                        // line takes one batch off.
                        if (bo.num > 0) {
                            IntprodNum++;
                        } else {
                            IntprodNum--;
                        }
                        promotionbatch = bo.prombatchno;
                    }
                }
            }
            //计算本菜品已点数量
            int prodNum = 0;
            // Returned lines with a negative `num` lower the total. Because `prodNum` is an `int`,
            // `+=` cuts each sum to a whole number. Example: 2 plus 1.5 becomes 3.
            for (BillOrder bo : billOrders) {
                if (bo.goods.id == productPresentMasterBean.productid) {//同一菜品
                    prodNum += bo.num;
                }
            }
            // When the dish's lines add up to zero, every gift line tied to this product is
            // removed and no further check runs.
            if (prodNum == 0) { //如果将本菜品退单，移除对应赠品
                ArrayList<BillOrder> list = new ArrayList<BillOrder>();
                for (BillOrder bo : billOrders) {
                    if (bo.promproductid != 0 && productPresentMasterBean.productid == bo.promproductid) {
                        list.add(bo);
                    }
                }
                billOrders.removeAll(list);
                return;
            }
            //发生活动的次数  必须先还原了赠品后在判断是否刨除本单正负商品对赠品数量的影响
            double happenNum = (prodNum - IntprodNum * productPresentMasterBean.qty) / productPresentMasterBean.qty;
            // 还原赠送成负数情况  （会引起本单正负同种商品对赠品数量的影响）
            orderBean.promusedqty += (prodNum - IntprodNum * productPresentMasterBean.qty);
            // Values from 0 up to, but not including, 1 add nothing. Example of a take-back:
            // `prodNum` 2, `IntprodNum` 2, `qty` 2 gives (2 - 4) / 2 = -1 with no remainder, so -1
            // is passed with flag 1. With `prodNum` 1 the remainder is not zero, and -1 - 1 = -2
            // is passed instead.
            if (happenNum >= 1) {//已满足赠送条件 ，happenNum：符合条件次数，IntprodNum：数量，promotionDetailBeans：赠品列表
                showAddPromotion(goodsBean, orderBean, productPresentMasterBean, promotionDetailBeans, (int) happenNum, 0, groupPosition);
            } else if (happenNum < 0 && ((prodNum - IntprodNum * productPresentMasterBean.qty) % productPresentMasterBean.qty) == 0) {//注意  这里除去了一种情况  在于正负数的订单在抵消发生活动次数上是整数，却未抵消完
                // 返回赠品明细数量应该是负数
                showAddPromotion(goodsBean, orderBean, productPresentMasterBean, promotionDetailBeans, (int) happenNum, 1, groupPosition);
            } else if (happenNum < 0 && ((prodNum - IntprodNum * productPresentMasterBean.qty) % productPresentMasterBean.qty) != 0) {//整数-1 还原成负数
                showAddPromotion(goodsBean, orderBean, productPresentMasterBean, promotionDetailBeans, (int) happenNum - 1, 1, groupPosition);
            }
        }
    }

    /**
     * Opens the combined spec/practice dialog when the dish has specs, memos or both. `strType` 1
     * means specs only, 2 memos only, and 3 both. The type decides how the confirm arguments are
     * read: `args[0]` is the spec for types 1 and 3, and the practice list is `args[0]` for type 2
     * or `args[1]` for type 3.
     */
    public void taste(final GoodsBean finalItem, final int groupPos) {
        if (goodsSpecInfoList.size() > 0 || memoList.size() > 0) {//----------------------3.口味属性处理
            isSpecialGood = true;
            isMemoDialog = true;
            int strType;
            if (goodsSpecInfoList.size() > 0 && memoList.size() <= 0) {
                strType = 1;
            } else if (goodsSpecInfoList.size() <= 0 && memoList.size() > 0) {
                strType = 2;
            } else {
                strType = 3;
            }
            int finalStrType = strType;
            new SpecRelaPracDialog(mContext, finalItem, finalStrType, goodsSpecInfoList, warnProductBeans, salepracticeList, new IDialogListener() {

                @Override
                public void onSelect(Context context, IDialogEvent status, Object... args) {
                    if (status == IDialogEvent.SURE) {
                        // Fresh objects are made on every confirm. For type 2, `specBean` stays a
                        // new, empty bean, and `addDishToBillOrders` takes the no-spec pricing
                        // path unless the bean's `id` is set and its product id matches the dish.
                        specBean = new GoodSpecInfoBean();
                        pracList = new ArrayList<>();
                        isMemoDialog = false;
                        switch (finalStrType) {
                            case 1: //口味
                                specBean = (GoodSpecInfoBean) args[0];
                                break;
                            case 2: //做法
                                // Type 2 allows a confirm with no arguments and treats it as no
                                // practice chosen.
                                if (args.length > 0) {
                                    pracList = (ArrayList<SalePracticeBean>) args[0];
                                } else {
                                    pracList = new ArrayList<>();
                                }
                                break;
                            case 3: //做法口味
                                specBean = (GoodSpecInfoBean) args[0];
                                pracList = (ArrayList<SalePracticeBean>) args[1];
                                break;
                        }
                        addDishToBillOrders(finalItem, specBean, pracList, packageDishDetailBeans, productPresentMasterBean, groupPos);
                    } else if (status == IDialogEvent.CANCEL) {
                        isMemoDialog = false;
                        isSpecialGood = isWeightDishDialog || isTimeDishDialog || isMemoDialog || isPackageDialog;
                    }
                }


            }).show();
        }
    }

    /**
     * Builds one sale-practice entry for each memo, using the first practice record found by
     * `memoid` for its name, price and `itype`. When none is found, the empty `PracticeInfoBean`
     * made above is used, so the entry is still added. The result is also kept in
     * `salepracticeList`, which is what the spec dialog reads.
     */
    public List<SalePracticeBean> getSalePraticeList(List<ProductMemoBean> memoList, int goodId1) {
        salepracticeList = new ArrayList<>();
        for (ProductMemoBean memobean : memoList) {
            SalePracticeBean salebean = new SalePracticeBean();
            PracticeInfoBean prac = new PracticeInfoBean();
            if (PracticeInfoBeanHelper.getPracticeName(memobean.memoid + "").size() > 0) {
                prac = PracticeInfoBeanHelper.getPracticeName(memobean.memoid + "").get(0);
            }
            if (prac != null) {
                salebean.setId(prac.getId());
                salebean.setProductid(goodId1);
                salebean.setMemoid(memobean.getMemoid());
                salebean.setMemoname(prac.name);
                salebean.setPrice(prac.getPrice());
                salebean.setItype(prac.getItype());
                salepracticeList.add(salebean);
            }
        }
        return salepracticeList;
    }

    //套餐绑定
    private List<PackageBean> getAllSuitData(GoodsBean item) {
        // Loads the dish's packages and each package's detail rows, and names each detail from the
        // goods table. Details whose goods record is missing are skipped for naming but kept in
        // the list. Names of stopped goods are collected so that a package holding any stopped
        // item is not offered.
        List<PackageBean> beansList = new ArrayList<>();
        String goodsparentid = item.getId() + "";
        String tips = "";
        if (StringUtils.isNotBlank(goodsparentid)) {
            List<PackageDishDetailBean> beansdetailList = new ArrayList<>();
            beansList = PackageBeanHelper.getPackageDishId(goodsparentid + "");
            if (beansList.size() > 0) {
                for (int j = 0; j < beansList.size(); j++) {
                    List<PackageDishDetailBean> detailBeanList = PackageDishDetailHelper.getPackageDishId(beansList.get(j).getId() + "");
                    for (PackageDishDetailBean detailBean : detailBeanList) {
                        GoodsBean goodsBean = GoodsDaoHelper.getDishInfo(detailBean.getProductid() + "");
                        if (goodsBean == null) {
                            continue;
                        }
                        int stopflag = goodsBean.getStopflag();
                        String name = goodsBean.getName();
                        detailBean.setName(StringUtils.isNotBlank(name) ? name : "");
                        if (stopflag == 1) {
                            tips += name + "、";
                        }
                    }
                    beansdetailList.addAll(detailBeanList);
                    beansList.get(j).setDetailList((ArrayList<PackageDishDetailBean>) detailBeanList);
                }
            }
        }
        if (StringUtils.isNotBlank(tips)) {
            // `substring` drops the trailing separator from the collected names. After the toast,
            // the list is cleared and `isSpecialGood` is set, so `SuitPackageAdd` returns before
            // showing a dialog and `changeQty` does not add the dish.
            Toast.makeText(mContext, "套餐明细" + tips.substring(0, tips.length() - 1) + "已停消，请到菜品管理重新配置套餐明细！", Toast.LENGTH_LONG).show();
            beansList.clear();
            isSpecialGood = true;
        }
        return beansList;
    }


    /**
     * 加菜
     *
     * @param goodsBean
     * @param specbean
     * @param salePracList
     * @param packageDishDetailList
     * @param productPresentMasterBean
     * @param groupPos
     */
    private void addDishToBillOrders(GoodsBean goodsBean, GoodSpecInfoBean specbean, List<SalePracticeBean> salePracList, List<PackageDishDetailBean> packageDishDetailList, ProductPresentMasterBean productPresentMasterBean, final int groupPos) {
        // When any dialog is still pending, this call changes nothing and returns. Once the last
        // flag clears, the shared selections are reset and a clone of the goods becomes the new
        // line, so later edits to the row bean do not reach it.
        if (isSpecialGood) {//------------------------这里注意特殊情况处理
            if (!isTimeDishDialog) {
                if (!isWeightDishDialog) {
                    if (!isMemoDialog) {
                        if (!isPackageDialog) { //统一判断是否所有属性点击完成进入得到对应值
                            this.specBean = null;
                            this.pracList = null;
                            this.packageDishDetailBeans = null;
                            this.productPresentMasterBean = null;
                            GoodsBean temp = goodsBean.objectClone();
                            // A dish that is not weighed adds one unit to the counter and the
                            // line. A weighed dish keeps the weight from `setNumDialog`. Example:
                            // 1.25 entered gives a line `num` of 1.25.
                            if (goodsBean.getEditnumflag() != 1) {//不是称重菜的时候直接加
                                goodsBean.setSaleNum(CalcUtils.add(goodsBean.getSaleNum(), 1));
                                temp.setSaleNum(1);
                            }
                            BillOrder bo = new BillOrder();
                            bo.setNum(temp.saleNum);
                            bo.setGoods(temp);
                            // A spec is used only when it belongs to this dish. The name gets the
                            // spec in brackets unless it already has a "(". The spec price becomes
                            // both `price1` and `sourprice`, and then the discount lowers only
                            // `price1`. Example: spec price 20 at 90 gives `price1` 18, so
                            // `totalprice` is 18 and `oldprice` is 20 for one unit.
                            if (specbean != null && specbean.id != null && (StringUtils.isEquals(specbean.getProductid() + "", goodsBean.getId() + ""))) {
                                String specname = "";
                                double specprice = 0.0;
                                if (specbean != null) {
                                    specname = specbean.specname;
                                    specprice = specbean.getPrice1();
                                }
                                if (!bo.goods.name.contains("(")) {//防止第二次加菜名称规格多次叠加
                                    bo.goods.name = bo.goods.name + "(" + specname + ")";
                                }
                                bo.getGoods().price1 = specprice;//-------------------重要
                                bo = setFullAmount(bo); //满赠处理即数量少于某个值满赠 整个单子
                                bo.goods.specid = specbean.getSpecid();
                                bo.goods.sourprice = specprice;
                                bo.totalprice = bo.goods.price1 * temp.saleNum + bo.addAmount;
                                bo.oldprice = bo.goods.sourprice * temp.saleNum + bo.addAmount;
                            } else {
                                // The original price is copied before `setFullAmount`, so
                                // `oldprice` keeps the undiscounted price.
                                bo.goods.sourprice = bo.goods.price1;
                                bo = setFullAmount(bo); //满赠处理即数量少于某个值满赠 整个单子
                                if (salePracList != null && salePracList.size() > 0) {
                                    bo.totalprice = CalcUtils.multiply(bo.num, bo.goods.price1);//这里带比例的加菜先不管了
                                    bo.oldprice = CalcUtils.multiply(bo.num, bo.goods.sourprice);//这里带比例的加菜先不管了
                                } else {
                                    bo.totalprice = CalcUtils.multiply(bo.num, bo.goods.price1);
                                    bo.oldprice = CalcUtils.multiply(bo.num, bo.goods.sourprice);
                                }
                            }
                            // The line stores only practices whose product id matches this dish.
                            // The charges, though, are summed over the whole `salePracList`,
                            // counting entries with `isSelect`. `totalprice` gets the discounted
                            // sum and `oldprice` the undiscounted one.
                            if (salePracList != null && salePracList.size() > 0) {
                                List<SalePracticeBean> pList = new ArrayList<>();
                                for (int m = 0; m < salePracList.size(); m++) {
                                    int proId = salePracList.get(m).getProductid();//----------------------------重要
                                    if (StringUtils.isEquals(proId + "", goodsBean.getId() + "")) {
                                        pList.add(salePracList.get(m));
                                    }
                                }
                                if (pList.size() > 0) {
                                    bo.setSalePracList((ArrayList<SalePracticeBean>) pList);
                                    bo.totalprice += sumPracTotal((ArrayList<SalePracticeBean>) salePracList, bo);
                                    bo.oldprice += sumOldPracTotal((ArrayList<SalePracticeBean>) salePracList, bo);
                                }
                            }

                            if (packageDishDetailList != null && packageDishDetailList.size() > 0) {
                                // Each package item's `addamt` is scaled by the line's discount
                                // percent. Items from `SuitPackageAdd` have an `addamt` of 0, so
                                // they add nothing to the totals. `suitflag` takes its value from
                                // the last item.
                                double tmpPrice = bo.getDiscountNum() / 100.0;
                                for (PackageDishDetailBean packDetail : packageDishDetailList) {
                                    double temPriceadd = CalcUtils.multiply(packDetail.addamt, tmpPrice);
                                    bo.addAmount += temPriceadd;
                                    bo.totalprice += temPriceadd;
                                    bo.oldprice += packDetail.addamt;
                                    bo.suitflag = packDetail.isSuit ? 1 : 0;
                                }
                                bo.setSuitDetailList((ArrayList<PackageDishDetailBean>) packageDishDetailList);
                            }
                            // Spec price entries with `specid` 0 apply to any spec; others apply
                            // only when they match the line's spec. Each applicable entry lowers
                            // `price1` if it is cheaper, so the lowest one wins. Example: `price1`
                            // 18, a general entry of 15 and a matching entry of 12 leave 12.
                            List<SpecPriceBean> specList = SpecPriceBeanHelper.getSpecInfoId(parentstoreid, goodsBean.id + "");
                            if (specList.size() > 0) {//--------------------------重要(2)
                                for (int i = 0; i < specList.size(); i++) {
                                    SpecPriceBean bean = specList.get(i);
                                    if (bean == null || bean.specid == 0) {
                                        if (bo.goods.price1 > bean.price) {
                                            bo.goods.price1 = bean.price;
                                            bo.specpriceflag = 1;
                                        }
                                    } else {
                                        if (bo.goods.specid == bean.specid) {
                                            if (bo.goods.price1 > bean.price) {
                                                bo.goods.price1 = bean.price;
                                                bo.specpriceflag = 1;
                                            }
                                        }
                                    }
                                }
                            }
                            isSpecialGood = false;
                            // For a weighed dish, the unsubmitted lines of the same dish are
                            // removed before the new line is added, so the entered weight stands
                            // in their place.
                            if (goodsBean.getEditnumflag() == 1 && billOrders.size() > 0) {//称重商品只能同时下
                                for (int n = 0; n < billOrders.size(); n++) {
                                    if (billOrders.get(n).goods.getId().equals(goodsBean.getId()) && billOrders.get(n).sqlflag == 0) {
                                        billOrders.remove(n);
                                    }
                                }
                            }
                            // Current-price and spec-priced lines have their totals set again as
                            // the clone's quantity times `price1` and `sourprice`, replacing the
                            // totals built above.
                            if (goodsBean.getCurflag() == 1) {
                                bo.totalprice = CalcUtils.multiplyV2(bo.goods.saleNum, bo.goods.price1);
                                bo.oldprice = CalcUtils.multiplyV2(bo.goods.saleNum, bo.goods.sourprice);
                            } else if (bo.specpriceflag == 1) {
                                bo.totalprice = CalcUtils.multiplyV2(bo.goods.saleNum, bo.goods.price1);
                                bo.oldprice = CalcUtils.multiplyV2(bo.goods.saleNum, bo.goods.sourprice);
                            }
                            // The gift check runs right after the line is added, so gift lines
                            // come directly after the dish they belong to.
                            billOrders.add(bo);//特殊菜菜价允许自定义的，且自动赠送应该在加菜后马上执行
                            promotionCheck(goodsBean, bo, groupPos);
                            right_Adapter.notifyOneData(goodsBean, groupPos);
                            EventBus.getDefault().post(new UpdateShopEvent(billOrders));
                            return;
                        }

                    }

                }

            }
            return;
        }
        // This plain path runs only for dishes that needed no dialog. A dish with a gift master
        // always gets a new one-unit line, because `isCombine` blocks the merge below. Any other
        // dish is merged into its first unsubmitted, non-gift line, or else added as a new line.
        boolean isCombine = true;
        if (billOrders != null && billOrders.size() > 0) { //------------------------------------------------重要
            boolean flag = false;
            for (int k = 0; k < billOrders.size(); k++) {
                GoodsBean tempBean = goodsBean.objectClone();
                tempBean.setSaleNum(1);
                tempBean.sourprice = goodsBean.price1;//------------------------------------------------重要
                BillOrder bo = billOrders.get(k);
                // `CheckGood` also replaces `productPresentMasterBean` on every loop pass.
                isCombine = CheckGood(goodsBean.getId() + "");
                if (isCombine) {//有赠菜活动的菜品每次只加一份
                    tempBean.setSaleNum(1);
                }
                if (bo.goods.getId().equals(goodsBean.getId()) && bo.sqlflag == 0 && !isCombine && bo.promflag != 1) {//判断挂单是不存在该菜品
                    // In merge mode the line quantity goes up by 1, and its goods are replaced by
                    // a fresh clone whose `sourprice` is the undiscounted price. The discount and
                    // the first spec price entry are then applied. Totals come from the row
                    // counter, which `changeQty` has already raised. Example: counter 3 at price
                    // 10 gives `totalprice` 30.
                    if ("1".equals(autoTotalGoods)) {
                        bo.num = CalcUtils.add(tempBean.saleNum, bo.num);
                        bo.goods = tempBean;
                        bo = setFullAmount(bo); //满赠处理即数量少于某个值满赠 整个单子
                        List<SpecPriceBean> priceList = SpecPriceBeanHelper.getSpecInfoId(parentstoreid, goodsBean.id + "");
                        if (priceList.size() > 0) {//----------------------------------------------重要当菜品规格是公共规格的时候，按照公共规格价格去走
                            SpecPriceBean bean = priceList.get(0);
                            if (bean != null && bo.goods.price1 > bean.price) {
                                bo.goods.price1 = bean.price;
                                bo.specpriceflag = 1;
                            }
                        }
                        bo.totalprice = CalcUtils.multiply(goodsBean.saleNum, bo.goods.price1);////-------------1.合台计价存储逻辑
                        bo.oldprice = CalcUtils.multiply(goodsBean.saleNum, bo.goods.sourprice);//原单价
                    } else {
                        // Without merge mode, a second unit of a dish already in the order is
                        // refused. The counter increment from `changeQty` is undone and the row
                        // redrawn.
                        if (goodsBean.saleNum > 1) {//普通菜品无法自动合台
                            ToastUtils.showMessage("普通菜品不可以叠加，请开启菜品叠加");
                            goodsBean.setSaleNum(CalcUtils.sub(goodsBean.getSaleNum(), 1));
                            right_Adapter.notifyOneData(goodsBean, groupPos);

                            return;
                        }

                        BillOrder billOrder = new BillOrder();
                        billOrder.num = tempBean.saleNum;
                        billOrder.goods = tempBean;
                        bo = setFullAmount(bo); //满赠处理即数量少于某个值满赠 整个单子
                        List<SpecPriceBean> priceList1 = SpecPriceBeanHelper.getSpecInfoId(parentstoreid, goodsBean.id + "");
                        if (priceList1.size() > 0) {
                            SpecPriceBean bean = priceList1.get(0);
                            if (bo.goods.price1 > bean.price) {
                                bo.goods.price1 = bean.price;
                                bo.specpriceflag = 1;
                            }
                        }
                        bo.totalprice = CalcUtils.multiply(tempBean.saleNum, bo.goods.price1);////-------------2.合台计价存储逻辑
                        bo.oldprice = CalcUtils.multiply(tempBean.saleNum, bo.goods.sourprice);//原单价
                    }
                    flag = true;
                }
            }
            // No unsubmitted line matched, so a new one-unit line is added with its original price
            // set before the discount, and then the gift check runs.
            if (!flag) {//不存在数据就自动加菜
                goodsBean.saleqty = CalcUtils.add(goodsBean.saleqty, 1);//这里并不一定是1
                BillOrder bo = new BillOrder();
                bo.num = goodsBean.saleNum;
                GoodsBean tempBean = goodsBean.objectClone();
                tempBean.setSaleNum(1);
                bo.num = tempBean.saleNum;
                bo.goods = tempBean;
                bo.goods.sourprice = goodsBean.price1;
                bo = setFullAmount(bo);
                List<SpecPriceBean> priceList = SpecPriceBeanHelper.getSpecInfoId(parentstoreid, goodsBean.id + "");
                if (priceList.size() > 0) {
                    SpecPriceBean bean = priceList.get(0);
                    if (bean != null && bo.goods.price1 > bean.price) {
                        bo.goods.price1 = bean.price;
                        bo.specpriceflag = 1;
                    }
                }
                bo.totalprice = CalcUtils.multiply(tempBean.saleNum, bo.goods.price1);//-------------------------------------重要(1)
                bo.oldprice = CalcUtils.multiply(tempBean.saleNum, bo.goods.sourprice);//原单价
                billOrders.add(bo);
                promotionCheck(goodsBean, bo, groupPos);
            }
        } else {
            // With no order lines yet, the first line is built. Its totals are the row counter
            // times the unit price.
            BillOrder bo = new BillOrder();
            GoodsBean tempBean = goodsBean.objectClone();
            tempBean.setSaleNum(1);
            tempBean.setSourprice(tempBean.getPrice1());
            bo.num = tempBean.saleNum;
            bo.goods = tempBean;
            bo = setFullAmount(bo);

            List<SpecPriceBean> priceList = SpecPriceBeanHelper.getSpecInfoId(parentstoreid, goodsBean.id + "");
            if (priceList.size() > 0) {
                SpecPriceBean bean = priceList.get(0);
                if (bean != null && bo.goods.price1 > bean.price) {
                    bo.goods.price1 = bean.price;
                    bo.specpriceflag = 1;
                }
            }
            bo.totalprice = CalcUtils.multiply(goodsBean.saleNum, bo.goods.price1);//-------------------------------------重要(1)
            bo.oldprice = CalcUtils.multiply(goodsBean.saleNum, bo.goods.sourprice);//原单价
            billOrders.add(bo);
            promotionCheck(goodsBean, bo, groupPos);
        }
        // Redraws only the tapped row and posts the whole order list.
        right_Adapter.notifyOneData(goodsBean, groupPos);
        EventBus.getDefault().post(new UpdateShopEvent(billOrders));
    }

    /**
     * True when the dish has a gift master. As a side effect, it stores that master, or null, in
     * `productPresentMasterBean`.
     */
    private boolean CheckGood(String goodid) {
        productPresentMasterBean = new ProductPresentMasterBean();
        productPresentMasterBean = ProductPresentMasterBeanHelper.getMasterBean(parentstoreid, goodid);
        return productPresentMasterBean != null;
    }


    /**
     * Adds up the prices of the selected practices and adds each one to the line's `addAmount`. It
     * then applies the line's discount percent and rounds through `GetNorNum` to 3 places.
     * Example: 2 plus 3 at 90 gives 4.5.
     */
    private double sumPracTotal(ArrayList<SalePracticeBean> pracList, BillOrder bo) {
        double price = 0.0;
        for (SalePracticeBean bean : pracList) {
            if (bean.isSelect) {
                price += bean.getPrice();
                bo.addAmount += bean.getPrice();
            }

        }
        double temp = CalcUtils.multiply(price, (bo.discountNum) / 100.0);
        return GetNorNum.getNormalAmount(temp, 3);  //计算做法与折扣方式
    }


    /**
     * The same sum without the discount and without touching `addAmount`. Example: 2 plus 3 gives
     * 5.
     */
    private double sumOldPracTotal(ArrayList<SalePracticeBean> pracList, BillOrder bo) {
        double price = 0.0;
        for (SalePracticeBean bean : pracList) {
            if (bean.isSelect) {
                price += bean.getPrice();
            }

        }
        return GetNorNum.getNormalAmount(price, 3);
    }

    /**
     * Path 1 removes the first unsubmitted line of the dish and subtracts its whole quantity from
     * `saleqty`. Path 2 takes one unit off that line, prices it again, and removes it once its
     * quantity reaches 0. `break` limits each call to a single line.
     */
    private void reduceBillOrders(GoodsBean goodsBean, int i, int groupPos) {
        if (i == 1) {//REVOKE
            for (int j = 0; j < billOrders.size(); j++) {
                BillOrder bo = billOrders.get(j);
                if (bo.goods.getId().equals(goodsBean.getId()) && bo.sqlflag == 0) {
                    billOrders.remove(j);//小于1的时候直接删除mBillOrders
                    goodsBean.saleqty -= bo.num;
                    bo.totalprice = CalcUtils.multiply(bo.num, bo.goods.price1);
                    bo.oldprice = CalcUtils.multiply(bo.num, bo.goods.sourprice);//原单价
                    break;
                }
            }
        } else {//DECREASE
            for (int k = 0; k < billOrders.size(); k++) {
                BillOrder bo = billOrders.get(k);
                if (bo.goods.getId().equals(goodsBean.getId()) && bo.sqlflag == 0) {
                    bo.num -= 1;
                    goodsBean.saleqty -= 1;
                    bo.totalprice = CalcUtils.multiply(bo.num, bo.goods.price1);
                    bo.oldprice = CalcUtils.multiply(bo.num, bo.goods.sourprice);//原单价
                    if (bo.num <= 0) {
                        billOrders.remove(k);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Adds a negative line to take gifts back. Quantity, price, original price and `totalprice`
     * are all negated. Example: price 8 with `happenNum` 2 gives `num` -2 and `totalprice` -16.
     * The matching stock-warning entry's sold count goes down by the same amount.
     */
    public void returnOrder(int happenNum, GoodsBean goodsBean, ProductPresentMasterBean productPresentMasterBean, int pos) {
        BillOrder bo = new BillOrder(goodsBean);
        bo.subflag = 1;
        bo.num = -happenNum;
        bo.sqlflag = 0;
        bo.totalprice = -goodsBean.price1 * happenNum;
        bo.goods.price1 = -bo.goods.price1;
        bo.goods.sourprice = -bo.goods.sourprice;
        bo.goods.saleqty = bo.goods.saleqty - happenNum;

        //这里要做规格处理（负数）
        addSpecSaleQty(bo, bo.num);
        if (productPresentMasterBean != null) {
            bo.promproductid = productPresentMasterBean.getProductid();
            bo.promspecid = goodsBean.specid;
            bo.prombatchno = productPresentMasterBean.updatetime;
            bo.promusedqty = productPresentMasterBean.qty;
            // A master with a product id marks the line as a gift; otherwise it is marked as
            // spec-priced.
            if (productPresentMasterBean.getProductid() != 0) {
                bo.promflag = 1;
            } else {
                bo.specpriceflag = 1;
            }

        }
        bo = setFullAmount(bo); //满赠处理即数量少于某个值满赠 整个单子
        billOrders.add(bo);
        EventBus.getDefault().post(new UpdateShopEvent(billOrders));
        right_Adapter.notifyOneData(goodsBean, pos);
    }

    /**
     * Applies only to goods that allow discount (`dscflag` 1) while full discount is on ("1").
     * Type "2" parses `fullDisPercent`, where a non-numeric value throws `NumberFormatException`.
     * Type "1" takes the percent from `ToolUtils`. The same line object is returned.
     */
    private BillOrder setFullAmount(BillOrder bo) {
        if (bo.goods.dscflag == 1) {//1为允许折扣
            if ("1".equals(fullDiscount)) {//计算满阀
                double fullPresent = 0.0;
                bo.goods.dscflag = 1;
                if ("2".equals(fullDiscountType)) {
                    if (StringUtils.isNotBlank(fullDisPercent)) {
                        double discountNum = Double.parseDouble(fullDisPercent);
                        bo = setDiscountPrice(bo, discountNum);
                    }
                } else if ("1".equals(fullDiscountType)) {
                    fullPresent = ToolUtils.getFullDiscountValue(bo);
                    bo = setDiscountPrice(bo, fullPresent);
                }
            }
        }
        return bo;
    }

    /**
     * A percent of 100 leaves the line untouched, including its discount number and flag.
     * Otherwise the rounded percent is stored and `price1` is scaled. Example: 20 at 85 gives 17.
     * The flag set here makes `promotionCheck` skip the line.
     */
    private BillOrder setDiscountPrice(BillOrder bo, double fullPresent) {
        if (fullPresent == 100) {// 如果是100折示不打折
            return bo;
        }
        bo.discountNum = GetNorNum.getNormalAmount(fullPresent, 2);
        bo.goods.price1 = CalcUtils.multiply(bo.goods.price1, (fullPresent / 100));
        bo.setFullDiscountFlag(1);
        return bo;
    }

    /**
     * Only lines with a spec change stock warnings. Every entry that matches both the spec and the
     * product is adjusted, and a negative amount lowers the sold count.
     */
    private void addSpecSaleQty(BillOrder bo, double saleqty) {
        if (bo.goods.getSpecid() != 0) {
            for (WarnProductBean w : warnProductBeans) {
                if (w.specid == bo.goods.getSpecid() && w.productid == bo.goods.getId()) {
                    w.saleqty += saleqty;
                }
            }
        }
    }


    /**
     * For each gift detail, the goods are loaded, the spec name is appended and the price is set
     * to the master's added price. Flag 0 adds one gift unit per detail whatever `happenNum` is.
     * Otherwise a negative line is added whose quantity is the absolute whole value for
     * `happenNum` times the detail's `qty`.
     */
    public void addPromotion(List<ProductPromotionDetailBean> detailPromotionBeans, int noSatisfyFlag,
                             int happenNum, ProductPresentMasterBean productPresentMasterBean, int pos) {
        double price = productPresentMasterBean.addprice;
        //这里要循环
        for (ProductPromotionDetailBean promotionDetailBean : detailPromotionBeans) {
            GoodsBean goodsBean = getDishInfo(promotionDetailBean.productid);
            if (goodsBean == null) {
                // A detail whose goods record is missing ends the loop, so later details are not
                // processed.
                return;
            }
            int specId = promotionDetailBean.getSpecid();
            String specname = "";
            if (SpecInfoBeanHelper.getSpecInfoId(parentstoreid, specId + "").size() > 0) {
                specname = SpecInfoBeanHelper.getSpecInfoId(parentstoreid, promotionDetailBean.getSpecid() + "").get(0).getName();
            }
            if (!TextUtils.isEmpty(specname)) {
                goodsBean.name = goodsBean.name + "(" + specname + ")";
            }
            goodsBean.price1 = price;
            goodsBean.mprice1 = price;//这里要去掉限时折减
            if (noSatisfyFlag == 0) {
                isSpecialGood = false;
                BillOrder bo = new BillOrder();
                GoodsBean tempBean = goodsBean.objectClone();
                tempBean.setSaleNum(1);
                bo.num = tempBean.saleNum;
                bo.goods = tempBean;
                bo.totalprice = CalcUtils.multiply(tempBean.saleNum, goodsBean.price1);//乘以选择的个数,//买一赠一取固定价格
                bo.promproductid = productPresentMasterBean.getProductid();
                bo.promspecid = goodsBean.specid;
                bo.prombatchno = productPresentMasterBean.updatetime;
                bo.promusedqty = productPresentMasterBean.qty;
                bo.promflag = 1;
                billOrders.add(bo);
                EventBus.getDefault().post(new UpdateShopEvent(billOrders));
            } else {////这里要把数量还原为负数
                returnOrder((int) (Math.abs((int) GetNorNum.getNormalAmountCeiling(happenNum, 1)) * promotionDetailBean.qty), goodsBean, productPresentMasterBean, pos);
            }
            // Posts after each detail, so the add path sends the event twice for each gift.
            EventBus.getDefault().post(new UpdateShopEvent(billOrders));
        }
    }

    private GoodsBean getDishInfo(int productId) {
        return GoodsDaoHelper.getDishInfo(productId + "");
    }

    /**
     * Part of the adapter's callback interface. Category taps have no effect in this fragment.
     */
    @Override
    public void clickCategroyBtn(CategoryBean categoryBean) {

    }
}
