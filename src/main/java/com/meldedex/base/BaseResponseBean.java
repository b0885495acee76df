/*
 * Generic reply envelope whose data slot holds a payload of type T; the no-argument constructor
 * and setters let it be filled field by field.
 */
package com.meldedex.base;

/**
 * 接口返回 {"retcode":1,"retmsg":"…","data":…}，retcode 为 1 表示成功
 */
public class BaseResponseBean<T> {
    /**
     * Stays 0 until it is set, which is not the success value.
     */
    private int retcode;
    private String retmsg;
    private T data;

    public BaseResponseBean() {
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
