/*
 * Two int constants: Cash is 1 and REJECT is 2.
 */
package com.meldedex.common.enumdata;

public class ByPayMethod {
    public static final int Cash = 1;//现金
    public static final int REJECT = 2;
}
