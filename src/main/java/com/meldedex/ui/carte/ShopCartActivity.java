/*
 * Shows the dishes already ordered for a table, keeps their count badges and rounded total in step
 * with edits made through ShopCartAdapter, and hands the edited list back to the calling screen.
 * The caller starts it with startShopCartActivityResult, and onCreate reads the extras and stored
 * settings before building the list, which, outside mode "1", first loads the table's open order
 * on a background thread. Quantity, present and price edits on dishes already stored in the sale
 * database are pushed through SaleDB and SaleDetailMiniDB. Each exit goes through
 * setActivityResult, which returns the list, the table memo and, for the order path, the hang
 * flag.
 */
package com.meldedex.ui.carte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.bean.goods.PracSelectBean;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.dialog.shopCartMenuPopupWindow;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleDB;
import com.meldedex.mindb.SaleDetailMiniDB;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.ui.carte.adapter.ShopCartAdapter;
import com.meldedex.ui.carte.view.TableMemoDialog;
import com.meldedex.util.CalcUtils;
import com.meldedex.util.GetEraseAmountUtils;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.getAmountUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCartActivity extends BaseActivity implements ShopCartAdapter.clickBtnInterface {
    /**
     * Extra key under which startShopCartActivityResult passes the ordered dishes in; initData
     * reads the same key back.
     */
    public static final String BILLORDERBEANLIST = "billOrderBeanList";

    /**
     * Result extra keys and codes returned by setActivityResult: RESULT_CODE for the back and
     * cart-icon exits, RESULT_CODE_ORDER for the confirm exit, which also carries
     * RESULT_ISHANGORDER.
     */
    public static final String RESULT_BILLORDERBEANLIST = "result_billOrderBeanList";
    public static final String TABLE_MEMO = "tableMemo";
    public static final String RESULT_ISHANGORDER = "result_isHangOrder";
    public static final int RESULT_CODE = 200;
    public static final int RESULT_CODE_ORDER = 300;
    public static final String WARNPRODUCTBEANS = "warnProductBeans";
    public static final String TABLE_INFOBEAN = "tableInfoBean";

    @BindView(R.id.menuDishImageView)
    ImageView menuDishImageView;
    @BindView(R.id.orderSizeTextView)
    TextView orderSizeTextView;
    @BindView(R.id.sureBillButton)
    Button sureBillButton;
    @BindView(R.id.billOdersRecyclerView)
    RecyclerView billOdersRecyclerView;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.dishNumIconTextView)
    TextView dishNumIconTextView;
    @BindView(R.id.shopCartIcon)
    FrameLayout shopCartIcon;
    @BindView(R.id.delOrdersImageView)
    ImageView delOrdersImageView;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.ll_back_table)
    LinearLayout llBackTable;
    @BindView(R.id.rl_del)
    RelativeLayout rlDel;

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tableMemoView)
    TextView tv_tableMemoView;

    private ShopCartAdapter adapter;
    private List<BillOrder> billOrderBeanList = new ArrayList<>();
    private List<WarnProductBean> warnProductBeans;

    //当前订单
    private SaleMasterBean saleMasterBean = null;
    /**
     * Mode read from the "mode_choice" preference; the value "1" skips loading the table's order
     * and every database sync in this screen.
     */
    private String appModel;
    private ArrayList<PracSelectBean> selectList = new ArrayList<>();
    private List<SysParamsBean> paramsBeanList = new ArrayList<>();
    /**
     * Rounding settings fetched per store in initData and passed to GetEraseAmountUtils whenever
     * the total is redrawn.
     */
    private String AmountHandle = "";
    private String AmountHandleDetail = "";
    private TableInfoBean tableInfoBean;

    private String storeid;
    private String parentstoreid;
    List<GoodsBean> goodsList = new ArrayList<>();
    private shopCartMenuPopupWindow shopCartMenuPopupWindow;
    /**
     * Set by the popup's hang action just before it triggers the confirm exit, so the value
     * returned under RESULT_ISHANGORDER tells the caller whether the dishes were hung.
     */
    private boolean isHangOrder = false;

    /**
     * The two lists are cast to Serializable, so the caller must pass list instances that really
     * are serializable, such as ArrayList, or the cast fails at runtime; results come back to the
     * caller's onActivityResult with requestCode.
     */
    public static void startShopCartActivityResult(BaseActivity context, int requestCode, List<BillOrder> billOrderBeanList,
                                                   TableInfoBean tableInfoBean, List<WarnProductBean> warnProductBeans) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        intent.putExtra(BILLORDERBEANLIST, (Serializable) billOrderBeanList);
        intent.putExtra(WARNPRODUCTBEANS, (Serializable) warnProductBeans);
        intent.putExtra(TABLE_INFOBEAN, tableInfoBean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_cart_activity);
        ButterKnife.bind(this);
        tv_back.setText("返回");
        tvTitle.setText("已点菜品");
        // initData must run first because initView reads appModel, tableInfoBean and the ordered
        // list that it loads.
        initData();
        initView();
    }

    @OnClick({R.id.ll_back_table, R.id.shopCartIcon, R.id.sureBillButton, R.id.menuDishImageView
    })
    public void onViewClicked(View view) {
        // Back and cart icon both leave with type 0, confirm leaves with type 1, and the menu icon
        // opens a popup whose actions hang dishes, start hung dishes, or edit the table memo.
        switch (view.getId()) {
            case R.id.ll_back_table:
            case R.id.shopCartIcon:
                setActivityResult(0);
                break;
            case R.id.sureBillButton:
                setActivityResult(1);
                break;
            case R.id.menuDishImageView:
                new shopCartMenuPopupWindow(this, menuDishImageView, null, billOrderBeanList,
                        new shopCartMenuPopupWindow.ClickItem() {
                            @Override
                            public void handBtn() {
                                // The flag is raised before setHandFlagRefresh, because when
                                // dishes are hung that call clicks confirm at once and the result
                                // must already carry true; it is cleared again when nothing was
                                // hung and the screen stays open.
                                isHangOrder = true;
                                if (setHandFlagRefresh(1) == 0) {
                                    isHangOrder = false;
                                }
                            }

                            @Override
                            public void getDishBtn() {
                                isHangOrder = false;
                                setHandFlagRefresh(2);
                            }

                            @Override
                            public void tableMemo() {
                                setTableMemo();
                            }
                        }).initPopWindow();
                break;
        }
    }

    /**
     * 餐桌备注
     */
    private void setTableMemo() {
        // The memo entered in the dialog only updates the memo text view here; setActivityResult
        // later reads that view and returns the text under TABLE_MEMO.
        TableMemoDialog tableMemoDialog = new TableMemoDialog(this, billOrderBeanList, -1, new IDialogListener() {
            @Override
            public void onSelect(Context context, IDialogEvent dialogEvent, Object... objects) {
                if (dialogEvent == IDialogEvent.SURE) {
                    String tableMemo = (String) objects[0];
                    tv_tableMemoView.setText(tableMemo);
                }
            }
        });
        tableMemoDialog.show();
    }

    /**
     * Asks the adapter to apply the hang flag (1 hangs, 2 starts hung dishes) and returns how many
     * it affected. A count above zero clicks confirm, which leaves the screen with
     * RESULT_CODE_ORDER; a count of zero keeps the screen open and shows a toast saying why.
     */
    public int setHandFlagRefresh(int handFlag) {
        int boiteTotalCount = adapter.setBoiteHangFlag(handFlag);
        if (boiteTotalCount > 0) {
            sureBillButton.performClick();
        } else {
            if (handFlag == 1) {
                ToastUtils.showMessage("请先点菜再挂起");
            }
            if (handFlag == 2) {
                ToastUtils.showMessage("当前桌台无挂起菜品，无需整桌起菜");
            }
        }
        return boiteTotalCount;
    }

    private void initData() {
        // Preference values default to empty strings, so a missing mode simply falls into the
        // non-"1" branch of initView.
        appModel = (String) SharedPreferencesUtils.get("mode_choice", "");
        storeid = (String) SharedPreferencesUtils.get("STOREID", "");
        parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");
        if (getIntent() != null) {
            billOrderBeanList = (List<BillOrder>) getIntent().getSerializableExtra(BILLORDERBEANLIST);
            warnProductBeans = (List<WarnProductBean>) getIntent().getSerializableExtra(WARNPRODUCTBEANS);
            tableInfoBean = (TableInfoBean) getIntent().getSerializableExtra(TABLE_INFOBEAN);
        }
        AmountHandle = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "AmountHandle");
        AmountHandleDetail = SysParamsBeanHelper.getParamsValues(storeid, parentstoreid, "AmountHandleDetail");
        // All goods of the parent store are loaded once and handed to the adapter when it is
        // built.
        goodsList.addAll(GoodsDaoHelper.getAllGoods(parentstoreid, "0", ""));


    }

    private void initView() {
        imgMenu.setVisibility(View.GONE);
        menuDishImageView.setVisibility(View.VISIBLE);
        billOdersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Mode "1" builds the list straight away with no order and shows the delete icon;
        // otherwise, with a table selected, the open order is looked up off the main thread and
        // the adapter is built only when the result is posted back.
        if (appModel.equals("1")) {
            setShopCartAdapter(null);
            delOrdersImageView.setVisibility(View.VISIBLE);
            menuDishImageView.setVisibility(View.GONE);
        } else {
            delOrdersImageView.setVisibility(View.GONE);
            if (tableInfoBean != null) {
                /*开启子线程查询数据库*/
                new Thread(new Runnable() {
                    public void run() {
                        saleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql("" + tableInfoBean.getId());
                        ShopCartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setShopCartAdapter(saleMasterBean);
                            }
                        });
                    }
                }).start();
            } else {
                setShopCartAdapter(null);
                delOrdersImageView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 如果在餐厅界面所选的桌台是有订单的状态，初始化备注
     */
    private void setShopCartAdapter(SaleMasterBean saleMasterBean) {
        // A new adapter is created from the current list, the loaded order (or null), the warning
        // list and the goods; an order that was found also fills the memo view from its remark.
        adapter = new ShopCartAdapter(billOrderBeanList, this, saleMasterBean, warnProductBeans, goodsList);

        adapter.notifyData(billOrderBeanList);
        billOdersRecyclerView.setAdapter(adapter);
        billOdersRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setonItemClickListener(ShopCartActivity.this);
        if (saleMasterBean != null) {
            tv_tableMemoView.setText(saleMasterBean.remark + "");
        }
        /**
         * 这行代码必须在adapter赋值后才执行，否则空指针
         * */
        UpdateShopCart();
    }

    /**
     * 刷新界面的数据
     * */
    public void UpdateShopCart() {
        showNumberTextView();
        double total = reTotal();
        double erasePrice;
        erasePrice = GetEraseAmountUtils.getAmount(AmountHandle, AmountHandleDetail, total);
        // A zero total skips the write to the first item, which is what keeps an empty list from
        // being indexed.
        if (total == 0) {
            totalTextView.setText("￥0.00");
        } else {
            //set 抹零金额
            (adapter.getDataList().get(0)).handleAmount=erasePrice;
            totalTextView.setText("￥" + MathUtils.df_2bit.format(total-erasePrice));
        }
    }

    private void setActivityResult(int type) {
        Intent intent = new Intent();
        // Falls back to the incoming list when the adapter has not been built yet, so an early
        // back press still returns the original dishes.
        intent.putExtra(RESULT_BILLORDERBEANLIST, (Serializable) (adapter != null ? adapter.getDataList() : billOrderBeanList));
        intent.putExtra(TABLE_MEMO, tv_tableMemoView.getText().toString());
        if (type == 0) {
            setResult(RESULT_CODE, intent);
        } else {
            intent.putExtra(RESULT_ISHANGORDER, isHangOrder);
            setResult(RESULT_CODE_ORDER, intent);
        }
        finish();
    }

    /**
     * Of the adapter callbacks, the ones for price, send, add, subtract, hang, item and practice
     * clicks take no action here; number changes, price updates and total recalculation do.
     */
    @Override
    public void clickPriceButtonItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void clickSendButtonItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void clickNumberButtonItem(BillOrder billOrderBean, int position) {
        // Writes the changed quantity through to the database when the dish is already stored
        // there.
        updateDishNumSqlDB(billOrderBean);
    }

    @Override
    public void clickAddNumberItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void clickSubstractItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void clickHangButtonItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void clickItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void clickPracticeButtonItem(BillOrder billOrderBean, int position) {

    }

    @Override
    public void updateDishPrice(BillOrder billOrderBean, int numFlag) {
        // numFlag chooses the kind of change: 2 for a present amount, 3 for a price change.
        updateDishPriceSqlDB(billOrderBean, numFlag);
    }

    @Override
    public void calcuateTotal() {
        showNumberTextView();
        double total = reTotal();
        double erasePrice;
        erasePrice = GetEraseAmountUtils.getAmount(AmountHandle, AmountHandleDetail, total);
        if (total == 0) {
            totalTextView.setText("￥0.00");
        } else {
            (adapter.getDataList().get(0)).handleAmount=erasePrice;
            totalTextView.setText("￥" + MathUtils.df_3bit.format(total-erasePrice));
        }
    }

    /**
     * 更改赠送金额或时价时，同步修改服务器上的金额
     */
    private void updateDishPriceSqlDB(BillOrder item, int numFlag) {
        // Skipped in mode "1" and for dishes whose sqlflag is not 1, so only dishes already
        // written to the sale database are updated; other numFlag values also do nothing.
        if (!appModel.equals("1")) {
            //只有已写入数据库的菜品才需要修改数据库中的金额
            if (item.getSqlflag() == 1) {

                // The item total is recomputed first so that reTotal and the detail update below
                // both see the new amount.
                item.reCalcuate();//算出商品总价
                // The order id is parsed through its string form, so it must print as a plain
                // integer or parseInt throws.
                int saleId = Integer.parseInt(saleMasterBean.getId() + "");

                double total = reTotal();//这里的reTotal是包括该order的桌台其他菜品的总价
                if (numFlag == 2) {//赠送
                    // For a present, the order row gets type 2 with the present amount summed over
                    // the whole list, and the detail row gets the item's presentAmount, price1 and
                    // totalprice; each update reports failure as a toast on the UI thread.
                    SaleDB.updateSQLServerAmt(2,
                            getAmountUtils.getPresentAmt(billOrderBeanList),
                            total, total, saleId, new ResultInterface() {
                                @Override
                                public void fail(final String errorMsg) {
                                    ShopCartActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToastMsg(mContext, errorMsg);
                                        }
                                    });
                                }

                                @Override
                                public void success(Object... obj) {
                                    LogUtils.v("赠送菜品时，更新saledb表成功");
                                }
                            });

                    //改saledetail的赠送金额
                    SaleDetailMiniDB.updateIntoSQLServerNumAmtPrice(2,
                            item.presentAmount, item.goods.price1,
                            item.totalprice, item.getSaledetailid(), new ResultInterface() {
                                @Override
                                public void fail(final String errorMsg) {
                                    ShopCartActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToastMsg(mContext, errorMsg);
                                        }
                                    });
                                }

                                @Override
                                public void success(Object... obj) {
                                    LogUtils.v("改菜品数量时，更新saledetailsdb表成功");
                                }
                            });

                } else if (numFlag == 3) {//改价

                    // For a price change, the order row is updated with type 1 using the new table
                    // total, and the detail row with type 3 using price1 as the new price.
                    SaleDB.updateSQLServerAmt(1, total,
                            total, total, saleId, new ResultInterface() {
                                @Override
                                public void fail(final String errorMsg) {
                                    showToastMsg(mContext, errorMsg);
                                }

                                @Override
                                public void success(Object... obj) {
                                    LogUtils.v("改菜品时价时，更新saledb表成功");
                                }
                            });
                    //改saledetail的价格
                    SaleDetailMiniDB.updateIntoSQLServerNumAmtPrice(3, item.goods.price1,
                            item.goods.price1, item.totalprice, item.getSaledetailid(), new ResultInterface() {
                                @Override
                                public void fail(final String errorMsg) {
                                    ShopCartActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToastMsg(mContext, errorMsg);
                                        }
                                    });
                                }

                                @Override
                                public void success(Object... obj) {
                                    LogUtils.v("改菜品数量时，更新saledetailsdb表成功");
                                }
                            });
                }
            }
        }
    }

    /**
     * 更改单个商品数量时动态更改数据库
     */
    private void updateDishNumSqlDB(BillOrder item) {
        // Same guards as the price sync: not mode "1" and sqlflag equal to 1.
        if (!appModel.equals("1")) {
            if (item.getSqlflag() == 1) {
                item.reCalcuate();//算出商品总价
                int saleId = Integer.parseInt(saleMasterBean.getId() + "");

                double total = reTotal();//这里的reTotal是包括该order的桌台其他菜品的总价
                // The order row receives the new table total, and the detail row receives type 1
                // with the new quantity, unit price and item total; failures become toasts on the
                // UI thread and successes are only logged.
                SaleDB.updateSQLServerAmt(1, total,
                        total, total, saleId, new ResultInterface() {
                            @Override
                            public void fail(final String errorMsg) {
                                ShopCartActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToastMsg(mContext, errorMsg);
                                    }
                                });
                            }

                            @Override
                            public void success(Object... obj) {
                                LogUtils.v("改菜品数量时，更新saledb表成功");
                            }
                        });
                //改saledetail的数量
                SaleDetailMiniDB.updateIntoSQLServerNumAmtPrice(1, item.num,
                        item.goods.price1, item.totalprice, item.getSaledetailid(),
                        new ResultInterface() {
                            @Override
                            public void fail(final String errorMsg) {
                                ShopCartActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToastMsg(mContext, errorMsg);
                                    }
                                });
                            }

                            @Override
                            public void success(Object... obj) {
                                LogUtils.v("改菜品数量时，更新saledetailsdb表成功");
                            }
                        });
            }
        }

    }

    /**
     * 相时计算总金额，包括套餐菜品的价格
     */
    private double reTotal() {
        // Adds each line's totalprice and, for set dishes, each component's getRramt via
        // CalcUtils.add3, then normalises the sum to three places with GetNorNum. Example: lines
        // of 12.50 and 30.00, the second with components of 2.00 and 3.00, give 47.50.
        double total = 0.00;
        if (adapter.getDataList() != null) {
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                BillOrder billOrderBean = adapter.getDataList().get(i);
                total = CalcUtils.add3(total, billOrderBean.totalprice);
                ArrayList<PackageDishDetailBean> suitDetailList = billOrderBean.getSuitDetailList();

                if (suitDetailList != null) {
                    for (PackageDishDetailBean packageDishDetailBean : suitDetailList) {
                        total = CalcUtils.add3(total, packageDishDetailBean.getRramt());
                    }
                }
            }
        }
        // Logs every line's quantity; this loop has no effect on the returned total.
        for (BillOrder billOrder : adapter.getDataList()) {
            LogUtils.v("拿到" + billOrder.goods.name + "的num：" + billOrder.num);
        }

        return GetNorNum.getNormalAmount(total, 3);
    }

    /**
     * 显示小红点
     */
    public void showNumberTextView() {
        // The red badge shows the summed quantities while the text shows the number of lines; for
        // two lines with quantities 2 and 3, the badge reads 5 and the text says 2 dishes. An
        // empty list hides both views.
        if (adapter.getDataList().size() > 0) {
            dishNumIconTextView.setVisibility(View.VISIBLE);
            LogUtils.v("orderSize" + getBillOrderSize());
            dishNumIconTextView.setText("" + getBillOrderSize());
            // Rebuilds selectList whenever the badges are redrawn, so it follows the current list.
            insertSelectList();
            orderSizeTextView.setVisibility(View.VISIBLE);
            orderSizeTextView.setText("共点了" + adapter.getDataList().size() + "道菜");

        } else {
            dishNumIconTextView.setVisibility(View.GONE);
            orderSizeTextView.setVisibility(View.GONE);
        }
    }

    private int getBillOrderSize() {
        int size = 0;
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            BillOrder billOrderBean = adapter.getDataList().get(i);
            // Each quantity is cast to int before adding, so fractional quantities are truncated;
            // 2 and 1.5 add up to 3.
            size += (int) billOrderBean.num;
        }
        return size;
    }

    private void insertSelectList() {
        // Cleared first so repeated refreshes don't pile up entries; each line adds one entry with
        // its goods id, parsed from its string form, and its quantity.
        selectList.clear();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            BillOrder billOrderBean = adapter.getDataList().get(i);

            PracSelectBean practiceSelectBean = new PracSelectBean();
            practiceSelectBean.setPracDetailId(Integer.parseInt("" + billOrderBean.goods.getId()));
            practiceSelectBean.setNum(billOrderBean.num);
            selectList.add(practiceSelectBean);
        }
    }
}
