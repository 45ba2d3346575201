/*
 * Supplies the validation bindings: createValidationRepository wraps a ParentControlService in a
 * ResultInteractor, and createValidatePasswordPresenter combines a ResultGateway, the same kind of
 * service and a router into a presenter. Both static methods build a new object per call.
 */
package com.zenlera.domrutv.di.password;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ResultGateway;
import com.zenlera.domrutv.business.impl.ResultInteractor;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordPresenter;

public abstract class ValidatePasswordModule {

    static ResultGateway createValidationRepository(ParentControlService api) {
        return new ResultInteractor(api);
    }

    static ValidatePasswordPresenter createValidatePasswordPresenter(ResultGateway repository, ParentControlService api, ScreenRouter screenRouter) {
        return new ValidatePasswordPresenter(repository, api, screenRouter);
    }
}
