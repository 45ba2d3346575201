/*
 * Tells the MVP library about the fragment's single presenter field: the library reads the
 * presenter through providePresenter and writes the chosen instance back through bind.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class WatchEveryWherePlusBinder extends PresenterBinder<WatchEveryWherePlusDialogFragment> {

  @Override
  public List<PresenterField<WatchEveryWherePlusDialogFragment>> getPresenterFields() {
    List<PresenterField<WatchEveryWherePlusDialogFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterBinding());
    return binders;
  }

  public class PresenterBinding extends PresenterField<WatchEveryWherePlusDialogFragment> {

    public PresenterBinding() {
      // The tag "presenter", the LOCAL type, the null third argument and the presenter class
      // describe this field to the library.
      super("presenter", PresenterType.LOCAL, null, WatchEveryWherePresenter.class);
    }

    @Override
    public void bind(WatchEveryWherePlusDialogFragment target, MvpPresenter presenter) {
      // The cast relies on the library passing an instance of the class named in the constructor.
      target.presenter = (WatchEveryWherePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(WatchEveryWherePlusDialogFragment target) {
      return target.getPresenter();
    }
  }
}
