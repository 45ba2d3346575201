package com.zenlera.domrutv.features.attachdevice;

import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class AttachDevicePresenterFactory extends j<AttachDeviceFragment> {
    @Override
    public List<com.b.a.a.a_2<AttachDeviceFragment>> a()
    {
        // A single binding, for the fragment's presenter field.
        List<com.b.a.a.a_2<AttachDeviceFragment>> binders = new ArrayList<>(1);
        binders.add(new AttachDevicePresenterBinding());
        return binders;
    }

    public class AttachDevicePresenterBinding extends com.b.a.a.a_2
    {
        public AttachDevicePresenterBinding()
        {
            // The string names the fragment field that setPresenter writes.
            super("presenter", com.b.a.a.b_2.LOCAL, null, AttachDevicePresenter.class);
        }

        @Override
        public void a(Object clientView, com.b.a.g pres)
        {
            setPresenter((AttachDeviceFragment) clientView, pres);
        }

        @Override
        public com.b.a.g b(Object clientView)
        {
            return readPresenter((AttachDeviceFragment) clientView);
        }

        public void setPresenter(AttachDeviceFragment clientView, com.b.a.g pres)
        {
            // Any presenter that is not an AttachDevicePresenter throws ClassCastException here.
            clientView.presenter = ((AttachDevicePresenter) pres);
        }

        public com.b.a.g<?> readPresenter(AttachDeviceFragment clientView)
        {
            return clientView.getPresenter();
        }
    }
}
