/*
 * Connects a ReasonDialog to its views. The title text, grid, container and both buttons are
 * looked up under a root view and written into the dialog's fields. Each button gets a debounced
 * listener that calls the dialog's onViewClicked. The button views are also kept here so unbind
 * can detach their listeners; unbind works once and throws on a repeat call.
 */
package com.meldedex.ui.carte.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ReasonDialog_ViewBinding implements Unbinder {
  private ReasonDialog target;

  private View cancelButtonView;

  private View sureButtonView;

  @UiThread
  public ReasonDialog_ViewBinding(ReasonDialog target) {
    // Uses the window's decor view, so the content view must be set first, as
    // ReasonDialog.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonDialog_ViewBinding(final ReasonDialog target, View source) {
    this.target = target;

    View view;
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reasonTextView, "field 'reasonTextView'", TextView.class);
    target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reasonRecyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
    target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
    // One lookup serves both the field assignment and the listener, and it throws if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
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
    ReasonDialog target = this.target;
    // target doubles as the bound flag. After it is cleared, the dialog's view fields are nulled
    // so they no longer point at the old hierarchy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTextView = null;
    target.reasonRecyclerView = null;
    target.reasonLinearLayout = null;
    target.cancelButton = null;
    target.sureButton = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
