/*
 * Binds MemberPointPayDialog's input, member-detail and query views to its fields and sends clicks
 * on the query, cancel, confirm and delete views to its onViewClicked handler, which branches on
 * the view id. The constructor fails at once if any required view is missing or has the wrong
 * type. unbind clears the eight fields, detaches the four listeners and may run only once.
 */
package com.meldedex.ui.settlement.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class MemberPointPayDialog_ViewBinding implements Unbinder {
  private MemberPointPayDialog target;

  /**
   * Searching from the decor view needs the content view already set. MemberPointPayDialog calls
   * ButterKnife.bind right after setContentView, which meets this need.
   */
  public MemberPointPayDialog_ViewBinding(MemberPointPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberPointPayDialog_ViewBinding(final MemberPointPayDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.queryButton, "field 'queryButton' and method 'onViewClicked'");
    target.queryButton = Utils.castView(view, R.id.queryButton, "field 'queryButton'", Button.class);
    // The query button is both a field and a click source, and its raw reference is kept so unbind
    // can detach the listener after the field is nulled.
    queryButtonRef = view;
    // Debouncing drops a rapid repeat tap, and for queries the dialog adds its own time-based
    // check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    target.memberCodeEditText = Utils.findRequiredViewAsType(source, R.id.memberCodeEditText, "field 'memberCodeEditText'", EditText.class);
    target.memberNameEditText = Utils.findRequiredViewAsType(source, R.id.memberNameEditText, "field 'memberNameEditText'", EditText.class);
    target.memberMobileEditText = Utils.findRequiredViewAsType(source, R.id.memberMobileEditText, "field 'memberMobileEditText'", EditText.class);
    target.memberPointEditText = Utils.findRequiredViewAsType(source, R.id.memberPointEditText, "field 'memberPointEditText'", EditText.class);
    target.exPointEditText = Utils.findRequiredViewAsType(source, R.id.exPointEditText, "field 'exPointEditText'", EditText.class);
    target.deductEditText = Utils.findRequiredViewAsType(source, R.id.deductEditText, "field 'deductEditText'", EditText.class);
    // Cancel, confirm and delete have no dialog field, so only the kept references below refer to
    // them.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    cancelButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureButton, "method 'onViewClicked'");
    sureButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "method 'onViewClicked'");
    deleteImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberPointPayDialog target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryButton = null;
    target.inputEditText = null;
    target.memberCodeEditText = null;
    target.memberNameEditText = null;
    target.memberMobileEditText = null;
    target.memberPointEditText = null;
    target.exPointEditText = null;
    target.deductEditText = null;

    // Removing the listeners stops these views from calling onViewClicked on a dialog whose view
    // fields are now null.
    queryButtonRef.setOnClickListener(null);
    queryButtonRef = null;
    cancelButtonRef.setOnClickListener(null);
    cancelButtonRef = null;
    sureButtonRef.setOnClickListener(null);
    sureButtonRef = null;
    deleteImgRef.setOnClickListener(null);
    deleteImgRef = null;
  }

  private View queryButtonRef;
  private View cancelButtonRef;
  private View sureButtonRef;
  private View deleteImgRef;
}
