/*
 * Declares ParentControlFragment's single presenter field for the MVP library: a local presenter,
 * stored in the field named presenter, with no tag. The library takes its instance from the
 * fragment's getPresenter, so the presenter set by ParentControlFragmentInjector is used, and bind
 * writes the chosen instance back into that field.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ParentControlPresenterBindings
        extends PresenterBinder<ParentControlFragment> {

    @Override public List<PresenterField<ParentControlFragment>> getPresenterFields() {
        List<PresenterField<ParentControlFragment>>
                presenterBindings = new ArrayList<PresenterField<ParentControlFragment>>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding
            extends PresenterField {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null,
                    ParentControlPresenter.class
            );
        }

        @Override public void bind(Object target, MvpPresenter presenter) {
            ParentControlFragment typedTarget = (ParentControlFragment) target;
            bindPresenter(typedTarget, presenter);
        }

        @Override public MvpPresenter providePresenter(Object target) {
            ParentControlFragment typedTarget = (ParentControlFragment) target;
            return extractPresenter(typedTarget);

        }

        public void bindPresenter(ParentControlFragment target,
                MvpPresenter presenter) {
            // The cast throws if the library hands over a presenter of another type.
            target.presenter = (ParentControlPresenter) presenter;
        }

        public MvpPresenter<?> extractPresenter(ParentControlFragment target) {
            return target.getPresenter();
        }
    }
}
