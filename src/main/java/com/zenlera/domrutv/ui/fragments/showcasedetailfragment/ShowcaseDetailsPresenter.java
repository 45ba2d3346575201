/*
 * Drives a content details screen: it loads the showcase blocks for one item id and content type,
 * shows them, and turns user actions on those blocks into playback, purchase, favourite, rating,
 * reminder and navigation requests. setArguments must run before the view attaches, because
 * attachView seeds the reload filter with itemId and showcaseType and onViewAttached starts
 * loadDetails with them. Every load stores the received blocks in cards, which later playback
 * calls and the initial-position lookup read. Player, purchase and entitlement checks share one
 * playerSubscription, so starting any of them disposes the one still pending; detail loads and
 * favourite syncs each keep their own handle. When a check result asks for it, runCheckThen
 * reloads the details and only then continues the action.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.model.Reaction;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.data.model.content.ExtendedContent;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.events.rs.BrowseRsEvent;
import com.zenlera.core.api.events.rs.CancelReminderRsEvent;
import com.zenlera.core.api.events.rs.DislikeRsEvent;
import com.zenlera.core.api.events.rs.FavouriteRsEvent;
import com.zenlera.core.api.events.rs.LikeRsEvent;
import com.zenlera.core.api.events.rs.SetReminderRsEvent;
import com.zenlera.core.api.events.rs.UnFavouriteRsEvent;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.models.ViewerReaction;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.check.CheckContent;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckSuccessListener;
import com.zenlera.core.check.CheckType;
import com.zenlera.core.check.ItemInfo;
import com.zenlera.core.reload.filter.IdAndTypeFilter;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.Labeled;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.HlsUtils.UrnUtils;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.showcase.ShowcaseProgress;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcasePresenter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.PageSections;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

 /**
  * repository, streamSource, analyticsTracker, videoPlayerRouter, tag and the scheduler and
  * transformer helpers used below are not declared here and come from the inherited presenter
  * classes.
  */
 public class ShowcaseDetailsPresenter extends ShowcasePresenter<ShowcaseDetailsView> {
    private final ResourceProvider resources;
    /**
     * Reload filter keyed by this item: attachView sets its primary id and type,
     * trackDetailsChannel sets its secondary offer values, and each emission of matches() triggers
     * a fresh details load.
     */
    private final IdAndTypeFilter filter;
    /**
     * Same router object that is passed to the superclass; here it is used only to open item cards
     * from deeplinks.
     */
    private final ScreenRouter navigator;
    
    /**
     * Set by setArguments; the value 0 counts as unset, which loadDetails logs as empty details
     * data.
     */
    private long itemId;
    /**
     * Handle of the latest details load; each new load disposes the previous one, so an older
     * response still in flight cannot replace newer blocks.
     */
    private Disposable detailsSubscription;
    /**
     * Single handle shared by playback, catch-up, purchase and entitlement checks, so starting any
     * of these cancels whichever one is still pending.
     */
    private Disposable playerSubscription;
    /**
     * Handle of the latest favourite sync, kept apart from playerSubscription so a favourite
     * toggle does not cancel a playback flow.
     */
    private Disposable favouriteSubscription;
    /**
     * Screen to return to on back; when it is null, back falls through to showSearch.
     */
    private Screen backScreen;
    private String origin;
    /**
     * Copy of the last loaded block list, replaced by an empty list when a load fails and null
     * until the first load emits.
     */
    private ArrayList<Showcase2> cards;
    private final ClientGateway contentStore;
    /**
     * Card that subscribeOnStart puts into the first slot of the first page section before showing
     * the static sections.
     */
    private ContentBase selectedCard;
    private ContentType showcaseType;
    /**
     * Starts as UNSET_STATE and is overwritten by every successful load with either SHOW_ADULT or
     * HIDE_ADULT.
     */
    private AdultFilterMode2 adultState;
    /**
     * Set from setArguments; while true, purchases go straight to the view, a purchase result
     * returns to the root screen, and hideLoading unregisters the registrar for checkType.
     */
    private boolean checkActive = false;


    public ShowcaseDetailsPresenter(
            ScreenRouter router,
            VideoPlayerRouter videoPlayerRouter,
            ContentGateway contentGateway,
            ClientGateway contentStore,
            IdAndTypeFilter filter,
            ResourceProvider resources,
            ContentAccessChecker contentAccessChecker,
            AnalyticsTracker analyticsTracker) {
        super(router, videoPlayerRouter,
                contentGateway,
                contentAccessChecker,
                analyticsTracker);
        // UNSET_STATE keeps shouldUpdateAdultDisplay returning true until the first load
        // completes.
        this.adultState = AdultFilterMode2.UNSET_STATE;
        this.contentStore = contentStore;
        this.filter = filter;
        this.resources = resources;
        this.navigator = router;
    }

    @Override
     protected void onViewAttached() {
        // Starts the first load without a follow-up listener; later loads come from filter
        // matches, runCheckThen and purchase checks.
        super.onViewAttached();
        loadDetails(null);
    }

    @Override
     public void attachView(ShowcaseDetailsView view) {
        super.attachView(view);
        // Seeds the filter with the current arguments, which is why setArguments has to be called
        // before the view is attached.
        filter.setPrimary(itemId, showcaseType);
        CallSite site = CallSite.capture();
        // Scoped per view, so this filter subscription ends with the view; each match reloads the
        // details and ignores the emitted Boolean.
        addDisposableWithScope(applyFlowableSchedulers(filter.matches())
                                       .subscribe(this::reloadDetails, (throwable) -> {
                                           this.logLoadError(site, throwable);
                                       }), BasePresenter.SubscriptionScope.PER_VIEW);
    }

    private void reloadDetails(Boolean selected) throws Exception {
        loadDetails(null);
    }

    private void logLoadError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
    }

    @Override
     public void openPlayer(String defaultValue, String defaultName) {
        // Records defaultValue as a search query event and then opens the showcase catalog titled
        // defaultName, passing the adult state from the last load (UNSET_STATE before any load has
        // finished).
        analyticsTracker.trackSearchQuery(defaultValue);
        getRouter().showShowcaseCatalog(defaultName, null, adultState);
    }

    @Override
     protected void subscribeOnStart() {
        // Static sections for this route path; when a card is selected the list must hold at least
        // one block, because get(0) is read without a size check.
        List<Showcase2> showcases = PageSections.getSectionsForPage(getRoutePath());
        // With a selected card known, it replaces the first item of the first block and that
        // block's urn is rebuilt from the card's id and type, so the shown sections start from
        // that card.
        if (this.selectedCard != null) {
            Showcase2 detailsBlock = showcases.get(0);
            List<ContentBase> items = detailsBlock.items;
            // A null or empty item list is left untouched and the urn is not rewritten either.
            if (items != null && !items.isEmpty()) {
                items.set(0, this.selectedCard);
                detailsBlock.urn = UrnUtils.buildDetailsUrl(selectedCard.id, selectedCard.type);
            }
        }
        getViewState().showItems(showcases);
    }

    @Override
     protected String getRoutePath() {
        // String.valueOf turns an unset showcaseType into the text "null" instead of throwing.
        return this.resources.getFormattedString(R.string.details_card_urn, String.valueOf(this.showcaseType));
    }

    @Override
     public void hideLoading() {
        // Unregisters the check registrar first when checkActive is set, and only then lets the
        // base class hide the loader.
        this.onSingleFinally();
        super.hideLoading();
    }

     public void setSelectedCard(ContentBase video) {
        selectedCard = video;
        // Only labeled content carries a label to report; any other card updates selectedCard
        // without setting screen parameters.
        if (video instanceof Labeled) {
            getViewState().setFirebaseScreenParameters(((Labeled)video).getLabel(),
                                                  ScreenName.getCardType(video.type));
        }
    }

    private void onSingleFinally() {
        // checkType is consulted only when checkActive is true, so with checkActive false other
        // content types do not reach its throw from here.
        if (checkActive) {
            CheckRegistry.getRegistrar(this.checkType()).unregister();
        }
    }

    private void onFlowableTerminate() {
        // Clears checkActive before registering, so later purchases go through the offline-buy
        // check and a later hideLoading skips the unregister step.
        checkActive = false;
        CheckRegistry.getRegistrar(this.checkType()).register();
    }

    private CheckType checkType() {
        // Only CHANNEL_PACKAGE and SERIAL map to a check type; any other ContentType value reaches
        // the throw, and a null showcaseType makes the switch itself throw NullPointerException.
        switch (showcaseType) {
        case CHANNEL_PACKAGE:
            return CheckType.CHANNEL_PACKAGE;

        case SERIAL:
            return CheckType.SERIAL;
        }
        throw new RuntimeException("invalid showcase item type");
    }

    private void onPageLoaded(List<Showcase2> items) {
        // Scans DETAILS blocks in order and stops at the first Labeled card, whose label names the
        // page and the screen-open log; if none is found nothing is reported. Each DETAILS block
        // needs a non-null items list for the inner loop.
        for(Showcase2 block : items) {
            if (block.type == BlockType.DETAILS) {
                for(ContentBase card : block.items) {
                    if (card instanceof Labeled) {
                        String pageName = ((Labeled)card).getLabel();
                        this.getViewState().setPageName(pageName);
                        this.getViewState().logScreenOpen(pageName, ScreenName.getCardType(card.type));
                        return;
                    }
                }
            }
        }

    }

    private void trackDetailsChannel(List<Showcase2> items) {
        // Takes the first purchasable card with an active offer in any DETAILS block and feeds its
        // first offer's root duration and type to the filter as secondary keys. The offer list is
        // read at index 0 and cast to Offer without checks, so it must be non-empty.
        for(Showcase2 block : items) {
            if (block.type == BlockType.DETAILS) {
                for(ContentBase card : block.items) {
                    if (card instanceof PurchasableContent) {
                        PurchasableContent content = (PurchasableContent)card;
                        if (content.hasActiveOffer()) {
                            Offer offer = (Offer)content.getOfferList().get(0);
                            filter.setSecondary(offer.getRootDuration(),
                                                    offer.getRootType());
                            return;
                        }
                    }
                }
            }
        }

    }

    void playTrailer(MediaItem data) {
        // The close event is tracked even when no trailer exists and the method returns early.
        analyticsTracker.trackPlayerClose();
        if (data.getTrailer() == null) {
            getViewState().showResource(R.string.showcase_details_no_trailer);
            return;
        }

        CallSite site = CallSite.capture();
        // Fetches a playable URL for the trailer id and opens the player with it, while failures
        // log and show the player error. This subscription is not stored in playerSubscription, so
        // it neither cancels nor is cancelled by the other player actions.
        addDisposable(this.applyFlowableSchedulers(repository.getMovieUrl(data.id, data.getTrailer().id))
                              .compose(PlayerRxTransformers.trailerLoadTransformer(data))
                              .compose(getFlowableTransformer())
                              .subscribe(s -> {
                                  this.openPlayer(data, s);
                              },
                                         throwable -> {
                                             this.logTrailerError(site, throwable);
                                         }));
    }

    private void openPlayer(MediaItem data, String uri) throws Exception {
        PerformanceMonitor.startTrace("player.metric.shown");
        // Passes the loaded blocks, converted by the repository, as the channel list for the
        // player; cards holds whatever the last load stored.
        videoPlayerRouter.openVideoPlayer(data, uri, repository.toChannelArrayList(cards));
    }

    private void logTrailerError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(site, throwable, "couldn't get trailer url");
        getViewState().showResource(R.string.showcase_error_player);
    }

    void onVideoSelected(PlaybackProgress selected) {
        // A positive saved position is tracked through trackRemindItem, while zero or a negative
        // position goes through trackBuyItem.
        if (selected.position > 0L) {
            analyticsTracker.trackRemindItem(ContentItemFactory.fromDomainItem(selected));
        } else {
            analyticsTracker.trackBuyItem(ContentItemFactory.fromDomainItem(selected));
        }

        CallSite site = CallSite.capture();
        // Disposes any pending player, purchase or entitlement flow first, so only the latest
        // action's result reaches a subscriber.
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        // Checks the content for playback; the result's isHighlighted flag then decides in
        // retryVideoPlayback whether the details are reloaded before the player opens.
        playerSubscription = applyMaybeSchedulers(streamSource.checkPlayContent(selected))
                                       .compose(PlayerRxTransformers.metricsTransformer())
                                       .compose(getMaybeTransformer())
                                       .subscribe(this::retryVideoPlayback,
                                                  (throwable) -> {
                                                      this.logVideoError(site, throwable);
                                                  });
        // Kept per presenter rather than per view, so the flow is not tied to the view's
        // subscription scope.
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void retryVideoPlayback(CheckContent ranges) throws Exception {
        // When the check result is flagged, opening the player waits until refreshDetails has
        // reloaded the blocks; otherwise the player opens at once.
        runCheckThen(() -> {
            this.startVideoPlayback(ranges);
        }, ranges.isHighlighted());
    }

    private void startVideoPlayback(CheckContent data) {
        PerformanceMonitor.startTrace("player.metric.shown");
        videoPlayerRouter.openVideoPlayer(data.getContent(), data.getTitle(), repository.toChannelArrayList(cards));
    }

    private void logVideoError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.showcase_error_player);
    }

    void onEpisodeSelected(Series selected) {
        analyticsTracker.trackBuyItem(ContentItemFactory.fromDomainItem(selected));
        // A series without a first episode shows a message and starts no playback check at all.
        Episode episode = selected.getFirstEpisode();
        if (episode == null) {
            getViewState().showResource(R.string.showcase_details_no_episode);
            return;
        }

        CallSite site = CallSite.capture();
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        playerSubscription = applyMaybeSchedulers(streamSource.checkPlayContent(episode))
                                       .compose(PlayerRxTransformers.metricsTransformer())
                                       .compose(getMaybeTransformer())
                                       .subscribe(this::retryEpisodePlayback,
                                                  (throwable) -> {
                                                      this.logEpisodeError(site, throwable);
                                                  });
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void retryEpisodePlayback(CheckContent checkContent) throws Exception {
        runCheckThen(() -> {
            this.startEpisodePlayback(checkContent);
        }, checkContent.isHighlighted());
    }

    private void startEpisodePlayback(CheckContent data) {
        // Without loaded blocks there is no series to take the episode from, so playback is
        // skipped without any message.
        if (CollectionUtils.isNullOrEmpty(cards)) {
            return;
        }

        // Expects the first block's first item to be a Series; the episode played is that series'
        // first episode, not the checked content, while the title comes from the check result.
        Series series = (Series)(cards.get(0)).first();
        PerformanceMonitor.startTrace("player.metric.shown");
        videoPlayerRouter.openEpisodePlayer(series.getFirstEpisode(), data.getTitle(), repository.toChannelArrayList(cards));
    }

    private void logEpisodeError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.showcase_error_player);
    }

    void onScheduleSelected(Broadcast selected) {
        analyticsTracker.trackBuyItem(ContentItemFactory.fromDomainItem(selected));
        // On-air broadcasts start live playback and ended ones go to catch-up; any other broadcast
        // is tracked but starts nothing.
        if (selected.isOnAir()) {
            this.playLiveSchedule(selected);
        } else if (selected.hasEnded()) {
            this.onCatchupSelected(selected);
        }
    }

    private void playLiveSchedule(Broadcast selected) {
        CallSite site = CallSite.capture();
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        // After the play check, loadChannelInfo supplies the channel items that startLivePlayback
        // later passes to the player.
        playerSubscription = applyMaybeSchedulers(streamSource.checkPlayContent(selected)
                                       .flatMap(streamSource::loadChannelInfo))
                                       .compose(PlayerRxTransformers.metricsTransformer())
                                       .compose(getMaybeTransformer())
                                       .subscribe(this::retryLivePlayback,
                                                  (throwable) -> {
                                                      this.onStreamError(site, throwable);
                                                  });
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void retryLivePlayback(CheckContent data) throws Exception {
        runCheckThen(() -> {
            this.startLivePlayback(data);
        }, data.isHighlighted());
    }

    private void startLivePlayback(CheckContent data) {
        PerformanceMonitor.startTrace("player.metric.shown");
        // Uses the first content and the channel items from the check result, not from cards.
        videoPlayerRouter.openVideoPlayer(data.getFirstContent(),
                                    data.getTitle(),
                                    repository.toChannelArrayList(data.getItems()));
    }

    private void onStreamError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.showcase_error_player);
    }

    private void onCatchupSelected(Broadcast selected) {
        // Broadcasts without catch-up stop with a message before any request is made or the
        // running flow is disposed.
        if (!selected.hasCatchup()) {
            getViewState().showResource(R.string.message_catchup_unavailable_for_channel);
            return;
        }

        CallSite site = CallSite.capture();
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        // Same chain as live playback, except that it starts from the catch-up check instead of
        // the play check.
        playerSubscription = applyMaybeSchedulers(streamSource.checkCatchup(selected)
                                       .flatMap(streamSource::loadChannelInfo))
                                       .compose(PlayerRxTransformers.metricsTransformer())
                                       .compose(getMaybeTransformer())
                                       .subscribe(this::startRemotePlayback,
                                                  (throwable) -> {
                                                      this.logLiveError(site, throwable);
                                                  });
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void startRemotePlayback(CheckContent data) throws Exception {
        runCheckThen(() -> {
            this.startLocalPlayback(data);
        }, data.isHighlighted());
    }

    private void startLocalPlayback(CheckContent data) {
        PerformanceMonitor.startTrace("player.metric.shown");
        // The casts assume the check result holds the channel as its first content and the
        // broadcast itself as its content.
        videoPlayerRouter.openVideoPlayer((Content) data.getFirstContent(),
                                    (Broadcast) data.getContent(),
                                    data.getTitle(),
                                    repository.toChannelArrayList(data.getItems()));
    }

    private void logLiveError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.showcase_error_player);
    }

    // Reloads the details before continuing when a new check is required.
    private void runCheckThen(CheckSuccessListener listener, boolean shouldCheck) {
        if (shouldCheck) {
            // refreshDetails calls the listener only after the reloaded blocks have been shown; if
            // that load fails, the listener never runs.
            refreshDetails(listener);
        } else {
            listener.onCheckSuccess();
        }

    }

    @Override
     protected void onResultData(Intent data) {
        // The success message is shown for every result; only with checkActive set does the screen
        // then move on.
        getViewState().showResource(R.string.message_successful_purchase);
        if (!checkActive) {
            return;
        }
        // new Handler() binds to the calling thread's Looper; after 200 ms onPurchaseDone clears
        // checkActive, registers the registrar and returns to the root screen.
        new Handler().postDelayed(this::onPurchaseDone, 200L);
    }

    private void onPurchaseDone() {
        onFlowableTerminate();
        getRouter().popToRoot();
    }

    void purchaseItem(MediaItem data, PurchaseType purchaseType) {
        // With checkActive set, the view receives the item itself and no offline-buy check runs.
        if (checkActive) {
            getViewState().purchaseShowcaseItem(data, purchaseType);
            return;
        }

        CallSite site = CallSite.capture();
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        // The offline-buy check result decides the path taken in handlePurchaseCheck; a failure
        // logs and shows the generic action error.
        playerSubscription = applyMaybeSchedulers(streamSource.checkBuyOffline(data))
                                       .compose(getMaybeTransformer())
                                       .subscribe((state) -> {
                                           this.handlePurchaseCheck(purchaseType, state);
                                       },
                                                  (throwable) -> {
                                                      this.onStartError(site, throwable);
                                                  });
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
        // Analytics runs right after the check starts, not after it completes, so it is also
        // recorded when the check later fails.
        trackPurchaseOpened(data);
    }

    private void handlePurchaseCheck(PurchaseType purchaseType, ItemInfo state) throws Exception {
        // An enabled result reloads the details first and opens the purchase link only if the item
        // is still not selected afterwards; a disabled result opens the link at once.
        if (state.isEnabled()) {
            refreshDetails(() -> {
                handlePurchaseResult(state, purchaseType);
            });
        } else {
            getViewState().purchaseShowcaseItem(state.getLink(), purchaseType);
        }
    }

    private void handlePurchaseResult(ItemInfo info, PurchaseType purchaseType) {
        if (!info.isSelected()) {
            getViewState().purchaseShowcaseItem(info.getLink(), purchaseType);
        }
    }

    private void onItemError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.message_action_fail);
    }

    private void trackPurchaseOpened(MediaItem data) {
        // Items that are an OfferGroup, or purchasable with an active offer, go to trackPlayItem
        // and everything else to trackWatchItem. Example: a PurchasableContent that is no
        // OfferGroup and whose hasActiveOffer() returns false is tracked as a watch.
        if (!(data instanceof OfferGroup) && (!(data instanceof PurchasableContent) || !((PurchasableContent)data).hasActiveOffer())) {
            analyticsTracker.trackWatchItem(ContentItemFactory.fromDomainItem(data));
        } else {
            analyticsTracker.trackPlayItem(ContentItemFactory.fromDomainItem(data));
        }
    }

    void toggleFavourite(PurchasableContent item) {
        // The entitlement check only gates the change: its CheckState is ignored, and
        // updateFavourite runs on any successful result.
        analyticsTracker.trackPurchaseItem(ContentItemFactory.fromDomainItem(item));
        CallSite site = CallSite.capture();
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        playerSubscription = applyMaybeSchedulers(streamSource.checkEntitlement())
                                            .compose(getMaybeTransformer())
                                            .subscribe(state -> {
                                                                      this.onFavouriteChecked(item, state);
                                                                  },
                                                                              throwable -> {
                                                                                  this.onItemError(site, throwable);
                                                                              });
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private void onFavouriteChecked(PurchasableContent item, CheckState state) throws Exception {
        this.updateFavourite(item);
    }

    private void onStartError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.message_action_fail);
    }

    public void onLikeRequested(PurchasableContent content) {
        analyticsTracker.trackRentItem(ContentItemFactory.fromDomainItem(content));
        // Runs the entitlement check and applies the like only after it succeeds; on failure the
        // error message is shown and the rating stays unchanged.
        this.notifyFavouriteRemoved(content, () -> {
            applyLike(content);
        });
    }

    private void applyLike(PurchasableContent content) {
        likeItem(content);
    }

    public void onDislikeRequested(PurchasableContent content) {
        analyticsTracker.trackSubscribeItem(ContentItemFactory.fromDomainItem(content));
        // Same gating as for likes: the dislike is applied only after the entitlement check
        // succeeds.
        this.notifyFavouriteRemoved(content, () -> {
            applyDislike(content);
        });
    }

    private void applyDislike(PurchasableContent content) {
        dislikeItem(content);
    }

    public void openShowcaseLink(String deeplink) {
        navigator.showShowcaseItemCard(deeplink);
    }

    private void notifyFavouriteRemoved(PurchasableContent item, CheckSuccessListener listener) {
        CallSite site = CallSite.capture();
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        // Shares playerSubscription with playback and purchase, so starting this check cancels any
        // of those still pending, and they cancel it in turn.
        playerSubscription = applyMaybeSchedulers(streamSource.checkEntitlement())
                                            .compose(getMaybeTransformer())
                                            .subscribe(state -> {
                                                          notifyCheckSuccess(listener, state);
                                                      },
                                                                  throwable -> {
                                                                      this.onCheckError(site,
                                                                                        throwable);
                                                                  });
        this.addDisposableWithScope(playerSubscription, SubscriptionScope.PER_PRESENTER);
    }

    private static void notifyCheckSuccess(CheckSuccessListener listener, CheckState state) throws Exception {
        listener.onCheckSuccess();
    }

    private void onCheckError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
        getViewState().showResource(R.string.message_action_fail);
    }

    private void refreshDetails(CheckSuccessListener listener) {
        // Re-shows the static sections first, then starts a fresh load whose success finally calls
        // the listener.
        subscribeOnStart();
        loadDetails(listener);
    }

    private void loadDetails(CheckSuccessListener listener) {
        CallSite site = CallSite.capture();
        // This check only logs; the load still runs with the unset values.
        if (itemId == 0L || showcaseType == null) {
            Logger.tag(tag).errorWithMessage(site, new IllegalStateException(), "details data is empty");
        }
        if (detailsSubscription != null && !detailsSubscription.isDisposed()) {
            detailsSubscription.dispose();
        }
        // storeCards runs before the subscriber, so onDetailsLoaded already sees cards filled from
        // the same emission; on error cards becomes empty before logDetailsError runs.
        detailsSubscription = applyFlowableSchedulers(repository.getContentShowcases(showcaseType, itemId))
                                      .doOnNext(this::storeCards)
                                      .doOnError(this::clearCards)
                                      .subscribe(list -> {
                                          this.onDetailsLoaded(listener, list);
                                      },
                                                 throwable -> {
                                                     this.logDetailsError(site, throwable);
                                                 });
        // Scoped per view, like the filter subscription.
        this.addDisposableWithScope(detailsSubscription, SubscriptionScope.PER_VIEW);
    }

    private void storeCards(List<Showcase2> list) throws Exception {
        // Copies the list, so later structural changes to the emitted list do not alter cards.
        cards = new ArrayList<>(list);
    }

    private void clearCards(Throwable throwable) throws Exception {
        cards = new ArrayList<>();
    }

    private void onDetailsLoaded(CheckSuccessListener listener, List<Showcase2> list) throws Exception {
        // Derives the adult mode from the stored cards. After this, shouldUpdateAdultDisplay stays
        // false for the rest of the presenter's life, because adultState is never set back to
        // UNSET_STATE.
        adultState = repository.hasPlayableDetails(cards) ? AdultFilterMode2.SHOW_ADULT : AdultFilterMode2.HIDE_ADULT;
        getViewState().setDecoratorSkipIndex(getInitialPosition(cards));
        getViewState().setAdultDisplayState(adultState);
        getViewState().showItems(list);
        // Page name and filter secondary keys are refreshed on every load, and the optional
        // listener runs last.
        onPageLoaded(list);
        trackDetailsChannel(list);
        if (listener != null) {
            listener.onCheckSuccess();
        }
    }

    private void logDetailsError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithMessage(site, throwable, "load details error");
    }

    private int getInitialPosition(ArrayList<Showcase2> list) {
        if (!CollectionUtils.isNullOrEmpty(list)) {
            // Only the first item of the first block matters. Example: an ExtendedContent with a
            // non-null extra gives 0, while any other item, or null or empty cards, gives -1.
            ContentBase first = list.get(0).first();
            if (first instanceof ExtendedContent && ((ExtendedContent) first).extra != null) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Must be called before attachView and onViewAttached; an itemId of 0 or a null type makes
     * loads log empty data, and a null type also makes checkType throw.
     */
    public void setArguments(long itemId, ContentType showcaseType, boolean checkActive, String origin, Screen backScreen) {
        this.itemId = itemId;
        this.showcaseType = showcaseType;
        this.checkActive = checkActive;
        this.origin = origin;
        this.backScreen = backScreen;
    }

    void onBackPressed() {
        // backTo receives the enum constant's name.
        if (backScreen != null) {
            getRouter().backTo(backScreen.name());
        } else {
            showSearch();
        }
    }

    private void updateFavourite(PurchasableContent item) {
        // The target state is the inverse of the current flag; the item's own flag is not changed
        // here.
        boolean favoriteState = !item.favoriteState.isFavorite();
        if (favoriteState) {
            // The event is posted before the server sync starts and regardless of its outcome.
            App.getEventSender()
                .post(new FavouriteRsEvent(item.id, App.getShowcaseProgress().getSubtitle(), item.type.getPluralName(), App.getShowcaseProgress().getProgress()));
        } else {
            App.getEventSender()
                .post(new UnFavouriteRsEvent(item.id, App.getShowcaseProgress().getSubtitle(), item.type.getPluralName(), App.getShowcaseProgress().getProgress()));
        }
        // Only the newest sync is kept, so rapid toggles drop the earlier pending responses.
        if (favouriteSubscription != null && !favouriteSubscription.isDisposed()) {
            favouriteSubscription.dispose();
        }
        CallSite site = CallSite.capture();
        // On success notifyFavouriteChanged receives the target state; on failure the error is
        // only logged and the user sees no message.
        favouriteSubscription = applyCompletableSchedulers(contentStore.syncDevice(item.id, item.type, favoriteState))
                                            .compose(getCompletableTransformer())
                                            .subscribe(() -> {
                                                          this.notifyFavouriteChanged(favoriteState,
                                                                                      item);
                                                      },
                                                                  throwable -> {
                                                                      this.storeRating(site,
                                                                                       throwable);
                                                                  });
        this.addDisposable(favouriteSubscription);
    }

    private void notifyFavouriteChanged(boolean favouriteState, PurchasableContent item) throws Exception {
        // Tracks the wishlist event only when the target state is false; a true target sends no
        // analytics.
        if (!favouriteState) {
            analyticsTracker.trackAddToWishlist(ContentItemFactory.fromItemAtPosition(item,
                                                                          "Карточка передачи",
                                                                          0));
        }

    }

    private void storeRating(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(site, throwable);
    }

    private void likeItem(PurchasableContent item) {
        Reaction state = getRatingState(item);
        // Toggles the like: an existing like becomes NEUTRAL and anything else becomes LIKE. The
        // like event is posted at once, before the rating request finishes.
        ViewerReaction type = state.isLike() ?
                ViewerReaction.NEUTRAL :
                                   ViewerReaction.LIKE;
        setRatingState(item, type);
        App.getEventSender().post(new LikeRsEvent(item.id, App.getShowcaseProgress().getSubtitle(), item.type.name(), App.getShowcaseProgress().getProgress()));
    }

    private void dislikeItem(PurchasableContent item) {
        Reaction state = getRatingState(item);
        // Same toggle for dislikes: an existing dislike resets to NEUTRAL and anything else
        // becomes DISLIKE.
        ViewerReaction type = state.isDislike() ?
                ViewerReaction.NEUTRAL :
                                   ViewerReaction.DISLIKE;
        setRatingState(item, type);
        App.getEventSender()
           .post(new DislikeRsEvent(item.id, App.getShowcaseProgress().getSubtitle(), item.type.getPluralName(), App.getShowcaseProgress().getProgress()));
    }

    private void setRatingState(PurchasableContent item, ViewerReaction type) {
        CallSite site = CallSite.captureSkipping(1);
        // Rating requests are not tied to a handle, so two quick ratings both run and each
        // completion writes its own type into the local state.
        addDisposable(applyCompletableSchedulers(repository.rateContent(item.id, item.type, type))
                                .compose(getCompletableTransformer())
                                .subscribe(() -> {
                                    this.storeRating(item,
                                                     type);
                                },
                                           throwable -> {
                                               this.logRatingError(site,
                                                                   throwable);
                                           }));
    }

    private void storeRating(PurchasableContent item, ViewerReaction type) throws Exception {
        // Writes the new reaction into the item's own Reaction object and redraws the asset, so
        // the local state changes only after a successful request.
        getRatingState(item).type = type;
        getViewState().updateAsset(item);
    }

    private void logRatingError(CallSite site, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithMessage(site, throwable, "set estimate type error");
    }

    private Reaction getRatingState(PurchasableContent item) {
        // Any item that is not a PlaybackProgress must be a Series, or the cast throws
        // ClassCastException.
        return item instanceof PlaybackProgress ?
                                  ((PlaybackProgress)item).estimate :
                                  ((Series)item).estimate;
    }

    public void openShowcase(long itemId, ContentType type) {
        // Stores the id and type name in the shared progress, then posts a browse event built from
        // those stored values.
        App.getShowcaseProgress().setUpdatedAt(itemId);
        App.getShowcaseProgress().setLabel(type.name());
        App.getEventSender()
           .post(new BrowseRsEvent(App.getShowcaseProgress().getUpdatedAt(), App.getShowcaseProgress().getSubtitle(), App.getShowcaseProgress().getLabel(), App.getShowcaseProgress().getProgress()));
    }

    public void toggleReminder(Context context, Broadcast item) {
        analyticsTracker.trackPlayerPause();
        ShowcaseProgress showcase = App.getShowcaseProgress();
        // A stored reminder is removed and an event is posted; no alarm call is made on this path.
        if (AppPrefs.hasReminder(context, item.id)) {
            AppPrefs.removeReminder(context, item.id);
            App.getEventSender().post(new SetReminderRsEvent(item.id, showcase.getSubtitle(), item.type.name(), showcase.getProgress()));
        } else {
            AppPrefs.addReminder(context, item.id);
            // The alarm time is the broadcast start in epoch milliseconds, which matches the
            // wall-clock alarm type 0 (RTC_WAKEUP) used below.
            long epoch = item.startTime.getTime();
            AlarmManager manager = (AlarmManager)context.getSystemService("alarm");
            // The request code is the broadcast's hashCode, and FLAG_CANCEL_CURRENT cancels and
            // replaces an earlier PendingIntent with the same request code and a matching intent.
            PendingIntent operation = PendingIntent.getBroadcast(context,
                                                                 item.hashCode(),
                                                                 this.createReminderIntent(item),
                                                                 PendingIntent.FLAG_CANCEL_CURRENT);
            // API 23 and later can fire while the device is idle, API 19 to 22 gets an exact
            // alarm, and older versions use set, which was exact before API 19.
            if (Build.VERSION.SDK_INT >= 23) {
                manager.setExactAndAllowWhileIdle(0, epoch, operation);
            } else if (Build.VERSION.SDK_INT >= 19) {
                manager.setExact(0, epoch, operation);
            } else {
                manager.set(0, epoch, operation);
            }

            App.getEventSender().post(new CancelReminderRsEvent(item.id, showcase.getSubtitle(), item.type.name(), showcase.getProgress()));
        }

    }

    private Intent createReminderIntent(Broadcast item) {
        // The action, package and extras set here are what the receiving component reads;
        // setPackage limits delivery of the broadcast to that package.
        Intent intent = new Intent("intent.action.local.reminder");
        intent.setPackage("com.zenlera.domrutv");
        intent.putExtra("schedule_id", item.id);
        intent.putExtra("schedule_urn", item.urn);
        intent.putExtra("schedule_title", item.payload.title);
        ResourceRef image = item.payload.getPoster();
        // The poster id and channel title are added only when present, so the receiver has to
        // handle their absence.
        if (image != null) {
            intent.putExtra("schedule_image_url", image.id);
        }

        if (item.globalInfo != null) {
            intent.putExtra("channel_title", item.globalInfo.title);
        }

        return intent;
    }

    @Override
     protected boolean shouldUpdateAdultDisplay() {
        // True only before the first successful load has set adultState.
        return adultState == AdultFilterMode2.UNSET_STATE;
    }

     public void openPromoLink(String deeplink) {
        // Same behaviour as openShowcaseLink: the deeplink opens an item card through the router
        // passed to the constructor.
        navigator.showShowcaseItemCard(deeplink);
    }

    @Override
    protected String getScreenName() {
        return "ShowcaseDetailsPresenter";
    }
}
