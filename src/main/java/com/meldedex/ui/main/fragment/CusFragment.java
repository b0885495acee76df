/*
 * A lazily loaded fragment that shows tables in a three-column grid and forwards taps and long
 * presses to MainActivity. newInstance packs a type id, a status and a table list into the
 * arguments Bundle. When lazyLoad runs, initData unpacks them, initView builds a TableAdapter over
 * that list, and initRecycle attaches the adapter to the RecyclerView bound in setContentView.
 * notifyItemChange later refills the list in place and tells the adapter to refresh.
 * getMiniTableList is a separate filter over any given list by store, stop flag, type and status.
 */
package com.meldedex.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.LazyLoadFragment;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.interf.OnTableInterface;
import com.meldedex.ui.main.adapter.TableAdapter;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CusFragment extends LazyLoadFragment {


    private static final String STATUS = "status";
    private static final String TABLEID = "tableId";

    private BaseActivity activity;

    @BindView(R.id.rv_table_list)
    RecyclerView rv_table_list;
    private String typeId;
    private String status;
    private List<TableInfoBean> tableList;
    private TableAdapter tableAdapter;

    public CusFragment(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Used when the fragment is recreated by the system; onCreate then takes the activity from
     * getActivity.
     */
    public CusFragment() {
    }

    public static CusFragment newInstance(BaseActivity activity, String typeid, String status, List<TableInfoBean> tabelinfo) {
        CusFragment fragment = new CusFragment(activity);

        Bundle args = new Bundle();
        args.putString(TABLEID, typeid);
        args.putString(STATUS, status);
        // The cast requires the caller's list to be Serializable, as ArrayList is; otherwise it
        // throws ClassCastException.
        args.putSerializable("tableList", (Serializable) tabelinfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = (BaseActivity) getActivity();
        }
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 资源初始化完成之后加载数据
     */
    @Override
    protected void lazyLoad() {
        // Order matters: initData must set tableList before the adapter is built, and initView
        // must create the adapter before initRecycle attaches it.
        initData();
        initView();
        initRecycle();
    }

    private void initView() {

        tableAdapter = new TableAdapter(activity, tableList, new OnTableInterface() {
            @Override
            public void onClick(Object... objects) {
                // objects[0] must be a TableInfoBean, and the host must be a MainActivity, or
                // these casts throw ClassCastException.
                TableInfoBean infoBean = (TableInfoBean) objects[0];
                ((MainActivity) activity).onTableClick(infoBean);
            }

            @Override
            public void onLongClick(Object... objects) {
                TableInfoBean infoBean = (TableInfoBean) objects[0];
                ((MainActivity) activity).onTableLongClick(infoBean);
            }
        });
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = getArguments().getString(TABLEID);
            status = getArguments().getString(STATUS);
            tableList = (List<TableInfoBean>) arguments.getSerializable("tableList");
            // An empty status string is stored as null.
            if (StringUtils.isEmpty(status))
                status = null;
        } else {
            // Without arguments tableList stays null, getItemcount returns 0, and getTypeId
            // returns -1 because typeId is empty.
            typeId = "";
            ToastUtils.showMessage("CusFragment中bundle为空！");
        }
    }

    /**
     * Keeps only beans whose sid equals the saved STOREID and whose stopflag is 0, with "-1"
     * acting as a wildcard for tableid and stauts. For example, tableid "-1" and stauts "2" keeps
     * every active table of the store with status 2, of any type. Null or empty input gives an
     * empty list.
     */
    public List<TableInfoBean> getMiniTableList(List<TableInfoBean> tableinfobeans, String tableid, String stauts) {
        List<TableInfoBean> tableLists = new ArrayList<>();
        if (tableinfobeans != null && tableinfobeans.size() > 0) {
            for (int i = 0; i < tableinfobeans.size(); i++) {
                TableInfoBean tableInfoBean = tableinfobeans.get(i);
                String storeid = (String) SharedPreferencesUtils.get("STOREID", "");
                StringUtils.isEquals("-1", tableid);
                StringUtils.isEquals("-1", stauts);

                // The numeric sid, type id and status are turned into strings by appending "", so
                // they can be compared with the string arguments.
                if (StringUtils.isEquals(tableInfoBean.getSid() + "", storeid) && tableInfoBean.getStopflag() == 0) {
                    if (StringUtils.isEquals(tableid, "-1") && StringUtils.isEquals(stauts, "-1")) {
                        tableLists.add(tableInfoBean);
                    } else if (StringUtils.isEquals(tableid, "-1")) {
                        if (StringUtils.isEquals(tableInfoBean.getTableStatus() + "", stauts)) {
                            tableLists.add(tableInfoBean);
                        }
                    } else if (StringUtils.isEquals(stauts, "-1")) {
                        if (StringUtils.isEquals(tableInfoBean.getTypeid() + "", tableid)) {
                            tableLists.add(tableInfoBean);
                        }

                    } else {
                        if (StringUtils.isEquals(tableInfoBean.getTableStatus() + "", stauts) && StringUtils.isEquals(tableInfoBean.getTypeid() + "", tableid)) {
                            tableLists.add(tableInfoBean);
                        }
                    }
                }
            }
        }

        return tableLists;

    }

    private void initRecycle() {
        rv_table_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_table_list.setNestedScrollingEnabled(true);
        // The grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rv_table_list.setLayoutManager(gridLayoutManager);
        rv_table_list.setNestedScrollingEnabled(false);
        rv_table_list.setAdapter(tableAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public int getTypeId() {
        // For example, "5" gives 5 and an empty or null typeId gives -1; a non-numeric value makes
        // parseInt throw NumberFormatException.
        return !StringUtils.isEmpty(typeId) ? Integer.parseInt(typeId) : -1;
    }


    public TableAdapter getTableAdapter() {
        return tableAdapter;
    }


    public int getItemcount() {
        return tableList == null ? 0 : tableList.size();
    }

    /**
     * The existing list object is cleared and refilled rather than replaced. Before lazyLoad has
     * built the adapter, only the list is updated.
     */
    public void notifyItemChange(List<TableInfoBean> list, int operateStatue) {
        if (this.tableList == null) {
            this.tableList = new ArrayList<>();
        } else {
            tableList.clear();
        }
        tableList.addAll(list);
        if (tableAdapter != null && tableList != null) {
            tableAdapter.notifyData(tableList);
        }
    }

}
