package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoPresenter;
import com.zenlera.domrutv.data.service.AgreementService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgreementInfoPresenterFactory implements Factory<AgreementInfoPresenter> {
  private Provider<AgreementService> agreementServiceProvider;

  @Override
  public AgreementInfoPresenter get() {  
    return provideInstance(agreementServiceProvider);
  }

  public static AgreementInfoPresenter provideInstance(
      Provider<AgreementService> agreementServiceProvider) {  
    return proxyProvideAgreementInfoPresenter(agreementServiceProvider.get());
  }

  /**
   * Proxies {@link AccountsModule#provideAgreementInfoPresenter(AgreementService)}.
   */
  public static AgreementInfoPresenter proxyProvideAgreementInfoPresenter(
      AgreementService agreementService) {  
    return Preconditions.checkNotNull(AccountsModule.provideAgreementInfoPresenter(agreementService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
