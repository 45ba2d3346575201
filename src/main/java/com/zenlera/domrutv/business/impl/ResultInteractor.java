/*
 * Checks a parental-control code by handing it to ParentControlService.checkPin and returning that
 * Result stream unchanged.
 */
package com.zenlera.domrutv.business.impl;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.ResultGateway;

import io.reactivex.Observable;

public class ResultInteractor extends BusinessBase implements ResultGateway
{
    private final ParentControlService parentControlService;

    public ResultInteractor(ParentControlService parentControlService) {
        this.parentControlService = parentControlService;
    }

    @Override
    public Observable<Result> verifyCode(String code) {
        // The code is passed on as given, with no check or transformation, so an empty or null
        // code goes straight to the service.
        return parentControlService.checkPin(code);
    }
}
