/*
 * Reopens the login screen prefilled with the login and password from the broadcast's extras,
 * under the keys LoginActivity reads. NEW_TASK is added because the start comes from a receiver
 * context rather than an activity.
 */
package com.zenlera.domrutv.features.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String login = intent.getStringExtra("BUNDLE_LOGIN");
        String password = intent.getStringExtra("BUNDLE_PASSWORD");
        context.startActivity(LoginActivity.createCredentialsIntent(context, login, password)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
