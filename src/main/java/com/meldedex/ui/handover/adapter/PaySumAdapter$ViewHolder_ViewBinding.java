/*
 * Wires the five TextViews of a PaySumAdapter row holder to views in the inflated row and detaches
 * them again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name and runs its constructor, and unbind is the reverse step.
 */
package com.meldedex.ui.handover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class PaySumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaySumAdapter.ViewHolder target;

  public PaySumAdapter$ViewHolder_ViewBinding(PaySumAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field string when the id is missing
    // from source or the view is not a TextView.
    target.rejectNumTextVIew = Utils.findRequiredViewAsType(source, R.id.rejectNumTextVIew, "field 'rejectNumTextVIew'", TextView.class);
    target.rejectAmountTextVIew = Utils.findRequiredViewAsType(source, R.id.rejectAmountTextVIew, "field 'rejectAmountTextVIew'", TextView.class);
    target.paytypeName = Utils.findRequiredViewAsType(source, R.id.paytypeName, "field 'paytypeName'", TextView.class);
    target.payNumTextView = Utils.findRequiredViewAsType(source, R.id.payNumTextView, "field 'payNumTextView'", TextView.class);
    target.paytypeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.paytypeMoneyTextView, "field 'paytypeMoneyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind fails the check above and throws.
    this.target = null;

    target.rejectNumTextVIew = null;
    target.rejectAmountTextVIew = null;
    target.paytypeName = null;
    target.payNumTextView = null;
    target.paytypeMoneyTextView = null;
  }
}
