/*
 * Creates a new WelcomePresenter from a router and a resource provider on each call.
 * WelcomeFactory.provideWelcome reaches it.
 */
package com.zenlera.domrutv.di.welcome;

import com.zenlera.domrutv.features.welcome.WelcomePresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;

public abstract class WelcomeModule
{
    static WelcomePresenter createWelcome(ScreenRouter router, ResourceProvider resourceProvider)
    {
        return new WelcomePresenter(router, resourceProvider);
    }
}
