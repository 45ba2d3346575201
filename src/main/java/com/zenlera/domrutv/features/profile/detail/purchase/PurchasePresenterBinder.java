/*
 * Tells the MVP framework that PurchaseFragment has one presenter field, named presenter, of LOCAL
 * type and PurchasePresenter class. The framework gets the instance through the fragment's
 * providePresenter and writes it back through bind, so both directions use the same fragment
 * field.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PurchasePresenterBinder extends PresenterBinder<PurchaseFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<PurchaseFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<PurchaseFragment>> presenterBinders = new ArrayList<>(1);
    // Exactly one binding is registered, matching the fragment's single presenter field.
    presenterBinders.add(new PresenterBinding());
    return presenterBinders;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
    @Override
    public void bind(Object target, MvpPresenter presenter) {
      // The Object overloads cast the target and delegate to the typed overloads; a target that is
      // not a PurchaseFragment throws ClassCastException.
      bind((PurchaseFragment) target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target) {
      return providePresenter((PurchaseFragment) target);
    }

    public PresenterBinding() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PurchasePresenter.class);
    }

    public void bind(PurchaseFragment target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the MvpPresenter passed in is not a PurchasePresenter.
      target.presenter = (PurchasePresenter) presenter;
    }

    public MvpPresenter<?> providePresenter(PurchaseFragment target) {
      // Returns the fragment field's current value, so the framework receives null if it has not
      // been set yet.
      return target.providePresenter();
    }
  }
}
