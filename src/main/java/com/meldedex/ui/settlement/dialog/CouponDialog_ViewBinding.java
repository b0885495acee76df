/*
 * Wires CouponDialog's views and keypad clicks. It finds btnSure, moneyEditText and paywayTextView
 * by id, and gives sixteen views a debouncing click listener that forwards to onViewClicked. Each
 * clickable view is kept in a field so unbind can remove its listener. Creating the binding does
 * all the lookups; unbind, which may be called once, clears the dialog's fields and the listeners.
 */
package com.meldedex.ui.settlement.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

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
   * Views are looked up in the dialog window's decor view, so the content view must already be
   * set; CouponDialog.onCreate calls setContentView before it binds.
   */
  public CouponDialog_ViewBinding(CouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws, and the message names the field or method it
   * was for.
   */
  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    // btn_sure is both a bound field and a click target, so one lookup feeds the cast to Button
    // and the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one. The flag is shared by all such listeners, so a fast double
    // tap on any two keys counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views get no listener, so only the dialog's own fields refer to them.
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    target.paywayTextView = Utils.findRequiredViewAsType(source, R.id.paywayTextView, "field 'paywayTextView'", TextView.class);
    // Each keypad listener below passes the clicked view to onViewClicked, which chooses the
    // action by view id.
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
    view = Utils.findRequiredView(source, R.id.btn_00, "method 'onViewClicked'");
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // deleteImageView here holds the clear-all view with the same id, not an image reference of
    // the dialog.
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
    CouponDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields makes any later use of those views fail fast with a
    // NullPointerException instead of touching detached views.
    target.btnSure = null;
    target.moneyEditText = null;
    target.paywayTextView = null;

    // Removing each listener drops the anonymous class's reference to the dialog, so the views no
    // longer keep it reachable.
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
    // The clear-all view is the last of the sixteen listeners; each one set up in the constructor
    // is removed here.
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
  }
}
