/*
 * Shows the player's seek bar with thumbnail previews and, when enabled, a current-time label and
 * a total-time label. The constructor reads the hasTime flag from XML, inflates the layout into
 * this view and injects the children, so later methods can rely on seekBar and previewImage being
 * set. Callers push state in: time strings, a preview loader, a SeekBar listener adapted from
 * preview callbacks, and preview images requested through Fresco. A separate visible flag
 * overrides any visibility set from outside.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.domrutv.AppStyleables;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.preview.PreviewInfo;
import com.zenlera.domrutv.monitoring2.TileSlicePostprocessor;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.rubensousa.previewseekbar.PreviewSeekBar;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.PreviewView;

public class PlayerProgressPanel extends ConstraintLayout implements PanelsViewManager.PanelFader {

    @InjectView(R.id.seek_bar)
    protected PreviewSeekBar seekBar;
    @InjectView(R.id.preview)
    protected SimpleDraweeView previewImage;

    @InjectView(R.id.time)
    @Optional
    protected TextView time;

    @InjectView(R.id.full_time)
    @Optional
    protected TextView fullTime;

    /**
     * Whether the two time labels are shown. It is read from the first styleable attribute, with
     * false as the default, and changed later by setHasTime.
     */
    private boolean hasTime;
    /**
     * When false, setVisibility forces GONE whatever value is passed, so outside show or hide
     * calls cannot reveal a panel that was switched off through setVisible.
     */
    private boolean visible = true;

    public PlayerProgressPanel(
        final Context context,
        final AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public PlayerProgressPanel(final Context context) {
        this(context, null);
    }

    public PlayerProgressPanel(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(
        final Context context, final AttributeSet attrs, int defStyleAttr
    ) {
        // Without XML attributes, as with the one-argument constructor, hasTime stays false and
        // both labels end up GONE.
        if (attrs != null) {
            final TypedArray array = context.getTheme()
                                            .obtainStyledAttributes(
                                                attrs,
                                                AppStyleables.Styleable.PlayerProgressPanel,
                                                defStyleAttr,
                                                0
                                            );
            // first attribute of the styleable: whether the time labels are shown
            hasTime = array.getBoolean(0, false);
            array.recycle();
        }

        // Inflation and injection must come before the visibility calls below, since time and
        // fullTime are only assigned by ButterKnife.inject.
        inflate(context, R.layout.player_progress_view, this);
        ButterKnife.inject(this);

        setTimeVisibility(hasTime);
        setFullTimeVisibility(hasTime);
    }

    public void setPreviewLoader(PreviewLoader loader) {
        seekBar.setPreviewLoader(loader);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // Adapts preview callbacks into SeekBar listener calls and passes the PreviewSeekBar
        // itself as the SeekBar. The library adds listeners rather than replacing them, so each
        // call registers one more adapter.
        seekBar.addOnPreviewChangeListener(new PreviewView.OnPreviewChangeListener() {
            @Override
            public void onStartPreview(
                final PreviewView previewSeekBar, final int i
            ) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopPreview(
                final PreviewView previewSeekBar, final int i
            ) {
                listener.onStopTrackingTouch(seekBar);
            }

            @Override
            public void onPreview(
                final PreviewView previewSeekBar,
                final int i,
                final boolean b
            ) {
                // The preview position i and the user flag b are passed on unchanged as progress
                // and fromUser.
                listener.onProgressChanged(seekBar, i, b);
            }
        });
    }

    /**
     * Updates the stored flag and both labels together, so the labels always match hasTime after
     * the call.
     */
    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
        setTimeVisibility(hasTime);
        setFullTimeVisibility(hasTime);
    }

    public void setFullTime(String text) {
        if (fullTime != null) {
            fullTime.setText(text);
        }
    }

    public void setCurrentTime(String text) {
        if (time != null) {
            time.setText(text);
        }
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    private void setTimeVisibility(boolean visible) {
        if (time != null) {
            time.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void setFullTimeVisibility(boolean visible) {
        if (fullTime != null) {
            fullTime.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The flag is set before setVisibility so the override below already sees the new value. For
     * example, setVisible(false) followed by setVisibility(VISIBLE) still leaves the panel GONE.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(final int visibility) {
        if(!visible) {
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(visibility);
    }

    public void setPreviewEnabled(final boolean enable) {
        seekBar.setPreviewEnabled(enable);
    }

    /**
     * A null PreviewInfo clears the image. Otherwise the image URL is loaded with a
     * TileSlicePostprocessor built from the same PreviewInfo, and the request uses Fresco's small
     * image cache.
     */
    public void setPreviewImage(PreviewInfo previewInfo) {
        if (previewInfo == null) {
            previewImage.setImageURI((Uri) null);
            return;
        }
        Uri imageUri = Uri.parse(previewInfo.getImageUrl());
        TileSlicePostprocessor postprocessor = new TileSlicePostprocessor(previewInfo);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
            .setPostprocessor(postprocessor)
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .build();
        previewImage.setImageRequest(request);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }
}
