/*
 * Turns short taps on a view into link callbacks. A touch records its start point on ACTION_DOWN.
 * Each ACTION_MOVE updates the distance from that start point to the latest move point. On
 * ACTION_UP, while that distance is under 10, the listener hit-tests the SpanLayouter's link
 * chunks and passes the first matching chunk's url to the LinkListener. Once a drag reaches 10 or
 * more, the listener returns false so parent views can handle the gesture.
 */
package uk.co.deanwild.flowtextview.layout;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import uk.co.deanwild.flowtextview.listeners.LinkListener;
import uk.co.deanwild.flowtextview.models.LinkChunk;

public class LinkTouchListener implements View.OnTouchListener
{
    private final SpanLayouter layouter;

    /**
     * Reset to 0 on each down and set only on moves, so a tap with no move events counts as
     * distance 0.
     */
    private double touchDistance = 0;
    private float downX, downY, moveX, moveY = 0;
    private LinkListener listener;

    public LinkTouchListener(SpanLayouter layouter)
    {
        this.layouter = layouter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            touchDistance = 0;
            // remember where touch started so we can work out how far it travelled
            downX = event.getX();
            downY = event.getY();
        }

        if (action == MotionEvent.ACTION_MOVE)
        {
            moveX = event.getX();
            moveY = event.getY();

            touchDistance = distance(downX, downY, moveX, moveY);
        }

        // Example: down at (0,0) and last move at (6,8) gives distance 10, which is not below 10,
        // so the up is not a tap and the event returns false.
        if (touchDistance < 10) // user didn't drag too far, might be deliberate tap
        {
            if (action == MotionEvent.ACTION_UP)
            {
                dispatchTap(event.getX(), event.getY());
            }
            // Returning true for the down event keeps later events of the same gesture coming to
            // this listener.
            return true;
        }
        else
        {
            return false; // allow touch event to propogate to to parent views
        }

    }

    private void dispatchTap(float x, float y)
    {
        // Chunk rectangles are in the view's coordinates and come from setLinkBounds, so links
        // must be laid out before taps can match.
        List<LinkChunk> chunks = layouter.getChunks();

        for (LinkChunk chunk : chunks)
        {
            float l = chunk.x;
            float t = chunk.y;
            float r = chunk.x + chunk.width;
            float b = chunk.y + chunk.height;

            // Strict comparisons, so a point exactly on an edge misses; when rectangles overlap,
            // the earliest chunk in the list wins.
            if(x > l && x < r && y > t && y < b)
            {
                // click was in this rect
                notifyLink(chunk.url);
                return;
            }

        }
    }

    private void notifyLink(String url)
    {
        if(listener != null)
        {
            listener.onLinkClick(url);
        }
    }

    private static double distance(float x1, float y1, float x2, float y2)
    {
        // Straight-line (Euclidean) distance between the two points.
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public LinkListener getListener() {
        return listener;
    }

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }
}
