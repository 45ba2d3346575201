/*
 * Screen that hosts FavoriteFragment in R.id.container under an action bar with up navigation.
 * Tablet layouts follow the sensor orientation, and phones are locked to portrait.
 */
package com.zenlera.domrutv.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.FavoriteFragment;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;

public class FavoriteActivity extends BaseViewModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ExceptionReporter.register(this);
        super.onCreate(savedInstanceState);
        boolean tablet = getResources().getBoolean(R.bool.tablet_ui);
        if (tablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_favorite);

        setupBar();

        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, FavoriteFragment.getInstance()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    private void setupBar() {
        // Needs a theme with an action bar; getSupportActionBar() returns null otherwise.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
