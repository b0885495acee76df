/*
 * Passes the table and sale lists from a broadcast to an UpdateMainUIInterface, or nulls for both
 * when the broadcast's error flag is set.
 */
package com.meldedex.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldedex.eventbus.UpdateMainUIInterface;

import java.util.ArrayList;

public class UpdateMainUIReceiver extends BroadcastReceiver {

    private final UpdateMainUIInterface inter;

    public UpdateMainUIReceiver(UpdateMainUIInterface inter) {
        this.inter = inter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            try {
                // A failed cast or an exception from the listener is caught and printed, so a
                // malformed broadcast is dropped.
                ArrayList tableMasterList = (ArrayList) bundle.getSerializable("tableData");
                ArrayList saleMasterBeanNewArrayList = (ArrayList) bundle.getSerializable("saleData");
                boolean isError = bundle.getBoolean("error");
                if(isError){
                    inter.updateTablesUI(null,null);
                }else {
                    // The sale list goes first and the table list second.
                    inter.updateTablesUI(saleMasterBeanNewArrayList, tableMasterList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
