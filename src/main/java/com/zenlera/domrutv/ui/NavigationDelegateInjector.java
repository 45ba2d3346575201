package com.zenlera.domrutv.ui;

import com.zenlera.domrutv.navigation2.ScreenRouter;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationDelegateInjector {

  public static void injectNavigatorHolder(BaseActivity.NavigationHolder instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectRouter(BaseActivity.NavigationHolder instance, ScreenRouter router) {
    instance.router = router;
  }
}
