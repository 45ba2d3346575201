/*
 * Binds the landing fragment's views from a layout source into its fields and routes taps on the
 * proceed view to the fragment's onProceed. inject must run before the fragment touches any of
 * these fields, and reset nulls them again so the fragment does not keep references to views it no
 * longer displays.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class LandingShowcaseFragment$$ViewInjector<T extends LandingShowcaseFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the given description if the id is absent, so a layout
   * missing any of these views stops injection instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.landingPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.landingPager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.landingPageIndicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.landingPageIndicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.landingContainer, "field 'container'");
    target.container = finder.castView(view, R.id.landingContainer, "field 'container'");
    view = finder.findRequiredView(source, R.id.landingUiPreview, "field 'uiPreview'");
    target.uiPreview = finder.castView(view, R.id.landingUiPreview, "field 'uiPreview'");
    view = finder.findRequiredView(source, R.id.landingOverlay, "field 'overlay'");
    // No cast is needed here because the overlay field is declared as a plain View.
    target.overlay = view;
    view = finder.findRequiredView(source, R.id.landingTitle, "field 'title'");
    target.title = finder.castView(view, R.id.landingTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.landingSubTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.landingSubTitle, "field 'subTitle'");
    // One lookup serves both the proceed field and its click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.landingProceed, "field 'proceed' and method 'onProceed'");
    target.proceed = finder.castView(view, R.id.landingProceed, "field 'proceed'");
    // The debouncing listener drops rapid repeat taps, so onProceed, which finishes the activity,
    // is not started twice by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onProceed();
      }
    });
  }

  /**
   * Clears exactly the fields that inject sets; the click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.mPager = null;
    target.mIndicator = null;
    target.container = null;
    target.uiPreview = null;
    target.overlay = null;
    target.title = null;
    target.subTitle = null;
    target.proceed = null;
  }
}
