/*
 * Describes one selectable group inside a set meal: the set-meal product id, the group name, how
 * many items may be chosen from it, its sort position and bookkeeping columns. The persisted
 * columns are public fields with getters and setters, filled together by the nine-argument
 * constructor. The group's items are attached separately through setDetailList as
 * PackageDishDetailBean entries, so a newly built bean carries no items.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

import java.util.ArrayList;

/**
 * 套餐主档实体类
 */
public class PackageBean extends BaseBean<PackageBean> {
    public Long id;//主键ID

    public int productid;//套餐主档ID
    public String name;//可选分类名
    /**
     * maxselect is only stored; this class does not compare it with the size of detailList or with
     * how many items are selected.
     */
    public int maxselect;//最大可选数量
    public int isort;//排序号
    public int operid;//操作员ID
    public String updatetime;//最后更新时间
    public int appupdateflag;//APP数据更新标识(0 未更新 1：取消 2：更新)
    public int status;//记录状态


    //region临时新增字段
    public boolean isSelect;
    /**
     * Private, unlike the other fields, and not set by either constructor, so getDetailList
     * returns null until setDetailList runs.
     */
    private ArrayList<PackageDishDetailBean> detailList;
    //endregion

    public PackageBean(Long id, int productid, String name, int maxselect,
            int isort, int operid, String updatetime, int appupdateflag, int status) {
        this.id = id;
        this.productid = productid;
        this.name = name;
        this.maxselect = maxselect;
        this.isort = isort;
        this.operid = operid;
        this.updatetime = updatetime;
        this.appupdateflag = appupdateflag;
        this.status = status;
    }

    public PackageBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProductid() {
        return this.productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxselect() {
        return this.maxselect;
    }

    public void setMaxselect(int maxselect) {
        this.maxselect = maxselect;
    }

    public int getIsort() {
        return this.isort;
    }

    public void setIsort(int isort) {
        this.isort = isort;
    }

    public int getOperid() {
        return this.operid;
    }

    public void setOperid(int operid) {
        this.operid = operid;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getAppupdateflag() {
        return this.appupdateflag;
    }

    public void setAppupdateflag(int appupdateflag) {
        this.appupdateflag = appupdateflag;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so changes made through the result change this bean's items.
     */
    public ArrayList<PackageDishDetailBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(ArrayList<PackageDishDetailBean> detailList) {
        this.detailList = detailList;
    }
}
