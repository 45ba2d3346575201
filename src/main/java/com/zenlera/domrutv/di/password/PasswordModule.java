/*
 * Builds the password bindings in order of dependency: createBusinessRepository turns a
 * ParentControlService into a PinGatewayImpl, and createChangePasswordPresenter wraps any
 * PasswordGateway in a new presenter. Both are static, so no module instance is needed.
 */
package com.zenlera.domrutv.di.password;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.PasswordGateway;
import com.zenlera.domrutv.business.impl.PinGatewayImpl;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenter;

public abstract class PasswordModule {

    static PasswordGateway createBusinessRepository(ParentControlService api) {
        return new PinGatewayImpl(api);
    }

    static ChangePasswordPresenter createChangePasswordPresenter(PasswordGateway repository) {
        return new ChangePasswordPresenter(repository);
    }
}
