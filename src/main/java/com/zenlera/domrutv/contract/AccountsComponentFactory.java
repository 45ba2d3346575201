/*
 * Builds the accounts dependencies component from the core sync manager instance and passes it to
 * AccountsGenComponent.init. The resulting LauncherProvider goes back to the caller, and each call
 * builds a new component.
 */
package com.zenlera.domrutv.contract;

import com.zenlera.core.CoreClient;
import com.zenlera.domrutv.accounts_gen_impl.di.AccountsGenComponent;
import com.zenlera.domrutv.accounts_gen_impl.di.DaggerAccountsGenDependenciesComponent;
import com.zenlera.domrutv.navigation.LauncherProvider;

public class AccountsComponentFactory {

    public static LauncherProvider createAccountsComponent() {
        return AccountsGenComponent.init(DaggerAccountsGenDependenciesComponent.builder()
                .setCoreDependencies(CoreClient.getSyncManagerInstance())
                .build()
        );
    }

}
