/*
 * Selection callback that passes untyped arguments, as defined by the caller, to the listener.
 */
package com.meldedex.interf;

public interface OnSelectListener {
  void onSelect(Object... args);
}
