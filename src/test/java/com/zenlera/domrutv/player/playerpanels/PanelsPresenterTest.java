package com.zenlera.domrutv.player.playerpanels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.events.rs.type.VolumeChangeType;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.drm.Quality;
import com.zenlera.core.drm.Track;
import com.zenlera.domrutv.Fakes;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * What the player's panels show for the channel list, the quality choice and the volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanelsPresenterTest {

    private final List<Object[]> shown = new ArrayList<>();
    private final List<String> channelsAsked = new ArrayList<>();
    private final ShowcaseGroup menu = new ShowcaseGroup();
    private boolean menuFails;

    private PanelsPresenter presenter;

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        menu.links = Arrays.asList(link("a", "Первый"), link("b", "Второй"), link("c", "Третий"));
        menu.showcases = Collections.emptyList();

        PanelsView view = (PanelsView) Proxy.newProxyInstance(PanelsView.class.getClassLoader(), new Class<?>[]{PanelsView.class},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    shown.add(call.toArray());
                    return null;
                });
        PlaybackGateway channels = Fakes.of(PlaybackGateway.class, new Object() {
            public Observable<ShowcaseGroup> loadTitleInfo(String uuid) {
                channelsAsked.add(uuid);
                return menuFails ? Observable.error(new IOException("menu")) : Observable.just(menu);
            }

            public Observable<Showcase2> loadTitleAtIndex(String urn, int page) {
                return Observable.just(block(100, 100));
            }
        });
        presenter = new PanelsPresenter(channels, new AnalyticsTracker(RuntimeEnvironment.getApplication())) {
            @Override
            public PanelsView getViewState() {
                return view;
            }
        };
    }

    @After
    public void resetSchedulers() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void neighbourChannelsAndChannelSwitchingWrapAroundTheList() {
        presenter.loadChannels("c");
        assertEquals(Arrays.asList("Третий", "Второй", "Первый"), last("showNeighbourChannels"));

        presenter.selectNextChannel();
        assertEquals(Arrays.asList("Первый", "Третий", "Второй"), last("showNeighbourChannels"));

        presenter.selectPreviousChannel();
        assertEquals(Arrays.asList("c", "a", "c"), channelsAsked);
    }

    @Test
    public void theChannelMenuMergesPagesUntilItHoldsTheTotal() {
        menu.showcases = Collections.singletonList(block(150, 0));

        presenter.loadChannels("a");

        assertEquals(200, ((Showcase2) last("showChannel").get(0)).items.size());
    }

    @Test
    public void aChannelMenuThatFailsToLoadShowsThePlaceholderAtChannelZero() {
        presenter.onChannelChanged(5);
        menuFails = true;

        presenter.loadChannels("a");

        List<Object> placeholder = last("showChannel");
        assertEquals(20, ((Showcase2) placeholder.get(0)).items.size());
        assertEquals(0L, placeholder.get(1));
    }

    @Test
    public void aChosenQualityIsKeptWhileANewTrackListStillOffersIt() {
        presenter.onTracksLoaded(Arrays.asList(track(Quality.AUTO), track(hd()), track(sd())));
        presenter.selectTrack(1);

        List<Track> reloaded = Arrays.asList(track(Quality.AUTO), track(sd()), track(hd()));
        presenter.onTracksLoaded(reloaded);
        assertSame(reloaded.get(2), last("setSelectedTrack").get(0));
        presenter.showTrackSelection();
        assertEquals(2, last("showTrackSelection").get(1));

        presenter.onTracksLoaded(Arrays.asList(track(Quality.AUTO), track(sd())));
        presenter.showTrackSelection();
        assertEquals(0, last("showTrackSelection").get(1));
    }

    @Test
    public void volumeChangesAreToldApartAndKeptWithin0To100() {
        presenter.onVolumeChanged(0, 30);
        assertEquals(Arrays.asList(VolumeChangeType.UNMUTE, 30), Arrays.asList(last("setVolumeType").get(0), last("setVolume").get(0)));
        presenter.onVolumeChanged(0, -5);
        assertEquals(Arrays.asList(VolumeChangeType.MUTE, 0), Arrays.asList(last("setVolumeType").get(0), last("setVolume").get(0)));
        presenter.onVolumeChanged(30, 20);
        assertEquals(VolumeChangeType.LOWER, last("setVolumeType").get(0));
        presenter.onVolumeChanged(90, 140);
        assertEquals(Arrays.asList(VolumeChangeType.LOUDER, 100), Arrays.asList(last("setVolumeType").get(0), last("setVolume").get(0)));
    }

    /**
     * The arguments of the last call of that name the view got.
     */
    private List<Object> last(String name) {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i)[0].equals(name)) {
                List<Object> args = new ArrayList<>(Arrays.asList(shown.get(i)));
                return args.subList(1, args.size());
            }
        }
        throw new AssertionError("the view got no " + name);
    }

    private static NavigationLink link(String urn, String title) {
        NavigationLink link = new NavigationLink();
        link.urn = urn;
        link.title = title;
        return link;
    }

    private static Showcase2 block(long total, int items) {
        Showcase2 block = new Showcase2();
        block.urn = "pages/channels";
        block.total = total;
        block.items = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            block.items.add(new ContentBase());
        }
        return block;
    }

    private static Quality hd() {
        return new Quality(1280, 720, 2500000);
    }

    private static Quality sd() {
        return new Quality(640, 360, 800000);
    }

    private static Track track(Quality quality) {
        return new Track(0, "stream", quality);
    }
}
