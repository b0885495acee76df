/*
 * Wraps a single TagDataBean in a new one-element list and pairs it with a method name as the
 * top-level record. setData can later replace that list with one holding any number of entries.
 */
package com.meldedex.commonbean.dtobean;

import com.meldedex.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TagRootBean extends BaseBean<TagRootBean> {

    private static final long serialVersionUID = -9093244408876350583L;
    private List<TagDataBean> data;
    private String MethodName;

    public TagRootBean(TagDataBean dataBean,String methodName) {
        this.data = new ArrayList<>();
        this.data.add(dataBean);
        this.MethodName = methodName;
    }

    public void setData(List<TagDataBean> data) {
        this.data = data;
    }

    public List<TagDataBean> getData() {
        return data;
    }

    public void setMethodName(String MethodName) {
        this.MethodName = MethodName;
    }

    public String getMethodName() {
        return MethodName;
    }



}
