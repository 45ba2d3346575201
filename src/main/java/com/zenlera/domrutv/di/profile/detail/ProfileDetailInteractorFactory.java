/*
 * Supplies the AccountGateway binding by resolving a ContactService and passing it to
 * ProfileDetailModule.provideProfileDetailInteractor. get() goes through getFromProvider and then
 * provideInteractor, which calls the module and rejects null. The AccountGateway produced here is
 * the type all four phone and email dialog presenter factories depend on.
 */
package com.zenlera.domrutv.di.profile.detail;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.domrutv.business.gateway.AccountGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileDetailInteractorFactory implements Factory<AccountGateway> {
    private ProfileDetailModule module;
    private Provider<ContactService> contactServiceProvider;

    @Override
    public final AccountGateway get() {
        // Each call returns a new gateway built by the module.
        return getFromProvider(module, this.contactServiceProvider);
    }

    public static AccountGateway getFromProvider(ProfileDetailModule module,
            Provider<ContactService> contactServiceProvider) {
        return provideInteractor(module, contactServiceProvider.get());
    }

    public static AccountGateway provideInteractor(ProfileDetailModule module,
            ContactService contactService) {
        // A null gateway from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideProfileDetailInteractor(contactService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
