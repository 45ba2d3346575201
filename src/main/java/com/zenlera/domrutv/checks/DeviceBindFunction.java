/*
 * A DEVICE_BIND checker that makes sure the current device is bound for multiscreen viewing,
 * asking the user when binding is not possible. It passes at once unless the auth service reports
 * a first run, and it reads that flag again after the status arrives. Like DeviceAutoBindFunction,
 * it fails when multiscreen is missing or disabled, passes when already bound, and adds the device
 * by model when binding is allowed. Otherwise it opens the device-management screen on the main
 * thread and returns NEED_USER_DECISION.
 */
package com.zenlera.domrutv.checks;

import android.support.v4.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceBindFunction extends AbstractChecker {

    private final AuthService settingsApi;
    private final DeviceGateway deviceService;
    private final ScreenRouter navigator;

    public DeviceBindFunction(ScreenRouter navigator, DeviceGateway deviceService, AuthService settingsApi) {
        this.navigator = navigator;
        this.deviceService = deviceService;
        this.settingsApi = settingsApi;
    }

    @Override
    public CheckType getType() {
        return CheckType.DEVICE_BIND;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        // This early return skips loading device status when it is not a first run.
        if (!settingsApi.isFirstRun()) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }
        return deviceService.loadDevicesWithWatchStatus()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(status -> checkBind(checkState, status));
    }

    /**
     * Takes a raw Pair, so both members are cast. A first member that is not an Optional, or a
     * second that is not a WatchEveryWhereStatus, throws ClassCastException.
     */
    private MaybeSource<CheckStatus> checkBind(CheckState checkState, Pair statusPair) throws Exception {

        // Read again because this runs later, after the device status has been loaded.
        if (!settingsApi.isFirstRun()) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }

        Optional<MultiscreenStatus> multiScreenResult = (Optional<MultiscreenStatus>)statusPair.first;
        if (!multiScreenResult.isPresent() || !multiScreenResult.get().enabled()) {
            return Maybe.just(CheckStatus.FAIL);
        }

        if (multiScreenResult.get().isBound) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }

        if (((WatchEveryWhereStatus)statusPair.second).canBindDevice()) {
            return deviceService.addDevice(CoreClient.getDeviceModel())
                    .firstElement()
                    .flatMap(DeviceBindFunction::proceedAfterBind);
        } else {
            // No free slot: let the user manage bound devices
            navigator.openScreen(Screen.DEVICE_MANAGEMENT_WITH_STACK.name(), checkState.getBundle().isForTvContent());
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }
    }

    // Any bind result lets the check pass
    private static MaybeSource<CheckStatus> proceedAfterBind(Result result) throws Exception {
        return Maybe.just(CheckStatus.AUTO_SUCCESS);
    }

    @Override
    protected String getName() {
        return "CheckDeviceBindFunction";
    }
}
