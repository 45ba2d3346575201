/*
 * Tells the MVP library how to supply and store TryAndBuyFilmItemDialog's presenter. Its single
 * field binding names the field "presenter" and marks it LOCAL with no tag. It gets the instance
 * from the dialog's getPresenter and writes it back into the field in bind.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TryAndBuyFilmItemBindings extends PresenterBinder<TryAndBuyFilmItemDialog> {

    @Override
    public List<PresenterField<TryAndBuyFilmItemDialog>> getPresenterFields() {
        List<PresenterField<TryAndBuyFilmItemDialog>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<TryAndBuyFilmItemDialog> {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TryAndBuyFilmItemPresenter.class);
        }

        @Override
        public void bind(TryAndBuyFilmItemDialog target, MvpPresenter presenter) {
            target.presenter = (TryAndBuyFilmItemPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TryAndBuyFilmItemDialog target) {
            // Returns the dialog's current presenter field, which
            // PresenterInjector.injectPresenter can set beforehand.
            return target.getPresenter();
        }
    }
}
