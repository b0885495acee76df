/*
 * Connects SelloutActivity's view fields to the views of its layout and routes taps on four of
 * them to the activity's onViewClicked. The constructor looks up each view by id under a root
 * view, assigns it to the activity's field and attaches debounced click listeners; the four
 * clickable views are also kept here. unbind undoes this once: it drops the activity reference,
 * nulls every bound field and detaches those listeners.
 */
package com.meldedex.ui.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SelloutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SelloutActivity target;

  /**
   * This field and the three below keep the views that got click listeners, so unbind can detach
   * them.
   */
  private View backImageClickView;

  private View reduceClickView;

  private View preprintClickView;

  private View disCountClickView;

  /**
   * Searches the activity window's decor view, so the layout must already be set on the window
   * before this runs, or the required lookups find nothing.
   */
  public SelloutActivity_ViewBinding(SelloutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each findRequired call fails at once when the view
   * is missing or of the wrong type, instead of leaving a null field to surface later.
   */
  public SelloutActivity_ViewBinding(final SelloutActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backImageClickView = view;
    // Quick repeated taps are filtered by the debouncing listener, and the clicked View is passed
    // on so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.addTableTextView = Utils.findRequiredViewAsType(source, R.id.addTableTextView, "field 'addTableTextView'", TextView.class);
    target.mergeTableTextView = Utils.findRequiredViewAsType(source, R.id.mergeTableTextView, "field 'mergeTableTextView'", TextView.class);
    target.orderNoTextView = Utils.findRequiredViewAsType(source, R.id.orderNoTextView, "field 'orderNoTextView'", TextView.class);
    target.tableNoTextView = Utils.findRequiredViewAsType(source, R.id.tableNoTextView, "field 'tableNoTextView'", TextView.class);
    target.personNumTextView = Utils.findRequiredViewAsType(source, R.id.personNumTextView, "field 'personNumTextView'", TextView.class);
    target.needTextView = Utils.findRequiredViewAsType(source, R.id.needTextView, "field 'needTextView'", TextView.class);
    target.waitForReceiveTextView = Utils.findRequiredViewAsType(source, R.id.waitForReceiveTextView, "field 'waitForReceiveTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reduceTextView, "field 'reduceTextView' and method 'onViewClicked'");
    target.reduceTextView = Utils.castView(view, R.id.reduceTextView, "field 'reduceTextView'", TextView.class);
    reduceClickView = view;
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
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderRecyclerView, "field 'orderRecyclerView'", RecyclerView.class);
    target.constraintLayout3 = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'constraintLayout3'", ConstraintLayout.class);
    target.payWayRecyclerView = Utils.findRequiredViewAsType(source, R.id.payWayRecyclerView, "field 'payWayRecyclerView'", RecyclerView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.needPayTextView = Utils.findRequiredViewAsType(source, R.id.needPayTextView, "field 'needPayTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'discountTextView'", TextView.class);
    target.reduceMoneyTextView = Utils.findRequiredViewAsType(source, R.id.reduceMoneyTextView, "field 'reduceMoneyTextView'", TextView.class);
    target.setMenuImageView = Utils.findRequiredViewAsType(source, R.id.setMenuImageView, "field 'setMenuImageView'", ImageView.class);
    target.tv_minsale_money = Utils.findRequiredViewAsType(source, R.id.tv_minsale_money, "field 'tv_minsale_money'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    // disCountTextView is only wired for clicks and stored in no activity field, unlike
    // discountTextView above, which uses a different id.
    view = Utils.findRequiredView(source, R.id.disCountTextView, "method 'onViewClicked'");
    disCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled; nulling it first makes
    // a repeat call throw instead of touching released views.
    SelloutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.backImageView = null;
    target.titleEditText = null;
    target.addTableTextView = null;
    target.mergeTableTextView = null;
    target.orderNoTextView = null;
    target.tableNoTextView = null;
    target.personNumTextView = null;
    target.needTextView = null;
    target.waitForReceiveTextView = null;
    target.reduceTextView = null;
    target.preprintTextView = null;
    target.orderRecyclerView = null;
    target.constraintLayout3 = null;
    target.payWayRecyclerView = null;
    target.constraintLayout2 = null;
    target.needPayTextView = null;
    target.discountTextView = null;
    target.reduceMoneyTextView = null;
    target.setMenuImageView = null;
    target.tv_minsale_money = null;
    target.tv_service_money = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
    preprintClickView.setOnClickListener(null);
    preprintClickView = null;
    disCountClickView.setOnClickListener(null);
    disCountClickView = null;
  }
}
