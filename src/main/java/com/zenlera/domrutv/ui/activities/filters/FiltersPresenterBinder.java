/*
 * Moxy binder that declares the single presenter field of FiltersActivity, so the library gets the
 * presenter through the activity and writes it back into that same field.
 */
package com.zenlera.domrutv.ui.activities.filters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class FiltersPresenterBinder extends PresenterBinder<FiltersActivity> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<FiltersActivity>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<FiltersActivity>> binders = new ArrayList<>(1);
    binders.add(new FiltersPresenterField());
    return binders;
  }

  public class FiltersPresenterField extends com.arellomobile.mvp.presenter.PresenterField<FiltersActivity> {
    @Override
    public void bind(FiltersActivity target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the library passes any other presenter type.
      target.presenter = (FiltersPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FiltersActivity target) {
      // Returns the presenter already stored on the activity, so the library keeps that instance
      // instead of creating one.
      return target.attachPresenter();
    }

    public FiltersPresenterField() {
      super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FiltersPresenter.class);
    }
  }
}
