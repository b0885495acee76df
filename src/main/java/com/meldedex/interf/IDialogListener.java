/*
 * Listener that receives the chosen dialog event together with a Context and extra arguments.
 */
package com.meldedex.interf;

import android.content.Context;

import com.meldedex.common.enumdata.IDialogEvent;

public interface IDialogListener {
    void onSelect(Context context, IDialogEvent event, Object... args);
}
