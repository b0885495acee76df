package com.meldedex.commonbean.vobean;

import java.util.List;

/**
 * 列表接口返回 {"retcode":1,"retmsg":"…","data":[…]}，retcode 为 1 表示成功
 */
public class RootDataListBean<T> {
    private int retcode;
    private String retmsg;
    private List<T> data;

    public RootDataListBean() {
    }

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
