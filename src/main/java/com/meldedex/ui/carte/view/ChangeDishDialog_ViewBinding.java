/*
 * Connects ChangeDishDialog to its layout: it sets the grid field and routes both buttons to
 * onViewClicked, which tells them apart by view id. The one-argument constructor searches the
 * dialog window's decor view, so the content layout must already be set when binding happens.
 * unbind sets the field to null and removes both click listeners. Calling it a second time throws.
 */
package com.meldedex.ui.carte.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class ChangeDishDialog_ViewBinding implements Unbinder {
    private ChangeDishDialog target;

    private View cancelButtonView;
    private View sureButtonView;

    public ChangeDishDialog_ViewBinding(ChangeDishDialog target) {
        // The decor view only holds these ids after setContentView, which is why the dialog binds
        // right after setting its content.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeDishDialog_ViewBinding(final ChangeDishDialog target, View source) {
        this.target = target;

        View view;
        target.suitChangeDishRecyclerView = Utils.findRequiredViewAsType(source, R.id.suitChangeDishRecyclerView, "field 'suitChangeDishRecyclerView'", RecyclerView.class);


        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
        cancelButtonView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap does not send two results.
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
        ChangeDishDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suitChangeDishRecyclerView = null;


        // Removing the listeners stops the button views from keeping a reference to the dialog
        // after it is unbound.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;
    }
}
