package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the presenter field of AccountsGenActivity. The single binder names the field
 * "presenter" and the type AccountsGenPresenter, so renaming either must be matched here.
 */
public class AccountsGenPresenterFieldFactory extends j<AccountsGenActivity> {
  public class PresenterField extends com.b.a.a.a_2 {
    public PresenterField() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, AccountsGenPresenter.class);
    }

    public void assignPresenter(AccountsGenActivity target, com.b.a.g presenter) {
      // Writes the package-private field directly, so this class must stay in the activity's
      // package.
      target.presenter = (AccountsGenPresenter) presenter;
    }

    public com.b.a.g<?> readPresenter(AccountsGenActivity target) {
      return target.getPresenter();
    }

    @Override
    public void a(Object target, com.b.a.g presenter) {
      assignPresenter((AccountsGenActivity) target, presenter);
    }

    @Override
    public com.b.a.g b(Object target) {
      return readPresenter((AccountsGenActivity) target);
    }
  }

  @Override
  public List<com.b.a.a.a_2<AccountsGenActivity>> a() {
    List<com.b.a.a.a_2<AccountsGenActivity>> binders = new ArrayList<>();
    binders.add(new PresenterField());
    return binders;
  }
}
