/*
 * Stand-in for PreviewSeekBar (com.github.rubensousa:previewseekbar, not served): a seek bar that
 * reports the start, moves and end of a drag to its preview listeners and, while previews are
 * enabled, asks its loader for the preview of each position the user moves to.
 */
package com.github.rubensousa.previewseekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class PreviewSeekBar extends AppCompatSeekBar implements PreviewView {

  private final List<OnPreviewChangeListener> listeners = new ArrayList<>();
  private PreviewLoader previewLoader;
  private boolean previewEnabled = true;

  public PreviewSeekBar(Context context) {
    super(context);
    init();
  }

  public PreviewSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PreviewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        for (OnPreviewChangeListener listener : new ArrayList<>(listeners)) {
          listener.onPreview(PreviewSeekBar.this, progress, fromUser);
        }
        if (fromUser && previewEnabled && previewLoader != null) {
          previewLoader.loadPreview(progress, getMax());
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        for (OnPreviewChangeListener listener : new ArrayList<>(listeners)) {
          listener.onStartPreview(PreviewSeekBar.this, getProgress());
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        for (OnPreviewChangeListener listener : new ArrayList<>(listeners)) {
          listener.onStopPreview(PreviewSeekBar.this, getProgress());
        }
      }
    });
  }

  public void setPreviewLoader(PreviewLoader previewLoader) {
    this.previewLoader = previewLoader;
  }

  public void setPreviewEnabled(boolean enabled) {
    this.previewEnabled = enabled;
  }

  public void addOnPreviewChangeListener(OnPreviewChangeListener listener) {
    listeners.add(listener);
  }
}
