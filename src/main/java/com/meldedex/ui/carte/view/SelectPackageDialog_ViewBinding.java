/*
 * Connects a SelectPackageDialog to its views. The name text, back area, list and both buttons are
 * found under a root view and assigned to the dialog's fields. The back area and the two buttons
 * get debounced listeners that forward to onViewClicked. These three clickable views are also kept
 * here so unbind can remove their listeners; unbind clears the dialog fields and the listeners
 * once and throws on a repeat call.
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

public class SelectPackageDialog_ViewBinding implements Unbinder {
  private SelectPackageDialog target;

  private View numberButtonView;

  /**
   * Same view as the dialog's suitBackImageView, kept here only so its listener can be removed.
   */
  private View suitBackImageClickView;

  private View sureButtonView;

  @UiThread
  public SelectPackageDialog_ViewBinding(SelectPackageDialog target) {
    // Binding from the decor view requires the dialog's content view to be set already, which
    // SelectPackageDialog.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPackageDialog_ViewBinding(final SelectPackageDialog target, View source) {
    this.target = target;

    View view;
    target.suitNameTextView = Utils.findRequiredViewAsType(source, R.id.suitNameTextView, "field 'suitNameTextView'", TextView.class);
    // castView throws if the found view is not a LinearLayout, so the layout must use that type
    // for this id.
    view = Utils.findRequiredView(source, R.id.suitBackImageView, "field 'suitBackImageView' and method 'onViewClicked'");
    target.suitBackImageView = Utils.castView(view, R.id.suitBackImageView, "field 'suitBackImageView'", LinearLayout.class);
    suitBackImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suitRecyclerView = Utils.findRequiredViewAsType(source, R.id.suitRecyclerView, "field 'suitRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.numberButton, "field 'numberButton' and method 'onViewClicked'");
    target.numberButton = Utils.castView(view, R.id.numberButton, "field 'numberButton'", Button.class);
    numberButtonView = view;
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
    SelectPackageDialog target = this.target;
    // Once the first call has nulled target, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suitNameTextView = null;
    target.suitBackImageView = null;
    target.suitRecyclerView = null;
    target.numberButton = null;
    target.sureButton = null;

    suitBackImageClickView.setOnClickListener(null);
    suitBackImageClickView = null;
    numberButtonView.setOnClickListener(null);
    numberButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
