/*
 * Binds and releases the view fields of a TabViewHolder in the shape ButterKnife uses. The
 * constructor looks up each annotated id in the source view and stores the view on the target, and
 * unbind clears them again. Calls must go constructor first, then unbind once; a second unbind
 * throws.
 */
package com.meldedex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldedex.R;

public class TabViewHolder_ViewBinding implements Unbinder {
	private TabViewHolder target;

	public TabViewHolder_ViewBinding(TabViewHolder target, View source) {
		this.target = target;

		// Each lookup fails with an error naming the field when the id is absent or the view has
		// another type. The holder's plain findViewById only gives null in that case.
		target.tableParent = Utils.findRequiredViewAsType(source, R.id.tableParent, "field 'tableParent'", ConstraintLayout.class);
		target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.totalPriceTextView, "field 'totalPriceTextView'", TextView.class);
		target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
		target.personNumTextView = Utils.findRequiredViewAsType(source, R.id.personNumTextView, "field 'personNumTextView'", TextView.class);
		target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", TextView.class);
		target.markImageView = Utils.findRequiredViewAsType(source, R.id.markImageView, "field 'markImageView'", ImageView.class);
		target.itemLinearLayout = Utils.findRequiredViewAsType(source, R.id.itemLinearLayout, "field 'itemLinearLayout'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TabViewHolder target = this.target;
		// target doubles as the bound flag: it is nulled before the fields are cleared, so a
		// repeated call hits this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tableParent = null;
		target.totalPriceTextView = null;
		target.nameTextView = null;
		target.personNumTextView = null;
		target.stateTextView = null;
		target.markImageView = null;
		target.itemLinearLayout = null;
	}
}
