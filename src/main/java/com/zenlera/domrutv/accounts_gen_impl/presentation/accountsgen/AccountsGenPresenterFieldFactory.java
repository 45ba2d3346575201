/*
 * Binds an AccountsGenPresenter into AccountsGenActivity's presenter field for the Moxy library.
 * The single PresenterField declares a local presenter named presenter of that class. Its bind
 * method writes the presenter into the activity's field, and providePresenter reads it back
 * through getPresenter.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class AccountsGenPresenterFieldFactory extends PresenterBinder<AccountsGenActivity> {
  public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField {
    public PresenterField() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AccountsGenPresenter.class);
    }

    public void assignPresenter(AccountsGenActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
      target.presenter = (AccountsGenPresenter) presenter;
    }

    public com.arellomobile.mvp.MvpPresenter<?> readPresenter(AccountsGenActivity target) {
      return target.getPresenter();
    }

    @Override
    public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
      // The cast requires target to be an AccountsGenActivity; any other object throws
      // ClassCastException.
      assignPresenter((AccountsGenActivity) target, presenter);
    }

    @Override
    public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
      return readPresenter((AccountsGenActivity) target);
    }
  }

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<AccountsGenActivity>> getPresenterFields() {
    // Exactly one field is returned, since the activity holds a single presenter.
    List<com.arellomobile.mvp.presenter.PresenterField<AccountsGenActivity>> binders = new ArrayList<>();
    binders.add(new PresenterField());
    return binders;
  }
}
