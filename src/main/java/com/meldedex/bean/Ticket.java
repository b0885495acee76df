/*
 * Holds sourceTicket and showTicket strings; objectClone returns a deep copy typed as Ticket.
 */
package com.meldedex.bean;

import android.os.Parcel;

import com.meldedex.base.BaseBean;

public class Ticket extends BaseBean<Ticket> {

    public String sourceTicket;
    public String showTicket;

    protected Ticket(Parcel in) {
        sourceTicket = in.readString();
        showTicket = in.readString();
    }

    public Ticket() {

    }
}
