/*
 * Connects the menu's five buttons to ItemMenuPopupWindow.onViewClicked and undoes that on unbind.
 * The constructor looks up each button by id in the inflated source view, wraps the call in a
 * debouncing listener and keeps the view so unbind can detach it; unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.meldedex.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ItemMenuPopupWindow_ViewBinding implements Unbinder {

    private ItemMenuPopupWindow target;

    private View dataExchangeButtonView;

    private View checkOutButtonView;

    private View settingButtonView;

    private View exitApplicationButtonView;

    private View areaPrintButtonView;

    public ItemMenuPopupWindow_ViewBinding(final ItemMenuPopupWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so the layout must contain all
        // five buttons; the string names the method for that error message.
        view = Utils.findRequiredView(source, R.id.dataExchangeButton, "method 'onViewClicked'");
        dataExchangeButtonView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // opens one activity or dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkOutButton, "method 'onViewClicked'");
        checkOutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingButton, "method 'onViewClicked'");
        settingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exitApplicationButton, "method 'onViewClicked'");
        exitApplicationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.areaPrintButton, "method 'onViewClicked'");
        areaPrintButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing the listeners stops the views from holding the target through the anonymous
        // classes.
        dataExchangeButtonView.setOnClickListener(null);
        dataExchangeButtonView = null;
        checkOutButtonView.setOnClickListener(null);
        checkOutButtonView = null;
        settingButtonView.setOnClickListener(null);
        settingButtonView = null;
        exitApplicationButtonView.setOnClickListener(null);
        exitApplicationButtonView = null;
        areaPrintButtonView.setOnClickListener(null);
        areaPrintButtonView = null;
    }
}
