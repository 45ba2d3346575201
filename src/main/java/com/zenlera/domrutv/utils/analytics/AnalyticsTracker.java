/*
 * Turns UI actions into analytics events and hands each one to a FirebaseTracker created from the
 * context. Apart from the user id and screen methods, each track method gets an AnalyticsEvent
 * from EventFactory and passes it straight to logAnalyticsEvent. Most events come from static
 * EventFactory methods, while a block near the end uses the instance eventFactory. The one-line
 * methods at the bottom forward to earlier ones, so several different UI actions end up as the
 * same logged event.
 */
package com.zenlera.domrutv.utils.analytics;

import android.app.Activity;
import android.content.Context;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

public class AnalyticsTracker {
    /**
     * Receives every event, the user id and screen changes; created once per tracker in the
     * constructor.
     */
    private final FirebaseTracker firebase;
    /**
     * Called directly only in trackAddToWishlist through trackViewSearchResults; the aliases
     * further down reach it only by forwarding to those methods.
     */
    private final EventFactory eventFactory;

    public AnalyticsTracker(Context context) {
        // The context is only passed on to FirebaseTracker; the tracker keeps no reference to it.
        firebase = new FirebaseTracker(context);
        eventFactory = new EventFactory();
    }

    public void trackUserId(final String userId) {
        // The id is written to the app log before being sent.
        Logger.info("Firebase userId: " + userId);
        // Sends the user id through FirebaseTracker.logEvent as its only argument rather than as
        // an AnalyticsEvent.
        firebase.logEvent(userId);
    }

    public void trackScreen(final Activity activity, final String name, final ScreenName screenClass) {
        // Forwards the screen name and its ScreenName value unchanged; no AnalyticsEvent is built.
        firebase.setCurrentScreen(activity, name, screenClass);
    }

    // Main

    public void trackWatchAll(final String title) {
        // Pattern shared by the methods below: build the event with a static EventFactory method,
        // then log it at once; nothing is cached or batched.
        final AnalyticsEvent event = EventFactory.createWatchAll(title);
        firebase.logAnalyticsEvent(event);
    }

    public void trackTabBarTap(final String title) {
        final AnalyticsEvent event = EventFactory.createTabBarTap(title);
        firebase.logAnalyticsEvent(event);
    }

    // Tv Guide

    public void trackSearchTap() {
        final AnalyticsEvent event = EventFactory.createSearchTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackInformationTap() {
        final AnalyticsEvent event = EventFactory.createInformationTap();
        firebase.logAnalyticsEvent(event);
    }

    // Television

    public void trackChannelListTap(final String title) {
        // trackShowcaseOpen further down reports through this same channel-list event.
        final AnalyticsEvent event = EventFactory.createChannelListTap(title);
        firebase.logAnalyticsEvent(event);
    }

    public void trackSegmentControlTapTvGuide() {
        // The two segment methods share one factory call and differ only in the SegmentType
        // passed, TV_GUIDE here and TELEVISION below.
        final AnalyticsEvent event = EventFactory.createSegmentControlTap(EventFactory.SegmentType.TV_GUIDE);
        firebase.logAnalyticsEvent(event);
    }

    public void trackSegmentControlTapTelevision() {
        final AnalyticsEvent event = EventFactory.createSegmentControlTap(EventFactory.SegmentType.TELEVISION);
        firebase.logAnalyticsEvent(event);
    }

    // EPG

    public void trackDatePickerTap() {
        // The four EPG methods take no parameters; trackNextDay and trackPreviousDay below forward
        // to the matching tap methods.
        final AnalyticsEvent event = EventFactory.createDatePickerTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackNextDayTap() {
        final AnalyticsEvent event = EventFactory.createNextDayTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPreviousDayTap() {
        final AnalyticsEvent event = EventFactory.createPreviousDayTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackNowTap() {
        final AnalyticsEvent event = EventFactory.createNowTap();
        firebase.logAnalyticsEvent(event);
    }

    // Videoteka

    public void trackClosedChannelTap(final String title) {
        final AnalyticsEvent event = EventFactory.createClosedChannelTap(title);
        firebase.logAnalyticsEvent(event);
    }

    public void trackFinderTap(final String title) {
        // Typed search text arrives here from both trackQueryText and trackSearchQuery.
        final AnalyticsEvent event = EventFactory.createFinderTap(title);
        firebase.logAnalyticsEvent(event);
    }

    public void trackRecommendedTap(final String title) {
        // Also reached from trackQueryHint, which passes the hint text as the title.
        final AnalyticsEvent event = EventFactory.createRecommendedTap(title);
        firebase.logAnalyticsEvent(event);
    }

    // Search

    public void trackResultTap(final ContentItem item) {
        // Takes the whole ContentItem rather than a title, so the factory receives all of its
        // fields.
        final AnalyticsEvent event = EventFactory.createResultTap(item);
        firebase.logAnalyticsEvent(event);
    }

    // Player

    public void trackPlayerTap() {
        // Also logged by trackPlayClicked.
        final AnalyticsEvent event = EventFactory.createPlayerTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerCloseTap() {
        // Also reached from trackPlayerClose.
        final AnalyticsEvent event = EventFactory.createPlayerCloseTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerCollapseTap() {
        // trackPictureInPictureClicked reports through this collapse event.
        final AnalyticsEvent event = EventFactory.createPlayerCollapseTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerShowQualityTap() {
        final AnalyticsEvent event = EventFactory.createPlayerShowQualityTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerExpandTap() {
        // Logged for both trackFullscreenClicked and trackScaleTypeToggled, so those two actions
        // produce the same event.
        final AnalyticsEvent event = EventFactory.createPlayerExpandTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerShowcaseTap() {
        final AnalyticsEvent event = EventFactory.createPlayerShowcaseTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerPauseTap() {
        // trackPlayerPause and trackPauseClicked both end here.
        final AnalyticsEvent event = EventFactory.createPlayerPauseTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerPreviousTap() {
        // trackRewindClicked reports as this previous event.
        final AnalyticsEvent event = EventFactory.createPlayerPreviousTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerNextTap() {
        // trackForwardClicked reports as this next event.
        final AnalyticsEvent event = EventFactory.createPlayerNextTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerShowChannelsTap() {
        // Reached from trackChannelListOpened.
        final AnalyticsEvent event = EventFactory.createPlayerShowChannelsTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayerShowChannelsMenuTap() {
        // Reached from trackSidePanelShown.
        final AnalyticsEvent event = EventFactory.createPlayerShowChannelsMenuTap();
        firebase.logAnalyticsEvent(event);
    }

    // Card

    public void trackAddToFavouritesTap(final ContentItem item) {
        // trackFavoriteAdded forwards here with the same item.
        final AnalyticsEvent event = EventFactory.createAddToFavouritesTap(item);
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Like event from the static factory. trackAddToWishlist logs a separate wishlist event for an
     * item.
     */
    public void trackLikeTap(final ContentItem item) {
        final AnalyticsEvent event = EventFactory.createLikeTap(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackDislikeTap(final ContentItem item) {
        final AnalyticsEvent event = EventFactory.createDislikeTap(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackBuyTap(final ContentItem item) {
        // Per-item buy event; trackBuyItem forwards here, while trackBuy logs a different
        // buy-a-slot event that carries no item.
        final AnalyticsEvent event = EventFactory.createBuyTap(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackRentTap(final ContentItem item) {
        // trackRentItem forwards here; trackRent instead logs the rent-conditions event.
        final AnalyticsEvent event = EventFactory.createRentTap(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackSubscribeTap(final ContentItem item) {
        // trackSubscribeItem forwards here.
        final AnalyticsEvent event = EventFactory.createSubscribeTap(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackWatchTap(final ContentItem item) {
        // trackWatchItem forwards here.
        final AnalyticsEvent event = EventFactory.createWatchTap(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackPlayTap() {
        // Takes no item; trackPlayItem also ends here.
        final AnalyticsEvent event = EventFactory.createPlayTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackRemindMeTap() {
        // Also reached from trackRemindItem and trackRemindMe.
        final AnalyticsEvent event = EventFactory.createRemindMeTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackCloseTap() {
        // Logs a warning with the captured caller before the event, so each route into this
        // method, including trackCancel, trackCloseButton and trackReminderClose, leaves a log
        // line that names where it was called from.
        Logger.warnWithCaller(CallSite.capture(), "Firebase close button");
        final AnalyticsEvent event = EventFactory.createCloseTap(EventFactory.ExitPlace.INSIDE);
        firebase.logAnalyticsEvent(event);
    }

    public void trackCloseOutside() {
        Logger.warnWithCaller(CallSite.capture(), "Firebase close outside");
        // Same steps as trackCloseTap, differing only in the ExitPlace passed, OUTSIDE here
        // instead of INSIDE.
        final AnalyticsEvent event = EventFactory.createCloseTap(EventFactory.ExitPlace.OUTSIDE);
        firebase.logAnalyticsEvent(event);
    }

    // Login

    public void trackLoginContinueTap() {
        final AnalyticsEvent event = EventFactory.createLoginContinueTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackLoginSkipTap() {
        // Uses createSkipTap, whose name has no Login prefix, unlike the other methods in this
        // group.
        final AnalyticsEvent event = EventFactory.createSkipTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackLoginForgotPasswordTap() {
        final AnalyticsEvent event = EventFactory.createForgotPasswordTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackLoginChooseCityTap() {
        // Login and forgot-password screens each have their own choose-city factory method; the
        // city picked afterwards is reported by trackCityItemSelection.
        final AnalyticsEvent event = EventFactory.createLoginChooseCityMenuTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackLoginAgreementTap() {
        final AnalyticsEvent event = EventFactory.createShowAgreementTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackLoginConfidentialTap() {
        final AnalyticsEvent event = EventFactory.createShowConfidentialTap();
        firebase.logAnalyticsEvent(event);
    }

    // CityList

    public void trackCityItemSelection(final String title) {
        // The selected city title is passed on as is.
        final AnalyticsEvent event = EventFactory.createCityTap(title);
        firebase.logAnalyticsEvent(event);
    }

    // Forgot password

    public void trackForgotPasswordContinueTap() {
        // The forgot-password and password-recovery flows use separate continue and cancel events,
        // even though the actions have the same names.
        final AnalyticsEvent event = EventFactory.createForgotPasswordContinueTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackForgotPasswordCancelTap() {
        final AnalyticsEvent event = EventFactory.createForgotPasswordCancelTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackForgotPasswordChooseCityTap() {
        final AnalyticsEvent event = EventFactory.createForgotPasswordChooseCityMenuTap();
        firebase.logAnalyticsEvent(event);
    }

    // Password recovery

    public void trackPasswordRecoveryContinueTap() {
        final AnalyticsEvent event = EventFactory.createPasswordRecoveryContinueTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackPasswordRecoveryCancelTap() {
        final AnalyticsEvent event = EventFactory.createPasswordRecoveryCancelTap();
        firebase.logAnalyticsEvent(event);
    }

    // Device binding

    public void trackReplaceTap() {
        // The buy-a-slot action of the device-binding group is logged by trackBuy further down.
        final AnalyticsEvent event = EventFactory.createReplaceTap();
        firebase.logAnalyticsEvent(event);
    }

    // Parental Control

    public void trackParentalControlOnTap() {
        // On and off are separate parameterless events rather than one event with a flag.
        final AnalyticsEvent event = EventFactory.createParentalControlOnTap();
        firebase.logAnalyticsEvent(event);
    }

    public void trackParentalControlOffTap() {
        final AnalyticsEvent event = EventFactory.createParentalControlOffTap();
        firebase.logAnalyticsEvent(event);
    }

    /**
     * From here on, the track methods use the instance eventFactory. This one reports the
     * add-to-wishlist event.
     */
    public void trackAddToWishlist(ContentItem item) {
        final AnalyticsEvent event = eventFactory.createAddToWishlistEvent(item);
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Reports the event built by createBeginCheckoutEvent. Calling a different factory method here
     * changes the logged event.
     */
    public void trackBeginCheckout(ContentItem item) {
        final AnalyticsEvent event = eventFactory.createBeginCheckoutEvent(item);
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Reports the event built by createEcommercePurchaseEvent.
     */
    public void trackEcommercePurchase(ContentItem item) {
        final AnalyticsEvent event = eventFactory.createEcommercePurchaseEvent(item);
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Reported as the login event built by createLoginEvent.
     */
    public void trackLogin(){
        final AnalyticsEvent event = eventFactory.createLoginEvent();
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Reports the select-content event.
     */
    public void trackSelectContent(ContentItem item) {
        final AnalyticsEvent event = eventFactory.createSelectContentEvent(item);
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Reports the view-item event.
     */
    public void trackViewItem(ContentItem item) {
        final AnalyticsEvent event = eventFactory.createViewItemEvent(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackViewItemList(String title) {
        // The only instance-factory method that takes a plain title; trackShowcaseType feeds it
        // String.valueOf of an arbitrary object.
        final AnalyticsEvent event = eventFactory.createViewItemListEvent(title);
        firebase.logAnalyticsEvent(event);
    }

    /**
     * Reports the view-search-results event.
     */
    public void trackViewSearchResults(ContentItem item) {
        final AnalyticsEvent event = eventFactory.createViewSearchResultsEvent(item);
        firebase.logAnalyticsEvent(event);
    }

    public void trackBuy() {
        // Logs the buy-a-slot event directly without a track helper; it is separate from the
        // per-item event of trackBuyItem.
        firebase.logAnalyticsEvent(EventFactory.createBuyASlotTap());
    }

    public void trackRent() {
        // Logs the rent-conditions event, distinct from the per-item event of trackRentItem.
        firebase.logAnalyticsEvent(EventFactory.createRentConditionsTap());
    }

    public void trackBuyItem(ContentItem item) {
        // The methods from here down forward to an earlier method, so the logged event is whatever
        // that method builds.
        trackBuyTap(item);
    }

    public void trackRentItem(ContentItem item) {
        trackRentTap(item);
    }

    public void trackSubscribeItem(ContentItem item) {
        trackSubscribeTap(item);
    }

    public void trackWatchItem(ContentItem item) {
        trackWatchTap(item);
    }

    public void trackPlayItem(ContentItem item) {
        trackPlayTap();
    }

    public void trackRemindItem(ContentItem item) {
        trackRemindMeTap();
    }

    public void trackPurchaseItem(ContentItem item) {
        // A purchase goes to the instance-factory purchase event, not to the static buy tap.
        trackEcommercePurchase(item);
    }

    public void trackFavoriteAdded(ContentItem item) {
        trackAddToFavouritesTap(item);
    }

    public void trackContentItem(ContentItem item) {
        // trackContentItem and trackItemClick both report select-content for the item.
        trackSelectContent(item);
    }

    public void trackItemClick(ContentItem item) {
        trackSelectContent(item);
    }

    public void trackItemImpression(ContentItem item) {
        // An impression is reported as view-item.
        trackViewItem(item);
    }

    public void trackQueryText(String text) {
        // Query text and a submitted query both become finder taps.
        trackFinderTap(text);
    }

    public void trackSearchQuery(String query) {
        trackFinderTap(query);
    }

    public void trackQueryHint(String hint) {
        trackRecommendedTap(hint);
    }

    public void trackShowcaseOpen(String title) {
        // Opening a showcase is reported as a channel-list tap with the showcase title.
        trackChannelListTap(title);
    }

    public void trackShowcaseType(Object type) {
        // String.valueOf turns any object into text through toString, and a null type becomes
        // "null".
        trackViewItemList(String.valueOf(type));
    }

    public void trackCancel() {
        // All three close aliases end in trackCloseTap, so each one also writes the caller warning
        // and uses ExitPlace.INSIDE.
        trackCloseTap();
    }

    public void trackCloseButton() {
        trackCloseTap();
    }

    public void trackReminderClose() {
        trackCloseTap();
    }

    public void trackNextDay() {
        trackNextDayTap();
    }

    public void trackPreviousDay() {
        trackPreviousDayTap();
    }

    public void trackSearch() {
        trackSearchTap();
    }

    public void trackRemindMe() {
        trackRemindMeTap();
    }

    public void trackShowChannelListTap() {
        // Logs straight from the static factory; unlike trackChannelListTap it takes no title.
        firebase.logAnalyticsEvent(EventFactory.createShowChannelListTap());
    }

    public void trackTelevision() {
        // trackTelevision and trackTvGuide forward to the two segment-control methods.
        trackSegmentControlTapTelevision();
    }

    public void trackTvGuide() {
        trackSegmentControlTapTvGuide();
    }

    public void trackPlayerClose() {
        trackPlayerCloseTap();
    }

    public void trackPlayerPause() {
        trackPlayerPauseTap();
    }

    public void trackPlayClicked() {
        // Play is reported as the general player tap, and pause below has its own event.
        trackPlayerTap();
    }

    public void trackPauseClicked() {
        trackPlayerPauseTap();
    }

    public void trackForwardClicked() {
        // Forward and rewind map to the next and previous events.
        trackPlayerNextTap();
    }

    public void trackRewindClicked() {
        trackPlayerPreviousTap();
    }

    public void trackQualityClicked() {
        trackPlayerShowQualityTap();
    }

    public void trackFullscreenClicked() {
        // Fullscreen maps to expand; trackScaleTypeToggled below logs the same event.
        trackPlayerExpandTap();
    }

    public void trackPictureInPictureClicked() {
        // Picture-in-picture maps to collapse.
        trackPlayerCollapseTap();
    }

    public void trackScaleTypeToggled() {
        trackPlayerExpandTap();
    }

    public void trackSidePanelShown() {
        // The side panel maps to the channels-menu event, while trackChannelListOpened maps to the
        // show-channels event.
        trackPlayerShowChannelsMenuTap();
    }

    public void trackChannelListOpened() {
        trackPlayerShowChannelsTap();
    }
}
