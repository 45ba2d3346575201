/*
 * Supplies ConfirmPhonePresenter instances to Dagger by resolving an AccountGateway and passing it
 * to ProfileDetailModule.providePhoneConfirmPresenter. The instance get() goes through
 * getFromProvider, which resolves the provider, then providePhoneConfirmPresenter, which invokes
 * the module and guards the result against null.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneConfirmPresenterFactory implements Factory<ConfirmPhonePresenter> {
    private ProfileDetailModule module;
    private Provider<AccountGateway> interactorProvider;

    @Override
    public final ConfirmPhonePresenter get() {
        // Nothing is cached here; each call yields a presenter freshly built by the module.
        return getFromProvider(module, this.interactorProvider);
    }

    public static ConfirmPhonePresenter getFromProvider(ProfileDetailModule module,
            Provider<AccountGateway> interactorProvider) {
        return providePhoneConfirmPresenter(module, interactorProvider.get());
    }

    public static ConfirmPhonePresenter providePhoneConfirmPresenter(ProfileDetailModule module,
            AccountGateway interactor) {
        // A null from the module becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.providePhoneConfirmPresenter(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
