/*
 * Bundles three separate lists into one holder so they can be passed around as a single value.
 * Each list is stored and returned by reference, so a change made through a getter's result is
 * seen by every holder of the same list.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.bean.sys.SysTypeDscBean;
import com.meldedex.bean.sys.Sysparms;

import java.util.List;

public class SysZipBean {

    private List<SysParamsBean> sysParamsBeans;

    private List<Sysparms> sysparms;

    private List<SysTypeDscBean> sysTypeDscs;

    /**
     * Null arguments are stored as they are, so any getter may return null.
     */
    public SysZipBean(List<SysParamsBean> sysParamsBeans, List<Sysparms> sysparms, List<SysTypeDscBean> sysTypeDscs) {
        this.sysParamsBeans = sysParamsBeans;
        this.sysparms = sysparms;
        this.sysTypeDscs = sysTypeDscs;
    }

    public List<SysParamsBean> getSysParamsBeans() {
        return sysParamsBeans;
    }

    public void setSysParamsBeans(List<SysParamsBean> sysParamsBeans) {
        this.sysParamsBeans = sysParamsBeans;
    }

    public List<Sysparms> getSysparms() {
        return sysparms;
    }

    public void setSysparms(List<Sysparms> sysparms) {
        this.sysparms = sysparms;
    }

    public List<SysTypeDscBean> getSysTypeDscs() {
        return sysTypeDscs;
    }

    public void setSysTypeDscs(List<SysTypeDscBean> sysTypeDscs) {
        this.sysTypeDscs = sysTypeDscs;
    }
}
