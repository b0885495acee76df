/*
 * Pairs a list of table info beans with a list of table type beans so both travel as one object.
 * The two lists are independent, and nothing keeps their sizes or contents in step.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.bean.table.TableTypeBean;

import java.util.List;

public class TableZipBean {

    private List<TableInfoBean> tableInfoBeans;

    private List<TableTypeBean> tableTypeBeans;

    /**
     * Stores both references without copying them or checking for null.
     */
    public TableZipBean(List<TableInfoBean> tableInfoBeans, List<TableTypeBean> tableTypeBeans) {
        this.tableInfoBeans = tableInfoBeans;
        this.tableTypeBeans = tableTypeBeans;
    }

    public List<TableInfoBean> getTableInfoBeans() {
        return tableInfoBeans;
    }

    public void setTableInfoBeans(List<TableInfoBean> tableInfoBeans) {
        this.tableInfoBeans = tableInfoBeans;
    }

    public List<TableTypeBean> getTableTypeBeans() {
        return tableTypeBeans;
    }

    public void setTableTypeBeans(List<TableTypeBean> tableTypeBeans) {
        this.tableTypeBeans = tableTypeBeans;
    }
}
