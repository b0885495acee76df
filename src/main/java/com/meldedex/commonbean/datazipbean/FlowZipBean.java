/*
 * Holds sale master records and their sale detail records as two lists that travel together.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;

import java.util.List;

/**
 * @ClassName: FlowZipBean
 * @Description: 压缩流水数据
 */
public class FlowZipBean {

    private List<SaleDetailBean> saleDetailBeans;
    private List<SaleMasterBean> saleMasterBeans;

    /**
     * Takes the master list first and the detail list second, the reverse of the field order;
     * swapped arguments fail to compile because the element types differ.
     */
    public FlowZipBean(List<SaleMasterBean> saleSaleMasterBeanList, List<SaleDetailBean> saleDetailBeans) {
        this.saleDetailBeans = saleDetailBeans;
        saleMasterBeans = saleSaleMasterBeanList;
    }

    public List<SaleDetailBean> getSaleDetailBeans() {
        return saleDetailBeans;
    }

    public void setSaleDetailBeans(List<SaleDetailBean> saleDetailBeans) {
        this.saleDetailBeans = saleDetailBeans;
    }

    /**
     * Returns the list that was passed as the first constructor argument or through the setter.
     */
    public List<SaleMasterBean> getSaleMasterBeans() {
        return saleMasterBeans;
    }

    public void setSaleMasterBeans(List<SaleMasterBean> saleMasterBeans) {
        this.saleMasterBeans = saleMasterBeans;
    }
}
