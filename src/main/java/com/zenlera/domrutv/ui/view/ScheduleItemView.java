/*
 * Draws one schedule cell by hand: a title line, optionally preceded by catch-up and reminder
 * icons, and a time line below it. Both lines sit inside a background with a bottom boundary line.
 * When a line's text is wider than the space left for it, onDraw starts a looping marquee: an
 * AnimatorSet waits, slides the text left by the overflow plus a gap, and pauses. Its end listener
 * then restarts it while the matching "animating" flag is still set. Setters change the content
 * and stop the title scroll, and the next onDraw decides again whether to scroll. onMeasure
 * records the size that all layout math uses, and onDetachedFromWindow tears both animations down.
 */
package com.zenlera.domrutv.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;

public class ScheduleItemView extends View {

    /**
     * When false, onDraw ends any running scroll and draws the text unshifted.
     */
    private boolean animationEnabled = true;

    private AnimatorSet titleAnimatorSet;
    /**
     * Set when onDraw starts the title set and cleared before the set is ended. The end listener
     * relies on it to decide whether to loop.
     */
    private boolean titleAnimating = false;
    /**
     * Pixels the title is shifted left; drawn at x = -titleScrollOffset.
     */
    private float titleScrollOffset;

    private AnimatorSet timeAnimatorSet;
    private boolean timeAnimating = false;
    private float timeScrollOffset;

    /**
     * Reused for every draw to avoid allocating a Rect per frame.
     */
    private Rect clipBounds = new Rect();

    /**
     * Extra left inset in pixels, added to marginLeft for the text start and subtracted from the
     * view width for the available width.
     */
    private int offset;

    private int marginLeft;

    private int backgroundColor;

    private ValueAnimator.AnimatorUpdateListener titleUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            titleScrollOffset = (float) animation.getAnimatedValue();
            // Only a new offset is needed per frame, so the view is redrawn within its measured
            // bounds.
            invalidate(0, 0, currentWidth, currentHeight);
        }
    };

    private ValueAnimator.AnimatorUpdateListener timeUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            timeScrollOffset = (float) animation.getAnimatedValue();
            invalidate(0, 0, currentWidth, currentHeight);
        }
    };

    // Restarts the scroll from the beginning while the title still overflows
    private Animator.AnimatorListener titleAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Clearing titleAnimating before end() or cancel() is what breaks this loop; otherwise
            // the set restarts forever.
            if (titleAnimating) {
                titleScrollOffset = 0;
                invalidate(0, 0, currentWidth, currentHeight);
                animation.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    // Restarts the scroll from the beginning while the time still overflows
    private Animator.AnimatorListener timeAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (timeAnimating) {
                timeScrollOffset = 0;
                invalidate(0, 0, currentWidth, currentHeight);
                animation.start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    // Pause, scroll by the given distance, short pause
    private AnimatorSet createScrollAnimator(float distance, ValueAnimator.AnimatorUpdateListener listener,
                                             Animator.AnimatorListener animatorListener) {
        AnimatorSet set = new AnimatorSet();

        // The two pause animators have no update listener and only hold the offset still: 1200 ms
        // at offset 0 before the slide, and 200 ms at the full distance after it.
        ValueAnimator pauseAnimator = ValueAnimator.ofInt(0, 1).setDuration(1200);
        ValueAnimator scrollAnimator = ValueAnimator.ofFloat(0, distance);
        scrollAnimator.setDuration(scrollDuration(distance));
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(listener);
        ValueAnimator pauseAnimator2 = ValueAnimator.ofInt(0, 1).setDuration(200);
        set.playSequentially(pauseAnimator, scrollAnimator, pauseAnimator2);

        set.addListener(animatorListener);

        return set;
    }

    private DisplayMetrics getDisplayMetrics() {
        final Context context = getContext();
        final Resources res = (context == null) ? Resources.getSystem() : context.getResources();
        return res.getDisplayMetrics();
    }

    private long scrollDuration(float distance) {
        // Speed is a fixed 30 dp per second. Example: at density 1.5, 30 dp is 45 px, so a 90 px
        // distance lasts 90 / 45 * 1000 = 2000 ms.
        return (long) (distance / dipToPx(30) * 1000);
    }

    private class ScheduleItemContent {
        String title = "";
        String time = "";
        boolean reminder = false;
        boolean catchup = false;
    }

    private ScheduleItemContent content = new ScheduleItemContent();

    private DisplayMetrics displayMetrics;

    /**
     * Extra pixels scrolled past the overflow, so the text's end clears the visible edge by this
     * much.
     */
    private final int scrollGap;

    private final int titleTextSize;
    private final int timeTextSize;

    private final TextPaint titlePaint;
    private final TextPaint timePaint;

    private Paint bottomLinePaint;
    private Paint leftLinePaint;
    private Paint backgroundPaint;
    private boolean liveOn;

    private Drawable reminderIcon;
    private Drawable catchupIcon;

    private float titleWidth;
    private float timeWidth;

    private float lateralBoundary;
    private float halfLateralBoundary;
    private float availableWidth;
    private int currentWidth;
    private int currentHeight;
    /**
     * Radius of the live background's rounded corners, read from a dimension resource.
     */
    private float cornerRadius;

    public ScheduleItemView(Context context) {
        this(context, null);
    }

    public ScheduleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must be set before any dipToPx or spToPx call below, since both convert with these
        // metrics.
        displayMetrics = getDisplayMetrics();

        scrollGap = (int) dipToPx(10);

        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 14 sp at scale
        // 1.5 is 21.0, which gives 21.
        titleTextSize = (int) (spToPx(14) + 0.5f);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(ContextCompat.getColor(context, R.color.white_active));
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        timeTextSize = (int) (spToPx(12) + 0.5f);
        timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(ContextCompat.getColor(context, R.color.white));
        timePaint.setTextSize(timeTextSize);
        timePaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // Called before the line paints are built, because their stroke widths read
        // lateralBoundary. Example: 4 dp at density 2 gives 8 px, with a half of 4.
        setWidthLateralBoundary(4f);

        bottomLinePaint = new Paint();
        bottomLinePaint.setColor(Color.BLACK);
        bottomLinePaint.setStrokeWidth(lateralBoundary);

        leftLinePaint = new Paint();
        leftLinePaint.setColor(Color.BLACK);
        leftLinePaint.setStrokeWidth(Math.round(lateralBoundary / 2));

        backgroundPaint = new Paint();

        Resources resources = getResources();
        reminderIcon = resources.getDrawable(R.drawable.onnotify);
        catchupIcon = resources.getDrawable(R.drawable.catchup_epg);

        cornerRadius = resources.getDimensionPixelOffset(R.dimen.rounded_radius);

        // Bounds start at (0, 0), so onDraw places each icon by translating the canvas rather than
        // moving the bounds.
        if (reminderIcon != null) {
            reminderIcon.setBounds(0, 0, reminderIcon.getIntrinsicWidth(), reminderIcon.getIntrinsicHeight());
        }
        if (catchupIcon != null) {
            catchupIcon.setBounds(0, 0, catchupIcon.getIntrinsicWidth(), catchupIcon.getIntrinsicHeight());
        }
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    protected int getTextOffset() {
        return marginLeft + offset;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    protected int getFirstLinePosition() {
        // Centers two line heights plus a 10 px gap vertically. Example: height 100 and line
        // height 30 give (100 - 60 - 10) / 2 = 15.
        return (currentHeight - getLineHeight() * 2 - 10) / 2;
    }

    public boolean isLive() {
        return liveOn;
    }

    protected int getSecondLinePosition() {
        // Starts one line height and the 10 px gap below the first line; with the numbers above,
        // 15 + 30 + 10 = 55.
        return (currentHeight - getLineHeight() * 2 - 10) / 2 + getLineHeight() + 10;
    }

    @Override
    @SuppressLint("Range")
    protected void onDraw(Canvas canvas) {
        clipBounds.set(0, 0, currentWidth, currentHeight);

        if (liveOn) {
            if (Build.VERSION.SDK_INT >= 21) {
                // The float drawRoundRect overload exists only from API 21, so older versions get
                // a square rectangle. The fill stops above the bottom boundary band.
                canvas.drawRoundRect(0, 0, currentWidth, (currentHeight - lateralBoundary), cornerRadius, cornerRadius, backgroundPaint);
            } else {
                canvas.drawRect(0, 0, currentWidth, (currentHeight - lateralBoundary), backgroundPaint);
            }

        } else {
            // Outside live mode the whole canvas is filled, and a line is drawn down the left
            // edge.
            canvas.drawColor(backgroundColor);
            canvas.drawLine(0, 0, 0, currentHeight, leftLinePaint);
        }

        // The stroke is lateralBoundary thick and centered half of it up from the bottom, so it
        // fills exactly the bottom lateralBoundary pixels.
        canvas.drawLine(0, (currentHeight - halfLateralBoundary),
                currentWidth, (currentHeight - halfLateralBoundary), bottomLinePaint);

        canvas.clipRect(clipBounds);

        canvas.save();

        canvas.translate(getTextOffset(), getFirstLinePosition());

        // Each drawn icon shifts the origin right by its width, so the title starts after the
        // icons; getTitleAvailableWidth subtracts the same widths.
        if (content.catchup) {
            catchupIcon.draw(canvas);
            canvas.translate(catchupIcon.getIntrinsicWidth(), 0);
        }

        if (content.reminder) {
            reminderIcon.draw(canvas);
            canvas.translate(reminderIcon.getIntrinsicWidth(), 0);
        }

        if (animationEnabled && titleWidth > getTitleAvailableWidth()) {
            if (!titleAnimating) {
                // Scroll distance is the overflow plus scrollGap. Example: title 300 px, available
                // 200 px and gap 15 px give 115 px.
                titleAnimatorSet = createScrollAnimator(titleWidth - getTitleAvailableWidth() + scrollGap, titleUpdateListener, titleAnimatorListener);
                titleAnimating = true;
                titleAnimatorSet.start();
            }
        } else {
            // The text fits or animation is off: the flag is cleared before end(), so the end
            // listener does not restart the set.
            if (titleAnimatorSet != null) {
                titleScrollOffset = 0;
                titleAnimating = false;
                titleAnimatorSet.end();
            }
        }

        canvas.clipRect(clipBounds);
        // The baseline sits at the rounded text size, so the glyphs hang down from the line's top
        // edge.
        canvas.drawText(content.title, -titleScrollOffset, (int) (titlePaint.getTextSize() + 0.5f), titlePaint);
        canvas.restore();

        canvas.save();
        canvas.translate(getTextOffset(), getSecondLinePosition());

        if (animationEnabled && timeWidth > getTimeAvailableWidth()) {
            if (!timeAnimating) {
                timeAnimatorSet = createScrollAnimator(timeWidth - getTimeAvailableWidth() + scrollGap, timeUpdateListener, timeAnimatorListener);
                timeAnimating = true;
                timeAnimatorSet.start();
            }
        } else {
            if (timeAnimatorSet != null) {
                timeScrollOffset = 0;
                timeAnimating = false;
                timeAnimatorSet.end();
            }
        }

        canvas.clipRect(clipBounds);
        canvas.drawText(content.time, -timeScrollOffset, timeTextSize, timePaint);

        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (titleAnimatorSet != null) {
            try {
                // Listeners are removed before cancel(), which also reports an end; without that,
                // the end listener could restart the set. Nulling the set lets a later onDraw
                // build a new one.
                titleAnimatorSet.removeAllListeners();
                titleAnimatorSet.cancel();
                titleAnimatorSet = null;
                titleAnimating = false;
                titleScrollOffset = 0;
            } catch (NullPointerException ex) {
                Logger.tag("ScheduleItemView").errorThrowable(CallSite.capture(), ex);
            }
        }
        if (timeAnimatorSet != null) {
            try {
                timeAnimatorSet.removeAllListeners();
                timeAnimatorSet.cancel();
                timeAnimatorSet = null;
                timeAnimating = false;
                timeScrollOffset = 0;
            } catch (NullPointerException ex) {
                Logger.tag("ScheduleItemView").errorThrowable(CallSite.capture(), ex);
            }
        }
    }

    private float getTitleAvailableWidth() {
        // Icon widths are counted only for the icons onDraw actually draws.
        float reminderAndCatchupTotalWidth = .0f + (content.catchup ? catchupIcon.getIntrinsicWidth() : .0f) + (content.reminder ? reminderIcon.getIntrinsicWidth() : .0f);
        // Takes the smaller of the view width minus offset and availableWidth, then subtracts
        // icons and marginLeft on both sides. Example: 400 - 20 vs 350, so 350, minus a 40 px icon
        // and 2 * 10 gives 290.
        return Math.min(currentWidth - offset, availableWidth) - reminderAndCatchupTotalWidth - marginLeft * 2;
    }

    private float getTimeAvailableWidth() {
        // Same as the title width but without icons, since the time line has none.
        return Math.min(currentWidth - offset, availableWidth) - marginLeft * 2;
    }

    protected float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }

    protected float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    private int getLineHeight() {
        int textHeight = (int) (titlePaint.getTextSize() + 0.5f);
        // Both icons are read here unconditionally, so both drawables must be non-null whenever
        // lines are positioned.
        return Math.max(Math.max(catchupIcon.getIntrinsicHeight(), reminderIcon.getIntrinsicHeight()), textHeight);
    }

    public void setTitleTextSize(float size) {
        // The size is taken in sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize(int unit, float size) {
        setRawTextSize(TypedValue.applyDimension(unit, size, displayMetrics));
    }

    public void setMarginLeft(int dp) {
        // The argument is in dp; the pixel value is truncated, not rounded.
        marginLeft = (int) dipToPx(dp);
    }

    public void setOffset(float dp) {
        offset = (int) (dipToPx(dp) + 0.5f);
    }

    public void setAvailableWidth(long mills) {
        // The argument is converted as a dp value into pixels. It caps the text width in both
        // available-width methods.
        availableWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mills, displayMetrics);
    }

    public void setWidthLateralBoundary(float w) {
        lateralBoundary = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, displayMetrics);
        halfLateralBoundary = Math.round(lateralBoundary / 2);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
    }

    public void setCatchup(boolean catchup) {
        if (content.catchup != catchup) {
            content.catchup = catchup;
            // Icons change the title's available width, so the running scroll is stopped; the next
            // onDraw recomputes the distance.
            stopTitleAnimation();
        }
    }

    public void setReminder(boolean reminder) {
        if (content.reminder != reminder) {
            content.reminder = reminder;
            stopTitleAnimation();
        }
    }

    public void setTitle(String title) {
        // Equal text is ignored, so re-binding the same title keeps a running scroll intact.
        if (!content.title.equals(title)) {
            content.title = title;
            titleWidth = titlePaint.measureText(content.title);
            stopTitleAnimation();
        }
    }

    public void setTime(String time) {
        if (!content.time.equals(time)) {
            content.time = time;
            // Same reset as stopTitleAnimation, applied to the time line.
            timeWidth = timePaint.measureText(content.time);
            if (timeAnimatorSet != null) {
                timeAnimating = false;
                timeAnimatorSet.end();
                timeScrollOffset = 0;
            }
        }
    }

    public void setAnimation(boolean value) {
        if (animationEnabled != value) {
            animationEnabled = value;
            // Redraws so onDraw can start or end the scrolls under the new setting.
            invalidate();
        }
    }

    private void setRawTextSize(float size) {
        if (size != titlePaint.getTextSize()) {
            titlePaint.setTextSize(size);
            // The title width depends on the paint size, so it is remeasured before overflow is
            // checked again.
            titleWidth = titlePaint.measureText(content.title);
            stopTitleAnimation();
        }
    }

    private void stopTitleAnimation() {
        if (titleAnimatorSet != null) {
            // Cleared first so the end listener reached through end() does not restart the set.
            // The set stays referenced, and the next overflowing onDraw builds a fresh one.
            titleAnimating = false;
            // end() jumps the scroll to its last value, so the offset is reset afterwards.
            titleAnimatorSet.end();
            titleScrollOffset = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are stored whatever the measure mode; all positioning and clipping read these
        // instead of getWidth() and getHeight().
        currentWidth = MeasureSpec.getSize(widthMeasureSpec);
        currentHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha directly to each drawing call instead of
        // through an offscreen layer.
        return false;
    }

    public void setLiveOn(boolean liveOn) {
        this.liveOn = liveOn;
    }

    public void reset() {
        // Offset, available width, text size, colors and animation setting are left as they are.
        setTitle("");
        setTime("");
        setCatchup(false);
        setReminder(false);
        setMarginLeft(0);
        setLiveOn(false);
    }
}
