/*
 * Binds QrCodeDialog's three views by id and routes clicks on the back layout to onViewClicked
 * through a debouncing click listener. unbind clears those fields and the listener, and a second
 * call throws.
 */
package com.meldedex.ui.settlement.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class QrCodeDialog_ViewBinding implements Unbinder {
  private QrCodeDialog target;

  private View backLinearLayoutView;

  public QrCodeDialog_ViewBinding(QrCodeDialog target) {
    // Uses the dialog window's decor view as the root, so setContentView must run first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeDialog_ViewBinding(final QrCodeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field or method in that error.
    target.qrcodeImageView = Utils.findRequiredViewAsType(source, R.id.qrcodeImageView, "field 'qrcodeImageView'", ImageView.class);
    target.paytypeSmallTextView = Utils.findRequiredViewAsType(source, R.id.paytypeSmallTextView, "field 'paytypeSmallTextView'", TextView.class);
    target.paytypeBigTextView = Utils.findRequiredViewAsType(source, R.id.paytypeBigTextView, "field 'paytypeBigTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backLinearLayout, "method 'onViewClicked'");
    backLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeDialog target = this.target;
    // target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeImageView = null;
    target.paytypeSmallTextView = null;
    target.paytypeBigTextView = null;

    backLinearLayoutView.setOnClickListener(null);
    backLinearLayoutView = null;
  }
}
