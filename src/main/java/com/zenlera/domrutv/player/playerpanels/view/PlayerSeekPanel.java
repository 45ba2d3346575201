/*
 * Turns repeated taps on the left or right half of the player into a backward or forward seek of
 * 10 seconds per tap, and reports the resulting position. Touch down and up events go into a
 * PublishSubject. One Rx chain waits for a first tap, then collects further taps on the same side;
 * each of these moves seekOffset, shows the offset label and plays a ripple. When the taps stop,
 * or the target reaches the start or end, finishSeek reports the clamped position and disposes the
 * chain, so no more taps are handled until resume() subscribes again.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.ViewIds;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayerSeekPanel extends ConstraintLayout {

    @InjectView(R.id.seek_prev)
    TextView seekPrev;

    @InjectView(R.id.seek_forward)
    TextView seekForward;

    @InjectView(R.id.ic_seek_forward)
    ImageView icSeekForward;

    @InjectView(R.id.ic_seek_prev)
    ImageView icSeekPrev;

    /**
     * Carries every DOWN and UP event from onTouchEvent. Both the trigger stage and the collection
     * stage subscribe to it.
     */
    private io.reactivex.subjects.PublishSubject<PlayerSeekPanel.TapEvent> tapSubject = io.reactivex.subjects.PublishSubject.create();
    private Disposable tapSubscription = null;
    /**
     * Offset of the pending seek from progress, in milliseconds as converted in applySeek.
     * finishSeek resets it to 0.
     */
    private int seekOffset = 0;
    private int maxProgress = 0;
    private int progress = 0;
    /**
     * When above 0, this value replaces maxProgress as the end limit for forward seeking.
     */
    private int secondaryProgress = 0;
    private SeekPanelListener seekListener;

    public PlayerSeekPanel(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PlayerSeekPanel(final Context context) {
        this(context, null);
    }

    public PlayerSeekPanel(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        inflate(getContext(), R.layout.player_seek_panel, this);
        ButterKnife.inject(this);

        subscribeTaps();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only DOWN and UP events are forwarded. Returning true for every event keeps the panel
        // receiving the rest of each gesture.
        if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_DOWN) {
            tapSubject.onNext(new TapEvent(isForwardTap(event), event));
        }
        return true;
    }

    private void applySeek(final boolean forward) {
        // The start callback fires only for the first applied tap of a sequence, while the offset
        // is still 0.
        if (seekOffset == 0 && seekListener != null) {
            seekListener.onSeekStart();
        }

        seekOffset += forward ? 10_000 : -10_000;

        // Example: three backward taps give -30000 ms, which is passed as -30 seconds; the minus
        // sign is stripped before the text is shown on the backward label.
        String seekHolder = getContext().getString(
            R.string.seek_holder,
            (int) TimeUnit.MILLISECONDS.toSeconds(seekOffset)
        );

        if (forward) {
            seekForward.setText(seekHolder);
            seekForward.setVisibility(VISIBLE);
            icSeekForward.setVisibility(VISIBLE);
        }
        else {
            seekHolder = seekHolder.replace("-", "");
            seekPrev.setText(seekHolder);
            seekPrev.setVisibility(VISIBLE);
            icSeekPrev.setVisibility(VISIBLE);
        }

        showSeekRipple(forward);

        // Once the target reaches a bound, the seek ends at once, and the labels stay visible for
        // 500 ms before they are hidden. Example: progress 50000, secondaryProgress 55000 and one
        // forward tap give 60000, which is at least 55000.
        if (canSeek(forward)) {
            finishSeek(true);
        }
    }

    /**
     * Returns true once progress plus seekOffset has reached or passed a bound. Going forward the
     * bound is secondaryProgress when above 0, otherwise maxProgress; going backward it is 0.
     */
    private boolean canSeek(boolean forward) {
        int current = progress + seekOffset;
        if (forward) {
            int max = secondaryProgress > 0 ? secondaryProgress : maxProgress;
            return current >= max;
        }
        return current <= 0;
    }

    private void showSeekRipple(boolean forward) {
        // Each call adds a fresh view with a newly generated id, so ripples from quick successive
        // taps stay independent. Each view removes itself when its animation ends.
        final View ripple = new View(getContext());
        int size = (int) getResources().getDimension(R.dimen.seek_anim_start_size);
        ripple.setLayoutParams(new android.support.constraint.ConstraintLayout.LayoutParams(size, size));
        ripple.setId(ViewIds.generateId());
        addView(ripple);

        android.support.constraint.ConstraintSet set = new android.support.constraint.ConstraintSet();
        // Cloning the current layout keeps the constraints of the other children when the set is
        // applied back.
        set.clone(this);
        int anchor = (forward ? icSeekForward : icSeekPrev).getId();
        // centre the ripple vertically in the panel and horizontally on the tapped icon
        set.connect(ripple.getId(), 3, 0, 3, 0);
        set.connect(ripple.getId(), 4, 0, 4, 0);
        set.connect(ripple.getId(), 6, anchor, 6, 0);
        set.connect(ripple.getId(), 7, anchor, 7, 0);
        set.applyTo(this);

        ripple.setBackground(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.round));
        Animation rippleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ripple);
        rippleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Removal is posted rather than done inside the animation callback, which defers
                // the change to the view tree until after the callback returns.
                post(() -> removeRipple(ripple));
            }

            private void removeRipple(View view) {
                removeView(view);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        // The ripple was added last and so draws on top. Bringing the label and icon forward keeps
        // them visible over it.
        if (forward) {
            seekForward.bringToFront();
            icSeekForward.bringToFront();
        }
        else {
            seekPrev.bringToFront();
            icSeekPrev.bringToFront();
        }

        ripple.startAnimation(rippleAnimation);
    }

    private boolean isForwardTap(MotionEvent event) {
        // Uses the integer half of the width. With a width of 1080, a tap at x 541 counts as
        // forward and a tap at x 540 as backward.
        return getWidth() / 2 < event.getX();
    }

    /**
     * Copies the action and the side out of the MotionEvent at creation, so later stages never
     * read the MotionEvent itself.
     */
    class TapEvent {

        private boolean forward;

        private int action;

        int getAction() {
            return action;
        }

        boolean isForward() {
            return forward;
        }

        TapEvent(final boolean forward, final MotionEvent event) {
            this.forward = forward;
            this.action = event.getAction();
        }
    }

    private void subscribeTaps() {
        // Subscribes only when there is no live subscription, so calling resume() while taps are
        // being handled does not start a second chain.
        if (tapSubscription == null || tapSubscription.isDisposed()) {
            // The trigger list is merged with the taps collected after it. The combined list
            // passes only when it holds more than two events, which means at least one further tap
            // was applied. repeat resubscribes after each round until finishSeek disposes the
            // chain.
            tapSubscription = getTapTrigger()
                .concatMap(this::loadSeekTaps)
                .filter(this::isTapSequence)
                .repeat()
                .subscribe(
                    this::onTapsReceived,
                    this::onTapError,
                    this::onTapComplete
                );
        }
    }

    private ObservableSource<List> loadSeekTaps(final List taps)
        throws Exception {
        // Collects further taps in the direction of the first trigger event. mergeTaps appends
        // them to the trigger list, changing that list in place.
        return loadSeekEvents(((TapEvent) taps.get(0)).isForward())
            .map(taps1 -> mergeTaps(taps, taps1));
    }

    private static List mergeTaps(final List taps, final List taps1)
        throws Exception {
        taps.addAll(taps1);
        return taps;
    }

    private boolean isTapSequence(final List taps)
        throws Exception {
        return isMultiTap(taps) || handleUpEvents(taps);
    }

    private void onTapsReceived(final List taps)
        throws Exception {
        // Every end of a round, whether a full sequence, an error or a completion, finishes the
        // seek with no delay.
        finishSeek(false);
    }

    private void onTapError(final Throwable throwable)
        throws Exception {
        finishSeek(false);
    }

    private void onTapComplete()
        throws Exception {
        finishSeek(false);
    }

    /**
     * Waits up to 250 ms for the first event and between events, completing on silence. It keeps
     * at most two events and stops at the first UP. An empty list is dropped, so repeat simply
     * polls again. A DOWN followed by an UP on the same side passes as the trigger; other lists
     * only lead to onSeekEnd, and only when they hold an UP.
     */
    private Observable<List<TapEvent>> getTapTrigger() {
        return tapSubject
            .timeout(250, TimeUnit.MILLISECONDS, Observer::onComplete)
            .takeUntil(tap -> {
                return isUpEvent(tap);
            })
            .take(2)
            .toList()
            .filter((Predicate<List<TapEvent>>) list -> hasTaps(list))
            .filter((Predicate<List<TapEvent>>) list -> isDoubleTap(list))
            .toObservable();
    }

    private static boolean isUpEvent(final TapEvent tap)
        throws Exception {
        return tap.getAction() == MotionEvent.ACTION_UP;
    }

    private static boolean hasTaps(final List list)
        throws Exception {
        return !list.isEmpty();
    }

    private boolean isDoubleTap(final List list)
        throws Exception {
        return isDoubleTapSequence(list)
            || handleUpEvents(list);
    }

    /**
     * Only DOWN events count here. Collection ends when 500 ms pass without a DOWN, or when a DOWN
     * lands on the other side; that last tap is not applied. Each accepted tap is applied on the
     * main thread, because applySeek changes views.
     */
    private Observable<List<TapEvent>> loadSeekEvents(final boolean forward) {
        return tapSubject
            .filter(tap -> isDownEvent(tap))
            .timeout(500, TimeUnit.MILLISECONDS, Observer::onComplete)
            .takeWhile(tap -> matchesDirection(forward, tap))
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(tap -> applyTap(tap))
            .toList()
            .toObservable();
    }

    private static boolean isDownEvent(final TapEvent tap)
        throws Exception {
        return tap.getAction() == MotionEvent.ACTION_DOWN;
    }

    private static boolean matchesDirection(final boolean forward, final TapEvent tap)
        throws Exception {
        return tap.isForward() == forward;
    }

    private void applyTap(final TapEvent tapEvent)
        throws Exception {
        applySeek(tapEvent.isForward());
    }

    /**
     * True for two events on the same side, for example the DOWN and UP of one tap, since
     * takeUntil ends the list at the first UP.
     */
    private boolean isDoubleTapSequence(List<TapEvent> taps) {
        return taps.size() == 2 && taps.get(0).isForward() == taps.get(1).isForward();
    }

    private boolean isMultiTap(List<TapEvent> taps) {
        return taps.size() > 2;
    }

    // notifies the listener of a released tap; never lets the sequence through
    private boolean handleUpEvents(List<TapEvent> seeks) {
        for (TapEvent seek : seeks) {
            if (seek.getAction() == MotionEvent.ACTION_UP) {
                // Because of the break, onSeekEnd fires at most once per list.
                seekListener.onSeekEnd();
                break;
            }
        }
        return false;
    }

    private void finishSeek(boolean playWithDelay) {
        // Order matters here. The chain is disposed first, the new position is computed from
        // seekOffset before seekOffset is reset, and hiding is posted so it runs after this call
        // even with a delay of 0.
        cancelTapSubscription();

        postDelayed(this::hideSeekViews, playWithDelay ? 500 : 0);

        if (seekListener != null) {
            int newProgress = getNewProgress();
            seekListener.onProgressSelected(newProgress);
        }

        seekOffset = 0;
    }

    private void hideSeekViews() {
        seekPrev.setVisibility(GONE);
        seekForward.setVisibility(GONE);
        icSeekPrev.setVisibility(GONE);
        icSeekForward.setVisibility(GONE);
    }

    /**
     * Clamps progress plus seekOffset to the range from 0 to the end limit. Example: progress 5000
     * with an offset of -10000 gives 0; progress 50000 with an offset of 10000 and
     * secondaryProgress 55000 gives 55000.
     */
    private int getNewProgress() {
        int newProgress = progress + seekOffset;
        if (newProgress < 0) {
            newProgress = 0;
        }
        else {
            int max = secondaryProgress > 0 ? secondaryProgress : maxProgress;
            if (newProgress > max) {
                newProgress = max;
            }
        }
        return newProgress;
    }

    public void resume() {
        // Restarts tap handling after finishSeek or a detach has disposed the chain.
        subscribeTaps();
    }

    private void cancelTapSubscription() {
        if (tapSubscription != null && !tapSubscription.isDisposed()) {
            tapSubscription.dispose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops tap handling when the view leaves the window; resume() starts it again.
        cancelTapSubscription();
    }

    public void setSeekPanelListener(final SeekPanelListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setMaxProgress(final int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(final int progress) {
        this.progress = progress;
    }

    public void setSecondaryProgress(final int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
    }

    /**
     * onSeekStart fires before the first applied tap. onProgressSelected receives the clamped
     * target when the seek ends. onSeekEnd comes from handleUpEvents when a tap list holding an UP
     * is rejected.
     */
    public interface SeekPanelListener {

        void onProgressSelected(int progress);

        void onSeekStart();

        void onSeekEnd();
    }
}
