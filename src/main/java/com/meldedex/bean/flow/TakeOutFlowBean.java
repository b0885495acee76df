/*
 * Pairs a boxed id, which stays null until set, with a masterid that defaults to 0; the fields are
 * public and the accessors mirror them.
 */
package com.meldedex.bean.flow;

import com.meldedex.base.BaseBean;

public class TakeOutFlowBean extends BaseBean<TakeOutFlowBean> {
    public Long id;
    public int masterid;

    public TakeOutFlowBean(Long id, int masterid) {
        this.id = id;
        this.masterid = masterid;
    }

    public TakeOutFlowBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }
}
