/*
 * Paired click and long-click callbacks, both receiving untyped varargs.
 */
package com.meldedex.interf;

public interface OnTableInterface {
    public void onClick(Object... objects);

    public void onLongClick(Object... objects);
}
