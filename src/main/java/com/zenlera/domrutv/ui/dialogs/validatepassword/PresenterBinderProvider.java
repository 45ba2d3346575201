package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class PresenterBinderProvider extends j<ValidatePasswordDialog> {

  @Override
  public List<com.b.a.a.a_2<ValidatePasswordDialog>> a() {
      // One binding, for the dialog's single presenter field.
      final List<com.b.a.a.a_2<ValidatePasswordDialog>> bindings = new ArrayList<>(1);
      bindings.add(new PresenterBinding());
      return bindings;
    }

public class PresenterBinding extends com.b.a.a.a_2<ValidatePasswordDialog> {

    public PresenterBinding() {
      // Named after the field that a writes, ValidatePasswordDialog.presenter.
      super("presenter",
            com.b.a.a.b_2.LOCAL,
            null,
            ValidatePasswordPresenter.class);

     }

   @Override
   public void a(ValidatePasswordDialog target, g presenter) {
     // The cast throws ClassCastException for any other presenter type.
     target.presenter = (ValidatePasswordPresenter) presenter;
   }

   @Override
   public g<?> b(ValidatePasswordDialog target) {
        return target.getPresenter();
    }

   }

}
