package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single field binder for SelectCityDialogFragment. The "presenter" string names the
 * fragment's field and must follow any rename.
 */
public class PresenterBinder extends j<SelectCityDialogFragment> {

    @Override
    public List<com.b.a.a.a_2<SelectCityDialogFragment>> a() {
        List<com.b.a.a.a_2<SelectCityDialogFragment>> binderArrayList = new ArrayList<>(1);
        binderArrayList.add(new PresenterBinder.PresenterFieldBinder());
        return binderArrayList;
    }

    public class PresenterFieldBinder extends com.b.a.a.a_2 {

        public PresenterFieldBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, SelectCityPresenter.class);
        }

        @Override
        public void a(Object view, com.b.a.g presenter) {
            a((SelectCityDialogFragment) view, presenter);
        }

        @Override
        public com.b.a.g b(Object view) {
            return a((SelectCityDialogFragment) view);
        }

        /**
         * The cast throws ClassCastException for anything but a SelectCityPresenter.
         */
        public void a(SelectCityDialogFragment view, com.b.a.g presenter) {
            view.presenter = ((SelectCityPresenter) presenter);
        }

        public com.b.a.g<?> a(SelectCityDialogFragment view) {
            return view.getPresenter();
        }
    }
}
