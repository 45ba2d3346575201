package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as AddEmailDialogBinder. Its one binding puts a ConfirmEmailPresenter into the
 * dialog's presenter field.
 */
public class ConfirmEmailDialogBinder extends j<ConfirmEmailDialog> {
  @Override public List<com.b.a.a.a_2<ConfirmEmailDialog>> a() {
    List<com.b.a.a.a_2<ConfirmEmailDialog>> result = new ArrayList<com.b.a.a.a_2<ConfirmEmailDialog>>(1);
    result.add(new ConfirmEmailPresenterBinding());
    return result;
  }

  public class ConfirmEmailPresenterBinding extends com.b.a.a.a_2 {
    public ConfirmEmailPresenterBinding() {
      super("presenter", com.b.a.a.b_2.LOCAL, null, ConfirmEmailPresenter.class);
    }

    @Override public void a(Object target, g presenter) {
      injectPresenter((ConfirmEmailDialog) target, presenter);
    }

    public void injectPresenter(ConfirmEmailDialog target, g presenter) {
      target.presenter = (ConfirmEmailPresenter) presenter;
    }

    @Override public g b(Object target) {
      return providePresenter((ConfirmEmailDialog) target);
    }

    /**
     * Returns null until injectPresenter or ConfirmEmailPresenterInjector has set the field.
     */
    public g<?> providePresenter(ConfirmEmailDialog target) {
      return target.getConfirmPresenter();
    }
  }
}
