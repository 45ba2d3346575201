/*
 * Describes TrobberDialog's presenter to Moxy: one LOCAL field named "presenter" with no tag.
 * providePresenter takes the instance from the dialog's own getPresenter(), and bind writes it
 * back into the field. Moxy therefore uses whatever presenter the dialog holds at that moment,
 * such as one set through TrobberInjector.
 */
package com.zenlera.domrutv.ui.dialogs.trobber;

import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TrobberDialogInjector extends PresenterBinder<TrobberDialog> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TrobberDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<TrobberDialog>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterField());
        return presenters;
    }

    public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField<TrobberDialog> {

        public PresenterField() {
            // Arguments: field name, LOCAL scope, no tag, presenter class.
            super("presenter", PresenterType.LOCAL, null, TrobberPresenter.class);
        }

        @Override public void bind(TrobberDialog target, MvpPresenter presenter) {
            target.presenter = (TrobberPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(TrobberDialog target) {
            return target.getPresenter();
        }
    }
}
