/*
 * Click callback whose untyped arguments are chosen entirely by the caller.
 */
package com.meldedex.interf;

public interface OnClickInterface {
    void onClick(Object... objects);
}
