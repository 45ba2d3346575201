/*
 * Binds the navigation drawer's views onto a NavigationDrawerFragment and releases them again.
 * inject looks up each id in the inflated layout through the Finder and stores the result in the
 * matching field of the target. The menu labels are cast to TextView, while the timezone row,
 * bug-report entry, preferences entry and root stay plain View. reset nulls exactly the fields
 * that inject sets, so the fragment keeps no references to a discarded view hierarchy. A field
 * added to one method has to be added to the other.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

/**
 * T is bounded by NavigationDrawerFragment, so a subclass of the fragment gets the same bindings
 * through this injector.
 */
public class NavigationDrawerFragment$$ViewInjector<T extends NavigationDrawerFragment> implements ButterKnife.Injector<T> {
  /**
   * The source is the view that ButterKnife.inject received, which is the inflated drawer layout
   * in onCreateView. Every lookup is required, so a layout lacking any of these ids throws here
   * and no later field is assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is used only to describe the field in ButterKnife's failure messages.
    // castView checks that the found view can be cast to the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.menu_item_tz_name, "field 'timeZoneName'");
    target.timeZoneName = (TextView) finder.castView(view, R.id.menu_item_tz_name, "field 'timeZoneName'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_tz_hint, "field 'timeZoneHint'");
    target.timeZoneHint = (TextView) finder.castView(view, R.id.menu_item_tz_hint, "field 'timeZoneHint'");
    view = (View) finder.findRequiredView(source, R.id.we_recommend, "field 'recommended'");
    target.recommended = (TextView) finder.castView(view, R.id.we_recommend, "field 'recommended'");
    view = (View) finder.findRequiredView(source, R.id.tv_guide, "field 'tv_gid'");
    target.tv_gid = (TextView) finder.castView(view, R.id.tv_guide, "field 'tv_gid'");
    view = (View) finder.findRequiredView(source, R.id.packages, "field 'packages'");
    target.packages = (TextView) finder.castView(view, R.id.packages, "field 'packages'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_cinema, "field 'vod_cinema'");
    target.vod_cinema = (TextView) finder.castView(view, R.id.menu_item_cinema, "field 'vod_cinema'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_serials, "field 'vod_serials'");
    target.vod_serials = (TextView) finder.castView(view, R.id.menu_item_serials, "field 'vod_serials'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_cartoons, "field 'vod_cartoons'");
    target.vod_cartoons = (TextView) finder.castView(view, R.id.menu_item_cartoons, "field 'vod_cartoons'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_porno, "field 'vod_porno'");
    target.vod_porno = (TextView) finder.castView(view, R.id.menu_item_porno, "field 'vod_porno'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_telecast, "field 'vod_telecast'");
    target.vod_telecast = (TextView) finder.castView(view, R.id.menu_item_telecast, "field 'vod_telecast'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_collection, "field 'vod_collection'");
    target.vod_collection = (TextView) finder.castView(view, R.id.menu_item_collection, "field 'vod_collection'");
    view = (View) finder.findRequiredView(source, R.id.tv_channels, "field 'tv_channels'");
    target.tv_channels = (TextView) finder.castView(view, R.id.tv_channels, "field 'tv_channels'");
    view = (View) finder.findRequiredView(source, R.id.menu_item_applications, "field 'applications'");
    target.applications = (TextView) finder.castView(view, R.id.menu_item_applications, "field 'applications'");
    // These four fields are declared as View, so the found view is stored without a cast.
    view = (View) finder.findRequiredView(source, R.id.menu_item_tz_row, "field 'timezones'");
    target.timezones = view;
    view = (View) finder.findRequiredView(source, R.id.menu_item_report_bug, "field 'reportBug'");
    target.reportBug = view;
    view = (View) finder.findRequiredView(source, R.id.menu_item_prefs, "field 'prefs'");
    target.prefs = view;
    view = (View) finder.findRequiredView(source, R.id.navDrawerRoot, "field 'root'");
    target.root = view;
  }

  /**
   * Nulls every field assigned in inject. After this call the fragment's handlers and runnables
   * that dereference these fields would throw if they ran.
   */
  @Override public void reset(T target) {
    target.timeZoneName = null;
    target.timeZoneHint = null;
    target.recommended = null;
    target.tv_gid = null;
    target.packages = null;
    target.vod_cinema = null;
    target.vod_serials = null;
    target.vod_cartoons = null;
    target.vod_porno = null;
    target.vod_telecast = null;
    target.vod_collection = null;
    target.tv_channels = null;
    target.applications = null;
    target.timezones = null;
    target.reportBug = null;
    target.prefs = null;
    target.root = null;
  }
}
