/*
 * Wires seven text views of a table-operation dialog to its fields and sends every tap on them to
 * one handler on the dialog. The constructor finds each view under the given root, stores it in
 * the dialog's field, keeps its own reference, and attaches a debounced listener that calls
 * onViewClicked with the tapped view. unbind reverses this: it clears the dialog's fields, then
 * removes each listener and drops the references, and it can succeed only once per binding.
 */
package com.meldedex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class TableOperateDetailDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TableOperateDetailDialog target;

  /**
   * Kept apart from the dialog's field so unbind can still detach the listener after that field
   * has been nulled; the six view fields below serve the same purpose.
   */
  private View deleteTableOrChangeTableClickView;

  private View cutTableClickView;

  private View preprintClickView;

  private View addOrMergeClickView;

  private View settleClickView;

  private View singleOrderClickView;

  private View multiOrderClickView;

  public TableOperateDetailDialog_ViewBinding(TableOperateDetailDialog target) {
    // Searches the dialog window's decor view, so the window must exist and its content must
    // already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public TableOperateDetailDialog_ViewBinding(final TableOperateDetailDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and castView throws if the view is
    // not a TextView, so a layout mismatch fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.deleteTableOrChangeTableTextView, "field 'deleteTableOrChangeTableTextView' and method 'onViewClicked'");
    target.deleteTableOrChangeTableTextView = Utils.castView(view, R.id.deleteTableOrChangeTableTextView, "field 'deleteTableOrChangeTableTextView'", TextView.class);
    deleteTableOrChangeTableClickView = view;
    // DebouncingOnClickListener drops further taps until the current click has been handled, so a
    // quick double tap runs onViewClicked once; the view is passed on so the handler can tell
    // which of the seven was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same lookup, store and listener steps repeat for the other six views.
    view = Utils.findRequiredView(source, R.id.cutTableTextView, "field 'cutTableTextView' and method 'onViewClicked'");
    target.cutTableTextView = Utils.castView(view, R.id.cutTableTextView, "field 'cutTableTextView'", TextView.class);
    cutTableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preprintTextView, "field 'preprintTextView' and method 'onViewClicked'");
    target.preprintTextView = Utils.castView(view, R.id.preprintTextView, "field 'preprintTextView'", TextView.class);
    preprintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addOrMergeTextView, "field 'addOrMergeTextView' and method 'onViewClicked'");
    target.addOrMergeTextView = Utils.castView(view, R.id.addOrMergeTextView, "field 'addOrMergeTextView'", TextView.class);
    addOrMergeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settleTextView, "field 'settleTextView' and method 'onViewClicked'");
    target.settleTextView = Utils.castView(view, R.id.settleTextView, "field 'settleTextView'", TextView.class);
    settleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.singleOrderTextView, "field 'singleOrderTextView' and method 'onViewClicked'");
    target.singleOrderTextView = Utils.castView(view, R.id.singleOrderTextView, "field 'singleOrderTextView'", TextView.class);
    singleOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiOrderTextView, "field 'multiOrderTextView' and method 'onViewClicked'");
    target.multiOrderTextView = Utils.castView(view, R.id.multiOrderTextView, "field 'multiOrderTextView'", TextView.class);
    multiOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableOperateDetailDialog target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteTableOrChangeTableTextView = null;
    target.cutTableTextView = null;
    target.preprintTextView = null;
    target.addOrMergeTextView = null;
    target.settleTextView = null;
    target.singleOrderTextView = null;
    target.multiOrderTextView = null;

    // Listeners are removed from the views themselves so the views stop holding anonymous
    // listeners that reference the dialog.
    deleteTableOrChangeTableClickView.setOnClickListener(null);
    deleteTableOrChangeTableClickView = null;
    cutTableClickView.setOnClickListener(null);
    cutTableClickView = null;
    preprintClickView.setOnClickListener(null);
    preprintClickView = null;
    addOrMergeClickView.setOnClickListener(null);
    addOrMergeClickView = null;
    settleClickView.setOnClickListener(null);
    settleClickView = null;
    singleOrderClickView.setOnClickListener(null);
    singleOrderClickView = null;
    multiOrderClickView.setOnClickListener(null);
    multiOrderClickView = null;
  }
}
