/*
 * Carries the app's version-update information as a Parcelable so it can be passed between Android
 * components. The Parcel constructor rebuilds an instance by reading the eleven fields in the same
 * order that writeToParcel writes them: two strings, two ints, then seven strings. The remaining
 * methods are plain getters and setters.
 */
package com.meldedex.commonbean.dtobean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新相关信息实体类
 *
 */
public class AppVersion implements Parcelable {
	private static final long serialVersionUID = 1L;
	/**
	 * Android finds this public static CREATOR field to rebuild instances from a Parcel.
	 * createFromParcel hands off to the Parcel constructor, and newArray allocates an empty typed
	 * array.
	 */
	public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
		@Override
		public AppVersion createFromParcel(Parcel in) {
			return new AppVersion(in);
		}

		@Override
		public AppVersion[] newArray(int size) {
			return new AppVersion[size];
		}
	};
	private String updateaddress;
	private String downaddress;
	private int vcode;
	private int forceupdate;
	private String clienttype;
	private String vname;
	private String appid;
	private String updatetime;
	private String id;
	private String description;

	private String updateinfo;

	public AppVersion() {
	}

	/**
	 * A Parcel stores values without names, so this read order must match writeToParcel field for
	 * field. If a field is added or moved on only one side, every later value is read into the
	 * wrong field.
	 */
	protected AppVersion(Parcel in) {
		updateaddress = in.readString();
		downaddress = in.readString();
		vcode = in.readInt();
		forceupdate = in.readInt();
		clienttype = in.readString();
		vname = in.readString();
		appid = in.readString();
		updatetime = in.readString();
		id = in.readString();
		description = in.readString();
		updateinfo = in.readString();
	}

	/**
	 * Returns 0 because none of the written fields carries a file descriptor or any other special
	 * object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(updateaddress);
		dest.writeString(downaddress);
		dest.writeInt(vcode);
		dest.writeInt(forceupdate);
		dest.writeString(clienttype);
		dest.writeString(vname);
		dest.writeString(appid);
		dest.writeString(updatetime);
		dest.writeString(id);
		dest.writeString(description);
		dest.writeString(updateinfo);
	}

	public String getUpdateinfo() {
		return updateinfo;
	}

	public void setUpdateinfo(String updateinfo) {
		this.updateinfo = updateinfo;
	}

	public String getUpdateaddress() {
		return updateaddress;
	}

	public void setUpdateaddress(String updateaddress) {
		this.updateaddress = updateaddress;
	}

	public String getDownaddress() {
		return downaddress;
	}

	public void setDownaddress(String downaddress) {
		this.downaddress = downaddress;
	}

	public int getVcode() {
		return vcode;
	}

	public void setVcode(int vcode) {
		this.vcode = vcode;
	}

	public int getForceupdate() {
		return forceupdate;
	}

	public void setForceupdate(int forceupdate) {
		this.forceupdate = forceupdate;
	}

	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
