/*
 * ButterKnife binder for ChangeIPDialog. The constructor assigns the dialog's two EditText fields
 * and routes clicks on canButton and sureButton to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this exactly once, nulling the fields and detaching
 * both listeners.
 */
package com.meldedex.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ChangeIPDialog_ViewBinding implements Unbinder {
  private ChangeIPDialog target;

  private View canButtonView;
  private View sureButtonView;

  public ChangeIPDialog_ViewBinding(ChangeIPDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeIPDialog_ViewBinding(final ChangeIPDialog target, View source) {
    this.target = target;

    target.ipEditText = Utils.findRequiredViewAsType(source, R.id.ipEditText, "field 'ipEditText'", EditText.class);
    target.ipEditPointText = Utils.findRequiredViewAsType(source, R.id.ipEditPointText, "field 'ipEditPointText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.canButton, "method 'onViewClicked'");
    canButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureButton, "method 'onViewClicked'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeIPDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipEditText = null;
    target.ipEditPointText = null;

    canButtonView.setOnClickListener(null);
    canButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
