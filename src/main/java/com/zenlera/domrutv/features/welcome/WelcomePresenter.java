package com.zenlera.domrutv.features.welcome;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

/**
 * First-run screen presenter: continuing opens the home screen.
 */
public class WelcomePresenter extends StartupPresenter<WelcomeView> {

    public WelcomePresenter(ScreenRouter router, ResourceProvider resourceProvider) {
        super(router, resourceProvider);
    }

    @Override
    protected String getScreenName() {
        return "WelcomePresenter";
    }

    void onContinueClicked() {
        getRouter().showHomeScreen();
    }
}
