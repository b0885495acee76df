/*
 * Binds the four TextViews of an order row into a SellOutBillOrdersAdapter.ViewHolder and clears
 * them again on unbind. The constructor looks each view up by id inside the given row view. unbind
 * may be called only once.
 */
package com.meldedex.ui.settlement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SellOutBillOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SellOutBillOrdersAdapter.ViewHolder target;

  /**
   * Each lookup throws, with a message naming the field, if the id is missing or the view is not a
   * TextView.
   */
  public SellOutBillOrdersAdapter$ViewHolder_ViewBinding(SellOutBillOrdersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.memoTextView = Utils.findRequiredViewAsType(source, R.id.memoTextView, "field 'memoTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.numTextView, "field 'numTextView'", TextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SellOutBillOrdersAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.memoTextView = null;
    target.numTextView = null;
    target.moneyTextView = null;
  }
}
