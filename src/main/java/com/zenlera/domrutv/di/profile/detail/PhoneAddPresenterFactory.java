/*
 * Builds AddPhonePresenter instances for Dagger by resolving an AccountGateway and handing it to
 * ProfileDetailModule.providePhoneAddPresenter. get() runs through the static getFromProvider,
 * which unwraps the provider, and then providePhoneAddPresenter, which calls the module and
 * rejects null.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneAddPresenterFactory implements Factory<AddPhonePresenter> {
    private ProfileDetailModule module;
    private Provider<AccountGateway> interactorProvider;

    @Override
    public final AddPhonePresenter get() {
        // Every call goes back to the module, which constructs a new presenter each time.
        return getFromProvider(module, this.interactorProvider);
    }

    public static AddPhonePresenter getFromProvider(ProfileDetailModule module,
            Provider<AccountGateway> interactorProvider) {
        return providePhoneAddPresenter(module, interactorProvider.get());
    }

    public static AddPhonePresenter providePhoneAddPresenter(ProfileDetailModule module,
            AccountGateway interactor) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(module.providePhoneAddPresenter(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
