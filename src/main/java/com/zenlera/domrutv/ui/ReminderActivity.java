/*
 * Lists the user's reminders, loaded through a loader that calls the API, and lets the user swipe
 * them away with undo. A swiped reminder is removed only from the shared reminders list and
 * remembered. Remembered reminders are deleted through the reminder manager when the activity
 * pauses, after which undo is discarded. Tapping a reminder looks up the matching schedule item by
 * start time and channel, then returns its schedule and channel ids to the caller as the activity
 * result.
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
import com.zenlera.domrutv.api.entity.Reminder;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.utils.TimeUtils;
import com.zenlera.domrutv.utils.exception.ExceptionReporter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.timroes.swipetodismiss.SwipeDismissList;

import java.util.ArrayList;
import java.util.List;

public class ReminderActivity extends BaseViewModelActivity implements LoaderManager.LoaderCallbacks<List<Reminder>> {

	private final static int NOTIFY_LOADER_ID = 1;
	private ListView mListView;
	private NotifyAdapter mAdapter;

    /**
     * Extra keys for the result intent built in itemClick.
     */
    public static final String CHANNEL_ID_PARAM = "channel_id";
    public static final String ASSET_ID_PARAM = "schedule_id";

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		ExceptionReporter.register(this);
		
		super.onCreate(savedInstanceState);

		boolean tabletUI = getResources().getBoolean(R.bool.tablet_ui);

		if(tabletUI){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.activity_notify);
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemClickListener(itemClick());

		mAdapter = new NotifyAdapter();
		mListView.setAdapter(mAdapter);

		// A dismissal changes only the adapter and mRemoved; no deletion request is made until
		// onPause.
		swipeDismissList = new SwipeDismissList(mListView, new SwipeDismissList.OnDismissCallback()
		{
			@Override
			public SwipeDismissList.Undoable onDismiss(AbsListView listView, final int position)
			{
				final Reminder reminder = (Reminder) mAdapter.getItem(position);
				mRemoved.add(reminder);
				mAdapter.remove(reminder);
				return new SwipeDismissList.Undoable()
				{
					@Override
					public void undo()
					{
                        // Undo puts the reminder back at its old position and drops it from
                        // mRemoved, so onPause won't delete it.
                        mAdapter.insert(reminder, position);
                        mRemoved.remove(reminder);

					}
					
					@Override
					public String getTitle()
					{
						// The undo label is the reminder title followed by the deleted text.
						return reminder.title + " " + getString(R.string.favorite_deleted);
					}
				};
			}
			
		});
		
		// Starts or reconnects to NOTIFY_LOADER_ID; onCreateLoader builds the loader the first
		// time.
		getLoaderManager().initLoader(NOTIFY_LOADER_ID, null, this);
	}
	
	private SwipeDismissList swipeDismissList;
	
	private List<Reminder> mRemoved = new ArrayList<Reminder>();
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Each swiped reminder is deleted here. Pending undo is then dropped, so it can no longer
		// restore an item that has been deleted.
		for(Reminder reminder : mRemoved)
		{
			App.getManagers().reminderManager().removeReminder(reminder.id);
		}
		swipeDismissList.discardUndo();		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);		
	}

	/**
	 * Backing list shared by the adapter and the click listener. onLoadFinished replaces it, and
	 * the adapter edits it in place.
	 */
	private List<Reminder> reminders = new ArrayList<Reminder>();

    private AdapterView.OnItemClickListener itemClick() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes directly into reminders, which is the adapter's data.
                Reminder reminder = reminders.get(position);

                App.getApi().requestScheduleId(reminder.start, reminder.epg_channel_id, new Response.Listener<ScheduleItem.ScheduleCollection>() {
                    @Override
                    public void onResponse(ScheduleItem.ScheduleCollection response) {
                        List<ScheduleItem> items = response.collection;

                        // Only the first matching schedule item is used. An empty result leaves
                        // the activity open and does nothing.
                        if (items.size() > 0) {
                            long schedule_id = items.get(0).id;
                            long channel_id = items.get(0).channel_id;

                            Intent intent = new Intent(ReminderActivity.this, MainActivity.class);

                            intent.putExtra(ASSET_ID_PARAM, schedule_id);
                            intent.putExtra(CHANNEL_ID_PARAM, channel_id);

                            // The caller receives the schedule id under ASSET_ID_PARAM and the
                            // channel id under CHANNEL_ID_PARAM.
                            setResult(RESULT_OK, intent);

                            finish();
                        }

                    }
                });

            }
        };
    }


    @Override
	public Loader<List<Reminder>> onCreateLoader(int id, Bundle args)
	{
		// Any id other than NOTIFY_LOADER_ID gets null.
		Loader<List<Reminder>> loaderl = null;
		if(id == NOTIFY_LOADER_ID)
			loaderl = new NotifyLoader(this);
		return loaderl;
	}
	
	@Override
	public void onLoadFinished(Loader<List<Reminder>> loader, List<Reminder> list)
	{
		// A null result keeps the previous list; the adapter is refreshed either way.
		if(list != null)
			reminders = list;
		mAdapter.notifyDataSetChanged();		
	}
	
	@Override
	public void onLoaderReset(Loader<List<Reminder>> loader)
	{}
	
	/**
	 * A static nested class, so it keeps no implicit reference to the enclosing activity.
	 */
	private static class NotifyLoader extends Loader<List<Reminder>>
	{

		public NotifyLoader(Context context)
		{
			super(context);
		}

		@Override
		protected void onStartLoading()
		{
			super.onStartLoading();
			// Loads again each time the loader starts, so reminders are fetched afresh rather than
			// served from a cache.
			forceLoad();
		}
		
		@Override
		protected void onForceLoad()
		{
			loadBackground();
		}
		
		void loadBackground()
		{
			// The request is asynchronous, and deliverResult runs from the response callback. Only
			// the success path is handled.
			App.getApi().requestReminders(new Response.Listener<Reminder.Reminders>() {
                @Override
                public void onResponse(Reminder.Reminders response) {
                    deliverResult(response.notifications);
                }
            });
		}	
	}
	
	private class NotifyAdapter extends BaseAdapter
	{
		/**
		 * Guards the edits to reminders in insert and remove; the reads in getCount and getItem
		 * don't take this lock.
		 */
		private final Object mLock = new Object();

        public void insert (Reminder object, int index) {
            synchronized (mLock) {
                if (reminders != null) {
                    reminders.add(index, object);
                }
            }
            notifyDataSetChanged();
        }

		/**
		 * Returns whether the reminder was in the list; the view refreshes even if nothing was
		 * removed.
		 */
		public boolean remove (Reminder object) {
            boolean result = false;

            synchronized (mLock) {
                if (reminders != null) {
                    result = reminders.remove(object);
                }
            }

            notifyDataSetChanged();

            return result;
        }

		@Override
		public int getCount()
		{
			return reminders.size();
		}

		@Override
		public Object getItem(int position)
		{
			return reminders.get(position);
		}

		@Override
		public long getItemId(int id)
		{
			// The row position doubles as the id.
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View rowView = convertView;
			final Reminder reminder = (Reminder) getItem(position);
			final ViewHolder viewHolder;
			// A new row is inflated and its views are cached in a ViewHolder stored on the tag;
			// recycled rows reuse that holder.
			if (rowView == null)
			{
				LayoutInflater inflater = getLayoutInflater();
				rowView = inflater.inflate(R.layout.list_item_reminder, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) rowView.findViewById(R.id.textViewTitle);
				viewHolder.date = (TextView) rowView.findViewById(R.id.textViewDate);
				viewHolder.image = (ImageView) rowView.findViewById(R.id.imageView);
				rowView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) rowView.getTag();
			}
			viewHolder.title.setText(reminder.title);
			viewHolder.date.setText(TimeUtils.timeToString(reminder.start));
			final Resource resource = reminder.program.getTilePictureResource();
			// The image is set only when the program has a tile picture, and cleared otherwise.
			if (resource != null)
			{
				final String url = App.getDataManager().getResourceURL(resource);
				ImageLoader.getInstance().displayImage(url, viewHolder.image);
			}
			else
			{
				// Cancels any load still pending for this recycled ImageView, so an image meant
				// for a previous row can't arrive late.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
				viewHolder.image.setImageDrawable(null);
			}
			return rowView;
		}

		private class ViewHolder
		{
			private ImageView image;
			private TextView date;
			private TextView title;
		}
	}
}
