package com.meldedex.ui.carte.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * 这里是更改变价
 */
public class ChangePriceNumDialog_ViewBinding implements Unbinder {
  private ChangePriceNumDialog target;

  private View view7f0801e1;

  private View view7f0801e2;

  private View view7f0801e3;

  private View view7f0801dd;

  private View view7f0801de;

  private View view7f0801df;

  private View view7f0801da;

  private View view7f0801db;

  private View view7f0801dc;

  private View view7f07006b;

  private View view7f0801d9;

  private View view7f0801e4;

  private View view7f07005d;

  private View view7f070105;

  /**
   * Uses the window's decor view as the search root, so call this only after the dialog has set
   * its content view; otherwise the required lookups below throw.
   */
  public ChangePriceNumDialog_ViewBinding(ChangePriceNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds three display fields and routes all fourteen keypad and action buttons to the single
   * target.onViewClicked(View). That handler tells the buttons apart by view id.
   */
  public ChangePriceNumDialog_ViewBinding(final ChangePriceNumDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // A layout without one of these views therefore fails here, not later at first use.
    target.titlePriceNumTextView = Utils.findRequiredViewAsType(source, R.id.titlePriceNumTextView, "field 'titlePriceNumTextView'", TextView.class);
    target.priceNumberEditText = Utils.findRequiredViewAsType(source, R.id.priceNumberEditText, "field 'priceNumberEditText'", EditText.class);
    target.dishNameTextView = Utils.findRequiredViewAsType(source, R.id.dishNameTextView, "field 'dishNameTextView'", TextView.class);
    // The string is only used in the error message if the view is missing.
    // DebouncingOnClickListener drops further clicks until the next main-loop pass, so a fast
    // double tap on a key enters one digit.
    view7f0801e1 = Utils.findRequiredView(source, R.id.key7_btn, "method 'onViewClicked'");
    view7f0801e1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801e2 = Utils.findRequiredView(source, R.id.key8_btn, "method 'onViewClicked'");
    view7f0801e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801e3 = Utils.findRequiredView(source, R.id.key9_btn, "method 'onViewClicked'");
    view7f0801e3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801dd = Utils.findRequiredView(source, R.id.key4_btn, "method 'onViewClicked'");
    view7f0801dd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801de = Utils.findRequiredView(source, R.id.key5_btn, "method 'onViewClicked'");
    view7f0801de.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801df = Utils.findRequiredView(source, R.id.key6_btn, "method 'onViewClicked'");
    view7f0801df.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801da = Utils.findRequiredView(source, R.id.key1_btn, "method 'onViewClicked'");
    view7f0801da.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801db = Utils.findRequiredView(source, R.id.key2_btn, "method 'onViewClicked'");
    view7f0801db.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801dc = Utils.findRequiredView(source, R.id.key3_btn, "method 'onViewClicked'");
    view7f0801dc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The decimal point key shares the handler with the digit keys; only its id tells it apart.
    view7f07006b = Utils.findRequiredView(source, R.id.point_btn, "method 'onViewClicked'");
    view7f07006b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801d9 = Utils.findRequiredView(source, R.id.key0_btn, "method 'onViewClicked'");
    view7f0801d9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0801e4 = Utils.findRequiredView(source, R.id.del_btn, "method 'onViewClicked'");
    view7f0801e4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and confirm also go through onViewClicked, so that method must handle every id bound
    // here.
    view7f07005d = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    view7f07005d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f070105 = Utils.findRequiredView(source, R.id.sureButton, "method 'onViewClicked'");
    view7f070105.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. Clearing this.target first makes a repeated
    // call fail at once instead of touching already cleared views.
    ChangePriceNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePriceNumTextView = null;
    target.priceNumberEditText = null;
    target.dishNameTextView = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the dialog.
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f07006b.setOnClickListener(null);
    view7f07006b = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f07005d.setOnClickListener(null);
    view7f07005d = null;
    view7f070105.setOnClickListener(null);
    view7f070105 = null;
  }
}
