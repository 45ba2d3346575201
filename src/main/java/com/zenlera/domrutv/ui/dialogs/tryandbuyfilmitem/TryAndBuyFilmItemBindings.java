package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.b.a.a.a_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binder, which reads and writes the dialog's presenter field.
 */
public class TryAndBuyFilmItemBindings extends j<TryAndBuyFilmItemDialog> {

    @Override
    public List<a_2<TryAndBuyFilmItemDialog>> a() {
        List<a_2<TryAndBuyFilmItemDialog>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends a_2<TryAndBuyFilmItemDialog> {
        public PresenterBinding() {
            // "presenter" is the name of the field this binder assigns.
            super("presenter", com.b.a.a.b_2.LOCAL, null, TryAndBuyFilmItemPresenter.class);
        }

        @Override
        public void a(TryAndBuyFilmItemDialog target, g presenter) {
            // The cast throws ClassCastException if anything other than a
            // TryAndBuyFilmItemPresenter is passed.
            target.presenter = (TryAndBuyFilmItemPresenter) presenter;
        }

        @Override
        public g<?> b(TryAndBuyFilmItemDialog target) {
            return target.getPresenter();
        }
    }
}
