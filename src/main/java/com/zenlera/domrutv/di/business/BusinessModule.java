/*
 * Supplies the ClientGateway binding by wrapping a RecordService in a new RecordingGatewayImpl,
 * once per call from BusinessFactory.
 */
package com.zenlera.domrutv.di.business;

import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.impl.RecordingGatewayImpl;

public class BusinessModule {

    static ClientGateway createBusiness(RecordService recordService) {
        return new RecordingGatewayImpl(recordService);
    }
}
