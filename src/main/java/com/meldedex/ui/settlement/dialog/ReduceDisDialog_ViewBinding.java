/*
 * Connects ReduceDisDialog's layout to its fields and click handler. The constructor looks up each
 * view by id, assigns seven view fields on the dialog, and gives each of the twenty clickable
 * views a debouncing listener that passes the clicked view to target.onViewClicked. The clickable
 * views are also kept here so unbind can detach their listeners later. The dialog's content must
 * exist before binding, because a missing required view throws. unbind may run only once, and
 * after it the dialog's view fields are null.
 */
package com.meldedex.ui.settlement.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Binds ReduceDisDialog's views. The keypad, btn_cancel, btn_sure, btn_edit, delNumImageView and
 * the three discount fields route to onViewClicked.
 */
public class ReduceDisDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private ReduceDisDialog target;

  /**
   * Each clickable view is held here only so unbind can remove its listener. The keypad, cancel,
   * sure and delete views have no field on the dialog itself.
   */
  private View btnEditView;
  private View discountEditText1View;
  private View discountEditText2View;
  private View discountEditText3View;
  private View btn_cancelView;
  private View btn_0View;
  private View btn_00View;
  private View btn_1View;
  private View btn_2View;
  private View btn_3View;
  private View btn_4View;
  private View btn_5View;
  private View btn_6View;
  private View btn_7View;
  private View btn_8View;
  private View btn_9View;
  private View btn_pointView;
  private View btn_backspaceView;
  private View delNumImageViewView;
  private View btn_sureView;

  public ReduceDisDialog_ViewBinding(ReduceDisDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is looked up. A missing required id throws
   * IllegalStateException using the description string, so binding stops partway and the fields
   * assigned before it stay set.
   */
  public ReduceDisDialog_ViewBinding(final ReduceDisDialog target, View source) {
    this.target = target;

    // Temporary reused for each clickable view between lookup, cast and listener setup.
    View view;
    // Not clickable, so it is found and cast in one call and not kept for unbind.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    // castView throws if the view found is not a Button, and the description string goes into the
    // message.
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // DebouncingOnClickListener drops a click while an earlier click from any view bound this way
    // is still waiting for the re-enable it posts to the main thread. As a result, a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged so the handler can tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    // These two views only need a typed field, so they get no listener and are not stored for
    // unbind.
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    target.disNumLinearLayout = Utils.findRequiredViewAsType(source, R.id.disNumLinearLayout, "field 'disNumLinearLayout'", LinearLayout.class);
    // The three discount fields are EditTexts that are also click targets. Each needs both a typed
    // field on the dialog and a stored view for unbind.
    view = Utils.findRequiredView(source, R.id.discountEditText1, "field 'discountEditText1' and method 'onViewClicked'");
    target.discountEditText1 = Utils.castView(view, R.id.discountEditText1, "field 'discountEditText1'", EditText.class);
    discountEditText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountEditText2, "field 'discountEditText2' and method 'onViewClicked'");
    target.discountEditText2 = Utils.castView(view, R.id.discountEditText2, "field 'discountEditText2'", EditText.class);
    discountEditText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountEditText3, "field 'discountEditText3' and method 'onViewClicked'");
    target.discountEditText3 = Utils.castView(view, R.id.discountEditText3, "field 'discountEditText3'", EditText.class);
    discountEditText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound to the method only. The description names just onViewClicked
    // and no dialog field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btn_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Keypad keys 0, 00, 1 to 9, point and backspace each get their own listener instance, and all
    // of them forward to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onViewClicked'");
    btn_0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_00, "method 'onViewClicked'");
    btn_00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    btn_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    btn_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    btn_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
    btn_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onViewClicked'");
    btn_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onViewClicked'");
    btn_6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onViewClicked'");
    btn_7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onViewClicked'");
    btn_8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onViewClicked'");
    btn_9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point, "method 'onViewClicked'");
    btn_pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backspace, "method 'onViewClicked'");
    btn_backspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached, so the plain View from findRequiredView is enough and no cast
    // is done.
    view = Utils.findRequiredView(source, R.id.delNumImageView, "method 'onViewClicked'");
    delNumImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, so if any earlier required id is missing, this listener is never set.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btn_sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the null check and all clearing below
    // use one snapshot.
    ReduceDisDialog target = this.target;
    // A second call ends here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields drops its references to the bound views.
    target.titleTextView = null;
    target.btnEdit = null;
    target.moneyEditText = null;
    target.disNumLinearLayout = null;
    target.discountEditText1 = null;
    target.discountEditText2 = null;
    target.discountEditText3 = null;

    // Each listener captures the dialog through the final target parameter, so removing it stops
    // the views from keeping the dialog reachable. Every stored view is dereferenced here, which
    // relies on the constructor having finished.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    discountEditText1View.setOnClickListener(null);
    discountEditText1View = null;
    discountEditText2View.setOnClickListener(null);
    discountEditText2View = null;
    discountEditText3View.setOnClickListener(null);
    discountEditText3View = null;
    btn_cancelView.setOnClickListener(null);
    btn_cancelView = null;
    btn_0View.setOnClickListener(null);
    btn_0View = null;
    btn_00View.setOnClickListener(null);
    btn_00View = null;
    btn_1View.setOnClickListener(null);
    btn_1View = null;
    btn_2View.setOnClickListener(null);
    btn_2View = null;
    btn_3View.setOnClickListener(null);
    btn_3View = null;
    btn_4View.setOnClickListener(null);
    btn_4View = null;
    btn_5View.setOnClickListener(null);
    btn_5View = null;
    btn_6View.setOnClickListener(null);
    btn_6View = null;
    btn_7View.setOnClickListener(null);
    btn_7View = null;
    btn_8View.setOnClickListener(null);
    btn_8View = null;
    btn_9View.setOnClickListener(null);
    btn_9View = null;
    btn_pointView.setOnClickListener(null);
    btn_pointView = null;
    btn_backspaceView.setOnClickListener(null);
    btn_backspaceView = null;
    delNumImageViewView.setOnClickListener(null);
    delNumImageViewView = null;
    btn_sureView.setOnClickListener(null);
    btn_sureView = null;
  }
}
