/*
 * ButterKnife view binding for a category row holder. The constructor finds the indicator image,
 * name button and row layout by id in the inflated row and assigns them to the holder, throwing if
 * dish_category_item lacks one of them or it has another type. unbind nulls those three fields and
 * may run once only; a second call throws IllegalStateException.
 */
package com.meldedex.ui.carte.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class LeftDishCategoryAdapter$categoryViewHolder_ViewBinding implements Unbinder {
  private LeftDishCategoryAdapter.categoryViewHolder target;

  public LeftDishCategoryAdapter$categoryViewHolder_ViewBinding(
      LeftDishCategoryAdapter.categoryViewHolder target, View source) {
    this.target = target;

    target.selectcategoryImageView = Utils.findRequiredViewAsType(source, R.id.selectcategoryImageView, "field 'selectcategoryImageView'", ImageView.class);
    target.categoryNameButton = Utils.findRequiredViewAsType(source, R.id.categoryNameButton, "field 'categoryNameButton'", Button.class);
    target.categoryItemLineaLayout = Utils.findRequiredViewAsType(source, R.id.categoryItemLineaLayout, "field 'categoryItemLineaLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeftDishCategoryAdapter.categoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.selectcategoryImageView = null;
    target.categoryNameButton = null;
    target.categoryItemLineaLayout = null;
  }
}
