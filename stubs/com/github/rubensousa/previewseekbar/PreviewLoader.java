/*
 * Stand-in for PreviewSeekBar's PreviewLoader (com.github.rubensousa:previewseekbar, not served):
 * asked for the preview of a position while the user moves the seek bar.
 */
package com.github.rubensousa.previewseekbar;

public interface PreviewLoader {
  void loadPreview(long currentPosition, long max);
}
