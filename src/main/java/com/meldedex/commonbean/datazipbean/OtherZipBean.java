/*
 * Groups three small lists into one object: pay ways, take-out addresses and reason info. The
 * constructor sets all three, and each setter replaces one.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.bean.other.TakeOutAddressBean;

import java.util.List;

public class OtherZipBean {
    private List<PayWayBean> payWayBeans;
    private List<TakeOutAddressBean> takeOutAddressBeans;
    private List<ReasonInfoBean> reasonInfoBeans;

    /**
     * The argument order is pay ways, then addresses, then reasons; the lists are stored as given,
     * so null or empty inputs are kept and returned.
     */
    public OtherZipBean(List<PayWayBean> payWayBeans, List<TakeOutAddressBean> takeOutAddressBeans, List<ReasonInfoBean> reasonInfoBeans) {
        this.payWayBeans = payWayBeans;
        this.takeOutAddressBeans = takeOutAddressBeans;
        this.reasonInfoBeans = reasonInfoBeans;
    }

    /**
     * Returns the same list that the constructor or the setter received.
     */
    public List<PayWayBean> getPayWayBeans() {
        return payWayBeans;
    }

    public void setPayWayBeans(List<PayWayBean> payWayBeans) {
        this.payWayBeans = payWayBeans;
    }

    public List<TakeOutAddressBean> getTakeOutAddressBeans() {
        return takeOutAddressBeans;
    }

    public void setTakeOutAddressBeans(List<TakeOutAddressBean> takeOutAddressBeans) {
        this.takeOutAddressBeans = takeOutAddressBeans;
    }

    /**
     * ReasonInfoBean comes from the goods bean package, unlike the other two element types.
     */
    public List<ReasonInfoBean> getReasonInfoBeans() {
        return reasonInfoBeans;
    }

    public void setReasonInfoBeans(List<ReasonInfoBean> reasonInfoBeans) {
        this.reasonInfoBeans = reasonInfoBeans;
    }
}
