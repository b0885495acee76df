/*
 * Bundles one sale master record with its list of detail records, for passing as one object. The
 * two-argument constructor stores both references exactly as given, with no copying or checks.
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.base.BaseBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;

import java.util.List;

public class SaleBeanDto extends BaseBean<SaleBeanDto> {

    private SaleMasterBean saleMasterBean;
    private List<SaleDetailBean> saleDetailBeanList;

    public SaleBeanDto(SaleMasterBean saleMasterBean, List<SaleDetailBean> saleDetailBeanList) {
        this.saleMasterBean = saleMasterBean;
        this.saleDetailBeanList = saleDetailBeanList;
    }

    /**
     * Leaves both fields null, so the getters return null until the setters are called.
     */
    public SaleBeanDto() {
    }

    public SaleMasterBean getSaleMasterBean() {
        return saleMasterBean;
    }

    public void setSaleMasterBean(SaleMasterBean saleMasterBean) {
        this.saleMasterBean = saleMasterBean;
    }

    public List<SaleDetailBean> getSaleDetailBeanList() {
        return saleDetailBeanList;
    }

    public void setSaleDetailBeanList(List<SaleDetailBean> saleDetailBeanList) {
        this.saleDetailBeanList = saleDetailBeanList;
    }
}
