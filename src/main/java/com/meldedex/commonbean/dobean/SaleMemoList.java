/*
 * Copies one memo record out of a SalePracticeBean into a Serializable object with its own field
 * names, converting the id on the way. The single constructor takes that bean, and the setters can
 * overwrite any field afterwards.
 */
package com.meldedex.commonbean.dobean;

import com.meldedex.bean.flow.SalePracticeBean;

import java.io.Serializable;

public class SaleMemoList implements Serializable {

    /**
     * Fixed, so serialized instances stay readable after recompiling as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -664684180729136968L;
    private int ID;
    private int MasterID;
    private int DetailID;
    private int MemoID;
    private String MemoName;
    private int IType;
    private double Price;

    /**
     * A null practiceBean throws NullPointerException. The id is turned into text and parsed back
     * as an int: 42 becomes 42, while an id above 2147483647 makes parseInt throw
     * NumberFormatException instead of wrapping.
     */
    public SaleMemoList(SalePracticeBean practiceBean) {
        // a missing id is treated as 0
        this.setID(Integer.parseInt((practiceBean.id == null ? 0L : practiceBean.id.longValue()) + ""));
        this.setMasterID(practiceBean.masterid);
        this.setDetailID(practiceBean.detailid);
        this.setMemoID(practiceBean.memoid);
        this.setMemoName(practiceBean.memoname);
        this.setIType(practiceBean.itype);
        this.setPrice(practiceBean.price);

    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return this.ID;
    }

    public void setMasterID(int MasterID) {
        this.MasterID = MasterID;
    }

    public int getMasterID() {
        return this.MasterID;
    }

    public void setDetailID(int DetailID) {
        this.DetailID = DetailID;
    }

    public int getDetailID() {
        return this.DetailID;
    }

    public void setMemoID(int MemoID) {
        this.MemoID = MemoID;
    }

    public int getMemoID() {
        return this.MemoID;
    }

    public void setMemoName(String MemoName) {
        this.MemoName = MemoName;
    }

    public String getMemoName() {
        return this.MemoName;
    }

    public void setIType(int IType) {
        this.IType = IType;
    }

    public int getIType() {
        return this.IType;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public double getPrice() {
        return this.Price;
    }
}
