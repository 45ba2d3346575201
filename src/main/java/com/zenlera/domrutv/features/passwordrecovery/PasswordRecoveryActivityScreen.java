package com.zenlera.domrutv.features.passwordrecovery;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single presenter binding for PasswordRecoveryActivity.
 */
public class PasswordRecoveryActivityScreen
    extends com.b.a.j<PasswordRecoveryActivity> {

  @Override public List<com.b.a.a.a_2<PasswordRecoveryActivity>> a() {
    List<com.b.a.a.a_2<PasswordRecoveryActivity>> binderList = new ArrayList<>(1);
    binderList.add(new ActivityPresenterBinding());
    return binderList;
  }

  public class ActivityPresenterBinding extends com.b.a.a.a_2 {

    @Override
    public void a(Object target, com.b.a.g presenter) {
      setPresenter((PasswordRecoveryActivity) target, presenter);
    }

    @Override
    public com.b.a.g b(Object target) {
      return fetchPresenter((PasswordRecoveryActivity) target);
    }

    public ActivityPresenterBinding() {
      // The "presenter" name and PasswordRecoveryPresenter class must match the activity field
      // written in setPresenter.
      super("presenter", com.b.a.a.b_2.LOCAL, null, PasswordRecoveryPresenter.class);
    }

    public void setPresenter(PasswordRecoveryActivity activity, com.b.a.g presenter) {
      activity.presenter = (PasswordRecoveryPresenter) presenter;
    }

    /**
     * The presenter instance comes from the activity's own attachPresenter().
     */
    public com.b.a.g<?> fetchPresenter(PasswordRecoveryActivity activity) {
        return activity.attachPresenter();
    }
  }
}
