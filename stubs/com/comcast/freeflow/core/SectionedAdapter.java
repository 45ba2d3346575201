/*
 * Stand-in for FreeFlow's SectionedAdapter (Comcast FreeFlow, no Maven coordinates known): gives a
 * FreeFlowContainer its sections, their items' ids and views, and the view class of each item.
 */
package com.comcast.freeflow.core;

import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("rawtypes")
public interface SectionedAdapter {
  long getItemId(int section, int position);

  View getItemView(int section, int position, View convertView, ViewGroup parent);

  View getHeaderViewForSection(int section, View convertView, ViewGroup parent);

  int getNumberOfSections();

  Section getSection(int index);

  Class[] getViewTypes();

  Class getViewType(FreeFlowItem item);

  boolean shouldDisplaySectionHeaders();
}
