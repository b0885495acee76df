/*
 * ButterKnife binding that fills TableMemoDialog's view fields from a source view and wires four
 * debouncing click listeners. allPracticeTextView and pracDishTextView get both a field and a
 * listener. The two buttons get only a listener, so the dialog holds no reference to them. unbind
 * nulls the fields, detaches the listeners, and throws if called again.
 */
package com.meldedex.ui.carte.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Binds TableMemoDialog's views. cancelButton, sureButton, allPracticeTextView and pracDishTextView
 * route to onViewClicked.
 */
public class TableMemoDialog_ViewBinding implements Unbinder {
  private TableMemoDialog target;

  private View allPracticeTextViewView;
  private View pracDishTextViewView;
  private View cancelButtonView;
  private View sureButtonView;

  /**
   * Uses the dialog window's decor view as the root, so the dialog's content must already be set
   * or the required lookups throw.
   */
  public TableMemoDialog_ViewBinding(TableMemoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order shown. A missing id or wrong view type throws from the Utils call and
   * stops binding at that point.
   */
  public TableMemoDialog_ViewBinding(final TableMemoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.allPracticeTextView, "field 'allPracticeTextView' and method 'onViewClicked'");
    target.allPracticeTextView = Utils.castView(view, R.id.allPracticeTextView, "field 'allPracticeTextView'", TextView.class);
    allPracticeTextViewView = view;
    // Passes the clicked view, which is the only thing telling the handler which of the four views
    // was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pracDishTextView, "field 'pracDishTextView' and method 'onViewClicked'");
    target.pracDishTextView = Utils.castView(view, R.id.pracDishTextView, "field 'pracDishTextView'", TextView.class);
    pracDishTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are found and cast in one step and get no listener, so unbind only nulls their
    // fields.
    target.pracCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.pracCategoryRecyclerView, "field 'pracCategoryRecyclerView'", RecyclerView.class);
    target.pracdetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.pracdetailsRecyclerView, "field 'pracdetailsRecyclerView'", RecyclerView.class);
    target.custPraEditText = Utils.findRequiredViewAsType(source, R.id.custPraEditText, "field 'custPraEditText'", EditText.class);
    target.cusPracAddPriEditText = Utils.findRequiredViewAsType(source, R.id.cusPracAddPriEditText, "field 'cusPracAddPriEditText'", EditText.class);
    target.cusPracNumEditText = Utils.findRequiredViewAsType(source, R.id.cusPracNumEditText, "field 'cusPracNumEditText'", EditText.class);
    // The lookup text names only the method because there is no field to assign.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureButton, "method 'onViewClicked'");
    sureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    TableMemoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allPracticeTextView = null;
    target.pracDishTextView = null;
    target.pracCategoryRecyclerView = null;
    target.pracdetailsRecyclerView = null;
    target.custPraEditText = null;
    target.cusPracAddPriEditText = null;
    target.cusPracNumEditText = null;

    // Detaching listeners matters because each anonymous listener holds the dialog as target.
    allPracticeTextViewView.setOnClickListener(null);
    allPracticeTextViewView = null;
    pracDishTextViewView.setOnClickListener(null);
    pracDishTextViewView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
