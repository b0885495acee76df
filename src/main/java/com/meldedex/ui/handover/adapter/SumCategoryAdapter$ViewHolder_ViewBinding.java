/*
 * Binds and releases the name, number and total TextViews of a SumCategoryAdapter row holder; the
 * holder's ButterKnife.bind call runs the constructor, and unbind nulls the fields.
 */
package com.meldedex.ui.handover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SumCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SumCategoryAdapter.ViewHolder target;

  public SumCategoryAdapter$ViewHolder_ViewBinding(SumCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A tv_item_* view that is missing from the inflated row, or is not a TextView, makes the
    // lookup throw with the quoted field name.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
    target.tvItemTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_total, "field 'tvItemTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SumCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemNumber = null;
    target.tvItemTotal = null;
  }
}
