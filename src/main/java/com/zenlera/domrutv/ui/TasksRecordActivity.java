/*
 * Shows the user's scheduled recordings in a list loaded from the server by a loader, and lets the
 * user cancel one by swiping it away or open one by tapping it. A swiped record leaves the list at
 * once and is kept in mRemoved; if the records manager then calls error() for it, the record is
 * put back at the end of the list and a dialog shows the message. A tap looks up the schedule
 * entry for the record's start time and channel, and the activity finishes with that entry's id as
 * its result. recordList is shared by the adapter, the loader callback and the click handler, and
 * it is replaced whenever the loader delivers non-null data.
 */
package com.zenlera.domrutv.ui;

import com.zenlera.domrutv.ui.main.MainActivity;
import android.app.ActionBar;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Record;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.managers.RecordsManager;
import com.zenlera.domrutv.ui.dialogs.CancelRecordErrorDialog;
import com.zenlera.domrutv.utils.TimeUtils;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.timroes.swipetodismiss.SwipeDismissList;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the loader of the record list and the records manager report back to this activity through
 * the interfaces it implements.
 */
public class TasksRecordActivity extends BaseViewModelActivity implements LoaderManager.LoaderCallbacks<List<Record>>,
        RecordsManager.OnRecordsManagerListener {

    public static final String CHANNEL_ID_PARAM = "channel_id";
    /**
     * Extra key under which the tapped record's schedule id is put in the result intent.
     */
    public static final String ASSET_ID_PARAM = "schedule_id";
    /**
     * The only loader id that onCreateLoader answers; any other id gets a null loader.
     */
    private static final int NOTIFY_LOADER_ID = 1;

    private SwipeDismissList swipeDismissList;
    private RecordAdapter mAdapter;
    private ListView mListView;
    /**
     * Records swiped away whose cancellation is still pending; error() looks them up here by id to
     * restore them, and shown code removes entries only there.
     */
    private List<Record> mRemoved = new ArrayList<Record>();
    /**
     * Backing list of the adapter and the click handler; it starts empty and is swapped for each
     * non-null list the loader delivers.
     */
    private List<Record> recordList = new ArrayList<Record>();

    /**
     * Taken from the App managers when the activity is constructed; this activity becomes its
     * listener in onCreate and clears that in onDestroy.
     */
    private RecordsManager recordsManager = App.getManagers().recordsManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the reporter is in place for the rest of the setup.
        ExceptionReporter.register(this);
        super.onCreate(savedInstanceState);

        // The tablet_ui flag picks the orientation: rotation follows the sensor on tablets, other
        // devices stay in portrait.
        boolean tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        if (tabletUI) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_notify);

		/*
		 * Устанавливаем тайтл и кнопку возврата
		 */
        ActionBar bar = getActionBar();
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemClickListener(itemClick());
        mAdapter = new RecordAdapter();
        mListView.setAdapter(mAdapter);

        // Set before any swipe can call cancelRequest, so that a failed cancellation reaches
        // error() in this activity.
        recordsManager.setListener(this);

        /*
         * Удаление записи
         */
        swipeDismissList = new SwipeDismissList(mListView, new SwipeDismissList.OnDismissCallback() {
            @Override
            public SwipeDismissList.Undoable onDismiss(AbsListView listView, int position) {
                // The dismissed position indexes recordList through the adapter; the record is
                // remembered in mRemoved, dropped from the screen, then cancelled on the server.
                final Record record = (Record) mAdapter.getItem(position);

                /*
                 * Добавляем удаляемую запись в список
                 */
                mRemoved.add(record);

                /*
                 * Удаляем из списка на экране
                 */
                mAdapter.remove(record);

                // Analytics event for a removal, under the records screen category.
                getAppTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.records_screen))
                        .setAction("remove task").build());

                /*
                 * Отменяем запись на сервере; при ошибке запись возвращается в список (см. error)
                 */
                recordsManager.cancelRequest(record.id);

                // No Undoable object is returned to SwipeDismissList for this dismissal; the
                // cancellation request has already been sent.
                return null;
            }
        });

        // Starts the loader through onCreateLoader; its onStartLoading forces the server request.
        getLoaderManager().initLoader(NOTIFY_LOADER_ID, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any undo state the swipe list still holds once the activity leaves the foreground.
        swipeDismissList.discardUndo();
    }

    @Override
    protected void onDestroy() {
        // Cleared here so the manager no longer calls back into this destroyed activity.
        recordsManager.setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendScreenView(R.string.records_screen);

    }

	/*
	 * Нажатие кнопки home в actionbar
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen; the item is still passed on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * При тапе на любую карточку с записью -> подержка перехода на соответствующую запись
     */
    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same list the adapter shows, so the tapped position matches the record
                // on screen.
                final Record record = recordList.get(position);
                if (record != null) {
                    getAppTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.records_screen))
                            .setAction("TV card click").build());


                    // The channel is looked up by the record's lcn in the local channel list; if
                    // it is not there, the record's own epg_channel_id is used.
                    Channel channel = App.getDataManager().getChannelsList().getChannelByLcn(record.lcn);
                    long channel_id;

                    if (channel == null) {
                        channel_id = record.epg_channel_id;
                    } else {
                        channel_id = channel.getEpgChannelId();
                    }

                    // Asks the server for the schedule entry at the record's start time on that
                    // channel; the activity finishes in the callback whatever the answer.
                    App.getApi().requestScheduleId(record.schedule_time, channel_id, new Response.Listener<ScheduleItem.ScheduleCollection>() {
                        @Override
                        public void onResponse(ScheduleItem.ScheduleCollection response) {
                            List<ScheduleItem> items = response.collection;
                            // With at least one entry the first one's id goes back as RESULT_OK;
                            // with an empty collection the activity finishes without setting a
                            // result.
                            if (items.size() > 0) {
                                long schedule_id = items.get(0).id;

                                Intent intent = new Intent(TasksRecordActivity.this, MainActivity.class);
                                intent.putExtra(ASSET_ID_PARAM, schedule_id);
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        }
                    });
                }
            }
        };
    }

    @Override
    public Loader<List<Record>> onCreateLoader(int id, Bundle args) {
        // Stays null unless the id is NOTIFY_LOADER_ID.
        NotifyLoader loader = null;
        if (id == NOTIFY_LOADER_ID) {
            loader = new NotifyLoader(this);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<Record>> loader, List<Record> data) {
        // A null delivery keeps the previous list, but the adapter is still refreshed.
        if (data != null) {
            recordList = data;
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<Record>> loader) {
    }

    @Override
    public void recordAdded() {
    }

    @Override
    public void recordCanceled(long recordingId) {
    }

    @Override
    public void hasConflict(long recording_id) {
    }

    /**
     * Called when a cancellation fails; scans mRemoved for the record with that id, with no early
     * exit, so if two have the same id the last one found is used.
     */
    @Override
    public void error(String message, long recordingId) {
        Record failRecord = null;
        for (Record rec: mRemoved) {
            if (rec.id == recordingId) {
                failRecord = rec;
            }
        }

        if (failRecord != null) {
            // Appended at position getCount(), so a restored record shows at the bottom rather
            // than where it was before the swipe.
            mAdapter.insert(failRecord, mAdapter.getCount());
            mRemoved.remove(failRecord);
        }

        // The error dialog is shown even when no swiped record matches the id.
        CancelRecordErrorDialog cancelRecordErrorDialog = CancelRecordErrorDialog.newInstance(message);
        cancelRecordErrorDialog.show(getFragmentManager(), "notify_dialog");
    }

    /**
     * A plain Loader with no worker thread: the API call is asynchronous and its callback delivers
     * the records' schedule list. onStartLoading always forces a load, so each start of the loader
     * sends a new request; no error listener is passed.
     */
    private static class NotifyLoader extends Loader<List<Record>> {

        public NotifyLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            forceLoad();
        }

        @Override
        protected void onForceLoad() {
            loadBackground();
        }

        void loadBackground() {
            App.getApi().requestRDVRGetSchedules(new Response.Listener<Record.Records>() {
                @Override
                public void onResponse(Record.Records response) {
                    // Hands the list to the loader framework, which passes it on to
                    // onLoadFinished.
                    NotifyLoader.this.deliverResult(response.schedule);
                }
            }, null);
        }
    }

    /**
     * Works directly on the activity's recordList; insert and remove change it under mLock and
     * then refresh the list view.
     */
    private class RecordAdapter extends BaseAdapter {
        private final Object mLock = new Object();

        public void insert(final Record record, final int position) {
            synchronized (mLock) {
                // A null list makes the insert a no-op, though the view is still refreshed.
                if (recordList != null) {
                    recordList.add(position, record);
                }
            }
            notifyDataSetChanged();
        }

        public boolean remove(final Record record) {
            boolean res = false;
            synchronized (mLock) {
                if (recordList != null) {
                    // Removes the first element equal to the record by Record equality and reports
                    // whether one was found.
                    res = recordList.remove(record);
                }
            }
            notifyDataSetChanged();

            return res;
        }

        @Override
        public int getCount() {
            return recordList.size();
        }

        @Override
        public Object getItem(int position) {
            return recordList.get(position);
        }

        @Override
        public long getItemId(int id) {
            // The position itself serves as the row id.
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final Record item = (Record) getItem(position);
            View rowView = convertView;
            // New rows are inflated and given a ViewHolder; recycled rows reuse the holder stored
            // in their tag.
            if (rowView == null) {
                LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.list_item_reminder, parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) rowView.findViewById(R.id.textViewTitle);
                holder.date = (TextView) rowView.findViewById(R.id.textViewDate);
                holder.image = (ImageView) rowView.findViewById(R.id.imageView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }

            holder.title.setText(item.title);
            holder.date.setText(TimeUtils.timeToString(item.schedule_time));

            // With no tile picture, any pending load for the recycled ImageView is cancelled and
            // the image cleared, so the row does not show another record's picture.
            Resource resource = item.epg_program.getTilePictureResource();
            if (resource != null) {
                String url = App.getDataManager().getResourceURL(resource);
                ImageLoader.getInstance().displayImage(
                        url,
                        holder.image);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.image);
                holder.image.setImageDrawable(null);
            }
            return rowView;
        }

        /**
         * Caches the row's views so getView does not search for them again on each bind.
         */
        private class ViewHolder {
            private TextView title;
            private TextView date;
            private ImageView image;
        }
    }
}
