/*
 * Runs the right-edge profile drawer: it shows the agreement number, balance, unread notification
 * badge and catch-up service toggle, and it turns menu taps into navigation. Favorites, purchased
 * and channel setup start activities directly. The other items broadcast a `MainActivity.MENU`
 * target and close the drawer. `onCreateView` binds views and listeners, and the host must then
 * call `init` with its `DrawerLayout` before `open`, `close` or a broadcast item is used.
 * `onStart` subscribes to balance, catch-up state and notifications, and `onStop` unsubscribes
 * them. Toggling catch-up asks for confirmation, calls the activate or deactivate call, and
 * reverts the checkbox on failure or cancel.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Status;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.favorite.FavoriteActivity;
import com.zenlera.domrutv.features.purchase.PurchasedActivity;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.ChannelsListActivity;
import com.zenlera.domrutv.ui.LoginActivity;
import com.zenlera.domrutv.ui.MainActivity;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import rx.Subscription;

public class ProfileDrawerFragment extends BaseFragment {
    private static final String LOG_TAG = "ProfileDrawerFragment";

    /**
     * Positions for the `int` overload of `navigateTo`. They are separate from the `MENU` enum
     * values, which go through the broadcast overload instead.
     */
    public static final int MENU_ITEM_FAVORITES = 2;
    public static final int MENU_ITEM_PURCHASED = 3;
    /**
     * Tag of the confirmation dialog, which `toggleCatchup` dismisses once the toggle chain
     * terminates.
     */
    public static final String DIALOG_CONFIRM = "DIALOG_CONFIRM";
    /**
     * These three are set only in `init`, so they stay null until the host calls it.
     */
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private ActionBarDrawerToggle mDrawerToggle;

    @InjectView(R.id.menu_item_channelSetup)
    View mChannelSetupItem;

    @InjectView(R.id.bookmark_menu_reminders_list)
    TextView mBookmark_reminders_list;

    @InjectView(R.id.bookmark_menu_favorites)
    TextView mBookmark_favorites;

    @InjectView(R.id.bookmark_menu_purchased)
    TextView mBookmark_purchased;

    @InjectView(R.id.bookmark_menu_subscription_management)
    View mSubscriptionManagement;

    @InjectView(R.id.menu_item_profile)
    TextView profile;

    @InjectView(R.id.menu_item_parentalControl)
    TextView pc_setup;

    @InjectView(R.id.menu_item_notifications)
    TextView notification_item;

    @InjectView(R.id.menu_item_logout)
    TextView mLogoutMenuItem;

    @InjectView(R.id.textView_notifications_count)
    TextView mNotificationsCount;

    @InjectView(R.id.profileDrawerRoot)
    View root;

    @InjectView(R.id.agreementNumberView)
    TextView agreementView;

    @InjectView(R.id.ballanceView)
    TextView balanceView;

    @InjectView(R.id.subManCatchupProgress)
    ProgressBar catchupProgress;

    @InjectView(R.id.subManCatchupRow)
    View catchupRow;

    @InjectView(R.id.subManCatchupCheckbox)
    CheckBox catchupCheckbox;

    @InjectView(R.id.bookmark_menu_device_management)
    View mDeviceManagement;

    /**
     * Created in `onStart` and released in `onStop`. `catchupStateSubscription` is left unassigned
     * when the user is not logged in.
     */
    private Subscription balanceSubscription;
    private Subscription notificationSubscription;
    private Subscription catchupStateSubscription;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profile_drawer, container, false);
        // Must come before any listener setup below, because the annotated fields are null until
        // injection.
        ButterKnife.inject(this, view);

        // to avoid differences in processing clicks on checkbox and catch up name just redirect clicks from row to checkbox
        catchupRow.setOnClickListener( v -> catchupCheckbox.performClick());

        mChannelSetupItem.setOnClickListener(v -> {
            Utils.GA.gaSendHit(R.string.parent_screen, "ChannelsResult list click");
            // `close` uses `mDrawerLayout` unchecked, so this tap relies on `init` having run.
            startActivity(new Intent(getActivity(), ChannelsListActivity.class));
            close();
        });

        mLogoutMenuItem.setOnClickListener(v -> {
            navigateTo(MainActivity.MENU.LOGOUT);
        });

        setListeners();

        // consume clicks so they don't reach the views behind the drawer
        view.setOnClickListener(v ->{});

        // Subscribed once per view creation and handed to `autorelease`, unlike the `onStart`
        // subscriptions, which are kept in fields.
        initAgreementNumberField();

        return view;
    }

    /**
     * Favorites and purchased use the `int` overload, which starts activities locally. The rest
     * use the `MENU` overload, which leaves the navigation to whoever receives the broadcast.
     */
    private void setListeners() {
        mBookmark_favorites.setOnClickListener(v -> {
            navigateTo(MENU_ITEM_FAVORITES);
        });

        mBookmark_purchased.setOnClickListener(v -> {
            navigateTo(MENU_ITEM_PURCHASED);
        });

        mDeviceManagement.setOnClickListener(v -> {
            navigateTo(MainActivity.MENU.DEVICE_MANAGEMENT);
        });

        mSubscriptionManagement.setOnClickListener(v -> {
            navigateTo(MainActivity.MENU.SUBSCRIPTION_MANAGEMENT);
        });

        profile.setOnClickListener(v -> {
            navigateTo(MainActivity.MENU.PROFILE);
        });

        pc_setup.setOnClickListener(v -> {
            navigateTo(MainActivity.MENU.PARENTAL_CONTROL_SETTINGS);
        });

        notification_item.setOnClickListener(v -> {
            navigateTo(MainActivity.MENU.NOTIFICATIONS);
        });
    }

    private void initAgreementNumberField() {
        // On error the failure is only logged and the previous text stays.
        autorelease(ErCore.auth().getAgreementNumberObs()
                .subscribe(s -> agreementView.setText(s),
                        t -> Logger.w(LOG_TAG, "initAgreementNumberField", t)));
    }

    public boolean isDrawerOpen() {
        // Returns false before `init`, when there is no layout to ask.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Requires the fragment to be attached, since `getActivity()` is used. `fragmentId` identifies
     * the drawer container inside the activity, and that container is what `open`, `close` and
     * `isDrawerOpen` act on.
     */
    public void init(int fragmentId, DrawerLayout drawerLayout, MainActivity.DrawerLockListener drawerLockListener) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_bookmarks, Gravity.END);

        // `onDrawerClosed` and `onDrawerSlide` are overridden with empty bodies that skip `super`,
        // so only `onDrawerOpened` reacts to drawer events.
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                mDrawerLayout,
                R.string.open,
                R.string.close
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening this drawer while logged out closes it again and sends the user to
                // login. `isAdded` guards against a callback arriving after detach, when
                // `getActivity()` would be null.
                if (drawerView == root && isAdded() && !ErCore.auth().isLogged()) {
                    close();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        };

        // The toggle is registered only through `drawerLockListener.addDelegate`; nothing here
        // attaches it to `mDrawerLayout` directly.
        drawerLockListener.addDelegate(mDrawerToggle);

        // Posted to the layout's queue so `syncState` runs after the current setup finishes.
        mDrawerLayout.post(() -> mDrawerToggle.syncState());
    }

    /**
     * Closes the drawer only if `init` has run, then maps the position. For example, 2 opens
     * `FavoriteActivity`, while any value other than 2 or 3 is just logged.
     */
    private void navigateTo(int position) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (position) {
            case MENU_ITEM_FAVORITES:
                 Intent intent = new Intent(getActivity(), FavoriteActivity.class);
                 startActivity(intent);
                break;

            case MENU_ITEM_PURCHASED:
                intent = new Intent(getActivity(), PurchasedActivity.class);
                startActivity(intent);
                break;

            default:
                Logger.w(LOG_TAG, "unhandled position in switchBookmarksFragment");
        }
    }


    /**
     * The broadcast carries the `MENU` value as an extra and is sent with a permission, so only
     * receivers holding that permission get it. The following `close` requires `init`.
     */
    private void navigateTo(MainActivity.MENU menu) {
        Intent intent = new Intent("com.zenlera.domrutv.ui.menu_nav");
        intent.putExtra("com.zenlera.domrutv.ui.menu_nav_target", menu);
        getActivity().sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
        close();
    }

    /**
     * Requires `init`, because `mDrawerLayout` is used without a null check.
     */
    public void open() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void close() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * A count of 3 shows "3". Zero or a negative count hides the badge entirely.
     */
    private void setUnreadNotifications(int count){
        if (count > 0){
            mNotificationsCount.setText(String.valueOf(count));
            mNotificationsCount.setVisibility(View.VISIBLE);
        } else {
            mNotificationsCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        balanceSubscription = ErCore.repos().getBalance().getData()
                .subscribe(info -> {
                    // A balance of 12.5 shows in green. A balance of 0 or below shows in red.
                    balanceView.setText(String.format(getString(R.string.menu_balance), info.balance));

                    int color = R.color.green;
                    if (info.balance <= 0) {
                        color = R.color.red;
                    }
                    balanceView.setTextColor(getResources().getColor(color));
                }, throwable -> {
                    // On failure the balance text is formatted as 0 and coloured red, matching the
                    // non-positive case.
                    balanceView.setText(String.format(getString(R.string.menu_balance), 0f));
                    balanceView.setTextColor(getResources().getColor(R.color.red));
                });


        // Catch-up state is fetched only for a logged-in user. `doOnSubscribe` swaps the checkbox
        // for the progress bar while loading.
        if (ErCore.auth().isLogged()) {
            catchupStateSubscription = ErCore.repos().catchup().getData()
                    .doOnSubscribe(() -> Utils.UI.swapVisibility(catchupCheckbox, catchupProgress))
                    .subscribe(status -> {
                        boolean enabled = status.state() == Status.State.ENABLED;
                        // The row is hidden once catch-up is enabled, so it is offered only while
                        // the service is off.
                        catchupRow.setVisibility(enabled ? View.GONE : View.VISIBLE);
                        catchupCheckbox.setChecked(enabled);
                        catchupCheckbox.setVisibility(View.VISIBLE);
                        catchupProgress.setVisibility(View.GONE);
                    }, throwable -> {
                        // On error only the spinner is undone; the row visibility and checked
                        // state keep their last values.
                        catchupCheckbox.setVisibility(View.VISIBLE);
                        catchupProgress.setVisibility(View.GONE);
                        Logger.w(LOG_TAG, "catchup state fetch failed", throwable);
                    });
        }

        notificationSubscription = ErCore.repos().notifications().getData()
                .subscribe(entry -> {
                    setUnreadNotifications(entry.notifications.getUnreadAndVisibleCount());
                }, error -> {
                    setUnreadNotifications(0);
                });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Each subscription is null-checked because the catch-up one is skipped when logged out.
        // None are reset to null afterwards.
        if (catchupStateSubscription != null) {
            catchupStateSubscription.unsubscribe();
        }

        if (balanceSubscription != null) {
            balanceSubscription.unsubscribe();
        }

        if (notificationSubscription != null){
            notificationSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.subManCatchupCheckbox)
    void toggleCatchup() {
        boolean activation = catchupCheckbox.isChecked();
        Utils.UI.swapVisibility(catchupCheckbox, catchupProgress);

        Subscription s = SubscriptionManagementFragment.showConfirmToggleDialog(getFragmentManager(), null, getString(
                R.string.catchup), activation)
                .doOnNext(asset -> disableInteractions())
                .flatMap(asset -> activation ? ErCore.repos().catchup().activate() : ErCore.repos().catchup().deactivate())
                .doOnTerminate(() -> {
                    dismissDialogByTag(DIALOG_CONFIRM);
                    enableInteractions();
                    catchupCheckbox.setVisibility(View.VISIBLE);
                    catchupProgress.setVisibility(View.GONE);
                })
                .subscribe(result -> {
                }, throwable -> {
                    // Flips the checkbox back to its state before the tap. A `CANCELLED`
                    // throwable, compared by identity, means the user declined the dialog, so no
                    // error is shown.
                    catchupCheckbox.setChecked(!activation);
                    if (throwable != GenericChooserDialog.CANCELLED) {
                        SubscriptionManagementFragment.handleToggleError(getString(R.string.catchup), throwable, activation);
                    }
                });

        // Handed to `RxRegistry` with this fragment instead of being stored in a field like the
        // `onStart` subscriptions.
        RxRegistry.register(this, s);
    }
}
