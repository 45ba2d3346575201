package com.zenlera.domrutv.accounts_gen_impl.di;

import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenActivity;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoActivity;
import com.zenlera.domrutv.navigation.FeatureMarker;
import com.zenlera.domrutv.navigation.LauncherProvider;

public abstract class AccountsGenComponent implements LauncherProvider {

    private static volatile AccountsGenComponent instance = null;

    public static AccountsGenComponent init(FeatureMarker dependencies) {
        if (instance == null) {
            synchronized (AccountsGenComponent.class) {
                if (instance == null) {
                    instance = DaggerAccountsGenComponent.builder()
                            .setAccountsGenDependencies(dependencies)
                            .build();
                }
            }
        }
        return instance;
    }

    public static AccountsGenComponent get(){
        if (instance == null) {
            throw new RuntimeException("You must call 'initAndGet(AccountsGenDependenciesComponent component)' method");
        }
        return instance;
    }

    public abstract void inject(AccountsGenActivity activity);

    public abstract void inject(AgreementInfoActivity activity);

    public interface AccountsGenDependencies extends FeatureMarker {}
}
