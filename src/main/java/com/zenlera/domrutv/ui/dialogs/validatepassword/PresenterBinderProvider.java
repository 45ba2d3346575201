/*
 * Binds ValidatePasswordDialog's presenter field for the MVP library through a list holding a
 * single PresenterBinding. The binding declares the field as LOCAL with a null tag and writes the
 * presenter into target.presenter in bind. In providePresenter it reads that same field back
 * through getPresenter, so the library gets whichever presenter the dialog already holds.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PresenterBinderProvider extends PresenterBinder<ValidatePasswordDialog> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<ValidatePasswordDialog>> getPresenterFields() {
      final List<com.arellomobile.mvp.presenter.PresenterField<ValidatePasswordDialog>> bindings = new ArrayList<>(1);
      bindings.add(new PresenterBinding());
      return bindings;
    }

public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<ValidatePasswordDialog> {

    public PresenterBinding() {
      super("presenter",
            com.arellomobile.mvp.presenter.PresenterType.LOCAL,
            null,
            ValidatePasswordPresenter.class);

     }

   @Override
   public void bind(ValidatePasswordDialog target, MvpPresenter presenter) {
     target.presenter = (ValidatePasswordPresenter) presenter;
   }

   @Override
   public MvpPresenter<?> providePresenter(ValidatePasswordDialog target) {
        return target.getPresenter();
    }

   }

}
