package com.zenlera.domrutv.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.gcm.Registrar;
import com.zenlera.domrutv.utils.lifecycle.ActivityLifecycleTracker;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.IBaseView;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.db.DBHelper;
import com.zenlera.domrutv.receivers.LocalRemindersReceiver;
import com.zenlera.domrutv.receivers.MessageHandlerReceiver;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;
import com.zenlera.domrutv.ui.dialogs.NoConnectionDialog;
import com.zenlera.domrutv.ui.dialogs.NotificationPopupDialog;
import com.zenlera.domrutv.ui.dialogs.ShareConfirmPlayDialogFragment;
import com.zenlera.domrutv.ui.fragments.BaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.ViewModelHelper;

import java.io.IOException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base activity. It ties the view model to the activity lifecycle, keeps both receivers and the
 * error subscriptions active only between onResume and onPause, and shows the shared dialogs.
 */
public class BaseViewModelActivity<ViewClass extends IBaseView, ViewModelClass extends AbstractViewModel<ViewClass>>
        extends AppCompatActivity
        implements MessageHandlerReceiver.MessageHandlerListener,
        LocalRemindersReceiver.LocalRemindersListener,
        IBaseView {

    private final ViewModelHelper<ViewClass, ViewModelClass> mViewModeHelper = new ViewModelHelper<>();
    private MessageHandlerReceiver messageHandlerReceiver;
    private LocalRemindersReceiver localRemindersReceiver;
    private MenuItem refreshItem;
    private boolean mConnectionNotification = false;
    private String LOG_TAG = "BaseActivity";
    private CompositeSubscription subs = new CompositeSubscription();

    /**
     * Ties the subscription to this activity until onDestroy. Unlike subs, it survives onPause.
     */
    protected Subscription autorelease(Subscription subscription) {
        RxRegistry.register(this, subscription);
        return subscription;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModeHelper.onDestroy(this);
        // Cancels every autorelease subscription. The registry holds this activity until this
        // call.
        RxRegistry.unregister(this);
    }

    public void setModelView(@NonNull ViewClass baseView) {

        final Class<ViewModelClass> c = getViewModelClass();

        // Subclasses that use a view model must override getViewModelClass, because the base
        // returns null.
        if (c == null) {
            throw new IllegalStateException("getViewModelClass() must be implemented in " + this.getClass().getSimpleName());
        }

        mViewModeHelper.setView(baseView);
    }

    public ViewModelClass getViewModel() {
        return mViewModeHelper.getViewModel();
    }

    public Class<ViewModelClass> getViewModelClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModeHelper.onCreate(savedInstanceState, getViewModelClass(), getIntent().getExtras());

        messageHandlerReceiver = new MessageHandlerReceiver(this, this);
        localRemindersReceiver = new LocalRemindersReceiver(this, this);
        // On phones the screen is locked to portrait unless a subclass returns true from
        // useManifestOrientation. On tablets the orientation is left alone.
        if (!useManifestOrientation() && !getResources().getBoolean(R.bool.tablet_ui))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewModeHelper.onSaveInstanceState(outState);
    }

    protected boolean useManifestOrientation() {
        return false;
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //make toolbar menu item clickable
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            if (menuItem.getActionView() != null) {
                // Items with a custom action view do not route their clicks to
                // onOptionsItemSelected on their own.
                menuItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(menuItem));
            }
            if (menuItem.getItemId() == R.id.action_refresh) {
                refreshItem = menuItem;
                // The refresh item starts without a spinner. setRefreshActionButtonState toggles
                // it later.
                refreshItem.setActionView(null);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means dialogs are only shown while the
        // activity is resumed.
        messageHandlerReceiver.attachReceiver();
        localRemindersReceiver.attachReceiver();
        subscribeEvents();
    }

    private void subscribeEvents() {
        subs.add(ErCore.instance().errors()
                .subscribe(throwable -> {
                            // Only IOException counts as a lost connection. Other errors are
                            // ignored.
                            if (throwable instanceof IOException) {
                                showConnectionErrorDialog();
                            }
                        }, throwable -> Logger.w(LOG_TAG, "subscribe events", throwable)
                ));

        // After a reconnect, the next connection error shows the dialog again.
        subs.add(ErCore.reconnectEvents().subscribe(state -> mConnectionNotification = false));
    }

    @Override
    protected void onPause() {
        // clear() unsubscribes but leaves the composite usable, so onResume can add to it again.
        // unsubscribe() would make every later add cancel at once.
        subs.clear();
        messageHandlerReceiver.detachReceiver();
        localRemindersReceiver.detachReceiver();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewModeHelper.onStart();
        Registrar.tryRegister(this, ErCore.auth(), "YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewModeHelper.onStop();
        // The memory cache is cleared only when the whole app goes to the background, not when
        // switching between its own activities.
        if (!ActivityLifecycleTracker.isInForeground()) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
            Logger.i(LOG_TAG, "Entering background, clearing memory image cache");
        }
    }

    @Override
    public void messageHandler(int error_code) {

    }

    @Override
    public void intentHandler(Intent intent) {
        if (intent.getAction().equals(MessageHandlerReceiver.SHARE_ACTION)) {
            handleShareIntent(intent);
        } else if (intent.getAction().equals("com.zenlera.domrutv.api.entity.action.show_popup")) {
            handleNotificationIntent(intent);
        }
    }

    @Override
    public void localReminderIntentHandler(Intent intent) {
        final String scheduleTitle = intent.getStringExtra("schedule_title");
        String channelTitle = intent.getStringExtra("channel_title");
        // Both ids default to -1 when the extra is missing.
        final long scheduleId = intent.getLongExtra("schedule_id", -1);
        final long channelId = intent.getLongExtra("schedule_channel_id", -1);
        LocalReminderDialog dialogFragment = LocalReminderDialog.newInstance(scheduleTitle, channelId);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);

        dialogFragment.setListener(new LocalReminderDialog.LocalReminderListener() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onPlayed() {
                showEpgCard(scheduleId, channelId);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Opens the schedule item in MainActivity. is_schedule tells it that asset_id is a schedule
     * id.
     */
    protected void showEpgCard(long id, long channelId) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("com.zenlera.domrutv.ui.vod_view_action");
        intent.putExtra("asset_id", id);
        intent.putExtra("is_schedule", true);
        intent.putExtra("channel_id", channelId);
        startActivity(intent);
    }

    protected Tracker getAppTracker() {
        return App.getInstance().getTracker();
    }

    public void setRefreshActionButtonState(boolean refreshing) {
        if (refreshItem != null) {
            if (refreshing) {
                refreshItem.setActionView(R.layout.menu_button_refresh);

            } else {
                refreshItem.setActionView(null);
            }
        }
    }

    private void handleNotificationIntent(Intent intent) {
        String title = intent.getStringExtra("field_title");
        String htmlText = intent.getStringExtra("field_text");
        Notification notification = new Notification();
        // A missing id becomes -1. The notification is marked read as soon as the dialog is shown.
        notification.id = intent.getIntExtra("id_notify", -1);
        NotificationPopupDialog dialog = NotificationPopupDialog.newInstance(title, htmlText);
        dialog.show(getSupportFragmentManager(), "notify_dialog");
        DBHelper db = new DBHelper(this);
        db.readNotification(notification);
    }

    private void handleShareIntent(final Intent intent) {
        String title = intent.getStringExtra("name");
        ShareConfirmPlayDialogFragment dialogFragment = ShareConfirmPlayDialogFragment.newInstance(title);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.setAnInterface(new ShareConfirmPlayDialogFragment.ShareConfirmPlayDialogInterface() {
            @Override
            public void cancel() {

            }

            @Override
            public void play() {
                onPlaySharedVideo(intent);
            }
        });
        dialogFragment.show(getFragmentManager(), "");
    }

    protected void onPlaySharedVideo(Intent intent) {
        // The incoming broadcast intent is reused with all its extras and retargeted at the
        // player.
        intent.setClass(this, VideoPlayerActivity.class);
        startActivity(intent);
    }

    //ошибки сообщаем только один раз, подписчики сбрасывают это состояние, когда коннект возобновлен
    private void showConnectionErrorDialog() {
        if (!mConnectionNotification) {
            NoConnectionDialog dialog = NoConnectionDialog.newInstance();
            dialog.show(getFragmentManager(), "error_connection");
            Logger.d(LOG_TAG, "NoConnectionDialog");
            mConnectionNotification = true;
        }
    }

    /**
     * Same reset as the reconnect subscription, for callers that detect recovery themselves.
     */
    public void resetErrorFlag() {
        mConnectionNotification = false;
    }


    @Override
    public void sendScreenView(final int resId) {
        String screenName = getString(resId);
        Tracker tracker = App.getInstance().getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Returns the fragment already added under the tag, which includes one kept across recreation.
     * Otherwise it adds toFragment's retained instance. The commit is asynchronous, so a lookup
     * finds the new fragment only after the transaction runs.
     */
    public RetainedFragment getRetainedFragment(final String tag, final BaseFragment toFragment) {
        final FragmentManager fm = getSupportFragmentManager();

        RetainedFragment retainedWorkerFragment = (RetainedFragment) fm.findFragmentByTag(tag);

        if (retainedWorkerFragment == null) {
            retainedWorkerFragment = toFragment.getRetainedInstance();
            // add the fragment
            fm.beginTransaction().add(retainedWorkerFragment, tag).commit();
        }

        return retainedWorkerFragment;
    }

    public RetainedFragment getRetainedFragment(final String tag) {
        final FragmentManager fm = getSupportFragmentManager();

        RetainedFragment retainedWorkerFragment = (RetainedFragment) fm.findFragmentByTag(tag);

        if (retainedWorkerFragment == null) {
            retainedWorkerFragment = getRetainedInstance();
            // add the fragment
            fm.beginTransaction().add(retainedWorkerFragment, tag).commit();
        }

        return retainedWorkerFragment;
    }

    /**
     * Subclasses that call getRetainedFragment(tag) must override this, because the base always
     * throws.
     */
    public RetainedFragment getRetainedInstance() {
        throw new IllegalStateException("not implemented");
    }

    public void dismissDialogByTag(String dialogTag) {
        DialogFragment fragment = (DialogFragment)
                getSupportFragmentManager().findFragmentByTag(dialogTag);

        // Does nothing when no fragment has this tag.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void enableInteractions() {
        Utils.UI.enableInteractions(getSupportFragmentManager());
    }

    @Override
    public void disableInteractions() {
        Utils.UI.disableInteractions(getSupportFragmentManager());
    }

    @Override
    public void allowSubscriptionCancellation(Subscription subscription) {
        Utils.UI.allowSubscriptionCancellation(subscription);
    }

}
