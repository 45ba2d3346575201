/*
 * Presenter for paged showcase screens. At start it shows the first section of the route's page,
 * then loads further pages through the repository by way of a PageCollection, and reports each
 * item's impression once. showPageCollection has to run before paging starts, because
 * createPageRequest and appendItems use paginator without a null check. loadPageItems emits each
 * page's links and stores the page's urn in lastItemId, and appendItems hands that urn to the
 * paginator along with the items.
 */
package com.zenlera.domrutv.ui.fragments.base;

import android.view.View;

import com.zenlera.core.api.catalog.types.CatalogItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.BundleItem;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.utils.PageSections;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ShowcasePresenter<Showcase extends ShowcaseView>
        extends com.zenlera.domrutv.ui.fragments.showcase.ShowcasePresenter<Showcase> {

    /**
     * Null until showPageCollection sets it; handleItemClick and trackVisibleItems check for null,
     * while appendItems and createPageRequest do not.
     */
    protected PageCollection paginator;
    /**
     * Entries are added by trackVisibleItems and never removed in this class, so an item scrolled
     * into view again is not reported twice.
     */
    private final Set<String> trackedItemKeys = new HashSet<>();
    private String lastItemId;

    public ShowcasePresenter(ScreenRouter router, VideoPlayerRouter videoPlayerRouter,
                             ContentGateway repository, ContentAccessChecker checker,
                             AnalyticsTracker analyticsTracker) {
        super(router, videoPlayerRouter, repository, checker, analyticsTracker);
    }

    @Override
    protected void subscribeOnStart() {
        // Only the first section for the route path is shown; get(0) throws if that list is empty.
        getViewState().showShowcase(PageSections.getSectionsForPage(getRoutePath())
            .get(0));
    }

    @Override
    public void handleItemClick(Showcase2 rootItem, ContentBase item, View transition) {
        // Clicks on BundleItem and WatchEveryWhereBundle fall into an empty branch, so neither
        // super call runs and nothing happens.
        if (item instanceof BundleItem || item instanceof WatchEveryWhereBundle) {
        } else if (paginator != null) {
            // With a paginator, the page that holds the item replaces the root the view passed in.
            super.handleItemClick(paginator.findPage(item), item, transition);
        } else {
            super.handleItemClick(rootItem, item, transition);
        }
    }

    @Override
    public Observable<List> loadPageItems(int rowCount) {
        // The spinner shows on subscribe. Each emitted page stores its urn before map reduces it
        // to its links, and doFinally calls hideAll after completion, error or disposal.
        return applyFlowableSchedulers(createPageRequest(rowCount))
                .doOnSubscribe(this::onPageLoadStarted)
                .doFinally(this::onPageLoadFinished)
                .doOnNext(this::rememberPageUrn)
                .map(ShowcasePresenter::getLinks);
    }

    private void onPageLoadStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showSpinner();
    }

    private void onPageLoadFinished() throws Exception {
        getViewState().hideAll();
    }

    private void rememberPageUrn(Showcase2 showcase) throws Exception {
        lastItemId = showcase.urn;
    }

    private static List getLinks(Showcase2 rootItem) throws Exception {
        return rootItem.links;
    }

    @Override
    protected void appendItems(List items) {
        // lastItemId is the urn of the page most recently emitted by loadPageItems.
        paginator.addItems(items, lastItemId);
        getViewState().showShowcase(paginator.getCurrentPage());
    }

    /**
     * The paginator turns the row count into three values: the key of the page it falls in, the
     * first page key, and the offset inside that page.
     */
    protected Observable<Showcase2> createPageRequest(int currentPage) {
        // loadPageItems passes its rowCount here as currentPage.
        return repository.loadShowcase(paginator.getPageKey(currentPage), paginator.getFirstKey(),
                paginator.getOffsetInPage(currentPage));
    }

    protected void showPageCollection(PageCollection collection) {
        paginator = collection;
        offset = collection.getLoadedCount();
        getViewState().showShowcase(collection.getCurrentPage());
        // The total count goes to the view's paginate, which in AbstractShowcaseFragment calls
        // loadNextPage with its RecyclerView.
        getViewState().paginate(collection.getTotalCount());
        // One trackShowcaseType call per page, with repeated types included.
        for (Showcase2 item : collection.getPages()) {
            analyticsTracker.trackShowcaseType(item.type);
        }
    }

    @Override
    public void trackVisibleItems(int startPosition, int endPosition) {
        // Both ends must be non-negative and below the loaded size, or nothing is tracked. With 10
        // loaded items, (3, 6) covers positions 3 to 6 inclusive, while (8, 12) or (-1, 4) covers
        // none.
        if (paginator != null && startPosition < paginator.getLoadedItems().size()
                && endPosition < paginator.getLoadedItems().size()
                && startPosition >= 0 && endPosition >= 0) {
            List<ContentBase> items = paginator.getLoadedItems();
            for (int i = startPosition; i <= endPosition; i++) {
                ContentBase item = items.get(i);
                // Such items are skipped, and later items in the range are still tracked on this
                // call.
                if (item instanceof CatalogItem || StringUtils.isEmpty(item.urn)) {
                    continue;
                }
                // The key joins type and urn, so one urn under two types counts as two items.
                String itemKey = item.type.toString() + "_" + item.urn;
                if (!trackedItemKeys.contains(itemKey)) {
                    // findPage runs only for items not yet tracked, and supplies the parent
                    // showcase for the impression.
                    Showcase2 parent = paginator.findPage(item);
                    analyticsTracker.trackItemImpression(ContentItemFactory.fromDomainItemWithOffer(item, parent));
                    trackedItemKeys.add(itemKey);
                }
            }
        }
    }
}
