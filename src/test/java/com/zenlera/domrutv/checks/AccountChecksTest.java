package com.zenlera.domrutv.checks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.check.CheckBundle;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.domrutv.Fakes;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.navigation2.RouteRequest;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The checks on the session and the bound devices that guard playback: what each decides and which
 * screen it asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountChecksTest {

    private final ScreenRouter router = new ScreenRouter();
    private final List<RouteRequest> routes = Fakes.routesOf(router);
    private final Devices devices = new Devices();
    private final CheckState state = new CheckState(new CheckBundle(false), new ArrayList<>());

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
    public void onlyAUserSessionPassesLoginAndAnyOtherOpensLoginAndWaits() {
        assertEquals(CheckStatus.AUTO_SUCCESS, new LoginFunction(router, session(TokenScope.USER, false)).runCheck(state).blockingGet());
        assertEquals(Collections.emptyList(), screens());

        assertEquals(CheckStatus.NEED_USER_DECISION, new LoginFunction(router, session(TokenScope.DEVICE, false)).runCheck(state).blockingGet());
        assertEquals(Collections.singletonList(Screen.LOGIN.name()), screens());
    }

    @Test
    public void autoBindFailsWithoutMultiscreenAndBindsThisDeviceWhileASlotIsFree() {
        devices.answerStatus(multiscreen(false, false), slots(1, 2));
        assertEquals(CheckStatus.FAIL, new DeviceAutoBindFunction(devices.gateway()).runCheck(state).blockingGet());

        devices.answerStatus(multiscreen(true, false), slots(1, 2));
        assertEquals(CheckStatus.AUTO_SUCCESS, new DeviceAutoBindFunction(devices.gateway()).runCheck(state).blockingGet());
        assertEquals(1, devices.added.size());

        devices.answerStatus(multiscreen(true, false), slots(2, 2));
        assertEquals(CheckStatus.AUTO_SUCCESS, new DeviceAutoBindFunction(devices.gateway()).runCheck(state).blockingGet());
        devices.answerStatus(multiscreen(true, true), slots(1, 2));
        assertEquals(CheckStatus.AUTO_SUCCESS, new DeviceAutoBindFunction(devices.gateway()).runCheck(state).blockingGet());
        assertEquals(1, devices.added.size());
        assertEquals(Collections.emptyList(), screens());
    }

    @Test
    public void onFirstRunAFullDeviceListSendsTheUserToDeviceManagement() {
        devices.answerStatus(multiscreen(true, false), slots(2, 2));

        assertEquals(CheckStatus.NEED_USER_DECISION,
                new DeviceBindFunction(router, devices.gateway(), session(TokenScope.USER, true)).runCheck(state).blockingGet());
        assertEquals(Collections.singletonList(Screen.DEVICE_MANAGEMENT_WITH_STACK.name()), screens());
        assertEquals(0, devices.added.size());

        devices.answerStatus(multiscreen(true, false), slots(1, 2));
        assertEquals(CheckStatus.AUTO_SUCCESS,
                new DeviceBindFunction(router, devices.gateway(), session(TokenScope.USER, true)).runCheck(state).blockingGet());
        assertEquals(1, devices.added.size());
    }

    @Test
    public void afterTheFirstRunDeviceBindPassesWhateverTheStatus() {
        devices.answerStatus(multiscreen(false, false), slots(2, 2));

        assertEquals(CheckStatus.AUTO_SUCCESS,
                new DeviceBindFunction(router, devices.gateway(), session(TokenScope.USER, false)).runCheck(state).blockingGet());
        assertEquals(Collections.emptyList(), screens());

        DeviceGateway unanswered = Fakes.of(DeviceGateway.class, new Object() {
            public Observable<Pair<Optional<MultiscreenStatus>, WatchEveryWhereStatus>> loadDevicesWithWatchStatus() {
                return Observable.error(new IOException("no status"));
            }
        });
        assertEquals(CheckStatus.AUTO_SUCCESS,
                new DeviceBindFunction(router, unanswered, session(TokenScope.USER, false)).runCheck(state).blockingGet());
    }

    @Test
    public void disabledMultiscreenIsResetOnceAndTheReloadedStatusDecides() {
        devices.answerLoads(multiscreen(false, false), multiscreen(true, false));
        assertEquals(CheckStatus.AUTO_SUCCESS, new MultiscreenStatusFunction(devices.gateway()).runCheck(state).blockingGet());
        assertEquals(1, devices.resets);

        devices.answerLoads(multiscreen(false, false), multiscreen(false, false), multiscreen(true, false));
        assertEquals(CheckStatus.FAIL, new MultiscreenStatusFunction(devices.gateway()).runCheck(state).blockingGet());
        assertEquals(2, devices.resets);
    }

    @Test
    public void unknownOrMissingMultiscreenStatusFailsWithoutAReset() {
        devices.answerLoads(new MultiscreenStatus());
        assertEquals(CheckStatus.FAIL, new MultiscreenStatusFunction(devices.gateway()).runCheck(state).blockingGet());

        devices.answerLoads((MultiscreenStatus) null);
        assertEquals(CheckStatus.FAIL, new MultiscreenStatusFunction(devices.gateway()).runCheck(state).blockingGet());
        assertEquals(0, devices.resets);
    }

    private List<String> screens() {
        List<String> keys = new ArrayList<>();
        for (RouteRequest route : routes) {
            keys.add(route.getScreenKey());
        }
        return keys;
    }

    private static MultiscreenStatus multiscreen(boolean enabled, boolean bound) {
        MultiscreenStatus status = new MultiscreenStatus(enabled);
        status.isBound = bound;
        return status;
    }

    private static WatchEveryWhereStatus slots(int occupied, int max) {
        WatchEveryWhereStatus status = new WatchEveryWhereStatus();
        status.occupiedSlotCount = occupied;
        status.maxSlotCount = max;
        return status;
    }

    private static AuthService session(TokenScope scope, boolean firstRun) {
        return Fakes.of(AuthService.class, new Object() {
            public Observable<TokenScope> observeSession() {
                return Observable.just(scope);
            }

            public boolean isFirstRun() {
                return firstRun;
            }
        });
    }

    /**
     * The multiscreen service: answers the statuses it is given, one per load, and counts binds
     * and resets.
     */
    private static class Devices {
        final List<String> added = new ArrayList<>();
        final LinkedList<MultiscreenStatus> loads = new LinkedList<>();
        WatchEveryWhereStatus slots;
        int resets;

        void answerStatus(MultiscreenStatus status, WatchEveryWhereStatus slots) {
            loads.clear();
            loads.add(status);
            this.slots = slots;
        }

        void answerLoads(MultiscreenStatus... statuses) {
            loads.clear();
            loads.addAll(Arrays.asList(statuses));
        }

        DeviceGateway gateway() {
            return Fakes.of(DeviceGateway.class, new Object() {
                public Observable<Optional<MultiscreenStatus>> loadDevices() {
                    return Observable.just(Optional.ofNullable(loads.poll()));
                }

                public Observable<Pair<Optional<MultiscreenStatus>, WatchEveryWhereStatus>> loadDevicesWithWatchStatus() {
                    return Observable.just(new Pair<>(Optional.ofNullable(loads.peek()), slots));
                }

                public Observable<Result> addDevice(String deviceName) {
                    added.add(deviceName);
                    return Observable.just(new Result());
                }

                public Observable<Result> resetDevices() {
                    resets++;
                    return Observable.just(new Result());
                }
            });
        }
    }
}
