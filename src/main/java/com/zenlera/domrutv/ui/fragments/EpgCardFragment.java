/*
 * Shows a detail card for one TV schedule item. It loads the item, its channel and the package
 * list, then runs a retained OpenEPGCardCommand to decide whether the card may be shown. After
 * that it fills the views and switches the action buttons to match whether the broadcast is
 * upcoming, on air or finished. fillEPGCard and switchCard store the item in mScheduleItem and
 * call checkAccess; the command's showEpgCard callback leads to updateCard and setData, which
 * start a 15-second timer that re-runs initState against the device clock plus
 * TzManager.adjustment. Play, share and catch-up actions are Rx click subscriptions rebuilt on
 * each state change, and live playback also goes through a retained command whose playStream
 * callback starts the player. Commands are kept in an EpgCardRetainFragment and are handed back to
 * the current fragment in onStart, so they outlive fragment recreation.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.FireAndForgetSubscriber;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.ShareInfo;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.errors.CatchupNotActiveError;
import com.zenlera.core.api.events.PackageOpenEvent;
import com.zenlera.core.utils.DumbTriplet;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.LoginActivity;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayStream;
import com.zenlera.domrutv.ui.commands.CommandShowEpgCard;
import com.zenlera.domrutv.ui.commands.OpenEPGCardCommand;
import com.zenlera.domrutv.ui.dialogs.ActivateCatchUpDialog;
import com.zenlera.domrutv.ui.dialogs.SharedDialogFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import hugo.weaving.DebugLog;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the executor for both the play-stream and show-card commands, so those commands call
 * back into playStream, showEpgCard, dialogCanceled, fragmentManager and getRetainedInstance.
 */
public class EpgCardFragment extends BaseFragment implements CommandPlayStream.StreamExecutor, CommandShowEpgCard.EpgCardExecutor {
    /**
     * The four keys below name the extras put on the reminder intent that onClickNotify schedules
     * with AlarmManager.
     */
    public static final String CHANNEL_TITLE = "channel_title";
    public static final String SCHEDULE_TITLE = "schedule_title";
    public static final String SCHEDULE_CHANNEL_ID = "schedule_channel_id";
    public static final String SCHEDULE_ID = "schedule_id";
    /**
     * Action listened for by ReloadCardReceiver; the broadcast must carry a SCHEDULE_ID extra, or
     * the reload is refused because the id defaults to -1.
     */
    public static final String RELOAD_CARD_ACTION = "com.zenlera.domrutv.update.schedule";
    private static final String LOG_TAG = "EgpCardFragment";
    /**
     * Request code given to the catch-up activation dialog as its target; onActivityResult acts
     * only when it comes back together with result code 1.
     */
    private static final int CATCHUP_ACTIVATION_REQUEST_CODE = 201;
    private static final String CATCHUP_ACTIVATION = "catchUpActivation";
    /**
     * The retained fragment's class name is used as its tag, so every lookup on this screen
     * reaches the same command list.
     */
    private String RETAIN_TAG = EpgCardRetainFragment.class.getName();
    private String channelTitle = "";
    /**
     * Current schedule item; fillEPGCard and switchCard replace it before checkAccess, and the
     * timer, share, reminder and play handlers all read it, so they expect it non-null once a card
     * has loaded.
     */
    ScheduleItem mScheduleItem;
    @InjectView(R.id.assetPosterImage)
    SimpleDraweeView mProgramImage;
    @InjectView(R.id.notifyTitle)
    TextView mProgrammTitle;
    @InjectView(R.id.notifyPackageBelong)
    TextView mProgrammChannelPackage;
    @InjectView(R.id.egp_card_genre)
    TextView mProgrammGenre;
    @InjectView(R.id.notifyDescription)
    TextView mProgrammDescription;
    @InjectView(R.id.egp_card_made)
    TextView mProgrammMade;
    @InjectView(R.id.egp_card_director)
    TextView mProgrammDirector;
    @InjectView(R.id.egp_card_presenters)
    TextView mProgramPresenters;
    @InjectView(R.id.egp_card_roles)
    TextView mProgrammRoles;
    @InjectView(R.id.buttons_linearLayout)
    LinearLayout mButtonsLayout;
    @InjectView(R.id.egp_button_play)
    Button mButtonPlay;
    @InjectView(R.id.egp_button_package)
    Button mButtonPackage;
    @InjectView(R.id.egp_button_share)
    ImageButton mShare;
    @InjectView(R.id.epg_button_notif)
    ImageButton mNotifyButton;
    @InjectView(R.id.egp_jump_left)
    ImageButton mJumpLeftButton;
    @InjectView(R.id.egp_jump_right)
    ImageButton mJumpRightButton;
    @InjectView(R.id.egp_progressBar)
    ProgressBar mEpgProgressBar;
    @InjectView(R.id.egp_title)
    TextView mTitle;
    @InjectView(R.id.egp_card_layout_param)
    LinearLayout mLayout;
    OpenEPGCardCommand command;
    private View mContentView;
    private boolean tableUI;
    private boolean tableUIport;
    private Subscription shareSubscription1;
    private Subscription shareSubscription2;
    private IFragmentHost mFragmentHost;
    /**
     * Schedule item id from the arguments; updateCard overwrites it when the user switches cards,
     * so later reloads, catch-up URL requests and related-content updates follow the shown item.
     */
    private long mId;
    private Subscription subEpgcardInfo;
    private Subscription subPlayClicks;
    private String mCatchupStreamUrl;
    /**
     * True when the channel is not freemium and its state is 0; it replaces every other button
     * state with the single buy-package button.
     */
    private boolean mNeedBuy = false;
    private com.zenlera.core.api.entities.Package mPackage;
    /**
     * Channel id found by fillEPGCard, reused by switchCard so access checks for neighbouring
     * items use the same channel; -1 when no channel matched.
     */
    private long mChannelId = -1;

    /**
     * Only one timer runs at a time, because startProgressBarTimer cancels the previous one first;
     * a cancelled Timer cannot be rescheduled, so a new instance is made each time.
     */
    private Timer mTimer;

    private RelatedFragment mRelatedFragment;
    private RelatedOnAirFragment mRelatedOnAirFragment;
    private RelatedTwoFragment mRelatedTwoFragment;

    /**
     * Set once showEpgCard has run; dialogCanceled leaves the screen only while it is still false,
     * so cancelling on a later card switch keeps the current card.
     */
    private boolean mWasShownCard;
    private ReloadCardReceiver mReloadCardReceiver = new ReloadCardReceiver();

    @Override
    public void onStop() {
        // Cancels an in-flight card load; restartFragment starts it again for the current mId.
        if (subEpgcardInfo != null) {
            subEpgcardInfo.unsubscribe();
        }
        super.onStop();
    }

    /**
     * The id is stored under the key onCreate reads back into mId.
     */
    public static Fragment newInstance(long ITEM_ID) {
        EpgCardFragment fragment = new EpgCardFragment();
        Bundle args = new Bundle();
        args.putLong("epg_card_id", ITEM_ID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement IFragmentHost; onCreateView asks it whether the back stack
            // is being unwound quickly.
            mFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implements IAssetCardOperationsListener");
        }
    }

    @Override
    public void onDetach() {
        // Stops the timer so its background thread does not keep ticking after the fragment leaves
        // its activity.
        stopProgressBarTimer();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_egp_card, container, false);
        ButterKnife.inject(this, mContentView);

        IntentFilter intentFilter = new IntentFilter(RELOAD_CARD_ACTION);
        // Only senders holding the named permission can reach the receiver, and the Handler
        // created here on the main thread makes onReceive run there.
        getActivity().registerReceiver(mReloadCardReceiver, intentFilter, "com.zenlera.domrutv.permission.LOCAL_BROADCAST", new Handler());

        // During a fast back-stack unwind no data is loaded, so the views stay as inflated and no
        // timer or command is started.
        if (!mFragmentHost.isFastBackStackUnwind()) {
            obtainData();
        }
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; each view creation registers the receiver
        // once, and each view destruction unregisters it once.
        getActivity().unregisterReceiver(mReloadCardReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Play-click subscriptions live until the fragment is destroyed, so they survive view-only
        // teardown.
        unsubscribeSubscriptions();
        if (subPlayClicks != null && !subPlayClicks.isUnsubscribed())
            subPlayClicks.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        mWasShownCard = false;
        // Throws if the fragment was built without arguments, so it has to be created through
        // newInstance.
        mId = getArguments().getLong("epg_card_id");

        // Both flags come from resources, so the related-content layout follows the current device
        // configuration.
        tableUI = getResources().getBoolean(R.bool.tablet_ui);
        tableUIport = getResources().getBoolean(R.bool.tablet_ui_port);
    }

    @Override
    protected void restartFragment() {
        // Reloads the card for mId, which may already point at an item reached by switching.
        fillEPGCard(mId);
    }

    private boolean isTabletLandscape() {
        // Tablet in landscape means tablet_ui true and tablet_ui_port false; this one test picks
        // both the related-content layout and whether the schedule list is added.
        return tableUI && !tableUIport;
    }

    private void obtainData() {
        // Related fragments are created before the card loads because showEpgCard ends in
        // reloadRelatedFragment, which uses those fields; the buttons are hidden until initState
        // knows the broadcast state.
        loadRelatedFragments();
        initView(mContentView);
        setButtonsNoCatchup();
        mLayout.setVisibility(View.VISIBLE);
        fillEPGCard(mId);
        addScheduleList();
    }

    /**
     * Загружаем фрагмент со списком расписания для планшета
     **/
    private void addScheduleList() {
        // The schedule list is only added in tablet landscape; on other layouts no schedule list
        // fragment is placed.
        if (isTabletLandscape()) {
            ScheduleListFragment mScheduleListFragment = ScheduleListFragment.newInstance(mId);
            getChildFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.fragment_scheduleList, mScheduleListFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void loadRelatedFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Tablet landscape gets one combined related fragment; other layouts get separate on-air
        // and on-demand related fragments, all committed with state loss allowed.
        if (isTabletLandscape()) {
            mRelatedTwoFragment = RelatedTwoFragment.newInstance(mId);
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.fragment_related, mRelatedTwoFragment).commitAllowingStateLoss();
        } else {
            mRelatedOnAirFragment = RelatedOnAirFragment.newInstance(mId, true, true,
                    getString(R.string.TV_card_screen));
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.fragment_related_air, mRelatedOnAirFragment).commitAllowingStateLoss();
            mRelatedFragment = RelatedFragment.newInstance(mId, false, false, getString(R.string.TV_card_screen));
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.fragment_related_vod, mRelatedFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Обновляем фрагменты со связанным контентом
     *
     * @param schedule_item_id id элемента расписания
     **/
    private void reloadRelatedFragment(long schedule_item_id) {
        // Requires loadRelatedFragments to have run with the same orientation result, because only
        // the fragments of the matching branch exist. The on-demand fragment is also given the
        // schedule item id as its asset id.
        if (isTabletLandscape()) {
            mRelatedTwoFragment.setScheduleItemId(schedule_item_id);
        } else {
            mRelatedFragment.setAssetId(schedule_item_id);
            mRelatedOnAirFragment.setScheduleId(schedule_item_id);
        }
    }

    /**
     * Запускается таймер, который каждые 15 секунд обновляет состояние карточки и прогресс-бар
     **/
    private void startProgressBarTimer() {
        // Runs the first tick at once and then every 15000 ms. Each tick re-checks the state with
        // the current time in seconds, that is (now in ms + TzManager.adjustment) / 1000.
        stopProgressBarTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The tick runs on the Timer thread, so it skips the work when the fragment has no
                // activity and otherwise posts initState to the UI thread. mScheduleItem is read
                // when the posted code runs, and initState throws if it is null.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> initState(
                            (System.currentTimeMillis() + TzManager.adjustment) / 1000L, mScheduleItem));
                }
            }

        }, 0, 15000);

    }

    /**
     * Остановка таймера прогресс бара
     **/
    private void stopProgressBarTimer() {
        // cancel and purge can be called on an already cancelled timer; the reference is kept but
        // is never reused.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }

    /**
     * Настраивает фокус и кнопки листания передач
     **/
    private void initView(View rootView) {
        // Focus goes to the poster first; the left arrow loads the previous item and the right
        // arrow the next one.
        mProgramImage.requestFocus();
        mJumpLeftButton.setOnClickListener(v -> switchCard(true));
        mJumpRightButton.setOnClickListener(v -> switchCard(false));
    }

    @OnClick(R.id.egp_button_package)
    void onOpenPackageCard() {
        // Nothing happens until fillEPGCard has found a package for a channel that must be bought.
        if (mPackage != null) {
            Utils.GA.gaSendHit(getString(R.string.TV_card_screen),
                    "Package card click", null, mPackage.id);
            App.eventManager().register(new PackageOpenEvent(mPackage.id));
            showPackageCard(mPackage);
        }
    }

    /**
     * Листание передач
     **/
    private void switchCard(boolean prev) {
        // A neighbouring item is found by asking for the schedule entry on the same channel at a
        // time just outside the current one.
        if (mScheduleItem != null) {
            if (prev) {
                sendEvent("Previous card click");
            } else {
                sendEvent("Next card click");
            }

            // Example: start 1000 and duration 1800 look up 995 for the previous item and 2805 for
            // the next.
            long time = prev ? mScheduleItem.start - 5 : mScheduleItem.start + mScheduleItem.duration + 5;

            Subscription subscription = ApiHelper.requestScheduleByStartTime(time, mScheduleItem.channel_id)
                    .subscribe(response -> {
                        List<ScheduleItem> collection = response.collection;
                        // Only a result with exactly one item is accepted; an empty or ambiguous
                        // result is logged and the card stays as it is.
                        if (collection != null && collection.size() == 1) {
                            ScheduleItem item = response.collection.get(0);
                            // The new item is stored before the access check because showEpgCard
                            // later passes mScheduleItem to updateCard.
                            mScheduleItem = item;
                            checkAccess(mChannelId, item.program.age_rating);
                        } else {
                            Logger.w(LOG_TAG, "Поиск расписания по времени = "
                                    + time + " и по каналу: " + mScheduleItem.channel_id
                                    + " вернул некорректный результат"
                            );
                        }
                    }, (Throwable t) -> Logger.w("EpgCardFragment", "switchCard", t));

            autorelease(subscription);
        }
    }

    /**
     * Проверка, нужно ли приводить в активное состояние "Смотреть" или же серое
     **/
    final void initState(long currentTime, final ScheduleItem scheduleItem) {
        // A null item is a programming error and throws; a fragment that is no longer added
        // ignores the call, because later steps need resources and the activity.
        if (scheduleItem == null) {
            throw new InvalidParameterException("ScheduleItem не может быть равен null");
        }
        if (!isAdded()) return;

        long start = scheduleItem.start;
        long duration = scheduleItem.duration;
        // Bounds are inclusive for on-air. With start 1000 and duration 600, time 999 is before,
        // 1000 to 1600 is on air and 1601 is after. mNeedBuy overrides every state with the buy
        // button.
        if (currentTime < start) {
            //Передача не началась
            if (mNeedBuy) {
                initBuyState();
            } else {
                initBeforeState();
            }
        } else if (currentTime > start + duration) {
            //Передача завершена
            if (mNeedBuy) {
                initBuyState();
            } else {
                initAfterState(scheduleItem);
            }
            // Once the broadcast has ended the state cannot change again, so the periodic refresh
            // stops.
            stopProgressBarTimer();
        } else {
            //Передача идет сейчас
            initProgressBar(currentTime, start, duration);

            if (mNeedBuy) {
                initBuyState();
            } else {
                initCurrentState();
            }
        }
        // The title is rewritten on every tick, so the on-air prefix switches to a date once the
        // broadcast ends.
        mTitle.setText(getTextTime(currentTime, start, duration));
    }

    /**
     * Приводит в состояние доступности кнопку "Купить пакет"
     **/
    private void initBuyState() {
        // Hides everything else first, so only the package button shows inside the button row.
        hideAllButton();
        mButtonsLayout.setVisibility(View.VISIBLE);
        mButtonPackage.setVisibility(View.VISIBLE);
    }

    /**
     * Устанавливаем текущий прогресс передачи
     **/
    private void initProgressBar(long currentTime, long start, long duration) {
        // Progress is counted in 15-second steps, matching the timer period. Example: duration
        // 3600 gives max 240, and 900 s after start gives progress 60, a quarter of the bar.
        mEpgProgressBar.setMax((int) (duration / 15));
        int progress = (int) ((currentTime - start) / 15);
        mEpgProgressBar.setProgress(progress);
    }

    /**
     * Формирует строку со временем показа передачи
     **/
    private String getTextTime(long currentTime, long start, long duration) {
        // start is in seconds; subtracting TzManager.adjustment reverses the offset added to the
        // current time, and both formatters use TzManager's time zone.
        Calendar cal = Calendar.getInstance(TzManager.getTimeZone());
        cal.setTimeInMillis(start * 1000 - TzManager.adjustment);
        SimpleDateFormat simpleDateFormatHM = new SimpleDateFormat("HH:mm", Locale.getDefault());
        simpleDateFormatHM.setTimeZone(TzManager.getTimeZone());
        String time1 = simpleDateFormatHM.format(cal.getTime());
        cal.add(Calendar.SECOND, (int) duration);
        String time2 = simpleDateFormatHM.format(cal.getTime());
        String str;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());
        simpleDateFormat.setTimeZone(TzManager.getTimeZone());
        cal.setTimeInMillis(start * 1000 - TzManager.adjustment);
        // Uses the same inclusive on-air bounds as initState. Example: start 20:00 and duration
        // 5400 give the on-air prefix followed by 20:00 and 21:30, and a weekday, day and month
        // prefix outside those bounds.
        if (currentTime >= start && currentTime <= start + duration) {
            str = "Идёт";
        } else {
            str = simpleDateFormat.format(cal.getTime());
        }
        return String.format("%s с %s до %s", str, time1, time2);
    }

    private void initCurrentState() {
        setButtonsOnAir();
    }

    private void initBeforeState() {
        setButtonsWillAir();
    }

    private void initAfterState(ScheduleItem scheduleItem) {
        // A finished broadcast offers play and share only when the item says catch-up is
        // available; otherwise all buttons stay hidden.
        if (scheduleItem.is_catchup_available) {
            setButtonsHasCatchup();
        } else {
            setButtonsNoCatchup();
        }
    }

    @DebugLog
    private void setTitle(String title) {
        // The action bar may be missing, in which case the title is silently not set.
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    private void setButtonsOnAir() {
        hideAllButton();
        mButtonsLayout.setVisibility(View.VISIBLE);
        mEpgProgressBar.setVisibility(View.VISIBLE);
        mButtonPlay.setVisibility(View.VISIBLE);
        mButtonPlay.setText(getActivity().getString(R.string.watch));
        mShare.setVisibility(View.VISIBLE);

        // Drops earlier share subscriptions before new ones are attached. Because the timer calls
        // this every 15 seconds while on air, the share and play subscriptions are rebuilt on each
        // tick.
        unsubscribeSubscriptions();

        subscribeToPlayLiveClicks();

        // Sharing needs multiscreen access first; the shared asset is the channel id of the live
        // broadcast.
        shareSubscription1 = RxView.clicks(mShare)
                .flatMap(aVoid -> App.whenHasMultiscreenAccess(getActivity()))
                .subscribe(aBoolean -> {
                    sendEvent("Share click");
                    showSharedDialog(ShareInfo.ShareType.LIVE, mScheduleItem.channel.id);
                }, t -> Logger.w("EpgCardFragment", "setButtonsOnAir", t));

        mTitle.setTextColor(getResources().getColor(android.R.color.white));
    }

    private void subscribeToPlayLiveClicks() {
        // Any earlier play subscription, live or catch-up, is dropped so the button has a single
        // handler.
        if (subPlayClicks != null && !subPlayClicks.isUnsubscribed()) {
            subPlayClicks.unsubscribe();
        }
        // Clicks within 3 seconds of an accepted click are dropped, and interactions are disabled
        // until the chain emits or terminates.
        subPlayClicks = RxView.clicks(mButtonPlay)
                .throttleFirst(3, TimeUnit.SECONDS)
                .doOnNext(aVoid -> {
                    disableInteractions();
                    sendEvent("Watch click");
                })
                .flatMap(aVoid -> {
                    Observable<Boolean> observable;
                    // Freemium channels play at once. Other channels need a logged-in user:
                    // without login the login screen opens and the click yields false, and with
                    // login multiscreen access is checked.
                    if (!mScheduleItem.channel.isFreemeum()) {
                        if (!ErCore.auth().isLogged()) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            observable = Observable.just(false);
                        } else {
                            observable = App.checkMultiscreenAccess(getActivity());
                        }
                    } else {
                        observable = Observable.just(true);
                    }
                    return observable;
                })
                .flatMap(hasAccess -> {
                    Observable<?> observable; // Can't emit null according to specification.
                    if (hasAccess) {
                        // Takes one snapshot of the channel list, finds the channel by the item's
                        // EPG channel id and requests its HLS URL. An error is shown as a toast
                        // and, through flatMap, ends the click stream until it is rebuilt.
                        observable = ErCore.repos().channels().getData()
                                .take(1)
                                .map(channelsList -> channelsList.getChannelByEpgChannelId(mScheduleItem.channel.id))
                                .flatMap(channel -> ApiHelper.requestHlsURL(channel))
                                .doOnNext(channelUrlPair -> {
                                    if (isAdded()) {
                                        // The play command is stored in the retained list before
                                        // it runs, so it can be reattached if the fragment is
                                        // recreated; playStream removes it again.
                                        CommandPlayStream commandPlayStream = new CommandPlayStream(this, mScheduleItem.channel, channelUrlPair.second.url);
                                        EpgCardRetainFragment retain = getRetainedFragment(RETAIN_TAG);
                                        retain.commands.add(commandPlayStream);
                                        commandPlayStream.execute();
                                    }
                                })
                                .doOnError(error -> {
                                    if (isAdded()) {
                                        Utils.showErrorToast(getActivity(), R.string.errorNoSignal);
                                    }
                                });
                    } else {
                        observable = Observable.just(new Object());
                    }
                    return observable;
                })
                .doOnNext(o -> enableInteractions())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::enableInteractions)
                .subscribe(new FireAndForgetSubscriber());

        autorelease(subPlayClicks);
    }

    private void unsubscribeSubscriptions() {
        // Each share subscription is nulled after unsubscribing, so repeated calls do nothing.
        if (shareSubscription1 != null) {
            shareSubscription1.unsubscribe();
            shareSubscription1 = null;
        }
        if (shareSubscription2 != null) {
            shareSubscription2.unsubscribe();
            shareSubscription2 = null;
        }
    }

    private void setButtonsWillAir() {
        hideAllButton();
        mButtonsLayout.setVisibility(View.VISIBLE);
        // An upcoming broadcast offers only the reminder button, coloured by whether a reminder is
        // stored for this item.
        mNotifyButton.setVisibility(View.VISIBLE);
        setNotifyButtonState();
        mTitle.setTextColor(getResources().getColor(R.color.gray));
    }

    private void setNotifyButtonState() {
        // Green means a reminder id for this item is stored in shared preferences; blue means none
        // is stored.
        if (Utils.SharedPreference.isLocalReminderIsSet(getActivity(), mScheduleItem.id)) {
            mNotifyButton.setBackgroundResource(R.drawable.btn_green);
        } else {
            mNotifyButton.setBackgroundResource(R.drawable.back_blue);
        }
    }

    private void setButtonsHasCatchup() {
        hideAllButton();
        mButtonsLayout.setVisibility(View.VISIBLE);
        mButtonPlay.setVisibility(View.VISIBLE);
        mButtonPlay.setText(getActivity().getString(R.string.watchCatchup));

        // Same clean-up as in the on-air state before the catch-up play and share handlers are
        // attached.
        unsubscribeSubscriptions();

        subscribeToPlayCatchupClicks();

        mShare.setVisibility(View.VISIBLE);

        // The first share handler only warns users who are not logged in.
        shareSubscription1 = RxView.clicks(mShare)
                .filter(aVoid -> !ErCore.auth().isLogged())
                .subscribe(aVoid ->
                        Toast.makeText(getActivity(), R.string.errorAuthorizedUserOnly, Toast.LENGTH_SHORT).show()
                );

        // The second share handler needs multiscreen access and one snapshot of the catch-up
        // status; if catch-up is enabled it shares the schedule item, otherwise it opens the
        // activation dialog.
        shareSubscription2 = RxView.clicks(mShare)
                .flatMap(aVoid -> App.whenHasMultiscreenAccess(getActivity()))
                .flatMap(aBoolean -> ErCore.repos().catchup().getData().take(1))
                .subscribe(catchup -> {
                    sendEvent("Share catchup click");
                    if (catchup.state() == Status.State.ENABLED) {
                        showSharedDialog(ShareInfo.ShareType.CATCHUP, mScheduleItem.id);
                    } else {
                        showCatchupActivation();
                    }
                }, Utils::logError);
        mTitle.setTextColor(getResources().getColor(R.color.gray));
    }

    private void subscribeToPlayCatchupClicks() {
        if (subPlayClicks != null && !subPlayClicks.isUnsubscribed()) {
            subPlayClicks.unsubscribe();
        }
        // After the access check the URL is fetched on the io scheduler for mId, and the result is
        // handled back on the main thread.
        subPlayClicks = RxView.clicks(mButtonPlay)
                .flatMap(aVoid -> App.whenHasMultiscreenAccess(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> disableInteractions())
                .doOnNext(aBoolean -> sendEvent("Watch catchup click"))
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> ErCore.api().getCatchupUrl(mId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(urlResult -> enableInteractions())
                .doOnTerminate(() -> {
                    enableInteractions();
                    subscribeToPlayCatchupClicks(); // Should resubscribe, in case of onError stops observable.
                })
                .subscribe(
                        url -> {
                            // The URL is kept in a field, and the player starts with request code
                            // 1, the same code used for live playback.
                            mCatchupStreamUrl = url.url;

                            Intent intent = createCatchupIntent(mCatchupStreamUrl);
                            startActivityForResult(intent, 1);
                        },
                        error -> {
                            // Only the not-active error leads to the activation dialog; other
                            // errors are dropped, and doOnTerminate still subscribes again.
                            if (error instanceof CatchupNotActiveError) {
                                showCatchupActivation();
                            }
                        }
                );
    }

    private void showCatchupActivation() {
        ActivateCatchUpDialog dialog = new ActivateCatchUpDialog();
        // Targeting this fragment sends the dialog's result to onActivityResult under
        // CATCHUP_ACTIVATION_REQUEST_CODE.
        dialog.setTargetFragment(this, CATCHUP_ACTIVATION_REQUEST_CODE);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialog.show(getFragmentManager(), CATCHUP_ACTIVATION);
    }

    private void setButtonsNoCatchup() {
        // Also used as the starting state in obtainData, so no button shows before the first
        // initState.
        hideAllButton();
        mTitle.setTextColor(getResources().getColor(R.color.gray));
    }

    private void hideAllButton() {
        // Each state setter starts here and then shows only its own buttons; the row itself is
        // hidden too, so a state without buttons takes no space.
        mButtonsLayout.setVisibility(View.GONE);
        mEpgProgressBar.setVisibility(View.GONE);
        mButtonPlay.setVisibility(View.GONE);
        mNotifyButton.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);
        mButtonPackage.setVisibility(View.GONE);
    }

    private void setData(ScheduleItem response) {
        if (response != null) {
            String channelName = "";
            if (response.channel != null) {
                channelName = response.channel.title;
            }

            // The episode title is appended after a space only when it is not null, not the
            // literal "null" and differs from the title. Example: "News" and "Evening" give "News
            // Evening".
            mProgrammTitle.setText(response.title
                    + ((response.episode_title != null
                    && !response.episode_title.equals("null")
                    && !response.episode_title.equals(response.title))
                    ? " " + response.episode_title : ""));

            if (mPackage != null) {
                mProgrammChannelPackage.setText(String.format(getString(R.string.epgCardPackageBelong), mPackage.title));
                // The package line is filled whenever a package is known but shown only when it
                // must be bought.
                mProgrammChannelPackage.setVisibility(mNeedBuy?View.VISIBLE:View.GONE);
            }


            String description = "";
            // Strings equal to "null" count as missing. The episode description is added after a
            // line break unless it repeats the main description.
            if (response.description != null && !response.description.equals("null")) {
                description = response.description + "\n";
            }
            description += (response.episode_description != null
                    && !response.episode_description.equals("null")
                    && !response.episode_description.equals(response.description) ? response.episode_description : "");
            mProgrammDescription.setText(description);

            String cySummary = "";
            // Example: country "France" and year 2010 give "France, 2010". When the text is empty
            // the whole parent row is hidden, not just the text view.
            if (response.country != null && !response.country.isEmpty() && !response.country.equals("null")) {
                cySummary = response.country;
            }
            if (response.year > 0) {
                cySummary += ", " + String.valueOf(response.year);
            }
            if (!cySummary.isEmpty()) {
                mProgrammMade.setText(cySummary);
                ((View) mProgrammMade.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) mProgrammMade.getParent()).setVisibility(View.GONE);
            }

            // Each person row is hidden when getPersons returns an empty string for its role.
            // response.program must be non-null here.
            String program_director = response.program.getPersons("director");
            if (!program_director.isEmpty()) {
                mProgrammDirector.setText(program_director);
                ((View) mProgrammDirector.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) mProgrammDirector.getParent()).setVisibility(View.GONE);
            }

            String program_actors = response.program.getPersons("actor");
            if (!program_actors.isEmpty()) {
                mProgrammRoles.setText(program_actors);
                ((View) mProgrammRoles.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) mProgrammRoles.getParent()).setVisibility(View.GONE);
            }

            String program_presenters = response.program.getPersons("presenter");
            if (!program_presenters.isEmpty()) {
                mProgramPresenters.setText(program_presenters);
                ((View) mProgramPresenters.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) mProgramPresenters.getParent()).setVisibility(View.GONE);
            }

            mProgrammGenre.setText(response.program.getGenre());


            // The title is stored in channelTitle so onStart can set it again after the fragment
            // returns.
            if (response.channel != null) {
                if (channelName != null) {
                    channelTitle = channelName;
                } else {
                    channelTitle = response.channel.title;
                }
                setTitle(channelTitle);
            }
            // The timer's first tick runs on the Timer thread and reaches mScheduleItem only
            // through the UI thread.
            startProgressBarTimer();
            mScheduleItem = response;

            Resource tile_resource = response.program.getTilePictureResource();
            // With no tile resource the image view is left unchanged; an empty URL falls back to
            // the placeholder banner.
            if (tile_resource != null) {
                String defaultImageUrl = Utils.Image.getDefaultImageUrl(tile_resource.resource_group_id, tile_resource.url);
                if (!TextUtils.isEmpty(defaultImageUrl)) {
                    mProgramImage.setImageURI(Uri.parse(defaultImageUrl));
                } else {
                    mProgramImage.setImageResource(R.drawable.tv_show_banner_placeholder);
                }
            }

            // Broadcasts the shown channel and item ids so other components listening on the
            // schedule-list update action can follow the card.
            if (mScheduleItem != null && mScheduleItem.channel != null) {
                Intent intent = new Intent();
                intent.putExtra("epg_channel_id", mScheduleItem.channel.id);
                intent.putExtra("epg_card_id", mScheduleItem.id);
                intent.setAction("com.zenlera.domrutv.update.list.schedule");
                getActivity().sendBroadcast(intent);
            }
        }
    }

    private void fillEPGCard(long id) {
        // A negative id is only logged; this covers a reload broadcast without SCHEDULE_ID. Any
        // earlier load is cancelled, so only the latest request updates the card.
        if (id >= 0) {
            if (subEpgcardInfo != null) {
                subEpgcardInfo.unsubscribe();
            }
            // Pairs the schedule item with the channel whose EPG id matches it, then combines that
            // pair with the package list; each later emission of either source reruns the handler
            // below.
            subEpgcardInfo = Observable.combineLatest(
                    ErCore.api().getScheduleItem(id)
                            .map(result -> result.schedule_item)
                            .flatMap(scheduleItem -> ErCore.repos().channels().getData()
                                    .map(channelsList -> new android.support.v4.util.Pair<>(scheduleItem, channelsList.getChannelByEpgChannelId(scheduleItem.channel_id)))
                            ),
                    ErCore.repos().packages().getData(),
                    (pair, packages) -> new DumbTriplet<>(pair.first, pair.second, packages))
                    .subscribe(
                            scheduleBundle -> {
                                ScheduleItem scheduleItem = scheduleBundle.first;

                                if (!isAdded() || scheduleItem == null) return;

                                com.zenlera.core.api.entities.Package.PackageList packageList = scheduleBundle.third;
                                long channelId = -1;
                                Channel channel = scheduleBundle.second;
                                // Buy state is recalculated from scratch on every emission, so
                                // stale package data from an earlier item is cleared.
                                mNeedBuy = false;
                                mPackage = null;
                                if (channel != null) {
                                    channelId = scheduleBundle.second.id;

                                    // A paid channel in state 0 must be bought, and its package is
                                    // looked up by channel id; the package may still come back
                                    // null.
                                    if (!channel.isFreemeum() && channel.state == 0) {
                                        mNeedBuy = true;
                                        mPackage = packageList.getPackageByChannelId(channelId);
                                    }
                                }

                                // Without program data the access check never runs, so the card
                                // stays unfilled.
                                if (scheduleItem.program != null) {
                                    int levelAge = scheduleItem.program.age_rating;
                                    mScheduleItem = scheduleItem;
                                    mChannelId = channelId;
                                    checkAccess(channelId, levelAge);
                                }
                            },
                            throwable -> {
                                // A load failure shows a toast and leaves the screen through the
                                // activity's back handling.
                                Toast.makeText(getContext(), getString(R.string.errorLoadEpg), Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                                Logger.w("EgpCardFragment", "error loading epg card", throwable);
                            }
                    );
        } else {
            Logger.w("EgpCardFragment", "fillEPGCard | empty id!");
        }
    }

    private void checkAccess(final long savedEpgChannelId, final int savedAgeRate) {
        // Each check makes a new command, keeps it in the retained list so it can be resumed after
        // recreation, and runs it at once. The field lets onPause cancel the latest one.
        command = new OpenEPGCardCommand(this, savedEpgChannelId, savedAgeRate);
        EpgCardRetainFragment retain = getRetainedFragment(RETAIN_TAG);
        retain.commands.add(command);
        command.execute();
    }

    private void updateCard(ScheduleItem scheduleItem) {
        // mId is updated before related content is reloaded, so the related fragments and later
        // catch-up requests use the new item.
        mId = scheduleItem.id;
        setData(scheduleItem);

        reloadRelatedFragment(mId);
    }

    private Intent createCatchupIntent(final String stream) {
        // Needs mScheduleItem with a non-null channel and program; the channel and item titles are
        // joined by " - " as the player name.
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("path", stream);
        intent.putExtra("name", mScheduleItem.channel.title + " - " + mScheduleItem.title);
        intent.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.CATCHUP);
        intent.putExtra("id", mScheduleItem.id);
        intent.putExtra("channel_id", mScheduleItem.channel_id);
        intent.putExtra("level", mScheduleItem.program.age_rating);
        intent.putExtra("dorsafen_content_id", mScheduleItem.channel.er_dorsafen_content_id);
        return intent;
    }

    private void showSharedDialog(final ShareInfo.ShareType aType, long aAssetId) {
        // Sharing requires a logged-in user; otherwise only a toast is shown.
        if (!ErCore.auth().isLogged()) {
            Toast.makeText(getActivity(), R.string.errorAuthorizedUserOnly, Toast.LENGTH_SHORT).show();
            return;
        }

        ShareInfo shareInfo = new ShareInfo(aType, mScheduleItem.title, aAssetId);

        SharedDialogFragment dialog = SharedDialogFragment.newInstance(shareInfo);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialog.show(getFragmentManager(), "share");
    }

    @Override
    public void onStart() {
        // Restores the title, re-enables interactions and hands every retained command back to
        // this fragment instance, which may be new after recreation.
        super.onStart();
        sendScreenView(R.string.TV_card_screen);
        setTitle(channelTitle);
        enableInteractions();

        EpgCardRetainFragment retain = getRetainedFragment(RETAIN_TAG);
        // Commands created by an earlier instance keep running and report to this one through the
        // executor interfaces.
        for (Command cmd : retain.commands) {
            cmd.resubscribeExecutor(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the most recent access-check command is cancelled; it stays in the retained list
        // until showEpgCard removes it.
        if (command != null) {
            command.cancel();
        }
    }

    private void sendEvent(String aEvent) {
        // No analytics event is sent before a schedule item has been loaded.
        if (mScheduleItem != null) {
            Utils.GA.gaSendHit(R.string.TV_card_screen, aEvent);
        }
    }

    @Override
    public void playStream(Intent aIntent) {
        // Every pending play command is removed before the player starts, so none is resumed after
        // returning.
        RetainedFragment retained = getRetainedFragment(RETAIN_TAG);
        Utils.removeCommandsOfClass(retained.commands, CommandPlayStream.class);

        startActivityForResult(aIntent, 1);
    }

    @Override
    public void showEpgCard(long aId) {
        // Ignored when the fragment is no longer added. Otherwise it removes the pending access
        // commands and shows the item that fillEPGCard or switchCard stored.
        if (!isAdded()) return;
        mWasShownCard = true;
        RetainedFragment retained = getRetainedFragment(RETAIN_TAG);
        Utils.removeCommandsOfClass(retained.commands, OpenEPGCardCommand.class);

        updateCard(mScheduleItem);
    }

    @Override
    public void dialogCanceled() {
        // Cancelling before any card has been shown leaves the screen, because there is nothing to
        // display.
        if (!mWasShownCard) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // Each call builds a new, empty EpgCardRetainFragment as the retained instance this
        // executor provides.
        return new EpgCardRetainFragment();
    }

    /**
     * Carries no members of its own; its class name is RETAIN_TAG.
     */
    public static class EpgCardRetainFragment extends RetainedFragment {
    }

    @OnClick(R.id.epg_button_notif)
    void onClickNotify() {
        // Toggles a reminder for the current item: a stored id is removed, otherwise the id is
        // stored and an alarm broadcast is scheduled for the start time.
        if (Utils.SharedPreference.isLocalReminderIsSet(getActivity(), mScheduleItem.id)) {
            Utils.SharedPreference.removeLocalReminderId(getActivity(), mScheduleItem.id);
            setNotifyButtonState();
            Toast.makeText(getActivity(), R.string.localNotificationUnsetSucces, Toast.LENGTH_SHORT).show();
        } else {
            Utils.SharedPreference.addLocalReminderId(getActivity(), mScheduleItem.id);
            AlarmManager alarmMgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent("intent.action.local.reminder");
            intent.putExtra(EpgCardFragment.SCHEDULE_ID, mScheduleItem.id);
            intent.putExtra(EpgCardFragment.SCHEDULE_CHANNEL_ID, mScheduleItem.channel.getEpgChannelId());
            intent.putExtra(EpgCardFragment.SCHEDULE_TITLE, mScheduleItem.title);
            intent.putExtra(EpgCardFragment.CHANNEL_TITLE, mScheduleItem.channel.title);

            // The item's hash code is the request code, and FLAG_CANCEL_CURRENT replaces any
            // matching pending intent with the new extras.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity(), mScheduleItem.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);

            // The trigger time is start in seconds converted to ms minus TzManager.adjustment; for
            // example, start 5000 and adjustment 2000 give 4998000. Newer platforms get an exact
            // alarm, and the M+ call also fires in idle mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mScheduleItem.start * 1000L - TzManager.adjustment, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, mScheduleItem.start * 1000L -  TzManager.adjustment, alarmIntent);
            } else {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, mScheduleItem.start * 1000L - TzManager.adjustment, alarmIntent);
            }
            setNotifyButtonState();

            Toast.makeText(getActivity(), R.string.localNotificationSetSucces, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the activation dialog's result code 1 starts activation; interactions stay disabled
        // until the activation call terminates.
        if (requestCode == CATCHUP_ACTIVATION_REQUEST_CODE && resultCode == 1) {
            disableInteractions();

            ErCore.repos().catchup().activate()
                    .doOnTerminate(this::enableInteractions)
                    .subscribe(
                            activateResult -> {
                                Toast.makeText(getActivity(), getString(R.string.subscriptionActivationSucceed), Toast.LENGTH_SHORT).show();

                                // After a successful activation the catch-up URL for mId is
                                // fetched again and the player starts with request code 1.
                                // Activation errors go to the shared toggle error handler.
                                autorelease(ErCore.repos().channels().getCatchupUrl(mId)
                                        .subscribe(response -> {
                                            mCatchupStreamUrl = response.url;
                                            final Intent intent = createCatchupIntent(mCatchupStreamUrl);
                                            startActivityForResult(intent, 1);
                                        }, t -> Logger.w("EpgCardFragment", "onActivityResult", t)));
                            },
                            error -> SubscriptionManagementFragment.handleToggleError(getString(R.string.catchup), error, true)
                    );
        }
    }

    private class ReloadCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the card for the id in the broadcast; a missing extra yields -1, which
            // fillEPGCard rejects.
            long schedule_id = intent.getLongExtra(SCHEDULE_ID, -1);
            fillEPGCard(schedule_id);
        }
    }
}
