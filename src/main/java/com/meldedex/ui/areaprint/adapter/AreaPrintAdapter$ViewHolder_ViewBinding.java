/*
 * Fills the two views of an adapter row: the type-name TextView and the LinearLayout whose
 * background shows selection. unbind clears them again.
 */
package com.meldedex.ui.areaprint.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class AreaPrintAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaPrintAdapter.ViewHolder target;

  public AreaPrintAdapter$ViewHolder_ViewBinding(AreaPrintAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id makes the bind throw.
    target.tv_table_type_name = Utils.findRequiredViewAsType(source, R.id.tv_table_type_name, "field 'tv_table_type_name'", TextView.class);
    target.itemLinearLayout = Utils.findRequiredViewAsType(source, R.id.itemLinearLayout, "field 'itemLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AreaPrintAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_table_type_name = null;
    target.itemLinearLayout = null;
  }
}
