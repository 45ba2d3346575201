package uk.co.deanwild.flowtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import uk.co.deanwild.flowtextview.layout.LinkTouchListener;
import uk.co.deanwild.flowtextview.layout.PaintProvider;
import uk.co.deanwild.flowtextview.layout.SpanLayouter;
import uk.co.deanwild.flowtextview.models.LinkChunk;
import uk.co.deanwild.flowtextview.models.TextChunk;

/*
 * Stand-in for FlowTextView 2.0.5 (uk.co.deanwild:flowtextview, not served): a RelativeLayout that
 * draws its text line by line in the room its child views leave free, so the text flows around
 * them. Links (URLSpan) and bold/italic (StyleSpan) runs are laid out by SpanLayouter and taps on
 * links go through LinkTouchListener.
 */
public class FlowTextView extends RelativeLayout {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint linkPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final PaintProvider paintProvider = new PaintProvider();
    private final SpanLayouter spanLayouter = new SpanLayouter(this, paintProvider);
    private final LinkTouchListener linkTouchListener = new LinkTouchListener(spanLayouter);

    private Spannable text = new SpannableString("");
    private int color = Color.BLACK;
    private int textHeight = 0;

    public FlowTextView(Context context) {
        super(context);
        init();
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        textPaint.setColor(color);
        linkPaint.setColor(Color.BLUE);
        linkPaint.setUnderlineText(true);
        float textSize = 16 * getResources().getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        linkPaint.setTextSize(textSize);
        setOnTouchListener(linkTouchListener);
    }

    public void setText(CharSequence text) {
        this.text = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        textHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        linkPaint.setTextSize(textSize);
        textHeight = 0;
        requestLayout();
        invalidate();
    }

    public float getTextsize() {
        return textPaint.getTextSize();
    }

    public int getColor() {
        return color;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public TextPaint getLinkPaint() {
        return linkPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        if (textHeight == 0 && width > 0) {
            textHeight = layoutText(null, width);
        }
        int height = Math.max(getMeasuredHeight(), textHeight);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = layoutText(canvas, getWidth());
        if (height != textHeight) {
            textHeight = height;
            requestLayout();
        }
    }

    /**
     * Lays the text out line by line from the top padding down, each line in the widest free
     * stretch that the visible children (with their margins) leave on it, draws it when a canvas
     * is given, and returns the height the text needs.
     */
    private int layoutText(Canvas canvas, int width) {
        paintProvider.recyclePaints();
        spanLayouter.clearChunks();
        spanLayouter.setText(text);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent + metrics.leading;
        float left = getPaddingLeft();
        float right = width - getPaddingRight();
        float y = getPaddingTop();
        int length = text.length();
        int position = 0;

        while (position < length) {
            int paragraphEnd = position;
            while (paragraphEnd < length && text.charAt(paragraphEnd) != '\n') {
                paragraphEnd++;
            }
            if (position == paragraphEnd) {
                y += lineHeight;
                position++;
                continue;
            }

            float[] free = freeStretch(y, y + lineHeight, left, right);
            int count = free[1] > free[0]
                    ? textPaint.breakText(text, position, paragraphEnd, true, free[1] - free[0], null) : 0;
            if (count == 0) {
                if (free[2] > 0) {
                    y += lineHeight;
                    continue;
                }
                count = 1;
            }

            int lineEnd = position + count;
            if (lineEnd < paragraphEnd) {
                int space = lineEnd;
                while (space > position && text.charAt(space - 1) != ' ') {
                    space--;
                }
                if (space > position) {
                    lineEnd = space;
                }
            }

            ArrayList<TextChunk> lineChunks = new ArrayList<TextChunk>();
            spanLayouter.layoutSpans(lineChunks, spansBetween(position, lineEnd), position, lineEnd, free[0]);
            float baseline = y - metrics.ascent;
            for (TextChunk chunk : lineChunks) {
                if (chunk instanceof LinkChunk) {
                    spanLayouter.setLinkBounds((LinkChunk) chunk, y, chunk.paint.measureText(chunk.text), lineHeight);
                }
                if (canvas != null) {
                    canvas.drawText(chunk.text, chunk.x, baseline, chunk.paint);
                }
            }

            y += lineHeight;
            position = lineEnd;
            if (position == paragraphEnd && paragraphEnd < length) {
                position++;
            }
        }

        int bottom = (int) Math.ceil(y) + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                bottom = Math.max(bottom, child.getBottom() + bottomMargin(child) + getPaddingBottom());
            }
        }
        return bottom;
    }

    /**
     * The widest stretch of [left, right] that no visible child covers between top and bottom:
     * {start, end, number of children met}.
     */
    private float[] freeStretch(float top, float bottom, float left, float right) {
        ArrayList<float[]> blocked = new ArrayList<float[]>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) params : null;
            float childTop = child.getTop() - (margins != null ? margins.topMargin : 0);
            float childBottom = child.getBottom() + bottomMargin(child);
            if (childBottom <= top || childTop >= bottom) {
                continue;
            }
            float childLeft = child.getLeft() - (margins != null ? margins.leftMargin : 0);
            float childRight = child.getRight() + (margins != null ? margins.rightMargin : 0);
            int index = 0;
            while (index < blocked.size() && blocked.get(index)[0] < childLeft) {
                index++;
            }
            blocked.add(index, new float[]{childLeft, childRight});
        }

        float bestStart = left;
        float bestEnd = left;
        float start = left;
        for (float[] block : blocked) {
            if (block[0] - start > bestEnd - bestStart) {
                bestStart = start;
                bestEnd = Math.min(block[0], right);
            }
            start = Math.max(start, block[1]);
        }
        if (right - start > bestEnd - bestStart) {
            bestStart = start;
            bestEnd = right;
        }
        return new float[]{bestStart, bestEnd, blocked.size()};
    }

    private static int bottomMargin(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
    }

    /**
     * The link and style spans that cover part of [start, end).
     */
    private Object[] spansBetween(int start, int end) {
        ArrayList<Object> spans = new ArrayList<Object>();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if ((span instanceof URLSpan || span instanceof StyleSpan)
                    && text.getSpanStart(span) < end && text.getSpanEnd(span) > start) {
                spans.add(span);
            }
        }
        return spans.toArray();
    }
}
