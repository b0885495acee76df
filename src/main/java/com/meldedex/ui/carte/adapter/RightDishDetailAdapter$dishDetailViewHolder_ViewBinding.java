/*
 * ButterKnife-style binder that fills the views of one dish-row holder from its inflated item view
 * and later clears them. The constructor looks up each required view by id and casts it into the
 * matching holder field. unbind() can run only once: it drops the stored holder first, then nulls
 * every view field.
 */
package com.meldedex.ui.carte.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Holds the holder between construction and unbind; null means the bindings were already cleared.
 */
public class RightDishDetailAdapter$dishDetailViewHolder_ViewBinding implements Unbinder {
  private RightDishDetailAdapter.dishDetailViewHolder target;

  /**
   * Expects source to be the root of the row layout; each lookup throws if the id is missing or
   * has another view type.
   */
  public RightDishDetailAdapter$dishDetailViewHolder_ViewBinding(
      RightDishDetailAdapter.dishDetailViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    target.dishNameTextView = Utils.findRequiredViewAsType(source, R.id.dishNameTextView, "field 'dishNameTextView'", TextView.class);
    target.rmbTextView = Utils.findRequiredViewAsType(source, R.id.rmbTextView, "field 'rmbTextView'", TextView.class);
    target.dishPriceTextView = Utils.findRequiredViewAsType(source, R.id.dishPriceTextView, "field 'dishPriceTextView'", TextView.class);
    target.tv_member_price = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tv_member_price'", TextView.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    target.warnTextView = Utils.findRequiredViewAsType(source, R.id.warnTextView, "field 'warnTextView'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ll_member_price = Utils.findRequiredViewAsType(source, R.id.ll_member_price, "field 'll_member_price'", LinearLayout.class);
    target.subtractIamgeView = Utils.findRequiredViewAsType(source, R.id.subtractIamgeView, "field 'subtractIamgeView'", ImageView.class);
    target.dishNumTextView = Utils.findRequiredViewAsType(source, R.id.dishNumTextView, "field 'dishNumTextView'", TextView.class);
    target.dishAddImageView = Utils.findRequiredViewAsType(source, R.id.dishAddImageView, "field 'dishAddImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightDishDetailAdapter.dishDetailViewHolder target = this.target;
    // A second unbind() fails here rather than silently nulling an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call hits the check above.
    this.target = null;

    // Nulling the view fields lets the holder outlive the views without keeping them reachable.
    target.ivProductIcon = null;
    target.dishNameTextView = null;
    target.rmbTextView = null;
    target.dishPriceTextView = null;
    target.tv_member_price = null;
    target.unitTextView = null;
    target.warnTextView = null;
    target.llPrice = null;
    target.ll_member_price = null;
    target.subtractIamgeView = null;
    target.dishNumTextView = null;
    target.dishAddImageView = null;
  }
}
