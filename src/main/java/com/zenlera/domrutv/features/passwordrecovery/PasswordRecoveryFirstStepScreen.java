/*
 * Tells the com.arellomobile.mvp binder layer how to supply and store the first-step fragment's
 * presenter. getPresenterFields returns a list holding exactly one binding. providePresenter asks
 * the fragment for an instance through getFirstStepPresenter, and bind casts the instance it
 * receives and writes it into the fragment's presenter field.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoveryFirstStepScreen
    extends com.arellomobile.mvp.PresenterBinder<PasswordRecoveryFirstStepFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<PasswordRecoveryFirstStepFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<PasswordRecoveryFirstStepFragment>> binderList = new ArrayList<>(1);
    binderList.add(new FirstStepPresenterBinding());
    return binderList;
  }

  public class FirstStepPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      setPresenter((PasswordRecoveryFirstStepFragment) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return fetchPresenter((PasswordRecoveryFirstStepFragment) target);
    }

    public FirstStepPresenterBinding() {
      // Registers the binding under the field name "presenter" as a LOCAL presenter of class
      // PasswordRecoveryFirstStepPresenter, with the third argument null.
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PasswordRecoveryFirstStepPresenter.class);
    }

    public void setPresenter(PasswordRecoveryFirstStepFragment fragment, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast throws ClassCastException for a presenter of any other class.
      fragment.presenter = (PasswordRecoveryFirstStepPresenter) presenter;
    }

    public com.arellomobile.mvp.MvpPresenter<?> fetchPresenter(PasswordRecoveryFirstStepFragment fragment) {
      // Whatever the fragment returns here becomes the instance the binder later passes to bind.
      return fragment.getFirstStepPresenter();
    }
  }
}
