/*
 * Stand-in for HListView (it.sephiroth.android.library.horizontallistview:hlistview, not served): a
 * horizontal list of its adapter's views, laid out left to right, scrolled by dragging, flinging or
 * moving the focus, rebuilt when the adapter's data changes; a click on an item is reported to the
 * item click listener.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AdapterView<ListAdapter> {

  private final DataSetObserver dataSetObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      rebuild();
    }

    @Override
    public void onInvalidated() {
      rebuild();
    }
  };

  private ListAdapter adapter;
  private OverScroller scroller;
  private VelocityTracker velocityTracker;
  private int touchSlop;
  private int minimumFlingVelocity;
  private int maximumFlingVelocity;
  private float downX;
  private float lastX;
  private boolean dragging;
  private int contentWidth;
  private int pendingSelection = -1;

  public HListView(Context context) {
    super(context);
    init(context);
  }

  public HListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    scroller = new OverScroller(context);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    setHorizontalScrollBarEnabled(true);
    setWillNotDraw(false);
  }

  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataSetObserver);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(dataSetObserver);
    }
    removeAllViewsInLayout();
    scrollTo(0, 0);
    rebuild();
  }

  public int getFirstVisiblePosition() {
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i).getRight() > getScrollX() + getPaddingLeft()) {
        return i;
      }
    }
    return 0;
  }

  public void setSelection(int position) {
    pendingSelection = position;
    requestLayout();
  }

  private void rebuild() {
    List<View> old = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      old.add(getChildAt(i));
    }
    removeAllViewsInLayout();
    if (adapter != null) {
      boolean reuse = adapter.getViewTypeCount() == 1;
      for (int i = 0; i < adapter.getCount(); i++) {
        View convertView = reuse && i < old.size() ? old.get(i) : null;
        View child = adapter.getView(i, convertView, this);
        final int position = i;
        child.setOnClickListener(view -> performItemClick(view, position, adapter.getItemId(position)));
        child.setFocusable(true);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null || !checkLayoutParams(params)) {
          params = generateDefaultLayoutParams();
        }
        addViewInLayout(child, -1, params, true);
      }
    }
    requestLayout();
    invalidate();
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int verticalPadding = getPaddingTop() + getPaddingBottom();
    int unboundedWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int width = 0;
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      ViewGroup.LayoutParams params = child.getLayoutParams();
      child.measure(getChildMeasureSpec(unboundedWidth, 0, params.width),
          getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height));
      width += child.getMeasuredWidth();
      height = Math.max(height, child.getMeasuredHeight());
    }
    contentWidth = width + getPaddingLeft() + getPaddingRight();
    setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec),
        resolveSize(height + verticalPadding, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int x = getPaddingLeft();
    int top = getPaddingTop();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
      x += child.getMeasuredWidth();
    }
    contentWidth = x + getPaddingRight();
    if (pendingSelection >= 0 && pendingSelection < getChildCount()) {
      scrollToClamped(getChildAt(pendingSelection).getLeft() - getPaddingLeft());
    } else {
      scrollToClamped(getScrollX());
    }
    pendingSelection = -1;
  }

  private int maxScroll() {
    return Math.max(0, contentWidth - getWidth());
  }

  private void scrollToClamped(int x) {
    scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
  }

  @Override
  public void requestChildFocus(View child, View focused) {
    super.requestChildFocus(child, focused);
    if (child.getLeft() - getPaddingLeft() < getScrollX()) {
      scrollToClamped(child.getLeft() - getPaddingLeft());
    } else if (child.getRight() + getPaddingRight() > getScrollX() + getWidth()) {
      scrollToClamped(child.getRight() + getPaddingRight() - getWidth());
    }
  }

  @Override
  protected int computeHorizontalScrollRange() {
    return Math.max(contentWidth, getWidth());
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        dragging = !scroller.isFinished();
        scroller.forceFinished(true);
        break;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
          startDragging(event);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        break;
      default:
        break;
    }
    return dragging;
  }

  private void startDragging(MotionEvent event) {
    dragging = true;
    lastX = event.getX();
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        scroller.forceFinished(true);
        downX = lastX = event.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
          startDragging(event);
        }
        if (dragging) {
          scrollToClamped(getScrollX() + (int) (lastX - event.getX()));
          lastX = event.getX();
        }
        break;
      case MotionEvent.ACTION_UP:
        if (dragging) {
          velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
          int velocity = (int) velocityTracker.getXVelocity();
          if (Math.abs(velocity) > minimumFlingVelocity) {
            scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScroll(), 0, 0);
            postInvalidateOnAnimation();
          }
        }
        endTouch();
        break;
      case MotionEvent.ACTION_CANCEL:
        endTouch();
        break;
      default:
        break;
    }
    return true;
  }

  private void endTouch() {
    dragging = false;
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollToClamped(scroller.getCurrX());
      postInvalidateOnAnimation();
    }
  }
}
