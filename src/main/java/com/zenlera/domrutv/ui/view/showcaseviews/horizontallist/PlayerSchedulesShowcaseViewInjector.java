package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

public final class PlayerSchedulesShowcaseViewInjector {
  public static void injectPresenter(final PlayerSchedulesShowcaseView target,
      PlayerSchedulesShowcasePresenter presenter) {
    target.presenter = presenter;
  }
}
