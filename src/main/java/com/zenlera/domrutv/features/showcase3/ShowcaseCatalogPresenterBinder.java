/*
 * Lets the MVP library bind the fragment's one presenter field, LOCAL and without a tag, to
 * ShowcaseCatalogPresenter. Reads go through providePresenter, so the library receives the
 * injected instance. Binding casts the given presenter and writes it back into that same field.
 */
package com.zenlera.domrutv.features.showcase3;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseCatalogPresenterBinder extends PresenterBinder<ShowcaseCatalogFragment> {
  public ShowcaseCatalogPresenterBinder()
  {
  }

  @Override
  public List<PresenterField<ShowcaseCatalogFragment>> getPresenterFields()
  {
    // A single entry, matching the fragment's single presenter field.
    List<PresenterField<ShowcaseCatalogFragment>> list = new ArrayList(1);
    list.add(new ShowcaseCatalogPresenterBinding());
    return list;
  }

  public class ShowcaseCatalogPresenterBinding extends PresenterField
  {
    public ShowcaseCatalogPresenterBinding()
    {
      super("presenter", PresenterType.LOCAL, null, ShowcaseCatalogPresenter.class);
    }

    public MvpPresenter<?> getPresenter(ShowcaseCatalogFragment fragment)
    {
      // Returns whatever has been injected, which is null if injection has not happened yet.
      return fragment.providePresenter();
    }

    public void setPresenter(ShowcaseCatalogFragment fragment, MvpPresenter presenter)
    {
      fragment.presenter = ((ShowcaseCatalogPresenter)presenter);
    }

    @Override
    public void bind(Object target, MvpPresenter presenter)
    {
      setPresenter((ShowcaseCatalogFragment)target, presenter);
    }

    @Override
    public MvpPresenter providePresenter(Object target)
    {
      return getPresenter((ShowcaseCatalogFragment)target);
    }
  }
}
