package uk.co.deanwild.flowtextview.models;

import android.text.TextPaint;

/*
 * Stand-in for FlowTextView 2.0.5 (uk.co.deanwild:flowtextview, not served): a run of text of one
 * line drawn with one paint at x.
 */
public class TextChunk {

    public final String text;
    public final int start;
    public final int end;
    public float x;
    public final TextPaint paint;
    public boolean isStyled;

    public TextChunk(String text, int start, int end, float x, TextPaint paint) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.x = x;
        this.paint = paint;
    }
}
