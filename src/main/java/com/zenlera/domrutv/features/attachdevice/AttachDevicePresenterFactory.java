/*
 * Tells the Moxy MVP library how to fill AttachDeviceFragment's presenter. A single PresenterField
 * describes the field named "presenter" as a LOCAL AttachDevicePresenter with no tag. bind writes
 * the presenter supplied by the library into the fragment, and providePresenter reads it back
 * through getPresenter.
 */
package com.zenlera.domrutv.features.attachdevice;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class AttachDevicePresenterFactory extends PresenterBinder<AttachDeviceFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<AttachDeviceFragment>> getPresenterFields()
    {
        // Capacity 1 matches the single presenter field declared below.
        List<com.arellomobile.mvp.presenter.PresenterField<AttachDeviceFragment>> binders = new ArrayList<>(1);
        binders.add(new AttachDevicePresenterBinding());
        return binders;
    }

    public class AttachDevicePresenterBinding extends com.arellomobile.mvp.presenter.PresenterField
    {
        public AttachDevicePresenterBinding()
        {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AttachDevicePresenter.class);
        }

        @Override
        public void bind(Object clientView, com.arellomobile.mvp.MvpPresenter pres)
        {
            setPresenter((AttachDeviceFragment) clientView, pres);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object clientView)
        {
            return readPresenter((AttachDeviceFragment) clientView);
        }

        public void setPresenter(AttachDeviceFragment clientView, com.arellomobile.mvp.MvpPresenter pres)
        {
            // The cast throws ClassCastException if the library hands over a presenter of another
            // class.
            clientView.presenter = ((AttachDevicePresenter) pres);
        }

        public com.arellomobile.mvp.MvpPresenter<?> readPresenter(AttachDeviceFragment clientView)
        {
            return clientView.getPresenter();
        }
    }
}
