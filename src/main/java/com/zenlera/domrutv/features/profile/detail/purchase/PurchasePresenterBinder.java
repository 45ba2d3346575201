package com.zenlera.domrutv.features.profile.detail.purchase;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class PurchasePresenterBinder extends j<PurchaseFragment> {
  @Override
  public List<com.b.a.a.a_2<PurchaseFragment>> a() {
    // Exactly one binding, for the single presenter field of PurchaseFragment.
    List<com.b.a.a.a_2<PurchaseFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterBinding());
    return presenterBinders;
  }

  public class PresenterBinding extends com.b.a.a.a_2 {
    @Override
    public void a(Object target, g presenter) {
      bind((PurchaseFragment) target, presenter);
    }

    @Override
    public g b(Object target) {
      return providePresenter((PurchaseFragment) target);
    }

    public PresenterBinding() {
      // "presenter" matches the name of the field that bind writes to.
      super("presenter", com.b.a.a.b_2.LOCAL, null, PurchasePresenter.class);
    }

    public void bind(PurchaseFragment target, g presenter) {
      // The cast throws ClassCastException if the g passed in is not a PurchasePresenter.
      target.presenter = (PurchasePresenter) presenter;
    }

    public g<?> providePresenter(PurchaseFragment target) {
      // Delegates to the fragment, which returns its current field. That is null before bind has
      // run.
      return target.providePresenter();
    }
  }
}
