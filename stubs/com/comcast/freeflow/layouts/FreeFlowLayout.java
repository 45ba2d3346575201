/*
 * Stand-in for FreeFlow's FreeFlowLayout (Comcast FreeFlow, no Maven coordinates known): places a
 * SectionedAdapter's items in content coordinates and tells a FreeFlowContainer which items a
 * viewport shows, how large the content is and in which directions it scrolls.
 */
package com.comcast.freeflow.layouts;

import com.comcast.freeflow.core.FreeFlowItem;
import com.comcast.freeflow.core.SectionedAdapter;

import java.util.Map;

public interface FreeFlowLayout {

  class FreeFlowLayoutParams {
  }

  void setAdapter(SectionedAdapter adapter);

  void setDimensions(int measuredWidth, int measuredHeight);

  void prepareLayout();

  Map<Object, FreeFlowItem> getItemProxies(int viewPortLeft, int viewPortTop);

  FreeFlowItem getFreeFlowItemForItem(Object item);

  FreeFlowItem getItemAt(float x, float y);

  int getContentWidth();

  int getContentHeight();

  boolean horizontalScrollEnabled();

  boolean verticalScrollEnabled();

  void setLayoutParams(FreeFlowLayoutParams params);
}
