/*
 * Opens the accounts-generation screen: launch starts the explicit intent that createIntent builds
 * for AccountsGenActivity.
 */
package com.zenlera.domrutv.accounts_gen_impl;

import android.app.Activity;
import android.content.Intent;

import com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen.AccountsGenActivity;
import com.zenlera.domrutv.navigation.ActivityLauncher;

public class AccountsGenLauncher implements ActivityLauncher {
    @Override
    public void launch(Activity activity) {
        activity.startActivity(createIntent(activity));
    }

    /**
     * Builds a new intent with no extras on each call.
     */
    public Intent createIntent(Activity activity) {
        return new Intent(activity, AccountsGenActivity.class);
    }
}
