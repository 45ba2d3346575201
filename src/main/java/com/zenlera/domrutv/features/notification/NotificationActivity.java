/*
 * Hosts the notification list and sends each selection either to a card fragment beside the list,
 * in the landscape tablet layout, or to a separate NotificationCardActivity. A notification id
 * passed in the launch intent is read once in onCreate and handed to the list fragment on the next
 * onStart. The id is then cleared so that it is applied only once.
 */
package com.zenlera.domrutv.features.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BaseViewModelActivity;

public class NotificationActivity extends BaseViewModelActivity implements
        NotificationListFragment.OnNotificationListener {

    public static final String NOTIFICATION_ID = "notificationId";

    /**
     * True only when the tablet UI flag is set and the portrait tablet flag is not; only then does
     * a card fragment sit beside the list.
     */
    private boolean mTabletUILand;

    /**
     * -1 means no pending notification to open, matching the default used when the intent lacks
     * the extra.
     */
    private long mIntentNotificationId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        setTitle(R.string.menu_notifications);

        mTabletUILand = getResources().getBoolean(R.bool.tablet_ui) && !getResources().getBoolean(R.bool.tablet_ui_port);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final Intent intent = getIntent();
        // Reading the extra only on a fresh creation stops a recreated activity from reopening the
        // same notification from its original intent.
        if (savedInstanceState == null) {
            mIntentNotificationId = intent.getLongExtra(NOTIFICATION_ID, -1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        sendScreenView(R.string.notification_screen);

        if (mIntentNotificationId != -1) {
            NotificationListFragment notificationListFragment = (NotificationListFragment) getSupportFragmentManager().findFragmentById(R.id.notificationListFragment);
            notificationListFragment.checkIntentNotification(mIntentNotificationId);
            // Reset so that later onStart calls, such as on returning from the card screen, do not
            // open the notification again.
            mIntentNotificationId = -1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button just finishes this screen rather than navigating to a parent activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNotificationSelected(Notification notification) {
        if (mTabletUILand) {
            NotificationCardFragment notificationCardFragment =
                    (NotificationCardFragment) getSupportFragmentManager().findFragmentById(R.id.notificationCardFragment);
            notificationCardFragment.displayNotification(notification);
        } else {
            Intent intent = new Intent(this, NotificationCardActivity.class);
            intent.putExtra(NotificationCardActivity.NOTIFICATION, notification);
            startActivity(intent);
        }
    }

    @Override
    public void onNotificationDeleted(Notification notification) {
        // In the single-pane layout no card is on screen, so a deletion needs no action here.
        if (mTabletUILand) {
            NotificationCardFragment notificationCardFragment =
                    (NotificationCardFragment) getSupportFragmentManager().findFragmentById(R.id.notificationCardFragment);
            notificationCardFragment.displayEmptyView(notification);
        }
    }
}
