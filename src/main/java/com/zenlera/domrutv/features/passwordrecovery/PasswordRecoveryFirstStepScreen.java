package com.zenlera.domrutv.features.passwordrecovery;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single presenter binding for the first-step fragment.
 */
public class PasswordRecoveryFirstStepScreen
    extends com.b.a.j<PasswordRecoveryFirstStepFragment> {

  @Override
  public List<com.b.a.a.a_2<PasswordRecoveryFirstStepFragment>> a() {
    List<com.b.a.a.a_2<PasswordRecoveryFirstStepFragment>> binderList = new ArrayList<>(1);
    binderList.add(new FirstStepPresenterBinding());
    return binderList;
  }

  public class FirstStepPresenterBinding extends com.b.a.a.a_2 {

    @Override
    public void a(Object target, com.b.a.g presenter) {
      setPresenter((PasswordRecoveryFirstStepFragment) target, presenter);
    }

    @Override
    public com.b.a.g b(Object target) {
      return fetchPresenter((PasswordRecoveryFirstStepFragment) target);
    }

    public FirstStepPresenterBinding() {
      // The "presenter" name and PasswordRecoveryFirstStepPresenter class must match the fragment
      // field written in setPresenter.
      super("presenter", com.b.a.a.b_2.LOCAL, null, PasswordRecoveryFirstStepPresenter.class);
    }

    public void setPresenter(PasswordRecoveryFirstStepFragment fragment, com.b.a.g presenter) {
      fragment.presenter = (PasswordRecoveryFirstStepPresenter) presenter;
    }

    /**
     * The presenter instance comes from the fragment's getFirstStepPresenter().
     */
    public com.b.a.g<?> fetchPresenter(PasswordRecoveryFirstStepFragment fragment) {
      return fragment.getFirstStepPresenter();
    }
  }
}
