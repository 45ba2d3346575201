/*
 * Builds a MainscreenPresenter by passing six collaborators straight to its constructor; nothing
 * is cached, so every call produces a new presenter.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public class MainFragmentFactory{
  /**
   * Package-private and instance-based: MainFragmentProviderFactory calls it through a held
   * MainFragmentFactory, and the parameter order here is the order the constructor receives them.
   */
  MainscreenPresenter createMainFragment(ScreenRouter router, VideoPlayerRouter videoPlayerRouter,
                                         ContentGateway contentGateway, ViewStatusOnlyFilter filter,
                                         ContentAccessChecker contentAccessChecker,
                                         AnalyticsTracker analyticsTracker) {
    return new MainscreenPresenter(router, videoPlayerRouter, contentGateway, filter,
        contentAccessChecker, analyticsTracker);
  }}
