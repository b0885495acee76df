/*
 * Wires a ChangePriceNumDialog to its layout. It looks up three display views and fourteen
 * clickable views: the digits 0 to 9, the point, delete, cancel and confirm. Every click on those
 * fourteen goes through a DebouncingOnClickListener to the dialog's one onViewClicked(View), which
 * must tell them apart by the view it receives. The clickable views are kept in fields only so
 * that unbind can detach their listeners. unbind clears the dialog's view fields and the
 * listeners, and it may run only once per binding.
 */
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
  /**
   * The dialog whose fields are filled in. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ChangePriceNumDialog target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View key7BtnView;

  private View key8BtnView;

  private View key9BtnView;

  private View key4BtnView;

  private View key5BtnView;

  private View key6BtnView;

  private View key1BtnView;

  private View key2BtnView;

  private View key3BtnView;

  private View pointBtnView;

  private View key0BtnView;

  private View delBtnView;

  private View cancelButtonView;

  private View sureButtonView;

  /**
   * Uses the dialog window's decor view as the root for every lookup, so the dialog's layout must
   * already be set or the required lookups fail.
   */
  public ChangePriceNumDialog_ViewBinding(ChangePriceNumDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePriceNumDialog_ViewBinding(final ChangePriceNumDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has a different type.
    target.titlePriceNumTextView = Utils.findRequiredViewAsType(source, R.id.titlePriceNumTextView, "field 'titlePriceNumTextView'", TextView.class);
    target.priceNumberEditText = Utils.findRequiredViewAsType(source, R.id.priceNumberEditText, "field 'priceNumberEditText'", EditText.class);
    target.dishNameTextView = Utils.findRequiredViewAsType(source, R.id.dishNameTextView, "field 'dishNameTextView'", TextView.class);
    // Each keypad view shares the single handler target.onViewClicked. Butterknife's debouncing
    // ignores a click on any debounced view until the main thread has run the re-enable it posts,
    // so a fast double tap is counted once.
    key7BtnView = Utils.findRequiredView(source, R.id.key7_btn, "method 'onViewClicked'");
    key7BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key8BtnView = Utils.findRequiredView(source, R.id.key8_btn, "method 'onViewClicked'");
    key8BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key9BtnView = Utils.findRequiredView(source, R.id.key9_btn, "method 'onViewClicked'");
    key9BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key4BtnView = Utils.findRequiredView(source, R.id.key4_btn, "method 'onViewClicked'");
    key4BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key5BtnView = Utils.findRequiredView(source, R.id.key5_btn, "method 'onViewClicked'");
    key5BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key6BtnView = Utils.findRequiredView(source, R.id.key6_btn, "method 'onViewClicked'");
    key6BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key1BtnView = Utils.findRequiredView(source, R.id.key1_btn, "method 'onViewClicked'");
    key1BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key2BtnView = Utils.findRequiredView(source, R.id.key2_btn, "method 'onViewClicked'");
    key2BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key3BtnView = Utils.findRequiredView(source, R.id.key3_btn, "method 'onViewClicked'");
    key3BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    pointBtnView = Utils.findRequiredView(source, R.id.point_btn, "method 'onViewClicked'");
    pointBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    key0BtnView = Utils.findRequiredView(source, R.id.key0_btn, "method 'onViewClicked'");
    key0BtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    delBtnView = Utils.findRequiredView(source, R.id.del_btn, "method 'onViewClicked'");
    delBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and confirm reach the same onViewClicked as the keypad; the dialog decides what each
    // one does from the view id.
    cancelButtonView = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    sureButtonView = Utils.findRequiredView(source, R.id.sureButton, "method 'onViewClicked'");
    sureButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the dialog's views are still
    // reachable for nulling.
    ChangePriceNumDialog target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePriceNumTextView = null;
    target.priceNumberEditText = null;
    target.dishNameTextView = null;

    // Removing each listener before dropping the reference means the anonymous listeners, which
    // capture target, no longer keep the dialog reachable from the views.
    key7BtnView.setOnClickListener(null);
    key7BtnView = null;
    key8BtnView.setOnClickListener(null);
    key8BtnView = null;
    key9BtnView.setOnClickListener(null);
    key9BtnView = null;
    key4BtnView.setOnClickListener(null);
    key4BtnView = null;
    key5BtnView.setOnClickListener(null);
    key5BtnView = null;
    key6BtnView.setOnClickListener(null);
    key6BtnView = null;
    key1BtnView.setOnClickListener(null);
    key1BtnView = null;
    key2BtnView.setOnClickListener(null);
    key2BtnView = null;
    key3BtnView.setOnClickListener(null);
    key3BtnView = null;
    pointBtnView.setOnClickListener(null);
    pointBtnView = null;
    key0BtnView.setOnClickListener(null);
    key0BtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
