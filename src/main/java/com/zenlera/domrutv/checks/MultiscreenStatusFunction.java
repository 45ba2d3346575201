/*
 * A MULTISCREEN checker that passes when the device list reports multiscreen as both actual and
 * enabled. If the list is actual but disabled, it resets the devices once, reloads the list, and
 * passes only if it is now actual and enabled. Every other case fails. All three calls go through
 * the device gateway, and the user is never asked.
 */
package com.zenlera.domrutv.checks;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.business.gateway.DeviceGateway;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public class MultiscreenStatusFunction extends AbstractChecker {

    private final DeviceGateway deviceService;

    public MultiscreenStatusFunction(DeviceGateway deviceService) {
        this.deviceService = deviceService;
    }

    @Override
    public CheckType getType() {
        return CheckType.MULTISCREEN;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        return deviceService.loadDevices()
                .firstElement()
                .flatMap(this::checkMultiscreen);
    }

    private MaybeSource<CheckStatus> checkMultiscreen(Optional<MultiscreenStatus> deviceListResult) throws Exception {
        // Example: present, actual and disabled leads to a reset and reload. Present but not
        // actual gives FAIL without a reset.
        if (deviceListResult.isPresent() && deviceListResult.get().actual()) {
            if (deviceListResult.get().enabled()) {
                return Maybe.just(CheckStatus.AUTO_SUCCESS);
            } else {
                return deviceService.resetDevices()
                        .firstElement()
                        .flatMap(this::checkStatusAfterRefresh);
            }
        } else {
            return Maybe.just(CheckStatus.FAIL);
        }
    }

    /**
     * The reset result is ignored; only the reloaded list decides the status.
     */
    private MaybeSource<CheckStatus> checkStatusAfterRefresh(Result refreshDevicesResult) throws Exception {
        return deviceService.loadDevices()
                .firstElement()
                .flatMap(MultiscreenStatusFunction::isMultiscreenActive);
    }

    private static MaybeSource<CheckStatus> isMultiscreenActive(Optional<MultiscreenStatus> deviceListResult) throws Exception {
        // An absent result fails here as well, so a reset that leaves the list empty gives FAIL.
        if (deviceListResult.isPresent() && deviceListResult.get().actual() && deviceListResult.get().enabled()) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        } else {
            return Maybe.just(CheckStatus.FAIL);
        }
    }

    @Override
    protected String getName() {
        return "CheckMultiscreenStatusFunction";
    }
}
