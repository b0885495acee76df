/*
 * Fills the three view fields of a PayWayAdapter row holder from its item view and throws if any
 * id is missing. unbind sets them back to null, and a second unbind throws because the target is
 * already cleared.
 */
package com.meldedex.ui.settlement.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class PayWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayWayAdapter.ViewHolder target;

  public PayWayAdapter$ViewHolder_ViewBinding(PayWayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.paywayTextView = Utils.findRequiredViewAsType(source, R.id.paywayTextView, "field 'paywayTextView'", TextView.class);
    target.payMoneyTextView = Utils.findRequiredViewAsType(source, R.id.payMoneyTextView, "field 'payMoneyTextView'", TextView.class);
    target.paywayLinearLayout = Utils.findRequiredViewAsType(source, R.id.paywayLinearLayout, "field 'paywayLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayWayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paywayTextView = null;
    target.payMoneyTextView = null;
    target.paywayLinearLayout = null;
  }
}
