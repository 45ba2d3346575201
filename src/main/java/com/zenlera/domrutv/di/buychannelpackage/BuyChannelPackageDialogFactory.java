/*
 * Produces a NeedBuyChannelPackagePresenter: get() reads a ScreenRouter from the held provider and
 * passes it through BuyChannelPackageModule, and a null result is rejected with an exception.
 */
package com.zenlera.domrutv.di.buychannelpackage;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyChannelPackageDialogFactory implements Factory {
    /**
     * The only instance state. get() and getDialogFactory() read it, while the static methods take
     * their router or provider as arguments instead.
     */
    private javax.inject.Provider<ScreenRouter> screenRouterProvider;

    @Override
    public Object get() {
        return getDialogFactory();
    }

    public NeedBuyChannelPackagePresenter getDialogFactory() {
        return provideDialogFactoryFromProvider(screenRouterProvider);
    }

    public static NeedBuyChannelPackagePresenter provideDialogFactoryFromProvider(
            javax.inject.Provider<ScreenRouter> screenRouterProvider) {
        // One router is fetched per call before the presenter is built.
        return provideDialogFactoryChecked(screenRouterProvider.get());
    }

    public static NeedBuyChannelPackagePresenter provideDialogFactoryChecked(
            ScreenRouter screenRouter) {
        return Preconditions.checkNotNull(BuyChannelPackageModule.provideDialogFactory(screenRouter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
