package uk.co.deanwild.flowtextview.models;

import android.text.TextPaint;

/*
 * Stand-in for FlowTextView 2.0.5 (uk.co.deanwild:flowtextview, not served): a text chunk that is
 * a link, with the tap area it was drawn in.
 */
public class LinkChunk extends TextChunk {

    public final String url;
    public float y;
    public float width;
    public float height;

    public LinkChunk(String text, int start, int end, float x, TextPaint paint, String url) {
        super(text, start, end, x, paint);
        this.url = url;
    }
}
