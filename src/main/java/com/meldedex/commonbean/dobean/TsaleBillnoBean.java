/*
 * Carries six fields across Android components by writing them into a Parcel and reading them
 * back. writeToParcel and the Parcel constructor must handle the same fields in the same order
 * (id, sid, spid, machid, wdate, billno), because a Parcel holds no field names. CREATOR is what
 * Android calls to rebuild instances.
 */
package com.meldedex.commonbean.dobean;

import android.os.Parcel;
import android.os.Parcelable;

public class TsaleBillnoBean implements Parcelable {
    public int id;
    public int sid;
    public int spid;
    public int machid;
    public String wdate;
    public int billno;

    public TsaleBillnoBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods.
     */
    protected TsaleBillnoBean(Parcel in) {
        this.id = in.readInt();
        this.sid = in.readInt();
        this.spid = in.readInt();
        this.machid = in.readInt();
        this.wdate = in.readString();
        this.billno = in.readInt();

    }

    /**
     * Must be public, static and named CREATOR for Android to find it when unparceling.
     */
    public static final Creator<TsaleBillnoBean> CREATOR = new Creator<TsaleBillnoBean>() {
        @Override
        public TsaleBillnoBean createFromParcel(Parcel in) {
            return new TsaleBillnoBean(in);
        }

        @Override
        public TsaleBillnoBean[] newArray(int size) {
            return new TsaleBillnoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(sid);
        dest.writeInt(spid);
        dest.writeInt(machid);
        dest.writeString(wdate);
        dest.writeInt(billno);

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getMachid() {
        return machid;
    }

    public void setMachid(int machid) {
        this.machid = machid;
    }

    public String getWdate() {
        return wdate;
    }

    public void setWdate(String wdate) {
        this.wdate = wdate;
    }

    public int getBillno() {
        return billno;
    }

    public void setBillno(int billno) {
        this.billno = billno;
    }
}
