package com.zenlera.domrutv.features.devicemanagement;

import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares a single presenter binding, for the field named "presenter".
 */
public class DevManFragmentPresenterBinder extends j<DevManFragment> {
    @Override
    public List<com.b.a.a.a_2<DevManFragment>> a() {
        List<com.b.a.a.a_2<DevManFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends com.b.a.a.a_2 {
        @Override
        public void a(Object o, com.b.a.g presenter) {
            bindPresenter((DevManFragment) o, presenter);
        }

        @Override
        public com.b.a.g b(Object o) {
            return providePresenter((DevManFragment) o);
        }

        public PresenterFieldBinding() {
            // The name and class given here must match the field's name and its
            // DeviceManagementPresenter type.
            super("presenter", com.b.a.a.b_2.LOCAL, null, DeviceManagementPresenter.class);
        }

        /**
         * The cast throws ClassCastException if the presenter is not a DeviceManagementPresenter.
         */
        public void bindPresenter(DevManFragment fragment, com.b.a.g presenter) {
            fragment.presenter = (DeviceManagementPresenter) presenter;
        }

        /**
         * Delegates to getPresenter, which returns the bound field.
         */
        public com.b.a.g<?> providePresenter(DevManFragment fragment) {
            return fragment.getPresenter();
        }
    }
}
