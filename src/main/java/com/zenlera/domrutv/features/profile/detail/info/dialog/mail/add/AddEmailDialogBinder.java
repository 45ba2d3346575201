/*
 * Tells the MVP library about the dialog's single presenter field. The library asks
 * providePresenter, which returns the dialog's current presenter field, and bind then writes the
 * presenter back into that same field. So the dialog's presenter must already be set when the
 * library asks.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class AddEmailDialogBinder extends PresenterBinder<AddEmailDialog> {
  @Override public List<com.arellomobile.mvp.presenter.PresenterField<AddEmailDialog>> getPresenterFields() {
    // The list holds one entry because the dialog has one presenter field.
    List<com.arellomobile.mvp.presenter.PresenterField<AddEmailDialog>> result = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<AddEmailDialog>>(1);
    result.add(new AddEmailPresenterBinding());
    return result;
  }

  public class AddEmailPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    public AddEmailPresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AddEmailPresenter.class);
    }

    @Override public void bind(Object target, MvpPresenter presenter) {
      injectPresenter((AddEmailDialog) target, presenter);
    }

    public void injectPresenter(AddEmailDialog target, MvpPresenter presenter) {
      target.presenter = (AddEmailPresenter) presenter;
    }

    @Override public MvpPresenter providePresenter(Object target) {
      return providePresenter((AddEmailDialog) target);
    }

    public MvpPresenter<?> providePresenter(AddEmailDialog target) {
      return target.getAddEmailPresenter();
    }
  }
}
