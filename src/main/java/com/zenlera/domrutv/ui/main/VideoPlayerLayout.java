/*
 * Hosts a video player container above a showcases container and lets the user drag the player
 * between a full-size top position and a half-scaled minimized position near the bottom, or swipe
 * it sideways to hide it. A ViewDragHelper moves the player; its callback turns the player's top
 * offset into slideFraction (0 expanded, 1 minimized), which drives scaling, the showcases fade,
 * the bottom panel height and the state enum, and onLayout then places children from topPosition.
 * Touch handling has two paths: a manual horizontal-swipe path while minimized, and the drag
 * helper path otherwise. A StateListener hears when the player is expanded, minimized or hidden.
 * Dragging only starts after enableDrag, which needs a listener set first.
 */
package com.zenlera.domrutv.ui.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.Task;

public class VideoPlayerLayout extends FrameLayout {
    private enum PlayerState2 {
        EXPANDED,
        MINIMAZED,
        CHANGING
    }

    public interface StateListener {
        void onExpanded();

        void onHidden();

        void onMinimized();
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public int getOrderedChildIndex(int index) {
            // The helper hit-tests children from the top index down; when it reaches the dim
            // view's slot it checks the child just below instead, so the dim overlay does not keep
            // the player from being captured.
            return (index > 0 && getChildAt(index) == dimView) ? index - 1 : index;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the player container can be grabbed, and only after enableDrag has set
            // dragEnabled.
            return dragEnabled && child == playerContainer;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // During a sideways swipe the player is moved by setX in processOnTouchEvent, so
            // vertical drag updates are ignored.
            if (horizontalSwipe) {
                return;
            }

            // On devices older than Android N vertical positions are not turned into slide state.
            if (!isDragSupported()) {
                return;
            }

            topPosition = top;
            // share of the drag range the player has moved down
            slideFraction = (float) top / slideRange;

            // Capping at 1 keeps the scale from dropping below one half, since the scale is 1 -
            // slideFraction / 2.
            if (slideFraction > 1) {
                slideFraction = 1;
            }

            applySlideFraction();

            // Exactly 0 and 1 are reached at the clamped ends of the range; anything between is
            // CHANGING, where the showcases stay visible so they can fade.
            if (slideFraction == 0.0f) {

                state = PlayerState2.EXPANDED;

                if (listener != null) {
                    listener.onExpanded();
                }

                updateBackground();

            } else if (slideFraction == 1.0f) {

                state = PlayerState2.MINIMAZED;

                showcasesContainer.setVisibility(GONE);
                setVideoBottomPadding(0);

                if (listener != null) {
                    listener.onMinimized();
                }

                updateBackground();

            } else {

                state = PlayerState2.CHANGING;

                showcasesContainer.setVisibility(VISIBLE);
            }

            // onLayout recomputes the right inset and the showcases' position from the new
            // topPosition.
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (horizontalSwipe) {
                return;
            }
            int top = getPaddingTop();
            // A downward fling, or a release past the halfway point with no vertical speed,
            // settles at the bottom; e.g. slideRange 800 released at top 500 gives fraction 0.625
            // and a target of paddingTop + 800, while an upward fling returns to the top.
            if (yvel > 0 || (yvel == 0 && slideFraction > 0.5f)) {
                top += slideRange;
            }
            // settleCapturedViewAt only starts the animation; invalidate leads to computeScroll,
            // which keeps settling frame by frame.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (horizontalSwipe) {
                return super.clampViewPositionVertical(child, top, dy);
            }
            if (!isDragSupported()) {
                return super.clampViewPositionVertical(child, top, dy);
            }
            // Keeps the player's top between the top padding and getMaxY.
            return Math.min(Math.max(top, getPaddingTop()), getMaxY());
        }
    }

    /**
     * onLayout pins topPosition only in the two rest states; CHANGING keeps whatever position the
     * drag set.
     */
    private PlayerState2 state = PlayerState2.EXPANDED;

    private ViewDragHelper dragHelper;

    private boolean isLandscape;
    private boolean isTablet;

    private StateListener listener;

    /**
     * Player's top in pixels, written by the drag callback and by onLayout.
     */
    private int topPosition;
    private View playerContainer;
    private View dimView;
    private Point screenSize;

    private float slideFraction;
    /**
     * Equals getMaxY as of the last layout; divides top positions into slideFraction.
     */
    private int slideRange;
    private int videoRightInset;
    /**
     * Touch-down coordinates, shared by the intercept and touch handlers to tell clicks and swipe
     * direction.
     */
    private float downY;
    private float downX;

    /**
     * Player X minus the finger's raw X at touch-down, so the player follows the finger without
     * jumping.
     */
    private float dragOffsetX;
    /**
     * Sideways distance beyond which a release hides the player; also the distance over which its
     * alpha fades to zero.
     */
    private final float horizontalSwipeSlop;

    /**
     * Set once a move on the minimized player is more horizontal than vertical; cleared on up or
     * cancel.
     */
    private boolean horizontalSwipe;
    private float viewStartY;
    private float viewStartX;

    private int blackColor;
    private int transparentColor;

    private final int minimizeRightPadding = getResources().getDimensionPixelSize(R.dimen.video_player_minimize_right_padding);
    private final int navigationBarHeight = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
    /**
     * Runs once after the next size change, then is cleared.
     */
    private Task pendingAction;
    /**
     * While true, applySlideFraction leaves the showcases and bottom panel alone so the hide
     * sequence does not change them.
     */
    private boolean isHiding;

    /**
     * Set whenever the fraction is at or below 0.9 in portrait; once it passes 0.9 this triggers a
     * slide to full minimize, and it is cleared on reaching 1.
     */
    private boolean panelHidden;

    private View showcasesContainer;

    private boolean dragEnabled = false;

    public VideoPlayerLayout(Context context) {
        this(context, null);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());

        // Screen size is read once here; updateOrientation refreshes it together with the
        // orientation flag.
        getScreenInformation();

        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        isTablet = getResources().getBoolean(R.bool.tablet_ui);

        horizontalSwipeSlop = getResources().getDimension(R.dimen.player_horizontal_swipe_slop);

        transparentColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        blackColor = ContextCompat.getColor(getContext(), android.R.color.black);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // In landscape only the player is measured; the showcases container keeps its previous
        // measurement.
        if (isLandscape) {
            playerContainer.measure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The player may take at most half the screen height in portrait.
            int playerHeightSpec = MeasureSpec.makeMeasureSpec(screenSize.y / 2, MeasureSpec.AT_MOST);
            playerContainer.measure(widthMeasureSpec, playerHeightSpec);

            int topMargin = ((ViewGroup.MarginLayoutParams) showcasesContainer.getLayoutParams()).topMargin;
            // Showcases fill the rest plus their top margin, so they overlap the player by that
            // margin; e.g. height 1800, player 900, margin 20 gives exactly 920.
            final int showcasesHeightSpec = MeasureSpec.makeMeasureSpec(height - playerContainer.getMeasuredHeight() + topMargin, MeasureSpec.EXACTLY);
            showcasesContainer.measure(widthMeasureSpec, showcasesHeightSpec);
        }

        if (dimView.getVisibility() == VISIBLE) {
            dimView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int maxY = getMaxY();

        // CHANGING leaves topPosition as the drag left it.
        if (state == PlayerState2.MINIMAZED) {
            topPosition = maxY;
        } else if (state == PlayerState2.EXPANDED) {
            topPosition = 0;
        }

        slideRange = maxY;

        // Avoids dividing by zero before the player has a usable size.
        if (slideRange <= 0) {
            videoRightInset = 0;
        } else {
            // The right edge pulls in proportionally to the slide; e.g. padding 40, topPosition
            // 400 of 800 gives a 20 px inset.
            videoRightInset = minimizeRightPadding * topPosition / slideRange;
        }

        if (isLandscape) {
            playerContainer.layout(0, topPosition, (r - videoRightInset), topPosition + playerContainer.getMeasuredHeight());
        } else {
            int topMargin = ((ViewGroup.MarginLayoutParams) showcasesContainer.getLayoutParams()).topMargin;
            // Showcases start the top margin above the player's bottom and follow it down to the
            // layout's bottom.
            showcasesContainer.layout(0, topPosition + playerContainer.getMeasuredHeight() - topMargin, r, b);
            playerContainer.layout(0, topPosition, (r - videoRightInset), topPosition + playerContainer.getMeasuredHeight());
        }

        if (dimView.getVisibility() == VISIBLE) {
            // The dim view covers from the player's top to the bottom.
            dimView.layout(l, topPosition, r, b);
        }
    }

    /**
     * @see View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up once inflation ends; measure, layout and touch code use them
        // without null checks, so the layout must contain all three ids.
        playerContainer = findViewById(R.id.video_player_container);
        showcasesContainer = findViewById(R.id.showcases_container);

        dimView = findViewById(R.id.dim_view);
    }



    /**
     * Updates the bottom padding of the video view for the current orientation and the player background
     */
    public void updateBottomPadding() {
        if (isLandscape) {
            setVideoBottomPadding(0);
        } else {
            setVideoBottomPadding(getResources().getDimensionPixelOffset(R.dimen.static_bottom_panel_height));
        }
        updateBackground();
    }

    public Rect getPlayerRect() {
        // Stays all zero when no player_view exists; otherwise holds its visible bounds in window
        // coordinates.
        Rect rect = new Rect();
        View playerView = playerContainer.findViewById(R.id.player_view);
        if (playerView != null) {
            playerView.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    private void setVideoBottomPadding(int padding) {
        View videoViewContainer = findViewById(R.id.video_view_container);
        if (videoViewContainer != null) {
            // Only the bottom padding changes; it does nothing when the container is absent.
            videoViewContainer.setPadding(videoViewContainer.getPaddingLeft(), videoViewContainer.getPaddingTop(),
                    videoViewContainer.getPaddingRight(), padding);
        }
    }

    public boolean isExpanded() {
        return state == PlayerState2.EXPANDED;
    }

    public boolean isDragSupported() {
        // dragging is only supported on Android N and newer
        return !isLegacyDevice();
    }

    public void expand() {
        slideTo(0.f);
        setVisibility(VISIBLE);
        // Restores full opacity after a sideways swipe may have faded the player.
        playerContainer.setAlpha(1f);
    }

    public void minimize() {
        if (isLegacyDevice()) {
            return;
        }
        // On a phone in landscape the listener is told at once, and the actual slide is deferred
        // until the next size change, when onSizeChanged posts runPendingAction to call minimize
        // again.
        if (isLandscape && !isTablet) {
            if (listener != null) {
                listener.onMinimized();
            }
            pendingAction = this::minimize;
        } else {
            slideTo(1.f);
        }
        setVisibility(VISIBLE);
    }

    private boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    boolean slideTo(float slideOffset) {
        // Converts a fraction to a pixel target; e.g. offset 1, padding 0 and maxY 1400 give top
        // 1400.
        final int topPosition = (int) (getPaddingTop() + slideOffset * getMaxY());
        // Returns false when the helper has nothing to animate.
        if (dragHelper.smoothSlideViewTo(playerContainer, playerContainer.getLeft(), topPosition)) {
            ViewCompat.postInvalidateOnAnimation(VideoPlayerLayout.this);
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the settling player a step, which calls onViewPositionChanged.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any failure is logged and the event is left to the children.
        try {
            return processInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.errorWithThrowable(CallSite.capture(), e, "processInterceptTouchEvent exception");
            return false;
        }
    }

    private boolean processInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();

        // An expanded player in landscape never intercepts, so its children get every touch.
        if (state == PlayerState2.EXPANDED && isLandscape) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);

                final int slop = dragHelper.getTouchSlop();
                boolean isClick = dy < slop && dx < slop;

                // A tap on the minimized player expands it and takes the gesture.
                if (isClick && state == PlayerState2.MINIMAZED) {
                    dragHelper.cancel();
                    expand();
                    return true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                dragHelper.cancel();
                break;
        }

        // While minimized every gesture is intercepted, so processOnTouchEvent sees the whole
        // sequence.
        return dragHelper.shouldInterceptTouchEvent(ev) || state == PlayerState2.MINIMAZED;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return processOnTouchEvent(ev);
        } catch (Exception e) {
            Logger.errorWithThrowable(CallSite.capture(), e, "processOnTouchEvent exception");
            return false;
        }
    }

    private boolean processOnTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        final float x = ev.getX();
        final float y = ev.getY();

        // The player is scaled about its top-right pivot, so the hit test maps the point back
        // through that scale.
        boolean isPointInPlayer = isPointInScaledView(playerContainer, (int) x, (int) y);

        // The manual swipe path runs only while minimized or once a swipe has begun.
        if (PlayerState2.MINIMAZED.equals(state) || horizontalSwipe) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isPointInPlayer) {
                        break;
                    }
                    viewStartX = playerContainer.getX();
                    viewStartY = playerContainer.getY();
                    downX = ev.getX();
                    // Raw coordinates are used because the player moves under the finger, changing
                    // local ones.
                    dragOffsetX = playerContainer.getX() - ev.getRawX();

                    // Consuming the down event keeps the later events of this gesture coming here.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    if (horizontalSwipe) {
                        // Past the slop the player is hidden; otherwise it animates back and
                        // minimizes again; e.g. slop 100 and a 150 px move hides it.
                        boolean move = Math.abs(playerContainer.getX() - viewStartX) > horizontalSwipeSlop;
                        if (move) {
                            playerContainer.setX(viewStartX);
                            hideAfterDelay();
                        } else {
                            playerContainer.animate().translationX(0).alpha(1f);
                            minimize();
                        }

                        horizontalSwipe = false;
                        playerContainer.setPadding(0, 0, 0, 0);

                        return true;
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!horizontalSwipe && isPointInPlayer) {
                        float dx = Math.abs(downX - ev.getX());
                        float dy = Math.abs(downY - ev.getY());
                        // A move counts as a sideways swipe when its horizontal distance exceeds
                        // the vertical one.
                        if (dy < dx) {
                            horizontalSwipe = true;
                        }
                    }

                    if (horizontalSwipe) {
                        playerContainer.setPadding(1, 1, 1, 1);
                        playerContainer.setX(ev.getRawX() + dragOffsetX);

                        float playerX = playerContainer.getX();
                        // Alpha falls linearly with distance; e.g. slop 100 and 40 px moved gives
                        // 0.6, clamped at 0 beyond the slop.
                        float alpha = 1f - Math.abs(playerX - viewStartX) / horizontalSwipeSlop;
                        playerContainer.setAlpha(alpha > 0f ? alpha : 0f);

                        return true;
                    }

                    break;
            }
        }

        // Everything not consumed above feeds the drag helper for vertical dragging.
        dragHelper.processTouchEvent(ev);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                float dx = x - downX;
                float dy = y - downY;
                final int slop = dragHelper.getTouchSlop();

                // Compares squared distance with squared slop; e.g. slop 8 and a 5,5 move gives 50
                // < 64, a click.
                boolean isClick = dx * dx + dy * dy < slop * slop;
                if (isClick && isPointInPlayer && state == PlayerState2.MINIMAZED) {
                    expand();
                }
                break;
        }

        // && binds tighter than ||: consumed if the point is in the player under both scaled and
        // unscaled tests, or anywhere in the showcases.
        return isPointInPlayer && isPointInView(playerContainer, (int) x, (int) y) || isPointInView(showcasesContainer, (int) x, (int) y);
    }

    private void hideAfterDelay() {
        isHiding = true;

        // The player slides to the top while hidden, and after 500 ms the layout is gone and the
        // listener hears onHidden.
        slideTo(0);

        new Handler().postDelayed(this::finishHide, 500);
    }

    private void finishHide() {
        setVisibility(GONE);
        // Restores the showcases' alpha, since slide updates skipped them while hiding.
        showcasesContainer.setAlpha(1f);
        isHiding = false;
        if (listener != null) {
            listener.onHidden();
        }
    }

    private boolean isPointInView(View view, int x, int y) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        int[] viewLocationGlobal = new int[2];
        getLocationOnScreen(viewLocationGlobal);

        // x and y are local to this layout; adding its screen position puts them in the same
        // screen space as the view's location.
        x += viewLocationGlobal[0];
        y += viewLocationGlobal[1];

        return x >= viewLocation[0] && x < viewLocation[0] + view.getWidth() &&
                y >= viewLocation[1] && y < viewLocation[1] + view.getHeight();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void getScreenInformation() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
    }

    public void updateOrientation(Configuration config) {
        // isLandscape otherwise keeps the value read in the constructor.
        this.isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        getScreenInformation();

        updateBottomPadding();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pivot uses the width, so the scale is reapplied for the new size; the pending action
        // is posted to run after this layout pass.
        applySlideFraction();
        post(this::runPendingAction);
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public int getMaxY() {
        // Lowest top for the player; e.g. height 1800, player 600 and nav bar 100 give 1400, and
        // at half scale the player's bottom lands at 1700, just above the nav bar height.
        return ((int) (getHeight() - playerContainer.getHeight() * 0.5f)) - navigationBarHeight;
    }

    public void enableDrag() {
        // Re-announces the current state before enabling drag; listener is used without a null
        // check.
        if (isExpanded()) {
            listener.onExpanded();
        } else {
            listener.onMinimized();
        }

        updateBottomPadding();

        dragEnabled = true;
    }

    public void disableDrag() {
        dragEnabled = false;
    }

    private void updateBackground() {
        // CHANGING leaves the background as it was.
        switch (state) {
            case EXPANDED:
                if (isLandscape) {
                    playerContainer.setBackgroundColor(blackColor);
                } else {
                    playerContainer.setBackgroundColor(transparentColor);
                }
                break;
            case MINIMAZED:
                playerContainer.setBackgroundColor(blackColor);
                break;
        }
    }

    public void setPictureInPictureMode(boolean on) {
        // Entering picture-in-picture forces the expanded state at full scale; onLayout then pins
        // the top to 0. Leaving only shows the showcases again.
        if (on) {
            state = PlayerState2.EXPANDED;
            slideFraction = 0;
            playerContainer.setPivotX(getWidth());
            playerContainer.setPivotY(0);

            playerContainer.setScaleX(1.0f - (slideFraction / 2));
            playerContainer.setScaleY(1.0f - (slideFraction / 2));
        } else {
            showcasesContainer.setVisibility(VISIBLE);
        }
    }

    private void applySlideFraction() {
        // A top-right pivot makes the player shrink toward that corner; e.g. fraction 0.5 gives
        // scale 0.75.
        playerContainer.setPivotX(getWidth());
        playerContainer.setPivotY(0);

        playerContainer.setScaleX(1.0f - (slideFraction / 2));
        playerContainer.setScaleY(1.0f - (slideFraction / 2));

        // Portrait only, and skipped while hiding so the hide sequence does not fade the
        // showcases.
        if (!isLandscape && !isHiding) {
            showcasesContainer.setAlpha(1 - slideFraction);
            playerContainer.findViewById(R.id.static_bottom_panel).setAlpha(1 - slideFraction);
            // Video padding and panel height shrink linearly; e.g. a 120 px panel at fraction 0.25
            // becomes 90 px.
            setVideoBottomPadding((int) (getResources().getDimensionPixelOffset(R.dimen.static_bottom_panel_height) * (1 - slideFraction)));

            ViewGroup.LayoutParams lp = playerContainer.findViewById(R.id.static_bottom_panel).getLayoutParams();
            lp.height = (int) (getResources().getDimensionPixelOffset(R.dimen.static_bottom_panel_height) * (1 - slideFraction));
            playerContainer.findViewById(R.id.static_bottom_panel).setLayoutParams(lp);

            // Beyond 0.9 the panel is removed and, if panelHidden is set, the player is pushed the
            // rest of the way to minimized.
            if (slideFraction > 0.9) {
                playerContainer.findViewById(R.id.static_bottom_panel).setVisibility(GONE);
                if (panelHidden) {
                    slideTo(1);

                    if (slideFraction == 1) {
                        panelHidden = false;
                    }
                }
            } else {
                panelHidden = true;
                playerContainer.findViewById(R.id.static_bottom_panel).setVisibility(VISIBLE);
            }
        }
    }

    private boolean isPointInScaledView(View view, int x, int y) {
        float pivotx = view.getLeft() + view.getPivotX();
        float pivoty = view.getTop() + view.getPivotY();

        // Inverse-scales the point about the pivot to match unscaled bounds; e.g. pivot 1000,
        // scale 0.5 and touch 800 map to 600.
        x = (int) ((x - pivotx) / view.getScaleX() + pivotx);
        y = (int) ((y - pivoty) / view.getScaleY() + pivoty);

        return dragHelper.isViewUnder(view, x, y);
    }
}
