/*
 * Copies seven views from the source into MainActivity's fields by resource id, and clears them
 * again in reset. findRequiredView fails when an id is absent, and castView checks the field type.
 * The quoted field name is used only in those error messages.
 */
package com.zenlera.domrutv.ui.main;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class MainActivity$$ViewInjector<T extends MainActivity>
   implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields are filled in layout id order. Every one must be present in activity_main, because
    // MainActivity uses them from onCreate onward.
    target.coordLayout = finder.castView(finder.findRequiredView(source, R.id.coordinator, "field 'coordLayout'"), R.id.coordinator, "field 'coordLayout'");
    target.mainAppBar = finder.castView(finder.findRequiredView(source, R.id.main_appbar, "field 'mainAppBar'"), R.id.main_appbar, "field 'mainAppBar'");
    target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
    target.navigationBar = finder.castView(finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'");
    target.fab = finder.castView(finder.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'");
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.videoPlayerLayout = finder.castView(finder.findRequiredView(source, R.id.video_player_layout, "field 'videoPlayerLayout'"), R.id.video_player_layout, "field 'videoPlayerLayout'");
  }

  /**
   * Sets each bound field back to null so the views are no longer held after unbinding.
   */
  @Override public void reset(T target) {
    target.coordLayout = null;
    target.mainAppBar = null;
    target.tabBar = null;
    target.navigationBar = null;
    target.fab = null;
    target.container = null;
    target.videoPlayerLayout = null;
  }
}
