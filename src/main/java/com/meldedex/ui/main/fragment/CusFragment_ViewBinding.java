/*
 * Finds the RecyclerView with id rv_table_list in the fragment's view and stores it in
 * CusFragment's rv_table_list field, failing if it is absent. unbind clears that field and throws
 * IllegalStateException if it is called a second time.
 */
package com.meldedex.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class CusFragment_ViewBinding implements Unbinder {
  private CusFragment target;

  public CusFragment_ViewBinding(CusFragment target, View source) {
    this.target = target;

    target.rv_table_list = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rv_table_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_table_list = null;
  }
}
