/*
 * Two static methods, each returning a new presenter built with no arguments: a
 * TryAndBuyPackagePresenter and a TryAndBuyFilmItemPresenter.
 */
package com.zenlera.domrutv.di.tryandbuy;

import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemPresenter;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackagePresenter;

public abstract class TryAndBuyModule {
    static TryAndBuyPackagePresenter providePackageDialog(){
        return new TryAndBuyPackagePresenter();
    }

    static TryAndBuyFilmItemPresenter provideFilmItemDialog(){
        return new TryAndBuyFilmItemPresenter();
    }
}
