/*
 * Stand-in for HListView's AdapterView (it.sephiroth.android.library.horizontallistview:hlistview,
 * not served): a view group that shows an adapter's items and reports clicks on them.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup {

  public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
  }

  private OnItemClickListener onItemClickListener;

  public AdapterView(Context context) {
    super(context);
  }

  public AdapterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdapterView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  boolean performItemClick(View view, int position, long id) {
    if (onItemClickListener == null) {
      return false;
    }
    playSoundEffect(SoundEffectConstants.CLICK);
    onItemClickListener.onItemClick(this, view, position, id);
    return true;
  }
}
