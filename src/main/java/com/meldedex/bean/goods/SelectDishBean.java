/*
 * Holds the same four values as PracSelectBean (detail id, selection, flag and extra quantity) but
 * as public fields and Serializable, so it can pass through Java serialization. The accessors read
 * and write those same fields.
 */
package com.meldedex.bean.goods;

import java.io.Serializable;

/**
 * 临时菜品选中记录表
 */
public class SelectDishBean implements Serializable {
    public int pracDetailId;
    public boolean isSelect; //是否选中
    public int flag;
    public double num;   //附加数量


    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getPracDetailId() {
        return pracDetailId;
    }

    public void setPracDetailId(int pracDetailId) {
        this.pracDetailId = pracDetailId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
