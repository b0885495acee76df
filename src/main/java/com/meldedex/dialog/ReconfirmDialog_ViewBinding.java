/*
 * Connects ReconfirmDialog's view fields and button clicks to its layout when
 * ButterKnife.bind(this) is called, and undoes that wiring in unbind. Each button is looked up
 * once, cast into the dialog's field, and given a listener that forwards to onViewClicked. The
 * binding keeps references to both buttons so unbind can detach their listeners.
 */
package com.meldedex.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ReconfirmDialog_ViewBinding implements Unbinder {
  private ReconfirmDialog target;

  private View cancelButtonView;
  private View sureButtonView;

  @UiThread
  public ReconfirmDialog_ViewBinding(ReconfirmDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconfirmDialog_ViewBinding(final ReconfirmDialog target, View source) {
    this.target = target;

    // The required lookups throw with the quoted field name when the id is missing or the view has
    // the wrong type.
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // ButterKnife's debouncing listener filters repeated rapid clicks before passing the view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureButton, "field 'sureButton' and method 'onViewClicked'");
    target.sureButton = Utils.castView(view, R.id.sureButton, "field 'sureButton'", Button.class);
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconfirmDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTextView = null;
    target.cancelButton = null;
    target.sureButton = null;

    // Removing the listeners drops the buttons' references to target, so the views no longer hold
    // the dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
