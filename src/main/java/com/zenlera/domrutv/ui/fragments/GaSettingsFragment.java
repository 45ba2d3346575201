/*
 * Lets the user turn analytics collection on or off with a checkbox. The box mirrors App's
 * isGaAllowed both when the view is created and on each onStart. A click stores the new state
 * under the "isGaAllowed" key in default shared preferences and sets the Google Analytics opt-out
 * to its inverse.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.google.android.gms.analytics.GoogleAnalytics;

public class GaSettingsFragment extends Fragment{

    @InjectView(R.id.profileCheckGA)
    CheckBox mGaStateCheckbox;

    public GaSettingsFragment() {
    }

    @Override
    public void onStart(){
        super.onStart();
        // Re-reads the state on every start, not only when the view is first created.
        mGaStateCheckbox.setChecked(App.getInstance().isGaAllowed());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ga_setting, container, false);
        ButterKnife.inject(this,view);

        // Show the current analytics state
        mGaStateCheckbox.setChecked(App.getInstance().isGaAllowed());
        // Click listener
        mGaStateCheckbox.setOnClickListener( v -> {

            // Read inside the click handler, so it is the state after the toggle; checking the box
            // gives true, saved as allowed, with opt-out set to false.
            final boolean isEnabled = mGaStateCheckbox.isChecked();
            // Save to shared preferences
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(v.getContext());
            // commit writes synchronously, so the preference is stored before the opt-out is
            // applied.
            pref.edit().putBoolean("isGaAllowed", isEnabled).commit();
            // Apply the opt-out state to Google Analytics
            GoogleAnalytics.getInstance(v.getContext()).setAppOptOut(!isEnabled);
        });

        return view;
    }
}
