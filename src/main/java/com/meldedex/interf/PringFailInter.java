/*
 * Single callback method, printFail, with no arguments and no result.
 */
package com.meldedex.interf;

public interface PringFailInter {
    void printFail();
}
