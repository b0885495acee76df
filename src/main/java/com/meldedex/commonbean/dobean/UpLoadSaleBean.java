/*
 * Collects the master, detail, payment, takeout and practice rows of sales into one object, with
 * one list for each kind. The no-argument constructor starts every list empty, so a bean made that
 * way can be added to at once. The other constructor and the setters replace lists by reference,
 * so passing null leaves that getter returning null.
 */
package com.meldedex.commonbean.dobean;

import com.meldedex.base.BaseBean;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.bean.flow.TakeOutFlowBean;

import java.util.ArrayList;
import java.util.List;

public class UpLoadSaleBean extends BaseBean<UpLoadSaleBean> {

    /**
     * The fields are package-private, so classes in this package can reach the lists directly
     * without the getters.
     */
    List<SaleMasterBean> master = new ArrayList<>();

    List<SaleDetailBean> detail = new ArrayList<>();

    List<PaymentBean> pay = new ArrayList<>();

    List<TakeOutFlowBean> togo = new ArrayList<>();

    List<SalePracticeBean> memo = new ArrayList<>();


    public UpLoadSaleBean() {

    }

    /**
     * Takes ArrayList arguments, while the setters accept any List; the stored references are not
     * copied.
     */
    public UpLoadSaleBean(ArrayList<SaleMasterBean> master, ArrayList<SaleDetailBean> detail, ArrayList<PaymentBean> pay, ArrayList<TakeOutFlowBean> togo, ArrayList<SalePracticeBean> memo) {
        this.master = master;
        this.detail = detail;
        this.pay = pay;
        this.togo = togo;
        this.memo = memo;
    }

    public List<SaleMasterBean> getMaster() {
        return master;
    }

    public void setMaster(List<SaleMasterBean> master) {
        this.master = master;
    }

    public List<SaleDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<SaleDetailBean> detail) {
        this.detail = detail;
    }

    public List<PaymentBean> getPay() {
        return pay;
    }

    public void setPay(List<PaymentBean> pay) {
        this.pay = pay;
    }

    public List<TakeOutFlowBean> getTogo() {
        return togo;
    }

    public void setTogo(List<TakeOutFlowBean> togo) {
        this.togo = togo;
    }

    public List<SalePracticeBean> getMemo() {
        return memo;
    }

    public void setMemo(List<SalePracticeBean> memo) {
        this.memo = memo;
    }

}
