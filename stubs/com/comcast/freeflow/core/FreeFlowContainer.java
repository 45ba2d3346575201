/*
 * Stand-in for FreeFlow's FreeFlowContainer (Comcast FreeFlow, no Maven coordinates known): shows
 * the items that its layout places in the current viewport, each as a view from its adapter (views
 * that leave the viewport are kept per view class and handed back to the adapter), moves the
 * viewport by dragging and flinging in the directions the layout allows or by code, reports taps on
 * items to the item click listener, the settling of a touch scroll to the scroll listeners, and
 * each change of touch mode (-1: at rest) to the touch mode listener.
 */
package com.comcast.freeflow.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.comcast.freeflow.layouts.FreeFlowLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FreeFlowContainer extends AbsLayoutContainer {

  public interface OnScrollListener {
    void onScroll(FreeFlowContainer container);
  }

  public interface OnTouchModeChangedListener {
    void onTouchModeChanged(int touchMode);
  }

  private static final int TOUCH_MODE_REST = -1;
  private static final int TOUCH_MODE_DOWN = 0;
  private static final int TOUCH_MODE_SCROLL = 1;
  private static final int TOUCH_MODE_FLING = 2;

  protected FreeFlowLayout layout;
  private SectionedAdapter itemAdapter;

  private int viewPortX;
  private int viewPortY;
  private Map<Object, FreeFlowItem> frames = new LinkedHashMap<>();
  private final Map<Object, View> usedViews = new HashMap<>();
  private final Map<View, Class<?>> viewClasses = new HashMap<>();
  private final Map<Class<?>, ArrayDeque<View>> viewPool = new HashMap<>();
  private boolean layoutPrepared;
  private boolean rebindViews;

  private final List<OnScrollListener> scrollListeners = new ArrayList<>();
  private OnTouchModeChangedListener touchModeListener;
  private int touchMode = TOUCH_MODE_REST;

  private OverScroller scroller;
  private VelocityTracker velocityTracker;
  private int touchSlop;
  private int minimumFlingVelocity;
  private int maximumFlingVelocity;
  private float downX;
  private float downY;
  private float lastX;
  private float lastY;

  public FreeFlowContainer(Context context) {
    super(context);
    init(context);
  }

  public FreeFlowContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public FreeFlowContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    scroller = new OverScroller(context);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
  }

  public void setLayout(FreeFlowLayout newLayout) {
    layout = newLayout;
    if (layout != null && itemAdapter != null) {
      layout.setAdapter(itemAdapter);
    }
    layoutPrepared = false;
    recycleAllViews();
    requestLayout();
  }

  public void setAdapter(SectionedAdapter adapter) {
    itemAdapter = adapter;
    if (layout != null && adapter != null) {
      layout.setAdapter(adapter);
    }
    layoutPrepared = false;
    removeAllViewsInLayout();
    usedViews.clear();
    viewClasses.clear();
    viewPool.clear();
    frames.clear();
    requestLayout();
  }

  public int getViewportLeft() {
    return viewPortX;
  }

  public int getViewportTop() {
    return viewPortY;
  }

  public void moveViewPort(int left, int top, boolean isInFlingMode) {
    viewPortX = left;
    viewPortY = top;
    moveViewport(isInFlingMode);
  }

  protected void moveViewport(boolean isInFlingMode) {
    showViewport();
    invalidate();
  }

  protected void invokeOnItemScrollListeners() {
    for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
      listener.onScroll(this);
    }
  }

  public void addScrollListener(OnScrollListener listener) {
    if (!scrollListeners.contains(listener)) {
      scrollListeners.add(listener);
    }
  }

  public void setOnTouchModeChangedListener(OnTouchModeChangedListener listener) {
    touchModeListener = listener;
  }

  public void stopScrolling() {
    if (!scroller.isFinished()) {
      scroller.forceFinished(true);
    }
    if (touchMode == TOUCH_MODE_FLING) {
      setTouchMode(TOUCH_MODE_REST);
    }
  }

  public void dataInvalidated(boolean onlyDimensionsChanged) {
    layoutPrepared = false;
    if (!onlyDimensionsChanged) {
      rebindViews = true;
    }
    requestLayout();
  }

  public void clearFrames() {
    recycleAllViews();
    requestLayout();
  }

  public void notifyDataSetChanged() {
    dataInvalidated(false);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    setMeasuredDimension(width, height);
    if (layout != null) {
      layout.setDimensions(width, height);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    showViewport();
  }

  private boolean canShow() {
    return layout != null && itemAdapter != null && getWidth() > 0 && getHeight() > 0;
  }

  private void showViewport() {
    if (!canShow()) {
      return;
    }
    layout.setDimensions(getWidth(), getHeight());
    if (!layoutPrepared) {
      layout.prepareLayout();
      layoutPrepared = true;
    }
    clampViewport();
    frames = new LinkedHashMap<>(layout.getItemProxies(viewPortX, viewPortY));
    boolean rebind = rebindViews;
    rebindViews = false;
    for (Object key : new ArrayList<>(usedViews.keySet())) {
      if (rebind || !frames.containsKey(key)) {
        recycleView(usedViews.remove(key));
      }
    }
    for (Map.Entry<Object, FreeFlowItem> entry : frames.entrySet()) {
      FreeFlowItem item = entry.getValue();
      View view = usedViews.get(entry.getKey());
      if (view == null) {
        view = obtainView(item);
        if (view == null) {
          continue;
        }
        usedViews.put(entry.getKey(), view);
      }
      Rect frame = item.frame;
      int width = frame.width();
      int height = frame.height();
      if (view.isLayoutRequested() || view.getMeasuredWidth() != width || view.getMeasuredHeight() != height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
      }
      view.layout(frame.left - viewPortX, frame.top - viewPortY, frame.right - viewPortX, frame.bottom - viewPortY);
    }
  }

  private View obtainView(FreeFlowItem item) {
    Class<?> viewClass = itemAdapter.getViewType(item);
    ArrayDeque<View> pool = viewPool.get(viewClass);
    View convertView = pool == null ? null : pool.poll();
    View view = itemAdapter.getItemView(item.itemSection, item.itemIndex, convertView, this);
    if (view == null) {
      return null;
    }
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null || !checkLayoutParams(params)) {
      params = generateDefaultLayoutParams();
    }
    addViewInLayout(view, -1, params, true);
    viewClasses.put(view, viewClass);
    return view;
  }

  private void recycleView(View view) {
    if (view == null) {
      return;
    }
    removeViewInLayout(view);
    Class<?> viewClass = viewClasses.remove(view);
    if (viewClass != null) {
      ArrayDeque<View> pool = viewPool.get(viewClass);
      if (pool == null) {
        pool = new ArrayDeque<>();
        viewPool.put(viewClass, pool);
      }
      pool.add(view);
    }
  }

  private void recycleAllViews() {
    for (View view : new ArrayList<>(usedViews.values())) {
      recycleView(view);
    }
    usedViews.clear();
    frames.clear();
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  private void clampViewport() {
    if (layout == null || itemAdapter == null) {
      return;
    }
    if (layout.horizontalScrollEnabled()) {
      viewPortX = Math.max(0, Math.min(viewPortX, maxViewportLeft()));
    }
    if (layout.verticalScrollEnabled()) {
      viewPortY = Math.max(0, Math.min(viewPortY, maxViewportTop()));
    }
  }

  private int maxViewportLeft() {
    return Math.max(0, layout.getContentWidth() - getWidth());
  }

  private int maxViewportTop() {
    return Math.max(0, layout.getContentHeight() - getHeight());
  }

  private void setTouchMode(int mode) {
    if (touchMode == mode) {
      return;
    }
    touchMode = mode;
    if (touchModeListener != null) {
      touchModeListener.onTouchModeChanged(mode);
    }
  }

  private boolean canScroll() {
    return layout != null && itemAdapter != null && (layout.horizontalScrollEnabled() || layout.verticalScrollEnabled());
  }

  private boolean beyondSlop(MotionEvent event) {
    return Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        return touchMode == TOUCH_MODE_FLING;
      case MotionEvent.ACTION_MOVE:
        return canScroll() && beyondSlop(event);
      default:
        return false;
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
        downY = lastY = event.getY();
        setTouchMode(TOUCH_MODE_DOWN);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (touchMode != TOUCH_MODE_SCROLL && canScroll() && beyondSlop(event)) {
          setTouchMode(TOUCH_MODE_SCROLL);
          if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
          }
        }
        if (touchMode == TOUCH_MODE_SCROLL) {
          int left = layout.horizontalScrollEnabled() ? viewPortX + (int) (lastX - event.getX()) : viewPortX;
          int top = layout.verticalScrollEnabled() ? viewPortY + (int) (lastY - event.getY()) : viewPortY;
          lastX = event.getX();
          lastY = event.getY();
          moveViewPort(left, top, false);
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (touchMode == TOUCH_MODE_SCROLL) {
          fling();
        } else if (touchMode == TOUCH_MODE_DOWN) {
          FreeFlowItem item = itemAt(event.getX(), event.getY());
          setTouchMode(TOUCH_MODE_REST);
          if (item != null) {
            performItemClick(item);
          }
        }
        releaseVelocityTracker();
        return true;
      case MotionEvent.ACTION_CANCEL:
        if (touchMode != TOUCH_MODE_FLING) {
          setTouchMode(TOUCH_MODE_REST);
        }
        releaseVelocityTracker();
        return true;
      default:
        return true;
    }
  }

  private void fling() {
    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
    int velocityX = layout.horizontalScrollEnabled() ? (int) velocityTracker.getXVelocity() : 0;
    int velocityY = layout.verticalScrollEnabled() ? (int) velocityTracker.getYVelocity() : 0;
    if (Math.abs(velocityX) > minimumFlingVelocity || Math.abs(velocityY) > minimumFlingVelocity) {
      scroller.fling(viewPortX, viewPortY, -velocityX, -velocityY, 0, maxViewportLeft(), 0, maxViewportTop());
      setTouchMode(TOUCH_MODE_FLING);
      postInvalidateOnAnimation();
    } else {
      setTouchMode(TOUCH_MODE_REST);
      invokeOnItemScrollListeners();
    }
  }

  private void releaseVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  private FreeFlowItem itemAt(float x, float y) {
    int contentX = (int) x + viewPortX;
    int contentY = (int) y + viewPortY;
    for (FreeFlowItem item : frames.values()) {
      if (item.frame != null && item.frame.contains(contentX, contentY)) {
        return item;
      }
    }
    return null;
  }

  @Override
  public void computeScroll() {
    if (touchMode != TOUCH_MODE_FLING) {
      return;
    }
    if (scroller.computeScrollOffset()) {
      moveViewPort(scroller.getCurrX(), scroller.getCurrY(), true);
      postInvalidateOnAnimation();
    } else {
      setTouchMode(TOUCH_MODE_REST);
      invokeOnItemScrollListeners();
    }
  }
}
