/*
 * Carries bill orders as an event payload; it stores the given list reference, so receivers see
 * later changes made to that list.
 */
package com.meldedex.eventbus;

import com.meldedex.commonbean.dtobean.BillOrder;

import java.util.List;

public class UpdateShopEvent {

    public List<BillOrder> billOrders;

    public UpdateShopEvent(List<BillOrder> billOders) {
        this.billOrders = billOders;
    }
}
