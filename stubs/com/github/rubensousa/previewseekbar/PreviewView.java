/*
 * Stand-in for PreviewSeekBar's PreviewView (com.github.rubensousa:previewseekbar, not served): a
 * view that previews positions, and the listener told when previewing starts, moves and stops.
 */
package com.github.rubensousa.previewseekbar;

public interface PreviewView {

  interface OnPreviewChangeListener {
    void onStartPreview(PreviewView previewView, int progress);

    void onStopPreview(PreviewView previewView, int progress);

    void onPreview(PreviewView previewView, int progress, boolean fromUser);
  }
}
