/*
 * Holds one address string and a selection flag; the one-argument constructor leaves select false.
 */
package com.meldedex.bean.login;

/**
 * 局域网扫描到的一个 mini库 地址；select 为列表中的选中状态
 */
public class IPBean {
    private String ip;
    private boolean select;

    public IPBean() {
    }

    public IPBean(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
