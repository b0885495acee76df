/*
 * Outcome callback: success carries untyped varargs, and fail carries a message string.
 */
package com.meldedex.interf;

public interface ResultInterface {
    void success(Object... objects);
    void fail(String msg);
}
