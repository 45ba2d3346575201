/*
 * Splits one line of a Spannable into TextChunks and places them left to right. Each span
 * overlapping the line becomes a chunk clipped to the line. Every gap between spans becomes a
 * plain chunk. Chunks are sorted by start index, and each is advanced along x by its paint's
 * measured width. setText must run first, because layoutSpans and textBetween read text and
 * textLength. URL spans also become LinkChunks kept in a list that LinkTouchListener hit-tests;
 * setLinkBounds adds a chunk with its tap rectangle, and clearChunks empties the list.
 */
package uk.co.deanwild.flowtextview.layout;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import uk.co.deanwild.flowtextview.FlowTextView;
import uk.co.deanwild.flowtextview.models.LinkChunk;
import uk.co.deanwild.flowtextview.models.TextChunk;

/**
 * SpanLayouter chunks up Spanned text into different {@link TextChunk} types
 */
public class SpanLayouter {

    private final FlowTextView view;
    private final PaintProvider paints;
    /**
     * Link chunks accumulate across layoutSpans calls until clearChunks is called.
     */
    private final ArrayList<LinkChunk> chunks = new ArrayList<LinkChunk>();
    /**
     * Keyed by start index in the whole text and cleared for each line; a later span starting at
     * the same index replaces the earlier one's chunk.
     */
    private final HashMap<Integer, TextChunk> chunksByStart = new HashMap<Integer, TextChunk>();

    private Spannable text;
    private int textLength = 0;

    public SpanLayouter(FlowTextView view, PaintProvider paints)
    {
        this.view = view;
        this.paints = paints;
    }

    public float layoutSpans(ArrayList<TextChunk> linechunks, Object[] spansInLine, int lineStartIndex, int lineEndIndex, float x)
    {
        chunksByStart.clear();

        int spanStartInLine;
        int spanEndInLine;

        // One flag per character of the line, indexed by text index minus lineStartIndex.
        boolean[] hasSpanAt = new boolean[lineEndIndex - lineStartIndex];

        for (Object span : spansInLine)
        {
            spanStartInLine = text.getSpanStart(span);
            spanEndInLine = text.getSpanEnd(span);

            // clamp to line start and end.
            if (spanStartInLine < lineStartIndex)
            {
                spanStartInLine = lineStartIndex;
            }
            if (spanEndInLine > lineEndIndex)
            {
                spanEndInLine = lineEndIndex;
            }

            // Marks the clipped span's characters as covered, so the gap pass below skips them.
            for(int i = spanStartInLine; i < spanEndInLine; i++)
            {
                hasSpanAt[i - lineStartIndex] = true;
            }


            String spanText = textBetween(spanStartInLine, spanEndInLine);

            chunksByStart.put(spanStartInLine, createChunk(span, spanText, spanStartInLine, spanEndInLine));
        }

        // Each pass of the outer loop emits one gap chunk. Example: for a line from 0 to 10 with a
        // span over 3..6, the first pass marks 0..2 and emits a plain chunk 0..3, with
        // startUnspaned becoming 3. The next pass skips 3..5 and emits 6..10, after which
        // allFilled ends the loop.
        int startUnspaned = 0;

        while (!allFilled(hasSpanAt))
        {
            for(int i = startUnspaned; i < hasSpanAt.length; i++)
            {
                if(hasSpanAt[i]) continue;

                int j = i;
                // Letting j reach hasSpanAt.length is what closes a gap that runs to the end of
                // the line.
                while(j <= hasSpanAt.length)
                {
                    if(j < hasSpanAt.length && !hasSpanAt[j])
                    {
                        hasSpanAt[j] = true;
                        j++;
                    }
                    else
                    {
                        // we've reached the end, or hit a Span
                        int unspannedStart = i + lineStartIndex;
                        int unspannedEnd = lineStartIndex + j;
                        String unspannedText = textBetween(unspannedStart, unspannedEnd);
                        chunksByStart.put(unspannedStart, createChunk(null, unspannedText, unspannedStart, unspannedEnd));
                        break;
                    }

                }
                // The next pass resumes scanning where this gap ended.
                startUnspaned = j;
                break;
            }
        }

        // HashMap iteration has no order, so starts are sorted to lay chunks out in text order.
        Object[] starts = chunksByStart.keySet().toArray();
        Arrays.sort(starts);
        float startX = x;
        for(int i = 0; i < starts.length; i++)
        {
            TextChunk chunk = chunksByStart.get(starts[i]);
            chunk.x = x;
            // Each chunk's width comes from its own paint, so styled and link chunks can have
            // widths that differ from plain text.
            x += chunk.paint.measureText(chunk.text);
            linechunks.add(chunk);
        }

        // Returns the total width of the line's chunks.
        return x - startX;
    }

    private static boolean allFilled(boolean[] arr)
    {
        for (int i = 0; i < arr.length; i++)
        {
            if(!arr[i]) return false;
        }

        return true;
    }

    /**
     * Builds chunks with x 0; layoutSpans overwrites x once the chunk's position is known.
     */
    private TextChunk createChunk(Object span, String spandText, int spanStartInLine, int spanEndInLine)
    {
        if (span instanceof URLSpan)
        {
            return createLinkChunk((URLSpan)span, spandText, spanStartInLine, spanEndInLine, 0);
        }
        else if (span instanceof StyleSpan)
        {
            return createStyledChunk((StyleSpan) span, spandText, spanStartInLine, spanEndInLine, 0);
        }
        else
        {
            return createPlainChunk(spandText, spanStartInLine, spanEndInLine, 0);
        }
    }

    private TextChunk createStyledChunk(StyleSpan span, String text, int spanStartInLine, int spanEndInLine, float x)
    {
        // Base typeface, size and colour come from the view; the span's own updates are applied
        // last, so they take priority.
        TextPaint currentPaint = paints.obtainPaint();
        currentPaint.setTypeface(Typeface.defaultFromStyle(span.getStyle()));
        currentPaint.setTextSize(view.getTextsize());
        currentPaint.setColor(view.getColor());
        span.updateDrawState(currentPaint);
        span.updateMeasureState(currentPaint);

        TextChunk chunk = new TextChunk(text, spanStartInLine, spanEndInLine, x, currentPaint);
        chunk.isStyled = true;

        return chunk;
    }

    private TextChunk createPlainChunk(String text, int spanStartInLine, int spanEndInLine, float x)
    {
        return new TextChunk(text, spanStartInLine, spanEndInLine, x, view.getTextPaint());
    }

    public void clearChunks()
    {
        chunks.clear();
    }

    private LinkChunk createLinkChunk(URLSpan span, String text, int spanStartInLine, int spanEndInLine, float x)
    {
        LinkChunk chunk = new LinkChunk(text, spanStartInLine, spanEndInLine, x, view.getLinkPaint(), span.getURL());
        chunks.add(chunk);

        return chunk;

    }

    /**
     * Example: y 100 and height 30 give a top of 80 and a height of 50, so the tap area spans 80
     * to 130 and only its top grows.
     */
    public void setLinkBounds(LinkChunk chunk, float y, float width, float height)
    {
        chunk.y = y - 20; // extend the tap area upwards
        chunk.width = width;
        chunk.height = height + 20;
        chunks.add(chunk);
    }

    private String textBetween(int spanStartInLine, int spanEndINLine)
    {

        // Clamps start to 0 and end to textLength before taking the substring.
        if (spanStartInLine < 0)
        {
            spanStartInLine = 0;
        }

        if (spanEndINLine > textLength)
        {
            spanEndINLine = textLength;
        }

        return text.subSequence(spanStartInLine, spanEndINLine).toString();
    }


    public ArrayList<LinkChunk> getChunks()
    {
        return chunks;
    }

    public void setText(Spannable text)
    {
        this.text = text;
        // Cached so textBetween can clamp ends without querying the text.
        this.textLength = text.length();
    }

}
