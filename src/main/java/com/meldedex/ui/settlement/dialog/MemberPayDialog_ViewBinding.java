/*
 * Binds MemberPayDialog's layout views to its fields and sends clicks on the query, pay, cancel
 * and scan views to its single onViewClicked handler, which branches on the view id. The
 * constructor looks up each view under the given root and fails at once if a required one is
 * missing or has the wrong type. unbind then nulls the dialog's fields and detaches the four click
 * listeners. The binding keeps the dialog and the clickable views between those two calls, and
 * unbind may run only once.
 */
package com.meldedex.ui.settlement.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class MemberPayDialog_ViewBinding implements Unbinder {
  private MemberPayDialog target;

  /**
   * With no explicit root, the dialog window's decor view is searched, so the window must already
   * have its content view set or every lookup fails.
   */
  public MemberPayDialog_ViewBinding(MemberPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberPayDialog_ViewBinding(final MemberPayDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not under source or the view has another type, and
    // the field name goes into the message so a layout mismatch shows up at bind time.
    target.memberNoOrPhoneEditText = Utils.findRequiredViewAsType(source, R.id.memberNoOrPhoneEditText, "field 'memberNoOrPhoneEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.queryTextView, "field 'queryTextView' and method 'onViewClicked'");
    target.queryTextView = Utils.castView(view, R.id.queryTextView, "field 'queryTextView'", TextView.class);
    // The raw view is kept separately so unbind can still remove its listener after the dialog's
    // field has been nulled.
    queryTextViewRef = view;
    // The debouncing listener drops a rapid repeat tap before it reaches the dialog, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pswEditText = Utils.findRequiredViewAsType(source, R.id.pswEditText, "field 'pswEditText'", EditText.class);
    target.paymoneyEditText = Utils.findRequiredViewAsType(source, R.id.paymoneyEditText, "field 'paymoneyEditText'", EditText.class);
    target.memberIdTextView = Utils.findRequiredViewAsType(source, R.id.memberIdTextView, "field 'memberIdTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.integralTextView = Utils.findRequiredViewAsType(source, R.id.integralTextView, "field 'integralTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payTextView, "field 'payTextView' and method 'onViewClicked'");
    target.payTextView = Utils.castView(view, R.id.payTextView, "field 'payTextView'", TextView.class);
    payTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Cancel_tv, "field 'Cancel_tv' and method 'onViewClicked'");
    target.Cancel_tv = Utils.castView(view, R.id.Cancel_tv, "field 'Cancel_tv'", TextView.class);
    cancelTvRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan view gets a click route but no dialog field, so only scanTextViewRef refers to it
    // here.
    view = Utils.findRequiredView(source, R.id.scanTextView, "method 'onViewClicked'");
    scanTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberPayDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberNoOrPhoneEditText = null;
    target.queryTextView = null;
    target.pswEditText = null;
    target.paymoneyEditText = null;
    target.memberIdTextView = null;
    target.nameTextView = null;
    target.phoneTextView = null;
    target.integralTextView = null;
    target.balanceTextView = null;
    target.payTextView = null;
    target.Cancel_tv = null;

    // Detaching the listeners stops these views from calling back into a dialog whose view fields
    // are now null.
    queryTextViewRef.setOnClickListener(null);
    queryTextViewRef = null;
    payTextViewRef.setOnClickListener(null);
    payTextViewRef = null;
    cancelTvRef.setOnClickListener(null);
    cancelTvRef = null;
    scanTextViewRef.setOnClickListener(null);
    scanTextViewRef = null;
  }

  private View queryTextViewRef;
  private View payTextViewRef;
  private View cancelTvRef;
  private View scanTextViewRef;
}
