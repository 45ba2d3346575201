/*
 * Ties screen behaviour to the activity lifecycle. onCreate builds the presenter and runs the
 * startup check only when there is no saved state, and onStart retries push registration. Between
 * onResume and onPause the screen router's navigator is bound and local reminder broadcasts are
 * received, and both are released in reverse order. ScreenNavigator passes the four standard
 * Cicerone commands to BaseFragmentRouter and leaves target creation to createActivityIntent and
 * createFragment. After each batch of commands, and after a restore, the name of the top
 * back-stack entry goes to onFragmentRestored.
 */
package com.zenlera.domrutv.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;

import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.gcm.Registrar;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.navigation2.BaseFragmentRouter;
import com.zenlera.domrutv.navigation2.RouteRequest;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.receivers.LocalRemindersReceiver;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.ui.base.StartupView;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.view.state.EmptyState;
import com.zenlera.domrutv.view.state.MessageState;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Base of the presenter-backed screens. The presenter comes from createPresenter once the Moxy
 * binders have run and starts the startup check on a fresh start; the screen router's commands are
 * carried out here between onResume and onPause: activity screens through createActivityIntent,
 * fragment screens through createFragment in getContainerId, other commands through
 * handleFragmentEvent.
 */
public abstract class BaseActivity extends InjectableActivity implements StartupView, LocalRemindersReceiver.LocalRemindersListener {

    /**
     * Holds the screen router and its navigator holder; the DI graph fills both on creation.
     */
    public static class NavigationHolder {
        /**
         * Package-private so the injected component can assign it; bindNavigator and
         * unbindNavigator use only navigatorHolder.
         */
        ScreenRouter router;
        NavigatorHolder navigatorHolder;

        NavigationHolder() {
            // The holder is a field initializer, so injection runs when the activity object is
            // constructed, before onCreate.
            App.getDaggerComponent().injectDiagnosticSubcomponent(this);
        }
    }

    protected PreferencesService preferencesService;
    protected AnalyticsTracker analytics;
    protected com.zenlera.domrutv.utils.analytics.AnalyticsTracker analyticsTracker;

    private final NavigationHolder navigationHolder = new NavigationHolder();
    /**
     * Built once on the first resume and reused, so the container id it captured stays fixed.
     */
    private ru.terrakok.cicerone.Navigator navigator;
    private StartupPresenter presenter;
    private LocalRemindersReceiver localRemindersReceiver;

    /**
     * Override this method to give the screen its presenter; null means the screen has none.
     */
    protected StartupPresenter createPresenter() {
        return null;
    }

    public StartupPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A non-null bundle means the activity is being recreated, so the startup check is not
        // repeated after a rotation or a process restore.
        if (presenter != null && savedInstanceState == null) {
            presenter.checkStartup(this);
        }
        localRemindersReceiver = new LocalRemindersReceiver(this, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With three back-stack entries this reports the name at index 2, the screen on top when
        // the state was saved.
        if (savedInstanceState != null && fragmentManager.getBackStackEntryCount() > 0) {
            onFragmentRestored(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so registration is retried each time the activity becomes
        // visible.
        Registrar.tryRegister(this, preferencesService);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindNavigator();
        // A reminder due while the screen is resumed is shown here; the background receiver
        // notifies only while the app is not in the foreground.
        localRemindersReceiver.attachReceiver();
    }

    @Override
    protected void onPause() {
        localRemindersReceiver.detachReceiver();
        // The navigator is released before super.onPause; commands routed while paused wait in the
        // navigator holder until bindNavigator runs again.
        unbindNavigator();
        super.onPause();
    }

    /**
     * Asks whether to watch the programme now; watching opens its card in MainActivity.
     */
    @Override
    public void localReminderIntentHandler(Intent intent) {
        LocalReminderDialog dialogFragment = LocalReminderDialog.newInstance(intent.getStringExtra("schedule_title"),
                intent.getLongExtra("schedule_image_url", -1));
        dialogFragment.setListener(new LocalReminderDialog.LocalReminderListener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onPlayed() {
                // as the reminder's notification does (LocalRemindersPresenterReceiver)
                Intent card = new Intent(BaseActivity.this, MainActivity.class);
                card.putExtra("GcmMessageType", "program_local_reminder_event");
                // The captured reminder intent carries the programme's schedule_urn, passed on
                // unchanged for MainActivity to open.
                card.putExtra("schedule_urn", intent.getStringExtra("schedule_urn"));
                startActivity(card);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    protected void bindNavigator() {
        if (navigator == null) {
            // getContainerId is read in the ScreenNavigator constructor, so subclasses must return
            // their container by the first onResume.
            navigator = new ScreenNavigator();
        }
        navigationHolder.navigatorHolder.setNavigator(navigator);
    }

    protected void unbindNavigator() {
        navigationHolder.navigatorHolder.removeNavigator();
    }

    protected int getContainerId() {
        // Zero means the screen has no fragment container of its own.
        return 0;
    }

    /**
     * Screens of this app that open an activity: the login screen (data: back button shown, demo
     * mode) and the store page of a newer version. Other keys get null and go to createFragment.
     */
    protected Intent createActivityIntent(String screen, Object data) {
        Screen nextScreen = Screen.getEnum(screen);
        if (nextScreen == null) {
            return null;
        }
        switch (nextScreen) {
            case LOGIN:
                // Only a Pair whose first element is Boolean.TRUE counts. For example, Pair(true,
                // x) gives createIntent(this, false, true), while null or any other data gives
                // createIntent(this, true, true).
                boolean hasBackButton = data instanceof Pair && Boolean.TRUE.equals(((Pair) data).first);
                return LoginActivity.createIntent(this, !hasBackButton, true);
            case NEW_VERSION_AVAILABLE_SCREEN:
                // A market: URI with this app's package name opens its store listing in whatever
                // app handles that scheme.
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            default:
                return null;
        }
    }

    protected Fragment createFragment(RouteRequest request) {
        // Returning null leaves the screen without a fragment for the route; subclasses override
        // this for their own screens.
        return null;
    }

    /**
     * Commands other than Forward, Replace, Back and BackTo: the home screen and an address to open.
     */
    protected void handleFragmentEvent(Command event) {
        if (event instanceof EmptyState) {
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // finished and is brought forward rather than stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (event instanceof MessageState) {
            // The message text is used as the URI. If no installed app handles it, startActivity
            // throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((MessageState) event).getMessage())));
        }
    }

    protected void onFragmentChanged(Command event, Fragment oldFragment, Fragment newFragment, FragmentTransaction tr) {
    }

    protected void onFragmentRestored(String screenTag) {
    }

    @Override
    public void showConnectionError() {
        // Each error dialog uses a fixed tag, so the fragment manager can identify the dialog by
        // kind.
        new BaseDialog.Builder(this).setMessage(R.string.check_network).setPositiveButton(R.string.ok).build()
                .show(getSupportFragmentManager(), "error_connection");
    }

    @Override
    public void showErrorDialog(String title, String message) {
        new BaseDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok).build()
                .show(getSupportFragmentManager(), "error_server");
    }

    /**
     * The retry button runs the startup check again.
     */
    @Override
    public void showRetry() {
        BaseDialog dialog = new BaseDialog.Builder(this).setMessage(R.string.dialog_try_again_text)
                .setPositiveButton(R.string.dialog_try_again_button).setNegativeButton(R.string.cancel).build();
        dialog.setListener(new BaseDialog.DialogCallback() {
            @Override
            public void onPositive() {
                // Screens whose createPresenter returns null get a retry button that does nothing.
                if (presenter != null) {
                    presenter.checkStartup(BaseActivity.this);
                }
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onNegative() {
            }
        });
        dialog.show(getSupportFragmentManager(), "error_retry");
    }

    /**
     * The startup check is done: the loading shown for it goes.
     */
    @Override
    public void showContent() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        AppUtils.Throbber.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        AppUtils.Throbber.hide(getSupportFragmentManager());
    }

    @Override
    public void showResource(int stringId) {
        MessageHelper.showToast(stringId, MessageHelper.Duration.SHORT);
    }

    @Override
    public void showText(String text) {
        // The snackbar is anchored to the window's content view, so it appears without a layout of
        // the subclass's own.
        MessageHelper.showSnackbarText(findViewById(android.R.id.content), text, MessageHelper.Duration.SHORT);
    }

    @Override
    public void onReady() {
    }

    public void setHeader(String header, com.zenlera.domrutv.utils.analytics.ScreenName screenName) {
        // The header text and screen name are handed to the analytics tracker, which reports the
        // screen view.
        analyticsTracker.trackScreen(this, header, screenName);
    }

    @Override
    public void setPageName(String pageName) {
    }

    @Override
    public void setPreviousPageName(String pageName) {
    }

    private class ScreenNavigator extends BaseFragmentRouter {

        ScreenNavigator() {
            // The container id is read once, here; it is not re-read if getContainerId's result
            // changes later.
            super(BaseActivity.this, BaseActivity.this.getContainerId());
        }

        @Override
        public void applyCommands(Command[] commands) {
            super.applyCommands(commands);
            // The screens opened are followed as after a restore or a back press (the tab bar).
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Pending transactions are run first so the back-stack count and top entry reflect the
            // commands just applied, not the state before them.
            fragmentManager.executePendingTransactions();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                onFragmentRestored(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
            }
        }

        @Override
        protected void applyCommand(Command command) {
            // Only these four commands go to the fragment router; any other command, such as
            // EmptyState or MessageState, is handled by the activity.
            if (command instanceof Forward || command instanceof Replace || command instanceof Back || command instanceof BackTo) {
                super.applyCommand(command);
            } else {
                handleFragmentEvent(command);
            }
        }

        @Override
        protected Intent createIntent(String screenKey, Object data) {
            return createActivityIntent(screenKey, data);
        }

        @Override
        protected Fragment createFragment(RouteRequest route) {
            return BaseActivity.this.createFragment(route);
        }

        protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
                                                FragmentTransaction fragmentTransaction) {
            // Gives the subclass the outgoing and incoming fragments and the transaction being
            // built for the command.
            onFragmentChanged(command, currentFragment, nextFragment, fragmentTransaction);
        }
    }
}
