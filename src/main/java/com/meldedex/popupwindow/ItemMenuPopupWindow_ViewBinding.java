package com.meldedex.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ItemMenuPopupWindow_ViewBinding implements Unbinder {

    private ItemMenuPopupWindow target;

    private View view7f0900e1;

    private View view7f0900b7;

    private View view7f0902bc;

    private View view7f09012e;

    private View view7f090060;

    public ItemMenuPopupWindow_ViewBinding(final ItemMenuPopupWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dataExchangeButton, "method 'onViewClicked'");
        view7f0900e1 = view;
        // Debouncing is shared by all such listeners, so rapid taps on different buttons within
        // the same frame also collapse into one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkOutButton, "method 'onViewClicked'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingButton, "method 'onViewClicked'");
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exitApplicationButton, "method 'onViewClicked'");
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.areaPrintButton, "method 'onViewClicked'");
        view7f090060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind is allowed only once. A second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0902bc.setOnClickListener(null);
        view7f0902bc = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
    }
}
