/*
 * Wires a PracDialog to its layout. The constructor looks up each required view under a root view,
 * stores the typed views in the dialog's fields, and attaches debounced click listeners. Every
 * listener forwards to the dialog's single onViewClicked, which tells the views apart by id. The
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * even though cancel and sure have no dialog field. unbind works once: it clears the dialog's view
 * fields and then the listeners.
 */
package com.meldedex.ui.carte.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class PracDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private PracDialog target;

  /**
   * Held only so unbind can remove the click listener; the same view is also assigned to the
   * dialog field allPracticeTextView.
   */
  private View allPracticeTextClickView;

  private View pracDishTextClickView;

  private View pracOrderTextClickView;

  private View cancelButtonView;

  private View sureButtonView;

  /**
   * Binds against the window's decor view, so the dialog's content view must already be set. A
   * required id missing from the hierarchy makes the lookup throw rather than leave a field null.
   */
  @UiThread
  public PracDialog_ViewBinding(PracDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracDialog_ViewBinding(final PracDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.allPracticeTextView, "field 'allPracticeTextView' and method 'onViewClicked'");
    target.allPracticeTextView = Utils.castView(view, R.id.allPracticeTextView, "field 'allPracticeTextView'", TextView.class);
    allPracticeTextClickView = view;
    // The debouncing listener drops further clicks until the first one has been handled on the
    // main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pracCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.pracCategoryRecyclerView, "field 'pracCategoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pracDishTextView, "field 'pracDishTextView' and method 'onViewClicked'");
    target.pracDishTextView = Utils.castView(view, R.id.pracDishTextView, "field 'pracDishTextView'", TextView.class);
    pracDishTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pracOrderTextView, "field 'pracOrderTextView' and method 'onViewClicked'");
    target.pracOrderTextView = Utils.castView(view, R.id.pracOrderTextView, "field 'pracOrderTextView'", TextView.class);
    pracOrderTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pracdetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.pracdetailsRecyclerView, "field 'pracdetailsRecyclerView'", RecyclerView.class);
    target.custPraEditText = Utils.findRequiredViewAsType(source, R.id.custPraEditText, "field 'custPraEditText'", EditText.class);
    target.cusPracAddPriEditText = Utils.findRequiredViewAsType(source, R.id.cusPracAddPriEditText, "field 'cusPracAddPriEditText'", EditText.class);
    target.cusPracNumEditText = Utils.findRequiredViewAsType(source, R.id.cusPracNumEditText, "field 'cusPracNumEditText'", EditText.class);
    // Cancel and sure have no dialog field, so this binding holds the only references needed to
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    cancelButtonView = view;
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
  @CallSuper
  public void unbind() {
    PracDialog target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allPracticeTextView = null;
    target.pracCategoryRecyclerView = null;
    target.pracDishTextView = null;
    target.pracOrderTextView = null;
    target.pracdetailsRecyclerView = null;
    target.custPraEditText = null;
    target.cusPracAddPriEditText = null;
    target.cusPracNumEditText = null;

    // Listeners are removed after the dialog fields are cleared. The click-view fields are
    // non-null here because the constructor either assigned all of them or threw.
    allPracticeTextClickView.setOnClickListener(null);
    allPracticeTextClickView = null;
    pracDishTextClickView.setOnClickListener(null);
    pracDishTextClickView = null;
    pracOrderTextClickView.setOnClickListener(null);
    pracOrderTextClickView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
