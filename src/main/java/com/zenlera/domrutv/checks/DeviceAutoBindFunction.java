/*
 * A DEVICE_AUTO_BIND checker that tries to bind the current device without showing any screen. It
 * reads the first pair of multiscreen and watch-everywhere statuses from the device gateway. It
 * fails when multiscreen is missing or disabled, passes when the device is already bound, and
 * otherwise adds the device by its model if binding is allowed. Every path that does not fail ends
 * in AUTO_SUCCESS, including when binding is not allowed.
 */
package com.zenlera.domrutv.checks;

import android.support.v4.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.business.gateway.DeviceGateway;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceAutoBindFunction extends AbstractChecker {

    private final DeviceGateway deviceService;

    public DeviceAutoBindFunction(DeviceGateway deviceService) {
        this.deviceService = deviceService;
    }

    @Override
    public CheckType getType() {
        return CheckType.DEVICE_AUTO_BIND;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        // An empty status stream yields an empty Maybe with no status.
        return deviceService.loadDevicesWithWatchStatus()
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::autoBindDevice);
    }

    private MaybeSource<CheckStatus> autoBindDevice(Pair<Optional<MultiscreenStatus>, WatchEveryWhereStatus> statusPair) throws Exception {

        Optional<MultiscreenStatus> multiScreenResult = statusPair.first;

        // isPresent() is checked first, so get() is read only when isPresent() is true.
        if (!multiScreenResult.isPresent() || !multiScreenResult.get().enabled()) {
            return Maybe.just(CheckStatus.FAIL);
        }

        if (multiScreenResult.get().isBound) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }

        // Example: multiscreen enabled, device not bound, canBindDevice false still gives
        // AUTO_SUCCESS. DeviceBindFunction opens device management in that case instead.
        if (statusPair.second.canBindDevice()) {
            return deviceService.addDevice(CoreClient.getDeviceModel())
                    .firstElement()
                    .flatMap(DeviceAutoBindFunction::proceed);
        } else {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }
    }

    // Any bind result lets the check pass
    private static MaybeSource<CheckStatus> proceed(Result result) throws Exception {
        return Maybe.just(CheckStatus.AUTO_SUCCESS);
    }

    @Override
    protected String getName() {
        return "CheckDeviceAutoBindFunction";
    }
}
