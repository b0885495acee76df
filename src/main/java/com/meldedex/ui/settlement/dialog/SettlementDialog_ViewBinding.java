/*
 * Connects SettlementDialog to its layout. It looks up seven views and stores them in the dialog's
 * package-visible fields, then attaches one click listener to each of sixteen views, and every
 * listener forwards to onViewClicked, which switches on the view id. All lookups run in the
 * constructor, so the layout must already be set on the window; SettlementDialog calls
 * ButterKnife.bind only after setContentView. unbind reverses all of this once: it nulls the
 * dialog's fields, detaches each listener and drops the stored view references, and a second call
 * throws.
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

public class SettlementDialog_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the dialog's fields; unbind sets it to null, which marks the
   * binding as finished.
   */
  private SettlementDialog target;

  /**
   * Each clickable view is kept so unbind can remove its listener; btnSure is also stored in the
   * dialog, while the other fifteen are not.
   */
  private View btnSureView;
  private View btn7View;
  private View btn4View;
  private View btn1View;
  private View btn0View;
  private View btn8View;
  private View btn5View;
  private View btn2View;
  private View btnPointView;
  private View btn9View;
  private View btn6View;
  private View btn3View;
  private View btn00View;
  private View btnBackspaceView;
  private View btnCancelView;
  private View deleteImageView;

  /**
   * Uses the dialog window's decor view as the search root, so every id below must exist in the
   * content view before this runs.
   */
  public SettlementDialog_ViewBinding(SettlementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException quoting the
   * description string when an id is absent, so a layout missing any of these ids fails at bind
   * time rather than on the first click.
   */
  public SettlementDialog_ViewBinding(final SettlementDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    // castView checks that the view is a Button and throws with the field description if it is
    // not.
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other such
    // listener, until a post to the main thread re-enables them, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the sixteen keys apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // These six are field-only bindings with no listener, so they need no separate view reference.
    target.shouldPayTextView = Utils.findRequiredViewAsType(source, R.id.shouldPayTextView, "field 'shouldPayTextView'", TextView.class);
    target.changeMoneyTextView = Utils.findRequiredViewAsType(source, R.id.changeMoneyTextView, "field 'changeMoneyTextView'", TextView.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    target.changeMoneyLinearLayout = Utils.findRequiredViewAsType(source, R.id.changeMoneyLinearLayout, "field 'changeMoneyLinearLayout'", LinearLayout.class);
    target.changeMoneyTitleLinearLayout = Utils.findRequiredViewAsType(source, R.id.changeMoneyTitleLinearLayout, "field 'changeMoneyTitleLinearLayout'", LinearLayout.class);
    target.paywayTextView = Utils.findRequiredViewAsType(source, R.id.paywayTextView, "field 'paywayTextView'", TextView.class);
    // From here on each key is looked up only for its click, and the description names just the
    // method because there is no field to fill.
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onViewClicked'");
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onViewClicked'");
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onViewClicked'");
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onViewClicked'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The point key is bound like the digits; whether it appends anything is decided in
    // onViewClicked from face.
    view = Utils.findRequiredView(source, R.id.btn_point, "method 'onViewClicked'");
    btnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onViewClicked'");
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onViewClicked'");
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "00" key uses the same listener shape; the dialog drops it when face is positive.
    view = Utils.findRequiredView(source, R.id.btn_00, "method 'onViewClicked'");
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Backspace and the next two keys edit the field or close the dialog rather than type, but
    // they go through the same single handler.
    view = Utils.findRequiredView(source, R.id.btn_backspace, "method 'onViewClicked'");
    btnBackspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deleteImageView here is this binding's own field; the dialog has no field for this view.
    view = Utils.findRequiredView(source, R.id.deleteImageView, "method 'onViewClicked'");
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementDialog target = this.target;
    // Clearing target before anything else makes a repeat call fail fast instead of nulling
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the dialog's code must not touch these views.
    target.btnSure = null;
    target.shouldPayTextView = null;
    target.changeMoneyTextView = null;
    target.moneyEditText = null;
    target.changeMoneyLinearLayout = null;
    target.changeMoneyTitleLinearLayout = null;
    target.paywayTextView = null;

    // Removing each listener breaks the chain from view to listener to dialog, because every
    // anonymous listener captured target.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btnPointView.setOnClickListener(null);
    btnPointView = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn00View.setOnClickListener(null);
    btn00View = null;
    btnBackspaceView.setOnClickListener(null);
    btnBackspaceView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    // The last click view is released the same way, so afterwards the binding holds no views.
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
  }
}
