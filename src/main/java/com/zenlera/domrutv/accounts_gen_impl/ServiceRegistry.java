/*
 * Holds three static maps that the static block fills once, when the class loads: presenter class
 * to view-state provider, activity class to a list of presenter binders, and strategy class to one
 * strategy instance. The getters return these same mutable HashMaps rather than copies, so a
 * change made by any caller is seen by every other caller.
 */
package com.zenlera.domrutv.accounts_gen_impl;

import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenActivity;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenPresenter;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenPresenterFieldFactory;
import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenPresenterProvider;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoActivity;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoPresenter;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoPresenterFactory;
import com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo.AgreementInfoViewStateFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRegistry {

    /**
     * Only this map is created here; the other two are assigned in the static block, which runs
     * before any getter can be called.
     */
    private static Map<Class<?>, Object> viewStateProviders = new HashMap<>();
    private static Map<Class<?>, List<Object>> presenterBinders;
    private static Map<Class<?>, Object> strategies;

    static {
        viewStateProviders.put(AccountsGenPresenter.class, new AccountsGenPresenterProvider());
        viewStateProviders.put(AgreementInfoPresenter.class, new AgreementInfoViewStateFactory());

        presenterBinders = new HashMap<>();
        // Arrays.asList gives a fixed-size list, so adding or removing a binder throws
        // UnsupportedOperationException.
        presenterBinders.put(AccountsGenActivity.class, Arrays.asList(new Object[]{new AccountsGenPresenterFieldFactory()}));
        presenterBinders.put(AgreementInfoActivity.class, Arrays.asList(new Object[]{new AgreementInfoPresenterFactory()}));

        strategies = new HashMap<>();
        // Keyed by its own class, so a lookup by strategy class returns this single shared
        // instance.
        strategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
    }

    public static Map<Class<?>, Object> getInstances() {
        return viewStateProviders;
    }

    public static Map<Class<?>, List<Object>> getActivityModules() {
        return presenterBinders;
    }

    public static Map<Class<?>, Object> getLibraryModules() {
        return strategies;
    }
}
