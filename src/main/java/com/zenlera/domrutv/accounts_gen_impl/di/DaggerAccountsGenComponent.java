package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.domrutv.accounts_gen_impl.AccountsGenLauncher;
import com.zenlera.domrutv.accounts_gen_impl.api.AccountsApiService;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenActivity;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenPresenter;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.PresenterInjector;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoActivity;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoPresenter;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoPresenterInjector;
import com.zenlera.domrutv.data.service.AgreementService;
import com.zenlera.domrutv.navigation.FeatureMarker;
import com.zenlera.domrutv.navigation.ActivityLauncher;

import dagger.internal.Preconditions;

public final class DaggerAccountsGenComponent extends AccountsGenComponent {

  private DaggerAccountsGenComponent(Builder builder) {  
  }

  public static Builder builder() {  
    return new Builder();
  }

  private AccountsApiService getAccountsApiService() {  
    return AccountsApiServiceFactory.proxyProvideAccountsApiService(GsonFactory.proxyProvideGson());
  }

  private AccountsGenPresenter getAccountsGenPresenter() {  
    return AccountsGenPresenterFactory.proxyProvideAccountsGenPresenter(accountsRepository());
  }

  private AgreementInfoPresenter getAgreementInfoPresenter() {  
    return AgreementInfoPresenterFactory.proxyProvideAgreementInfoPresenter(accountsRepository());
  }

  @Override
  public void inject(AccountsGenActivity accountsGenActivity) {  
    injectAccountsGenActivity(accountsGenActivity);
  }

  @Override
  public void inject(AgreementInfoActivity agreementInfoActivity) {  
    injectAgreementInfoActivity(agreementInfoActivity);
  }

  public AgreementService accountsRepository() {  
    return AccountsRepositoryFactory.proxyProvideAccountsRepository(
        getAccountsApiService(), GsonFactory.proxyProvideGson());
  }

  @Override
  public ActivityLauncher getLauncher() {  
    return new AccountsGenLauncher();
  }

  private AccountsGenActivity injectAccountsGenActivity(AccountsGenActivity instance) {  
    PresenterInjector.setPresenter(instance, getAccountsGenPresenter());
    return instance;
  }

  private AgreementInfoActivity injectAgreementInfoActivity(AgreementInfoActivity instance) {  
    AgreementInfoPresenterInjector.injectPresenter(instance, getAgreementInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private FeatureMarker accountsGenDependencies;

    private Builder() {  
    }

    public Builder setAccountsGenDependencies(
        FeatureMarker accountsGenDependencies) {  
      this.accountsGenDependencies = Preconditions.checkNotNull(
          accountsGenDependencies);
      return this;
    }

    public AccountsGenComponent build() {  
      if (accountsGenDependencies == null) {
        throw new IllegalStateException(
            FeatureMarker.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountsGenComponent(this);
    }
  }
}
