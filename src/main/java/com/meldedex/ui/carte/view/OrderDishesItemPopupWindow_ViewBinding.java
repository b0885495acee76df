/*
 * ButterKnife binding that looks up each button under a source view and stores it in the popup's
 * field. It then attaches a debouncing listener that forwards the click to the popup's handler.
 * The constructor does all the lookups, and unbind reverses them: it clears the popup's fields,
 * then detaches each listener through the views kept here. A second unbind throws, because the
 * first one nulls target.
 */
package com.meldedex.ui.carte.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Binds the seven menu buttons of OrderDishesItemPopupWindow; each routes to onViewClicked.
 */
public class OrderDishesItemPopupWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  private OrderDishesItemPopupWindow target;

  /**
   * Each View field exists only so unbind can remove its listener, because the popup's own fields
   * are nulled before that step.
   */
  private View deleteOrChangeButtonView;
  private View addOrMergeButtonView;
  private View prePrintButtonView;
  private View settleButtonView;
  private View cutTableButtonView;
  private View checkOutButtonView;
  private View multiSettleButtonView;

  /**
   * source must contain every button id. findRequiredView throws if one is missing and castView
   * throws if a view is not a Button, leaving the popup only partly bound.
   */
  public OrderDishesItemPopupWindow_ViewBinding(final OrderDishesItemPopupWindow target, View source) {
    this.target = target;

    // view is reused for each lookup in turn. The description string only appears in the error
    // message when a lookup fails.
    View view;
    view = Utils.findRequiredView(source, R.id.deleteOrChangeButton, "field 'deleteOrChangeButton' and method 'onViewClicked'");
    target.deleteOrChangeButton = Utils.castView(view, R.id.deleteOrChangeButton, "field 'deleteOrChangeButton'", Button.class);
    deleteOrChangeButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method and pass the clicked view, which is what lets
        // the handler tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addOrMergeButton, "field 'addOrMergeButton' and method 'onViewClicked'");
    target.addOrMergeButton = Utils.castView(view, R.id.addOrMergeButton, "field 'addOrMergeButton'", Button.class);
    addOrMergeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prePrintButton, "field 'prePrintButton' and method 'onViewClicked'");
    target.prePrintButton = Utils.castView(view, R.id.prePrintButton, "field 'prePrintButton'", Button.class);
    prePrintButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settleButton, "field 'settleButton' and method 'onViewClicked'");
    target.settleButton = Utils.castView(view, R.id.settleButton, "field 'settleButton'", Button.class);
    settleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutTableButton, "field 'cutTableButton' and method 'onViewClicked'");
    target.cutTableButton = Utils.castView(view, R.id.cutTableButton, "field 'cutTableButton'", Button.class);
    cutTableButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkOutButton, "field 'checkOutButton' and method 'onViewClicked'");
    target.checkOutButton = Utils.castView(view, R.id.checkOutButton, "field 'checkOutButton'", Button.class);
    checkOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiSettleButton, "field 'multiSettleButton' and method 'onViewClicked'");
    target.multiSettleButton = Utils.castView(view, R.id.multiSettleButton, "field 'multiSettleButton'", Button.class);
    multiSettleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the clears below.
    OrderDishesItemPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the popup's references to the views of the discarded layout.
    target.deleteOrChangeButton = null;
    target.addOrMergeButton = null;
    target.prePrintButton = null;
    target.settleButton = null;
    target.cutTableButton = null;
    target.checkOutButton = null;
    target.multiSettleButton = null;

    // Removing each listener breaks the link from the view back to the popup, because the
    // anonymous listener captures target.
    deleteOrChangeButtonView.setOnClickListener(null);
    deleteOrChangeButtonView = null;
    addOrMergeButtonView.setOnClickListener(null);
    addOrMergeButtonView = null;
    prePrintButtonView.setOnClickListener(null);
    prePrintButtonView = null;
    settleButtonView.setOnClickListener(null);
    settleButtonView = null;
    cutTableButtonView.setOnClickListener(null);
    cutTableButtonView = null;
    checkOutButtonView.setOnClickListener(null);
    checkOutButtonView = null;
    multiSettleButtonView.setOnClickListener(null);
    multiSettleButtonView = null;
  }
}
