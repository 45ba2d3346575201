/*
 * Tells the com.arellomobile.mvp binder layer how to supply and store the presenter of a
 * PasswordRecoveryActivity. getPresenterFields returns a list holding exactly one binding. The
 * binder gets a presenter through providePresenter, which defers to the activity, and stores one
 * through bind, which casts it and writes it into the activity's presenter field.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoveryActivityScreen
    extends com.arellomobile.mvp.PresenterBinder<PasswordRecoveryActivity> {

  @Override public List<com.arellomobile.mvp.presenter.PresenterField<PasswordRecoveryActivity>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<PasswordRecoveryActivity>> binderList = new ArrayList<>(1);
    binderList.add(new ActivityPresenterBinding());
    return binderList;
  }

  public class ActivityPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      setPresenter((PasswordRecoveryActivity) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return fetchPresenter((PasswordRecoveryActivity) target);
    }

    public ActivityPresenterBinding() {
      // Registers the binding under the field name "presenter" as a LOCAL presenter of class
      // PasswordRecoveryPresenter, with the third argument null.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PasswordRecoveryPresenter.class);
    }

    public void setPresenter(PasswordRecoveryActivity activity, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast throws ClassCastException if the binder hands over a presenter of any other
      // class.
      activity.presenter = (PasswordRecoveryPresenter) presenter;
    }

    /**
     * The presenter instance comes from the activity's own createPresenter().
     */
    public com.arellomobile.mvp.MvpPresenter<?> fetchPresenter(PasswordRecoveryActivity activity) {
        return activity.createPresenter();
    }
  }
}
