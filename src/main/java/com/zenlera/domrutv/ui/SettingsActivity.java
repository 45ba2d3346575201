package com.zenlera.domrutv.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenlera.domrutv.ui.fragments.GaSettingsFragment;

/**
 * The settings screen (Screen.PREFERENCES). It holds the analytics on/off setting.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GaSettingsFragment())
                    .commit();
        }
    }
}
