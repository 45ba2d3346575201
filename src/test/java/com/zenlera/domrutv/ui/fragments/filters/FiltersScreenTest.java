package com.zenlera.domrutv.ui.fragments.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.zenlera.core.api.entities.filters.FilterType;
import com.zenlera.domrutv.AppProcess;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import middleware.MiddlewareServer;

/**
 * The filter screen as the app joins it (App, DI, the filter service, the bubble sets): the groups it
 * shows collapsed with a more item, and the show button following the selection of filters. Text is
 * measured as drawn, so the bubbles take their words' width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersScreenTest {

    private static MiddlewareServer middleware;

    private ViewGroup groups;
    private FiltersFragment fragment;
    private RecyclerView genres;

    @BeforeClass
    public static void startMiddleware() throws Exception {
        SoLoader.setInTestMode();
        AppProcess.forgetOnceOnlyState();
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @After
    public void forgetTheApp() throws Exception {
        AppProcess.forgetOnceOnlyState();
    }

    @Before
    public void openTheFilterScreen() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f0c2a9e7b4361");
        FiltersActivity activity = Robolectric.buildActivity(FiltersActivity.class).setup().get();
        groups = activity.findViewById(R.id.filters_container);
        for (int i = 0; i < 200 && groups.getChildCount() == 0; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        fragment = (FiltersFragment) activity.getSupportFragmentManager().findFragmentByTag(FiltersFragment.class.getName());
        genres = groups.getChildAt(0).findViewById(R.id.list);
    }

    @Test
    public void everyGroupIsShownCollapsedAndItsMoreItemShowsTheRest() {
        assertEquals(5, groups.getChildCount());
        assertEquals("Жанр", ((TextView) groups.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(51, genres.getAdapter().getItemCount());
        String first = ((TextView) genres.getChildAt(0).findViewById(R.id.text)).getText().toString();
        assertTrue(first, first.length() >= 2 && "Комедия".startsWith(first));
        int collapsed = genres.getChildCount();
        View more = genres.getChildAt(collapsed - 1);
        assertEquals(FilterType.MORE.ordinal(), genres.getChildViewHolder(more).getItemViewType());

        more.performClick();
        idle();

        assertTrue(collapsed + " then " + genres.getChildCount(), genres.getChildCount() > collapsed + 10);
    }

    @Test
    public void theShowButtonIsThereWhileAnyFilterIsSelected() {
        click(1);
        click(2);
        click(1);
        assertEquals(View.VISIBLE, fragment.showButton.getVisibility());

        click(2);
        assertEquals(View.GONE, fragment.showButton.getVisibility());

        click(1);
        assertEquals(View.VISIBLE, fragment.showButton.getVisibility());
    }

    /** Turned, the screen keeps the one filters fragment that it restores and adds no second over it. */
    @Test
    public void aRecreatedScreenHoldsOneFiltersFragment() {
        FiltersActivity turned = Robolectric.buildActivity(FiltersActivity.class).setup().recreate().get();
        int filters = 0;
        for (Object f : turned.getSupportFragmentManager().getFragments()) if (f instanceof FiltersFragment) filters++;
        assertEquals(1, filters);
    }

    private void click(int position) {
        genres.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
