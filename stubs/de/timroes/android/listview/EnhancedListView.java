/*
 * Stand-in for EnhancedListView (de.timroes.android:EnhancedListView, not served): a ListView whose
 * rows, once swipe to dismiss is enabled, slide out when swiped sideways past half their width or
 * flung sideways, and are reported to the dismiss callback. Undoables that the callback returns pile
 * up in an undo popup that takes back the latest one at a time; when they can no longer be undone
 * (after a timeout, which with "require touch before dismiss" starts only at the next touch on the
 * list, or on discardUndo) each one is discarded.
 */
package de.timroes.android.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EnhancedListView extends ListView {

  public enum SwipeDirection {
    BOTH
  }

  public enum UndoStyle {
    MULTILEVEL_POPUP
  }

  public interface OnDismissCallback {
    Undoable onDismiss(EnhancedListView listView, int position);
  }

  public abstract static class Undoable {
    public abstract void undo();

    public String getTitle() {
      return null;
    }

    public void discard() {
    }
  }

  private static final long UNDO_TIMEOUT_MILLIS = 5000;
  private static final long ANIMATION_MILLIS = 200;
  private static final String UNDO_LABEL = "Отменить";

  private final List<Undoable> undoables = new ArrayList<>();
  private final Runnable discardRunnable = this::discardUndo;

  private OnDismissCallback dismissCallback;
  private SwipeDirection swipeDirection = SwipeDirection.BOTH;
  private UndoStyle undoStyle = UndoStyle.MULTILEVEL_POPUP;
  private boolean requireTouchBeforeDismiss = true;
  private boolean swipeEnabled;
  private boolean timeoutPending;

  private int touchSlop;
  private int minimumFlingVelocity;
  private int maximumFlingVelocity;
  private View downView;
  private int downPosition;
  private float downX;
  private float downY;
  private boolean swiping;
  private VelocityTracker velocityTracker;

  private PopupWindow undoPopup;
  private TextView undoText;

  public EnhancedListView(Context context) {
    super(context);
    init(context);
  }

  public EnhancedListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public EnhancedListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
    maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
  }

  public void setSwipeDirection(SwipeDirection direction) {
    swipeDirection = direction;
  }

  public void setUndoStyle(UndoStyle style) {
    undoStyle = style;
  }

  public void setRequireTouchBeforeDismiss(boolean requireTouchBeforeDismiss) {
    this.requireTouchBeforeDismiss = requireTouchBeforeDismiss;
  }

  public void setDismissCallback(OnDismissCallback dismissCallback) {
    this.dismissCallback = dismissCallback;
  }

  public void enableSwipeToDismiss() {
    if (dismissCallback == null) {
      throw new IllegalStateException("set a dismiss callback before enabling swipe to dismiss");
    }
    swipeEnabled = true;
  }

  public void discardUndo() {
    removeCallbacks(discardRunnable);
    timeoutPending = false;
    List<Undoable> discarded = new ArrayList<>(undoables);
    undoables.clear();
    for (Undoable undoable : discarded) {
      undoable.discard();
    }
    if (undoPopup != null && undoPopup.isShowing()) {
      undoPopup.dismiss();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!swipeEnabled) {
      return super.onTouchEvent(event);
    }
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !undoables.isEmpty() && !timeoutPending) {
      startUndoTimeout();
    }
    return handleSwipe(event) || super.onTouchEvent(event);
  }

  private boolean handleSwipe(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downView = childAt((int) event.getX(), (int) event.getY());
        if (downView != null) {
          downX = event.getRawX();
          downY = event.getRawY();
          downPosition = getPositionForView(downView);
          velocityTracker = VelocityTracker.obtain();
          velocityTracker.addMovement(event);
        }
        return false;
      case MotionEvent.ACTION_MOVE:
        if (velocityTracker == null) {
          return false;
        }
        velocityTracker.addMovement(event);
        float deltaX = event.getRawX() - downX;
        float deltaY = event.getRawY() - downY;
        if (!swiping && swipeDirection == SwipeDirection.BOTH && Math.abs(deltaX) > touchSlop
            && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
          swiping = true;
          requestDisallowInterceptTouchEvent(true);
          MotionEvent cancel = MotionEvent.obtain(event);
          cancel.setAction(MotionEvent.ACTION_CANCEL);
          super.onTouchEvent(cancel);
          cancel.recycle();
        }
        if (swiping) {
          downView.setTranslationX(deltaX);
          downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / downView.getWidth())));
          return true;
        }
        return false;
      case MotionEvent.ACTION_UP:
        if (velocityTracker == null) {
          return false;
        }
        boolean consumed = swiping;
        finishSwipe(event);
        return consumed;
      case MotionEvent.ACTION_CANCEL:
        if (velocityTracker != null) {
          if (swiping) {
            downView.animate().translationX(0).alpha(1).setDuration(ANIMATION_MILLIS);
          }
          resetTouch();
        }
        return false;
      default:
        return false;
    }
  }

  private void finishSwipe(MotionEvent event) {
    float deltaX = event.getRawX() - downX;
    velocityTracker.addMovement(event);
    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
    float velocityX = velocityTracker.getXVelocity();
    float velocityY = velocityTracker.getYVelocity();
    boolean dismiss = false;
    boolean toRight = deltaX > 0;
    if (swiping && Math.abs(deltaX) > downView.getWidth() / 2f) {
      dismiss = true;
    } else if (swiping && Math.abs(velocityX) >= minimumFlingVelocity && Math.abs(velocityY) < Math.abs(velocityX)
        && (velocityX > 0) == (deltaX > 0)) {
      dismiss = true;
      toRight = velocityX > 0;
    }
    final View view = downView;
    final int position = downPosition;
    if (dismiss && position != INVALID_POSITION) {
      view.animate().translationX(toRight ? view.getWidth() : -view.getWidth()).alpha(0).setDuration(ANIMATION_MILLIS)
          .withEndAction(() -> performDismiss(view, position));
    } else if (swiping) {
      view.animate().translationX(0).alpha(1).setDuration(ANIMATION_MILLIS);
    }
    resetTouch();
  }

  private void resetTouch() {
    if (velocityTracker != null) {
      velocityTracker.recycle();
    }
    velocityTracker = null;
    downView = null;
    swiping = false;
  }

  private void performDismiss(View view, int position) {
    view.setTranslationX(0);
    view.setAlpha(1);
    Undoable undoable = dismissCallback.onDismiss(this, position);
    if (undoable == null) {
      return;
    }
    undoables.add(undoable);
    showUndoPopup();
    if (!requireTouchBeforeDismiss) {
      startUndoTimeout();
    }
  }

  private void startUndoTimeout() {
    removeCallbacks(discardRunnable);
    timeoutPending = true;
    postDelayed(discardRunnable, UNDO_TIMEOUT_MILLIS);
  }

  private void showUndoPopup() {
    if (getWindowToken() == null || undoables.isEmpty()) {
      return;
    }
    if (undoPopup == null) {
      LinearLayout content = new LinearLayout(getContext());
      content.setOrientation(LinearLayout.HORIZONTAL);
      content.setGravity(Gravity.CENTER_VERTICAL);
      content.setBackgroundColor(Color.DKGRAY);
      undoText = new TextView(getContext());
      undoText.setTextColor(Color.WHITE);
      content.addView(undoText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
      Button undoButton = new Button(getContext());
      undoButton.setText(UNDO_LABEL);
      undoButton.setOnClickListener(button -> undoLatest());
      content.addView(undoButton);
      undoPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    undoText.setText(undoables.get(undoables.size() - 1).getTitle());
    if (!undoPopup.isShowing()) {
      undoPopup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
  }

  private void undoLatest() {
    if (undoables.isEmpty()) {
      return;
    }
    Undoable latest = undoables.remove(undoables.size() - 1);
    latest.undo();
    if (undoables.isEmpty()) {
      discardUndo();
    } else {
      showUndoPopup();
    }
  }

  private View childAt(int x, int y) {
    Rect rect = new Rect();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.getHitRect(rect);
      if (rect.contains(x, y)) {
        return child;
      }
    }
    return null;
  }
}
