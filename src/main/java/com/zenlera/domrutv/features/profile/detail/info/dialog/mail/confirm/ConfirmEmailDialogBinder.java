/*
 * Tells the MVP library about the dialog's single presenter field. The library gets the presenter
 * from providePresenter, which returns the dialog's current presenter field, and bind then writes
 * the presenter back into that field. So the dialog's presenter must be set before the library
 * asks for it.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmEmailDialogBinder extends PresenterBinder<ConfirmEmailDialog> {
  @Override public List<com.arellomobile.mvp.presenter.PresenterField<ConfirmEmailDialog>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<ConfirmEmailDialog>> result = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<ConfirmEmailDialog>>(1);
    // The list holds one entry because the dialog has one presenter field.
    result.add(new ConfirmEmailPresenterBinding());
    return result;
  }

  public class ConfirmEmailPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public ConfirmEmailPresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ConfirmEmailPresenter.class);
    }

    @Override public void bind(Object target, MvpPresenter presenter) {
      injectPresenter((ConfirmEmailDialog) target, presenter);
    }

    public void injectPresenter(ConfirmEmailDialog target, MvpPresenter presenter) {
      target.presenter = (ConfirmEmailPresenter) presenter;
    }

    @Override public MvpPresenter providePresenter(Object target) {
      return providePresenter((ConfirmEmailDialog) target);
    }

    public MvpPresenter<?> providePresenter(ConfirmEmailDialog target) {
      return target.getConfirmPresenter();
    }
  }
}
