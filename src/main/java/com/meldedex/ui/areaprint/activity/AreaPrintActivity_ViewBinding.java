/*
 * Connects AreaPrintActivity to its layout. It looks up the RecyclerView, print button and back
 * row in a root view, stores them in the activity's fields, and sends both clicks to
 * onViewClicked. unbind undoes all of this.
 */
package com.meldedex.ui.areaprint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class AreaPrintActivity_ViewBinding implements Unbinder {
  private AreaPrintActivity target;

  private View btPrintView;
  private View backLinearLayoutView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public AreaPrintActivity_ViewBinding(AreaPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaPrintActivity_ViewBinding(final AreaPrintActivity target, View source) {
    this.target = target;

    View view;
    target.rv_select_table = Utils.findRequiredViewAsType(source, R.id.rv_select_table, "field 'rv_select_table'", RecyclerView.class);
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.bt_print, "field 'bt_print' and method 'onViewClicked'");
    target.bt_print = Utils.castView(view, R.id.bt_print, "field 'bt_print'", Button.class);
    // The view is kept so unbind can remove its listener later.
    btPrintView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLinearLayout, "field 'backLinearLayout' and method 'onViewClicked'");
    target.backLinearLayout = Utils.castView(view, R.id.backLinearLayout, "field 'backLinearLayout'", LinearLayout.class);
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
    AreaPrintActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_table = null;
    target.bt_print = null;
    target.backLinearLayout = null;

    btPrintView.setOnClickListener(null);
    btPrintView = null;
    backLinearLayoutView.setOnClickListener(null);
    backLinearLayoutView = null;
  }
}
