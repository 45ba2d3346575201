package uk.co.deanwild.flowtextview.layout;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;

/*
 * Stand-in for FlowTextView 2.0.5 (uk.co.deanwild:flowtextview, not served): hands out the paints
 * of styled chunks; they are reused from one layout pass to the next.
 */
public class PaintProvider {

    private final ArrayList<TextPaint> paints = new ArrayList<TextPaint>();
    private int used = 0;

    public TextPaint obtainPaint() {
        if (used == paints.size()) {
            paints.add(new TextPaint(Paint.ANTI_ALIAS_FLAG));
        }
        TextPaint paint = paints.get(used++);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        return paint;
    }

    public void recyclePaints() {
        used = 0;
    }
}
