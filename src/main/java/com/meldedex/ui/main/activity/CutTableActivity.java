/*
 * Splits a group of joined tables apart: tables from the "data" extra are divided into main tables
 * (code equals uniontableno) and secondary ones, each shown in a three-column grid. Taps on
 * secondary tables fill selectTableList. Taps on main tables only show a toast. On confirm, a
 * worker thread resets every selected table's sale record, and also the first main table's when
 * every secondary is chosen. getNewBillno then saves a bill number and writes it to the main
 * table's record before the screen closes. initViews must run before initParms so the grids have
 * layout managers when the adapters are attached.
 */
package com.meldedex.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.commonbean.dobean.TsaleBillnoBean;
import com.meldedex.dialog.TipsDialog;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.interf.ResultInterface;
import com.meldedex.mindb.SaleBillnoMiniDB;
import com.meldedex.mindb.SaleMasterMiniDB;
import com.meldedex.ui.main.adapter.CutTableAdapter;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.billno.getBoiteBillNo;

import java.util.ArrayList;
import java.util.List;

public class CutTableActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.cutRecyclerView)
    RecyclerView cutRecyclerView;
    @BindView(R.id.sureButton)
    Button sureButton;
    @BindView(R.id.mainTableRecyclerView)
    RecyclerView mainTableRecyclerView;
    @BindView(R.id.setMenuImageView)
    ImageView setMenuImageView;

    /**
     * Tables whose code equals their uniontableno; only the first entry is used when resetting or
     * renumbering.
     */
    List<TableInfoBean> mainTableList = new ArrayList<>();
    /**
     * Secondary tables the user may pick to split off.
     */
    List<TableInfoBean> cutTableList = new ArrayList<>();
    /**
     * Filled and emptied by the secondary adapter's callback on the UI thread, then read by the
     * confirm worker thread.
     */
    List<TableInfoBean> selectTableList = new ArrayList<>();

    /**
     * Read from preferences in initParms and parsed as integers in getNewBillno.
     */
    private String parentstoreid;
    private String storeid;
    private String billNo;
    private String machID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_table);
        ButterKnife.bind(this);
        initSet();
    }

    private void initSet() {
        initViews();
        initParms();
    }

    private void initParms() {
        storeid = SharedPreferencesUtils.getString("STOREID", "");
        parentstoreid = SharedPreferencesUtils.getString("PARENTSTOREID", "");
        machID = SharedPreferencesUtils.getString("MACHID", "");
        billNo = SharedPreferencesUtils.getString("BOITEBILLNO", "");
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or "data" extra leaves both lists empty, so the grids show nothing.
        List<TableInfoBean> data = null;
        if (bundle != null) {
            data = (List<TableInfoBean>) bundle.getSerializable("data");
        }


        if (data != null) {
            diviceMainList(data);
        }

            // Main tables get a border drawable and cannot be picked; a tap only shows a toast.
            CutTableAdapter mainTableAdapter = new CutTableAdapter(this, mainTableList, R.drawable.shape_black_5dp, new OnClickInterface() {
                @Override
                public void onClick(Object... objects) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage("主桌台不可以选择");
                        }
                    });
                }
            });
            CutTableAdapter tableAdapter = new CutTableAdapter(this, cutTableList, 0, new OnClickInterface() {
                @Override
                public void onClick(Object... objects) {
                    // The callback adds the bean when its isSelect is true and removes it
                    // otherwise, so the list follows the on-screen selection.
                    TableInfoBean tableBean = (TableInfoBean) objects[0];

                    if (tableBean.isSelect) {
                        selectTableList.add(tableBean);
                    } else {
                        selectTableList.remove(tableBean);
                    }
                }
            });
            cutRecyclerView.setAdapter(tableAdapter);
            mainTableRecyclerView.setAdapter(mainTableAdapter);

    }

    //主副台区分
    private void diviceMainList(List<TableInfoBean> data) {
        for (TableInfoBean beam : data) {
            // For example, code "A1" with uniontableno "A1" is the main table, and code "A2" with
            // uniontableno "A1" is a secondary table. getCode must not return null.
            if (beam.getCode().equals(beam.uniontableno)) {
                mainTableList.add(beam);
            } else {
                cutTableList.add(beam);
            }
        }
    }

    private void initViews() {
        setMenuImageView.setVisibility(View.GONE);
        backImageView.setVisibility(View.VISIBLE);
        titleTextView.setText("拆台");
        mainTableRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cutRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @OnClick({R.id.backImageView, R.id.sureButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.sureButton:
                //拆台
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With nothing selected the user is told to pick a table and no record is
                        // touched.
                        if (selectTableList.isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(getString(R.string.please_add_cut_table));
                                }
                            });
                            return;
                        }
                        for (TableInfoBean tableBean : selectTableList) {
                            // Each selected table's record is updated by its table id with 0 and
                            // an empty string.
                            SaleMasterMiniDB.updateSQLServer(0, "", tableBean.getId().intValue());
                        }
                        //全部副台都拆掉时，主台也一并重置
                        if (mainTableList.size() != 0) {
                            // With 3 secondary tables and all 3 selected, the first main table is
                            // reset too; with 2 of 3 selected it keeps its union.
                            if (selectTableList.size() == cutTableList.size()) {
                                SaleMasterMiniDB.updateSQLServer(0, "", mainTableList.get(0).getId().intValue());
                            }
                        }

                        // getNewBillno finishes the activity, on success once the tip is closed.
                        getNewBillno();
                    }
                }).start();
                break;
        }

    }

    /**
     * Runs on the confirm worker thread. The store, parent store and machine ids must parse as
     * integers, or Integer.valueOf throws.
     */
    private void getNewBillno() {


        TsaleBillnoBean saleBillnoBean = new TsaleBillnoBean();
        saleBillnoBean.sid = Integer.valueOf(storeid);
        saleBillnoBean.spid = Integer.valueOf(parentstoreid);
        saleBillnoBean.machid = Integer.valueOf(machID);
        // The bill number is set only when BOITEBILLNO is non-empty; otherwise the bean keeps its
        // default.
        if (!billNo.isEmpty()) {
            saleBillnoBean.billno = Integer.valueOf(billNo);
        }
        if (!mainTableList.isEmpty()) {
            // Without a master record for the first main table there is nothing to renumber, so
            // the screen closes without a message.
            SaleMasterBean BoiteSaleMasterBean = SaleMasterMiniDB.getMasterBeanTableIdInSql(mainTableList.get(0).getId() + "");
            if (BoiteSaleMasterBean == null) {
                finish();
                return;
            }
            SaleBillnoMiniDB.saveBillno(saleBillnoBean, new ResultInterface() {
                @Override
                public void success(Object... objects) {
                    // Runs only after the bill number is saved, and writes
                    // getBoiteBillNo.getBillno() to the main table's record.
                    SaleMasterMiniDB.updateBillnoServer(getBoiteBillNo.getBillno(), BoiteSaleMasterBean.getTableid(), new ResultInterface() {
                        @Override
                        public void success(Object... objects) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TipsDialog tips = new TipsDialog(CutTableActivity.this, "拆台成功！");
                                    // Closing waits for the tip to be dismissed, so the user sees
                                    // the result.
                                    tips.setOnDismissListener(d -> finish());
                                    tips.show();
                                }
                            });
                        }

                        @Override
                        public void fail(String msg) {
                            // Failures show the message and close without a tip dialog.
                            ToastUtils.showMessage(msg);
                            finish();
                        }
                    });
                }

                @Override
                public void fail(String msg) {
                    ToastUtils.showMessage(msg);
                    finish();
                }
            });


        } else {
            // With no main table only the resets above are done.
            finish();
        }
    }
}
