/*
 * A screen implements this to redraw its tables from sale records and table records passed
 * together.
 */
package com.meldedex.eventbus;

import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.table.TableInfoBean;

import java.util.List;

public interface UpdateMainUIInterface {
    //更新UI的方法
    void updateTablesUI(List<SaleMasterBean> saleData, List<TableInfoBean> tableData);
}
