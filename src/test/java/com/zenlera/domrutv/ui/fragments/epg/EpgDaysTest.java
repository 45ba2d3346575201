package com.zenlera.domrutv.ui.fragments.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.annimon.stream.Optional;
import com.comcast.freeflow.core.Section;
import com.comcast.freeflow.core.SectionedAdapter;
import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.network.NetworkStatus;
import com.zenlera.core.utils.network.NetworkStatusMonitor;
import com.zenlera.domrutv.Fakes;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.components.EpgLayout;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.ZoneId;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The programme guide's days: the zone the app keeps, the week the timeline spans, and the day
 * bounds asked for when a channel list is chosen or the user moves a day on; and the grid's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpgDaysTest {

    private static final long DAY = 24 * 3600;

    private final List<Object[]> shown = new ArrayList<>();
    private final List<long[]> epgAsked = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private TimeZone systemZone;
    private EpgView view;
    private Observable<?> epg = Observable.never();
    private Observable<?> multiscreen = Observable.never();
    private Observable<?> parentControl = Observable.never();
    private Observable<?> menu = Observable.never();

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        systemZone = TimeZone.getDefault();
        NetworkStatus.setSource(new NetworkStatusMonitor(app));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(systemZone);
        RxAndroidPlugins.reset();
    }

    @Test
    public void theZoneIsTheStoredOneElseTheSystemsIfOfferedElseYekaterinburg() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Novosibirsk"));
        assertEquals("Asia/Yekaterinburg", freshZoneManager().getZone().getId());
        assertEquals("Asia/Yekaterinburg", storedZone());

        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Omsk"));
        TimeZoneManager manager = freshZoneManager();
        assertEquals("Asia/Omsk", manager.getZone().getId());

        manager.setZone(ZoneId.of("Asia/Vladivostok"));
        assertEquals("Asia/Vladivostok", freshZoneManager().getZone().getId());
        assertEquals("Asia/Vladivostok", TimeZoneManager.getTimeZone().getID());
    }

    @Test
    public void theTimelineSpansAWeekBackAndDaysAreAskedForMidnightToMidnightInTheChosenZone() throws Exception {
        freshZoneManager().setZone(ZoneId.of("Asia/Kamchatka"));
        EpgFragmentReloadedPresenter presenter = guide();

        List<Object> layout = last("setLayout");
        int today = presenter.getToday();
        int startDay = (int) layout.get(4);
        int endDay = (int) layout.get(5);
        assertEquals(today - 7, startDay);
        int weekday = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kamchatka")).get(Calendar.DAY_OF_WEEK);
        if (weekday >= Calendar.MONDAY && weekday <= Calendar.WEDNESDAY) {
            assertEquals("the timeline ends on Sunday", Calendar.SUNDAY, (weekday + endDay - today - 1) % 7 + 1);
        } else {
            assertEquals(today + 7, endDay);
        }

        presenter.selectChannel(channelList(), false);
        long[] day = epgAsked.get(epgAsked.size() - 1);
        assertEquals(0, (day[0] + 12 * 3600) % DAY);
        assertEquals(DAY, day[1] - day[0]);
        assertEquals(day[0] - 7 * DAY, (long) layout.get(2));

        TimeZoneManager.getInstance().setZone(ZoneId.of("Europe/Kaliningrad"));
        presenter.clearLoading();
        presenter.selectChannel(channelList(), false);
        long[] inKaliningrad = epgAsked.get(epgAsked.size() - 1);
        assertEquals(0, (inKaliningrad[0] + 2 * 3600) % DAY);
    }

    @Test
    public void movingADayOnScrollsOneDayWidthAndLoadsThatDayButNotWhileLoading() throws Exception {
        freshZoneManager().setZone(ZoneId.of("Europe/Moscow"));
        EpgFragmentReloadedPresenter presenter = guide();
        presenter.updateScale(1f, 1080, 1920);
        presenter.selectChannel(channelList(), false);
        long[] today = epgAsked.get(0);
        presenter.setSelectedDay(presenter.getToday());

        presenter.navigateDay(true, 200);
        assertEquals("a day is moved only once the last one has loaded", 0, count("scrollToY"));

        presenter.clearLoading();
        presenter.navigateDay(true, 200);
        int dayWidth = presenter.getTodayOffsetPixels() / 7;
        assertEquals(200 + dayWidth, last("scrollToY").get(0));
        presenter.onScrolled(0, 1080);
        long[] tomorrow = epgAsked.get(epgAsked.size() - 1);
        assertEquals(Arrays.asList(today[0] + DAY, today[1] + DAY), Arrays.asList(tomorrow[0], tomorrow[1]));
    }

    /** The grid keeps a channel's programmes when channels above have none, and draws a row partly scrolled off. */
    @Test
    public void theGridShowsEveryChannelsProgrammesWhereItIsScrolledTo() throws Exception {
        freshZoneManager();
        EpgLayout layout = new EpgLayout(app, 1f);
        layout.setStartTime(0);
        List<Section> rows = new ArrayList<>();
        List<ScheduleItem> programmes = new ArrayList<>();
        for (int channel = 0; channel < 3; channel++) {
            rows.add(new Section());
            if (channel > 0) {
                ScheduleItem programme = new ScheduleItem();
                programme.duration = 3600;
                programmes.add(programme);
                rows.get(channel).addItem(programme);
            }
        }
        layout.setAdapter(Fakes.of(SectionedAdapter.class, new Object() {
            public int getNumberOfSections() {
                return rows.size();
            }

            public Section getSection(int index) {
                return rows.get(index);
            }
        }));
        layout.prepareLayout();
        int rowHeight = layout.getRowHeight();
        layout.setDimensions(1000, 2 * rowHeight);

        int navHeight = app.getResources().getDimensionPixelOffset(R.dimen.epg_nav_container_height);
        // the second channel's row shows its last 5 pixels at the top
        assertEquals(new HashSet<Object>(programmes), layout.itemsInRect(0, navHeight + 2 * rowHeight - 5).keySet());
    }

    @Test
    public void theGuideIsDrawnWhileTheMultiscreenStatusIsNotKnown() throws Exception {
        freshZoneManager().setZone(ZoneId.of("Europe/Moscow"));
        epg = Observable.just(Optional.of(new Epg.EpgList()));
        multiscreen = Observable.just(Optional.empty());
        parentControl = Observable.just(Optional.of(new ParentControl()));
        menu = Observable.just(new Showcase2());
        guide().selectChannel(channelList(), false);

        assertEquals(0, count("showError"));
        assertEquals(1, count("showEpg"));
    }

    private EpgFragmentReloadedPresenter guide() {
        ProgramGateway programme = Fakes.of(ProgramGateway.class, new Object() {
            public Observable<?> loadEpg(long timeFrom, long timeTo, ArrayList<Long> channelIds) {
                epgAsked.add(new long[]{timeFrom, timeTo});
                return epg;
            }

            public Observable<?> loadPackages() {
                return Observable.never();
            }

            public Observable<?> loadParentControl() {
                return parentControl;
            }

            public Observable<?> loadMultiscreenStatus() {
                return multiscreen;
            }
        });
        ContentGateway content = Fakes.of(ContentGateway.class, new Object() {
            public Observable<?> getChannelState(String channelName) {
                return Observable.never();
            }

            public Observable<?> getChannelsMenu(String id) {
                return menu;
            }

            public List<?> toCategories(List<?> input) {
                return new ArrayList<>();
            }
        });
        EpgFragmentReloadedPresenter presenter = new EpgFragmentReloadedPresenter(app, new ScreenRouter(), new VideoPlayerRouter(),
                programme, content, new ResourceProvider(app), null, new AnalyticsTracker(app));
        // held as the shown fragment is (presenters hold views weakly)
        view = (EpgView) Proxy.newProxyInstance(EpgView.class.getClassLoader(), new Class<?>[]{EpgView.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "EpgView";
                        default:
                            List<Object> call = new ArrayList<>();
                            call.add(method.getName());
                            if (args != null) {
                                call.addAll(Arrays.asList(args));
                            }
                            shown.add(call.toArray());
                            return null;
                    }
                });
        presenter.attachView(view);
        return presenter;
    }

    private List<Object> last(String name) {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i)[0].equals(name)) {
                List<Object> args = new ArrayList<>(Arrays.asList(shown.get(i)));
                return args.subList(1, args.size());
            }
        }
        throw new AssertionError("the view got no " + name);
    }

    private int count(String name) {
        int count = 0;
        for (Object[] call : shown) {
            count += call[0].equals(name) ? 1 : 0;
        }
        return count;
    }

    private static NavigationLink channelList() {
        NavigationLink link = new NavigationLink();
        link.urn = "channels/all";
        link.title = "Все каналы";
        return link;
    }

    private String storedZone() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("timeZoneName", null);
    }

    /**
     * The app's zone keeper as the core makes it at start, on this test's application.
     */
    private TimeZoneManager freshZoneManager() throws Exception {
        Field instance = TimeZoneManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Method initialize = TimeZoneManager.class.getDeclaredMethod("initialize", Context.class);
        initialize.setAccessible(true);
        initialize.invoke(null, app);
        return TimeZoneManager.getInstance();
    }
}
