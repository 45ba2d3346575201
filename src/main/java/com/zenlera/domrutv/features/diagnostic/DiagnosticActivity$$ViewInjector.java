/*
 * Binds the diagnostic screen's views to the fields of a DiagnosticActivity, wires three click
 * handlers, and clears those fields again on reset. inject looks up each view by resource id
 * through the ButterKnife Finder, which throws if the view is missing, and casts it to the field's
 * declared type. The quoted descriptions name the field or method in the error raised when a
 * lookup or cast fails. Clicks on the banner button, the endpoint selection button and the account
 * generator go through DebouncingOnClickListener to the matching activity methods. reset nulls
 * every field inject set, so inject must run again before the views are used.
 */
package com.zenlera.domrutv.features.diagnostic;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class DiagnosticActivity$$ViewInjector<T extends com.zenlera.domrutv.features.diagnostic.DiagnosticActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Fields are filled in declaration order, reusing one local view variable. The four fields typed
   * as plain View (devToolsTitle, accountGenerator and the two layouts) take the found view
   * without castView, because no narrower type is needed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_parameters, "field 'systemParameters'");
    target.systemParameters = finder.castView(view, R.id.system_parameters, "field 'systemParameters'");
    view = finder.findRequiredView(source, R.id.application_parameters, "field 'applicationParameters'");
    target.applicationParameters = finder.castView(view, R.id.application_parameters, "field 'applicationParameters'");
    view = finder.findRequiredView(source, R.id.diagStreamUrlPrompt, "field 'streamInput'");
    target.streamInput = finder.castView(view, R.id.diagStreamUrlPrompt, "field 'streamInput'");
    view = finder.findRequiredView(source, R.id.diagStreamProceed, "field 'streamProceed'");
    target.streamProceed = finder.castView(view, R.id.diagStreamProceed, "field 'streamProceed'");
    view = finder.findRequiredView(source, R.id.diagEndpoint, "field 'endpointSelector'");
    target.endpointSelector = finder.castView(view, R.id.diagEndpoint, "field 'endpointSelector'");
    view = finder.findRequiredView(source, R.id.rsEndpoint, "field 'rsEndpoint'");
    target.rsEndpoint = finder.castView(view, R.id.rsEndpoint, "field 'rsEndpoint'");
    view = finder.findRequiredView(source, R.id.diagEndpointV3, "field 'endpointV3Selector'");
    target.endpointV3Selector = finder.castView(view, R.id.diagEndpointV3, "field 'endpointV3Selector'");
    view = finder.findRequiredView(source, R.id.diagDevToolsTitle, "field 'devToolsTitle'");
    target.devToolsTitle = view;
    view = finder.findRequiredView(source, R.id.diagImitateNewVersionRelease, "field 'imitateNewVersionRelease'");
    target.imitateNewVersionRelease = finder.castView(view, R.id.diagImitateNewVersionRelease, "field 'imitateNewVersionRelease'");
    // One lookup serves both the field and the click method, so the stored button is the same
    // object that receives the listener.
    view = finder.findRequiredView(source, R.id.diagEnableBannerForCurrentVersion, "field 'enableBannerForCurrentVersion' and method 'enableBannerForCurrentVersion'");
    target.enableBannerForCurrentVersion = finder.castView(view, R.id.diagEnableBannerForCurrentVersion, "field 'enableBannerForCurrentVersion'");
    // The listener captures the final target, so clicks call back into this activity instance.
    // DebouncingOnClickListener suppresses rapid repeat clicks before it reaches doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.enableBannerForCurrentVersion();
        }
      });
    view = finder.findRequiredView(source, R.id.diagPersistentCaches, "field 'persistentCaches'");
    target.persistentCaches = finder.castView(view, R.id.diagPersistentCaches, "field 'persistentCaches'");
    view = finder.findRequiredView(source, R.id.autoCompleteEndPoint, "field 'autoCompleteEndPoint'");
    target.autoCompleteEndPoint = finder.castView(view, R.id.autoCompleteEndPoint, "field 'autoCompleteEndPoint'");
    view = finder.findRequiredView(source, R.id.autoCompleteEndPointSelection, "field 'autoCompleteEndPointSelection' and method 'autoCompleteEndPointSelection'");
    target.autoCompleteEndPointSelection = finder.castView(view, R.id.autoCompleteEndPointSelection, "field 'autoCompleteEndPointSelection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.autoCompleteEndPointSelection();
        }
      });
    view = finder.findRequiredView(source, R.id.apiSwitcher, "field 'apiSwitcher'");
    target.apiSwitcher = finder.castView(view, R.id.apiSwitcher, "field 'apiSwitcher'");
    // The account generator is stored as a plain View and also gets the click listener that opens
    // the generation screen.
    view = finder.findRequiredView(source, R.id.account_generator, "field 'accountGenerator' and method 'openAccountGenerationScreen'");
    target.accountGenerator = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.openAccountGenerationScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.apiSwitcherLayout, "field 'apiSwitcherLayout'");
    target.apiSwitcherLayout = view;
    view = finder.findRequiredView(source, R.id.rsEndpointLayout, "field 'rsEndpointLayout'");
    target.rsEndpointLayout = view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after teardown.
   * Listeners already attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    target.systemParameters = null;
    target.applicationParameters = null;
    target.streamInput = null;
    target.streamProceed = null;
    target.endpointSelector = null;
    target.rsEndpoint = null;
    target.endpointV3Selector = null;
    target.devToolsTitle = null;
    target.imitateNewVersionRelease = null;
    target.enableBannerForCurrentVersion = null;
    target.persistentCaches = null;
    target.autoCompleteEndPoint = null;
    target.autoCompleteEndPointSelection = null;
    target.apiSwitcher = null;
    target.accountGenerator = null;
    target.apiSwitcherLayout = null;
    target.rsEndpointLayout = null;
  }
}
