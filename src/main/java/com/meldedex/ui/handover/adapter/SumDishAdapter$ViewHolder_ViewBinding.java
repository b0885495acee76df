/*
 * Connects SumDishAdapter's row holder fields to the tv_item_name, tv_item_number and
 * tv_item_total views through ButterKnife lookups, and unbind clears them; a second unbind throws
 * because target is nulled first.
 */
package com.meldedex.ui.handover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SumDishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SumDishAdapter.ViewHolder target;

  public SumDishAdapter$ViewHolder_ViewBinding(SumDishAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ids are the same three as in the category rows, since both adapters inflate
    // handworkcategory_list_item.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
    target.tvItemTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_total, "field 'tvItemTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SumDishAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemNumber = null;
    target.tvItemTotal = null;
  }
}
