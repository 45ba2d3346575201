package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, the one for the presenter field.
 */
public class WatchEveryWherePlusBinder extends j<WatchEveryWherePlusDialogFragment> {

  @Override
  public List<a_2<WatchEveryWherePlusDialogFragment>> a() {
    List<a_2<WatchEveryWherePlusDialogFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterBinding());
    return binders;
  }

  public class PresenterBinding extends a_2<WatchEveryWherePlusDialogFragment> {

    public PresenterBinding() {
      // "presenter" names the fragment field that this binding assigns directly.
      super("presenter", b_2.LOCAL, null, WatchEveryWherePresenter.class);
    }

    @Override
    public void a(WatchEveryWherePlusDialogFragment target, g presenter) {
      // The cast requires the supplied object to be a WatchEveryWherePresenter.
      target.presenter = (WatchEveryWherePresenter) presenter;
    }

    @Override
    public g<?> b(WatchEveryWherePlusDialogFragment target) {
      return target.getPresenter();
    }
  }
}
