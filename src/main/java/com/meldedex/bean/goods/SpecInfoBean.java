/*
 * Holds a spec row of a boxed id, spid, name and status, with plain accessors and no selection
 * flag; the id stays null until assigned.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

public class SpecInfoBean extends BaseBean<SpecInfoBean> {
    public Long id;
    public int spid;
    public String name;
    public int status;

    public SpecInfoBean(Long id, int spid, String name, int status) {
        this.id = id;
        this.spid = spid;
        this.name = name;
        this.status = status;
    }

    /**
     * Leaves name null and both ints at 0 until the setters or fields are written.
     */
    public SpecInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
