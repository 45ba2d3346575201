/*
 * Drives the main screen: it sends tab taps and screen requests to the router, loads notifications
 * at start and shows only unread popups after marking them read, and logs out by unregistering the
 * device and returning to the main screen. The host must call setContext before attachView and
 * before any tab tap, because both read the context; onDestroy clears it. Async work goes through
 * the base class's scheduler helpers and disposables. View calls go through getViewState, so they
 * are buffered while no view is attached.
 */
package com.zenlera.domrutv.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.repository.DefaultSubscriber;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.AppConstants;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.NotificationGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.callbacks.FragmentCallback;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.lifecycle.ActivityLifecycleTracker;
import com.zenlera.domrutv.utils.screen.ThrottleProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends StartupPresenter<MainView> implements FragmentCallback {

    private final NotificationGateway notificationsRepository;
    private final RouterHolder routerHolder;
    private final ContentAccessChecker accountInteractor;

    private final VideoPlayerRouter videoPlayerRouter;

    private FragmentManager fragmentManager;

    private Context context;

    /**
     * Holds the device check started by the latest PROFILE tap, so a repeat tap can cancel it
     * before starting another.
     */
    private Disposable profileSubscription;

    private final Handler handler = new Handler();

    private final AnalyticsTracker analyticsTracker;

    public MainPresenter(ScreenRouter router,
                         VideoPlayerRouter videoPlayerRouter,
                         NotificationGateway notificationsRepository,
                         RouterHolder routerHolder,
                         ContentAccessChecker accountInteractor,
                         AnalyticsTracker analyticsTracker,
                         ResourceProvider resourceProvider
                         ) {
        super(router, resourceProvider);
        this.videoPlayerRouter = videoPlayerRouter;

        this.notificationsRepository = notificationsRepository;
        this.routerHolder = routerHolder;
        this.accountInteractor = accountInteractor;
        this.analyticsTracker = analyticsTracker;
        // The load throttle stays off from construction until attachView turns it on.
        setTrackingEnabled(false);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);

        // checkAndUpdateVersionCode reads the context set by setContext, so setContext has to run
        // first; when it returns true the beta info screen is shown on this attach.
        if (AppPrefs.checkAndUpdateVersionCode(context)) {
            getRouter().showBetaInfo();
        }

        setTrackingEnabled(true);
    }

    private void setTrackingEnabled(boolean enabled) {
        ThrottleProvider.getLoadThrottle().setLoading(enabled);
    }

    private void logout() {
        // Both outcomes end on the main screen, because doOnTerminate runs resetToMain after
        // completion or error, while the channel-list reset in doOnNext runs only if
        // unregisterDevice emits. The no-op handlers passed to subscribe keep an error from
        // reaching RxJava's global error handler.
        addDisposable(applyFlowableSchedulers(CoreClient.unregisterDevice())
                .doOnNext(this::onDeviceUnregistered)
                .doOnTerminate(this::resetToMain)
                .doOnEach(new DefaultSubscriber())
                .subscribe(MainPresenter::ignoreItem, MainPresenter::ignoreError));
    }

    private void onDeviceUnregistered(Object result) throws Exception {
        clearSelectedChannelList();
    }

    private static void ignoreItem(Object item) throws Exception {
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void resetToMain() throws Exception {
        // Runs from logout's doOnTerminate; openMainScreen goes through navigate, so the keyboard
        // is also hidden and the action bar shown.
        getViewState().closeVideoPlayer();
        openMainScreen();
    }

    private void clearSelectedChannelList() {
        AppPrefs.setSelectedChannelListId(context, null);
    }

    void onNewIntent(Intent intent) {
    }

    void subscribeOnStart() {
        // The call site is captured now, while this method runs, because the error lambda only
        // runs later, after this method has returned.
        final CallSite callSite = CallSite.captureSkipping(1);
        addDisposable(applyFlowableSchedulers(notificationsRepository.loadNotifications())
                .subscribe(this::handleNotifications, e -> onInitFailed(callSite, e)));
    }

    private void handleNotifications(Optional<Notification.NotificationsResult> optionalResult) throws Exception {
        // If the Optional is empty, get() throws, and RxJava routes that to onInitFailed. Example:
        // popup unread A, popup read B and non-popup unread C give the list [A].
        List<Notification> unreadNotifications = Stream.of(optionalResult.get().notifications)
                .filter(MainPresenter::isUnreadPopup)
                .collect(Collectors.toList());
        ArrayList<Long> unreadNotificationIds = new ArrayList<>();
        Stream.of(unreadNotifications)
                .forEach(n -> collectNotificationId(unreadNotificationIds, n));
        // markRead is called even with an empty id list when no unread popup exists, and it runs
        // before the view is asked to show them.
        notificationsRepository.markRead(unreadNotificationIds);
        getViewState().showUnreadNotifications(unreadNotifications);
    }

    private static boolean isUnreadPopup(Notification n) {
        return n.isPopup() && !n.isRead();
    }

    private static void collectNotificationId(ArrayList<Long> ids, Notification item) {
        ids.add(item.id);
    }

    private void onInitFailed(CallSite callSite, Throwable t) throws Exception {
        Logger.tag(tag)
                .errorWithThrowable(callSite, t, "getUnreadNotifications");
    }

    void navigate(Screen screen) {
        navigate(screen, null);
    }

    void navigate(Screen screen, Object arg) {
        // Every navigation, LOGOUT included, first hides the keyboard and shows the action bar.
        // LOGOUT is handled here and not by the router; every other screen goes to
        // openScreenWithArgs with the arg, which may be null.
        getViewState().hideKeyboard();
        getViewState().showActionBar();

        switch (screen) {
            case LOGOUT:
                logout();
                break;
            default:
                getRouter().openScreenWithArgs(screen, arg);
        }
    }

    void openMainScreen() {
        navigate(Screen.MAIN);
    }

    void onTabSelected(final int position, boolean goHome) {

        // position indexes MainTab.values(), so it must be a valid ordinal or the array access
        // throws. The tap is tracked with the tab's localized title before anything else, even
        // when goHome is set.
        analyticsTracker.trackTabBarTap(context.getString(MainTab.values()[position].getTitle()));


        // goHome overrides the tab choice: any tab tapped with goHome just shows the home screen.
        if (goHome) {
            getRouter().showHomeScreen();
            return;
        }

        switch (MainTab.values()[position]) {
            case MAIN:
                // MAIN goes through navigate, so unlike the other tabs it also hides the keyboard
                // and shows the action bar.
                openMainScreen();
                break;
            case TV:
                getRouter().openScreen(Screen.TV_CHANNELS);
                break;
            case COLLECTIONS:
                getRouter().openScreen(Screen.VIDEOTEKA);
                break;
            case SUBSCRIPTIONS:
                getRouter().openScreen(Screen.SUBSCRIPTION_MANAGEMENT);
                break;
            case PROFILE:
                // PROFILE opens only after a device check finishes.
                loadProfile();
                break;
        }
    }

    private void loadProfile() {
        final CallSite callSite = CallSite.capture();
        // A check still running from an earlier tap is disposed, so rapid taps open the profile
        // once.
        if (profileSubscription != null && !profileSubscription.isDisposed()) {
            profileSubscription.dispose();
        }
        profileSubscription = applyMaybeSchedulers(accountInteractor.checkDevice())
                .compose(getMaybeTransformer())
                .subscribe(this::openProfile, e -> onStartError(callSite, e));
        addDisposableWithScope(profileSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void openProfile(CheckState deviceState) throws Exception {
                getRouter().openScreen(Screen.PROFILE);
    }

    private void onStartError(CallSite callSite, Throwable t) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, t);
        getRouter().openScreen(Screen.PROFILE);
        getViewState().showResource(R.string.error_check_auth);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // attachView, onTabSelected and clearSelectedChannelList read this field, and it stays
        // null until setContext runs again.
        context = null;
    }

    @Override
    protected String getScreenName() {
        return "MainPresenter";
    }

    void saveState(Bundle outState) {
        videoPlayerRouter.openVideoPlayer(outState);
    }

    void closeVideoPlayer() {
        videoPlayerRouter.closeVideoPlayer();
    }

    void enterPipModeIfAllowed() {
        // Needs both conditions: the lifecycle tracker must report the app in the foreground and
        // the app-wide pipEnabled flag must be set; otherwise nothing happens.
        if (ActivityLifecycleTracker.isInForeground() && AppConstants.pipEnabled) {
            getViewState().enterInPipMode();
        }
    }

    void showMessage(String message) {
        // TextUtils.isEmpty treats null and empty alike, so neither reaches the router.
        if (TextUtils.isEmpty(message)) return;
        showToast(message);
    }

    private void showToast(String message) {
        // Messages are shown through the router's showShowcaseItemCard, not through a view toast.
        getRouter().showShowcaseItemCard(message);
    }
}
