package com.zenlera.domrutv.features.welcome;

public final class WelcomePresenterInjector {

    public static void injectPresenter(WelcomeActivity target, WelcomePresenter presenter) {
        target.presenter = presenter;
    }
}
