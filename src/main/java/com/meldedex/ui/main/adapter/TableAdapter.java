/*
 * Renders the main table list. Each TableInfoBean becomes a table_item cell whose background
 * colour and state letter come from its table status. Its price is the service-charge total less
 * an erased amount, and its taps go to an OnTableInterface as objectClone results. The list is
 * held by reference from the constructor or notifyData, while notifyItemChange, clearTableList and
 * insertTable edit that same list in place before notifying, so callers sharing it see the edits.
 * A touch listener on each cell keeps the parent from intercepting a press until the finger moves,
 * without consuming the event.
 */
package com.meldedex.ui.main.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.interf.OnTableInterface;
import com.meldedex.util.GetEraseAmountUtils;
import com.meldedex.util.GetServiceAmountUtils;
import com.meldedex.util.MathUtils;
import com.meldedex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TabViewHolder> {

	/**
	 * Rounding settings passed to GetEraseAmountUtils for every priced cell; they are
	 * package-private and not assigned in this class.
	 */
	String AmountHandle = "";
	String AmountHandleDetail = "";

	private BaseActivity context;
	private List<TableInfoBean> data;
	private OnTableInterface oninterface;
	/**
	 * Time of the latest ACTION_DOWN on any cell. It is shared by all cells and used only for the
	 * logged press duration.
	 */
	private long begin;

	public TableAdapter(BaseActivity ctx, List<TableInfoBean> list, OnTableInterface oninterface) {
		context = ctx;
		data = list;
		this.oninterface = oninterface;
	}

	/**
	 * Swaps in the given list itself, not a copy, and redraws everything.
	 */
	public void notifyData(List<TableInfoBean> tableList) {
		data = tableList;
		notifyDataSetChanged();
	}

	public List<TableInfoBean> getList() {
		return data;
	}

	@Override
	public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(TabViewHolder viewHolder, final int position) {
		final TableInfoBean bean = data.get(position);
		viewHolder.nameTextView.setText(bean.getName());
		if (bean.getAmt() != 0) {
			viewHolder.totalPriceTextView.setVisibility(View.VISIBLE);
			// The shown price is this total minus the erased amount, e.g. a total of 100.37 with
			// 0.37 erased is formatted from 100.0.
			double originalTotalAmount = GetServiceAmountUtils.calcTableToastMoney(bean);

			//        抹零
			double eraseAmount = GetEraseAmountUtils.getAmount(AmountHandle, AmountHandleDetail, originalTotalAmount);
			viewHolder.totalPriceTextView.setText(MathUtils.df_2bit.format(originalTotalAmount - eraseAmount));
		} else {
			viewHolder.totalPriceTextView.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(bean.getPersonStr())) {
			viewHolder.personNumTextView.setText(bean.getPersonStr());
		} else {
			viewHolder.personNumTextView.setText(bean.getPerson() + "人桌");
		}

		// Statuses 3 and 4 share orange, 1 is green and 2 is brown. Any other value, such as 0,
		// gets a white shape with black text. For statuses 1 to 4 the person text is set to
		// personStr, replacing the seat-count fallback set just above.
		if (bean.getTableStatus() == 4 || bean.getTableStatus() == 3) {
			viewHolder.itemLinearLayout.setBackgroundResource(R.drawable.shape_orange_5dp);
			viewHolder.totalPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.personNumTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.personNumTextView.setText(bean.getPersonStr());
		} else if (bean.getTableStatus() == 1) {
			viewHolder.itemLinearLayout.setBackgroundResource(R.drawable.shape_green_5dp);
			viewHolder.totalPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.personNumTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.personNumTextView.setText(bean.getPersonStr());
		} else if (bean.getTableStatus() == 2) {
			viewHolder.itemLinearLayout.setBackgroundResource(R.drawable.shape_brown_5dp);
			viewHolder.totalPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.personNumTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.personNumTextView.setText(bean.getPersonStr());
		} else {
			viewHolder.itemLinearLayout.setBackgroundResource(R.drawable.white_shape_5dp);
			viewHolder.totalPriceTextView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.personNumTextView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.stateTextView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.nameTextView.setTextColor(context.getResources().getColor(R.color.black));
		}
		// A selected cell shows the merge icon in place of the state letter.
		if (bean.isSelect) {
			viewHolder.markImageView.setVisibility(View.VISIBLE);
			viewHolder.markImageView.setBackgroundResource(R.mipmap.mergetable_icon);
			viewHolder.stateTextView.setVisibility(View.GONE);
		} else {
			viewHolder.markImageView.setVisibility(View.GONE);
			viewHolder.stateTextView.setVisibility(View.VISIBLE);
		}
		// Status 4 has no case, so it falls to the default and shows no letter even though its
		// background is orange.
		switch (bean.getTableStatus()) {
			case 0:
				viewHolder.stateTextView.setText("");
				break;
			case 1:
				viewHolder.stateTextView.setText("挂");
				break;
			case 2:
				viewHolder.stateTextView.setText("印");
				break;
			case 3:
				viewHolder.stateTextView.setText("占");
				break;
			default:
				viewHolder.stateTextView.setText("");
				break;
		}
		// A non-blank union number overrides any status letter, e.g. uniontableno "A2" shows
		// "并A2".
		if(StringUtils.isNotBlank(bean.uniontableno)){
			viewHolder.stateTextView.setText("并"+bean.uniontableno);
		}
		viewHolder.itemLinearLayout.setTag(Integer.valueOf(position));
		viewHolder.itemLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e("adapter里面的点击", "adapter2-click");
				// The listener receives objectClone's result rather than the bean held in the
				// list.
				oninterface.onClick(bean.objectClone());
			}
		});
		viewHolder.itemLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				Log.e("adapter里面的点击", "itemLinearLayout--OnLongClick");
				oninterface.onLongClick(bean.objectClone());
				// Returning true consumes the long press, so the click listener does not also fire
				// when the finger lifts.
				return true;
			}
		});
		// Returning false leaves the event unconsumed, so the click and long-click listeners still
		// run. ACTION_DOWN stops the parent from intercepting, and MOVE or CANCEL hands
		// interception back so a drag can still scroll the parent.
		viewHolder.itemLinearLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				ViewGroup parent = (ViewGroup) view.getParent();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						parent.requestDisallowInterceptTouchEvent(true);
						begin = System.currentTimeMillis();
						Log.i("TAG", "Item: ACTION_DOWN");
						break;
					case MotionEvent.ACTION_UP:
						long passedTime1 = System.currentTimeMillis() - begin;
						Log.i("TAG", "Item: ACTION_UP|passedTime1：" + passedTime1);
						break;
					case MotionEvent.ACTION_CANCEL:
						parent.requestDisallowInterceptTouchEvent(false);
						long passedTime2 = System.currentTimeMillis() - begin;
						Log.i("TAG", "Item: ACTION_CANCEL|passedTime2：" + passedTime2);
						break;
					case MotionEvent.ACTION_MOVE:
						parent.requestDisallowInterceptTouchEvent(false);
						Log.i("TAG", "Item: ACTION_MOVE");
						break;
				}
				return false;
			}
		});

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return data == null ? 0 : data.size();
	}

	public List<TableInfoBean> getAllData() {
		return this.data;
	}

	public TableInfoBean getData(int position) {
		// Positions at or past the end give null instead of throwing.
		if (data.size() <= position) {
			return null;
		}
		return data.get(position);
	}

	public void notifyItemChange(List<TableInfoBean> allTables) {
		// When given a different list, its items are copied into the held list, which may be the
		// caller's original. Passing the held list itself only redraws.
		if (allTables != data) {
			if (data == null) {
				data = new ArrayList<>();
			}
			data.clear();
			data.addAll(allTables);
		}
		notifyDataSetChanged();
	}

	public void clearTableList() {
		// Notifies only when something was actually removed.
		if (data != null && data.size() > 0) {
			data.clear();
			notifyDataSetChanged();
		}
	}

	public void insertTable(TableInfoBean tableInfoBean) {
		if (data == null) {
			data = new ArrayList<>();
		}
		int size = data.size();
		// New tables always go to the front; on an empty list, add and add(0, ...) give the same
		// result.
		if (data.size() > 0) {
			data.add(0, tableInfoBean);
		} else {
			data.add(tableInfoBean);
		}

		// size was taken before the add. An empty list gets a full refresh; otherwise only the new
		// first row is announced.
		if (size == 0) {
			notifyDataSetChanged();
		} else {
			notifyItemInserted(0);
		}

	}
}
