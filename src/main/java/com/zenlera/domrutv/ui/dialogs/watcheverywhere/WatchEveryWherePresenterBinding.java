/*
 * Describes the dialog's one presenter field to the MVP library, so that the library can provide
 * the presenter and assign it. getPresenterFields returns a single PresenterBinding, which reads
 * the field through getPresenter and writes it through setPresenter.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class WatchEveryWherePresenterBinding extends PresenterBinder<WatchEveryWhereDialogFragment> {
    @Override public List<com.arellomobile.mvp.presenter.PresenterField<WatchEveryWhereDialogFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<WatchEveryWhereDialogFragment>> binders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<WatchEveryWhereDialogFragment>>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            // LOCAL scopes the presenter to this dialog rather than sharing it among views. The
            // name and class tell the library which field and presenter type are meant.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, WatchEveryWherePresenter.class);
        }

        @Override public void bind(Object target, MvpPresenter pt) {
            setPresenter((WatchEveryWhereDialogFragment)target, pt);
        }

        /**
         * Returns the fragment's injected presenter, so the library uses that one instead of
         * building its own.
         */
        @Override public MvpPresenter providePresenter(Object target) {
            return getPresenter((WatchEveryWhereDialogFragment)target);
        }

        public void setPresenter(WatchEveryWhereDialogFragment target, MvpPresenter pt) {
            target.presenter = (WatchEveryWherePresenter) pt;
        }

        public MvpPresenter<?> getPresenter(WatchEveryWhereDialogFragment target) {
            return target.getPresenter();
        }
    }
}
