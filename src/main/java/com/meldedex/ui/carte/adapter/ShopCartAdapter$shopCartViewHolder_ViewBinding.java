/*
 * Connects each view field of ShopCartAdapter.shopCartViewHolder to its widget in one inflated
 * cart row, and later clears those fields. ButterKnife.bind, called in the holder's constructor,
 * runs the constructor here. The constructor looks up every id under source and writes the typed
 * view into target. The target reference is kept so that unbind can null the same fields. unbind
 * may run only once, because a second call finds target already null and throws.
 */
package com.meldedex.ui.carte.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ShopCartAdapter$shopCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopCartAdapter.shopCartViewHolder target;

  public ShopCartAdapter$shopCartViewHolder_ViewBinding(ShopCartAdapter.shopCartViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent under source or the view has
    // another type. The quoted field name is used only in that error message, so every id here
    // must exist in the row layout.
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.pointTextView = Utils.findRequiredViewAsType(source, R.id.pointTextView, "field 'pointTextView'", TextView.class);
    target.boiteFlagTextView = Utils.findRequiredViewAsType(source, R.id.boiteFlagTextView, "field 'boiteFlagTextView'", TextView.class);
    target.expandDishNameTextView = Utils.findRequiredViewAsType(source, R.id.expandDishNameTextView, "field 'expandDishNameTextView'", TextView.class);
    target.expandOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.expandOrderPriceTextView, "field 'expandOrderPriceTextView'", TextView.class);
    target.expandItemImageView = Utils.findRequiredViewAsType(source, R.id.expandItemImageView, "field 'expandItemImageView'", ImageView.class);
    target.expandItemDownImageView = Utils.findRequiredViewAsType(source, R.id.expandItemDownImageView, "field 'expandItemDownImageView'", ImageView.class);
    target.expandAddNumberImageView = Utils.findRequiredViewAsType(source, R.id.expandAddNumberImageView, "field 'expandAddNumberImageView'", ImageView.class);
    target.expandNumberTextView = Utils.findRequiredViewAsType(source, R.id.expandNumberTextView, "field 'expandNumberTextView'", TextView.class);
    target.expandSubstractImageView = Utils.findRequiredViewAsType(source, R.id.expandSubstractImageView, "field 'expandSubstractImageView'", ImageView.class);
    target.expandPracticeTextView = Utils.findRequiredViewAsType(source, R.id.expandPracticeTextView, "field 'expandPracticeTextView'", TextView.class);
    target.presentSignTextView = Utils.findRequiredViewAsType(source, R.id.presentSignTextView, "field 'presentSignTextView'", TextView.class);
    // Container views are bound like the widgets; nothing here sets their visibility, which
    // packaShow in the adapter decides on each bind.
    target.holderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.holderRelativeLayout, "field 'holderRelativeLayout'", RelativeLayout.class);
    target.hangButton = Utils.findRequiredViewAsType(source, R.id.hangButton, "field 'hangButton'", Button.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendButton'", Button.class);
    target.practiceButton = Utils.findRequiredViewAsType(source, R.id.practiceButton, "field 'practiceButton'", Button.class);
    target.priceButton = Utils.findRequiredViewAsType(source, R.id.priceButton, "field 'priceButton'", Button.class);
    target.numberButton = Utils.findRequiredViewAsType(source, R.id.numberButton, "field 'numberButton'", Button.class);
    target.expandGroupLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandGroupLinearLayout, "field 'expandGroupLinearLayout'", LinearLayout.class);
    // Only the view is bound here; onBindViewHolder gives it a layout manager and a new
    // ComboAdapter on every bind.
    target.combinationRecyclerView = Utils.findRequiredViewAsType(source, R.id.combinationRecyclerView, "field 'combinationRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopCartAdapter.shopCartViewHolder target = this.target;
    // Reading and clearing this.target before touching the fields makes the check reject any later
    // call, even one made after only some fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null in the same order, so the holder no
    // longer refers to the row's views.
    target.tv_index = null;
    target.pointTextView = null;
    target.boiteFlagTextView = null;
    target.expandDishNameTextView = null;
    target.expandOrderPriceTextView = null;
    target.expandItemImageView = null;
    target.expandItemDownImageView = null;
    target.expandAddNumberImageView = null;
    target.expandNumberTextView = null;
    target.expandSubstractImageView = null;
    target.expandPracticeTextView = null;
    target.presentSignTextView = null;
    target.holderRelativeLayout = null;
    target.hangButton = null;
    target.sendButton = null;
    target.practiceButton = null;
    target.priceButton = null;
    target.numberButton = null;
    target.expandGroupLinearLayout = null;
    target.combinationRecyclerView = null;
  }
}
