/*
 * Stand-in for FreeFlow's FreeFlowLayoutBase (Comcast FreeFlow, no Maven coordinates known): keeps
 * the adapter and the viewport size that a layout works from.
 */
package com.comcast.freeflow.layouts;

import com.comcast.freeflow.core.SectionedAdapter;

public abstract class FreeFlowLayoutBase implements FreeFlowLayout {

  protected int width;
  protected int height;
  protected SectionedAdapter itemsAdapter;

  @Override
  public void setAdapter(SectionedAdapter adapter) {
    itemsAdapter = adapter;
  }

  @Override
  public void setDimensions(int measuredWidth, int measuredHeight) {
    width = measuredWidth;
    height = measuredHeight;
  }
}
