package com.zenlera.domrutv.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.annimon.stream.Optional;
import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.ContentSummary;
import com.zenlera.core.api.model.ReferenceInfo;
import com.zenlera.core.api.model.ServiceState;
import com.zenlera.core.api.model.ServiceStatus;
import com.zenlera.core.api.model.StreamInfo;
import com.zenlera.core.api.models.AccountStatus;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ReleaseState;
import com.zenlera.core.api.models.ServiceType;
import com.zenlera.core.check.CheckBundle;
import com.zenlera.core.check.CheckFactory;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.Fakes;
import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.navigation2.RouteRequest;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.ResourceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The checks on the content itself (catch-up, package, serial, parental control): what each
 * decides and which dialog it asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentChecksTest {

    private final ScreenRouter router = new ScreenRouter();
    private final List<RouteRequest> routes = Fakes.routesOf(router);
    private final Catalog catalog = new Catalog();

    @Before
    public void runOnTheTestThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void catchupMustBeActiveAndAnInactiveOneOpensTheActivationDialog() {
        assertEquals(CheckStatus.FAIL, catchupCheck().runCheck(stateFor(broadcast(null))).blockingGet());
        assertEquals(CheckStatus.AUTO_SUCCESS, catchupCheck().runCheck(stateFor(broadcast(AccountStatus.ACTIVE))).blockingGet());
        assertEquals(Collections.emptyList(), screens());

        assertEquals(CheckStatus.NEED_USER_DECISION,
                catchupCheck().runCheck(stateFor(broadcast(AccountStatus.NOT_ACTIVE))).blockingGet());
        assertEquals(Collections.singletonList(Screen.CATCHUP_ACTIVATION_DIALOG.name()), screens());
    }

    @Test
    public void afterTheUserLogsInTheBroadcastIsReloadedAndItsFreshCatchupDecides() {
        Broadcast held = broadcast(AccountStatus.NOT_ACTIVE);
        catalog.byId.put(held.id, broadcast(AccountStatus.ACTIVE));
        AuthService guest = Fakes.of(AuthService.class, new Object() {
            public Observable<TokenScope> observeSession() {
                return Observable.just(TokenScope.DEVICE);
            }
        });

        TestObserver<CheckState> run = new CheckFactory().builderFor(new CheckBundle(held))
                .build(new LoginFunction(router, guest), catchupCheck())
                .observe().test();
        CheckRegistry.getRegistrar(CheckType.LOGIN).confirm();

        run.assertComplete().assertValueCount(1);
        assertTrue(held.hasActiveCatchup());
        assertEquals(Collections.singletonList(Screen.LOGIN.name()), screens());
    }

    @Test
    public void contentOutsideTheSubscriptionOffersItsPackageOrSaysItCannotBeFound() {
        Content movie = movie(true);
        assertEquals(CheckStatus.AUTO_SUCCESS, packageCheck().runCheck(stateFor(movie)).blockingGet());

        movie = movie(false);
        ContentBase offer = new ContentBase();
        catalog.byId.put(movie.id, offer);
        assertEquals(CheckStatus.NEED_USER_DECISION, packageCheck().runCheck(stateFor(movie)).blockingGet());
        assertEquals(Collections.singletonList(Screen.NEED_BUY_CHANNEL_PACKAGE_DIALOG.name()), screens());
        assertSame(offer, routes.get(0).getData());

        catalog.byId.clear();
        assertEquals(CheckStatus.FAIL, packageCheck().runCheck(stateFor(movie)).blockingGet());
        assertEquals(Screen.CANNOT_FIND_CHANNEL_PACKAGE.name(), routes.get(1).getScreenKey());
        assertEquals(movie.title, routes.get(1).getData());
    }

    @Test
    public void anUnreleasedEpisodeOffersItsSerialForSale() {
        Episode episode = new Episode();
        assertEquals(CheckStatus.AUTO_SUCCESS, serialCheck().runCheck(stateFor(episode)).blockingGet());

        episode.release.type = ReleaseState.RELEASE_SOON;
        episode.serial = new ReferenceInfo();
        episode.serial.type = ContentType.SERIAL;
        episode.serial.id = 40;
        ContentBase serial = new ContentBase();
        catalog.byId.put(40L, serial);

        assertEquals(CheckStatus.NEED_USER_DECISION, serialCheck().runCheck(stateFor(episode)).blockingGet());
        assertEquals(Collections.singletonList(Screen.NEED_BUY_SERIAL_DIALOG.name()), screens());
        assertSame(serial, routes.get(0).getData());
        assertEquals(ContentType.SERIAL, catalog.typesAsked.get(0));
    }

    @Test
    public void activeParentalControlAsksForThePasswordUnlessItsSessionIsOpen() {
        ParentControl control = new ParentControl();
        control.state = 1;
        control.setLastVerifiedTime(-ParentControl.SESSION_DURATION * 1000);
        assertEquals(CheckStatus.NEED_USER_DECISION, adultCheck(control).runCheck(stateFor(movie(true))).blockingGet());
        assertEquals(Collections.singletonList(Screen.VALIDATE_PASSWORD_DIALOG.name()), screens());

        control.openCarteBlancheWindow();
        assertEquals(CheckStatus.AUTO_SUCCESS, adultCheck(control).runCheck(stateFor(movie(true))).blockingGet());
        assertEquals(CheckStatus.AUTO_SUCCESS, adultCheck(new ParentControl()).runCheck(stateFor(movie(true))).blockingGet());
        assertEquals(CheckStatus.FAIL, adultCheck(null).runCheck(stateFor(movie(true))).blockingGet());
        assertEquals(1, routes.size());
    }

    private CatchupActivationFunction catchupCheck() {
        return new CatchupActivationFunction(router, new ResourceProvider(RuntimeEnvironment.getApplication()), catalog.gateway());
    }

    private ChannelPackageFunction packageCheck() {
        return new ChannelPackageFunction(router, catalog.gateway());
    }

    private SerialBoughtCheck serialCheck() {
        return new SerialBoughtCheck(router, catalog.gateway());
    }

    private AdultContentSecondCheck adultCheck(ParentControl control) {
        return new AdultContentSecondCheck(router, Fakes.of(ParentControlService.class, new Object() {
            public Observable<Optional<ParentControl>> get() {
                return Observable.just(Optional.ofNullable(control));
            }
        }));
    }

    private static CheckState stateFor(ContentBase content) {
        return new CheckState(new CheckBundle(content), new ArrayList<>());
    }

    private List<String> screens() {
        List<String> keys = new ArrayList<>();
        for (RouteRequest route : routes) {
            keys.add(route.getScreenKey());
        }
        return keys;
    }

    /**
     * A broadcast with one episode; a null status means the episode offers no catch-up at all.
     */
    private static Broadcast broadcast(AccountStatus catchupStatus) {
        StreamInfo episode = new StreamInfo();
        episode.services = new ArrayList<>();
        if (catchupStatus != null) {
            ServiceState catchup = new ServiceState();
            catchup.type = ServiceType.CATCHUP;
            catchup.state = new ServiceStatus();
            catchup.state.type = catchupStatus;
            episode.services.add(catchup);
        }
        Broadcast broadcast = new Broadcast();
        broadcast.id = 7;
        broadcast.type = ContentType.PROGRAM;
        broadcast.globalInfo = new ContentSummary();
        broadcast.globalInfo.rating = new AgeRating();
        broadcast.globalInfo.locals = new ArrayList<>(Collections.singletonList(episode));
        return broadcast;
    }

    private static Content movie(boolean inSubscription) {
        Content movie = new Content();
        movie.id = 12;
        movie.title = "Фильм";
        movie.rating = new AgeRating();
        movie.available = new AvailabilityState(inSubscription
                ? com.zenlera.core.api.models.AvailabilityState.AVAILABLE
                : com.zenlera.core.api.models.AvailabilityState.NOT_AVAILABLE, "");
        return movie;
    }

    /**
     * The catalog: answers the content it holds by id; an id it does not hold fails the load.
     */
    private static class Catalog {
        final Map<Long, ContentBase> byId = new HashMap<>();
        final List<ContentType> typesAsked = new ArrayList<>();

        RecordingGateway gateway() {
            return Fakes.of(RecordingGateway.class, new Object() {
                public Observable<ContentBase> loadRecordingsFor(ContentType type, long id) {
                    typesAsked.add(type);
                    return loadRecordings(id);
                }

                public Observable<ContentBase> loadRecordings(long id) {
                    ContentBase content = byId.get(id);
                    return content != null ? Observable.just(content) : Observable.error(new IOException("not found " + id));
                }
            });
        }
    }
}
