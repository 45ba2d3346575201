/*
 * Full-screen video player that turns an intent into a playback session and drives one of three
 * engine views through a shared MediaPlayerControl. On start, the launching intent goes through
 * checkAgeRating, which queues a content or stream command in a retained fragment. The command
 * then calls back playVideo or playStream, and those re-read the intent and call play. One Handler
 * carries the 100 ms progress updater, the 10 s statistics logger and, for live TV, the switch to
 * the next programme. stop and onDestroy clear all of these at once. The field `position` holds
 * the resume point in seconds and is shared by intent parsing, instance state, stop and
 * onPrepared.
 */
package com.zenlera.domrutv.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.FavouritesRepository;
import com.zenlera.core.api.dal.FireAndForgetSubscriber;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.ShareInfo;
import com.zenlera.core.api.events.PlayerState;
import com.zenlera.core.api.events.PlayerStateChangeEvent;
import com.zenlera.core.drm.DrmEngineView;
import com.zenlera.core.drm.EngineView;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.gcm.GcmSharingPresenter;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayContent;
import com.zenlera.domrutv.ui.commands.CommandPlayStream;
import com.zenlera.domrutv.ui.dialogs.ShareConfirmPlayDialogFragment;
import com.zenlera.domrutv.ui.dialogs.SharedDialogFragment;
import com.zenlera.domrutv.ui.exo.ExoEngineView;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.jakewharton.rxbinding.view.RxView;

import hugo.weaving.DebugLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class VideoPlayerActivity extends BaseViewModelActivity
        implements CommandPlayStream.StreamExecutor, CommandPlayContent.VodExecutor, View.OnSystemUiVisibilityChangeListener {
    /**
     * Intent extra keys read by extractStreamData and checkAgeRating and written by
     * getNextProgram. PARAM_POSITION's value equals the literal key that onCreate reads from saved
     * state.
     */
    public static final String PARAM_PATH = "path";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_ASSET_ID = "id";
    public static final String PARAM_EPISODE_ID = "series_id";
    public static final String PARAM_POSITION = "position";
    public static final String PARAM_PC_CHANNEL_ID = "pc_channel_id";
    public static final String PARAM_PC_END_TIME = "pc_end_time";
    public static final String PARAM_EPG_CHANNEL_ID = "channel_id";
    public static final String PARAM_AGE_RATING = "level";
    public static final String PARAM_STREAM_TYPE = "stream_type";
    public static final String PARAM_STREAM_CONTENT_ID = "dorsafen_content_id";
    public static final String PARAM_IS_SHARED_VIDEO = "is_shared";

    /**
     * Engine choices kept in engineType and switched on in initEngine.
     */
    public static final int STOCK = 0;
    public static final int EXO = 1;
    public static final int DRM_DORSAFEN = 2;

    public static final String KEY_USE_EXO = "ui_use_exo_player";
    public static final String KEY_AUTOHIDE_CONTROLS = "ui_autohide_playback_controls";

    private static final String LOG_TAG = "VideoPlayerActivity";

    /**
     * With SOURCE retention this annotation gives only compile-time checking of engine-type ints.
     * Nothing about it exists at run time.
     */
    @IntDef({STOCK, EXO, DRM_DORSAFEN })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EngineType {}

    //Used for restoring fragment
    //Command, which is responsible for playing video call callback on each command, that adds to this list, so need to restore them
    static public class VideoPlayerRetainFragment extends RetainedFragment {}
    /**
     * Tag used to find the retained fragment whose command list must survive recreation of the
     * activity.
     */
    private String RETAIN_TAG = VideoPlayerRetainFragment.class.getName();

    private Animation mSlideInTop;
    private Animation mSlideOutTop;
    private Animation mSlideInBottom;
    private Animation mSlideOutBottom;

    @InjectView(R.id.panel_top) LinearLayout mPanelTop;
    @InjectView(R.id.panel_bottom) LinearLayout mPanelButtom;
    @InjectView(R.id.panel_pause) ImageView resumeButton;
    @InjectView(R.id.panel_play) ImageButton mBtnPlay;
    @InjectView(R.id.panel_exit) ImageButton mBtnExit;
    @InjectView(R.id.panel_progress) SeekBar mProgress;
    @InjectView(R.id.panel_time) TextView mTime;
    @InjectView(R.id.panel_share) ImageButton mBtnShare;
    @InjectView(R.id.panel_favorites) ImageButton mBtnFavorites;
    @InjectView(R.id.progressBarWait) ProgressBar mWait;
    @InjectView(R.id.panel_title) TextView mTitle;
    @InjectView(R.id.no_signal_layout) RelativeLayout mNoSignal;
    @InjectView(R.id.videoViewContainer) FrameLayout mVideoViewContainer;
    @InjectView(R.id.videoRoot) View root;

    /**
     * Created once in initEngine. Its controller becomes playerInterface, which every playback
     * method uses.
     */
    private EngineView mEngine;
    private boolean useExo;

    private boolean autohide;

    private boolean mShowPasswordDialog;
    /**
     * Always reset to false by extractStreamData before engineType is chosen.
     */
    boolean isDrmVideo = true;
    private String mName, mPath, mContentId;

    private long mId, mEpisodeId, mEndTime, mChannelId;
    private STREAM_TYPE mStreamType;
    private boolean isShared = false, isNewIntent = false;
    private FavouritesRepository mFavouritesRepository = ErCore.repos().favourites();

    /**
     * Five-second countdown with no tick work. It is started and cancelled only when autohide is
     * on, and its finish hides the panels.
     */
    public CountDownTimer mPanelTimer = getCountDownTimer();
    protected MediaController.MediaPlayerControl playerInterface;

    public enum STREAM_TYPE {
        INVALID,
        VOD,
        TRAILER,
        LIVE_TV,
        CATCHUP,
        EPISODE
    }

    /**
     * Default engine until extractStreamData picks one from the preference and the API level.
     */
    int engineType = EXO;

    /**
     * Builds the updater, which reposts itself every 100 ms for as long as the handler keeps it.
     * While playing, it skips exactly one update after a user drag, so it does not overwrite the
     * dragged position. Otherwise progress is duration minus remaining, which equals the current
     * position. For example, duration 120000 and position 30000 give remaining 90000 and progress
     * 30000.
     */
    private Runnable getRunnableUpdate() {
        return new Runnable() {
            public void run() {
                if (playerInterface.isPlaying()) {
                    if (isSeek) {
                        isSeek = false;
                    } else {
                        formatTimeOsdLabel();
                        int remaining = playerInterface.getDuration() - playerInterface.getCurrentPosition();
                        mProgress.setMax(playerInterface.getDuration());
                        mProgress.setProgress(mProgress.getMax() - remaining);
                    }
                }

                myHandler.postDelayed(this, 100);
            }
        };
    }

    /**
     * Live TV shows only the time remaining. Other types show position/duration. Each part is
     * H:MM:SS; for example, 3725000 ms gives hours 1, minutes 62 − 60 = 2, seconds 3725 − 3720 =
     * 5, so "1:02:05".
     */
    private void formatTimeOsdLabel() {
        int remaining = playerInterface.getDuration() - playerInterface.getCurrentPosition();
        if (mStreamType == STREAM_TYPE.LIVE_TV) {
            mTime.setText(String.format("%d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(remaining),
                    TimeUnit.MILLISECONDS.toMinutes(remaining) -
                            TimeUnit.MILLISECONDS.toHours(remaining) * 60,
                    TimeUnit.MILLISECONDS.toSeconds(remaining) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining))));
        } else {
            long millis = playerInterface.getCurrentPosition();
            mTime.setText(String.format("%d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.MILLISECONDS.toHours(millis) * 60,
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))
                    + "/" +
                    String.format("%d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(playerInterface.getDuration()),
                            TimeUnit.MILLISECONDS.toMinutes(playerInterface.getDuration()) -
                                    TimeUnit.MILLISECONDS.toHours(playerInterface.getDuration()) * 60,
                            TimeUnit.MILLISECONDS.toSeconds(playerInterface.getDuration()) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playerInterface.getDuration()))));
        }
    }

    private CountDownTimer getCountDownTimer() {
        return new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hidePanels();
            }
        };
    }

    /**
     * Handler shared by the position updater, the statistics logger and the next-programme
     * runnable. Removing all its callbacks in stop or onDestroy cancels every one of them.
     */
    Handler myHandler = new Handler();
    Runnable mPositionUpdater = getRunnableUpdate();
    /**
     * Resume point in seconds. onPrepared multiplies it by 1000 before seeking.
     */
    long position = 0;

    @Override
    protected boolean useManifestOrientation() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences are read before anything else because autohide decides whether the panel
        // timer starts, and useExo decides the engine.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        useExo = sharedPref.getBoolean(KEY_USE_EXO, true);
        autohide = sharedPref.getBoolean(KEY_AUTOHIDE_CONTROLS, false);

        // Window features must be requested before the content view is set, so these lines precede
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.player);
        // Binding must follow setContentView, because the views must exist before they are looked
        // up.
        ButterKnife.inject(this);

        // Animations are loaded before initEngine, because setListeners attaches a listener to
        // mSlideInTop.
        initControlPointers();
        if (autohide) mPanelTimer.start();

        if (savedInstanceState != null) {
            // Restores the seconds value that onSaveInstanceState wrote under the same key.
            // Because position is now non-zero, extractStreamData keeps it instead of taking the
            // intent's.
            position = savedInstanceState.getInt("position", 0);
        }
        // extractStreamData must run first: it sets engineType for initEngine and mStreamType for
        // initControls.
        extractStreamData(getIntent());
        initEngine();
        initControls();
        mShowPasswordDialog = false;
        mVideoViewContainer.setOnSystemUiVisibilityChangeListener(this);
    }

    private void initControlPointers(){
        mSlideInTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        mSlideOutTop = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
        mSlideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        mSlideOutBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
    }

    private void initDorsafenHelper() {

    }

    /**
     * take important info from intent that started activity
     * then use it to get address (path) for streaming
     * INTENT LOGIC HERE
     * @param intent to parse to internals
     */
    private void extractStreamData(Intent intent) {
        mPath = intent.getStringExtra(PARAM_PATH);

        mName = intent.getStringExtra(PARAM_NAME);
        mId = intent.getLongExtra(PARAM_ASSET_ID, -1);
        mEpisodeId = intent.getLongExtra(PARAM_EPISODE_ID, -1);
        mContentId = intent.getStringExtra(PARAM_STREAM_CONTENT_ID);

        Logger.d(LOG_TAG,"ID: " +mContentId+" URL: "+mPath );

        mStreamType = (STREAM_TYPE) intent.getSerializableExtra(PARAM_STREAM_TYPE);
        if (mStreamType == null) mStreamType = STREAM_TYPE.INVALID;
        // The intent's position is applied only for a shared video, or on a first launch where
        // nothing was restored.
        if (isShared || (!isNewIntent && position == 0) ) {
            if (intent.hasExtra(PARAM_POSITION)) {
                position = intent.getLongExtra(PARAM_POSITION, 0);
            }
        }

        isDrmVideo = false;

        if (mStreamType == STREAM_TYPE.LIVE_TV) {
            long epgChannelId = intent.getLongExtra(PARAM_EPG_CHANNEL_ID, -1);
            mChannelId = intent.getLongExtra(PARAM_PC_CHANNEL_ID, -1);
            mEndTime = intent.getLongExtra(PARAM_PC_END_TIME, -1);

            // For live TV, schedules a switch to the next programme when the current one ends. The
            // end time is in seconds and is scaled to milliseconds before the adjusted clock is
            // subtracted. For example, an end of 1000 s at clock 999500 gives a 500 ms delay. A
            // delay of zero or less schedules nothing.
            if (mEndTime != -1) {
                long delay = mEndTime * 1000 - TzManager.adjustedTime();

                final Runnable mNextProgram = new Runnable() {
                    public void run() {
                        getNextProgram(mEndTime, mChannelId);
                    }
                };

                if (delay > 0)
                    myHandler.postDelayed(mNextProgram, delay);

                Logger.d(LOG_TAG, String.format("Endtime: %d Delay: %d, channel_id: %d, epg_channel_id: %d", mEndTime, delay, mChannelId, epgChannelId));
            }
        }

        // On API 16 and above, the preference picks EXO or STOCK. Below API 16 the result is
        // always STOCK.
        engineType = isDrmVideo ? DRM_DORSAFEN : //isDrmVideo is always false
                     Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? (useExo ? EXO : STOCK) : STOCK;
    }

    private void initEngine(){


        // An engineType outside the three cases would leave mEngine null for the calls below.
        switch (engineType) {
            case STOCK:
                mEngine = new StockEngineView();
                break;
            case EXO:
                mEngine = new ExoEngineView();
                break;
            case DRM_DORSAFEN:
                mEngine = new DrmEngineView();
                break;
        }
        mEngine.initInLayout(mVideoViewContainer);
        playerInterface = mEngine.getController();

        // setListeners runs here, after the engine exists, because it registers the playback
        // callbacks on mEngine.
        setListeners();
    }

    /**
     * Shows panels, sets fav button image, title and control visibility
     */
    private void initControls() {
        showPanels();

        // The button image follows each value the favourites observable emits for this asset id.
        Subscription subscription = mFavouritesRepository
                .isFavoriteObs(mId)
                .subscribe(aBoolean -> setFavoriteImage(aBoolean),
                        t -> Logger.w(LOG_TAG,"initControls",t)
                );
        RxRegistry.register(this, subscription);

        mTitle.setText(mName);

        // VOD and TRAILER show the progress bar and time. LIVE_TV hides both and removes
        // favourites. CATCHUP only removes favourites. EPISODE and INVALID keep the layout's
        // defaults.
        switch (mStreamType) {
            case VOD:
                mProgress.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                break;
            case LIVE_TV:
                mProgress.setVisibility(View.INVISIBLE);
                mTime.setVisibility(View.INVISIBLE);
                mBtnFavorites.setVisibility(View.GONE);
                break;
            case CATCHUP:
                mBtnFavorites.setVisibility(View.GONE);
                break;
            case TRAILER:
                mProgress.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                mBtnFavorites.setVisibility(View.GONE);
                mBtnShare.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the program starting at the given time on the channel and starts its playback
     */
    private void getNextProgram(long start_time, long channel_id) {
        Logger.d(LOG_TAG, "getNextProgram. start_time: " + start_time + " | channel_id: " + channel_id);

        // Takes the first schedule entry returned for the start time. If the collection is empty,
        // get(0) throws inside map, and the error callback below receives it.
        Observable<ScheduleItem> scheduleItemObservable = ApiHelper.requestScheduleByStartTime(start_time, channel_id)
                .map(scheduleCollection -> scheduleCollection.collection.get(0));

        // Only the first combined emission is used, so later channel data emissions do not rerun
        // the subscriber.
        Subscription sc = Observable.combineLatest(
                scheduleItemObservable,
                ErCore.repos().channels().getData(),
                (scheduleItem, channels) -> {
                    scheduleItem.channel = channels.getChannelByEpgChannelId(scheduleItem.channel_id);
                    return scheduleItem;
                })
                .take(1)
                .subscribe(scheduleItem -> {
                            Intent intent = new Intent();
                            intent.putExtra(PARAM_PC_CHANNEL_ID, channel_id);
                            // The new end time is the next programme's start plus its duration
                            // plus 5, in the schedule's units. Once the intent is replayed through
                            // extractStreamData, it schedules the following switch, so programmes
                            // chain one after another.
                            intent.putExtra(PARAM_PC_END_TIME, scheduleItem.start + scheduleItem.duration + 5);

                            intent.putExtra(PARAM_EPG_CHANNEL_ID,scheduleItem.channel.id);
                            intent.putExtra(PARAM_AGE_RATING,scheduleItem.program.age_rating);
                            intent.putExtra(PARAM_STREAM_TYPE,STREAM_TYPE.LIVE_TV);
                            intent.putExtra(PARAM_STREAM_CONTENT_ID, mContentId);
                            intent.putExtra(PARAM_PATH, mPath);
                            intent.putExtra(PARAM_NAME, scheduleItem.channel.title + " - " + scheduleItem.title);
                            intent.putExtra(PARAM_ASSET_ID, mId);
                            intent.putExtra(PARAM_EPISODE_ID, mEpisodeId);

                            // If player is playing - stop playing
                            if (playerInterface.isPlaying()) {
                                stop();
                            }


                            // Playback of the next programme goes through the same command path as
                            // a fresh launch.
                            checkAgeRating(intent);
                        },
                        t -> Logger.w(LOG_TAG,"getNextProgram",t));
        autorelease(sc);
    }

    private void setListeners() {
        mBtnFavorites.setOnClickListener(onClickFavorites());

        // Clicks on Share are throttled to one per 3 seconds. share runs on each value the
        // multiscreen-access observable emits.
        autorelease(RxView.clicks(mBtnShare).throttleFirst(3, TimeUnit.SECONDS)
                        .flatMap(aVoid -> App.whenHasMultiscreenAccess(this))
                        .subscribe(aBoolean -> share(),
                                t-> Logger.w(LOG_TAG,"setListeners",t)));

        mProgress.setOnSeekBarChangeListener(progressBarChange());

        mSlideInTop.setAnimationListener(setSlideInTopAnimation());

        resumeButton.setOnClickListener(v -> {
            resumePlayer();
        });

        mBtnPlay.setOnClickListener(btnPlayClick());

        mBtnExit.setOnClickListener((view -> {
            finish();
        }));

        // Empty listeners keep taps on the panels from reaching the video's touch listener, which
        // would toggle the panels.
        mPanelButtom.setOnClickListener(v -> {
        }); // swallow clicks on the panel
        mPanelTop.setOnClickListener(v -> {
        }); // swallow clicks on the panel

        // When the media is ready: hides the spinner and the no-signal view, starts the updater
        // and a 10 s statistics log, seeks to the saved point, starts playback and records a
        // PLAYING event.
        MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mBtnPlay.setImageResource(R.drawable.player_btn_pause);

                mWait.setVisibility(View.GONE);
                Logger.d(LOG_TAG, "prepared, duration:" + String.valueOf(playerInterface.getDuration()));

                mProgress.setMax(playerInterface.getDuration());
                myHandler.postDelayed(mPositionUpdater, 100);

                //Statistics of playing
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.v(LOG_TAG,String.format("%s: %d / %d",String.valueOf(engineType),playerInterface.getCurrentPosition(),playerInterface.getDuration()));
                        myHandler.postDelayed(this,10000);
                    }
                }, 10000);

                // Hide "No signal" video
                mNoSignal.setVisibility(View.GONE);

                // Seek to position if needed
                if (playerInterface.getDuration() > 0) {
                    playerInterface.seekTo((int) (position * 1000));
                    mProgress.setProgress(playerInterface.getCurrentPosition());
                }

                playerInterface.start();
                registerEvent(PlayerState.PLAYING, playerInterface.getCurrentPosition());

                // The seek-complete listener, which hides the spinner, can be attached only when a
                // real MediaPlayer instance is passed in.
                if (mediaPlayer != null) {
                    mediaPlayer.setOnSeekCompleteListener(mp -> mWait.setVisibility(View.GONE));
                }
            }
        };
        final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final MediaPlayer mp, int what, final int extra) {
                // The UI work is posted to the main thread. Returning true marks the error as
                // handled, which under the MediaPlayer contract keeps the completion listener from
                // firing and finishing the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.w(LOG_TAG, "onError");
                        registerEventError(String.valueOf(extra));
                        mNoSignal.setVisibility(View.VISIBLE);
                    }
                });
                return true;
            }
        };

        final MediaPlayer.OnCompletionListener onCompleteListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The activity closes when the media plays to its end.
                finish();
            }
        };

        mEngine.setOnTouchListener(playerTouch());
        mEngine.setOnErrorListener(onErrorListener);
        mEngine.setOnCompletionListener(onCompleteListener);
        mEngine.setOnPreparedListener(onPreparedListener);
        // Hides the spinner shown by onStopTrackingTouch once the engine reports that the seek has
        // finished.
        mEngine.setOnSeekCompleteListener(() -> mWait.setVisibility(View.GONE));
    }

    private void sendEvent(String action) {
        Utils.GA.gaSendHit(getString(R.string.TV_player_screen), action, null, mId);
    }

    private void resumePlayer() {
        Logger.d(LOG_TAG, "Resume");
        sendEvent("Play");
        resumeButton.setVisibility(View.GONE);
        if(autohide) mPanelTimer.start();
        playerInterface.start();
        registerEvent(PlayerState.PLAYING, playerInterface.getCurrentPosition());
        mBtnPlay.setImageResource(android.R.drawable.ic_media_pause);
    }

    /**
     * Each touch toggles the panels, using the top panel's visibility as the state. Returning
     * false leaves the touch unconsumed.
     */
    private View.OnTouchListener playerTouch() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mPanelTop.getVisibility() == View.VISIBLE) {
                    hidePanels();
                } else {
                    showPanels();
                }

                return false;
            }
        };
    }


    /**
     * The mSlideInTop animation's end listener makes both panels invisible. On phones and tablets,
     * the immersive flags also hide the status and navigation bars.
     */
    public void hidePanels() {
        mPanelTop.startAnimation(mSlideInTop);

        mPanelButtom.startAnimation(mSlideInBottom);
        if(canHideNav()) mVideoViewContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if(autohide) mPanelTimer.cancel();
    }

    /**
     * True only on API 16 and above, and only on devices that report neither the television nor
     * the leanback feature.
     */
    public boolean canHideNav() {
        return (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN &&
                !(getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION) || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)));
    }

    /**
     * Keeps the stable full-screen layout but drops the hide flags, so the system bars reappear
     * with the panels.
     */
    protected void showPanels() {
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN) mVideoViewContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        mPanelTop.setVisibility(View.VISIBLE);
        mPanelTop.startAnimation(mSlideOutTop);

        mPanelButtom.setVisibility(View.VISIBLE);
        mPanelButtom.startAnimation(mSlideOutBottom);
        if(autohide) mPanelTimer.start();
    }


    private View.OnClickListener btnPlayClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read before pausing or starting, so the event records where the
                // toggle happened.
                long pos = playerInterface.getCurrentPosition();
                sendEvent("Play");

                if (playerInterface.isPlaying()) {
                    resumeButton.setVisibility(View.VISIBLE);
                    if(autohide) mPanelTimer.cancel();
                    playerInterface.pause();
                    mBtnPlay.setImageResource(R.drawable.play_ico);
                    registerEvent(PlayerState.PAUSED, pos);
                } else {
                    resumeButton.setVisibility(View.GONE);
                    if(autohide) mPanelTimer.start();
                    playerInterface.start();
                    mBtnPlay.setImageResource(R.drawable.player_btn_pause);
                    registerEvent(PlayerState.PLAYING, pos);
                }
            }
        };
    }

    private Animation.AnimationListener setSlideInTopAnimation() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both panels are hidden only after the slide animation ends, so the slide stays
                // visible.
                mPanelTop.setVisibility(View.INVISIBLE);
                mPanelButtom.setVisibility(View.INVISIBLE);
            }
        };
    }

    private boolean isSeek = false;

    private SeekBar.OnSeekBarChangeListener progressBarChange() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Setting isSeek makes the updater skip one tick, so the dragged value stays
                    // on screen. The label shows the dragged time in milliseconds against the
                    // duration.
                    isSeek = true;
                    long millis = (long) progress;
                    mTime.setText(String.format("%d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) -
                                    TimeUnit.MILLISECONDS.toHours(millis) * 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))
                            + "/" +
                            String.format("%d:%02d:%02d",
                                    TimeUnit.MILLISECONDS.toHours(playerInterface.getDuration()),
                                    TimeUnit.MILLISECONDS.toMinutes(playerInterface.getDuration()) -
                                            TimeUnit.MILLISECONDS.toHours(playerInterface.getDuration()) * 60,
                                    TimeUnit.MILLISECONDS.toSeconds(playerInterface.getDuration()) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playerInterface.getDuration()))));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(autohide) mPanelTimer.cancel();
                // Stops the updater during a drag so the thumb is not pulled back to the playback
                // position.
                myHandler.removeCallbacks(mPositionUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                myHandler.postDelayed(mPositionUpdater, 100);
                if(autohide) mPanelTimer.start();
                // The bar's maximum is the duration in milliseconds, so its progress passes
                // straight to seekTo. The spinner stays visible until the seek-complete callback
                // hides it.
                playerInterface.seekTo(seekBar.getProgress());
                mWait.setVisibility(View.VISIBLE);
                sendEvent("Seek");
                registerEvent(PlayerState.SEEK, seekBar.getProgress());
            }
        };
    }


    @DebugLog
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A position of zero is not saved, and the stored value is truncated to an int number of
        // seconds.
        if (position != 0) outState.putInt(PARAM_POSITION, (int) position);
        super.onSaveInstanceState(outState);
    }

    @DebugLog
    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a non-zero saved value replaces the current position.
            int saved = savedInstanceState.getInt(PARAM_POSITION, 0);
            if (saved != 0)
                position = saved;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @DebugLog
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // isNewIntent makes the next onStart skip replaying getIntent(). The new intent plays only
        // if the user confirms in the dialog. Cancelling leaves current playback alone.
        isNewIntent = true;
        mName = intent.getStringExtra(VideoPlayerActivity.PARAM_NAME);
        final ShareConfirmPlayDialogFragment dialogFragment = ShareConfirmPlayDialogFragment.newInstance(mName);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        dialogFragment.setAnInterface(new ShareConfirmPlayDialogFragment.ShareConfirmPlayDialogInterface() {
            @Override
            public void cancel() {

            }

            @Override
            public void play() {
                // Takes the new intent's start point before its command is run.
                position = intent.getLongExtra(PARAM_POSITION, 0);
                checkAgeRating(intent);
            }
        });
        dialogFragment.show(getFragmentManager(), "");
    }

    @DebugLog
    @Override
    protected void onPlaySharedVideo(final Intent intent) {
        checkAgeRating(intent);

    }

    //Starting Commands that actually start a playback
    private void checkAgeRating(Intent aIntent) {
        // Turns an intent into a queued command. A missing stream type is treated as VOD, and
        // INVALID shows an error and closes the screen.
        GcmSharingPresenter.cancelShareNotify(this);
        Logger.d(LOG_TAG, "checkAgeRating");

        int epgChannelId = (int) aIntent.getLongExtra(VideoPlayerActivity.PARAM_EPG_CHANNEL_ID, -1);
        int age_rating = aIntent.getIntExtra(VideoPlayerActivity.PARAM_AGE_RATING, -1);
        STREAM_TYPE stream_type = (STREAM_TYPE) aIntent.getSerializableExtra(PARAM_STREAM_TYPE);

        if (stream_type == null) {
            Logger.w(LOG_TAG,"stream type missed! \n" + aIntent.getStringExtra(PARAM_PATH));
            stream_type = STREAM_TYPE.VOD;
        }


        switch (stream_type) {
            case VOD:
            case TRAILER:
            case EPISODE:
                CommandPlayContent command = new CommandPlayContent(this, aIntent, age_rating);
                // Blocks play() until the content command calls playVideo, which clears this flag.
                mShowPasswordDialog = true;
                ((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands.add(command);
                command.execute();
                break;
            case LIVE_TV:
            case CATCHUP:
                CommandPlayStream commandStream = new CommandPlayStream(this, aIntent, epgChannelId);
                ((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands.add(commandStream);
                commandStream.execute();
                break;
            default:
                Utils.showErrorToast(this,R.string.errorNoSignal);
                finish();
                break;

        }
    }

    private void share() {
        // Shares the current title and position in seconds; for example, 95400 ms becomes 95.
        // EPISODE shares the episode id instead of the asset id. TRAILER and INVALID leave the
        // share type unset.
        if (mStreamType != null) {
            sendEvent("Share");
            final ShareInfo shareInfo = new ShareInfo();
            shareInfo.setAssetId(mId);
            switch (mStreamType) {
                case VOD:
                    shareInfo.setType(ShareInfo.ShareType.VOD);
                    break;
                case LIVE_TV:
                    shareInfo.setType(ShareInfo.ShareType.LIVE);
                    break;
                case CATCHUP:
                    shareInfo.setType(ShareInfo.ShareType.CATCHUP);
                    break;
                case EPISODE:
                    shareInfo.setType(ShareInfo.ShareType.VOD);
                    shareInfo.setAssetId(mEpisodeId);
                    break;
            }
            shareInfo.setPosition(playerInterface.getCurrentPosition() / 1000L);
            shareInfo.setTitle(mTitle.getText().toString());
            final SharedDialogFragment dialogFragment = SharedDialogFragment.newInstance(shareInfo);
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private void setFavoriteImage(boolean isFavorite) {
        mBtnFavorites.setImageResource(isFavorite ? R.drawable.like : R.drawable.like_normal);
    }

    private View.OnClickListener onClickFavorites() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent("FavoritesResult click");

                if (ErCore.auth().isLogged()) {
                    // Only the toggle is sent here. The button image changes only through the
                    // subscription made in initControls.
                    mFavouritesRepository.toggle(mId).subscribe(new FireAndForgetSubscriber());
                } else {
                    Toast.makeText(VideoPlayerActivity.this, R.string.errorAuthorizedUserOnly, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @DebugLog
    @Override
    protected void onStart(){
        super.onStart();
        initDorsafenHelper();
        sendScreenView(R.string.TV_player_screen);

        // Rebinds every pending command to this instance, because a recreated activity is a new
        // executor.
        VideoPlayerRetainFragment retainedFragment = (VideoPlayerRetainFragment) getRetainedFragment(RETAIN_TAG);
        for ( Command command : retainedFragment.commands) {
            command.resubscribeExecutor(this);
        }

        // After onNewIntent or a shared start, the flag is consumed and the launching intent is
        // not replayed.
        if (isNewIntent) {
            isNewIntent = false;
        }else {
            Intent intent = getIntent();

            isShared = intent.getBooleanExtra(PARAM_IS_SHARED_VIDEO, false);
            // For a shared video, the flag makes extractStreamData take the intent's position, and
            // it stops a later onStart from replaying the intent.
            if (isShared)
                isNewIntent = true;
            checkAgeRating(intent);

            mWait.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // stop acts only while playing. Back press, onPause and onStop all call it, and each
        // playing call saves the position and clears the handler.
        stop();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stop();
    }

    @DebugLog
    @Override
    protected void onStop() {
        stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears every runnable on the handler, including the reposting updater and statistics
        // logger. The engine is then stopped inside try, so a failure there is only logged.
        myHandler.removeCallbacksAndMessages(null);
        try {
            mEngine.stopPlayback();
        } catch (Exception e) {
            Logger.w(LOG_TAG, "Player stop caused error:", e);
        }
        super.onDestroy();
    }

    /**
     * Does nothing on a locked keyguard or while a command is still pending. A null path shows an
     * error and closes the screen, and a failure to load the video also closes it.
     */
    private void play() {
        if (mPath != null) {
            KeyguardManager myKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (!myKeyManager.inKeyguardRestrictedInputMode() ) {
                if (playerInterface.isPlaying()) {
                    mEngine.stopPlayback();
                }
                if (!mShowPasswordDialog) {
                    try {
                        getWindow().setFormat(PixelFormat.TRANSLUCENT);
                        resumeButton.setVisibility(View.GONE);
                        Logger.d(LOG_TAG, "playVideo path = " + mPath);
                        mEngine.setVideo(mPath, mContentId);
                        mVideoViewContainer.requestFocus();
                    } catch (Exception e) {
                        Logger.w(LOG_TAG, "play failed", e);
                        finish();
                    }
                }
            }
        } else {
            Utils.showErrorToast(this, R.string.errorNoSignal);
            finish();
        }
    }
    /**
     * Records a STOPPED event and keeps a non-zero position as whole seconds; for example, 95400
     * ms gives 95. Removing the handler callbacks also cancels any scheduled switch to the next
     * programme.
     */
    private void stop() {
        if (playerInterface.isPlaying()) {
            try {
                int pos = playerInterface.getCurrentPosition();
                registerEvent(PlayerState.STOPPED, pos);
                if (pos!=0)
                    position = pos / 1000;
                mEngine.stopPlayback();
            } catch (Exception e) {
                Logger.w(LOG_TAG, "Player stop caused error:",e);
            }
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses one snapshot of the channel data. Catch-up sends mId as a schedule item id, and the
     * other types send it as an asset. The channel number is added only when a channel id is known
     * and the channel is found.
     */
    final void registerEvent(PlayerState state, long position) {
        Subscription sc = ErCore.repos().channels().getData().take(1).subscribe(channels -> {

            PlayerStateChangeEvent event = new PlayerStateChangeEvent();

            event.state(state);
            event.extra(position);
            if (mStreamType == STREAM_TYPE.CATCHUP) {
                event.epgScheduleItemId(mId);
            } else {
                event.asset(mId, -1);
            }
            if (mChannelId != -1) {
                Channel channel = channels.getChannelByEpgChannelId(mChannelId);
                if (channel != null)
                    event.lcn(channel.erLcn);
            }
            event.setIsTrailer(mStreamType == STREAM_TYPE.TRAILER);
            event.streamUrl(mPath);
            event.build();
            App.eventManager().register(event);
        },
                t -> Logger.w(LOG_TAG,"registerEvent", t));
        autorelease(sc);
    }

    /**
     * Builds the same event as registerEvent, but with ERROR state and the error code. This method
     * looks the channel up with getChannelById rather than by EPG id.
     */
    private void registerEventError(String error) {
        Subscription sc = ErCore.repos().channels().getData().take(1).subscribe(channels -> {
                    PlayerStateChangeEvent event = new PlayerStateChangeEvent();

                    event.state(PlayerState.ERROR);
                    event.error(error);
                    if (mStreamType == STREAM_TYPE.CATCHUP) {
                        event.epgScheduleItemId(mId);
                    } else {
                        event.asset(mId, -1);
                    }
                    if (mChannelId != -1) {
                        Channel channel = channels.getChannelById(mChannelId);
                        if (channel != null)
                            event.lcn(channel.erLcn);
                    }
                    event.setIsTrailer(mStreamType == STREAM_TYPE.TRAILER);
                    event.streamUrl(mPath);
                    event.build();

                    Logger.d(LOG_TAG,"Error event: " + event);
                    App.eventManager().register(event);
                },
                t -> Logger.w(LOG_TAG,"registerEventError",t));
        autorelease(sc);
    }

    /**
     * Engine backed by the platform VideoView. Each call does nothing while mView is null, and
     * setVideo ignores the content id.
     */
    class StockEngineView extends EngineView<VideoView> {

        @Override
        protected VideoView initView(Context ctx) {
            return new VideoView(ctx);
        }

        @Override
        public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
            if(mView != null) mView.setOnErrorListener(onErrorListener);
        }

        @Override
        public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
            if(mView != null) mView.setOnCompletionListener(onCompletionListener);
        }

        @Override
        public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
            if(mView != null) mView.setOnPreparedListener(onPreparedListener);
        }

        @Override
        public void setVideo(String uri, String content_id) {
            if(mView != null) mView.setVideoURI(Uri.parse(uri));
        }

        @Override
        public void stopPlayback() {
            if(mView != null) mView.stopPlayback();
        }
    }

    @Override
    public void playVideo(Intent aIntent) {
        Logger.d(LOG_TAG, "playVideo");
        mShowPasswordDialog = false;
        extractStreamData(aIntent);
        mWait.setVisibility(View.VISIBLE);
        Utils.removeCommandsOfClass(((RetainedFragment)getRetainedFragment(RETAIN_TAG)).commands, CommandPlayContent.class);
        play();
    }

    @Override
    public void playStream(Intent aIntent) {
        Logger.d(LOG_TAG, "playStream");
        mShowPasswordDialog = false;
        extractStreamData(aIntent);
        mWait.setVisibility(View.VISIBLE);
        Utils.removeCommandsOfClass(((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands, CommandPlayStream.class);
        play();
    }

    @Override
    public void dialogCanceled() {
        // Calls the superclass back handling directly, so this class's stop-on-back step is not
        // run.
        super.onBackPressed();
    }

    @Override
    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // When the system brings the navigation bar back, for example after a touch in immersive
        // mode, the panels are shown as well, so both stay in step.
        if((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            showPanels();
        }
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // Factory used when no retained fragment exists yet under RETAIN_TAG.
        return new VideoPlayerRetainFragment();
    }
}
