/*
 * Binds the fragment's right-hand dish RecyclerView from the given root view and sets that field
 * back to null on unbind. A second unbind throws IllegalStateException.
 */
package com.meldedex.ui.carte.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SelectDishFragment_ViewBinding implements Unbinder {
    private SelectDishFragment target;

    public SelectDishFragment_ViewBinding(SelectDishFragment target, View source) {
        this.target = target;

        // Fails at once if the id is missing from the layout or is not a RecyclerView.
        target.rightDishselectRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_dishselectRecyclerView, "field 'rightDishselectRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectDishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightDishselectRecyclerView = null;
    }
}
