/*
 * Represents one dish inside a set meal: its product and spec ids, quantity, default and required
 * flags, sort order and added price. It also carries working fields for per-order amounts,
 * discounts, cooking-method totals and selection state. Beans come from the eleven-argument
 * constructor, the empty one, or the Parcel constructor, which restores a fixed subset of fields.
 * isSelect has two accessor pairs over the same field, and the private isLastSelect and
 * isSelectOpen fields are reached only through their own accessors.
 */
package com.meldedex.bean.goods;

import android.os.Parcel;

import com.meldedex.base.BaseBean;
import com.meldedex.bean.flow.SalePracticeBean;

import java.util.List;

/**
 * 套餐菜表（套餐的子菜）
 */
public class PackageDishDetailBean extends BaseBean<PackageDishDetailBean> {
    public Long id;//主键ID
    public boolean isSelect;//菜是否选中
    public int suitid;//套餐ID
    public int productid;//产品ID
    public int specid;//规格ID
    public double qty;//数量
    public int defselect;//默认选择标识
    public int mustselect;//必选标识
    public int isort;//排序号
    public double priceadd;//加价金额
    public int status;//记录状态

    //region临时新增字段
    public String name;//套餐菜名

    public double addamt;   //相与加价

    public double rramt;    //对应相与金额

    public double amt;    //每个单菜金额

    public double practotal; //做法总价

    public double disAmount;//折扣价格

    public double discount;   //折扣价格

    public int locNetDetId; //对应本地网络套餐子菜ID

    private boolean isLastSelect;//默认选择标识

    public boolean isSuit;   //是否是新套餐的细节;
    /**
     * Not read from the Parcel, so an unparcelled bean always starts with this false.
     */
    private boolean isSelectOpen;//默认展开

    /**
     * No constructor fills this list, including the Parcel one, so it is null until assigned.
     */
    public List<SalePracticeBean> salePracList;
    //endregion

    public PackageDishDetailBean(Long id, boolean isSelect, int suitid, int productid,
            int specid, double qty, int defselect, int mustselect, int isort,
            double priceadd, int status) {
        // Sets only the eleven persisted fields; name, the amount fields, locNetDetId and isSuit
        // keep their defaults.
        this.id = id;
        this.isSelect = isSelect;
        this.suitid = suitid;
        this.productid = productid;
        this.specid = specid;
        this.qty = qty;
        this.defselect = defselect;
        this.mustselect = mustselect;
        this.isort = isort;
        this.priceadd = priceadd;
        this.status = status;
    }

    public PackageDishDetailBean() {
    }

    //从Parcel按写入顺序读取字段
    protected PackageDishDetailBean(Parcel in) {
        // A leading byte marks whether id is present: 0 gives null and nothing more is read for
        // it, while any other value means a long follows. For example, the bytes 0 then 1 yield id
        // null and isSelect true.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        isSelect = in.readByte() != 0;
        suitid = in.readInt();
        productid = in.readInt();
        specid = in.readInt();
        qty = in.readDouble();
        defselect = in.readInt();
        mustselect = in.readInt();
        isort = in.readInt();
        priceadd = in.readDouble();
        status = in.readInt();
        // From here the working fields follow in a fixed order that differs from their declaration
        // order; the reads must keep exactly the sequence the Parcel was written in, or every
        // later field is misread.
        locNetDetId = in.readInt();
        addamt = in.readDouble();
        rramt = in.readDouble();
        amt = in.readDouble();
        disAmount = in.readDouble();
        discount = in.readDouble();
        isSuit = in.readByte() != 0;
        name = in.readString();
        practotal = in.readDouble();
        // isLastSelect is the last value read; isSelectOpen and salePracList are not part of this
        // layout.
        isLastSelect = in.readByte() != 0;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * getIsSelect and isSelect return the same field, as do setIsSelect and setSelect, so either
     * pair may be used.
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getSuitid() {
        return this.suitid;
    }

    public void setSuitid(int suitid) {
        this.suitid = suitid;
    }

    public int getProductid() {
        return this.productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getSpecid() {
        return this.specid;
    }

    public void setSpecid(int specid) {
        this.specid = specid;
    }

    public double getQty() {
        return this.qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public int getDefselect() {
        return this.defselect;
    }

    public void setDefselect(int defselect) {
        this.defselect = defselect;
    }

    public int getMustselect() {
        return this.mustselect;
    }

    public void setMustselect(int mustselect) {
        this.mustselect = mustselect;
    }

    public int getIsort() {
        return this.isort;
    }

    public void setIsort(int isort) {
        this.isort = isort;
    }

    public double getPriceadd() {
        return this.priceadd;
    }

    public void setPriceadd(double priceadd) {
        this.priceadd = priceadd;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isLastSelect() {
        return isLastSelect;
    }

    public void setLastSelect(boolean lastSelect) {
        isLastSelect = lastSelect;
    }

    public double getRramt() {
        return rramt;
    }

    public void setRramt(double rramt) {
        this.rramt = rramt;
    }

    public boolean getSelectOpen() {
        return isSelectOpen;
    }

    public void setSelectOpen(boolean selectOpen) {
        isSelectOpen = selectOpen;
    }

    public double getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(double disAmount) {
        this.disAmount = disAmount;
    }
}
