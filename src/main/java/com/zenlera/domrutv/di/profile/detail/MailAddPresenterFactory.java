/*
 * Builds an AddEmailPresenter for the Dagger graph by taking an AccountGateway from its provider
 * and passing it to ProfileDetailModule.provideMailAddPresenter. get() delegates to the static
 * getFromProvider, which unwraps the provider, and provideMailAddPresenter then calls the module
 * and rejects a null result.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MailAddPresenterFactory implements Factory<AddEmailPresenter> {
    private ProfileDetailModule module;
    private Provider<AccountGateway> interactorProvider;

    @Override
    public final AddEmailPresenter get() {
        // Every call goes back to the module, whose method constructs a new presenter, so this
        // factory holds no instance between calls.
        return getFromProvider(module, this.interactorProvider);
    }

    public static AddEmailPresenter getFromProvider(ProfileDetailModule module,
            Provider<AccountGateway> interactorProvider) {
        return provideMailAddPresenter(module, interactorProvider.get());
    }

    public static AddEmailPresenter provideMailAddPresenter(ProfileDetailModule module,
            AccountGateway interactor) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so this path never hands out null.
        return Preconditions.checkNotNull(module.provideMailAddPresenter(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
