/*
 * Changes the parental control PIN through the parental control service and returns the service's
 * result stream.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.PasswordGateway;

import io.reactivex.Observable;

public class PinGatewayImpl extends BusinessBase implements PasswordGateway {
    private final ParentControlService service;

    public PinGatewayImpl(ParentControlService service) {
        this.service = service;
    }

    @Override
    public Observable<Result> changePassword(String oldPassword, String newPassword) {
        // The old PIN comes first and the new one second, the same order as changePassword's
        // parameters.
        return service.changePin(oldPassword, newPassword);
    }

}
