/*
 * Lets the user pick table types and pre-prints the bill of every open sale whose table has one of
 * those types. initView fills a three-column grid with all table types through AreaPrintAdapter,
 * which keeps the selection on the type beans. On the print button, onViewClicked matches each
 * sale in MainActivity.sqlServerSaleMasterList against the selected types and passes each match to
 * preprint. preprint fetches the bill lines, prints them off the UI thread by one of two routes
 * chosen by YCYApplication.getMachType(), then raises the sale's print count and writes it back
 * through SaleMasterMiniDB.
 */
package com.meldedex.ui.areaprint.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.bean.table.TableTypeBean;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.db.TableTypeBeanHelper;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.ui.areaprint.adapter.AreaPrintAdapter;
import com.meldedex.util.MathUtils;
import com.meldedex.util.getBoiteDataFromSql;
import com.meldedex.util.printer.ConnectPCPrintUtil;
import com.meldedex.util.printer.PrintUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AreaPrintActivity extends BaseActivity {


    @BindView(R.id.rv_select_table)
    RecyclerView rv_select_table;
    @BindView(R.id.bt_print)
    Button bt_print;
    @BindView(R.id.backLinearLayout)
    LinearLayout backLinearLayout;
    private String PayPathUrl;
    /**
     * Set in initView and read by onViewClicked, so initView has to run before any click can be
     * handled.
     */
    AreaPrintAdapter areaPrintAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_print);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // rv_select_table.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        //获取台位类型
        List<TableTypeBean> tableTypeBeans = TableTypeBeanHelper.getAllTableType();
        areaPrintAdapter = new AreaPrintAdapter(AreaPrintActivity.this,tableTypeBeans);
        rv_select_table.setLayoutManager(new GridLayoutManager(AreaPrintActivity.this, 3));
        rv_select_table.setAdapter(areaPrintAdapter);
    }

    @OnClick({R.id.bt_print, R.id.backLinearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_print:
                List<SaleMasterBean> saleMasterBeans = MainActivity.sqlServerSaleMasterList;
                List<TableTypeBean> selectTableBeans = areaPrintAdapter.getSelectData();
                // With no sale list nothing is printed. getSelectData never returns null, so an
                // empty selection just makes the inner loop do nothing.
                if(saleMasterBeans!=null&&selectTableBeans!=null){
                    for (SaleMasterBean main:saleMasterBeans){
                        // The lookup takes the table id as a string, so the numeric id is
                        // concatenated onto an empty string.
                        TableInfoBean _table = TableInfoBeanHelper.getTableInfoBean(""+main.getTableid());
                        for (TableTypeBean _tableType:selectTableBeans){
                            // Example: with selected type ids 2 and 5, a sale whose table has
                            // typeid 5 is pre-printed and one with typeid 3 is skipped.
                            if(_table.getTypeid()==_tableType.getId().longValue()){//符合要求的台位需要打印
                                preprint(main,_table);
                            }
                        }
                    }
                }
                // Runs as soon as the print jobs are started, so printing and the database updates
                // carry on in the background after the screen closes.
                finish();
                break;
            case R.id.backLinearLayout:
                finish();
                break;
        }
    }

    public void preprint(final SaleMasterBean mainSelectSaleMasterBean, final TableInfoBean mainSelectTableInfoBean) {
        // Only this copy has its printcount raised and saved. In the type-4 path the printer is
        // given the original bean while the copy is stored.
        final SaleMasterBean _mainSelectSaleMasterBean = mainSelectSaleMasterBean.objectClone();

        // Type 4 starts its own thread and prints through ConnectPCPrintUtil, passing the handler
        // below; every other type goes through MainActivity.executorRun and PrintUtil.
        if (YCYApplication.getMachType() == 4) {//如果是中控预打
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                    final List<BillOrder> billOrders = getHandBillFromSqlServer(mainSelectSaleMasterBean);
                                    ConnectPCPrintUtil.printTicket(AreaPrintActivity.this,billOrders, "" + mainSelectTableInfoBean.id, mainSelectTableInfoBean.name, mainSelectTableInfoBean.code, 0, handler, mainSelectSaleMasterBean.billno, mainSelectSaleMasterBean.rramt, mainSelectSaleMasterBean, null, 1, true, false, false,null);

                                    // Reached only if printTicket returns normally. An IOException
                                    // or InterruptedException skips the count update and is only
                                    // logged.
                                    _mainSelectSaleMasterBean.printcount++;
                                    // Both callbacks are empty, so a failed write leaves no trace
                                    // here.
                                    SaleMasterMiniDB.updateIntoSQLServer(_mainSelectSaleMasterBean, new ResultInterface() {
                                        @Override
                                        public void success(Object... object) {
                                        }

                                        @Override
                                        public void fail(String msg) {

                                        }
                                    });
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

        } else{//非中控
            MainActivity.executorRun(new Runnable() {
                @Override
                public void run() {
                    // A bill whose total rramt is 0 is neither printed nor counted; a toast is
                    // shown instead.
                    if(_mainSelectSaleMasterBean.rramt!=0){//金额!=0

                    Log.i("预打主表", JSONObject.toJSONString(_mainSelectSaleMasterBean));
                     final List<BillOrder> billOrders = getHandBillFromSqlServer(_mainSelectSaleMasterBean);

                            // Service charge and amount still due are both passed as 0.0 formatted
                            // by MathUtils.getFormat2, and the table code and name label the
                            // ticket.
                            PrintUtil.getInstance(AreaPrintActivity.this).printTicket(
                                    null, _mainSelectSaleMasterBean.getBillno(), _mainSelectSaleMasterBean.rramt + ""//总价
                                    , "", MathUtils.getFormat2(0.0)//服务费
                                    , MathUtils.getFormat2(0.0)//还需支付
                                    , null, null, null, null
                                    , null, billOrders, null, null,
                                    null, null, true, PayPathUrl
                                    , mainSelectTableInfoBean.getCode(), false, new String[]{mainSelectTableInfoBean.getName()});
                            _mainSelectSaleMasterBean.printcount++;
                            SaleMasterMiniDB.updateIntoSQLServer(_mainSelectSaleMasterBean, new ResultInterface() {
                                @Override
                                public void success(Object... object) {

                                }
                                @Override
                                public void fail(String msg) {
                                }
                            });
                        }else{
                            // This runs on an executor thread, so the toast has to be posted to
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastMsg(mContext,"本桌台尚未点菜");
                                }
                            });
                        }

                }
            });


        }
    }


    /**
     * Uses mContext from BaseActivity and leaves the query for the sale's bill lines to
     * getBoiteDataFromSql.getSqlDataV2.
     */
    public ArrayList<BillOrder> getHandBillFromSqlServer(SaleMasterBean billMaster) {
        return new getBoiteDataFromSql(mContext).getSqlDataV2(billMaster);
    }


    /**
     * Made while the activity is being constructed, so it uses that thread's Looper. Each message
     * it dispatches shows msg.obj in a toast.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            showToastMsg(mContext,"返回结果："+msg.obj);
        }

    };
}
