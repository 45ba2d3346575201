/*
 * Stand-in for HeaderRecyclerView's adapter (com.karumi:headerrecyclerview, not served): a
 * RecyclerView adapter whose first row shows the header, while there is one, followed by one row per
 * item. Positions passed to the bind methods and to getItem are adapter positions.
 */
package com.karumi.headerrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F>
    extends RecyclerView.Adapter<VH> {

  static final int TYPE_HEADER = -2;
  static final int TYPE_ITEM = -3;

  private H header;
  private List<T> items = new ArrayList<>();

  public H getHeader() {
    return header;
  }

  public void setHeader(H header) {
    this.header = header;
  }

  public void setItems(List<T> items) {
    this.items = items == null ? new ArrayList<T>() : items;
  }

  public T getItem(int position) {
    return items.get(hasHeader() ? position - 1 : position);
  }

  protected abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

  protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

  protected abstract void onBindHeaderViewHolder(VH holder, int position);

  protected abstract void onBindItemViewHolder(VH holder, int position);

  boolean isHeaderPosition(int position) {
    return hasHeader() && position == 0;
  }

  private boolean hasHeader() {
    return header != null;
  }

  @Override
  public int getItemCount() {
    return items.size() + (hasHeader() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM;
  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    if (isHeaderPosition(position)) {
      onBindHeaderViewHolder(holder, position);
    } else {
      onBindItemViewHolder(holder, position);
    }
  }
}
