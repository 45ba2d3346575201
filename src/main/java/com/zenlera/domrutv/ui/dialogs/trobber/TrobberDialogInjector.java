package com.zenlera.domrutv.ui.dialogs.trobber;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single injectable field, presenter, so it can be written to and read back from the
 * dialog.
 */
public class TrobberDialogInjector extends j<TrobberDialog> {
    @Override
    public List<a_2<TrobberDialog>> a() {
        List<a_2<TrobberDialog>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterField());
        return presenters;
    }

    public class PresenterField extends a_2<TrobberDialog> {

        public PresenterField() {
            super("presenter", b_2.LOCAL, null, TrobberPresenter.class);
        }

        @Override public void a(TrobberDialog target, g presenter) {
            // Writes the field directly, so presenter must stay package-visible.
            target.presenter = (TrobberPresenter) presenter;
        }

        @Override public g<?> b(TrobberDialog target) {
            return target.getPresenter();
        }
    }
}
