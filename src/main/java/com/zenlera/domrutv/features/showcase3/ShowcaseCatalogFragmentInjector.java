package com.zenlera.domrutv.features.showcase3;

public final class ShowcaseCatalogFragmentInjector
{
  public static void injectPresenter(ShowcaseCatalogFragment paramShowcaseCatalogFragment, ShowcaseCatalogPresenter paramShowcaseCatalogPresenter)
  {
    paramShowcaseCatalogFragment.presenter = paramShowcaseCatalogPresenter;
  }
}
