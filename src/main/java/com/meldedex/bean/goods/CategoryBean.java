/*
 * Holds a category row with spid, name, sort and status, plus an isSelect flag used only for
 * selection state. The fields are public and mirrored by accessors.
 */
package com.meldedex.bean.goods;

import com.meldedex.base.BaseBean;

public class CategoryBean extends BaseBean<CategoryBean> {
    public Long id;
    public int spid;
    public String name;
    /**
     * Kept as an int; nothing in this class orders instances by it.
     */
    public int sort;
    public int status;

    /**
     * The constructor does not take it, so new instances start unselected; its accessors use the
     * boolean JavaBean form isSelect() and setSelect().
     */
    public boolean isSelect;

    public CategoryBean(Long id, int spid, String name, int sort, int status) {
        this.id = id;
        this.spid = spid;
        this.name = name;
        this.sort = sort;
        this.status = status;
    }

    public CategoryBean() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
