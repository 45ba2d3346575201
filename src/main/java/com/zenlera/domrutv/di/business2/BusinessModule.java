/*
 * Supplies the DeviceGateway binding by wrapping the three data services in a
 * MultiscreenGatewayImpl, so callers see only the gateway type.
 */
package com.zenlera.domrutv.di.business2;

import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.business.impl.MultiscreenGatewayImpl;

public class BusinessModule {

    DeviceGateway provideInteractor(DeviceService deviceService, MultiscreenService multiscreenService, WatchEverywhereService watchEverywhereService) {
        // Constructs a new gateway on every call; nothing is cached here.
        return new MultiscreenGatewayImpl(deviceService, multiscreenService, watchEverywhereService);
    }
}
