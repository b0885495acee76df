/*
 * Connects the member payment screen's views to its MemberPayActivity. The constructor finds each
 * required view in the source hierarchy and stores it in the activity's fields. Clicks on the
 * query, pay, cancel and scan views are routed through debouncing listeners to the activity's
 * single onViewClicked handler, which must tell them apart by the view it receives. The four
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.meldedex.ui.settlement.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class MemberPayActivity_ViewBinding implements Unbinder {
  private MemberPayActivity target;

  private View queryTextClickView;

  private View payTextClickView;

  private View cancelTvView;

  private View scanTextClickView;

  /**
   * Searches from the window's decor view, so every view in the activity's content can be found.
   * The layout must already be set, because a required id that is not found makes the lookup
   * throw.
   */
  public MemberPayActivity_ViewBinding(MemberPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberPayActivity_ViewBinding(final MemberPayActivity target, View source) {
    this.target = target;

    target.memberNoOrPhoneEditText = Utils.findRequiredViewAsType(source, R.id.memberNoOrPhoneEditText, "field 'memberNoOrPhoneEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.queryTextView, "field 'queryTextView' and method 'onViewClicked'");
    target.queryTextView = Utils.castView(view, R.id.queryTextView, "field 'queryTextView'", TextView.class);
    queryTextClickView = view;
    // The debouncing listener merges rapid repeated taps into a single onViewClicked call.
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
    View view2 = Utils.findRequiredView(source, R.id.payTextView, "field 'payTextView' and method 'onViewClicked'");
    target.payTextView = Utils.castView(view2, R.id.payTextView, "field 'payTextView'", TextView.class);
    payTextClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.Cancel_tv, "field 'Cancel_tv' and method 'onViewClicked'");
    target.Cancel_tv = Utils.castView(view1, R.id.Cancel_tv, "field 'Cancel_tv'", TextView.class);
    cancelTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan view gets a click listener but no activity field, so this binding holds the only
    // reference to it that unbind can clear.
    View view3 = Utils.findRequiredView(source, R.id.scanTextView, "method 'onViewClicked'");
    scanTextClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberPayActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first
    // call.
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

    // Clearing each listener drops the anonymous listener that captures target, so the view no
    // longer keeps the activity reachable.
    queryTextClickView.setOnClickListener(null);
    queryTextClickView = null;
    payTextClickView.setOnClickListener(null);
    payTextClickView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    scanTextClickView.setOnClickListener(null);
    scanTextClickView = null;
  }
}
