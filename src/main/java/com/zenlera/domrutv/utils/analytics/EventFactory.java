/*
 * Builds AnalyticsEvent objects for user taps and e-commerce actions, each pairing an event
 * identifier with an optional Bundle of parameters. Tap builders are static and use TapEvent
 * constants. Parameterless taps pass a null bundle. The others store one string under item_name or
 * value, or go through the shared createContentEvent helper, which sets item_name plus
 * content_type. The e-commerce builders are instance methods that name their events with plain
 * strings and copy ContentItem getters into the bundle, so callers need an EventFactory instance
 * for them. Nothing is sent here; a returned event can be handed to
 * FirebaseTracker.logAnalyticsEvent.
 */
package com.zenlera.domrutv.utils.analytics;

import android.os.Bundle;

public class EventFactory {
    /**
     * Where a close tap happened; createCloseTap records the constant name, INSIDE or OUTSIDE, as
     * item_name.
     */
    public enum ExitPlace {
        INSIDE,
        OUTSIDE
    }

    /**
     * Segments carrying a Cyrillic display label; analytics receives that label, not the constant
     * name, because createSegmentControlTap goes through toString().
     */
    public enum SegmentType {
        TV_GUIDE("ТВ-Гид"), TELEVISION("Телевидение");

        private final String name;

        SegmentType(String name) {
            this.name = name;
        }

        /**
         * Returns the constructor label, so String.valueOf(TV_GUIDE) yields that label rather than
         * "TV_GUIDE".
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Stores the title under item_name; a null title is kept in the Bundle as a null string value.
     */
    public static AnalyticsEvent createWatchAll(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", title);
        return new AnalyticsEvent(TapEvent.WatchAll, bundle);
    }


    public static AnalyticsEvent createTabBarTap(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", name);
        return new AnalyticsEvent(TapEvent.TabBarTap, bundle);
    }

    /**
     * Parameterless tap: the null bundle means the event is logged with no parameters when passed
     * to FirebaseTracker.logAnalyticsEvent.
     */
    public static AnalyticsEvent createSearchTap() {
        return new AnalyticsEvent(TapEvent.SearchTap, null);
    }

    public static AnalyticsEvent createInformationTap() {
        return new AnalyticsEvent(TapEvent.InformationTap, null);
    }

    public static AnalyticsEvent createShowChannelListTap() {
        return new AnalyticsEvent(TapEvent.ShowChannelListTap, null);
    }

    public static AnalyticsEvent createChannelListTap(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", title);
        return new AnalyticsEvent(TapEvent.ChannelListTap, bundle);
    }

    /**
     * String.valueOf calls SegmentType.toString(), so item_name carries the Cyrillic label; a null
     * type becomes the text "null".
     */
    public static AnalyticsEvent createSegmentControlTap(SegmentType type) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", String.valueOf(type));
        return new AnalyticsEvent(TapEvent.SegmentControlTap, bundle);
    }

    public static AnalyticsEvent createDatePickerTap() {
        return new AnalyticsEvent(TapEvent.DatePickerTap, null);
    }

    public static AnalyticsEvent createNextDayTap() {
        return new AnalyticsEvent(TapEvent.NextDayTap, null);
    }

    public static AnalyticsEvent createPreviousDayTap() {
        return new AnalyticsEvent(TapEvent.PreviousDayTap, null);
    }

    public static AnalyticsEvent createNowTap() {
        return new AnalyticsEvent(TapEvent.NowTap, null);
    }

    /**
     * Stores the caller's channel description string unchanged under item_name.
     */
    public static AnalyticsEvent createClosedChannelTap(String channelInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", channelInfo);
        return new AnalyticsEvent(TapEvent.ClosedChannelTap, bundle);
    }

    /**
     * Unlike most taps, the search query goes under the key value instead of item_name.
     */
    public static AnalyticsEvent createFinderTap(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("value", query);
        return new AnalyticsEvent(TapEvent.FinderTap, bundle);
    }

    /**
     * Also keyed by value, matching createFinderTap rather than the item_name taps.
     */
    public static AnalyticsEvent createRecommendedTap(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("value", title);
        return new AnalyticsEvent(TapEvent.RecommendedTap, bundle);
    }

    /**
     * Delegates to createContentEvent with the item's title and its type converted by
     * String.valueOf; a null item throws NullPointerException before any bundle is built.
     */
    public static AnalyticsEvent createResultTap(ContentItem item) {
        return createContentEvent(TapEvent.ResultTap, item.getTitle(),
                String.valueOf(item.getType()));
    }

    /**
     * The player control taps that follow carry no parameters; only the TapEvent constant tells
     * them apart.
     */
    public static AnalyticsEvent createPlayerTap() {
        return new AnalyticsEvent(TapEvent.PlayerTap, null);
    }

    public static AnalyticsEvent createPlayerCloseTap() {
        return new AnalyticsEvent(TapEvent.PlayerCloseTap, null);
    }

    public static AnalyticsEvent createPlayerCollapseTap() {
        return new AnalyticsEvent(TapEvent.PlayerCollapseTap, null);
    }

    public static AnalyticsEvent createPlayerShowQualityTap() {
        return new AnalyticsEvent(TapEvent.PlayerShowQualityTap, null);
    }

    public static AnalyticsEvent createPlayerExpandTap() {
        return new AnalyticsEvent(TapEvent.PlayerExpandTap, null);
    }

    public static AnalyticsEvent createPlayerShowcaseTap() {
        return new AnalyticsEvent(TapEvent.PlayerShowTheShowcaseTap, null);
    }

    public static AnalyticsEvent createPlayerPauseTap() {
        return new AnalyticsEvent(TapEvent.PlayerPauseTap, null);
    }

    public static AnalyticsEvent createPlayerPreviousTap() {
        return new AnalyticsEvent(TapEvent.PlayerPreviousTap, null);
    }

    public static AnalyticsEvent createPlayerNextTap() {
        return new AnalyticsEvent(TapEvent.PlayerNextTap, null);
    }

    public static AnalyticsEvent createPlayerShowChannelsTap() {
        return new AnalyticsEvent(TapEvent.PlayerShowChannelsTap, null);
    }

    public static AnalyticsEvent createPlayerShowChannelsMenuTap(){
        return new AnalyticsEvent(TapEvent.PlayerShowChannelsMenuTap, null);
    }

    /**
     * The content actions from here to createContinueWatchTap all share the createContentEvent
     * layout of item_name plus content_type.
     */
    public static AnalyticsEvent createAddToFavouritesTap(ContentItem item) {
        return createContentEvent(TapEvent.AddToFavouritesTap, item.getTitle(),
                String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createLikeTap(ContentItem item) {
        return createContentEvent(TapEvent.LikeTap, item.getTitle(), String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createDislikeTap(ContentItem item) {
        return createContentEvent(TapEvent.DislikeTap, item.getTitle(), String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createBuyTap(ContentItem item) {
        return createContentEvent(TapEvent.BuyTap, item.getTitle(), String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createRentTap(ContentItem item) {
        return createContentEvent(TapEvent.RentTap, item.getTitle(), String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createSubscribeTap(ContentItem item) {
        return createContentEvent(TapEvent.SubscribeTap, item.getTitle(), String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createWatchTap(ContentItem item) {
        return createContentEvent(TapEvent.WatchTap, item.getTitle(), String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createContinueWatchTap(ContentItem item) {
        return createContentEvent(TapEvent.ContinueWatchTap, item.getTitle(),
                String.valueOf(item.getType()));
    }

    public static AnalyticsEvent createPlayTap() {
        return new AnalyticsEvent(TapEvent.PlayTap, null);
    }

    public static AnalyticsEvent createRemindMeTap() {
        return new AnalyticsEvent(TapEvent.RemindMeTap, null);
    }

    /**
     * Records the enum constant name, e.g. ExitPlace.OUTSIDE gives item_name "OUTSIDE"; a null
     * place gives "null".
     */
    public static AnalyticsEvent createCloseTap(EventFactory.ExitPlace place) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", String.valueOf(place));

        return new AnalyticsEvent(TapEvent.CloseTap, bundle);
    }

    public static AnalyticsEvent createLoginContinueTap() {
        return new AnalyticsEvent(TapEvent.LoginContinueTap, null);
    }

    public static AnalyticsEvent createSkipTap() {
        return new AnalyticsEvent(TapEvent.SkipTap, null);
    }

    public static AnalyticsEvent createForgotPasswordTap() {
        return new AnalyticsEvent(TapEvent.ForgotPasswordTap, null);
    }

    public static AnalyticsEvent createLoginChooseCityMenuTap() {
        return new AnalyticsEvent(TapEvent.LoginChooseACityMenuTap, null);
    }

    public static AnalyticsEvent createShowAgreementTap() {
        return new AnalyticsEvent(TapEvent.ShowAgreementTap, null);
    }

    public static AnalyticsEvent createShowConfidentialTap() {
        return new AnalyticsEvent(TapEvent.ShowConfidentialTap, null);
    }

    /**
     * Stores the chosen city under item_name.
     */
    public static AnalyticsEvent createCityTap(String city) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", city);

        return new AnalyticsEvent(TapEvent.CityTap, bundle);
    }

    public static AnalyticsEvent createForgotPasswordContinueTap() {
        return new AnalyticsEvent(TapEvent.ForgotPasswordContinueTap, null);
    }

    public static AnalyticsEvent createForgotPasswordCancelTap() {
        return new AnalyticsEvent(TapEvent.ForgotPasswordCancelTap, null);
    }

    public static AnalyticsEvent createForgotPasswordChooseCityMenuTap() {
        return new AnalyticsEvent(TapEvent.ForgotPasswordChooseACityMenuTap, null);
    }

    public static AnalyticsEvent createPasswordRecoveryContinueTap() {
        return new AnalyticsEvent(TapEvent.PasswordRecoveryContinueTap, null);
    }

    public static AnalyticsEvent createPasswordRecoveryCancelTap() {
        return new AnalyticsEvent(TapEvent.PasswordRecoveryCancelTap, null);
    }

    public static AnalyticsEvent createBuyASlotTap() {
        return new AnalyticsEvent(TapEvent.BuyASlotTap, null);
    }

    public static AnalyticsEvent createRentConditionsTap() {
        return new AnalyticsEvent(TapEvent.RentConditionsTap, null);
    }

    public static AnalyticsEvent createReplaceTap() {
        return new AnalyticsEvent(TapEvent.ReplaceTap, null);
    }

    public static AnalyticsEvent createParentalControlOnTap() {
        return new AnalyticsEvent(TapEvent.ParentalControlOnTap, null);
    }

    public static AnalyticsEvent createParentalControlOffTap() {
        return new AnalyticsEvent(TapEvent.ParentalControlOffTap, null);
    }

    /**
     * Instance method, unlike the tap builders. Maps getId to item_id, getTitle to item_name,
     * getQuantity to quantity, getCode to item_category, getPrice to both price and value,
     * getCountry to currency, and getParentId to item_list.
     */
    public AnalyticsEvent createAddToWishlistEvent(ContentItem item) {
        final Bundle params = new Bundle();
        params.putString("item_id", item.getId());
        params.putString("item_name", item.getTitle());
        params.putInt("quantity", item.getQuantity());
        params.putString("item_category", item.getCode());
        params.putDouble("price", item.getPrice());
        params.putDouble("value", item.getPrice());
        params.putString("currency", item.getCountry());
        params.putString("item_list", item.getParentId());

        return new AnalyticsEvent("add_to_wishlist", params);
    }

    /**
     * Same fields as createAddToWishlistEvent, except item_list is dropped and getSubtitle is sent
     * as transaction_id.
     */
    public AnalyticsEvent createBeginCheckoutEvent(ContentItem item) {
        final Bundle params = new Bundle();
        params.putString("item_id", item.getId());
        params.putString("item_name", item.getTitle());
        params.putInt("quantity", item.getQuantity());
        params.putString("item_category", item.getCode());
        params.putDouble("price", item.getPrice());
        params.putDouble("value", item.getPrice());
        params.putString("currency", item.getCountry());
        params.putString("transaction_id", item.getSubtitle());

        return new AnalyticsEvent("begin_checkout", params);
    }

    /**
     * Sends only price, value, currency, coupon from getExternalId, and transaction_id from
     * getSubtitle; no item id or name is included.
     */
    public AnalyticsEvent createEcommercePurchaseEvent(ContentItem item) {
        final Bundle params = new Bundle();
        params.putDouble("price", item.getPrice());
        params.putDouble("value", item.getPrice());
        params.putString("currency", item.getCountry());
        params.putString("coupon", item.getExternalId());
        params.putString("transaction_id", item.getSubtitle());

        return new AnalyticsEvent("ecommerce_purchase", params);
    }

    /**
     * Login event with a null bundle, so it carries no parameters.
     */
    public AnalyticsEvent createLoginEvent() {
        return new AnalyticsEvent("login", null);
    }

    /**
     * Wishlist fields plus index, taken from getRank() and stored as a string.
     */
    public AnalyticsEvent createSelectContentEvent(ContentItem item) {
        final Bundle params = new Bundle();
        params.putString("item_id", item.getId());
        params.putString("item_name", item.getTitle());
        params.putInt("quantity", item.getQuantity());
        params.putString("item_category", item.getCode());
        params.putDouble("price", item.getPrice());
        params.putDouble("value", item.getPrice());
        params.putString("currency", item.getCountry());
        params.putString("item_list", item.getParentId());
        params.putString("index", item.getRank());

        return new AnalyticsEvent("select_content", params);
    }

    /**
     * Omits quantity, price and currency; getImageUrl is sent as item_brand and getRank as index.
     */
    public AnalyticsEvent createViewItemEvent(ContentItem item) {
        final Bundle params = new Bundle();
        params.putString("item_id", item.getId());
        params.putString("item_name", item.getTitle());
        params.putString("item_category", item.getCode());
        params.putString("item_brand", item.getImageUrl());
        params.putString("item_list", item.getParentId());
        params.putString("index", item.getRank());

        return new AnalyticsEvent("view_item", params);
    }

    /**
     * Despite the parameter name, the value is stored under item_list.
     */
    public AnalyticsEvent createViewItemListEvent(String itemId) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_list", itemId);
        return new AnalyticsEvent("view_item_list", bundle);
    }


    /**
     * Only getDescription() is sent, as search_term.
     */
    public AnalyticsEvent createViewSearchResultsEvent(ContentItem item) {
        final Bundle params = new Bundle();
        params.putString("search_term", item.getDescription());

        return new AnalyticsEvent("view_search_results", params);
    }


    /**
     * Shared by the content-action taps, so each such event has exactly the two keys item_name and
     * content_type; e.g. createLikeTap on an item titled X yields item_name=X and content_type set
     * to String.valueOf of its type.
     */
    private static AnalyticsEvent createContentEvent(TapEvent tapEvent, String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", title);
        bundle.putString("content_type", type);
        return new AnalyticsEvent(tapEvent, bundle);
    }


}
