/*
 * Base fragment that may own a presenter and reports screen views. onCreate builds the presenter
 * through createPresenter and hands it the previous page name, plus the fragment manager if it is
 * a FragmentCallback. onAttach records the host's toolbar mode and navigation visibility. onStart
 * then applies this page's own mode, and onStop puts the recorded one back, so the host toolbar
 * follows whichever fragment is started. The two analytics fields are filled from outside by
 * FragmentInjector and must be set before showMessage, loadContent or onComplete run. showLoading
 * and hideLoading show or hide a throbber in the child fragment manager and update the shared
 * click throttle.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.InjectableController;
import com.zenlera.domrutv.ui.PageNameProvider;
import com.zenlera.domrutv.ui.base.BaseView;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.callbacks.FragmentCallback;
import com.zenlera.domrutv.ui.main.MainHostView;
import com.zenlera.domrutv.ui.main.ToolbarMode;
import com.zenlera.domrutv.ui.showcase.ShowcaseKeyed;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.zenlera.domrutv.utils.analytics.Callback2;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

/**
 * Base implementation of Fragment that is backed by a Presenter.
 *
 * @param <Presenter> the type of the presenter that backs this Fragment
 */
public abstract class BasePresenterFragment<Presenter extends RxPresenter> extends InjectableController
		implements Injectable, BaseView, PageNameProvider, ShowcaseKeyed, Callback2 {

	/**
	 * Set through FragmentInjector and never assigned in this class; showMessage dereferences it
	 * directly.
	 */
	protected com.zenlera.domrutv.monitoring.AnalyticsTracker analytics;
	/**
	 * Set through FragmentInjector; used by loadContent and onComplete to report the current
	 * content screen.
	 */
	protected AnalyticsTracker analyticsTracker;
	/**
	 * The host activity when it implements MainHostView; cleared in onDetach, so toolbar calls in
	 * onStart and onStop are skipped while it is null.
	 */
	protected MainHostView navigator;
	private String pageName;
	private String previousPageName;
	private ToolbarMode pageType = ToolbarMode.MAIN;
	/**
	 * Host toolbar mode captured in onAttach and restored in onStop; null when there is no host,
	 * which makes onStop skip the restore.
	 */
	private ToolbarMode savedPageType;
	private boolean savedNavigatorFlag;
	/**
	 * Set to true in onDestroyView and back to false in onResume and onDestroy, so it reports a
	 * torn-down view only between those calls.
	 */
	private boolean viewDestroyed;
	/**
	 * Kept together with contentRequest so that onComplete can repeat the last report made by
	 * loadContent.
	 */
	private String contentKey;
	private ScreenName contentRequest;
	private Presenter presenter;

	protected Presenter getPresenter() {

		return presenter;

	}

	protected Presenter getBasePresenter() {

		return presenter;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The default createPresenter returns null, so a fragment may have no presenter; the calls
		// below run only when one exists.
		presenter = createPresenter();
		if ( presenter != null ) {

			// Passes on any name stored through setPreviousPageName before onCreate; later changes
			// arrive through updatePreviousPageName.
			presenter.setPreviousPage(previousPageName);
			if ( presenter instanceof FragmentCallback ) {

				((FragmentCallback) presenter).onFragmentAttached(getFragmentManager());

			}
		}
	}

	/**
	 * Override this method to create your own presenter.
	 */
	protected Presenter createPresenter() {

		return null;

	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		// Drops the ButterKnife view bindings along with the view.
		ButterKnife.reset(this);
		viewDestroyed = true;

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Hands the destroyed fragment to the app's LeakCanary watcher if one exists, so a
		// retained instance shows up as a leak.
		com.squareup.leakcanary.RefWatcher watcher = App.getInstance().getRefWatcher();
		if ( watcher != null ) {

			watcher.watch(this);

		}
		viewDestroyed = false;

	}

	public boolean isViewDestroyed() {

		return viewDestroyed;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code is forwarded to the presenter's two-argument onActivityResult;
		// any other code reaches only the superclass.
		if ( requestCode == 575 ) {

			getPresenter().onActivityResult(resultCode, data);

		}
	}

	@Override
	public void onReady() {}

	@Override
	public void onStart() {

		super.onStart();
		// Subclasses can return false from isTrackingEnabled to leave the host toolbar untouched
		// both here and in onStop.
		if ( isTrackingEnabled() && pageType != null && navigator != null ) {

			navigator.setModeAnimated(pageType, shouldReportPageView());

		}
	}

	protected boolean shouldReportPageView() {

		return true;

	}

	protected boolean isTrackingEnabled() {

		return true;

	}

	@Override
	public void onResume() {

		super.onResume();
		viewDestroyed = false;

	}

	@Override
	public void onStop() {

		super.onStop();
		// Restores the mode and navigation flag captured in onAttach, undoing the change made in
		// onStart.
		if ( isTrackingEnabled() && savedPageType != null && navigator != null ) {

			navigator.setModeAnimated(savedPageType, savedNavigatorFlag);

		}
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
		// A host that does not implement MainHostView leaves navigator as it was, which is null
		// after onDetach or before the first attach.
		if ( context instanceof MainHostView ) {

			navigator = (MainHostView) context;

		}
		if ( navigator != null ) {

			savedPageType = navigator.getMode();
			savedNavigatorFlag = navigator.isNavigationVisible();

		} else {

			savedPageType = null;
			// With no host, the saved mode is null, so onStop restores nothing.
			savedNavigatorFlag = true;

		}
	}

	@Override
	public void onDetach() {

		super.onDetach();
		navigator = null;

	}

	public void setPageType(ToolbarMode type) {

		pageType = type;

	}

	public void showMessage(int keyResId) {

		// Reports the string behind the resource id as a screen name through the monitoring
		// tracker; no message is shown on screen.
		analytics.trackScreen(getString(keyResId));

	}

	public void loadContent(String contentKey, ScreenName contentRequest) {

		// Stores the key and request first, so the report below and any later onComplete use the
		// same pair.
		setContent(contentKey, contentRequest);
		analyticsTracker.trackScreen(getActivity(), this.contentKey, this.contentRequest);

	}

	@Override
	public void onComplete() {

		// Nothing is reported until loadContent or setContent has supplied both a key and a
		// request.
		if ( contentKey == null || contentRequest == null ) {

			return;

		}
		analyticsTracker.trackScreen(getActivity(), contentKey, contentRequest);

	}

	protected void setContent(String contentKey, ScreenName contentRequest) {

		this.contentKey = contentKey;
		this.contentRequest = contentRequest;

	}

	@Override
	public void showResource(int resourceId) {

		MessageHelper.showSnackbar(getView(), resourceId, MessageHelper.Duration.SHORT);

	}

	@Override
	public void showText(String text) {

		MessageHelper.showSnackbarText(getView(), text, MessageHelper.Duration.SHORT);

	}

	public void dismissDialog(String tag) {

		// The cast requires that any fragment found under this tag is a DialogFragment; a missing
		// tag does nothing.
		DialogFragment dialogFragment =
				(DialogFragment) getFragmentManager().findFragmentByTag(tag);
		if ( dialogFragment != null ) {

			dialogFragment.dismiss();

		}
	}

	@Override
	public void hideLoading() {

		// Passes true to the click throttle's setLoading when hiding the throbber, and showLoading
		// passes false.
		setWatchEverywhereEnabled(true);
		AppUtils.Throbber.hide(getChildFragmentManager());

	}

	@Override
	public void showLoading() {

		setWatchEverywhereEnabled(false);
		AppUtils.Throbber.show(getChildFragmentManager());

	}

	@Override
	public String getKey() {

		// The showcase key is the page name set through setPageName, or null if it was never set.
		return pageName;

	}

	public String getPreviousPageName() {

		return previousPageName;

	}

	public void updatePreviousPageName(String previousPageName) {

		// Unlike setPreviousPageName, this also forwards the new name to a presenter that already
		// exists.
		this.previousPageName = previousPageName;
		if ( presenter != null ) {

			presenter.setPreviousPage(this.previousPageName);

		}
	}

	public void addChildFragment(int containerResId, Fragment fragment) {

		// Replaces whatever is in the container, tagging the new child with its class name so it
		// can be found by that name later.
		getChildFragmentManager().beginTransaction().replace(
				containerResId,
				fragment,
				fragment.getClass().getName()).commit();

	}

	@Override
	public void setPreviousPageName(String previousPageName) {

		this.previousPageName = previousPageName;

	}

	@Override
	public void setPageName(String pageName) {

		this.pageName = pageName;

	}

	private void setWatchEverywhereEnabled(boolean enabled) {

		ThrottleProvider.getClickThrottle().setLoading(enabled);

	}

}
