package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds exactly one binding, for the view's presenter field.
 */
public class SeasonsShowcaseViewBinder extends j<SeasonsShowcaseRelativeView> {

    public class PresenterBinding extends com.b.a.a.a_2 {
        @Override
        public String a(Object view) {
            return presenterTag((SeasonsShowcaseRelativeView) view);
        }

        @Override
        public void a(Object view, g presenter) {
            bindPresenter((SeasonsShowcaseRelativeView) view, presenter);
        }

        @Override
        public g b(Object view) {
            return presenterOf((SeasonsShowcaseRelativeView) view);
        }

        /**
         * Covers the field named "presenter", with GLOBAL scope and type SeasonsShowcasePresenter.
         */
        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.GLOBAL, null, SeasonsShowcasePresenter.class);
        }

        /**
         * Throws ClassCastException if given any other presenter type.
         */
        public void bindPresenter(SeasonsShowcaseRelativeView view, g presenter) {
            view.presenter = (SeasonsShowcasePresenter) presenter;
        }

        public g<?> presenterOf(SeasonsShowcaseRelativeView view) {
            return view.initMvpDelegate();
        }

        /**
         * The tag comes from seasonId. A null id becomes "null", so all views without a season
         * share that tag.
         */
        public String presenterTag(SeasonsShowcaseRelativeView view) {
            return String.valueOf(view.attachPresenter());
        }
    }

    @Override
    public List<com.b.a.a.a_2<SeasonsShowcaseRelativeView>> a() {
        List<com.b.a.a.a_2<SeasonsShowcaseRelativeView>> binders = new ArrayList<com.b.a.a.a_2<SeasonsShowcaseRelativeView>>(1);
        binders.add(new PresenterBinding());
        return binders;

    }

}
