/*
 * Plain mutable holder whose fields are public and also have getters and setters. Only a
 * no-argument constructor exists, so item_id and both doubles start at 0 and item_name at null
 * until set.
 */
package com.meldedex.commonbean.dobean;

/**
 * 交班统计的一行：分类id、名称、数量、金额
 */
public class ItemBean {
    public int item_id;
    public String item_name;
    public double item_number;
    public double item_total;

    public ItemBean() {
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public double getItem_number() {
        return item_number;
    }

    public void setItem_number(double item_number) {
        this.item_number = item_number;
    }

    public double getItem_total() {
        return item_total;
    }

    public void setItem_total(double item_total) {
        this.item_total = item_total;
    }
}
