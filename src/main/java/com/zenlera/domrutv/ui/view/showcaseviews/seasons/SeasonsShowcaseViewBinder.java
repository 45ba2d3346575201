/*
 * Tells the MVP library how to find and attach the presenter of a seasons showcase view.
 * getPresenterFields returns one PresenterBinding for the field named presenter, marked global. It
 * reads the view's tag from createAdapter, gets the presenter from initMvpDelegate and writes the
 * bound presenter back into the view's field.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SeasonsShowcaseViewBinder extends PresenterBinder<SeasonsShowcaseRelativeView> {

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public String getTag(Object view) {
            return presenterTag((SeasonsShowcaseRelativeView) view);
        }

        @Override
        public void bind(Object view, MvpPresenter presenter) {
            bindPresenter((SeasonsShowcaseRelativeView) view, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object view) {
            return presenterOf((SeasonsShowcaseRelativeView) view);
        }

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.GLOBAL, null, SeasonsShowcasePresenter.class);
        }

        public void bindPresenter(SeasonsShowcaseRelativeView view, MvpPresenter presenter) {
            // Throws ClassCastException if the library hands over any other presenter type.
            view.presenter = (SeasonsShowcasePresenter) presenter;
        }

        public MvpPresenter<?> presenterOf(SeasonsShowcaseRelativeView view) {
            return view.initMvpDelegate();
        }

        public String presenterTag(SeasonsShowcaseRelativeView view) {
            // String.valueOf turns a seasonId that is still null into "null", so every view bound
            // before setData gets that same tag.
            return String.valueOf(view.createAdapter());
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SeasonsShowcaseRelativeView>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SeasonsShowcaseRelativeView>> binders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<SeasonsShowcaseRelativeView>>(1);
        binders.add(new PresenterBinding());
        return binders;

    }

}
