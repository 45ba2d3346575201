package com.zenlera.domrutv.ui.activities.filters;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The filter icon of a catalogue opens the filters screen; a genre and a country touched there narrow
 * the catalogue's grid, which the catalogue asks the stand-in for again with those filters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersJobTest extends JobTest {

    @Test
    public void aPickedGenreNarrowsTheCatalogue() {
        Activity main = startMain(server);
        click("Показать все");
        RecyclerView grid = waitForView(R.id.showcaseItemsList);
        waitForText("Смешной случай");
        assertEquals(4, grid.getAdapter().getItemCount());

        click(waitForView(R.id.filter));
        Activity filters = startNextActivityOver(main);
        waitForText("Жанр");
        String genre = bubble(0, 0).getText().toString();
        click(bubble(0, 0));
        assertTrue(isShown("ОК"));
        // picked again, the genre is let go, and there is nothing to show
        click(bubble(0, 0));
        assertFalse(isShown("ОК"));
        // the groups lie one under the other, each cut to three rows and «Ещё»: a touch picks the bubble under the finger
        tap(bubble(0, 0));
        String country = bubble(2, 2).getText().toString();
        tap(bubble(2, 2));
        assertTrue(bubble(2, 2).isSelected());
        // a picked bubble shows in other colours than one not picked
        assertNotEquals(background(bubble(2, 1)), background(bubble(2, 2)));
        assertNotEquals(bubble(2, 1).getCurrentTextColor(), bubble(2, 2).getCurrentTextColor());
        // «Ещё», after the 50 years, opens the rest of them
        assertNull(bubbles(1).findViewHolderForAdapterPosition(49));
        TextView more = bubble(1, 50);
        assertEquals("Ещё", more.getText().toString());
        assertApart(bubbles(1));
        tap(more);
        assertNotNull(bubbles(1).findViewHolderForAdapterPosition(49));
        click("ОК");
        returnTo(main, filters);

        assertFalse(isShown("Долгая дорога"));
        waitForText("Смешной случай");
        assertEquals(1, grid.getAdapter().getItemCount());
        List<String> asked = requests(server, "GET /api/v3/showcases/page/library/1?");
        assertEquals(2, asked.size());
        assertFalse(asked.get(0).contains("filter="));
        assertTrue(asked.get(1), asked.get(1).contains("filter=" + genre + "," + country + "&"));
    }

    /** A shown bubble of a filter group (0 Жанр, 1 Год, 2 Страна, 3 Оценка, 4 Актер) by its place in the group. */
    private static TextView bubble(int group, int position) {
        return bubbles(group).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text);
    }

    /** Each bubble, «Ещё» too, stands apart from the one before it: to its right in a row, or below it. */
    private static void assertApart(RecyclerView bubbles) {
        for (int i = 1; i < bubbles.getChildCount(); i++) {
            View before = bubbles.getChildAt(i - 1);
            View after = bubbles.getChildAt(i);
            assertTrue(i + " of " + bubbles.getChildCount(), after.getLeft() > before.getRight() || after.getTop() > before.getBottom());
        }
    }

    private static int background(TextView bubble) {
        return ((GradientDrawable) bubble.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private static RecyclerView bubbles(int group) {
        ViewGroup groups = waitForView(R.id.filters_container);
        return groups.getChildAt(group).findViewById(R.id.list);
    }
}
