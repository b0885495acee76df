/*
 * Connects OrderDishActivity's view fields to the views in its layout and routes clicks from eight
 * of them to the activity's onViewClicked. The constructor looks up each id under the given root,
 * casts the view to the field's type and stores it on the target; each clickable view is also kept
 * in a field of this object. unbind reverses this by clearing the target's fields and detaching
 * every listener, and it works once, since a second call finds target null and throws. The
 * activity should therefore not use these fields before construction or after unbind.
 */
package com.meldedex.ui.carte;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class OrderDishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private OrderDishActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View llBackTableClickView;

  private View tvTitleClickView;

  private View imgMenuClickView;

  private View delSearchImageViewClickView;

  private View searchDishImageViewClickView;

  private View setMenuImageViewClickView;

  private View shopCartIconClickView;

  private View sureBillButtonClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id must already be in the activity's
   * content, that is, after setContentView.
   */
  public OrderDishActivity_ViewBinding(OrderDishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent, and the quoted text names the field and
   * method for that error; castView also fails if the view is not of the declared type.
   */
  public OrderDishActivity_ViewBinding(final OrderDishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back_table, "field 'llBackTable' and method 'onViewClicked'");
    target.llBackTable = Utils.castView(view, R.id.ll_back_table, "field 'llBackTable'", LinearLayout.class);
    llBackTableClickView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, then passes the view to onViewClicked, which must tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go straight into the typed field and are not kept here, so
    // unbind only nulls them.
    target.searchDishEditText = Utils.findRequiredViewAsType(source, R.id.searchDishEditText, "field 'searchDishEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delSearchImageView, "field 'delSearchImageView' and method 'onViewClicked'");
    target.delSearchImageView = Utils.castView(view, R.id.delSearchImageView, "field 'delSearchImageView'", ImageView.class);
    delSearchImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchDishEditText = Utils.findRequiredViewAsType(source, R.id.ll_searchDishEditText, "field 'llSearchDishEditText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchDishImageView, "field 'searchDishImageView' and method 'onViewClicked'");
    target.searchDishImageView = Utils.castView(view, R.id.searchDishImageView, "field 'searchDishImageView'", ImageView.class);
    searchDishImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setMenuImageView, "field 'setMenuImageView' and method 'onViewClicked'");
    target.setMenuImageView = Utils.castView(view, R.id.setMenuImageView, "field 'setMenuImageView'", ImageView.class);
    setMenuImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftDisCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_disCategoryRecyclerView, "field 'leftDisCategoryRecyclerView'", RecyclerView.class);
    target.selectCategoryTextView = Utils.findRequiredViewAsType(source, R.id.selectCategoryTextView, "field 'selectCategoryTextView'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // line is stored as a plain View, so no type check runs for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.dishNumIconTextView = Utils.findRequiredViewAsType(source, R.id.dishNumIconTextView, "field 'dishNumIconTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopCartIcon, "field 'shopCartIcon' and method 'onViewClicked'");
    target.shopCartIcon = Utils.castView(view, R.id.shopCartIcon, "field 'shopCartIcon'", FrameLayout.class);
    shopCartIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureBillButton, "field 'sureBillButton' and method 'onViewClicked'");
    target.sureBillButton = Utils.castView(view, R.id.sureBillButton, "field 'sureBillButton'", Button.class);
    sureBillButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.tv_consumer_money = Utils.findRequiredViewAsType(source, R.id.tv_consumer_money, "field 'tv_consumer_money'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.toSetOrderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toSetOrderRelativeLayout, "field 'toSetOrderRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the remaining steps use it after the field has been nulled.
    OrderDishActivity target = this.target;
    // A second unbind stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackTable = null;
    target.tvTitle = null;
    target.imgMenu = null;
    target.searchDishEditText = null;
    target.delSearchImageView = null;
    target.llSearchDishEditText = null;
    target.searchDishImageView = null;
    target.setMenuImageView = null;
    target.leftDisCategoryRecyclerView = null;
    target.selectCategoryTextView = null;
    target.fl_content = null;
    target.line = null;
    target.dishNumIconTextView = null;
    target.shopCartIcon = null;
    target.sureBillButton = null;
    target.totalTextView = null;
    target.tv_consumer_money = null;
    target.tv_service_money = null;
    target.toSetOrderRelativeLayout = null;

    // Removing the listeners drops the views' references to the activity, because each anonymous
    // listener captured target.
    llBackTableClickView.setOnClickListener(null);
    llBackTableClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    imgMenuClickView.setOnClickListener(null);
    imgMenuClickView = null;
    delSearchImageViewClickView.setOnClickListener(null);
    delSearchImageViewClickView = null;
    searchDishImageViewClickView.setOnClickListener(null);
    searchDishImageViewClickView = null;
    setMenuImageViewClickView.setOnClickListener(null);
    setMenuImageViewClickView = null;
    shopCartIconClickView.setOnClickListener(null);
    shopCartIconClickView = null;
    sureBillButtonClickView.setOnClickListener(null);
    sureBillButtonClickView = null;
  }
}
