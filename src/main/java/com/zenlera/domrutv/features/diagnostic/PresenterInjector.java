/*
 * Assigns a presenter directly to the activity's package-private presenter field.
 */
package com.zenlera.domrutv.features.diagnostic;

public final class PresenterInjector
{
  public static void setPresenter(DiagnosticActivity target, DiagnosticPresenter presenter)
  {
    target.presenter = presenter;
  }
}
