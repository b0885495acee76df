/*
 * Holds the views of one table_item cell for TableAdapter. The fields carry ButterKnife @BindView
 * annotations, but the constructor also fills each one with findViewById. A holder is therefore
 * usable whether or not a binding is ever run, and TabViewHolder_ViewBinding writes the same
 * fields when it is.
 */
package com.meldedex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meldedex.R;

public class TabViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.tableParent)
	ConstraintLayout tableParent;
	@BindView(R.id.totalPriceTextView)
	TextView totalPriceTextView;
	@BindView(R.id.nameTextView)
	TextView nameTextView;
	@BindView(R.id.personNumTextView)
	TextView personNumTextView;
	@BindView(R.id.stateTextView)
	TextView stateTextView;
	@BindView(R.id.markImageView)
	ImageView markImageView;
	@BindView(R.id.itemLinearLayout)
	LinearLayout itemLinearLayout;

	public TabViewHolder(View itemView) {
		super(itemView);

		// These lookups give null rather than failing if the inflated layout lacks an id.
		tableParent = itemView.findViewById(R.id.tableParent);
		totalPriceTextView = itemView.findViewById(R.id.totalPriceTextView);
		nameTextView = itemView.findViewById(R.id.nameTextView);
		personNumTextView = itemView.findViewById(R.id.personNumTextView);
		stateTextView = itemView.findViewById(R.id.stateTextView);
		markImageView = itemView.findViewById(R.id.markImageView);
		itemLinearLayout = itemView.findViewById(R.id.itemLinearLayout);
	}
}
