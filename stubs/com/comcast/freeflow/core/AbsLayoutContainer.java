/*
 * Stand-in for FreeFlow's AbsLayoutContainer (Comcast FreeFlow, no Maven coordinates known): a view
 * group of layout items that reports clicks on them.
 */
package com.comcast.freeflow.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;

public abstract class AbsLayoutContainer extends ViewGroup {

  public interface OnItemClickListener {
    void onItemClick(AbsLayoutContainer parent, FreeFlowItem proxy);
  }

  private OnItemClickListener onItemClickListener;

  public AbsLayoutContainer(Context context) {
    super(context);
  }

  public AbsLayoutContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbsLayoutContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  boolean performItemClick(FreeFlowItem item) {
    if (onItemClickListener == null) {
      return false;
    }
    playSoundEffect(SoundEffectConstants.CLICK);
    onItemClickListener.onItemClick(this, item);
    return true;
  }
}
