/*
 * Stand-in for FreeFlow's Section (Comcast FreeFlow, no Maven coordinates known): the data items of
 * one section of a SectionedAdapter.
 */
package com.comcast.freeflow.core;

import java.util.ArrayList;
import java.util.List;

public class Section {
  private final List<Object> data = new ArrayList<>();

  public void addItem(Object item) {
    data.add(item);
  }

  public void clearData() {
    data.clear();
  }

  public int getDataCount() {
    return data.size();
  }

  public Object getDataAtIndex(int index) {
    return data.get(index);
  }
}
