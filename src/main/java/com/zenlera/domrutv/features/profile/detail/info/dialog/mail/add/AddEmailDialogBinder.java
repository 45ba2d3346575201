package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single binding, which puts an AddEmailPresenter into the dialog's field named
 * "presenter".
 */
public class AddEmailDialogBinder extends j<AddEmailDialog> {
  @Override public List<com.b.a.a.a_2<AddEmailDialog>> a() {
    List<com.b.a.a.a_2<AddEmailDialog>> result = new ArrayList<com.b.a.a.a_2<AddEmailDialog>>(1);
    result.add(new AddEmailPresenterBinding());
    return result;
  }

  public class AddEmailPresenterBinding extends com.b.a.a.a_2 {
    public AddEmailPresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, AddEmailPresenter.class);
    }

    @Override public void a(Object target, g presenter) {
      injectPresenter((AddEmailDialog) target, presenter);
    }

    public void injectPresenter(AddEmailDialog target, g presenter) {
      // Writes the field directly, so presenter must stay visible within this package.
      target.presenter = (AddEmailPresenter) presenter;
    }

    @Override public g b(Object target) {
      return providePresenter((AddEmailDialog) target);
    }

    /**
     * Reads back through getAddEmailPresenter, so it returns null until a presenter has been set.
     */
    public g<?> providePresenter(AddEmailDialog target) {
      return target.getAddEmailPresenter();
    }
  }
}
