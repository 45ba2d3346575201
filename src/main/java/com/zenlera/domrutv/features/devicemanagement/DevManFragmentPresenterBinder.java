/*
 * Moxy binding for DevManFragment's presenter field. getPresenterFields returns a single
 * PresenterFieldBinding. That binding writes a supplied presenter into the fragment's field and,
 * when asked to provide one, returns whatever the fragment's getPresenter holds. The field is
 * declared local-scoped, tagged "presenter", and typed as DeviceManagementPresenter.
 */
package com.zenlera.domrutv.features.devicemanagement;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class DevManFragmentPresenterBinder extends PresenterBinder<DevManFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<DevManFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<DevManFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object o, com.arellomobile.mvp.MvpPresenter presenter) {
            bindPresenter((DevManFragment) o, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object o) {
            return providePresenter((DevManFragment) o);
        }

        public PresenterFieldBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, DeviceManagementPresenter.class);
        }

        public void bindPresenter(DevManFragment fragment, com.arellomobile.mvp.MvpPresenter presenter) {
            fragment.presenter = (DeviceManagementPresenter) presenter;
        }

        /**
         * Provides the presenter already stored in the field rather than creating one, so it
         * yields null until the field has been set.
         */
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(DevManFragment fragment) {
            return fragment.getPresenter();
        }
    }
}
