/*
 * Shows a diagnostics screen with system and application details. In debuggable builds only, it
 * also offers tools to pick API endpoints, play test streams, toggle cache bypassing and set
 * release-related flags in AppPrefs. onCreate binds the views and fills the system info, then
 * returns early unless the app is debuggable. Otherwise it reveals the dev widgets, subscribes to
 * the test stream list, checks the v3 radio button, and builds the spinner and autocomplete
 * adapters. User choices reach DiagnosticPresenter through getPresenter(), and the presenter calls
 * back through fillApplicationInfo and onApiSwitched. The three ignore flags swallow each
 * spinner's first selection callback, and onDestroy disposes the stream subscription.
 */
package com.zenlera.domrutv.features.diagnostic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.TestStreamsProvider;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.contract.AccountsComponentFactory;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.ProgressiveDemoActicity;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.SystemInfoProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticActivity extends BaseActivity implements DiagnosticView {

    @InjectView(R.id.system_parameters) TextView systemParameters;
    @InjectView(R.id.application_parameters) TextView applicationParameters;
    @InjectView(R.id.diagStreamUrlPrompt) Spinner streamInput;
    @InjectView(R.id.diagStreamProceed) Button streamProceed;
    @InjectView(R.id.diagEndpoint) Spinner endpointSelector;
    @InjectView(R.id.rsEndpoint) Spinner rsEndpoint;
    @InjectView(R.id.diagEndpointV3) Spinner endpointV3Selector;
    @InjectView(R.id.diagDevToolsTitle) View devToolsTitle;
    @InjectView(R.id.diagImitateNewVersionRelease) Button imitateNewVersionRelease;
    @InjectView(R.id.diagEnableBannerForCurrentVersion) Button enableBannerForCurrentVersion;
    @InjectView(R.id.diagPersistentCaches) Switch persistentCaches;
    @InjectView(R.id.autoCompleteEndPoint) AutoCompleteTextView autoCompleteEndPoint;
    @InjectView(R.id.autoCompleteEndPointSelection) Button autoCompleteEndPointSelection;
    @InjectView(R.id.apiSwitcher) RadioGroup apiSwitcher;
    @InjectView(R.id.account_generator) View accountGenerator;
    @InjectView(R.id.apiSwitcherLayout) View apiSwitcherLayout;
    @InjectView(R.id.rsEndpointLayout) View rsEndpointLayout;

    /**
     * Set by PresenterBindings.bind or PresenterInjector. attachPresenter returns this field, so
     * createPresenter yields whatever was assigned here.
     */
    DiagnosticPresenter presenter;

    /**
     * Each flag starts true because a spinner reports a selection once after it gets its adapter
     * and initial position. That first callback only clears the flag, so setup is not mistaken for
     * a user choice; later callbacks reach the presenter.
     */
    private boolean ignoreEndpointSelection = true;
    private boolean ignoreRsEndpointSelection = true;
    private boolean ignoreEndpointV3Selection = true;

    /**
     * Kept so onDestroy can dispose the test stream request. It stays null in non-debuggable
     * builds, where onCreate returns before subscribing.
     */
    private Disposable streamsSubscription;


    /**
     * Delegates to attachPresenter, which hands back the bound field instead of building a new
     * presenter.
     */
    @Override
    protected DiagnosticPresenter createPresenter() {
        return attachPresenter();
    }

    @Override public void fillApplicationInfo(final String applicationInfo) {
        applicationParameters.setText(applicationInfo);
    }

    @Override public void onApiSwitched(final String endPoint) {
        this.autoCompleteEndPoint.setText(endPoint);
    }

    /**
     * PresenterBinding.providePresenter also calls this, so both presenter paths return the same
     * field.
     */
    protected DiagnosticPresenter attachPresenter() {
        return presenter;
    }

    /**
     * The tag must be the name of a Screen constant, because Screen.valueOf throws
     * IllegalArgumentException for any other string. For VIDEO_PLAYER_SCREEN the arguments must be
     * a String path or the cast throws. Unmatched screens fall back to BaseActivity.
     */
    @Override
    protected Intent createActivityIntent(final String screenTag, final Object arguments) {
        Screen screen = Screen.valueOf(screenTag);
        switch (screen) {
            case VIDEO_PLAYER_SCREEN:
                return MainActivity.createVideoPlayerIntent(this, VideoPlayerFragment.pathArgs((String) arguments));
            case PROGRESSIVE_DEMO_SCREEN:
                return new Intent(this, ProgressiveDemoActicity.class);
            default:
                return super.createActivityIntent(screenTag, arguments);
        }
    }

    /**
     * Goes through onBackPressed, so closing follows the same back handling as the system back
     * key.
     */
    @Override
    public void close() {
        onBackPressed();
    }

    /**
     * The View parameter matches the signature that android:onClick handlers need. It throws on
     * the calling thread, so the app crashes at once.
     */
    public void forceCrash(View view) {
        throw new RuntimeException("Forced crash");
    }

    /**
     * Blocks the calling thread for 10000 ms; on the main thread this is longer than Android's
     * input timeout, so the system reports the app as not responding. An interrupt ends the sleep
     * early and only prints the stack trace.
     */
    public void forceANR(View view) {
        try {
            Thread.currentThread().sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic);
        ButterKnife.inject(this);
        // The system info is shown in every build; everything after the debuggable check is for
        // developers only.
        systemParameters.setText(new SystemInfoProvider(this).getSystemInfoText());
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Release builds stop here. The dev widgets keep their layout visibility, and no stream
        // request, spinner or listener is set up.
        if (!App.getInstance().isDebuggable()) {
            return;
        }
        devToolsTitle.setVisibility(View.VISIBLE);
        apiSwitcherLayout.setVisibility(View.VISIBLE);
        rsEndpointLayout.setVisibility(View.VISIBLE);
        accountGenerator.setVisibility(View.VISIBLE);
        streamInput.setVisibility(View.VISIBLE);
        streamProceed.setVisibility(View.VISIBLE);
        // Captured before subscribing, so the failure log can report where the request started
        // even though the error callback runs later in the Rx chain.
        final CallSite callSite = CallSite.captureSkipping(1);
        // Results are observed on the main thread because showStreams touches the spinner and the
        // button.
        streamsSubscription = TestStreamsProvider.getInstance().fetchStreams()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStreams,
                        t -> logStreamsLoadFailure(callSite, t));
        // The listener is attached before check, so checking the v3 button fires
        // onApiVersionChecked and the presenter shows the v3 endpoint, unless that button was
        // already checked.
        apiSwitcher.setOnCheckedChangeListener(this::onApiVersionChecked);
        // Устанавливаем ApiVersion API_V3
        apiSwitcher.check(R.id.radioButtonApi3);
        // The combined v2 and v3 lists feed only the autocomplete suggestions; each spinner keeps
        // the list its helper built.
        List<LabeledValue<String, String>> endpointChoices = new ArrayList<>(50);
        endpointChoices.addAll(createEndpointItems());
        endpointChoices.addAll(createEndpointV3Items());
        populateEndpointSuggestions(endpointChoices);
        setupRsEndpoint();
        imitateNewVersionRelease.setVisibility(View.VISIBLE);
        imitateNewVersionRelease.setOnClickListener(this::onImitateNewVersionClick);
        enableBannerForCurrentVersion.setVisibility(View.VISIBLE);
        persistentCaches.setVisibility(View.VISIBLE);
        // The switch shows persistence, the inverse of the stored bypassCaches flag. The flag
        // defaults to false, so on a first run the switch starts checked.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean bypassCaches = preferences.getBoolean("bypassCaches", false);
        persistentCaches.setChecked(!bypassCaches);
        persistentCaches.setOnCheckedChangeListener((buttonView, isChecked) -> onPersistentCachesChanged(preferences, buttonView, isChecked));
    }

    /**
     * Labels each fetched stream by its index, so three streams become "stream #0" to "stream #2",
     * and then appends one fixed drm entry. The spinner therefore has at least one item once the
     * list arrives. The proceed button gets its listener only here, so this class gives it no
     * click handling until the streams load.
     */
    private void showStreams(final List streams) throws Exception {
        List<LabeledValue<String, Object>> streamChoices = new ArrayList<>(streams.size());
        for (int i = 0; i < streams.size(); i++) {
            streamChoices.add(new LabeledValue<>("stream #" + i, streams.get(i)));
        }
        streamChoices.add(new LabeledValue<>("drm stream", "http://10.98.3.126/11/playlist.m3u8"));
        ArrayAdapter<LabeledValue<String, Object>> streamsAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, streamChoices);
        streamInput.setAdapter(streamsAdapter);
        streamProceed.setOnClickListener(this::onStreamProceed);
    }

    /**
     * getSelectedItem returns the LabeledValue held by the adapter; its value is turned into a
     * path with toString.
     */
    private void onStreamProceed(View v) {
        startActivity(MainActivity.createVideoPlayerIntent(this,
                VideoPlayerFragment.pathArgs(((LabeledValue<?, ?>) streamInput.getSelectedItem()).second.toString())));
    }

    /**
     * Only logs the failure. The stream spinner stays without an adapter and the proceed button
     * without a listener.
     */
    private static  void logStreamsLoadFailure(CallSite callSite, Throwable t) throws Exception {
        Logger.tag("DiagnosticActivity").errorWithThrowable(callSite, t, "test streams loading failed");
    }

    /**
     * Button ids other than the two API radio buttons are ignored.
     */
    private void onApiVersionChecked(RadioGroup radioGroup, int buttonId) {
        switch (buttonId) {
            case R.id.radioButtonApi2:
                ((DiagnosticPresenter) this.getPresenter()).showApiEndpoint(ApiVersion.API_V2);
                break;
            case R.id.radioButtonApi3:
                ((DiagnosticPresenter) this.getPresenter()).showApiEndpoint(ApiVersion.API_V3);
                break;
        }
    }

    private void onImitateNewVersionClick(View buttonView) {
        AppPrefs.setImitateNewVersionRelease(this);
    }

    /**
     * Stores and applies the inverse of the switch: checked means caches are kept, so bypassCaches
     * becomes false. The preference is written with apply, which is asynchronous, while the sync
     * manager changes at once. The read in onCreate restores the switch from the stored
     * preference.
     */
    private static void onPersistentCachesChanged(final SharedPreferences preferences, CompoundButton buttonView, boolean isChecked) {
        preferences.edit().putBoolean("bypassCaches", !isChecked).apply();
        CoreClient.getSyncManagerInstance().setBypassCaches(!isChecked);
    }

    /**
     * Builds the v2 endpoint spinner and returns its choices. The current discovery URL is looked
     * up with an empty-label LabeledValue, which works because equals compares only the values. If
     * the URL is not in the list, for example a custom one entered through the autocomplete, the
     * spinner keeps its first entry. If two entries carry the same URL, indexOf selects the
     * earlier one.
     */
    private List<LabeledValue<String, String>> createEndpointItems() {
        endpointSelector.setVisibility(View.VISIBLE);
        List<LabeledValue<String, String>> endpointChoices = new ArrayList<>(6);
        endpointChoices.add(new LabeledValue<>("drm", "http://balancer1-test.voronezh.example"));
        endpointChoices.add(new LabeledValue<>("прод", "https://discovery-android-26.example"));
        endpointChoices.add(new LabeledValue<>("препрод", "http://discovery-preprod.example"));
        endpointChoices.add(new LabeledValue<>("препрод 1", "https://discovery1docker.example"));
        endpointChoices.add(new LabeledValue<>("препрод 2", "http://discovery2.docker.example"));
        endpointChoices.add(new LabeledValue<>("Пермь", "http://discovery1.perm.example"));
        endpointChoices.add(new LabeledValue<>("Самара", "http://discovery1.samara.example"));
        endpointChoices.add(new LabeledValue<>("Воронеж", "http://balancer1-test.voronezh.example"));
        ArrayAdapter<LabeledValue<String, String>> endpointAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, endpointChoices);
        endpointSelector.setAdapter(endpointAdapter);
        int i = endpointChoices.indexOf(new LabeledValue<>("", ApiEndpoints.getDiscoveryUrl()));
        if (i != -1) {
            endpointSelector.setSelection(i);
        }
        endpointSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback only clears the flag, so building the spinner does not
                // re-apply the current endpoint. Each later selection sends the chosen URL to
                // switchEndpoint.
                if (ignoreEndpointSelection) {
                    ignoreEndpointSelection = false;
                } else {
                    ((DiagnosticPresenter) getPresenter()).switchEndpoint(endpointChoices.get(position).second);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return endpointChoices;
    }

    /**
     * Follows the v2 pattern with two v3 entries. The current URL is matched against
     * getDiscoveryV3Url, and later selections go to applyV3Endpoint.
     */
    private List<LabeledValue<String, String>> createEndpointV3Items() {
        endpointV3Selector.setVisibility(View.VISIBLE);
        List<LabeledValue<String, String>> endpointChoices = new ArrayList<>(6);
        endpointChoices.add(new LabeledValue<>("PROD", "https://discovery-stb3.example/api/v3/"));
        endpointChoices.add(new LabeledValue<>("PREPROD", "https://discovery-preprod.example/api/v3/"));
        ArrayAdapter<LabeledValue<String, String>> endpointAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, endpointChoices);
        endpointV3Selector.setAdapter(endpointAdapter);
        int i = endpointChoices.indexOf(new LabeledValue<>("", ApiEndpoints.getDiscoveryV3Url()));
        if (i != -1) {
            endpointV3Selector.setSelection(i);
        }
        endpointV3Selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (ignoreEndpointV3Selection) {
                    ignoreEndpointV3Selection = false;
                } else {
                    ((DiagnosticPresenter) getPresenter()).applyV3Endpoint(endpointChoices.get(position).second);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return endpointChoices;
    }

    /**
     * Suggests only the URLs, not the labels; URLs that appear in both lists are kept twice.
     */
    private void populateEndpointSuggestions(List<LabeledValue<String, String>> endpointChoices) {
        List<String> endpointSuggestions = new ArrayList<>(50);
        for (LabeledValue<String, String> choice : endpointChoices) {
            endpointSuggestions.add(choice.second);
        }
        ArrayAdapter<String> endpointAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, endpointSuggestions);
        autoCompleteEndPoint.setAdapter(endpointAdapter);
    }

    /**
     * Sends the typed text to the handler for the checked API version. If no radio button is
     * checked, getCheckedRadioButtonId returns -1 and nothing is sent. The text is passed
     * unvalidated, even when it is empty.
     */
    @OnClick(R.id.autoCompleteEndPointSelection) void autoCompleteEndPointSelection() {
        String endPoint = autoCompleteEndPoint.getText().toString();
        switch(apiSwitcher.getCheckedRadioButtonId()) {
            case R.id.radioButtonApi2:
                ((DiagnosticPresenter) getPresenter()).switchEndpoint(endPoint);
                break;
            case R.id.radioButtonApi3:
                ((DiagnosticPresenter) getPresenter()).applyV3Endpoint(endPoint);
                break;
        }
    }

    /**
     * Follows the same pattern for the recsys endpoint. The current URL is matched against
     * ApiEndpoints.getRecsysUrl, and later selections are saved through saveRecsysUrl.
     */
    private void setupRsEndpoint() {
        rsEndpoint.setVisibility(View.VISIBLE);
        List<LabeledValue<String, String>> endpointChoices = new ArrayList<>(2);
        endpointChoices.add(new LabeledValue<>("Rs DEV", "http://recsys-android-app.example/api/v3/"));
        endpointChoices.add(new LabeledValue<>("RS PROD", "http://recsys-android-app.example/api/v3/"));
        ArrayAdapter<LabeledValue<String, String>> endpointAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, endpointChoices);
        rsEndpoint.setAdapter(endpointAdapter);
        int i = endpointChoices.indexOf(new LabeledValue<>("", ApiEndpoints.getRecsysUrl()));
        if (i != -1) {
            rsEndpoint.setSelection(i);
        }
        rsEndpoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (ignoreRsEndpointSelection) {
                    ignoreRsEndpointSelection = false;
                } else {
                    ((DiagnosticPresenter) getPresenter()).saveRecsysUrl(endpointChoices.get(position).second);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Reached through the click wiring in DiagnosticActivity$$ViewInjector; resets the stored
     * versions in AppPrefs using the application instance.
     */
    @OnClick(R.id.diagEnableBannerForCurrentVersion) void enableBannerForCurrentVersion() {
        AppPrefs.resetVersions(App.getInstance());
    }

    /**
     * Obtains a fresh accounts component on each click and launches its screen from this activity.
     */
    @OnClick(R.id.account_generator) void openAccountGenerationScreen() {
        AccountsComponentFactory.createAccountsComponent().getLauncher().launch(this);
    }



    /**
     * Disposing here stops a late stream result from reaching views of a destroyed activity. The
     * null check covers release builds, where no subscription exists.
     */
    @Override
    protected void onDestroy() {
        if (streamsSubscription != null) {
            streamsSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * The up arrow enabled in onCreate finishes this activity directly. The call still falls
     * through to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Pair shown as "label (value)" and compared by its value only
    private static final class LabeledValue<F, S> extends Pair<F, S> {

        LabeledValue(final F first, final S second) {
            super(first, second);
        }

        /**
         * ArrayAdapter shows this text, so label "PROD" with value v renders as "PROD (v)". A null
         * label or value throws here.
         */
        @Override public String toString() {
            return (first.toString() + " (" + second.toString()) + ')';
        }

        /**
         * The label is ignored, so lookups by value alone find an entry. An argument that is not a
         * LabeledValue is compared directly with this value.
         */
        @Override public boolean equals(final Object other) {
            if (other instanceof LabeledValue) {
                return ((LabeledValue) other).second.equals(second);
            }
            return second.equals(other);
        }
    }
    /**
     * Opens the progressive demo screen.
     */
    public void showProgressive(View view) {
        // Starts the screen directly rather than through the PROGRESSIVE_DEMO_SCREEN case of
        // createActivityIntent.
        startActivity(new Intent(this, ProgressiveDemoActicity.class));
    }
}
