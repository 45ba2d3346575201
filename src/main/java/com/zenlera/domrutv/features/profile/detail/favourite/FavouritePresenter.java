/*
 * Loads the user's favourite channels each time a view attaches and shows them as showcase pages.
 * loadFavourites cancels any load still running and subscribes to favouriteRepository.loadChannels
 * through the presenter's schedulers. It wraps each result in a PageCollection and keeps the
 * subscription for the presenter's lifetime. onPagesLoaded then picks the empty or content state
 * by total count, while onLoadError logs with the captured call site and shows a toast resource.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import io.reactivex.disposables.Disposable;

public class FavouritePresenter extends ShowcasePresenter<FavouriteView> {
    /**
     * The only data source loadFavourites reads; it is kept apart from the ContentGateway passed
     * to the superclass.
     */
    private final ClientGateway favouriteRepository;
    /**
     * Kept so the next load can dispose of a previous one that is still running.
     */
    private Disposable loadDisposable;

    public FavouritePresenter(ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway repository, ClientGateway favouriteRepository, ContentAccessChecker contentAccessChecker, AnalyticsTracker tracker) {
        super(screenRouter, videoPlayerRouter, repository, contentAccessChecker, tracker);
        this.favouriteRepository = favouriteRepository;
    }

    @Override
    protected void onViewAttached () {
        super.onViewAttached();
        // Runs on every attach, so coming back to the screen fetches the list again.
        loadFavourites();
    }

    // Reloads the favourites, dropping a load that is still running.
    private void loadFavourites() {
        // Disposing first means only the newest load can reach onPagesLoaded or onLoadError; a
        // finished load is already disposed and is skipped.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        // Captured synchronously before the asynchronous work starts and passed into the error
        // lambda, so the log can point back to this call.
        CallSite caller = CallSite.captureSkipping(1);

        // Each emission of loadChannels becomes a new PageCollection, so a source that emits
        // several times redraws the pages each time.
        loadDisposable = applyFlowableSchedulers(favouriteRepository.loadChannels())
                .map(PageCollection::new)
                .subscribe(
                        this::onPagesLoaded,
                        caught -> onLoadError(caller, caught)
                        );

        // Tying the subscription to the presenter scope keeps it alive across view detaches until
        // the presenter ends.
        addDisposableWithScope(loadDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void onPagesLoaded(PageCollection pages) throws Exception {
        showPageCollection(pages);

        // Example: a total count of 0 shows the empty group, while 3 shows the showcase; in both
        // cases the pages are handed to showPageCollection first.
        int count = pages.getTotalCount();
        if (count == 0) {
            getViewState().showEmptyState();
        } else {
            getViewState().showContent();
        }
    }

    private void onLoadError(CallSite caller, Throwable caught) throws Exception {
        Logger.tag(tag).errorWithCause(caller, caught, "Cannot load favorite data");
        // Only a toast is shown; neither showContent nor showEmptyState is called, so the view
        // keeps whatever state it had.
        getViewState().showResource(R.string.errorLoadResults);
    }

    public void openMain() {
        // Used by the empty-state button to leave favourites for the main screen.
        getRouter().openScreen(Screen.MAIN);
    }

    @Override protected String getScreenName() {
        return "FavouritePresenter";
    }

    @Override
    protected String getRoutePath() {
        // Route path reported for this screen, used alongside getScreenName.
        return "pages/favorites";
    }
}
