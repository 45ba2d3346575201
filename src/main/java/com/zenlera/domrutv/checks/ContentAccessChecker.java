/*
 * Builds CheckFactory chains of checkers for buy, play and catchup actions, and for play and
 * catchup joins those checks to stream URL loading. Simple entry points pass a fixed checker list
 * to runChecks with no bundle. runWithAvailability runs the action's checkers from selectChecks,
 * reloads the item from recordingGateway when a user step succeeded, and hands the item to a
 * callback. The play and catchup callbacks run parentControlCheck and then request the URL. If the
 * URL request fails with a "device not bound" NoEntitlementError, deviceBindFunction runs and the
 * URL request is made once more. The load methods fetch showcase lists from contentGateway and
 * store them on the given CheckContent, which they change in place.
 */
package com.zenlera.domrutv.checks;

import com.zenlera.core.api.errors.NoEntitlementError;
import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckBundle;
import com.zenlera.core.check.CheckContent;
import com.zenlera.core.check.CheckFactory;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.ItemInfo;
import com.zenlera.core.check.UserAction;
import com.zenlera.core.utils.Enableable;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.RecordingGateway;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;

import java.util.List;

public class ContentAccessChecker {

    private final DeviceAutoBindFunction deviceAutoBindFunction;
    private final ParentControlCheck parentControlCheck;
    private final MultiscreenStatusFunction multiscreenStatusFunction;
    private final ChannelPackageFunction channelPackageFunction;
    private final CatchupActivationFunction catchupActivationFunction;
    private final DeviceBindFunction deviceBindFunction;
    private final SerialBoughtCheck serialBoughtCheck;
    private final LoginFunction loginFunction;
    private final ContentGateway contentGateway;
    private final RecordingGateway recordingGateway;
    private final CheckFactory checkFactory;
    private final AdultPostersAllowedFunction adultPostersAllowedFunction;
    private final AdultContentFirstCheck adultContentFirstCheck;
    private final AdultContentSecondCheck adultContentSecondCheck;

    public ContentAccessChecker(ContentGateway contentGateway,
                                RecordingGateway recordingGateway, CheckFactory checkFactory,
                                LoginFunction loginFunction,
                                DeviceBindFunction deviceBindFunction,
                                DeviceAutoBindFunction deviceAutoBindFunction,
                                ParentControlCheck parentControlCheck,
                                MultiscreenStatusFunction multiscreenStatusFunction,
                                CatchupActivationFunction catchupActivationFunction,
                                ChannelPackageFunction channelPackageFunction,
                                SerialBoughtCheck serialBoughtCheck, AdultPostersAllowedFunction adultPostersAllowedFunction,
                                AdultContentFirstCheck adultContentFirstCheck,
                                AdultContentSecondCheck adultContentSecondCheck) {
        this.contentGateway = contentGateway;
        this.recordingGateway = recordingGateway;
        this.checkFactory = checkFactory;
        this.loginFunction = loginFunction;
        this.deviceBindFunction = deviceBindFunction;
        this.deviceAutoBindFunction = deviceAutoBindFunction;
        this.parentControlCheck = parentControlCheck;
        this.multiscreenStatusFunction = multiscreenStatusFunction;
        this.channelPackageFunction = channelPackageFunction;
        this.catchupActivationFunction = catchupActivationFunction;
        this.serialBoughtCheck = serialBoughtCheck;
        this.adultPostersAllowedFunction = adultPostersAllowedFunction;
        this.adultContentFirstCheck = adultContentFirstCheck;
        this.adultContentSecondCheck = adultContentSecondCheck;
    }

    /**
     * The two adult checks are passed in this order to one chain.
     */
    public Maybe<CheckState> checkAdultContent() {
        return runChecks(adultContentFirstCheck, adultContentSecondCheck);
    }

    public Maybe<CheckState> checkPlayback() {
        return runChecks(adultPostersAllowedFunction);
    }

    public Maybe<CheckState> checkEntitlement() {
        return runChecks(multiscreenStatusFunction);
    }

    public Maybe<CheckState> checkDevice() {
        return runChecks(loginFunction);
    }

    public Maybe<CheckState> checkDeviceAndEntitlement() {
        return runChecks(loginFunction, multiscreenStatusFunction);
    }

    public Maybe<CheckState> checkEntitlementAndSubscription() {
        return runChecks(multiscreenStatusFunction, deviceAutoBindFunction);
    }

    public Maybe<CheckState> checkBuyItem(ContentBase content) {
        return checkBuyAccess(content);
    }

    public Maybe<CheckState> checkPlayable(ContentResponse content) {
        return checkPlayablePurchase(content);
    }

    public Maybe<ItemInfo> checkBuyOffline(final MediaItem content) {
        // Enabled Enableable content skips every check and gives ItemInfo(content, true, false) at
        // once.
        if (isOffline(content)) {
            return Maybe.just(new ItemInfo(content, true, false));
        }

        // Otherwise the BUY checks (login, multiscreen) run first. The callback may receive an
        // item reloaded from recordingGateway together with a duplicate flag.
        return runWithAvailability(content, UserAction.BUY, (ce, needDuplicate)
                -> checkBuyDeferred(ce, needDuplicate));
    }

    private Maybe checkBuyDeferred(final ContentBase content, final boolean needDuplicate) {
        // defer builds the ItemInfo only on subscription. The cast requires the item, possibly
        // reloaded, to be a MediaItem, or a ClassCastException reaches the subscriber.
        return Maybe.defer(() -> buildBuyResult(content, needDuplicate));
    }

    private MaybeSource buildBuyResult(ContentBase content, boolean needDuplicate) throws Exception {
        return Maybe.just(new ItemInfo((MediaItem) content, isOffline(content), needDuplicate));
    }

    public Maybe<CheckContent> checkPlayContent(ContentBase content) {
        // Enabled content bypasses selectChecks and goes straight to the parental check and URL
        // request, with needDuplicate false.
        if (isOffline(content)) {
            return loadPlayable(content, false);
        }
        return runWithAvailability(content, UserAction.PLAY_HLS,
                (ce, needDuplicate) -> loadPlayable(ce, needDuplicate));
    }

    public Maybe<CheckContent> checkCatchup(Broadcast content) {
        // A broadcast that is both enabled and ready skips the PLAY_CATCHUP checks. If either flag
        // is false, the full catchup chain runs first.
        if (content.isEnabled() && content.isReady()) {
            return loadCatchupStream(content, false);
        }

        return runWithAvailability(content, UserAction.PLAY_CATCHUP,
                (ce, needDuplicate) -> loadCatchupStream(ce, needDuplicate));
    }

    public Maybe<CheckContent> loadChannelInfo(CheckContent content) {
        // The wrapped content must be a Broadcast, and its first episode id is used as the channel
        // showcase id. Only the first emitted list is stored, on the same CheckContent instance
        // that is returned.
        return contentGateway.getContentShowcases(ContentType.CHANNEL, ((Broadcast) content.getContent()).getFirstEpisodeId())
                .firstElement()
                .map(channels -> withChannelList(content, channels));
    }

    private static CheckContent withChannelList(CheckContent ce, List items)
            throws Exception {
        ce.setItems(items);
        return ce;
    }

    public Maybe<CheckContent> loadPlayableInfo(CheckContent content) {
        // Each emitted showcase list is passed through loadCatchupShowcases before the first
        // result is taken and stored on the given CheckContent.
        return contentGateway.getContentShowcases(content.getContent().type, content.getContent().id)
                .flatMap(contentGateway::loadCatchupShowcases)
                .firstElement()
                .map(ceCheckContent -> withSeriesList(content, ceCheckContent));
    }

    private static CheckContent withSeriesList(CheckContent ce, List items)
            throws Exception {
        ce.setItems(items);
        return ce;
    }

    public Maybe<CheckContent> loadItems(final ContentType contentType, final long itemId) {
        return contentGateway.getContentShowcases(contentType, itemId)
                .flatMap(contentGateway::loadCatchupShowcases)
                .firstElement()
                .flatMap(items -> resolveDetailsItem(items));
    }

    /**
     * The first DETAILS block wins, and its first item is what gets checked and played. A list
     * with no DETAILS block, including an empty list, ends in an error.
     */
    private MaybeSource resolveDetailsItem(List items) throws Exception {
        for (Showcase2 item : (List<Showcase2>) items) {
            if (item.type == BlockType.DETAILS) {
                ContentBase detailsContent = item.first();
                return checkPlayContent(detailsContent)
                        .flatMap(checkContent -> attachListToDetails(items, detailsContent, checkContent));
            }
        }
        return Maybe.error(new Throwable("Invalid showcase item"));
    }

    private MaybeSource attachListToDetails(List items,
                                            ContentBase detailsContent,
                                            CheckContent content) throws Exception {
        // Non-highlighted results reuse the list already loaded. Highlighted ones fetch showcases
        // again for the details item's own type and id.
        if (!content.isHighlighted()) {
            content.setItems(items);
            return Maybe.just(content);
        }
        return contentGateway
                .getContentShowcases(detailsContent.type, detailsContent.id)
                .flatMap(contentGateway::loadCatchupShowcases)
                .firstElement()
                .map(channels -> withList(content, channels));
    }

    private static CheckContent withList(CheckContent content, List items)
            throws Exception {
        content.setItems(items);
        return content;
    }

    private Maybe<CheckState> runChecks(AbstractChecker... checkers) {
        // builderFor gets null here, so no item data is attached to these chains.
        return checkFactory.builderFor(null)
                .build(checkers)
                .observe();
    }

    private Maybe<CheckState> checkBuyAccess(ContentBase content) {
        // Both this and checkPlayablePurchase run only parentControlCheck. They differ just in
        // what the CheckBundle is built from.
        return checkFactory.builderFor(new CheckBundle(content))
                .build(parentControlCheck)
                .observe();
    }

    private Maybe<CheckState> checkPlayablePurchase(ContentResponse value) {
        return checkFactory.builderFor(new CheckBundle(value))
                .build(parentControlCheck)
                .observe();
    }

    /**
     * Runs the parental control check, then requests the stream URL; if the
     * device is not bound, binds it and requests the URL again.
     */
    private Maybe<CheckContent> loadPlayable(ContentBase content,
                                             boolean needDuplicate) {
        return checkBuyAccess(content)
                .flatMap(state -> fetchStreamUrl(content, state))
                .map(uri -> buildPlayResult(content, needDuplicate, uri));
    }

    private MaybeSource<String> fetchStreamUrl(ContentBase content, CheckState s) throws Exception {
        return resolveStreamUrl(content);
    }

    private static CheckContent buildPlayResult(ContentBase content,
                                                boolean needDuplicate, String uri) throws Exception {
        return new CheckContent(content, uri, needDuplicate);
    }

    private Maybe<String> resolveStreamUrl(ContentBase content) {
        // Broadcast and Content pass true as the reload flag, and other types pass false.
        // getItemId and getItemKey throw for types other than MediaItem and Broadcast.
        return resolveWithFallback(
                contentGateway.getMovieUrl(getItemId(content), getItemKey(content)),
                isCatchupOrLive(content));
    }

    private Maybe<CheckContent> loadCatchupStream(
            ContentBase content, boolean needDuplicate) {
        return checkBuyAccess(content)
                .flatMap(state -> resolveBuyStreamUrl(content, state))
                .map(data -> buildCatchupResult(content, needDuplicate, data));
    }

    private MaybeSource<String> resolveBuyStreamUrl(ContentBase content, CheckState s) throws Exception {
        return resolveStreamUrlForBuy(content);
    }

    private static CheckContent buildCatchupResult(ContentBase content,
                                                   boolean needDuplicate, String uri) throws Exception {
        return new CheckContent(content, uri, needDuplicate);
    }

    private Maybe<String> resolveStreamUrlForBuy(ContentBase content) {
        // Catchup always passes true as the reload flag, whatever the content type.
        return resolveWithFallback(contentGateway.getChannelUrl(content.id), true);
    }

    private Maybe<String> resolveWithFallback(
            final Observable<String> httpsPlaylistUrlObservable, boolean shouldReloadVideo) {
        return httpsPlaylistUrlObservable
                .firstElement()
                .onErrorResumeNext((Throwable e) -> retryOnDeviceBind(shouldReloadVideo, httpsPlaylistUrlObservable, e));
    }

    private MaybeSource retryOnDeviceBind(boolean needReload,
                                          Observable<String> httpsPlaylistUrlObservable,
                                          Throwable e) throws Exception {
        // Only NoEntitlementError can trigger binding. Any other error is passed on unchanged.
        if (!(e instanceof NoEntitlementError)) {
            return Maybe.error(e);
        }
        // The reason must equal this exact text. Any other entitlement reason is passed on as the
        // original error.
        if (((NoEntitlementError) e).getApiError().getReason().equals("device not bound")) {
            // Binding runs through deviceBindFunction, then the same Observable is subscribed once more.
            // A second failure is not retried again.
            CheckBundle entitlementBundle = new CheckBundle(needReload);
            return checkFactory.builderFor(entitlementBundle)
                    .build(deviceBindFunction)
                    .observe()
                    .flatMap(s -> retryAfterBind(httpsPlaylistUrlObservable, s));
        }
        return Maybe.error(e);
    }

    private static MaybeSource retryAfterBind(Observable<String> httpsPlaylistUrlObservable,
                                              CheckState state) throws Exception {
        // The bind result is ignored. The URL source is subscribed once more, and its first
        // element is the final answer.
        return httpsPlaylistUrlObservable.firstElement();
    }

    private <T> Maybe<T> runWithAvailability(
            final ContentBase content,
            final UserAction action,
            final AvailabilityCallback<T> onImmediate) {

        CheckBundle bundle = new CheckBundle(content);
        // The checker list is chosen by action and, for PLAY_HLS, by content class.
        return checkFactory.builderFor(bundle)
                .build(selectChecks(content, action))
                .observe()
                .flatMap(state -> checkAndRun(content, onImmediate, state));
    }

    private MaybeSource checkAndRun(ContentBase content,
                                    AvailabilityCallback onImmediate,
                                    CheckState state) throws Exception {
        // After a user success, the item is reloaded from recordingGateway and passed on with the
        // flag true. Otherwise the original item goes on with false. Callers use that flag as
        // needDuplicate.
        if (state.hasUserSuccess()) {
            return recordingGateway.loadRecordingsFor(content.type, content.id)
                    .firstElement()
                    .flatMap(recordedAllowed -> invokeAvailability(onImmediate, recordedAllowed));
        }
        return onImmediate.onAvailabilitySuccess(content, false);
    }

    private static MaybeSource invokeAvailability(AvailabilityCallback onImmediate,
                                                  ContentBase recordedAllowed) throws Exception {
        return onImmediate.onAvailabilitySuccess(recordedAllowed, true);
    }

    private boolean isOffline(ContentBase content) {
        // Content counts here only when it implements Enableable and reports enabled. Anything
        // else runs the full check chain.
        return content instanceof Enableable && ((Enableable) content).isEnabled();
    }

    private AbstractChecker[] selectChecks(ContentBase content, UserAction action) {
        switch (action) {
            case BUY:
                return getBuyChecks();
            case PLAY_HLS:
                return getHlsChecks(content);
            case PLAY_CATCHUP:
                return getCatchupChecks();
            default:
                // Any action other than BUY, PLAY_HLS or PLAY_CATCHUP throws synchronously, before
                // a Maybe is returned.
                throw new RuntimeException("Incorrect checked action");
        }
    }

    private AbstractChecker[] getHlsChecks(ContentBase content) {
        // The first matching branch wins. For example, an Episode gets serialBoughtCheck instead
        // of channelPackageFunction. Any other class throws.
        if (content instanceof Broadcast || content instanceof Content) {
            return new AbstractChecker[]{
                    loginFunction,
                    multiscreenStatusFunction,
                    channelPackageFunction
            };
        } else if (content instanceof Episode) {
            return new AbstractChecker[]{
                    loginFunction,
                    multiscreenStatusFunction,
                    serialBoughtCheck
            };
        } else if (content instanceof PlaybackProgress) {
            return new AbstractChecker[]{
                    loginFunction,
                    multiscreenStatusFunction
            };
        }
        throw new RuntimeException("Incorrect showcase type");
    }

    private AbstractChecker[] getCatchupChecks() {
        // Catchup adds catchupActivationFunction to the channel checks used for live playback.
        return new AbstractChecker[]{
                loginFunction,
                multiscreenStatusFunction,
                channelPackageFunction,
                catchupActivationFunction
        };
    }

    private AbstractChecker[] getBuyChecks() {
        return new AbstractChecker[]{
                loginFunction,
                multiscreenStatusFunction
        };
    }

    private long getItemId(ContentBase content) {
        // For example, a MediaItem sends its own id, while a Broadcast sends the id of its first
        // episode.
        if (content instanceof MediaItem) {
            return ((MediaItem) content).id;
        } else if (content instanceof Broadcast) {
            return ((Broadcast) content).getFirstEpisodeId();
        }
        throw new RuntimeException("Incorrect showcase type");
    }

    private long getItemKey(ContentBase content) {
        if (content instanceof MediaItem) {
            // This pairs with getItemId: a MediaItem sends its main video's id and a Broadcast
            // sends its first episode info's id, both as the second getMovieUrl argument.
            return ((MediaItem) content).getMainVideo().id;
        } else if (content instanceof Broadcast) {
            return ((Broadcast) content).getFirstEpisodeInfo().id;
        }
        throw new RuntimeException("Incorrect showcase type");
    }

    private boolean isCatchupOrLive(ContentBase content) {
        return content instanceof Broadcast || content instanceof Content;
    }

    private interface AvailabilityCallback<T> {
        /**
         * Receives the item to act on, which may be the reloaded one, and whether a user step
         * succeeded. Callers pass the flag on as needDuplicate.
         */
        Maybe<T> onAvailabilitySuccess(ContentBase content, boolean isArchive);
    }
}
