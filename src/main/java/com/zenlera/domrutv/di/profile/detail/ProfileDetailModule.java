/*
 * Declares the Dagger bindings for the profile detail screens and their dialogs. Two gateways are
 * defined: BalanceGateway, built from three services, feeds ProfileInfoPresenter, and
 * AccountGateway, built from ContactService alone, feeds all four add and confirm presenters for
 * phone and email. Each method creates a new object with new, and the matching factory classes
 * call these methods and check the results for null.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.business.gateway.BalanceGateway;
import com.zenlera.domrutv.business.impl.AccountGatewayImpl;
import com.zenlera.domrutv.business.impl.AccountInfoGatewayImpl;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhonePresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhonePresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileDetailModule {

    /**
     * Returns an AccountInfoGatewayImpl as the BalanceGateway; the three services pass through
     * unchanged in the order received.
     */
    @Provides
    BalanceGateway provideProfileBusiness(PreferencesService apiService, ContactService contactService,
                                                 BalanceService balanceService) {
        return new AccountInfoGatewayImpl(apiService, contactService, balanceService);
    }

    /**
     * This AccountGateway needs only ContactService; every dialog presenter below depends on it.
     */
    @Provides
    AccountGateway provideProfileDetailInteractor(ContactService contactService) {
        return new AccountGatewayImpl(contactService);
    }

    /**
     * The phone and email presenters below follow the same shape: each takes the AccountGateway
     * and wraps it in a new presenter.
     */
    @Provides
    AddPhonePresenter providePhoneAddPresenter(AccountGateway accountGateway) {
        return new AddPhonePresenter(accountGateway);
    }

    @Provides
    ConfirmPhonePresenter providePhoneConfirmPresenter(AccountGateway accountGateway) {
        return new ConfirmPhonePresenter(accountGateway);
    }

    @Provides
    ConfirmEmailPresenter provideMailConfirmPresenter(AccountGateway accountGateway) {
        return new ConfirmEmailPresenter(accountGateway);
    }

    @Provides
    AddEmailPresenter provideMailAddPresenter(AccountGateway accountGateway) {
        return new AddEmailPresenter(accountGateway);
    }

    /**
     * The BalanceGateway argument has the type that provideProfileBusiness above returns, so
     * changing that binding changes what this presenter receives.
     */
    @Provides
    ProfileInfoPresenter provideProfileInfoPresenter(ScreenRouter router, BalanceGateway balanceGateway) {
        return new ProfileInfoPresenter(router, balanceGateway);
    }

}
