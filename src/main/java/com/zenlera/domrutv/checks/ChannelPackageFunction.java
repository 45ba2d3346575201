/*
 * A CHANNEL_PACKAGE checker that decides whether the bundle's content is covered by the user's
 * subscription. A Content uses its enabled flag and a Broadcast uses its first episode's
 * availability; any other type fails. When the content is not covered, it looks up recordings by
 * episode id and opens a purchase dialog for the first result, returning NEED_USER_DECISION. If
 * that step errors, it opens a not-found screen with the title, logs the error with a call site
 * captured beforehand, and fails. After a user action, the content is reloaded before the check
 * runs again.
 */
package com.zenlera.domrutv.checks;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChannelPackageFunction extends AbstractChecker {

    /**
     * Logger tag used by handleLookupError.
     */
    private static final String tag = "ChannelPackageFunction";
    private final RecordingGateway catalogService;
    private final ScreenRouter navigator;

    public ChannelPackageFunction(ScreenRouter navigator, RecordingGateway catalogService) {
        this.navigator = navigator;
        this.catalogService = catalogService;
    }

    @Override
    public CheckType getType() {
        return CheckType.CHANNEL_PACKAGE;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        ContentBase content = checkState.getBundle().getShowcase();
        if (checkState.hasUserSuccess()) {
            // Reload the content after the user's action before checking again
            return fetchChannelPackage(content)
                    .flatMap(this::checkPackageStatus);
        } else {
            return checkPackageStatus(content);
        }
    }

    private Maybe<ContentBase> fetchChannelPackage(ContentBase content) {
        // Only the first emission is used. An empty source leaves the Maybe empty, and
        // checkPackageStatus is not called.
        return catalogService.loadRecordingsFor(content.type, content.id)
                .firstElement();
    }

    private Maybe<CheckStatus> checkPackageStatus(ContentBase content) {
        boolean isAvailableInSubscription;
        long episodeId;
        String title;

        // Content is tested before Broadcast. For a Broadcast, its first episode's id and its
        // global title are used, not its own id and title.
        if (content instanceof Content) {
            Content movie = (Content) content;
            isAvailableInSubscription = movie.isEnabled();
            episodeId = movie.id;
            title = movie.title;
        } else if (content instanceof Broadcast) {
            Broadcast broadcast = (Broadcast) content;
            isAvailableInSubscription = broadcast.isFirstEpisodeAvailable();
            episodeId = broadcast.getFirstEpisodeId();
            title = broadcast.getGlobalTitle();
        } else {
            return Maybe.just(CheckStatus.FAIL);
        }

        if (isAvailableInSubscription) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        } else {
            // Captured synchronously, before the lookup chain below runs.
            CallSite callSite = CallSite.capture();
            String channelTitle = title;
            // The dialog opens on the main thread. onErrorReturn catches errors from both the
            // lookup and requestBuyDialog and turns them into FAIL after the not-found screen. An
            // empty lookup gives an empty Maybe, and no screen opens.
            return catalogService.loadRecordings(episodeId).
                    firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(this::requestBuyDialog)
                    .onErrorReturn(error -> handleLookupError(channelTitle, callSite, error));
        }
    }

    private MaybeSource<CheckStatus> requestBuyDialog(ContentBase channelPackage) throws Exception {
        navigator.openStackedScreen(Screen.NEED_BUY_CHANNEL_PACKAGE_DIALOG.name(), channelPackage);
        return Maybe.just(CheckStatus.NEED_USER_DECISION);
    }

    /**
     * The content parameter receives the title string, which is passed as the screen's argument.
     */
    private CheckStatus handleLookupError(String content, CallSite callSite, Throwable error) throws Exception {
        navigator.openStackedScreen(Screen.CANNOT_FIND_CHANNEL_PACKAGE.name(), content);
        Logger.tag(tag)
                .errorThrowable(callSite, error);
        return CheckStatus.FAIL;
    }

    @Override
    protected String getName() {
        return "CheckChannelPackageBoughtFunction";
    }
}
