/*
 * Tells the MVP library that the dialog has one local presenter field named presenter, of type
 * NeedBuySerialDialogPresenter. The library hands a presenter to bind, which stores it in the
 * dialog's field. It reads the presenter back through providePresenter, which uses the dialog's
 * getter.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NeedBuySerialDialogPresenterFactory extends PresenterBinder<NeedBuySerialDialog> {
  @Override
  public List<PresenterField<NeedBuySerialDialog>> getPresenterFields() {
    List<PresenterField<NeedBuySerialDialog>> presenterBinderList = new ArrayList<PresenterField<NeedBuySerialDialog>>(1);
    presenterBinderList.add(new PresenterBinding());
    return presenterBinderList;
  }
  public class PresenterBinding extends PresenterField {
    public PresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, NeedBuySerialDialogPresenter.class);
    }
    @Override
    public void bind(Object object, MvpPresenter presenter) {
      assignPresenter((NeedBuySerialDialog) object, presenter);
    }
    @Override
    public MvpPresenter providePresenter(Object object) {
      return getPresenter((NeedBuySerialDialog) object);
    }
    /**
     * The cast is unchecked, so anything other than a NeedBuySerialDialogPresenter here throws
     * ClassCastException.
     */
    public void assignPresenter(NeedBuySerialDialog target, MvpPresenter presenter) {
      target.presenter = (NeedBuySerialDialogPresenter) presenter;
    }
    public MvpPresenter<?> getPresenter(NeedBuySerialDialog target) {
      return target.getPresenter();
    }
  }
}
