/*
 * Looks up the tips text view under a root view, stores it in the dialog's field, and clears that
 * field again on unbind.
 */
package com.meldedex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipsDialog_ViewBinding(TipsDialog target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view found is not a TextView.
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsDialog target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTextView = null;
  }
}
