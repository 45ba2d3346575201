/*
 * Tells the com.arellomobile.mvp framework that HorizontalListShowcaseView has one presenter field
 * named "presenter", scoped LOCAL and with no tag. When asked for a presenter, the binding calls
 * the view's initMvpDelegate, which returns whatever presenter is already in the field. When a
 * presenter is bound, the binding writes it back into that package-private field, which is why
 * this class sits in the view's package.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListPresenterBinderProvider extends com.arellomobile.mvp.PresenterBinder<HorizontalListShowcaseView> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<HorizontalListShowcaseView>> getPresenterFields() {
        // Capacity one matches the single presenter field declared below.
        List<com.arellomobile.mvp.presenter.PresenterField<HorizontalListShowcaseView>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new HorizontalListPresenterBinding());
        return presenterBinders;
    }

    public class HorizontalListPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public HorizontalListPresenterBinding() {
            // Arguments: field name, LOCAL scope, no tag, and the presenter class.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, HorizontalListShowcasePresenter.class);
        }

        @Override
        public void bind(Object delegateView, com.arellomobile.mvp.MvpPresenter delegatePresenter) {
            setPresenter((HorizontalListShowcaseView) delegateView, delegatePresenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object delegateView) {
            // The view must already hold its presenter when the framework asks; otherwise this
            // returns null.
            return getPresenter((HorizontalListShowcaseView) delegateView);
        }

        public void setPresenter(HorizontalListShowcaseView delegateView, com.arellomobile.mvp.MvpPresenter delegatePresenter) {
            // The cast throws if the framework supplies a presenter of another class.
            delegateView.presenter = (HorizontalListShowcasePresenter) delegatePresenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(HorizontalListShowcaseView delegateView) {
            return delegateView.initMvpDelegate();
        }
    }
}
