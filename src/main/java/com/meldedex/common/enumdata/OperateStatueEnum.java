/*
 * Lists the modes of the ordering screen, each with an int index from 0 to 4 and a label that
 * getName finds by index.
 */
package com.meldedex.common.enumdata;

/**
 * 点菜首页的操作模式
 */
public enum OperateStatueEnum {

    NORMAL(0,"普通"), CHANGE_TABLE(1,"转台"), ADD_TABLE(2,"加台"), MERGE_TABLE(3,"并台"),
    SEARCH(4,"搜台");

    private int index;

    private String value;

    OperateStatueEnum(int index,String value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Scans values() in order, so 2 yields 加台 and an index that matches nothing, such as 9, yields
     * null.
     */
    public static String getName(int index) {

        for (OperateStatueEnum ose : OperateStatueEnum.values()) {
            if(ose.getIndex() == index){
                return ose.value;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * This changes the constant itself, so every later getName call sees the new index.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
