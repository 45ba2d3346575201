package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListPresenterBinderProvider extends com.b.a.j<HorizontalListShowcaseView> {

    @Override
    public List<com.b.a.a.a_2<HorizontalListShowcaseView>> a() {
        // Capacity 1, because this view has exactly one presenter binding.
        List<com.b.a.a.a_2<HorizontalListShowcaseView>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new HorizontalListPresenterBinding());
        return presenterBinders;
    }

    public class HorizontalListPresenterBinding extends com.b.a.a.a_2 {

        public HorizontalListPresenterBinding() {
            // "presenter" is the name of the field that setPresenter writes.
            super("presenter", com.b.a.a.b_2.LOCAL, null, HorizontalListShowcasePresenter.class);
        }

        @Override
        public void a(Object delegateView, com.b.a.g delegatePresenter) {
            setPresenter((HorizontalListShowcaseView) delegateView, delegatePresenter);
        }

        @Override
        public com.b.a.g b(Object delegateView) {
            return getPresenter((HorizontalListShowcaseView) delegateView);
        }

        public void setPresenter(HorizontalListShowcaseView delegateView, com.b.a.g delegatePresenter) {
            // Throws ClassCastException if given any other presenter type.
            delegateView.presenter = (HorizontalListShowcasePresenter) delegatePresenter;
        }

        /**
         * Returns the current field value through initMvpDelegate.
         */
        public com.b.a.g<?> getPresenter(HorizontalListShowcaseView delegateView) {
            return delegateView.initMvpDelegate();
        }
    }
}
