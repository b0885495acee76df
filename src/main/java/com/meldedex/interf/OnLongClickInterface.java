/*
 * Long-click callback whose untyped arguments are chosen entirely by the caller.
 */
package com.meldedex.interf;

public interface OnLongClickInterface {
    void onLongClick(Object... objects);
}
