package com.zenlera.domrutv.ui.activities.filters;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exactly one field binder, for FiltersActivity.presenter, so the list is sized to one.
 */
public class FiltersPresenterBinder extends j<FiltersActivity> {
  @Override
  public List<com.b.a.a.a_2<FiltersActivity>> a() {
    List<com.b.a.a.a_2<FiltersActivity>> binders = new ArrayList<>(1);
    binders.add(new FiltersPresenterField());
    return binders;
  }

  public class FiltersPresenterField extends com.b.a.a.a_2<FiltersActivity> {
    @Override
    public void a(FiltersActivity target, g presenter) {
      // A presenter that is not a FiltersPresenter fails here with ClassCastException.
      target.presenter = (FiltersPresenter) presenter;
    }

    @Override
    public g<?> b(FiltersActivity target) {
      return target.attachPresenter();
    }

    public FiltersPresenterField() {
      // The name and class describe FiltersActivity.presenter and must stay in step with that
      // field.
      super("presenter", com.b.a.a.b_2.LOCAL, null, FiltersPresenter.class);
    }
  }
}
