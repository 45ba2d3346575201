/*
 * A volume panel that pairs a vertical seek bar with an icon matching the level, faded in and out
 * when the panels manager calls show and hide. Progress changes, whether from a drag or from
 * setVolume, update the icon and reach the optional VolumeChangeListener. Drag start and stop are
 * forwarded as well, and while a listener is set they stop the parent from intercepting touches,
 * so the drag is not taken over by a scrolling parent. getVolume reads the bar's progress
 * directly.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.zenlera.domrutv.ui.view.VerticalSeekBar;

public class PlayerVolumePanel extends ConstraintLayout implements PanelsViewManager.PanelRevealer {

    @InjectView(R.id.volume)
    ImageView volumeIcon;

    @InjectView(R.id.seek_bar)
    VerticalSeekBar seekBar;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    /**
     * Optional; while it is null, progress changes only update the icon and the parent may still
     * intercept touches.
     */
    private VolumeChangeListener volumeListener;

    public PlayerVolumePanel(Context context) {
        this(context, null);
    }

    public PlayerVolumePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerVolumePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.player_volume_panel, this);
        ButterKnife.inject(this);
        loadAnimations();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so progress set by code through setVolume reaches the
                // listener just like a drag.
                setVolumeIcon(progress);
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (volumeListener != null) {
                    volumeListener.onDragStarted();
                    // The request to stop the parent intercepting touches is made only when a
                    // listener is set, and is undone on stop under the same check.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (volumeListener != null) {
                    volumeListener.onDragStopped();
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        });
    }

    public void setVolume(int volume) {
        seekBar.setProgress(volume);
        // setProgress does not call onProgressChanged when the value is unchanged, so the icon is
        // set here too to keep it in step.
        setVolumeIcon(volume);
    }

    private void setVolumeIcon(int volume) {
        // Bands: 0 is off, 1–25, 26–75 and 76–100; for example 30 picks ic_sound_25_75, and values
        // below 0 or above 100 leave the current icon in place.
        if (volume == 0) {
            volumeIcon.setImageResource(R.drawable.ic_sound_off);
        } else if (volume > 0 && volume <= 25) {
            volumeIcon.setImageResource(R.drawable.ic_sound_0_25);
        } else if (volume > 25 && volume <= 75) {
            volumeIcon.setImageResource(R.drawable.ic_sound_25_75);
        } else if (volume > 75 && volume <= 100) {
            volumeIcon.setImageResource(R.drawable.ic_sound_75_100);
        }
    }

    private void loadAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only once the fade-in ends, so it is never set to VISIBLE
                // before that point.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                setVisibility(View.VISIBLE);
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so after fading out the panel also gives up its
                // space in the layout.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void show() {
        startAnimation(fadeInAnimation);
    }

    @Override
    public void hide() {
        startAnimation(fadeOutAnimation);
    }

    public void setVolumeListener(VolumeChangeListener listener) {
        volumeListener = listener;
    }

    public int getVolume() {
        return seekBar.getProgress();
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);

        void onDragStarted();

        void onDragStopped();
    }

}
