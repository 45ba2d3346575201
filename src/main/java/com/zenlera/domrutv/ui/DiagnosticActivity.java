/*
 * Shows system and application details and, only in debuggable builds, developer tools for opening
 * a typed stream URL in the video player and switching the discovery endpoint. onCreate sets the
 * layout and injects the views first. It then fills the system text directly and the application
 * text from a subscription handed to autorelease. Picking a new endpoint stores it in Endpoint,
 * asks ErCore to switch, and leaves the screen when that succeeds.
 */
package com.zenlera.domrutv.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.ApiInterface;
import com.zenlera.domrutv.api.Endpoint;
import com.zenlera.domrutv.utils.ApplicationParameters;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.SystemParameters;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticActivity extends BaseViewModelActivity {

    @InjectView(R.id.system_parameters)
    TextView mSystemParameters;

    @InjectView(R.id.application_parameters)
    TextView mApplicationParameters;

    @InjectView(R.id.diagStreamUrlPrompt)
    EditText mStreamInput;

    @InjectView(R.id.diagStreamProceed)
    Button mStreamProceed;

    @InjectView(R.id.diagEndpoint)
    Spinner endpointSelector;

    @InjectView(R.id.diagDevToolsTitle)
    View devToolsTitle;

    /**
     * The first onItemSelected call sets this to false and nothing resets it, so only one callback
     * per activity instance is ignored.
     */
    boolean initialSelection = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic);
        ButterKnife.inject(this);

        mSystemParameters.setText(new SystemParameters(this).getSystemInfo());
        fillApplicationInfo(new ApplicationParameters(this));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (App.getInstance().isDebuggable()) {
            devToolsTitle.setVisibility(View.VISIBLE);
            mStreamInput.setVisibility(View.VISIBLE);
            mStreamProceed.setVisibility(View.VISIBLE);
            // The typed text is passed unchanged as the path extra, so an empty field starts the
            // player with an empty string.
            mStreamProceed.setOnClickListener(view -> {
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("path", mStreamInput.getText().toString());
                intent.putExtra("name", "тестовый стрим");
                startActivity(intent);
            });
            endpointSelector.setVisibility(View.VISIBLE);
            // List order fixes the spinner positions: position p is mapped back to urls.get(p) in
            // the listener.
            final List<String> urls = new ArrayList<>(5);
            urls.add(ApiInterface.ENDPOINT_PROD);
            urls.add("http://discovery.preproduction.example");
            urls.add("http://discovery1.testing.example");
            urls.add("http://discovery1.perm.example");
            urls.add("http://discovery1.samara.example");

            AdapterSpinnerOneLineText adapterDevice = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text_left, urls);

            endpointSelector.setAdapter(adapterDevice);
            // Preselects the stored endpoint. If it matches none of the five entries, indexOf
            // returns -1 and the spinner keeps its default entry.
            int index = urls.indexOf(Endpoint.getDiscovery());
            if (index != -1) {
                endpointSelector.setSelection(index);
            }

            endpointSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner fires once on setup; only react to user choices
                    if (initialSelection) {
                        initialSelection = false;
                    } else {
                        // The choice is saved before the switch, and the switch reads it back from
                        // Endpoint. On success the screen closes; on failure the error is only
                        // logged and the saved choice stays.
                        Endpoint.setDiscovery(urls.get(position));
                        autorelease(ErCore.switchEndpoint(Endpoint.getDiscovery()).subscribe(o -> DiagnosticActivity.this.onBackPressed(), t -> Logger.w("DiagnosticActivity", "onItemSelected", t)));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void fillApplicationInfo(ApplicationParameters applicationParameters) {
        // Errors are only logged, which leaves the application text view unchanged.
        autorelease(applicationParameters.getApplicationInfo()
                .subscribe(string -> mApplicationParameters.setText(string),
                        t -> Logger.w("DiagnosticActivity", "fillApplicationInfo", t)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen; the
        // call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the App instance as context, so it can run without this screen, and its subscription is
     * not passed to autorelease. The report is the system section and then the application
     * section, each under its string-resource heading and separated by newlines.
     */
    public static void logDiagnosticInfo(String uid) {
        Context context = App.getInstance();
        new ApplicationParameters(context).getApplicationInfo()
                .subscribe(applicationParametersString -> Logger.userFeedbackException("DiagnosticActivity", context.getResources().getString(R.string.diagnosticSystemParameters) + "\n" + new SystemParameters(context).getSystemInfo() + "\n" + context.getResources().getString(R.string.diagnosticApplicationParameters) + "\n" + applicationParametersString, uid),
                        t -> Logger.w("DiagnosticActivity", "getDiagnosticInfo", t));
    }
}
