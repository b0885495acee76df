/*
 * Holds only a primitive long id, so it reads 0 rather than null until set.
 */
package com.meldedex.commonbean.vobean;

public class BarCodeMasterBean {
    private long id;

    public BarCodeMasterBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
