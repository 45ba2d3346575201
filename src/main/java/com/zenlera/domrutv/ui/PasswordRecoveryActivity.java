/*
 * Hosts a two-step password recovery flow in one placeholder container. The launching intent's
 * "login", "region" and "firstStep" extras decide which step's fragment is shown. onCreate and
 * onNewIntent both go through handleIntent and differ only in whether the second step is pushed
 * onto the back stack. The first step is built at once from optional arguments. The second step
 * first loads the region list, so the region index can be turned into that region's external id,
 * and autorelease ties that subscription to the activity.
 */
package com.zenlera.domrutv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.fragments.PasswordRecoveryFirstStepFragmentBuilder;
import com.zenlera.domrutv.ui.fragments.PasswordRecoverySecondStepFragment;

public class PasswordRecoveryActivity extends BaseViewModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.passwordRecoveryForgotPassword);
        }

        final Intent intent = getIntent();
        // initial is true, so the first fragment replaces the empty container without a back-stack
        // entry, and back then leaves the activity.
        handleIntent(intent, true);
    }

    private void handleIntent(Intent intent, boolean initial) {
        final String login = intent.getStringExtra("login");
        // -1 marks an absent region extra, and the first step then gets no region argument.
        final int region = intent.getIntExtra("region", -1);
        // A missing "firstStep" extra defaults to false, so the second step is shown unless the
        // intent asks otherwise.
        final boolean firstStep = intent.getBooleanExtra("firstStep", false);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (firstStep) {
            PasswordRecoveryFirstStepFragmentBuilder fragmentBuilder = new PasswordRecoveryFirstStepFragmentBuilder();
            // A null or empty login is left unset, so the fragment's own default applies.
            if (!TextUtils.isEmpty(login)) {
                fragmentBuilder.loginArg(login);
            }
            if (region != -1) {
                fragmentBuilder.regionIndexArg(region);
            }

            fragmentManager
                    .beginTransaction()
                    .replace(R.id.passwordRecoveryPlaceholder, fragmentBuilder.build())
                    .commit();
        } else {
            autorelease(ErCore.auth().getRegions()
                    .subscribe(regions -> {
                        // The "region" extra is a position in the loaded list: region 2 picks the
                        // third region, and its extid goes to the second-step fragment.
                        final String regionExtId = ((Region) regions.get(region)).extid;
                        final FragmentTransaction transaction = fragmentManager.beginTransaction()
                                .replace(R.id.passwordRecoveryPlaceholder, PasswordRecoverySecondStepFragment.getInstance(login, regionExtId));
                        // Steps reached through onNewIntent are stacked, so back returns to the
                        // step shown before.
                        if (!initial) {
                            transaction.addToBackStack(null);
                        }
                        transaction.commit();
                    }, throwable -> Toast.makeText(PasswordRecoveryActivity.this, R.string.errorAuthRegionsLoad, Toast.LENGTH_SHORT).show()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the whole flow instead of popping one step.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
