/*
 * Shows the card of one video-on-demand asset. The fragment inflates its layout, binds its views
 * and hands itself to a VodCardModel as view; showMovie then receives the loaded movie and
 * optional compilation. showMovie queues a CommandShowVodCard in a retained fragment, and that
 * command calls back showVodCard, where initData fills the text, ratings, poster, seasons,
 * compilation or related lists, buy and play buttons and expiry timers. Play and trailer requests
 * end in a CommandPlayContent that calls playVideo. Commands kept in the retained
 * PurchasesRetainFragment are re-attached in onStart after recreation, and Rx subscriptions and
 * the purchase timer are released in onStop and onDestroyView.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.FavouritesRepository;
import com.zenlera.core.api.dal.FireAndForgetSubscriber;
import com.zenlera.core.api.dal.PurchasesRepository;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.DirectPurchaseTransaction;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.entities.ShareInfo;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.catalog.CompilationAssetsCatalogFragment;
import com.zenlera.domrutv.features.tile.SeasonFragment;
import com.zenlera.domrutv.features.tile.TileBaseFragment;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.ParentControlActivity;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.commands.CommandPlayContent;
import com.zenlera.domrutv.ui.commands.CommandShowVodCard;
import com.zenlera.domrutv.ui.components.RoubleButton;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.dialogs.SharedDialogFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.IFragmentHost;
import com.zenlera.domrutv.ui.fragments.interfaces.IVodCardView;
import com.zenlera.domrutv.ui.fragments.models.VodCardModel;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the view of VodCardModel and as the executor that the show-card, play and
 * parent-control commands call back into, so those commands reach the screen only through the
 * overrides below.
 */
public class VODCardFragment extends BaseFragment<IVodCardView, VodCardModel> implements IVodCardView
        , CommandShowVodCard.VodCardExecutor
        , CommandPlayContent.VodExecutor
        , Command.ParentControlOpenExecutor {

    /**
     * Fragment-manager tag of the purchase confirmation dialog. showPurchaseDialog reuses a dialog
     * found under it, dismissPurchaseDialog closes it, and onStart reconnects the model to it
     * after recreation.
     */
    private static final String DIALOG_INIT_PURCHASE = "DIALOG_INIT_PURCHASE";
    private final static String LOG_TAG = "VODCardFragment";
    /**
     * Bases for the App Indexing URIs. logContentView and logContentLeave each append the movie id
     * as one path segment, so movie 42 yields the base followed by 42, and both build the same
     * pair for start and end.
     */
    private static final Uri BASE_APP_URI = Uri.parse("android-app://com.zenlera.domrutv/http/tv.example/asset/");
    private static final Uri BASE_WEB_URI = Uri.parse("http://tv.example/asset/");
    @InjectView(R.id.fragment_related_vod)
    FrameLayout mRelatedVod;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    @InjectView(R.id.vod_card_description)
    TextView mVODDescription;
    @InjectView(R.id.vod_card_director)
    @Optional
    TextView mVODDirector;
    @InjectView(R.id.vod_card_roles)
    @Optional
    TextView mVODRoles;
    @InjectView(R.id.vod_card_duration)
    TextView mVODDuration;
    @InjectView(R.id.vod_card_expiration_time)
    TextView mVODExpirationTime;
    /**
     * Текстовые метки
     */
    @InjectView(R.id.vod_card_rating_imdb)
    TextView mVODRatingImdb;
    @InjectView(R.id.vod_card_rating_kino)
    TextView mVODRatingKino;
    @InjectView(R.id.vod_card_label_18)
    TextView mVODLabel18;
    @InjectView(R.id.vod_card_label_hd)
    TextView mVODLabelHD;
    @InjectView(R.id.assetPosterImage)
    SimpleDraweeView mVODImage;
    @InjectView(R.id.assetPosterPackageLabel)
    SimpleDraweeView mVODPackageLabel;
    @InjectView(R.id.vod_card_title)
    TextView mVODTitle;
    @InjectView(R.id.vod_card_note)
    TextView mVODNote;
    @InjectView(R.id.vod_card_parent_compilation)
    TextView mVODParentCompilation;
    @InjectView(R.id.vod_card_btn_favorites)
    ImageButton mVodFavorites;
    @InjectView(R.id.vod_card_btn_play)
    Button mVodPlay;
    @InjectView(R.id.vod_card_btn_trailer)
    Button mVodPlayTrailer;
    @InjectView(R.id.vod_card_btn_buy)
    RoubleButton vodBuyButton;
    @InjectView(R.id.vod_card_btn_share)
    ImageButton mVodShare;
    @InjectView(R.id.vod_card_container_layout)
    View mCardContainer;
    @InjectView(R.id.compilation_assets_container)
    @Optional
    LinearLayout mCompilationAssetsContainer;
    /**
     * Key for getRetainedFragment. getRetainedInstance creates a PurchasesRetainFragment, onStart
     * casts the result to that type, and its commands list carries pending commands across
     * recreation.
     */
    private String RETAIN_TAG = PurchasesRetainFragment.class.getName();
    private Movie movie;
    private Compilation compilation;
    /**
     * Each of these subscriptions is unsubscribed before it is replaced, so repeated calls of
     * initData or initBuyPlayButtons leave only one live subscription of each kind.
     */
    private Subscription subRemainingTime;
    private Subscription subExpirationTime;
    private Subscription subButtonsInit;
    private IFragmentHost mFragmentHost;
    /**
     * Read from the arguments in onCreate and passed to the model in onCreateView.
     */
    private long assetId;
    /**
     * Both repositories are taken from ErCore when the fragment object is constructed.
     */
    FavouritesRepository mFavouritesRepository = ErCore.repos().favourites();
    PurchasesRepository mPurchasesRepository = ErCore.repos().purchases();
    private RelatedFragment mRelatedFragment;
    /**
     * Becomes true the first time initData runs with a movie. While it is false, dialogCanceled
     * and showParentControl press back, so cancelling before the card is filled leaves the screen.
     */
    private boolean mViewInitialized;
    /**
     * Child fragment of the season with index 1, set by showSerialBlock; playing or sharing a
     * series goes to its first episode through this fragment.
     */
    private SeasonFragment mFirstSeasonFragment;
    /**
     * Resource flags read in onCreate; tablet landscape means tabletUI is true and tabletUIport is
     * false.
     */
    private boolean tabletUI;
    private boolean tabletUIport;
    /**
     * Timer that refreshes the buy and play buttons once the purchase's remaining time has run
     * out.
     */
    private Timer mPurchaseTimer;
    private GoogleApiClient mClient;
    /**
     * Latest command created by showMovie, playStream or playTrailer; onPause cancels only this
     * one.
     */
    Command command;

    /**
     * The id is stored under the key that onCreate reads, so a fragment created without these
     * arguments fails in onCreate when getArguments returns null.
     */
    public static Fragment newInstance(long asset_id) {
        VODCardFragment fragment = new VODCardFragment();
        Bundle args = new Bundle();
        args.putLong("assetId", asset_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        tabletUI = getResources().getBoolean(R.bool.tablet_ui);
        tabletUIport = getResources().getBoolean(R.bool.tablet_ui_port);
        assetId = getArguments().getLong("assetId");

        // The client is built here, but connected only in logContentView and disconnected in
        // onStop.
        mClient = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.APP_INDEX_API).build();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is needed later for isFastBackStackUnwind in onStart; an activity that is not
        // an IFragmentHost fails at attach with a message naming it.
        try {
            mFragmentHost = (IFragmentHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " need implements IAssetCardOperationsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_vod_card, container, false);
        // Binding comes before setModelView and setAssetId, so the fields exist before the model
        // gets this view and the asset id.
        ButterKnife.inject(this, contentView);

        setModelView(this);

        getViewModel().setAssetId(assetId);

        return contentView;
    }

    /**
     * Called on every onStart. Buy clicks are handed to the model. Share clicks pass the
     * multiscreen access check, switch to the main thread, log an event and then share whatever
     * movie the field holds at that moment.
     */
    public void setupButtonListeners() {
        ((VodCardModel) getViewModel()).setupBuyButtonListener(RxView.clicks(vodBuyButton), getActivity());

        autorelease(RxView.clicks(mVodShare)
                .flatMap(aVoid -> App.whenHasMultiscreenAccess(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareClicked -> sendEvent("Share click"))
                .subscribe(enabled -> onShare(movie),
                        t -> Logger.w(LOG_TAG, "setupButtonListeners", t)));
    }

    @OnClick(R.id.vod_card_btn_favorites)
    void onClickFavorites() {
        // Only logged-in users can toggle, and only after a movie has loaded. The toggle's result
        // is ignored; the heart icon changes only through setFavoriteImage, driven by
        // setFavButtonState.
        if (ErCore.auth().isLogged()) {
            if (movie != null) {
                sendEvent("Favorite click");
                mFavouritesRepository.toggle(movie.id).subscribe(new FireAndForgetSubscriber());
            }
        } else {
            Toast.makeText(getActivity(), R.string.errorAuthorizedUserOnly, Toast.LENGTH_SHORT).show();
        }

    }

    void onShare(Movie movie) {
        // A null movie does nothing. For a logged-in user, a series shares the first episode
        // through the season 1 fragment and does nothing without one; any other asset opens a
        // share dialog for itself.
        if (movie != null) {
            if (ErCore.auth().isLogged()) {
                if (movie.isTvSeries()) {
                    shareFirstEpisode();
                } else {
                    ShareInfo info = new ShareInfo(ShareInfo.ShareType.VOD, movie.title
                            , movie.id);
                    final SharedDialogFragment dialogFragment = SharedDialogFragment.newInstance(info);
                    dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                    dialogFragment.show(getFragmentManager(), "share");
                }
            } else {
                Toast.makeText(getActivity(), R.string.errorAuthorizedUserOnly, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the loaded asset, then runs a CommandShowVodCard with its id and age rating. The
     * command is kept in the retained list so a recreated fragment can resubscribe to it, and it
     * ends in showVodCard, which fills the card through initData. The related lists and the
     * indexing start do not wait for the command. movie must not be null, since its id is read at
     * once.
     */
    @Override
    public void showMovie(Movie movie, Compilation compilation) {
        this.movie = movie;
        this.compilation = compilation;
        command = new CommandShowVodCard(this, movie.id, movie.getAgeRating());
        ((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands.add(command);
        command.execute();
        initRelatedFragments();

        logContentView();
    }

    private void logContentView() {
        // Connects the client before starting the view action; onStop ends the same action and
        // then disconnects.
        mClient.connect();
        Uri APP_URI = BASE_APP_URI.buildUpon().appendPath(String.valueOf(movie.id)).build();
        Uri WEB_URI = BASE_WEB_URI.buildUpon().appendPath(String.valueOf(movie.id)).build();
        Action viewAction = Action.newAction("http://schema.org/ViewAction", movie.title, WEB_URI, APP_URI);

        PendingResult<Status> result = AppIndex.AppIndexApi.start(mClient, viewAction);
        result.setResultCallback(status -> {
            if (status.isSuccess()) {
                Logger.d(LOG_TAG, "App Indexing API: Recorded asset " + movie.title + " view successfully.");
            } else {
                Logger.w(LOG_TAG, "App Indexing API: There was an error recording the asset view." +
                        status.toString());
            }
        });
    }

    private boolean showParentCompilation() {
        // True only for assets that are inside a compilation and are not adult. It decides the
        // parent label, the compilation block, the badge, the related block, the action bar title,
        // and whether the buy button shows a subscription price or a rent price.
        return movie.includedInCompilation() && !movie.isAdult();
    }

    private void initData(Movie movie) {
        // A null movie leaves the card untouched. Child fragments are looked up by tag and old
        // subscriptions are dropped first, so calling this again does not duplicate them.
        if (movie != null) {
            mViewInitialized = true;
            this.movie = movie;

            if (movie.isTvSeries()) {
                showSerialBlock(movie);
            }

            initActionBar();
            setPackageLabel();
            mVODParentCompilation.setVisibility(showParentCompilation() ? View.VISIBLE : View.GONE);
            //Для планшета в горизонтальной ориентации показываем блок компиляции
            if (isTabletLandscape()) {
                mCompilationAssetsContainer.setVisibility(showParentCompilation() ? View.VISIBLE : View.GONE);
            }

            //Показываем подпись о компиляции и, для планшета в горизонтальной ориентации, её содержимое
            if (showParentCompilation()) {
                // Uses the title of the compilation passed to showMovie when there is one, and
                // otherwise the parent compilation title stored on the movie.
                if (compilation != null) {
                    mVODParentCompilation.setText(String.format(getString(R.string.availableAsCompilationPart), compilation.title));
                } else {
                    mVODParentCompilation.setText(String.format(getString(R.string.availableAsCompilationPart), movie.getParentCompilationTitle()));
                }

                if (isTabletLandscape()) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    // Tagged with the root asset id, so the compilation catalog is added only once
                    // per root asset even if initData runs again.
                    Fragment fragment = fragmentManager.findFragmentByTag(Long.toString(movie.rootAssetId));
                    if (fragment == null) {
                        CompilationAssetsCatalogFragment compilationAssetsFragment =
                                CompilationAssetsCatalogFragment
                                        .newInstance(movie.rootAssetId, true, true, false);
                        fragmentManager.beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_NONE)
                                .replace(R.id.fragment_compilation_assets, compilationAssetsFragment, Long.toString(movie.rootAssetId))
                                .commit();
                    }
                }
            }

            mVODDescription.setText(movie.description);
            // The director and roles views are optional and are filled only when tablet_ui is set;
            // the roles text is shortened by a helper that is given the director count minus one.
            if (tabletUI) {
                mVODDirector.setText(movie.getPersonsVertical("director"));
                mVODRoles.setText(Utils.UI.getVerticalEllipsizedString(mVODRoles, movie.getPersonsVertical("actor"), movie.getPersonsCount("director") - 1));
            }
            mVODTitle.setText(movie.title);
            String info = movie.getShortNoteInfo();
            String duration = movie.getDuration();
            mVODNote.setText(info);
            // An empty note or duration hides its view; both strings must be non-null, because
            // equals is called on them.
            mVODNote.setVisibility(info.equals("") ? View.GONE : View.VISIBLE);
            mVODDuration.setText(duration);
            mVODDuration.setVisibility(duration.equals("") ? View.GONE : View.VISIBLE);

            String imdbRating = movie.getIMBDRating();
            String kinopoiskRating = movie.getKinopoiskRating();
            // Each rating label is hidden when its string is empty.
            mVODRatingImdb.setVisibility(imdbRating.equals("") ? View.GONE : View.VISIBLE);
            mVODRatingKino.setVisibility(kinopoiskRating.equals("") ? View.GONE : View.VISIBLE);

            mVODRatingImdb.setText(imdbRating);
            mVODRatingKino.setText(kinopoiskRating);
            mVODLabelHD.setText(movie.getTrait());
            mVODLabelHD.setVisibility(TextUtils.isEmpty(movie.getTrait()) ? View.GONE : View.VISIBLE);
            mVODLabel18.setText(movie.getStringAgeRating());
            // The poster is set only when the tile resource yields a non-empty URL; otherwise the
            // image view keeps whatever it showed before.
            Resource tile = movie.getTilePictureResource();
            if (tile != null) {
                String url = Utils.Image.getDefaultImageUrl(tile.resourceGroupId, tile.url);
                if (!TextUtils.isEmpty(url)) {
                    mVODImage.setImageURI(Uri.parse(url));
                }
            }
            mVODImage.requestFocus();

            initBuyPlayButtons();

            // A remaining time of 0 starts no timer. Any other value schedules a button refresh
            // after that many seconds; for example, 3600 becomes a 3,600,000 ms delay in
            // startPurchaseTimer.
            if (subRemainingTime != null && !subRemainingTime.isUnsubscribed())
                subRemainingTime.unsubscribe();
            subRemainingTime = mPurchasesRepository.remainingTime(movie.id).subscribe(time -> {
                if (time != 0) {
                    startPurchaseTimer(time);
                }
            }, t -> Logger.w(LOG_TAG, "initData", t));

            if (subExpirationTime != null && !subExpirationTime.isUnsubscribed())
                subExpirationTime.unsubscribe();

            // Emits at once and then every hour, reading the remaining time again on each tick. A
            // non-zero time is shifted by TzManager.adjustment divided by 1000. If that gives zero
            // whole hours, the label reads 0 and 1; otherwise it shows days plus the hours left
            // over. Zero hides the label. This stream survives onStop and ends in onDestroyView.
            subExpirationTime = Observable.interval(0, 1, TimeUnit.HOURS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(v -> mPurchasesRepository.remainingTime(movie.id))
                    .subscribe(time -> {
                        if (time != 0) {
                            Long l = time + (TzManager.adjustment/1000);
                            if (Utils.TimeUtils.secondsToHours(l) == 0) {
                                mVODExpirationTime.setText(String.format(getString(R.string.availabilityTime),0, 1));
                            } else {
                                long days = Utils.TimeUtils.secondsToDays(l);
                                mVODExpirationTime.setText(String.format(getString(R.string.availabilityTime), days, Utils.TimeUtils.remainingHours(l, days)));
                            }
                            mVODExpirationTime.setVisibility(View.VISIBLE);
                        }
                        else {
                            mVODExpirationTime.setVisibility(View.GONE);
                        }
                    }, t -> Logger.w(LOG_TAG, "initData", t));


            // Present only when initRelatedFragments created it, which happens outside the
            // compilation case.
            if (mRelatedFragment != null) {
                mRelatedFragment.setAssetId(movie.id);
            }
            // The trailer button is shown only when the movie has a trailer-category resource;
            // playTrailer checks this again.
            Resource trailerResource = movie.getResourceByCategory("trailer");
            if (trailerResource != null) {
                mVodPlayTrailer.setVisibility(View.VISIBLE);
            } else {
                mVodPlayTrailer.setVisibility(View.GONE);
            }
            setFavButtonState();
        }
    }

    /**
     * Replaces any running timer. The task first runs after time seconds on the timer thread and
     * hops to the UI thread, where it refreshes the buttons and cancels the timer. The one-second
     * period only matters if the UI thread has not yet run that step.
     */
    private void startPurchaseTimer(long time) {
        stopPurchaseTimer();
        mPurchaseTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(() -> {
                    initBuyPlayButtons();
                    stopPurchaseTimer();
                });
            }
        };
        mPurchaseTimer.schedule(timerTask,time*1000, 1000);
    }

    /**
     * Cancels and purges but keeps the reference, so it can be called repeatedly, including from
     * the timer's own task.
     */
    final void stopPurchaseTimer() {
        if (mPurchaseTimer != null) {
            mPurchaseTimer.cancel();
            mPurchaseTimer.purge();
        }
    }

    /**
     * Stops the button subscription, the purchase timer and everything registered with RxRegistry
     * for this fragment (favourites state, stream and trailer requests). It then ends the indexing
     * view and disconnects the client before the base class stops.
     */
    @Override
    public void onStop() {
        if (subButtonsInit != null && !subButtonsInit.isUnsubscribed()) {
            subButtonsInit.unsubscribe();
        }
        stopPurchaseTimer();
        RxRegistry.unregister(this);

        logContentLeave();
        mClient.disconnect();

        super.onStop();
    }

    private void logContentLeave() {
        // Skipped when no movie has loaded, since logContentView runs only from showMovie.
        if (movie != null) {
            Uri APP_URI = BASE_APP_URI.buildUpon().appendPath(String.valueOf(movie.id)).build();
            Uri WEB_URI = BASE_WEB_URI.buildUpon().appendPath(String.valueOf(movie.id)).build();
            Action viewAction = Action.newAction("http://schema.org/ViewAction", movie.title, WEB_URI, APP_URI);

            PendingResult<Status> result = AppIndex.AppIndexApi.end(mClient, viewAction);
            result.setResultCallback(status -> {
                if (status.isSuccess()) {
                    Logger.d(LOG_TAG, "App Indexing API: Recorded asset" + movie.title + " view end successfully.");
                } else {
                    Logger.w(LOG_TAG, "App Indexing API: There was an error recording the asset view." +
                            status.toString());
                }
            });
        }
    }

    @Override
    protected void restartFragment() {
        // Runs the model's start logic again, the same call that onStart makes.
        getViewModel().onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The hourly expiration stream lives as long as the view, not just while the fragment is
        // started, so it is released here, before the views it writes go away.
        if (subExpirationTime != null && !subExpirationTime.isUnsubscribed()) {
            subExpirationTime.unsubscribe();
        }
        super.onDestroyView();
    }

    private boolean isTabletLandscape() {
        return tabletUI && !tabletUIport;
    }

    /**
     * Queries the purchase state of the current movie, dropping any earlier query. If purchased,
     * play and share are shown and buy is hidden. If not, play, share and the expiry label are
     * hidden and the buy text comes from a first offer. Compilation members use the movie's own
     * offer, else the compilation's, with subscription wording; other assets use the movie's offer
     * with rent wording. With no usable offer the method returns early and leaves the buy button
     * as it was. Favorites are disabled for episodes.
     */
    final void initBuyPlayButtons() {
        if (subButtonsInit != null && !subButtonsInit.isUnsubscribed()) {
            subButtonsInit.unsubscribe();
        }
        subButtonsInit = ErCore.repos().purchases().assetPurchaseStates(movie)
                .subscribe(purchased -> {
                    mVodFavorites.setEnabled(movie != null && !movie.isEpisode());
                    if (purchased) {
                        vodBuyButton.setVisibility(View.GONE);
                        mVodPlay.setVisibility(View.VISIBLE);
                        mVodShare.setVisibility(View.VISIBLE);
                    } else {
                        mVodPlay.setVisibility(View.GONE);
                        mVodShare.setVisibility(View.GONE);
                        mVODExpirationTime.setVisibility(View.GONE);
                        if (movie != null) {
                            String buttonText;
                            if (showParentCompilation()) {
                                //subscription
                                if (!movie.offers.isEmpty()) {
                                    buttonText = getResources().getString(R.string.svodCardSubscriptionButtonText, movie.offers.get(0).billing_params.price);
                                } else {
                                    if (compilation != null && !compilation.offers.isEmpty()) {
                                        buttonText = getResources().getString(R.string.svodCardSubscriptionButtonText, compilation.offers.get(0).billing_params.price);
                                    } else {
                                        return;
                                    }
                                }
                            } else {
                                //rent
                                if (!movie.offers.isEmpty()) {
                                    buttonText = getString(R.string.vodCardRentButtonTitle, movie.offers.get(0).billing_params.price);
                                } else {
                                    return;
                                }
                            }
                            vodBuyButton.setText(buttonText);
                            vodBuyButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, t -> Logger.w(LOG_TAG, "initBuyPlayButtons", t));
    }

    private void showSerialBlock(Movie mMovie) {
        // Null or empty season lists add nothing.
        if (mMovie.tvSeriesSeasons == null || mMovie.tvSeriesSeasons.isEmpty()) {
            return;
        }
        final FragmentManager fragmentManager = getChildFragmentManager();
        for (Movie.Seasons season : mMovie.tvSeriesSeasons) {
            // Each season fragment is tagged with its index, so an existing one is reused and only
            // its reference is kept for season 1.
            Fragment fragment = fragmentManager.findFragmentByTag(Long.toString(season.index));
            if (fragment == null) {
                SeasonFragment seasonFragment = SeasonFragment.newInstance(TileBaseFragment.TYPE.SEASON_EPISODES, "Vod card", mMovie, (int) season.index);

                if (season.index == 1) {
                    mFirstSeasonFragment = seasonFragment;
                }
                fragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_NONE)
                        .add(R.id.fragment_series, seasonFragment, Long.toString(season.index))
                        .commit();
            } else {
                if (season.index == 1) {
                    mFirstSeasonFragment = (SeasonFragment) fragment;
                }
            }
        }
        // Runs the queued adds now, so the season fragments exist before play or share is
        // requested.
        fragmentManager.executePendingTransactions();
    }

    private void playFirstEpisode() {
        // Does nothing when the series has no season numbered 1.
        if (mFirstSeasonFragment != null)
            mFirstSeasonFragment.playFirstEpisode();
    }

    private void shareFirstEpisode() {
        if (mFirstSeasonFragment != null)
            mFirstSeasonFragment.shareFirstEpisode();
    }

    private void obtainData() {}

    @Override
    public void onPause() {
        super.onPause();
        // Earlier commands stay in the retained list; only the latest one is cancelled.
        if (command != null) command.cancel();
    }

    /**
     * Показывает похожие видео, если ресурс не входит в компиляцию
     */
    private void initRelatedFragments() {
        // Hides the related block for compilation members. Episodes show items related to the
        // first entry of packageId, and other assets show items related to their own id. replace
        // swaps out any earlier related fragment, and pending transactions run at once so the
        // scroll view can then return to the top.
        mRelatedVod.setVisibility(showParentCompilation() ? View.GONE : View.VISIBLE);
        //Загружаем похожие видео
        if (!showParentCompilation()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            long relatedId;
            if (movie.isEpisode()) {
                relatedId = movie.packageId[0];
                Logger.v(LOG_TAG, "episode, displaying related to " + relatedId);
            } else {
                relatedId = movie.id;
                Logger.v(LOG_TAG, "movie, displaying related to " + relatedId);
            }
            mRelatedFragment = RelatedFragment.newInstance(relatedId, true, true, getString(R.string.VOD_card_screen));
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(R.id.fragment_related_vod, mRelatedFragment)
                    .commit();
            fragmentManager.executePendingTransactions();
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @OnClick(R.id.vod_card_btn_play)
    void onClickPlay() {
        sendEvent("Watch click");
        playStream();
    }

    private void playStream() {
        // Takes the first answer of the multiscreen check, and false does nothing. A series plays
        // its first episode. Otherwise, interactions stay disabled until the HLS request ends
        // either way. A returned url becomes a player intent inside a CommandPlayContent, which is
        // stored in the retained list and executed, ending in playVideo. A failed request shows a
        // no-signal toast, but only while the fragment is attached.
        autorelease(App.checkMultiscreenAccess(getActivity())
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> {
                            if (enabled) {
                                if (movie.isTvSeries()) {
                                    playFirstEpisode();
                                } else {
                                    disableInteractions();
                                    Subscription s = ApiHelper.requestHlsURL(movie)
                                            .doOnTerminate(() -> enableInteractions())
                                            .subscribe(response -> {
                                                        command = new CommandPlayContent(this, getVideoPlayerIntent(((Url) response.second).url, VideoPlayerActivity.STREAM_TYPE.VOD), movie.getAgeRating());
                                                        ((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands.add(command);
                                                        command.execute();
                                                    },
                                                    error -> {
                                                        if (isAdded()) {
                                                            Utils.showErrorToast(getActivity(), R.string.errorNoSignal);
                                                        }
                                                    });
                                    RxRegistry.register(this, s);
                                }
                            }
                        }
                        , t -> Logger.w(LOG_TAG, "playStream", t)));
    }

    @OnClick(R.id.vod_card_btn_trailer)
    void onClickPlayTrailer() {
        sendEvent("trailer click");
        playTrailer();
    }

    private void playTrailer() {
        // A null movie does nothing; a movie without a trailer resource gets a toast and a debug
        // log instead of a request.
        if (movie != null) {
            Resource trailerResource = movie.getResourceByCategory("trailer");
            if (trailerResource == null) {
                Toast.makeText(getActivity(), "Трейлер отсутствует!", Toast.LENGTH_SHORT).show();
                Logger.d(LOG_TAG, "onClickPlayTrailer | Трейлер отсутствует! | movie id: " + movie.id);
                return;
            }
            disableInteractions();
            // The trailer url is requested by movie id and trailer resource id. Interactions come
            // back on either outcome, and success builds a trailer player command only while the
            // fragment is still attached.
            Subscription s = ErCore.billingApi().requestHlsURL(movie.id, trailerResource.id)
                    .doOnTerminate(() -> enableInteractions())
                    .subscribe(response -> {
                                if (isAdded()) {
                                    command = new CommandPlayContent(this, getVideoPlayerIntent(response.url, VideoPlayerActivity.STREAM_TYPE.TRAILER), movie.getAgeRating());
                                    ((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands.add(command);
                                    command.execute();
                                }
                            },
                            error -> {
                                if (isAdded()) {
                                    Utils.showErrorToast(getActivity(), R.string.errorNoSignal);
                                }
                            });
            RxRegistry.register(this, s);
        }
    }

    private Intent getVideoPlayerIntent(String aUrl, VideoPlayerActivity.STREAM_TYPE stream_type) {
        // The name extra is read from the title view, so initData must have filled it first; the
        // id and content id come from the movie.
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("path", aUrl);
        intent.putExtra("name", mVODTitle.getText());
        intent.putExtra("id", movie.id);
        intent.putExtra("stream_type", stream_type);
        intent.putExtra("dorsafen_content_id", movie.er_dorsafen_content_id);
        return intent;
    }

    private void initActionBar() {
        // The title is the compilation's for a compilation member with a known compilation,
        // otherwise the movie's, and blank when nothing has loaded.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            if (showParentCompilation() && compilation != null) {
                actionBar.setTitle(compilation.title);
            } else if (movie != null) {
                actionBar.setTitle(movie.title);
            } else {
                actionBar.setTitle("");
            }
        }
    }

    @Override
    public void showPurchaseError() {
        Toast.makeText(getActivity(), R.string.errorDirectVodBuyFailed, Toast.LENGTH_LONG).show();
    }

    @Override
    public GenericChooserDialog<DirectPurchaseTransaction> showPurchaseDialog(DirectPurchaseTransaction transaction) {
        // Reads the first offer's price and duration, so the vod must have at least one offer. A
        // dialog still held under DIALOG_INIT_PURCHASE after recreation is refilled rather than
        // shown again, so only a new one is shown. The dialog is marked not cancelable and
        // returned so the model can listen to it.
        String desc = getResources().getString(R.string.payRentAssetDescFormat
                , transaction.vod.title.trim()
                , transaction.vod.offers.get(0).billing_params.price
                , Utils.TimeUtils.formatDuration(transaction.vod.offers.get(0).right_params.duration));
        Spanned coloredDesc = Utils.spanWithRoubleTypeface(getActivity(), Html.fromHtml(desc));

        GenericChooserDialog<DirectPurchaseTransaction> retainedDialog =
                (GenericChooserDialog<DirectPurchaseTransaction>) getFragmentManager().findFragmentByTag(DIALOG_INIT_PURCHASE);
        GenericChooserDialog<DirectPurchaseTransaction> dialogFragment;
        if (retainedDialog == null) {
            dialogFragment = GenericChooserDialog.newInstance();
        } else {
            dialogFragment = retainedDialog;
        }
        String proceedText = getString(R.string.payAmountAndProceed, transaction.vod.offers.get(0).billing_params.price);
        dialogFragment.setCancelText(R.string.cancel)
                .setProceedText(proceedText)
                .setTitle(R.string.payRentAsset)
                .setDescription(coloredDesc)
                .setCancelable(false);
        if (retainedDialog == null) {
            dialogFragment.show(getFragmentManager(), DIALOG_INIT_PURCHASE);
        }
        return dialogFragment;
    }

    @Override
    public void dismissPurchaseDialog() {
        // Does nothing when no dialog is held under the tag.
        DialogFragment retainedDialog =
                (DialogFragment) getFragmentManager().findFragmentByTag(DIALOG_INIT_PURCHASE);
        if (retainedDialog != null) {
            retainedDialog.dismiss();
        }
    }

    private void setPackageLabel() {
        // The badge is shown only for compilation members with a known compilation. The old image
        // is cleared first, so a compilation without a usable badge URL shows an empty label
        // rather than an earlier badge.
        if (showParentCompilation() && compilation != null) {
            mVODPackageLabel.setVisibility(View.VISIBLE);
            Resource badge = compilation.getBadgeResource();

            mVODPackageLabel.setImageDrawable(null);

            if (badge != null) {
                String url = Utils.Image.getBadgeImageUrl(badge);

                if (url != null) {
                    mVODPackageLabel.setImageURI(Uri.parse(url));
                }
            }
        } else {
            mVODPackageLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // The model starts, the button streams are rebuilt and interactions come back. Unless the
        // host is unwinding the back stack quickly, the heart icon is refreshed. Commands kept in
        // the retained fragment are then pointed at this instance, which may be new after
        // recreation, and a purchase dialog that survived is reconnected to the model.
        super.onStart();
        getViewModel().onStart();

        setupButtonListeners();

        sendScreenView(R.string.VOD_card_screen);

        enableInteractions();
        if (!mFragmentHost.isFastBackStackUnwind()) {
            setFavButtonState();
            obtainData();
        }

        PurchasesRetainFragment retainedFragment = (PurchasesRetainFragment) getRetainedFragment(RETAIN_TAG);
        for (Command command : retainedFragment.commands) {
            command.resubscribeExecutor(this);
        }
        GenericChooserDialog retainedDialog =
                (GenericChooserDialog) getFragmentManager().findFragmentByTag(DIALOG_INIT_PURCHASE);
        if (retainedDialog != null) {
            ((VodCardModel) getViewModel()).subscribeToPurchaseConfirmationDialog(retainedDialog);
        }
    }

    public void setFavButtonState() {
        // The subscription is registered with RxRegistry and released in onStop; with no movie the
        // icon shows "not favorite".
        if (movie != null) {
            Subscription favouritesSub = mFavouritesRepository.isFavoriteObs(movie.id)
                    .subscribe(fav -> {
                        setFavoriteImage(fav);
                    }, t -> Logger.w(LOG_TAG, "setFavButtonState", t));
            RxRegistry.register(this, favouritesSub);
        }
        else {
            setFavoriteImage(false);
        }
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // Creates the holder used under RETAIN_TAG; onStart relies on it being a
        // PurchasesRetainFragment.
        return new PurchasesRetainFragment();
    }

    private void sendEvent(String action) {
        // Analytics hits are sent only once a movie has loaded, and each is tagged with its id.
        if (movie != null) {
            Utils.GA.gaSendHit(getString(R.string.VOD_card_screen), action, null, movie.id);
        }
    }

    private void setFavoriteImage(boolean isFavorite) {
        if (isFavorite) {
            mVodFavorites.setImageResource(R.drawable.like);
        } else {
            mVodFavorites.setImageResource(R.drawable.like_normal);
        }
    }

    @Override
    public void playVideo(Intent aIntent) {
        // Play commands are removed from the retained list before launching, so onStart does not
        // resubscribe a command that has already run; the request code is 1.
        Utils.removeCommandsOfClass(((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands, CommandPlayContent.class);
        startActivityForResult(aIntent, 1);
    }

    @Override
    public void showVodCard(long aId) {
        // The id argument is not used; the card is filled from the movie stored by showMovie,
        // after the show-card commands are dropped from the list.
        Utils.removeCommandsOfClass(((RetainedFragment) getRetainedFragment(RETAIN_TAG)).commands, CommandShowVodCard.class);
        initData(movie);
    }

    @Override
    public void dialogCanceled() {
        // Leaves the screen when the card was never filled, so a cancelled dialog does not leave
        // an empty card behind.
        if (!mViewInitialized) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public FragmentManager fragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void showParentControl() {
        // Steps back if the card was never filled, then opens the parental control screen in
        // either case.
        if (!mViewInitialized) {
            getActivity().onBackPressed();
        }

        Intent intent = new Intent(getActivity(), ParentControlActivity.class);
        startActivity(intent);
    }

    @Override
    public Class<VodCardModel> getViewModelClass() {
        return VodCardModel.class;
    }

    /**
     * Empty subclass whose class name is RETAIN_TAG, which gives this fragment a retained holder
     * type of its own.
     */
    public static final class PurchasesRetainFragment extends RetainedFragment {

    }
}
