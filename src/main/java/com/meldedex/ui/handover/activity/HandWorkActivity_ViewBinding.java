/*
 * ButterKnife binding for HandWorkActivity. The constructor finds each bound view under a root and
 * assigns it to the activity's field. Three views also get a debouncing listener that calls the
 * activity's click handler. unbind runs once: it nulls each field the constructor set, then
 * detaches the three listeners using the views kept in this class. The two constructors differ
 * only in where the root comes from.
 */
package com.meldedex.ui.handover.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Binds HandWorkActivity's views from activity_hand_work. backImageView, hangTextView and
 * printTextView route to onViewClicked; hangTextView has no field.
 */
public class HandWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value marks the binding as used
   * up.
   */
  private HandWorkActivity target;

  /**
   * Kept only for unbind. hangTextView has no field on the activity, so this is the binding's only
   * handle on it. The other two are kept here for the same listener removal.
   */
  private View backImageViewView;
  private View printTextViewView;
  private View hangTextViewView;

  /**
   * Binds against the window's decor view, which holds the activity's layout only after
   * setContentView, so call this afterwards.
   */
  public HandWorkActivity_ViewBinding(HandWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is absent under source
   * or the view has another type. Views bound before the failure stay assigned.
   */
  public HandWorkActivity_ViewBinding(final HandWorkActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into its field, saved for unbind, then
    // given a listener.
    View view;
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.titleConstraintLayout = Utils.findRequiredViewAsType(source, R.id.titleConstraintLayout, "field 'titleConstraintLayout'", ConstraintLayout.class);
    // Uses findRequiredView, not findRequiredViewAsType, because the untyped view is also needed
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    // The debouncing listener suppresses a quick burst of clicks, so one tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.storeNameTextView, "field 'storeNameTextView'", TextView.class);
    target.cashierTextView = Utils.findRequiredViewAsType(source, R.id.cashierTextView, "field 'cashierTextView'", TextView.class);
    target.cashierCheckFirstTextView = Utils.findRequiredViewAsType(source, R.id.cashierCheckFirstTextView, "field 'cashierCheckFirstTextView'", TextView.class);
    target.cashierCheckLastTextView = Utils.findRequiredViewAsType(source, R.id.cashierCheckLastTextView, "field 'cashierCheckLastTextView'", TextView.class);
    target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.startTimeTextView, "field 'startTimeTextView'", TextView.class);
    target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.endTimeTextView, "field 'endTimeTextView'", TextView.class);
    target.payTypeAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.payTypeAmountRecyclerView, "field 'payTypeAmountRecyclerView'", RecyclerView.class);
    target.currencyRecyclerView = Utils.findRequiredViewAsType(source, R.id.currencyRecyclerView, "field 'currencyRecyclerView'", RecyclerView.class);
    target.dishRecyclerView = Utils.findRequiredViewAsType(source, R.id.dishRecyclerView, "field 'dishRecyclerView'", RecyclerView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    // These two ids use underscores while the fields use camel case. Lookup is by R.id, so the
    // names do not need to match.
    target.ivCountDish = Utils.findRequiredViewAsType(source, R.id.iv_count_dish, "field 'ivCountDish'", CheckBox.class);
    target.ivCountCategory = Utils.findRequiredViewAsType(source, R.id.iv_count_category, "field 'ivCountCategory'", CheckBox.class);
    // Gets both a field and a listener, like backImageView.
    view = Utils.findRequiredView(source, R.id.printTextView, "field 'printTextView' and method 'onViewClicked'");
    target.printTextView = Utils.castView(view, R.id.printTextView, "field 'printTextView'", TextView.class);
    printTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allNumTextView = Utils.findRequiredViewAsType(source, R.id.allNumTextView, "field 'allNumTextView'", TextView.class);
    target.allMoneyTextView = Utils.findRequiredViewAsType(source, R.id.allMoneyTextView, "field 'allMoneyTextView'", TextView.class);
    target.inputNumTextView = Utils.findRequiredViewAsType(source, R.id.inputNumTextView, "field 'inputNumTextView'", TextView.class);
    target.inputMoneyTextView = Utils.findRequiredViewAsType(source, R.id.inputMoneyTextView, "field 'inputMoneyTextView'", TextView.class);
    target.outputNumTextView = Utils.findRequiredViewAsType(source, R.id.outputNumTextView, "field 'outputNumTextView'", TextView.class);
    target.outputMoneyTextView = Utils.findRequiredViewAsType(source, R.id.outputMoneyTextView, "field 'outputMoneyTextView'", TextView.class);
    target.AmountTextView = Utils.findRequiredViewAsType(source, R.id.AmountTextView, "field 'AmountTextView'", TextView.class);
    target.handTextView = Utils.findRequiredViewAsType(source, R.id.handTextView, "field 'handTextView'", TextView.class);
    target.dishLienarLayout = Utils.findRequiredViewAsType(source, R.id.dishLienarLayout, "field 'dishLienarLayout'", LinearLayout.class);
    // dishLine and categoryLine are bound as TextView, so the layout must declare them as TextView
    // or a subclass, or the cast fails.
    target.dishLine = Utils.findRequiredViewAsType(source, R.id.dishLine, "field 'dishLine'", TextView.class);
    target.categoryLienarLayout = Utils.findRequiredViewAsType(source, R.id.categoryLienarLayout, "field 'categoryLienarLayout'", LinearLayout.class);
    target.categoryLine = Utils.findRequiredViewAsType(source, R.id.categoryLine, "field 'categoryLine'", TextView.class);
    target.mergeTableTextView = Utils.findRequiredViewAsType(source, R.id.mergeTableTextView, "field 'mergeTableTextView'", TextView.class);
    target.addTableTextView = Utils.findRequiredViewAsType(source, R.id.addTableTextView, "field 'addTableTextView'", TextView.class);
    target.allOrderNumTextView = Utils.findRequiredViewAsType(source, R.id.allOrderNumTextView, "field 'allOrderNumTextView'", TextView.class);
    target.setMenuImageView = Utils.findRequiredViewAsType(source, R.id.setMenuImageView, "field 'setMenuImageView'", ImageView.class);
    // Listener only: the activity has no field for hangTextView, so the lookup text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.hangTextView, "method 'onViewClicked'");
    hangTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before the clears makes any later unbind fail fast with
    // IllegalStateException.
    HandWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 33 fields the constructor assigned, so the activity holds no view after unbind.
    // Any field added to the constructor needs a matching line here.
    target.titleEditText = null;
    target.titleTextView = null;
    target.titleConstraintLayout = null;
    target.backImageView = null;
    target.storeNameTextView = null;
    target.cashierTextView = null;
    target.cashierCheckFirstTextView = null;
    target.cashierCheckLastTextView = null;
    target.startTimeTextView = null;
    target.endTimeTextView = null;
    target.payTypeAmountRecyclerView = null;
    target.currencyRecyclerView = null;
    target.dishRecyclerView = null;
    target.categoryRecyclerView = null;
    target.ivCountDish = null;
    target.ivCountCategory = null;
    target.printTextView = null;
    target.allNumTextView = null;
    target.allMoneyTextView = null;
    target.inputNumTextView = null;
    target.inputMoneyTextView = null;
    target.outputNumTextView = null;
    target.outputMoneyTextView = null;
    target.AmountTextView = null;
    target.handTextView = null;
    target.dishLienarLayout = null;
    target.dishLine = null;
    target.categoryLienarLayout = null;
    target.categoryLine = null;
    target.mergeTableTextView = null;
    target.addTableTextView = null;
    target.allOrderNumTextView = null;
    target.setMenuImageView = null;

    // Removing listeners ends the reference each anonymous listener keeps to the activity through
    // target.
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    printTextViewView.setOnClickListener(null);
    printTextViewView = null;
    hangTextViewView.setOnClickListener(null);
    hangTextViewView = null;
  }
}
