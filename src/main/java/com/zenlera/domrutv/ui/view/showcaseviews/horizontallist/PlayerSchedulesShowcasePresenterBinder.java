package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import java.util.ArrayList;
import java.util.List;

public class PlayerSchedulesShowcasePresenterBinder extends com.b.a.j<PlayerSchedulesShowcaseView> {

    @Override public List<com.b.a.a.a_2<PlayerSchedulesShowcaseView>> a() {
        // Capacity 1 matches the single binding added below.
        List<com.b.a.a.a_2<PlayerSchedulesShowcaseView>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {

        public PresenterBinding() {
            // The last argument ties this binding to PlayerSchedulesShowcasePresenter, the same
            // type setPresenterOf casts to.
            super("presenter", com.b.a.a.b_2.LOCAL, null, PlayerSchedulesShowcasePresenter.class);
        }

        @Override public void a(Object target, com.b.a.g presenter) {
            setPresenterOf((PlayerSchedulesShowcaseView) target, presenter);
        }

        @Override public com.b.a.g b(Object target) {
            return providePresenter((PlayerSchedulesShowcaseView) target);
        }

        public void setPresenterOf(PlayerSchedulesShowcaseView object, com.b.a.g presenter) {
            // This cast throws ClassCastException if a presenter of any other type is passed in.
            object.presenter = (PlayerSchedulesShowcasePresenter) presenter;
        }

        public com.b.a.g<?> providePresenter(PlayerSchedulesShowcaseView object) {
            // The presenter comes from the view's own initMvpDelegate().
            return object.initMvpDelegate();
        }
    }
}
