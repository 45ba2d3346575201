package com.zenlera.domrutv.ui.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Notification;
import com.zenlera.domrutv.api.init.InitialRequestsManager;
import com.zenlera.domrutv.db.DBHelper;
import com.zenlera.domrutv.ui.MainActivity;
import com.zenlera.domrutv.ui.dialogs.NotificationPopupDialog;
import com.zenlera.domrutv.ui.fragments.interfaces.IAssetCardOperationsListener;
import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Timer;
import java.util.TimerTask;

public class RecommFragment extends BaseFragment implements InitialRequestsManager.IInitialRequestsListener {
	private static final String LOG_TAG = "RecommFragment";

	private NavigationDrawerFragment.NavigationDrawerCallbacks nowListener;

	private TileFragment mNewMoviesFragment;
	private TileFragment mNewCartoonsFragment;
	private TileFragment mNewTvSeriesFragment;
    private PromoFragment mPromoFragment;
    private OnAirFragment mOnAirFragment;
	private VODTopFragments mVODTopFragments;
	private IAssetCardOperationsListener mCardOperationsListener;
	private ProgressBar mProgressBar;
	View mContentView;
	private final int KMaxInitAttempts = 5;
	private int mInitRestartTimeout = 0;
	private int mInitAttemptsCount = 0;

	public static Fragment newInstance() {
		final RecommFragment fragment = new RecommFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		Logger.d(LOG_TAG, "new RECOMM instance created! hash: " + fragment.hashCode());
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d(LOG_TAG, "onCreateView | hash: " + hashCode());

		mContentView = inflater.inflate(R.layout.fragment_recommended, container, false);
        mProgressBar = (ProgressBar)mContentView.findViewById(R.id.progressBar);
		DrawerLayout mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        return mContentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.d(LOG_TAG, "onCreate | hash: " + hashCode());
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false); // если true, то вызывается метод
									// onCreateOptionMenu()
	}

	@Override
	public void onAttach(Activity activity) {
		Logger.d(LOG_TAG, "onAttach | hash: " + hashCode());
		try {
			// The activity must implement both interfaces; either failed cast is rethrown as a
			// ClassCastException.
			nowListener = (NavigationDrawerFragment.NavigationDrawerCallbacks) activity;
			mCardOperationsListener = (IAssetCardOperationsListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onOfficeEventListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		Logger.d(LOG_TAG, "onDetach | hash: " + hashCode());
		// Clearing these makes obtainData and spinner navigation no-ops once the fragment is
		// detached.
		nowListener = null;
		mCardOperationsListener = null;
		super.onDetach();
	}

    @Override
    protected void restartFragment() {
        // Reloads only for a logged-in user.
        if (App.getDataManager().isLogged())
            obtainData();
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		ViewGroup parent = (ViewGroup) getView();
		parent.removeAllViewsInLayout();
		mContentView = inflater.inflate(R.layout.fragment_recommended, parent);

		// The layout is re-inflated into the existing root view, so every child container is new.
		// The content must be rebuilt through the same init-or-load path as onStart.
		if (!App.getApi().startInitialization(this))
			obtainData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Once attempts exceed KMaxInitAttempts, onStart neither restarts initialization nor loads
		// data; the retry dialog owns that path. When startInitialization returns false, data is
		// loaded here instead of waiting for the listener callback.
		if(mInitAttemptsCount <= KMaxInitAttempts && !App.getApi().startInitialization(this))
		obtainData();
		sendScreenView(R.string.main_screen);
	}

    /**
     * Does nothing after onDetach has cleared the listener, or while the activity reports a
     * back-stack action.
     */
    private void obtainData(){
        if (mCardOperationsListener != null && !mCardOperationsListener.isBackStackAction()) {
            initActionBar();
            initView();

            checkNotification();
        }
    }

	/**
	 * Each unread popup is shown once and then marked read in the database, so it is not shown
	 * again on the next load.
	 */
	private void checkNotification(){
		DBHelper dbHelper = new DBHelper(getActivity());
		Notification.NotificationList notificationList = dbHelper.getPopupNotReadingNorifications();

		for(Notification notification: notificationList) {
			if(!notification.isRead && notification.isPopup()){
				NotificationPopupDialog dialog = NotificationPopupDialog.newInstance(notification.title, notification.text);
				dialog.show(getFragmentManager(), "notify");
				dbHelper.readNotification(notification);
			}
			Logger.d(LOG_TAG, notification.toString());
		}

	}


	/**
	 * Each replace drops the child fragment already in its container, so repeated calls do not
	 * stack copies. The commits allow state loss because this can run from timer and
	 * initialization callbacks after state is saved.
	 */
	private void initView() {
		FragmentManager fragmentManager = getChildFragmentManager();

		// promo
		mPromoFragment = PromoFragment.newInstance(VODFragment.TYPE.RECOMMENDED);
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.fragment_promo, mPromoFragment).commitAllowingStateLoss();

		// onAir
		mOnAirFragment = OnAirFragment.newInstance();
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.fragment_nowOnAir, mOnAirFragment).commitAllowingStateLoss();

		// newMovies
		mNewMoviesFragment = TileFragment.newInstance(TileFragment.TYPE.NEW_MOVIE, getString(R.string.main_screen));
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.new_films, mNewMoviesFragment).commitAllowingStateLoss();

		// newCartoons
		mNewCartoonsFragment = TileFragment.newInstance(TileFragment.TYPE.NEW_CARTOON, getString(R.string.main_screen));
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.new_cartoon, mNewCartoonsFragment).commitAllowingStateLoss();

		// newTVSeries
		mNewTvSeriesFragment = TileFragment.newInstance(TileFragment.TYPE.NEW_TV_SERIES, getString(R.string.main_screen));
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.new_serial, mNewTvSeriesFragment).commitAllowingStateLoss();

		// TopFragments
		mVODTopFragments = VODTopFragments.newInstance(VODTopFragments.TYPE.RECOMMENDED);
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.recomended, mVODTopFragments).commitAllowingStateLoss();

	}

	private void initActionBar() {

		ActionBar mActionBar = getActivity().getActionBar();

		mActionBar.setDisplayShowCustomEnabled(false);
		mActionBar.setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_LIST);

		// Spinner
		ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_nav_item,
				getResources().getStringArray(R.array.array_text_main_navigation_list));

		mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_nav);

		// A new listener is created on every call, so the setup callback of each call is swallowed
		// again.
		mActionBar.setListNavigationCallbacks(mSpinnerAdapter, new NavigationListener());
	}

    @Override
    public void primaryInitializationCompleted() {
        Logger.d(LOG_TAG, "primaryInitializationCompleted");
        // This callback can arrive before onCreateView has set the progress bar.
        if(mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);

        // Parental-control data is requested before the content fragments are created, and only
        // for a logged-in user.
        if(App.getDataManager().isLogged()) {
            App.getDataManager().getParentControlManager().getData();
            obtainData();
        }
    }

	@Override
	public void secondaryInitializationCompleted() {

	}

	/**
	 * Retries initialization up to KMaxInitAttempts times on a timer. On the sixth failure it
	 * shows a non-cancelable dialog instead, and the dialog resets both counters before trying
	 * again.
	 */
	@Override
	public void primaryInitializationFailed(int aError) {
		// The progress bar is shown only on the first failure. It stays visible until
		// primaryInitializationCompleted hides it.
		if(mInitAttemptsCount == 0 && mProgressBar != null)
			mProgressBar.setVisibility(View.VISIBLE);

		mInitAttemptsCount++;
		if(mInitAttemptsCount <= KMaxInitAttempts) {
			final Runnable r = new Runnable() {
				@Override
				public void run() {
					// The delay grows by 3000 ms only when a retry actually runs, so failures 1 to
					// 5 wait 0, 3, 6, 9 and 12 seconds before retrying.
					mInitRestartTimeout += 3000;
					restartInitializationProcess();
				}
			};
			TimerTask scanTask = new TimerTask() {
				// TimerTask runs on the timer's own thread, so the restart is posted to the UI
				// thread. If the fragment is detached by then, this retry is dropped and only
				// logged.
				public void run() {
					if (getActivity() != null)
						getActivity().runOnUiThread(r);
                    else
                        Logger.e(LOG_TAG, "getActivity() == null");
				}
			};
			Timer timer = new Timer();
			timer.schedule(scanTask, mInitRestartTimeout);
			Logger.d(LOG_TAG, "mInitAttemptsCount: " + mInitAttemptsCount + "/" + KMaxInitAttempts + " | next attempt to initialization after " + mInitRestartTimeout/1000 + " seconds");
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.dialog_try_again_text)
					.setCancelable(false)
					.setPositiveButton(R.string.dialog_try_again_button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							mInitAttemptsCount = 0;
							mInitRestartTimeout = 0;
							restartInitializationProcess();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@Override
	public void secondaryInitializationFailed(int aError) {

	}

    private void restartInitializationProcess(){
        App.getApi().startInitialization(this);
    }
	/** **********************************************************************
	 * Navigation Spinner Listener
	 ************************************************************************** */
	private class NavigationListener implements ActionBar.OnNavigationListener {

		private boolean synthetic = true;

		@Override
		public boolean onNavigationItemSelected(int itemPosition, long itemId) {
			// the first call comes from setting up the list, not from the user
			if (synthetic) {
				synthetic = false;
				return true;
			}

			getAppTracker().send(
					new HitBuilders.EventBuilder().setCategory(getString(R.string.main_screen)).setAction("Spinner click").build());

			if (nowListener == null)
				return false;

			// Positions follow the order of array_text_main_navigation_list. Position 0 does
			// nothing.
			switch (itemPosition) {
			case 0:
				break;
			case 1:
				nowListener.onNavigationDrawerItemSelected(MainActivity.MENU.EPG);
				break;
			case 2:
				nowListener.onNavigationDrawerItemSelected(MainActivity.MENU.TV_CHANNELS);
				break;
			}

			return true;
		}
	}
}
