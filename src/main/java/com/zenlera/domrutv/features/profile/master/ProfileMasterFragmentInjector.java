/*
 * Static setters that each write one of ProfileMasterFragment's package-private navigatorHolder,
 * presenter and interactor fields. All three must be set before the fragment's onCreateView, which
 * uses each of them.
 */
package com.zenlera.domrutv.features.profile.master;

import com.zenlera.domrutv.features.profilenav.ProfileScreenRouter;

public final class ProfileMasterFragmentInjector {

    public static void setInteractor(ProfileMasterFragment fragment, ProfileScreenRouter interactor) {
        fragment.interactor = interactor;
    }

    public static void setPresenter(ProfileMasterFragment fragment, ProfileMasterPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void setNavigatorHolder(ProfileMasterFragment fragment, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }
}
