/*
 * Serializable tree that mirrors a login reply. The outer envelope holds retcode, retmsg and a
 * DataBean, and the DataBean holds string ids along with nested mach, store and user objects.
 * Being Serializable lets the whole tree travel in a Bundle or Intent extra, but writing it
 * requires every non-null nested object to be Serializable as well.
 */
package com.meldedex.bean.login;

import java.io.Serializable;

/**
 * sys/login.do 的返回：retcode 为 1 表示登录成功
 */
public class LoginDataBean implements Serializable {

    /**
     * Defaults to 0 when not filled, which does not mean success.
     */
    private int retcode;
    private String retmsg;
    private DataBean data;

    public LoginDataBean() {
    }

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it holds no reference to the outer bean and can be built on its
     * own; sid and spid are strings here and must be converted wherever int ids are used.
     */
    public static class DataBean implements Serializable {
        private String billno;
        private String diff;
        private String sid;
        private String spid;
        private MachBean mach;
        private StoreBean store;
        private UserBean user;

        public DataBean() {
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public MachBean getMach() {
            return mach;
        }

        public void setMach(MachBean mach) {
            this.mach = mach;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
