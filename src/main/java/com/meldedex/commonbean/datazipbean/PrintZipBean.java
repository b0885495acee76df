/*
 * Holds print dish records and print info records as two lists carried together; the constructor
 * sets both, and a setter replaces either one.
 */
package com.meldedex.commonbean.datazipbean;

import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.bean.print.PrintInfoBean;

import java.util.List;

public class PrintZipBean {
    private List<PrintDishBean> printDishBeans;
    private List<PrintInfoBean> printInfoBeans;

    /**
     * The dish list comes first and the info list second; neither list is checked or copied.
     */
    public PrintZipBean(List<PrintDishBean> printDishBeans, List<PrintInfoBean> printInfoBeans) {
        this.printDishBeans = printDishBeans;
        this.printInfoBeans = printInfoBeans;
    }

    public List<PrintDishBean> getPrintDishBeans() {
        return printDishBeans;
    }

    public void setPrintDishBeans(List<PrintDishBean> printDishBeans) {
        this.printDishBeans = printDishBeans;
    }

    /**
     * Returns the stored info list as it is, including null.
     */
    public List<PrintInfoBean> getPrintInfoBeans() {
        return printInfoBeans;
    }

    public void setPrintInfoBeans(List<PrintInfoBean> printInfoBeans) {
        this.printInfoBeans = printInfoBeans;
    }
}
