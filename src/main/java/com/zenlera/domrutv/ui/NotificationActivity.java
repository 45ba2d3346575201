/*
 * Lists notifications in a ListView, marks an item read when tapped and opens it in a dialog.
 * onCreate registers a ManagedStorageReceiver, asks NotificationManager to fetch from the server
 * and takes its current data. When the receiver later reports type 8320, managedDateStorageUpdated
 * reloads the list and refreshes the adapter. The receiver is detached only in onDestroy, so it
 * stays registered while the activity is paused or stopped.
 */
package com.zenlera.domrutv.ui;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.datastorage.NotificationManager;
import com.zenlera.domrutv.api.entity.Notification;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;

public class NotificationActivity extends BaseViewModelActivity implements ManagedStorageReceiver.IManagedStorageListener {
    private static final String LOG_TAG = "ActivityNotification";

    private DataManager mDataManager;
    private NotificationManager mNotificationManager;

    /**
     * Backing list for the adapter. It is replaced on updates, and the adapter reads the field on
     * every call, so it sees the new list.
     */
    private com.zenlera.domrutv.api.entity.Notification.NotificationList mNotificationList;
    private NotificationAdapter mAdapter;
    private ListView mListView;
    private ManagedStorageReceiver mManagedStorageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ExceptionReporter.register(this);
        super.onCreate(savedInstanceState);
        boolean tablet = getResources().getBoolean(R.bool.tablet_ui);
        if (tablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_notification);

        mManagedStorageReceiver = new ManagedStorageReceiver(this, "ru.aximedia.domru_tv.api", this);
        mManagedStorageReceiver.attachReceiver();

        mDataManager = App.getDataManager();
        mNotificationManager = mDataManager.getNotificationManager();
        // getData is read right after the request, and later data arrives through
        // managedDateStorageUpdated.
        mNotificationManager.getDataFromServer();
        mNotificationList = mNotificationManager.getData();

        // Uses the framework action bar rather than the support one. getActionBar returns null if
        // the theme provides no action bar.
        ActionBar bar = getActionBar();
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemClickListener(itemClick());
        mAdapter = new NotificationAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManagedStorageReceiver.detachReceiver();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendScreenView(R.string.notification_screen);
    }

    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes mNotificationList directly, matching getItemId in the
                // adapter.
                com.zenlera.domrutv.api.entity.Notification item = mNotificationList.get(position);

                // Only unread items are marked and reported to the manager, so repeat taps do not
                // report again. The adapter refresh then hides the row's unread marker.
                if (!item.isRead) {
                    item.isRead = true;
                    mNotificationManager.readNotification(item);
                    mAdapter.notifyDataSetChanged();
                }

                // The analytics event is sent on every tap, whether the item was read or not.
                getAppTracker().send(
                        new HitBuilders.EventBuilder()
                                .setCategory(getString(R.string.notification_screen))
                                .setAction("Notification click")
                                .build());

                // The notification is handed over through the constructor, not through arguments.
                DialogFragment dialogFragment = new DialogShowNotification(item);
                dialogFragment.setCancelable(true);
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                dialogFragment.show(getFragmentManager(), "dialog_show_notification");
            }
        };
    }

    @Override
    public void managedDateStorageUpdated(int aType) {
        // Any other type code is ignored.
        if (aType == 8320) {
            mNotificationList = mNotificationManager.getData();
            mAdapter.notifyDataSetChanged();
        }
    }

    public static class DialogShowNotification extends DialogFragment {
        private Notification mNotification;

        /**
         * The framework uses this public no-argument constructor when it recreates the fragment.
         * mNotification then stays null.
         */
        public DialogShowNotification() {
        }

        public DialogShowNotification(com.zenlera.domrutv.api.entity.Notification aNotification) {
            mNotification = aNotification;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.dialog_notification, null);

            Dialog dlg = getDialog();
            // With no notification, or when the fragment is shown without a dialog, the inflated
            // layout is returned unfilled.
            if (dlg != null && mNotification != null) {
                TextView date = (TextView) v.findViewById(R.id.textView_date);
                TextView description = (TextView) v.findViewById(R.id.textView_description);
                TextView title = (TextView) v.findViewById(R.id.textView_title);

                date.setText(mNotification.getDate());
                description.setText(mNotification.text);
                title.setText(mNotification.title);

                // Removes the dialog's title bar so only the inflated layout shows.
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            return v;
        }
    }

    private class NotificationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mNotificationList.size();
        }

        @Override
        public Object getItem(int i) {
            return mNotificationList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final com.zenlera.domrutv.api.entity.Notification mNotification = (Notification) getItem(i);
            ViewHolder holder;
            View rowView = view;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated. New rows are inflated without attaching to the parent,
            // and the ListView adds them itself.
            if (rowView == null) {
                LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.adapter_notification, viewGroup, false);
                holder = new ViewHolder();
                holder.main_bg = (LinearLayout) rowView.findViewById(R.id.main_bg);
                holder.title = (TextView) rowView.findViewById(R.id.textView_title);

                holder.date = (TextView) rowView.findViewById(R.id.textView_date);
                holder.description = (TextView) rowView.findViewById(R.id.textView_description);
                rowView.setTag(holder);
            } else{
                 holder = (ViewHolder) rowView.getTag();
            }

            holder.title.setText(mNotification.title);
            holder.date.setText(mNotification.getDate());
            holder.description.setText(mNotification.text);

            //отображенное и не отображенное уведомление
            if (!mNotification.isRead) {
                // main_bg serves as the unread marker. Both branches set its visibility, because a
                // recycled row would otherwise keep the previous item's state.
                holder.main_bg.setVisibility(View.VISIBLE);
            } else {
                holder.main_bg.setVisibility(View.GONE);
            }

            return rowView;
        }

        /**
         * Caches the row's child views so binding skips the lookups.
         */
        private class ViewHolder {
            private LinearLayout main_bg;
            private TextView title, date, description;
        }
    }
}
