/*
 * Fresco postprocessor that cuts one frame out of a horizontal strip of equal-sized frames. The
 * frame size and index are read from a PreviewInfo once, at construction. process allocates an
 * output bitmap of that size through the pipeline's factory and draws the matching source region
 * into it.
 */
package com.zenlera.domrutv.monitoring2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zenlera.domrutv.features.preview.PreviewInfo;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class TileSlicePostprocessor extends BasePostprocessor {

    private final int width;
    private final int height;
    private final int index;

    public TileSlicePostprocessor(PreviewInfo previewInfo) {
        this.width = previewInfo.getWidth();
        this.height = previewInfo.getHeight();
        this.index = previewInfo.getIndex();
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source,
                                              PlatformBitmapFactory bitmapFactory) {
        // The output is exactly one frame in size, whatever the size of the source.
        CloseableReference<Bitmap> ref = bitmapFactory.createBitmap(width, height);

        try {
            Bitmap output = ref.get();

            // copy the tile at the given index out of a horizontal strip
            Canvas canvas = new Canvas(output);
            // Frames sit side by side in the top row. Example: width 160, height 90, index 3 gives
            // the source rect (480, 0, 640, 90).
            Rect rect = new Rect(width * index, 0, width * index + width, height);
            canvas.drawBitmap(source, rect, new Rect(0, 0, width, height), null);

            // The caller receives its own clone; the finally block closes the local reference, so
            // the bitmap lives on only through the returned one.
            return CloseableReference.cloneOrNull(ref);
        } finally {
            CloseableReference.closeSafely(ref);
        }
    }


}
