/*
 * Turns RecyclerView scrolling into a stream of item offsets and loads a page for each through
 * PagingListener. emitOnScroll registers a scroll listener whose checkNearEnd emits the next
 * offset once the last visible position nears the adapter's end. paginate shows the loading
 * indicator, runs loadPage on the background executor and, for each result, onPageLoaded adds its
 * size to loadedCount, which sets the next offset. Loads that fail after all retries set
 * lastLoadFailed, so the same offset can pass the duplicate filter again.
 */
package com.zenlera.domrutv.utils.pagination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.zenlera.domrutv.utils.BackgroundExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RecyclerPaging {

    /**
     * A load is requested once the last visible position is within this many items of the
     * adapter's end; with 40 items, position 32 qualifies.
     */
    private static final int PAGING_OFFSET = 8;

    /**
     * Held weakly so paging does not keep the view alive; every use checks whether it has been
     * collected.
     */
    private WeakReference<RecyclerView> recyclerView;
    private PagingListener pagingListener;
    /**
     * Written by onPageLoaded off the main thread and read by scroll callbacks on the main thread.
     */
    private AtomicInteger loadedCount = new AtomicInteger();
    private int startPage;
    private int pageSize;
    private boolean reverseOrder;
    /**
     * Upper bound for offsets, set only through Builder.setTotal, which rejects values of zero or
     * below.
     */
    private long total;
    /**
     * Set by retryLoad when retries run out, cleared by onLoadStarted, and read by the
     * distinctUntilChanged comparator in paginate.
     */
    private volatile boolean lastLoadFailed;

    private RecyclerPaging() {

    }

    public static Builder builder(RecyclerView recyclerView, PagingListener scrollListener) {
        return new Builder(recyclerView, scrollListener);
    }

    /**
     * Returns an empty stream once the view is collected. distinctUntilChanged drops the repeated
     * offsets that successive scroll callbacks send, unless the last load failed. switchMap abandons
     * an in-flight load when a new offset comes in. The loading indicator is shown for each offset
     * and hidden when its load ends or the whole stream terminates.
     */
    public Observable<List> paginate() {
        if (recyclerView == null || recyclerView.get() == null) {
            return Observable.empty();
        }
        // Subscribing on the main thread makes emitOnScroll attach its listener and query the
        // adapter there. Example: offset 10 fails for good, a later scroll sends 10 again, the
        // comparator sees lastLoadFailed and lets it through, and onLoadStarted then clears the
        // flag.
        return scrollEvents(recyclerView.get(), startPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged((prev, next) -> prev.equals(next) && !lastLoadFailed)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoadStarted)
                .doOnTerminate(this::onLoadFinished)
                .observeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .switchMap(o -> loadPage(0, o))
                .doOnNext(this::onPageLoaded);
    }

    private void onLoadStarted(Integer offset) throws Exception {
        lastLoadFailed = false;
        pagingListener.showLoading();
    }

    /**
     * onPageLoaded and retryLoad run on whichever thread the load finished on, so hiding the
     * indicator is posted to the main thread.
     */
    private void hideLoadingOnMain() {
        AndroidSchedulers.mainThread().scheduleDirect(pagingListener::hideLoading);
    }

    private void onLoadFinished() throws Exception {
        pagingListener.hideLoading();
    }

    /**
     * Starts at attempt 0 with pageSize as the retry cap; with the default of 3 that is one first
     * call plus up to three retries, four calls in all.
     */
    private ObservableSource<List> loadPage(int retryAttempt, Integer offset) throws Exception {
        return loadWithRetry(pagingListener, pagingListener.loadPageItems(offset), retryAttempt, offset, pageSize);
    }

    private void onPageLoaded(List list) throws Exception {
        loadedCount.addAndGet(list.size());
        hideLoadingOnMain();
    }

    /**
     * Each retry asks the listener for a fresh Observable instead of resubscribing to the failed
     * one, and nests another onErrorResumeNext around it.
     */
    private Observable<List> loadWithRetry(PagingListener scrollListener, Observable<List> listPage, int retryCount, int offset, int maxRetryCount) {
        return listPage.onErrorResumeNext((Function<Throwable, ObservableSource<List>>) throwable -> retryLoad(retryCount, maxRetryCount, scrollListener, offset, throwable));
    }

    private ObservableSource<List> retryLoad(int retryCount, int maxRetryCount, PagingListener scrollListener, int offset, Throwable throwable) throws Exception {
        if (retryCount < maxRetryCount) {
            return loadWithRetry(scrollListener, scrollListener.loadPageItems(offset), retryCount + 1, offset, maxRetryCount);
        } else {
            // After the last retry the load completes empty instead of erroring, which keeps the
            // paging stream alive and lets the same offset be requested again.
            lastLoadFailed = true;
            hideLoadingOnMain();
            return Observable.empty();
        }
    }

    /**
     * Each subscription registers its own listener, and disposing the subscription removes it
     * again through setCancellable.
     */
    private Observable<Integer> scrollEvents(RecyclerView recyclerView, int startPage) {
        return Observable.create(integers -> emitOnScroll(startPage, recyclerView, integers));
    }

    private void emitOnScroll(int startPage, RecyclerView recyclerView, ObservableEmitter<Integer> integers) throws Exception {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Callbacks with zero deltas carry no scroll movement, so they are ignored.
                if (dx != 0 || dy != 0) {
                    RecyclerPaging.this.checkNearEnd(integers, startPage);
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
        integers.setCancellable(() -> removeListener(recyclerView, onScrollListener));

        // Request a page right away if nothing is loaded yet or all items are already visible
        if (loadedCount.get() == startPage || recyclerView.getAdapter().getItemCount() == startPage || (findFirstVisiblePosition(recyclerView) == 0 && findLastVisiblePosition(recyclerView) == (recyclerView.getAdapter().getItemCount() - 1))) {
            // Offsets count from startPage unless reverseOrder is set, in which case the raw
            // loaded count is sent; with startPage 0 both give the loaded count.
            int offset = reverseOrder ? loadedCount.get() : loadedCount.get() - startPage;
            // When total was never set it is 0, which means unknown, so the request is made anyway.
            if (total == 0 || offset < total) {
                integers.onNext(offset);
            }
        }
    }

    private static void removeListener(RecyclerView recyclerView, RecyclerView.OnScrollListener onScrollListener) throws Exception {
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    /**
     * Re-reads the weak reference instead of using the captured view, and stops once the
     * subscription is disposed.
     */
    private void checkNearEnd(ObservableEmitter<Integer> integers, int startPage) {
        if (integers.isDisposed()) {
            return;
        }
        if (recyclerView == null || recyclerView.get() == null) {
            return;
        }
        RecyclerView rv = recyclerView.get();
        int lastVisibleItem = findLastVisiblePosition(rv);
        int totalItemCount = rv.getAdapter().getItemCount();
        int offset = reverseOrder ? loadedCount.get() : loadedCount.get() - startPage;
        if (lastVisibleItem >= totalItemCount - PAGING_OFFSET && (total == 0 || offset < total)) {
            integers.onNext(offset);
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it takes the first branch. Staggered grids
     * report one position per span, and the largest of them is used; any other layout manager
     * throws PagingException.
     */
    private int findLastVisiblePosition(RecyclerView rv) {
        Class<? extends RecyclerView.LayoutManager> layoutManagerClass = rv.getLayoutManager().getClass();
        if (layoutManagerClass == LinearLayoutManager.class || LinearLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
            return ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
        } else if (layoutManagerClass == StaggeredGridLayoutManager.class || StaggeredGridLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
            int[] positions = ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(null);
            List<Integer> ints = new ArrayList<>();
            for (int i : positions) ints.add(i);
            return Collections.max(ints);
        }
        throw new PagingException("Unknown LayoutManager class: " + layoutManagerClass.toString());
    }

    /**
     * Mirrors findLastVisiblePosition but takes the smallest per-span position for staggered
     * grids.
     */
    private int findFirstVisiblePosition(RecyclerView rv) {
        Class<? extends RecyclerView.LayoutManager> layoutManagerClass = rv.getLayoutManager().getClass();
        if (layoutManagerClass == LinearLayoutManager.class || LinearLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
            return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        } else if (layoutManagerClass == StaggeredGridLayoutManager.class || StaggeredGridLayoutManager.class.isAssignableFrom(layoutManagerClass)) {
            int[] positions = ((StaggeredGridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPositions(null);
            List<Integer> ints = new ArrayList<>();
            for (int i : positions) ints.add(i);
            return Collections.min(ints);
        }
        throw new PagingException("Unknown LayoutManager class: " + layoutManagerClass.toString());
    }

    /**
     * Holds a strong reference to the view only until build wraps it weakly. The default pageSize
     * of 3 serves as the retry cap in loadPage.
     */
    public static class Builder {
        private int startPage = 0;
        private int pageSize = 3;
        private int initialOffset = 0;
        private boolean reverseOrder = false;
        private RecyclerView recyclerView;
        private PagingListener pagingListener;
        private long total;

        /**
         * Rejects a missing view, adapter or listener up front, because emitOnScroll and
         * checkNearEnd call the adapter without checking it.
         */
        private Builder(RecyclerView recyclerView, PagingListener pagingListener) {
            if (recyclerView == null) {
                throw new PagingException("null recyclerView");
            }
            if (recyclerView.getAdapter() == null) {
                throw new PagingException("null recyclerView adapter");
            }
            if (pagingListener == null) {
                throw new PagingException("null pagingListener");
            }
            this.recyclerView = recyclerView;
            this.pagingListener = pagingListener;
        }

        /**
         * Zero stands for an unknown total, which the offset checks treat as unbounded, so only
         * positive values are accepted.
         */
        public RecyclerPaging.Builder setTotal(long total) {
            if (total <= 0){
                throw new PagingException("total must be greater then 0");
            }
            this.total = total;
            return this;
        }

        public RecyclerPaging.Builder setInitialOffset(int initialOffset) {
            if (initialOffset < 0){
                throw new PagingException("initial offset must be not less then 0");
            }
            this.initialOffset = initialOffset;
            return this;
        }

        public RecyclerPaging build() {
            RecyclerPaging recyclerPaging = new RecyclerPaging();
            recyclerPaging.recyclerView = new WeakReference<>(recyclerView);
            recyclerPaging.pagingListener = pagingListener;
            recyclerPaging.startPage = startPage;
            recyclerPaging.pageSize = pageSize;
            recyclerPaging.reverseOrder = reverseOrder;
            recyclerPaging.total = total;
            // Seeding loadedCount makes the first offset equal initialOffset minus startPage, or
            // initialOffset itself in reverse order. A non-zero seed fails the loadedCount ==
            // startPage test in emitOnScroll, so only an empty adapter or a fully visible list
            // triggers the immediate request.
            recyclerPaging.loadedCount.set(initialOffset);
            return recyclerPaging;
        }
    }
}
