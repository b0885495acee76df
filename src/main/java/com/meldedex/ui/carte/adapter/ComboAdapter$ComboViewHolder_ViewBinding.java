/*
 * ButterKnife view binding for a combo row holder. The constructor looks up each of the ten views
 * by id inside the inflated row and stores it in the matching holder field, and unbind clears them
 * again. Utils.findRequiredViewAsType throws when an id is absent from the layout or the view has
 * another type, so combo_item must contain all ten ids with these widget types. unbind may run
 * only once, because it nulls target first and a second call then fails.
 */
package com.meldedex.ui.carte.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ComboAdapter$ComboViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private ComboAdapter.ComboViewHolder target;

  public ComboAdapter$ComboViewHolder_ViewBinding(ComboAdapter.ComboViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.arrowImageBlackView = Utils.findRequiredViewAsType(source, R.id.arrowImageBlackView, "field 'arrowImageBlackView'", ImageView.class);
    target.arrowImageRedView = Utils.findRequiredViewAsType(source, R.id.arrowImageRedView, "field 'arrowImageRedView'", ImageView.class);
    target.suitNameTextView = Utils.findRequiredViewAsType(source, R.id.suitNameTextView, "field 'suitNameTextView'", TextView.class);
    target.suitPriceTextView = Utils.findRequiredViewAsType(source, R.id.suitPriceTextView, "field 'suitPriceTextView'", TextView.class);
    target.suitNumTextView = Utils.findRequiredViewAsType(source, R.id.suitNumTextView, "field 'suitNumTextView'", TextView.class);
    target.suitPracticeTextView = Utils.findRequiredViewAsType(source, R.id.suitPracticeTextView, "field 'suitPracticeTextView'", TextView.class);
    target.childLinearLayout = Utils.findRequiredViewAsType(source, R.id.childLinearLayout, "field 'childLinearLayout'", LinearLayout.class);
    target.suitPracButton = Utils.findRequiredViewAsType(source, R.id.suitPracButton, "field 'suitPracButton'", Button.class);
    target.changeDishButton = Utils.findRequiredViewAsType(source, R.id.changeDishButton, "field 'changeDishButton'", Button.class);
    target.suitItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.suitItemLinearLayout, "field 'suitItemLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComboAdapter.ComboViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowImageBlackView = null;
    target.arrowImageRedView = null;
    target.suitNameTextView = null;
    target.suitPriceTextView = null;
    target.suitNumTextView = null;
    target.suitPracticeTextView = null;
    target.childLinearLayout = null;
    target.suitPracButton = null;
    target.changeDishButton = null;
    target.suitItemLinearLayout = null;
  }
}
