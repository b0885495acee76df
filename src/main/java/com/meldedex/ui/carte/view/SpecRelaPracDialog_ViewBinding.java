/*
 * Wires SpecRelaPracDialog's annotated fields to the views in its window and sends taps on the
 * cancel and sure buttons to onViewClicked; unbind reverses all of it. Each lookup fails with an
 * exception naming the field when its id is missing from the inflated layout, so that layout must
 * contain every bound id.
 */
package com.meldedex.ui.carte.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SpecRelaPracDialog_ViewBinding implements Unbinder {
  private SpecRelaPracDialog target;

  /**
   * Kept apart from the target's fields so unbind can still detach the click listener after those
   * fields are cleared.
   */
  private View cancelButtonView;

  private View sureButtonView;

  /**
   * Looks up views from the window's decor view, so it must run after setContentView has inflated
   * the layout, as onCreate does.
   */
  public SpecRelaPracDialog_ViewBinding(SpecRelaPracDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecRelaPracDialog_ViewBinding(final SpecRelaPracDialog target, View source) {
    this.target = target;

    target.dishSpecTextView = Utils.findRequiredViewAsType(source, R.id.dishSpecTextView, "field 'dishSpecTextView'", TextView.class);
    target.dishSpecRecyclerView = Utils.findRequiredViewAsType(source, R.id.dishSpecRecyclerView, "field 'dishSpecRecyclerView'", RecyclerView.class);
    target.specLinearLayout = Utils.findRequiredViewAsType(source, R.id.specLinearLayout, "field 'specLinearLayout'", LinearLayout.class);
    // lineView is bound as a plain View, so no cast is done.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.dishRelaPracTextView = Utils.findRequiredViewAsType(source, R.id.dishRelaPracTextView, "field 'dishRelaPracTextView'", TextView.class);
    target.dishRelaPracRecyclerView = Utils.findRequiredViewAsType(source, R.id.dishRelaPracRecyclerView, "field 'dishRelaPracRecyclerView'", RecyclerView.class);
    target.relaPracLinearLayout = Utils.findRequiredViewAsType(source, R.id.relaPracLinearLayout, "field 'relaPracLinearLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // DebouncingOnClickListener runs the handler at most once until its posted re-enable runs on
    // the main thread, so a quick double tap on sure does not confirm twice.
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
  public void unbind() {
    SpecRelaPracDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dishSpecTextView = null;
    target.dishSpecRecyclerView = null;
    target.specLinearLayout = null;
    target.lineView = null;
    target.dishRelaPracTextView = null;
    target.dishRelaPracRecyclerView = null;
    target.relaPracLinearLayout = null;
    target.cancelButton = null;
    target.sureButton = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
