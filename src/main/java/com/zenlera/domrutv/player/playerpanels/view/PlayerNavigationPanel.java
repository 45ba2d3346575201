/*
 * Shows previous, play/pause and next buttons for the player and fades the whole row in and out on
 * request. Construction inflates the layout, binds the three icons, reads optional XML attributes
 * and applies them to the icons. The visible flag gates everything: while it is false, show() and
 * hide() do nothing and every setVisibility call is forced to GONE, so setVisible(true) must come
 * first for the panel to appear. Clicks reach the owner through ClickListener wrappers set per
 * icon.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.AppStyleables;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;

public class PlayerNavigationPanel extends LinearLayout implements PanelsViewManager.PanelToggler {


    private boolean hasNext;
    private boolean hasPrev;
    private boolean hasPlay;
    /**
     * Default used when no attributes are given; in PLAY state the pause drawable is shown.
     */
    private PlayState playState = PlayState.PLAY;

    @InjectView(R.id.prev)
    ImageView prevIcon;
    @InjectView(R.id.next)
    ImageView nextIcon;
    @InjectView(R.id.play)
    ImageView playPauseIcon;

    /**
     * Chooses the tablet or phone drawables for the play/pause icon.
     */
    private boolean tabletUi;

    private Animation fadeInAnimation;

    private Animation fadeOutAnimation;

    /**
     * Starts false, so the panel stays GONE until setVisible(true) is called.
     */
    private boolean visible;

    @Override
    public void show() {
        if (!visible) {
            return;
        }
        // The fade-in listener calls makeVisible on start, so the view is visible during the fade
        // rather than only after it.
        startAnimation(fadeInAnimation);
    }

    @Override
    public void hide() {
        if (!visible) {
            return;
        }
        // The fade-out listener sets GONE at its end, which also removes the panel from layout.
        startAnimation(fadeOutAnimation);
    }

    public interface ClickListener {
        void onClick(View v);
    }

    public enum PlayState {
        PLAY,
        PAUSE
    }

    public PlayerNavigationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    public PlayerNavigationPanel(Context context) {
        this(context, null);
    }

    public PlayerNavigationPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // ButterKnife.inject must follow inflate, because the icons it binds exist only once the
        // layout has been added.
        initAnimations();
        inflate(context, R.layout.player_navigation_panel, this);

        ButterKnife.inject(this);

        tabletUi = getResources().getBoolean(R.bool.tablet_ui);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.PlayerStyleables.PlayerNavigationPanel, defStyleAttr, 0);
            // Attributes are read by their index in the styleable array, with false as the default
            // for both flags.
            hasNext = a.getBoolean(0, false);
            hasPrev = a.getBoolean(2, false);
            int enumInt = a.getInt(3, 0);
            // A value of 0, which is also the default, selects PAUSE and any other value selects
            // PLAY. So a panel declared in XML without this attribute starts in PAUSE, while one
            // built in code with no attributes keeps the field's PLAY default.
            playState = (enumInt == 0) ? PlayState.PAUSE : PlayState.PLAY;
            // Recycling returns the TypedArray to the system; it must not be read after this.
            a.recycle();
        }

        // Runs even without attributes, so the icons always match the current field values.
        setPlayPauseIcon(playState);
        setHasNext(hasNext);
        setHasPrev(hasPrev);
    }

    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                makeVisible();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                setVisibility(VISIBLE);
            }
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                setVisibility(GONE);
            }
        });
    }


    private void setPlayPauseIcon(PlayState playState) {
        // The icon offers the opposite action: while playing it shows pause, while paused it shows
        // play.
        if (playState == PlayState.PLAY) {
            playPauseIcon.setImageResource(tabletUi ? R.drawable.pause_tablet : R.drawable.pause_phone);
        } else {
            playPauseIcon.setImageResource(tabletUi ? R.drawable.play_tablet : R.drawable.play_phone);
        }
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        // INVISIBLE rather than GONE keeps the button's space in the row; the icon is also
        // disabled.
        nextIcon.setVisibility(hasNext ? VISIBLE : INVISIBLE);
        nextIcon.setEnabled(hasNext);
    }

    public void setHasPrev(boolean hasPrev) {
        this.hasPrev = hasPrev;
        prevIcon.setVisibility(hasPrev ? VISIBLE : INVISIBLE);
        prevIcon.setEnabled(hasPrev);
    }


    public PlayState getPlayState() {
        return playState;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
        setPlayPauseIcon(playState);
    }

    public void setPrevListener(ClickListener prevListener) {
        if (prevListener == null) {
            prevIcon.setOnClickListener(null);
        } else {
            // A method reference adapts the ClickListener to View.OnClickListener; null clears the
            // handler.
            prevIcon.setOnClickListener(prevListener::onClick);
        }
    }

    public void setNextListener(ClickListener nextListener) {
        if (nextListener == null) {
            nextIcon.setOnClickListener(null);
        } else {
            nextIcon.setOnClickListener(nextListener::onClick);
        }
    }

    public void setPlayListener(ClickListener playPauseListener) {
        playPauseIcon.setOnClickListener(playPauseListener::onClick);
    }

    public void setHasPlay(boolean hasPlay) {
        this.hasPlay = hasPlay;
        // Unlike next and prev, GONE here removes the play button's space from the row.
        playPauseIcon.setVisibility(hasPlay ? VISIBLE : GONE);
    }

    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    public void makeGone() {
        setVisibility(GONE);
    }

    // The panel stays gone while it is not allowed to be visible.
    @Override
    public void setVisibility(int visibility) {
        // Because of this check, makeVisible, makeGone and the animation listeners all end in GONE
        // while visible is false.
        if (!visible) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }

    }

    public void setVisibility(boolean visibility) {
        if (visibility) {
            makeVisible();
        } else {
            makeGone();
        }
    }

    /**
     * Only stores the flag; the current visibility is not updated until the next setVisibility,
     * show or hide.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
