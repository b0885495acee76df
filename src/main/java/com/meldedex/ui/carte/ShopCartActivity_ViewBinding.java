/*
 * Connects the shop cart screen's layout to fields on a ShopCartActivity and sends clicks on four
 * of those views to the activity's onViewClicked. The constructor looks up each view by id, casts
 * it to the field's type and stores it on the activity. For clickable views it also keeps the view
 * and attaches a listener. unbind reverses all of this once, nulling the activity's view fields
 * and removing the listeners. A second call is rejected. Each lookup is a required one, so a
 * layout that lacks any of these ids fails during construction instead of leaving a field null.
 */
package com.meldedex.ui.carte;

import android.view.View;
import android.widget.Button;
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

public class ShopCartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it both to reach the fields
     * and to detect a repeated call.
     */
    private ShopCartActivity target;
    private View llBackTableView;
    private View menuDishImageClickView;
    private View shopCartIconView;
    private View sureBillButtonView;

    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        // Searches the whole window from its decor view, so the activity's layout must already be
        // set before this constructor runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because the same view is needed twice, for the typed
        // field and for the click listener; the quoted text only names the field and method in the
        // failure message.
        view = Utils.findRequiredView(source, R.id.ll_back_table, "field 'llBackTable' and method 'onViewClicked'");
        target.llBackTable = Utils.castView(view, R.id.ll_back_table, "field 'llBackTable'", LinearLayout.class);
        // Kept so unbind() can take the listener off again. The other ...View fields serve the
        // same purpose.
        llBackTableView = view;
        // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this one handler, so the activity must tell them
                // apart by the view passed in.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler need no kept reference, so lookup and cast happen in a
        // single call.
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.menuDishImageView, "field 'menuDishImageView' and method 'onViewClicked'");
        target.menuDishImageView = Utils.castView(view, R.id.menuDishImageView, "field 'menuDishImageView'", ImageView.class);
        menuDishImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderSizeTextView = Utils.findRequiredViewAsType(source, R.id.orderSizeTextView, "field 'orderSizeTextView'", TextView.class);
        target.tv_tableMemoView = Utils.findRequiredViewAsType(source, R.id.tv_tableMemoView, "field 'tv_tableMemoView'", TextView.class);
        target.delOrdersImageView = Utils.findRequiredViewAsType(source, R.id.delOrdersImageView, "field 'delOrdersImageView'", ImageView.class);
        target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
        target.billOdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.billOdersRecyclerView, "field 'billOdersRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.shopCartIcon, "field 'shopCartIcon' and method 'onViewClicked'");
        target.shopCartIcon = Utils.castView(view, R.id.shopCartIcon, "field 'shopCartIcon'", FrameLayout.class);
        shopCartIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dishNumIconTextView = Utils.findRequiredViewAsType(source, R.id.dishNumIconTextView, "field 'dishNumIconTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sureBillButton, "field 'sureBillButton' and method 'onViewClicked'");
        target.sureBillButton = Utils.castView(view, R.id.sureBillButton, "field 'sureBillButton'", Button.class);
        sureBillButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopCartActivity target = this.target;
        // Nulling the target right after this check makes any later unbind call throw here instead
        // of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view references so they do not outlive this binding.
        target.llBackTable = null;
        target.tv_back = null;
        target.tvTitle = null;
        target.imgMenu = null;
        target.menuDishImageView = null;
        target.orderSizeTextView = null;
        target.tv_tableMemoView = null;
        target.delOrdersImageView = null;
        target.rlDel = null;
        target.billOdersRecyclerView = null;
        target.shopCartIcon = null;
        target.dishNumIconTextView = null;
        target.sureBillButton = null;
        target.totalTextView = null;

        // These four fields were all set by the constructor, so they are non-null here; clearing
        // the listener drops the inner classes' reference to the activity.
        llBackTableView.setOnClickListener(null);
        llBackTableView = null;
        menuDishImageClickView.setOnClickListener(null);
        menuDishImageClickView = null;
        shopCartIconView.setOnClickListener(null);
        shopCartIconView = null;
        sureBillButtonView.setOnClickListener(null);
        sureBillButtonView = null;
    }
}
