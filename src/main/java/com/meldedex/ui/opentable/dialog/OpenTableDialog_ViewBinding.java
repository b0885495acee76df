/*
 * Wires OpenTableDialog to its layout in the ButterKnife style. The constructor looks up each
 * required view, assigns the dialog's package-private view fields, and attaches a debouncing click
 * listener that forwards to onViewClicked on six views. It keeps its own references to those six
 * views so unbind can detach their listeners. unbind clears the fields and the listeners, and may
 * run only once.
 */
package com.meldedex.ui.opentable.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class OpenTableDialog_ViewBinding implements Unbinder {
  private OpenTableDialog target;

  /**
   * These references are kept only so unbind can remove the click listeners; the two close views
   * have no field on the dialog at all.
   */
  private View operatorEditTextView;
  private View openTableButtonView;
  private View orderDishesButtonView;
  private View changePersonNumView;
  private View rectDeleteView;
  private View rectDeleteTxtView;

  /**
   * The default source is the window's decor view, so the content view must be set before binding,
   * as onCreate does.
   */
  public OpenTableDialog_ViewBinding(OpenTableDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenTableDialog_ViewBinding(final OpenTableDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.operatorEditText, "field 'operatorEditText' and method 'onViewClicked'");
    target.operatorEditText = Utils.castView(view, R.id.operatorEditText, "field 'operatorEditText'", EditText.class);
    operatorEditTextView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // which stops a double tap from running openTable twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only receive a field and get no click handler.
    target.personNumEditText = Utils.findRequiredViewAsType(source, R.id.personNumEditText, "field 'personNumEditText'", EditText.class);
    target.tableNameEditText = Utils.findRequiredViewAsType(source, R.id.tableNameEditText, "field 'tableNameEditText'", EditText.class);
    target.tableNoEditTextView = Utils.findRequiredViewAsType(source, R.id.tableNoEditTextView, "field 'tableNoEditTextView'", EditText.class);
    target.openTablePersonEditText = Utils.findRequiredViewAsType(source, R.id.openTablePersonEditText, "field 'openTablePersonEditText'", EditText.class);
    target.timeEditText = Utils.findRequiredViewAsType(source, R.id.timeEditText, "field 'timeEditText'", EditText.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.openTableButton, "field 'openTableButton' and method 'onViewClicked'");
    target.openTableButton = Utils.castView(view, R.id.openTableButton, "field 'openTableButton'", Button.class);
    openTableButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderDishesButton, "field 'orderDishesButton' and method 'onViewClicked'");
    target.orderDishesButton = Utils.castView(view, R.id.orderDishesButton, "field 'orderDishesButton'", Button.class);
    orderDishesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePersonNumTextView, "field 'changePersonNumTextView' and method 'onViewClicked'");
    target.changePersonNumTextView = Utils.castView(view, R.id.changePersonNumTextView, "field 'changePersonNumTextView'", TextView.class);
    changePersonNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both close views are bound only for clicks, and onViewClicked dismisses the dialog for
    // either one.
    view = Utils.findRequiredView(source, R.id.rectDeleteImageView, "method 'onViewClicked'");
    rectDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rectDeleteImageView_txt, "method 'onViewClicked'");
    rectDeleteTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenTableDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released while the dialog object is still
    // referenced.
    target.operatorEditText = null;
    target.personNumEditText = null;
    target.tableNameEditText = null;
    target.tableNoEditTextView = null;
    target.openTablePersonEditText = null;
    target.timeEditText = null;
    target.tableLayout = null;
    target.openTableButton = null;
    target.orderDishesButton = null;
    target.changePersonNumTextView = null;

    // Detaching each listener removes the views' hold on the dialog through the anonymous classes.
    operatorEditTextView.setOnClickListener(null);
    operatorEditTextView = null;
    openTableButtonView.setOnClickListener(null);
    openTableButtonView = null;
    orderDishesButtonView.setOnClickListener(null);
    orderDishesButtonView = null;
    changePersonNumView.setOnClickListener(null);
    changePersonNumView = null;
    rectDeleteView.setOnClickListener(null);
    rectDeleteView = null;
    rectDeleteTxtView.setOnClickListener(null);
    rectDeleteTxtView = null;
  }
}
