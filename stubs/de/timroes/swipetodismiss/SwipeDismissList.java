/*
 * Stand-in for SwipeDismissList (de.timroes.swipetodismiss, swipe to dismiss with undo; no Maven
 * coordinates are known for it): a row of the list swiped sideways past half its
 * width, or flung sideways, slides out and is reported to the dismiss callback; an Undoable that
 * the callback returns is offered in an undo popup until the next dismissal, a timeout or
 * discardUndo.
 */
package de.timroes.swipetodismiss;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SwipeDismissList implements View.OnTouchListener {

  public interface OnDismissCallback {
    Undoable onDismiss(AbsListView listView, int position);
  }

  public abstract static class Undoable {
    public abstract void undo();

    public String getTitle() {
      return null;
    }
  }

  private static final long UNDO_TIMEOUT_MILLIS = 5000;
  private static final long ANIMATION_MILLIS = 200;
  private static final String UNDO_LABEL = "Отменить";

  private final AbsListView listView;
  private final OnDismissCallback callback;
  private final int touchSlop;
  private final int minimumFlingVelocity;
  private final int maximumFlingVelocity;
  private final Runnable discardRunnable = this::discardUndo;

  private View downView;
  private int downPosition;
  private float downX;
  private float downY;
  private boolean swiping;
  private VelocityTracker velocityTracker;

  private Undoable pendingUndo;
  private PopupWindow undoPopup;
  private TextView undoText;

  public SwipeDismissList(AbsListView listView, OnDismissCallback callback) {
    this.listView = listView;
    this.callback = callback;
    ViewConfiguration configuration = ViewConfiguration.get(listView.getContext());
    touchSlop = configuration.getScaledTouchSlop();
    minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
    maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    listView.setOnTouchListener(this);
  }

  public void discardUndo() {
    listView.removeCallbacks(discardRunnable);
    pendingUndo = null;
    if (undoPopup != null && undoPopup.isShowing()) {
      undoPopup.dismiss();
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downView = childAt((int) event.getX(), (int) event.getY());
        if (downView != null) {
          downX = event.getRawX();
          downY = event.getRawY();
          downPosition = listView.getPositionForView(downView);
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
        if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
          swiping = true;
          listView.requestDisallowInterceptTouchEvent(true);
          MotionEvent cancel = MotionEvent.obtain(event);
          cancel.setAction(MotionEvent.ACTION_CANCEL);
          listView.onTouchEvent(cancel);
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
            downView.animate().translationX(0).alpha(1).setDuration(ANIMATION_MILLIS).setListener(null);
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
    if (Math.abs(deltaX) > downView.getWidth() / 2f) {
      dismiss = true;
    } else if (swiping && Math.abs(velocityX) >= minimumFlingVelocity && Math.abs(velocityY) < Math.abs(velocityX)
        && (velocityX > 0) == (deltaX > 0)) {
      dismiss = true;
      toRight = velocityX > 0;
    }
    final View view = downView;
    final int position = downPosition;
    if (dismiss && position != AbsListView.INVALID_POSITION) {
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
    discardUndo();
    Undoable undoable = callback.onDismiss(listView, position);
    if (undoable != null) {
      pendingUndo = undoable;
      showUndoPopup(undoable.getTitle());
      listView.postDelayed(discardRunnable, UNDO_TIMEOUT_MILLIS);
    }
  }

  private void showUndoPopup(String title) {
    if (listView.getWindowToken() == null) {
      return;
    }
    if (undoPopup == null) {
      LinearLayout content = new LinearLayout(listView.getContext());
      content.setOrientation(LinearLayout.HORIZONTAL);
      content.setGravity(Gravity.CENTER_VERTICAL);
      content.setBackgroundColor(Color.DKGRAY);
      undoText = new TextView(listView.getContext());
      undoText.setTextColor(Color.WHITE);
      content.addView(undoText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
      Button undoButton = new Button(listView.getContext());
      undoButton.setText(UNDO_LABEL);
      undoButton.setOnClickListener(button -> undo());
      content.addView(undoButton);
      undoPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    undoText.setText(title);
    if (!undoPopup.isShowing()) {
      undoPopup.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
  }

  private void undo() {
    Undoable undoable = pendingUndo;
    discardUndo();
    if (undoable != null) {
      undoable.undo();
    }
  }

  private View childAt(int x, int y) {
    Rect rect = new Rect();
    for (int i = 0; i < listView.getChildCount(); i++) {
      View child = listView.getChildAt(i);
      child.getHitRect(rect);
      if (rect.contains(x, y)) {
        return child;
      }
    }
    return null;
  }
}
