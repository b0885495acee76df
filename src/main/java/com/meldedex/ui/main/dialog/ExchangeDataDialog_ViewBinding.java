/*
 * Wires ExchangeDataDialog's annotated fields and click handler to the views of its layout, and
 * detaches them again. The constructor looks up the two text views and three buttons by id,
 * failing if any is absent. It gives each button a debouncing listener that forwards to
 * onViewClicked. unbind clears those fields and listeners and may succeed only once.
 */
package com.meldedex.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ExchangeDataDialog_ViewBinding implements Unbinder {
  private ExchangeDataDialog target;

  private View btnPartDataView;
  private View btnAllDataView;
  private View btnChangedataCloseView;

  public ExchangeDataDialog_ViewBinding(ExchangeDataDialog target) {
    // Uses the dialog window's decor view as the search root, so it only works after the dialog's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDataDialog_ViewBinding(final ExchangeDataDialog target, View source) {
    this.target = target;

    View view;
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'tvStoreId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_part_data, "method 'onViewClicked'");
    btnPartDataView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so a quick
    // double tap triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_data, "method 'onViewClicked'");
    btnAllDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changedata_close, "method 'onViewClicked'");
    btnChangedataCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeDataDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of failing later
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStoreId = null;

    // Each listener is removed so the buttons no longer hold a reference to the dialog.
    btnPartDataView.setOnClickListener(null);
    btnPartDataView = null;
    btnAllDataView.setOnClickListener(null);
    btnAllDataView = null;
    btnChangedataCloseView.setOnClickListener(null);
    btnChangedataCloseView = null;
  }
}
