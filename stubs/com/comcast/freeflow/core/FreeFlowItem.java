/*
 * Stand-in for FreeFlow's FreeFlowItem (Comcast FreeFlow, no Maven coordinates known): one item
 * placed by a layout: its section, its index there, its data and its frame in content coordinates.
 */
package com.comcast.freeflow.core;

import android.graphics.Rect;

public class FreeFlowItem {
  public int itemSection;
  public int itemIndex;
  public Object data;
  public Rect frame;

  @Override
  public String toString() {
    return "FreeFlowItem{section=" + itemSection + ", index=" + itemIndex + ", frame=" + frame + "}";
  }
}
