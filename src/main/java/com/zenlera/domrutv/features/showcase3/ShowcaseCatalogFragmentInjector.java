/*
 * Writes a presenter into the fragment's package-visible field, which createPresenter and the
 * binder later read.
 */
package com.zenlera.domrutv.features.showcase3;

public final class ShowcaseCatalogFragmentInjector
{
  public static void injectPresenter(ShowcaseCatalogFragment fragment, ShowcaseCatalogPresenter presenter)
  {
    fragment.presenter = presenter;
  }
}
