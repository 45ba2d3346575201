package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.b.a.a.a_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for ParentControlFragment; the list always holds exactly one
 * entry.
 */
public class ParentControlPresenterBindings
        extends j<ParentControlFragment> {

    @Override public List<a_2<ParentControlFragment>> a() {
        List<a_2<ParentControlFragment>>
                presenterBindings = new ArrayList<a_2<ParentControlFragment>>(1);
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding
            extends a_2 {

        public PresenterBinding() {
            // The name "presenter" matches the fragment field this binding writes, and the binding
            // is typed to ParentControlPresenter.
            super("presenter", com.b.a.a.b_2.LOCAL, null,
                    ParentControlPresenter.class
            );
        }

        @Override public void a(Object target, g presenter) {
            ParentControlFragment typedTarget = (ParentControlFragment) target;
            bindPresenter(typedTarget, presenter);
        }

        @Override public g b(Object target) {
            ParentControlFragment typedTarget = (ParentControlFragment) target;
            return extractPresenter(typedTarget);

        }

        public void bindPresenter(ParentControlFragment target,
                g presenter) {
            // The cast throws ClassCastException if a presenter of another type is supplied.
            target.presenter = (ParentControlPresenter) presenter;
        }

        public g<?> extractPresenter(ParentControlFragment target) {
            return target.getPresenter();
        }
    }
}
