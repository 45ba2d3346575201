/*
 * Shows one notification on its own screen through a card fragment, for layouts where the list and
 * card are not side by side. The notification arrives as a serializable extra under NOTIFICATION,
 * is read in onCreate and passed straight to the fragment declared in the layout. onStart logs the
 * screen view, and the up button finishes the activity.
 */
package com.zenlera.domrutv.features.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BaseViewModelActivity;

public class NotificationCardActivity extends BaseViewModelActivity {

    public static final String NOTIFICATION = "notification";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_card);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final Intent intent = getIntent();
        // The cast expects a Notification under this key, as NotificationActivity puts there when
        // it starts this screen.
        Notification notification = (Notification) intent.getSerializableExtra(NOTIFICATION);

        NotificationCardFragment notificationCardFragment =
                (NotificationCardFragment) getSupportFragmentManager().findFragmentById(R.id.notificationCardFragment);
        // The fragment comes from the layout set above, so setContentView must run before this
        // lookup.
        notificationCardFragment.displayNotification(notification);
    }

    @Override
    protected void onStart() {
        super.onStart();

        sendScreenView(R.string.notification_card_screen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
