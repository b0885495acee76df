/*
 * Holds only a boxed id, which stays null until set, behind a getter and setter over the public
 * field.
 */
package com.meldedex.bean.other;

import com.meldedex.base.BaseBean;

public class TakeOutAddressBean extends BaseBean<TakeOutAddressBean> {
    public Long id;

    public TakeOutAddressBean(Long id) {
        this.id = id;
    }

    public TakeOutAddressBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
