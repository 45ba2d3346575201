package com.zenlera.domrutv.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Makes a finite adapter look endless: every position wraps onto the wrapped adapter through
 * position % wrappedCount, so with 5 items position 12 shows item 2.
 */
public class CircularListAdapter extends BaseAdapter {

	private BaseAdapter wrappedAdapter;
	private int wrappedCount;

	/**
	 * @param listAdapter The list adapter we are decorating.
	 */
	public CircularListAdapter(final BaseAdapter listAdapter) {
		super();
		if (listAdapter == null) {
			throw new IllegalArgumentException("listAdapter cannot be null.");
		}
		wrappedAdapter = listAdapter;
		// The count is cached and refreshed only in notifyDataSetChanged below, so changes to the
		// wrapped data must be announced through this adapter.
		wrappedCount = listAdapter.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrappedAdapter.getView(position % wrappedCount, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		return wrappedAdapter.getItem(position % wrappedCount);
	}

	@Override
	public long getItemId(int position) {
		return wrappedAdapter.getItemId(position % wrappedCount);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrappedAdapter.areAllItemsEnabled();
	}

	@Override
	public int getItemViewType(int position) {
		return wrappedAdapter.getItemViewType(position % wrappedCount);
	}

	@Override
	public int getViewTypeCount() {
		return wrappedAdapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		// Follows the wrapped adapter rather than getCount, which reports zero only for the cached count.
		return wrappedAdapter.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrappedAdapter.isEnabled(position % wrappedCount);
	}

	@Override
	public void notifyDataSetChanged() {
		// Notify parent so that position% count takes into account wrapped
		// adapter's new size
		wrappedAdapter.notifyDataSetChanged();
		wrappedCount = wrappedAdapter.getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		wrappedAdapter.notifyDataSetInvalidated();
		super.notifyDataSetInvalidated();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return wrappedAdapter.getDropDownView(position % wrappedCount, convertView, parent);
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	/**
	 * Arbitrarily large number, so the list appears endless.
	 */
	@Override
	public int getCount() {
		return wrappedCount == 0 ? 0 : Integer.MAX_VALUE;
	}
}
