/*
 * Records one cooking-method choice: the detail id, whether it is selected, its method type code
 * and an extra quantity. All four fields are private, are reached only through the getters and
 * setters, and start false or zero.
 */
package com.meldedex.bean.goods;

/**
 * 做法选中数据
 */
public class PracSelectBean {
    private int pracDetailId;
    private boolean isSelect; //是否选中
    private int flag;  //做法方式 0默认 1份量 2备注
    private double num;   //附加数量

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

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }
}
