/*
 * Holds a return code and message, both as strings; the empty constructor leaves both null.
 */
package com.meldedex.commonbean.dobean;

/**
 * 一页销售流水上传的结果
 */
public class UploadResultMessage {
    private String retcode;
    private String retmsg;

    public UploadResultMessage() {
    }

    public UploadResultMessage(String retcode, String retmsg) {
        this.retcode = retcode;
        this.retmsg = retmsg;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}
