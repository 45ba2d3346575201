/*
 * Supplies ConfirmEmailPresenter instances to Dagger by resolving an AccountGateway and forwarding
 * it to ProfileDetailModule.provideMailConfirmPresenter. The instance get() runs through two
 * static steps: getFromProvider resolves the provider, and provideMailConfirmPresenter invokes the
 * module and guards its result against null.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MailConfirmPresenterFactory implements Factory<ConfirmEmailPresenter> {
    private ProfileDetailModule module;
    private Provider<AccountGateway> interactorProvider;

    @Override
    public final ConfirmEmailPresenter get() {
        // No caching happens here; each call reaches the module, which builds a fresh presenter.
        return getFromProvider(module, this.interactorProvider);
    }

    public static ConfirmEmailPresenter getFromProvider(ProfileDetailModule module,
            Provider<AccountGateway> interactorProvider) {
        return provideMailConfirmPresenter(module, interactorProvider.get());
    }

    public static ConfirmEmailPresenter provideMailConfirmPresenter(ProfileDetailModule module,
            AccountGateway interactor) {
        // A null from the module becomes a NullPointerException carrying the message below instead
        // of a null presenter.
        return Preconditions.checkNotNull(module.provideMailConfirmPresenter(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
