/*
 * Fills DiagnosticActivity's annotated fields by looking up each view by its layout id in the
 * given source, and clears them again on reset. inject must run after the layout exists, because
 * findRequiredView fails on a missing id; the field-name string is used in that failure message.
 */
package com.zenlera.domrutv.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class DiagnosticActivity$$ViewInjector<T extends com.zenlera.domrutv.ui.DiagnosticActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_parameters, "field 'mSystemParameters'");
    target.mSystemParameters = finder.castView(view, R.id.system_parameters, "field 'mSystemParameters'");
    view = finder.findRequiredView(source, R.id.application_parameters, "field 'mApplicationParameters'");
    target.mApplicationParameters = finder.castView(view, R.id.application_parameters, "field 'mApplicationParameters'");
    view = finder.findRequiredView(source, R.id.diagStreamUrlPrompt, "field 'mStreamInput'");
    target.mStreamInput = finder.castView(view, R.id.diagStreamUrlPrompt, "field 'mStreamInput'");
    view = finder.findRequiredView(source, R.id.diagStreamProceed, "field 'mStreamProceed'");
    target.mStreamProceed = finder.castView(view, R.id.diagStreamProceed, "field 'mStreamProceed'");
    view = finder.findRequiredView(source, R.id.diagEndpoint, "field 'endpointSelector'");
    target.endpointSelector = finder.castView(view, R.id.diagEndpoint, "field 'endpointSelector'");
    view = finder.findRequiredView(source, R.id.diagDevToolsTitle, "field 'devToolsTitle'");
    // devToolsTitle is declared as a plain View, so the found view is stored without a castView
    // step.
    target.devToolsTitle = view;
  }

  /**
   * Nulls every field that inject set, so the target stops holding references to those views.
   */
  @Override public void reset(T target) {
    target.mSystemParameters = null;
    target.mApplicationParameters = null;
    target.mStreamInput = null;
    target.mStreamProceed = null;
    target.endpointSelector = null;
    target.devToolsTitle = null;
  }
}
