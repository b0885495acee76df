/*
 * Bundles a list of EmployeeInfoBean and a list of HandworkBean into one object; the constructor
 * sets both lists and each setter replaces one of them.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.bean.employee.HandworkBean;

import java.util.List;

public class EmployeeZipBean {
    private List<EmployeeInfoBean> employeeInfoBeans;
    private List<HandworkBean> handworkBeans;

    /**
     * Keeps both lists by reference without null checks, so later changes to either list show
     * through the getters.
     */
    public EmployeeZipBean(List<EmployeeInfoBean> employeeInfoBeans, List<HandworkBean> handworkBeans) {
        this.employeeInfoBeans = employeeInfoBeans;
        this.handworkBeans = handworkBeans;
    }

    public List<EmployeeInfoBean> getEmployeeInfoBeans() {
        return employeeInfoBeans;
    }

    public void setEmployeeInfoBeans(List<EmployeeInfoBean> employeeInfoBeans) {
        this.employeeInfoBeans = employeeInfoBeans;
    }

    public List<HandworkBean> getHandworkBeans() {
        return handworkBeans;
    }

    public void setHandworkBeans(List<HandworkBean> handworkBeans) {
        this.handworkBeans = handworkBeans;
    }
}
