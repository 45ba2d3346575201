/*
 * Binds PromoFragment's title, pager and indicator fields to views looked up by id in a source
 * layout, and can set those fields back to null.
 */
package com.zenlera.domrutv.ui.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.LoopingCirclePageIndicator;

public class PromoFragment$$ViewInjector<T extends PromoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife throws if the id is missing, and castView reports a
    // view of the wrong type; the quoted text names the field in those errors.
    view = (View) finder.findRequiredView(source, R.id.flow_title, "field 'mFlowTitle'");
    target.mFlowTitle = (TextView) finder.castView(view, R.id.flow_title, "field 'mFlowTitle'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mPager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (LoopingCirclePageIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void reset(final T target) {
    target.mFlowTitle = null;
    target.mPager = null;
    target.mIndicator = null;
  }
}
