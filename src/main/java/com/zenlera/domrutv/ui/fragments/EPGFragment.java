/*
 * Shows one day of TV schedules as a grid: channel buttons down the side, a horizontally scrolling
 * row of programme cells for each channel, and a time ruler kept in step with it. setPrograms
 * requests schedules for the chosen day and channel set, crops each channel's first and last
 * entries and fills gaps with "NULL" filler entries. ScheduleWorkerAsyncTask then orders the rows
 * by the channel list and builds the cells, publishing each channel before its row. A shared scale
 * of 19 units per minute times mScale ties cell widths, the ruler, row widths and the current-time
 * scroll together. A minute timer and the manager observers refresh highlights and badges.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.EPG;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.Schedule;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.CommandPlayStream;
import com.zenlera.domrutv.ui.commands.ContentExecutor;
import com.zenlera.domrutv.ui.components.IScrollListener;
import com.zenlera.domrutv.ui.components.ObservableScrollView;
import com.zenlera.domrutv.ui.fragments.interfaces.IAssetCardOperationsListener;
import com.zenlera.domrutv.ui.view.ScheduleItemView;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.TimeUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the storage-update listener for its ManagedStorageReceiver, as an Observer of the
 * reminder and records managers, and as the ContentExecutor handed to CommandPlayStream.
 * playVideo, showVodCard, showEpgCard and dialogCanceled are empty here.
 */
public class EPGFragment extends BaseFragment implements ManagedStorageReceiver.IManagedStorageListener, Observer, ContentExecutor {

	private String LOG_TAG = "EPGFragment";

	private DataManager mDataManager = App.getDataManager();
	private ObservableScrollView mHorizontalScrollViewProgramm;
	private ObservableScrollView mHorizontalScrollViewTime;
	private ImageButton mBtnCurrentTime;
	private ImageButton mBtnDatePrev;
	private ImageButton mBtnDateNext;
	private TextView mCurrentDate;
	private LinearLayout mLayoutChannel;
	private LinearLayout mLayoutProgram;
	private LinearLayout mLayoutTime;
	private RelativeLayout mIndicator;
	private Timer mTimer;
	/**
	 * Holds the row-building task from the latest load, so reloadEPG and onStop can cancel it
	 * before views are rebuilt or the fragment stops.
	 */
	private AsyncTask<Void, Object, Void> workerAsyncTask;
	private ManagedStorageReceiver mManagedStorageReceiver;
    private boolean mIsAllChannels = true;
	/**
	 * True only after a row build has finished in onPostExecute. Day changes and programme taps
	 * are ignored while it is false.
	 */
	private boolean mIsLoaded = false;
	/**
	 * Start and end of the shown day, as given by TimeUtils for mDay. cropBeginTime uses mTimeFrom
	 * as the start of the leading entry.
	 */
	private Long mTimeFrom, mTimeTo;
	private IAssetCardOperationsListener mIAssetCardOperationsListener;
	private static final String PREFERENCES_SELECTED_CHANNELS_LIST = "pref_selected_channel_list";
	private ArrayAdapter<String>mChannelsListAdapter;
    private ArrayList<Long> mArraySelectedChannelsIDs;
    /**
     * Index in the navigation list, where 0 is all channels and n is custom list n-1. A value of
     * -1 means no list has been chosen yet.
     */
    private int mSelectedChannelsListIndex = -1;
    /**
     * Incremented by each setPrograms call. A response is used only if the counter still matches
     * the value captured for its request, so a slower earlier response can't overwrite a newer day
     * or channel set.
     */
    private int mEpgRequestId;

	/**
	 * Whole part of the display's scaled density, stored as a float. Every size in the grid is a
	 * unit count multiplied by it.
	 */
	private float mScale;
	private int mWidthWindow;
	/**
	 * Day of month of today and of the shown day. Their difference drives the date label, the
	 * button limits and whether the current-time scroll applies.
	 */
	private int mCurrentDay, mDay;
	/**
	 * mChannelIsStarted lets one stream launch through per started session.
	 * mStartingInitialization is set once a row build starts and mInitializationComplete after it
	 * ends; together they decide whether onResume and restartFragment reload.
	 */
	private boolean mChannelIsStarted, mInitializationComplete, mStartingInitialization;

    /**
     * Channel schedules for the shown day after cropping, gap filling and sorting. Row i of
     * mLayoutProgram and its children match entry i and its schedule, which the highlight and
     * badge updates rely on.
     */
    private EPG.EPGList mEpgList;

	/**
	 * Keeps the programme grid and the time ruler at the same horizontal offset, whichever one the
	 * user scrolls.
	 */
	private IScrollListener scrollLIstener = new IScrollListener() {
		@Override
        public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
			if (scrollView == mHorizontalScrollViewProgramm) {
				mHorizontalScrollViewTime.scrollTo(x, oldy);
			} else if (scrollView == mHorizontalScrollViewTime) {
				mHorizontalScrollViewProgramm.scrollTo(x, oldy);
			}
		}
	};

	public static EPGFragment newInstance() {
		EPGFragment fragment = new EPGFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(LOG_TAG, "onCreate");
		mStartingInitialization = false;
		setHasOptionsMenu(true);
		// Registers for managed-storage updates. It is detached only in onDestroy, so the receiver
		// stays attached for the whole fragment lifetime.
		mManagedStorageReceiver = new ManagedStorageReceiver(getActivity(),"ru.aximedia.domru_tv.api", this);
		mManagedStorageReceiver.attachReceiver();
		mChannelIsStarted = false;
	}

	@Override
	protected void restartFragment() {
        Logger.d(LOG_TAG, "restartFragment");
		// Skips the reload once a row build has begun, leaving onResume to redo a build that
		// didn't finish.
		if(!mStartingInitialization) {
			reloadEPG();
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.d(LOG_TAG, "onHiddenChanged");
		if(!hidden) {
			setListNavBar();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.d(LOG_TAG, "onActivityCreated");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d(LOG_TAG, "onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_egp, container, false);
		findViews(rootView);
		getActivity().setProgressBarIndeterminateVisibility(true);
		mCurrentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// When the view is recreated on a back-stack return, none of the setup below runs: ruler,
		// listeners, metrics and timer are not set again.
		if (!mIAssetCardOperationsListener.isBackStackAction()) {
			setTextDate();
			setListeners();
			getDisplayMetrics();
			setListNavBar();
			if(loadedChannelsList()) {
				restoreSelectedChannelsList();
			}
            mTimer = new Timer();
			setTimeLine();
			// Navigation stays disabled until a row build completes in onPostExecute.
			enableNavBnt(false);
		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered here and removed in onDetach. A change in either manager reaches update().
		App.getManagers().reminderManager().addObserver(this);
		App.getManagers().recordsManager().addObserver(this);
		try {
			mIAssetCardOperationsListener = (IAssetCardOperationsListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implements IAssetCardOperationsListener");
		}
	}

	private void enableNavBnt(boolean enable) {
		mBtnCurrentTime.setEnabled(enable);
		mBtnDatePrev.setEnabled(enable);
		mBtnDateNext.setEnabled(enable);
		setTextDate();
		// setTextDate above can re-enable the date buttons when the day is inside its range, so
		// they are forced off again when disabling.
		if (!enable) {
			mBtnDatePrev.setEnabled(false);
			mBtnDateNext.setEnabled(false);
		}
    }

	/**
	 * Builds the day's time ruler from 00:00. It has a 24-unit spacer matching the channel column,
	 * 288 labels of 5 minutes each and a 47.5-unit trailing spacer, giving the same total width as
	 * a programme row made in setChannel.
	 */
	private void setTimeLine() {
		Date current = new Date();
		current.setHours(0);
		current.setMinutes(0);
		mLayoutTime.removeAllViews();
		TextView t = new TextView(getActivity());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (24.0f*mScale), LinearLayout.LayoutParams.MATCH_PARENT);
		t.setLayoutParams(param);
		t.setTextColor(getResources().getColor(R.color.menu_text));
		t.setGravity(Gravity.CENTER);
		t.setText("");
		// 95 units per 5 minutes is 19 units per minute, the same scale createScheduleItemView
		// uses for cell widths, so the labels line up with programme cells.
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int) (95.0f*mScale), LinearLayout.LayoutParams.MATCH_PARENT);
		mLayoutTime.addView(t);
		// one label per 5 minutes over a whole day
        for (int i = 0; i < 288; i++) {
			TextView textView = new TextView(getActivity());
			textView.setLayoutParams(param2);
			textView.setTextColor(getResources().getColor(R.color.menu_text));
			textView.setGravity(Gravity.CENTER);
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			textView.setText(df.format(current.getTime()));
			current.setMinutes(current.getMinutes()+5);
			mLayoutTime.addView(textView);
        }
		TextView t2 = new TextView(getActivity());
		// The trailing spacer is half a label wide. With it the ruler is 24 + 288 × 95 + 47.5 =
		// 27431.5 units, matching the row width set in setChannel.
		LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int) (47.5f*mScale), LinearLayout.LayoutParams.MATCH_PARENT);
		t2.setLayoutParams(param3);
		t2.setTextColor(getResources().getColor(R.color.menu_text));
		t2.setGravity(Gravity.CENTER);
		t2.setText("");
		mLayoutTime.addView(t2);

    }

	private void getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Truncating to an int turns a density of 2.75 into a scale of 2. mWidthWindow is the
        // screen width in those units, e.g. 1080 px at scale 3 gives 360.
        mScale = (int) dm.scaledDensity;
		mWidthWindow = (int) (dm.widthPixels / mScale);
	}

	private void setListeners(){
		mHorizontalScrollViewProgramm.setScrollViewListener(scrollLIstener);
		mHorizontalScrollViewTime.setScrollViewListener(scrollLIstener);
		mBtnCurrentTime.setOnClickListener(showCurrentTime());
		mBtnDatePrev.setOnClickListener(changeDate());
		mBtnDateNext.setOnClickListener(changeDate());
	}

	private void findViews(View rootView) {
		mHorizontalScrollViewProgramm = (ObservableScrollView) rootView.findViewById(R.id.horizontalScrollView);
		mHorizontalScrollViewTime = (ObservableScrollView) rootView.findViewById(R.id.horizontalScrollView2);
		mLayoutChannel = (LinearLayout) rootView.findViewById(R.id.layoutChannel);
		mLayoutProgram = (LinearLayout) rootView.findViewById(R.id.layoutProgramm);
		mLayoutTime = (LinearLayout) rootView.findViewById(R.id.layoutTime);
		mIndicator = (RelativeLayout) rootView.findViewById(R.id.egp_indicator);

		mBtnCurrentTime = (ImageButton) rootView.findViewById(R.id.egp_current_time);
		mBtnDatePrev = (ImageButton) rootView.findViewById(R.id.egp_btn_prev);
		mBtnDateNext = (ImageButton) rootView.findViewById(R.id.egp_btn_next);
		mCurrentDate = (TextView) rootView.findViewById(R.id.egp_current_date);
	}

	private void clearLayouts() {
		mLayoutChannel.removeAllViews();
		mLayoutProgram.removeAllViews();
	}

	private void setPrograms() {
        mIsLoaded = false;
		enableNavBnt(false);
        // Only the cells are removed here; the row containers stay. clearLayouts is what removes
        // the rows during a full reload.
        for (int i = 0; i < mLayoutProgram.getChildCount(); i++) {
            ((ViewGroup) mLayoutProgram.getChildAt(i)).removeAllViews();
        }
        mTimeFrom = TimeUtils.getTimeFrom(mDay);
        mTimeTo = TimeUtils.getTimeTo(mDay);
        // Captured for this request and compared in the callback against the latest counter value.
        final int requestId = ++mEpgRequestId;
        if(mIsAllChannels) {
            App.getApi().requestEPG(mTimeFrom, mTimeTo, new Response.Listener<EPG.EPGs>() {
                @Override
                public void onResponse(EPG.EPGs response) {
                    // Drops the response if the fragment is detached or a newer request was made
                    // since.
                    if(getActivity() != null && requestId == mEpgRequestId) {
                        mEpgList = response.channels;
                        // Cropping comes before gap filling because cropBeginTime may add a
                        // leading filler or move the first entry's start, and addSpace measures
                        // gaps from those adjusted starts. Empty schedules are left alone because
                        // the crop helpers read the first and last entries.
                        for (EPG epg : mEpgList) {
                            if (epg.schedule.size() > 0) {
                                cropBeginTime(epg);
                                cropEndTime(epg);
                                addSpace(epg.schedule);
                            }
                        }
                        // Hands the processed list and the day bounds to the data manager before
                        // the rows are built.
                        App.getDataManager().setEpg(mEpgList, mTimeFrom, mTimeTo);
                        Logger.d(LOG_TAG, "mIsAllChannels ScheduleWorkerAsyncTask().execute()");
                        workerAsyncTask = new ScheduleWorkerAsyncTask().execute();
                    }
                }
            });
        } else {
            App.getApi().requestEPG(mArraySelectedChannelsIDs, mTimeFrom, mTimeTo, new Response.Listener<EPG.EPGs>() {
				@Override
				public void onResponse(EPG.EPGs response) {
					if(getActivity() != null && requestId == mEpgRequestId) {
						mEpgList = response.channels;
						for (EPG epg : mEpgList) {
							if (epg.schedule.size() > 0) {
								cropBeginTime(epg);
								cropEndTime(epg);
								addSpace(epg.schedule);
							}
						}
						App.getDataManager().setEpg(mEpgList, mTimeFrom, mTimeTo);
						Logger.d(LOG_TAG, "ScheduleWorkerAsyncTask().execute()");
						workerAsyncTask = new ScheduleWorkerAsyncTask().execute();

					}
				}
			});
        }
    }

	// fills gaps between consecutive programs with empty "NULL" entries
	private void addSpace(List<Schedule> epg) {
		// Compares only the hour and minute of the previous entry's end with the next entry's
		// start, using fictionStart when set. Example: an entry at 10:00 with duration 1800 ends
		// 10:30; if the next starts 10:45, a filler starting 10:30 lasting 900 seconds is inserted
		// between them.
		for (int j = 0; j < epg.size() - 1; j++) {
			Schedule prev = epg.get(j);
			Schedule next = epg.get(j + 1);
			Calendar cal = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			if (prev.fictionStart == -1) {
				cal.setTimeInMillis(prev.start * 1000);
			} else {
				cal.setTimeInMillis(prev.fictionStart * 1000);
			}
			cal2.setTimeInMillis(cal.getTimeInMillis());
			// Duration is turned into whole minutes, so leftover seconds don't move the computed
			// end.
			cal2.add(Calendar.MINUTE, prev.duration / 60);
			int prevEndHour = cal2.get(Calendar.HOUR_OF_DAY);
			int prevEndMin = cal2.get(Calendar.MINUTE);
			if (next.fictionStart == -1) {
				cal.setTimeInMillis(next.start * 1000);
			} else {
				cal.setTimeInMillis(next.fictionStart * 1000);
			}
			int nextStartHour = cal.get(Calendar.HOUR_OF_DAY);
			int nextStartMin = cal.get(Calendar.MINUTE);
			if ((prevEndHour != nextStartHour) || (prevEndMin != nextStartMin)) {
				Schedule spaceSchedule  = new Schedule();
				spaceSchedule.title = "NULL";
				spaceSchedule.start = cal2.getTimeInMillis() / 1000;
				spaceSchedule.duration = (int) (cal.getTimeInMillis() / 1000- spaceSchedule.start);
				epg.add(j + 1, spaceSchedule);
				// Skips past the inserted filler, so the next pass compares the original next
				// entry with its successor.
				j++;
			}
		}
	}

    private void cropEndTime(EPG epg) {
		Calendar cal = Calendar.getInstance();
		Schedule schedule = epg.schedule.get(epg.schedule.size() - 1);
		cal.setTimeInMillis(schedule.start * 1000);
		Calendar calStart = Calendar.getInstance();
		calStart.setTimeInMillis(cal.getTimeInMillis());
		calStart.add(Calendar.MINUTE, schedule.duration/60);
		int lastHour = calStart.get(Calendar.HOUR_OF_DAY);
		int lastMinute = calStart.get(Calendar.MINUTE);
		// Adjusts only when the last entry doesn't end exactly at midnight. Example: 23:30 plus
		// 3600 s ends 00:30, so fictionDuration becomes 3600 − 1800 = 1800 and the cell stops at
		// midnight. An entry ending within the day gives a negative value, which
		// createScheduleItemView ignores since it uses fictionDuration only when positive.
		if((lastHour != 0) || (lastMinute > 0)) {
			int amend = schedule.duration - ((lastMinute * 60) + (lastHour * 60 * 60));
			schedule.fictionDuration = amend;
		}
	}

	private void cropBeginTime(EPG epg) {
        // A second entry is needed to find where the first one ends, so a single-entry schedule is
        // left unchanged.
        if(epg.schedule.size() > 1) {
            Schedule cur = epg.schedule.get(0);
            Schedule next = epg.schedule.get(1);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(cur.start * 1000);
            int day          = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTimeInMillis(next.start * 1000);
            int nextStartHour = cal.get(Calendar.HOUR_OF_DAY);
            int nextStartMin = cal.get(Calendar.MINUTE);
            Calendar dayCal = Calendar.getInstance();
            dayCal.set(Calendar.DAY_OF_MONTH, mDay);
            // The first entry started on a different day of month than the one shown, so it runs
            // over midnight into this day.
            if(day != dayCal.get(Calendar.DAY_OF_MONTH)) {
                // If the next programme starts at 00:00, the carried-over entry is dropped.
                // Otherwise it is drawn from the day start up to the next programme; for a next
                // start of 01:15 that is 4500 seconds, with fictionStart set to mTimeFrom.
                if((nextStartHour == 0) && (nextStartMin == 0)) {
                    epg.schedule.remove(0);
                } else {
                    int duration = nextStartMin * 60 + (nextStartHour * 60 * 60);
                    cur.fictionStart = mTimeFrom;
                    cur.duration = duration;
                }
            } else {
                // Same-day case: unless the second entry begins at midnight, a filler starting at
                // mTimeFrom is put in front, sized by the first entry's start time. A first
                // programme at 06:00 gives a filler of 21600 seconds.
                if((nextStartHour != 0) || (nextStartMin != 0)) {
                    Schedule schedule = new Schedule();
                    schedule.title = "NULL";
                    cal.setTimeInMillis(cur.start * 1000);
                    nextStartHour = cal.get(Calendar.HOUR_OF_DAY);
                    nextStartMin = cal.get(Calendar.MINUTE);
                    int duration = (nextStartMin * 60) + (nextStartHour * 60 * 60);
                    schedule.start = mTimeFrom;
                    schedule.duration = duration;
                    epg.schedule.add(0, schedule);
                }
            }
        }
    }

	private void startTaskTimer() {
		stopTimer();
		mTimer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setCurrentProgramHighlight();
                        }
                    });
                }
			}
		};
		// Runs at once and then every 60 seconds, posting the work to the UI thread because it
		// touches views. The stopTimer call above keeps only one timer running.
		mTimer.schedule(doAsynchronousTask, 0, 60000);
	}

	private void setTextDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, mDay);
        // The label gets a today, tomorrow or yesterday prefix when mDay is 0, +1 or −1 days from
        // today, and the full weekday and date otherwise.
        if(mCurrentDay == mDay) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM");
            mCurrentDate.setText("Сегодня, " + sdf2.format(Calendar.getInstance().getTime()));
        } else if(mCurrentDay == mDay-1) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM");
            mCurrentDate.setText("Завтра, " + sdf2.format(cal.getTime()));
        } else if(mCurrentDay == mDay+1) {
            sdf = new SimpleDateFormat("dd MMMM");
            mCurrentDate.setText("Вчера, " + sdf.format(cal.getTime()));
        } else {
            mCurrentDate.setText(sdf.format(cal.getTime()));
        }
        // The range runs from three days back to seven ahead. At today − 3 the previous button is
        // turned off, and at today + 7 the next button is.
        if(mDay <= mCurrentDay - 3) {
            mBtnDatePrev.setEnabled(false);
        } else if(mDay >= mCurrentDay + 7) {
            mBtnDateNext.setEnabled(false);
        } else {
            mBtnDatePrev.setEnabled(true);
            mBtnDateNext.setEnabled(true);
        }
	}

	private View.OnClickListener changeDate() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.d(LOG_TAG, "changeDate");
                // Ignores taps until the rows have finished building, so a day change can't start
                // during a build.
                if(mIsLoaded) {
                    if (v == mBtnDateNext) {
                        getAppTracker().send(new HitBuilders.EventBuilder()
                                .setCategory(getString(R.string.tv_guide_screen))
                                .setAction("next day click")
                                .build());
                        mDay++;
                    } else {
                        mDay--;
                        getAppTracker().send(new HitBuilders.EventBuilder()
                                .setCategory(getString(R.string.tv_guide_screen))
                                .setAction("previous day click")
                                .build());
                    }
                    reloadEPG();
                }
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads when a row build began but didn't finish, for example one that onStop cancelled.
		if(mStartingInitialization && !mInitializationComplete) {
            reloadEPG();
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		// The refresh timer is restarted here only after a build has completed; otherwise
		// onPostExecute starts it.
		if(mInitializationComplete) {
			startTaskTimer();
		}
		Logger.d(LOG_TAG, "onStart");
		// Cleared on each start, so a channel tap can launch the player again after returning from
		// it.
		mChannelIsStarted = false;
		sendScreenView(R.string.tv_guide_screen);
	}

	private void reloadEPG() {
		Logger.d(LOG_TAG, "reloadEPG");
		getActivity().setProgressBarIndeterminateVisibility(true);
		stopTimer();
        // The old build is cancelled before the layouts are cleared, so it stops publishing views
        // into them.
        if(workerAsyncTask != null) {
            workerAsyncTask.cancel(true);
        }
		clearLayouts();
		setPrograms();
		mIndicator.setVisibility(View.GONE);
	}

	private View.OnClickListener showCurrentTime() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                getAppTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.tv_guide_screen))
                        .setAction("Current time click")
                        .build());
                // On today it only scrolls and re-highlights. On another day it switches back to
                // today and reloads, and the scroll then happens as rows are built.
                if(mCurrentDay == mDay) {
                    setToCurrentTime();
				} else {
                    mDay = mCurrentDay;
                    reloadEPG();
				}
			}
        };
    }

	private void setToCurrentTime() {
		if(mDay == mCurrentDay) {
			scrollToCurrentTime();
			setCurrentProgramHighlight();
		}
	}

	private void scrollToCurrentTime() {
		if(mDay == mCurrentDay) {
			Date date = new Date();
			mIndicator.setVisibility(View.VISIBLE);
			// Puts the current minute near the middle of the screen: minutes since midnight × 19 ×
			// scale, minus half the window less the 72-unit channel column. At 12:00 with scale 2
			// and a 360-unit window, x = 720 × 19 × 2 − (180 − 72) × 2 = 27360 − 216 = 27144.
			int x = (int) ((date.getHours() * 60 + date.getMinutes()) * 19.0f * mScale - (mWidthWindow / 2 - 72) * mScale);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
			// Places the indicator at the current-time position. With the same numbers, 27144 +
			// 180 × 2 − 4 = 27500.
			p.leftMargin = (int) ((int) (x + mWidthWindow / 2 * mScale) - 2.0f * mScale);
			mIndicator.setLayoutParams(p);
			mHorizontalScrollViewProgramm.smoothScrollTo(x, 0);
		}
	}

	private void setCurrentProgramHighlight() {
		Calendar cal = Calendar.getInstance();
		long time = cal.getTimeInMillis() / 1000;
        if(mEpgList != null && mEpgList.size() > 0) {
            for (int i = 0; i < mEpgList.size(); i++) {
                for (int j = 0; j < mEpgList.get(i).schedule.size(); j++) {
                    Schedule schedule = mEpgList.get(i).schedule.get(j);
                    try {
                        // Child 0 of each row is the empty 72-unit cell added in doInBackground,
                        // so schedule j sits at child j + 1. A lookup that throws is skipped and
                        // the loop goes on.
                        ScheduleItemView layout = (ScheduleItemView) ((ViewGroup) mLayoutProgram.getChildAt(i)).getChildAt(j + 1);
                        if(schedule.isDuringThisTime(time)) {
                            // Colours a cell as the current programme, white filler or light grey
                            // for the rest. Each cell is recoloured on every call, so one that
                            // stopped being current is reset within a minute.
                            layout.setBackgroundColor(getResources().getColor(R.color.epg_cur));
                        } else if(schedule.title.equals("NULL")) {
                            layout.setBackgroundColor(Color.WHITE);
                        } else {
                            layout.setBackgroundColor(0xfff2f2f2);
                        }
                    } catch(Exception e) {

                    }

				}
			}
		}
	}

	private void updateReminders() {
		// Re-reads reminder state for every cell after the reminder manager reports a change,
		// matching cells to schedules with the same i and j + 1 indexing as
		// setCurrentProgramHighlight.
		if(mEpgList != null && mEpgList.size() != 0) {
			for(int i = 0; i<mEpgList.size(); i++) {
				for(int j = 0; j<mEpgList.get(i).schedule.size(); j++) {
					Schedule schedule = mEpgList.get(i).schedule.get(j);
					try {
						ScheduleItemView scheduleItemView = (ScheduleItemView) ((ViewGroup) mLayoutProgram.getChildAt(i)).getChildAt(j + 1);
						boolean has_reminder = App.getManagers().reminderManager().hasReminder(schedule);
						scheduleItemView.setReminder(has_reminder);
					} catch(Exception e) {
					}
				}
			}
		}
	}

	private void updateRecords() {
		// Same walk as updateReminders, applying the record state instead.
		if(mEpgList != null && mEpgList.size() != 0) {
			for(int i = 0; i<mEpgList.size(); i++) {
				for(int j = 0; j<mEpgList.get(i).schedule.size(); j++) {
					Schedule schedule = mEpgList.get(i).schedule.get(j);
					try {
						ScheduleItemView scheduleItemView = (ScheduleItemView) ((ViewGroup) mLayoutProgram.getChildAt(i)).getChildAt(j + 1);
						boolean hasRecord = App.getManagers().recordsManager().hasRecord(schedule);
						scheduleItemView.setRecord(hasRecord);
					} catch(Exception e) {
					}
				}
			}
		}
	}


	private void setListNavBar() {
		Logger.d(LOG_TAG, "setListNavBar");
		final ActionBar actionBar = getActivity().getActionBar();
		// Puts the action bar into list navigation. This runs again each time the fragment is
		// shown, so the adapter and callbacks are rebuilt each time.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(false);
		// Adapter items are the custom list titles with the all-channels entry at index 0, which
		// is why changeChannelsList subtracts one.
		mChannelsListAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_nav_item, getGroupsChannels());
		mChannelsListAdapter.setDropDownViewResource(R.layout.spinner_nav);
		actionBar.setListNavigationCallbacks(mChannelsListAdapter, new ChannelNavigation());
	}

	private void restoreSelectedChannelsList() {
		Logger.d(LOG_TAG, "restoreSelectedChannelsList");
		SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
		int lastListIndex = settings.getInt(PREFERENCES_SELECTED_CHANNELS_LIST, 0);
		// A stored index past the end of the current list, e.g. after a custom list went away,
		// falls back to all channels.
		if(lastListIndex >= mChannelsListAdapter.getCount()) {
			lastListIndex = 0;
		}
		int lastSelectedIndex = mSelectedChannelsListIndex;
		// Changes the channel set only when nothing was chosen yet or the stored index equals the
		// current one; changeChannelsList then reloads the grid.
		if(lastSelectedIndex == lastListIndex || mSelectedChannelsListIndex < 0) {
			mSelectedChannelsListIndex = lastListIndex;
			changeChannelsList(mSelectedChannelsListIndex);
		}
		// The action bar selection is set in every case, even when the channel set wasn't changed
		// above.
		getActivity().getActionBar().setSelectedNavigationItem(lastListIndex);
	}

	private void saveSelectedChannelsList() {
		SharedPreferences settings = getActivity().getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PREFERENCES_SELECTED_CHANNELS_LIST, mSelectedChannelsListIndex);
		// commit writes at once. restoreSelectedChannelsList reads this index back.
		editor.commit();
	}

	private boolean loadedChannelsList() {
		return App.getDataManager().getCustomChannelsListsManager().isActualData();
	}

	private class ChannelNavigation implements ActionBar.OnNavigationListener {
		/**
		 * The first selection callback after the callbacks are set is only logged. Later ones are
		 * tracked and switch the channel set when the position differs from the current one.
		 */
		private boolean synthetic = true;
		@Override
		public boolean onNavigationItemSelected(int itemPosition, long itemId) {
			if(synthetic) {
				Logger.d(LOG_TAG, "setListNavBar first run");
				synthetic = false;
			} else {
				Logger.d(LOG_TAG, "setListNavBar item");
				getAppTracker().send(new HitBuilders.EventBuilder()
						.setCategory(getString(R.string.tv_guide_screen))
						.setAction("Channels list changed")
						.build());
				if(mSelectedChannelsListIndex != itemPosition) {
					changeChannelsList(itemPosition);
					mSelectedChannelsListIndex = itemPosition;
					saveSelectedChannelsList();
				}
			}
			return true;
		}
	}

	private void changeChannelsList(int itemPosition) {
		Logger.d(LOG_TAG, "changeChannelsList");
		if (itemPosition == 0) {
			mIsAllChannels = true;
		} else {
			mIsAllChannels = false;
            // Custom lists are offset by one because index 0 is all channels. These IDs feed the
            // filtered request in setPrograms.
            Channel.SelectedChannelsList selectedChannelsList = App.getDataManager().getCustomChannelsLists().get(itemPosition-1);
            mArraySelectedChannelsIDs = selectedChannelsList.channels;
		}
		reloadEPG();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		App.getManagers().reminderManager().deleteObserver(this);
		App.getManagers().recordsManager().deleteObserver(this);
	}

	private List<String> getGroupsChannels() {
        List<String> chLists = App.getDataManager().getCustomChannelsLists().getTitlesList();
		// Index 0 holds the all-channels entry that changeChannelsList maps to mIsAllChannels =
		// true.
		chLists.add(0, "Все каналы");
		return chLists;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mManagedStorageReceiver.detachReceiver();

	}

	private void clickProgram(Schedule schedule) {
        // Programme cards open only once the build has finished.
        if (mIAssetCardOperationsListener != null && mIsLoaded){
		mIAssetCardOperationsListener.showEPGCardFragment(schedule.id, schedule.channel_id);
        }
	}

	@Override
	public void onStop() {
		Logger.d(LOG_TAG, "onStop");
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so
        // mInitializationComplete stays false and onResume reloads.
        if(workerAsyncTask != null) workerAsyncTask.cancel(true);
		getActivity().setProgressBarIndeterminateVisibility(false);
        stopTimer();
		super.onStop();
	}

    private void stopTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            // Nulled after cancel and purge, so startTaskTimer and later stopTimer calls see no
            // timer.
            mTimer.purge();
            mTimer = null;
        }
    }

	private class ScheduleWorkerAsyncTask extends AsyncTask<Void, Object, Void> {
		/**
		 * Makes the grid scroll to the current time once, when the first row arrives.
		 */
		private boolean isScrolled = false;

		long start;
		@Override
		protected void onPreExecute() {
			// Marks a build as started and not finished. onResume and restartFragment read these
			// flags.
			mInitializationComplete = false;
			mStartingInitialization = true;
			start = System.currentTimeMillis();
            scrollToCurrentTime();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			Logger.d(LOG_TAG, "onPostExecute");
            long dur = System.currentTimeMillis() - start;
			Logger.d(LOG_TAG, "Время построения: " + dur);
            // Finishing steps: highlight and scroll to now, start the minute timer, hide progress
            // and enable navigation, then allow day changes and card taps.
            if(!isCancelled()) {
                setToCurrentTime();
                startTaskTimer();
                if(getActivity() != null)
				    getActivity().setProgressBarIndeterminateVisibility(false);
                enableNavBnt(true);
                mIsLoaded = true;
            }
			mInitializationComplete = true;
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			try {
                if(!isCancelled()) {
                    // two values: row index and its views; one value: channel id
                    if (values.length == 2) {
                        // Progress comes in two shapes. A single channel id adds the channel
                        // button and an empty row, and a row index with its list of views fills
                        // that row.
                        List<View> layoutsArray = (ArrayList<View>) values[1];
                        for (View view : layoutsArray) {
                            ((ViewGroup) mLayoutProgram.getChildAt((Integer) values[0])).addView(view);
                        }
                        if (!isScrolled) {
                            scrollToCurrentTime();
                            isScrolled = true;
                        }
                    } else if (values.length == 1) {
                        // setChannel adds the row container that the later row-index update
                        // appends into, which is why doInBackground publishes the id first.
                        setChannel((Long) values[0]);
                    }
                }
			} catch (Exception e) {

            }
		}

		@Override
		protected Void doInBackground(Void... params) {
            Logger.d(LOG_TAG, "doInBackground");
			try {
                if(!isCancelled()) {
                    Channel.ChannelsList channels = mDataManager.getChannelsList();
                    // Replaces mEpgList with a copy ordered like the channel list, so row order
                    // follows channel order.
                    mEpgList = sortEpgByChannels(channels, mEpgList);
                    int j = 0;
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    LinearLayout.LayoutParams emptyCellParam = new LinearLayout.LayoutParams((int) (72.0f * mScale), (int) (72.0f * mScale));
                    long currentTimeInSec = Calendar.getInstance().getTimeInMillis() / 1000;
                    // Cancellation is checked per row and per cell, so a reload stops the build
                    // early.
                    for (int i = 0; i < mEpgList.size() && !isCancelled(); i++) {
                        List<Schedule> shedules = mEpgList.get(i).schedule;
                        publishProgress(mEpgList.get(i).epg_channel_id);
                        List<View> viewArray = new ArrayList<>();
                        LinearLayout emptyCellLayout = new LinearLayout(getActivity());
                        emptyCellLayout.setLayoutParams(emptyCellParam);
                        // A leading 72-unit empty cell lines up with the channel column. The
                        // highlight and badge updates skip it through the j + 1 index.
                        viewArray.add(emptyCellLayout);
                        for (Schedule shedule : shedules) {
                            if (!isCancelled()) {
                                ScheduleItemView scheduleItemView = createScheduleItemView(df, currentTimeInSec, shedule);
                                viewArray.add(scheduleItemView);
                            }
                        }
                        // j counts rows published so far. publishProgress hands the views to
                        // onProgressUpdate on the UI thread.
                        publishProgress(j, viewArray);
                        j++;
                    }
                }
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		private ScheduleItemView createScheduleItemView(SimpleDateFormat df, final long currentTimeInSec, final Schedule shedule) {
			Calendar cal = Calendar.getInstance();
			// A fictionStart of −1 means the entry wasn't cropped; otherwise the cell starts at
			// the cropped start.
			if(shedule.fictionStart == -1) {
				cal.setTimeInMillis(shedule.start * 1000);
			}  else {
				cal.setTimeInMillis(shedule.fictionStart * 1000);
			}
			int duration;
			// A positive fictionDuration from cropEndTime shortens the last cell so it ends at
			// midnight.
			if (shedule.fictionDuration > 0) {
				duration = shedule.fictionDuration;
			} else {
				duration = shedule.duration;
			}
			// Width is whole minutes × 19 × integer scale: a 30-minute programme (1800 s) at scale
			// 2 is 30 × 19 × 2 = 1140 px.
			int width = (duration /60 * 19) * (int) mScale;
			ScheduleItemView scheduleItemView = new ScheduleItemView(getActivity());
			LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(width, (int) (72.0f * mScale));
			scheduleItemView.setCatchup(shedule.is_catchup_available);
			boolean has_reminder = App.getManagers().reminderManager().hasReminder(shedule);
			scheduleItemView.setReminder(has_reminder);
			boolean hasRecord = App.getManagers().recordsManager().hasRecord(shedule);
			scheduleItemView.setRecord(hasRecord);

			scheduleItemView.setLayoutParams(par);
			// The start label always uses the real start, so an entry carried over from the
			// previous day still shows when it began. The end label uses the cropped start plus
			// the shown duration.
			cal.setTimeInMillis(shedule.start * 1000);
			String time1 = df.format(cal.getTime());
			if(shedule.fictionStart == -1) {
				cal.setTimeInMillis(shedule.start * 1000);
			}  else {
				cal.setTimeInMillis(shedule.fictionStart * 1000);
			}
			cal.add(Calendar.MINUTE, duration / 60);
			String time2 = df.format(cal.getTime());
			// Filler cells stay blank, white and not clickable. Only real programmes get a title,
			// a time, the highlight and a click that opens the card.
			if(shedule.title.equals("NULL")) {
				scheduleItemView.setBackgroundColor(Color.WHITE);
			} else {
				scheduleItemView.setTitle(shedule.title);
				scheduleItemView.setTime(time1 + " - " + time2);
				if(shedule.isDuringThisTime(currentTimeInSec)) {
					scheduleItemView.setBackgroundColor(getResources().getColor(R.color.epg_cur));
				}
                scheduleItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAppTracker().send(new HitBuilders.EventBuilder()
                                .setCategory(getString(R.string.tv_guide_screen))
                                .setAction("TV card click")
                                .setValue(shedule.id)
                                .build());
                        clickProgram(shedule);
                    }
                });
			}
			return scheduleItemView;
		}
	}

	private void setChannel(Long epg_channel_id) {
		Channel.ChannelsList channels = mDataManager.getChannelsList();
		final Channel channel = channels.getChannelByEpgChannelId(epg_channel_id);
		// Unknown channel ids are only logged; no button or row is added for them.
		if (channel != null) {
			ImageButton background = new ImageButton(getActivity());
			background.setLayoutParams(new LinearLayout.LayoutParams((int) (72.0f * mScale), (int) (72.0f * mScale)));
			background.setBackgroundResource(R.drawable.back_btn_epg_channel);
			background.setScaleType(ImageView.ScaleType.FIT_CENTER);
			background.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// App.haveAccess gates the whole tap. An HLS URL is requested only when the
					// channel has a stream resource; otherwise a custom toast layout is shown.
					if (App.haveAccess(getActivity(), true)) {
						getAppTracker().send(new HitBuilders.EventBuilder()
								.setCategory(getString(R.string.tv_guide_screen))
								.setAction("TV channel click")
								.setValue(channel.id)
								.build());
						Resource resourceHLS;
						resourceHLS = channel.getStreamResource();
						if (resourceHLS != null) {
							App.getApi().requestHlsURL(channel, new Response.Listener<Url>() {
								@Override
								public void onResponse(Url response) {
									// Only the first response while the flag is clear launches the
									// player, so repeated taps don't start several players.
									// onStart clears the flag.
									if (!mChannelIsStarted) {
									    mChannelIsStarted = true;
										Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
										intent.putExtra("path", response.url);
										intent.putExtra("name", channel.title);
										intent.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.LIVE_TV);
										intent.putExtra("id", channel.id);
										intent.putExtra("pc_channel_id", channel.getEpgChannelId());
										intent.putExtra("dorsafen_content_id", channel.er_dorsafen_content_id);
                                        // The command gets this fragment as ContentExecutor, and
                                        // playStream below starts the intent for a result with
                                        // request code 1.
                                        CommandPlayStream command = new CommandPlayStream(EPGFragment.this, mDataManager, intent, channel.id, -1);
                                        command.execute();
									}
								}
							});
						} else {
							Toast toast = Toast.makeText(getActivity(), "Нет cигнала", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							LayoutInflater inflater = getActivity().getLayoutInflater();
							View layout = inflater.inflate(R.layout.toast_no_signal, (ViewGroup) getActivity().findViewById(R.id.toast_layout));
							toast.setView(layout);
							toast.show();
						}
					}
				}
			});
			Resource resource = channel.getTilePictureResource();
			String url = mDataManager.getImageURL(resource, (int) (72.0f * mScale), (int) (72.0f * mScale), Resource.Scale.CONTAIN);
			ImageLoader.getInstance().displayImage(url, background);
			mLayoutChannel.addView(background);
			LinearLayout line = new LinearLayout(getActivity());
			// Row width covers the whole day: 24 × 60 × 19 = 27360 units plus the 24- and
			// 47.5-unit spacers, the same total as the ruler from setTimeLine.
			line.setLayoutParams(new LinearLayout.LayoutParams((int) (24.0f * 60.0f * 19.0f * mScale) + (int) (24.0f * mScale) + (int) (47.5 * mScale), (int) (72.0f * mScale)));
			mLayoutProgram.addView(line);
		} else {
			Logger.e(LOG_TAG, "can't find channel " + epg_channel_id + " in list");
		}
	}

    private EPG.EPGList sortEpgByChannels(Channel.ChannelsList channels, EPG.EPGList mEpgList) {
        EPG.EPGList sortedList = new EPG.EPGList();
        // Keeps the first EPG entry found for each channel, in channel-list order. Entries whose
        // id matches no channel are dropped.
        for(Channel ch : channels ) {
            for(EPG epg : mEpgList) {
                if(ch.getEpgChannelId() == epg.epg_channel_id) {
                    sortedList.add(epg);
                    break;
                }
            }
        }
        // Clears the list passed in, which is the previous mEpgList, after copying from it.
        mEpgList.clear();
        return sortedList;
    }

	@Override
	public void managedDateStorageUpdated(int aType) {
		// Reacts only to update type 8278. It rebuilds the list titles in place and re-applies the
		// saved selection.
		if (aType == 8278) {
			Logger.d(LOG_TAG, "managedDateStorageUpdated");
			mChannelsListAdapter.clear();
			mChannelsListAdapter.addAll(getGroupsChannels());
			mChannelsListAdapter.notifyDataSetChanged();
			restoreSelectedChannelsList();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// A change in either manager refreshes only that manager's badges on the existing cells.
		if(observable == App.getManagers().reminderManager()) {
			updateReminders();
		}
		if(observable == App.getManagers().recordsManager()) {
			updateRecords();
		}
	}

    @Override
    public void playVideo(Intent aIntent) {

    }

    @Override
    public void playStream(Intent aIntent) {
		// Reached through CommandPlayStream when a channel button launches the live stream.
		startActivityForResult(aIntent, 1);
    }

    @Override
    public void showVodCard(long aId) {

    }

    @Override
    public void showEpgCard(long aId) {

    }

    @Override
    public void dialogCanceled() {

    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }
}
