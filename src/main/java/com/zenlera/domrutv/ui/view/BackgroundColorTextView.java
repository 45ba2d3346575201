/*
 * Text view that can paint a filled rectangle behind each laid-out line, giving a highlight that
 * follows each line's length rather than one block. readAttributes reads a color from the view's
 * styleable. Any value other than white turns the line backgrounds on. draw then paints them with
 * the showcase_poster_background color before the text is drawn over them.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenlera.domrutv.AppStyleables;
import com.zenlera.domrutv.R;

public class BackgroundColorTextView  extends AppCompatTextView {
    /**
     * White doubles as the off value. A view created in code, or one whose attribute is white,
     * draws no line backgrounds.
     */
    private int backgroundColor = Color.WHITE;

    public BackgroundColorTextView(Context context) {
        super(context);
    }

    public BackgroundColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public BackgroundColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // recycle in the finally block releases the TypedArray even if reading the color fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.Styleable.BackgroundColorTextView, 0, 0);
        try {
            backgroundColor = a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangles are drawn before super.draw so the text lands on top of them.
        if (backgroundColor != Color.WHITE) {
            int count = getLayout().getLineCount();
            Rect r = new Rect();
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.showcase_poster_background));
            for (int i = 0; i < count; i++) {
                r.top = getLayout().getLineTop(i);
                r.left = (int) getLayout().getLineLeft(i);
                r.right = (int) getLayout().getLineRight(i);
                // For every line but the last, the extra line spacing is subtracted so
                // neighbouring rectangles leave a gap. A line from 0 to 50 with spacing add 8 is
                // filled only to 42.
                r.bottom = (int) (getLayout().getLineBottom(i) - (i + 1 == count ? 0 : getLayout().getSpacingAdd()));
                canvas.drawRect(r, paint);
            }
        }

        super.draw(canvas);
    }
}
