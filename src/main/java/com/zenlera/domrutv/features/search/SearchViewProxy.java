/*
 * Records each call made on the search screen's view interface as a command object and passes the
 * call on to whichever views are attached, so a view that attaches later can be brought up to date
 * from the recorded commands. Each interface method builds its command, hands it to the inherited
 * mViewCommands queue with beforeApply, stops there if the inherited mViews set is null or empty,
 * calls the same method on each attached view, and finishes with afterApply. The strategy class
 * given to each command's constructor decides whether the queue keeps it, replaces an older one of
 * the same kind, removes it once applied, or never stores it. The nested command classes carry the
 * call's arguments as final fields, and their apply methods repeat the call on a view during
 * replay.
 */
package com.zenlera.domrutv.features.search;

import android.os.Parcelable;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * View state proxy for {@link SearchView}.
 * Each call is stored as a command ({@code mViewCommands.beforeApply} before and {@code
 * mViewCommands.afterApply} after
 * applying it) and forwarded to every attached view in {@code mViews}.
 */
public class SearchViewProxy
        extends com.arellomobile.mvp.viewstate.MvpViewState<SearchView>
        implements SearchView {
    /**
     * Set search text command.
     */
    public class SetSearchTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Search text param.
         */
        public final String searchText;

        /**
         * ctor.
         *
         * @param searchText search text
         */
        SetSearchTextCommand(final String searchText) {
            // Under AddToEndSingleStrategy, beforeApply removes a queued command of the same class
            // before appending this one, so only the newest search text survives:
            // setQueryText("a") then setQueryText("ab") with no view attached leaves one command,
            // and a view attaching later receives only "ab".
            super("setSearchText", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.searchText = searchText;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            // Replay path, used when queued commands are restored onto a view; it passes the text
            // captured when the command was built, not any value set since.
            viewToApply.setQueryText(searchText);
        }
    }

    /**
     * {@link SearchView#setQueryText(String)} implementation.
     *
     * @param searchText search text
     */
    @Override
    public void setQueryText(final String searchText) {
        SetSearchTextCommand setSearchTextCommand = new SetSearchTextCommand(
                searchText);
        // The command goes to mViewCommands.beforeApply before the view check, so it is recorded
        // even when no view is
        // attached. This is what lets it be replayed to a view that attaches later.
        mViewCommands.beforeApply(setSearchTextCommand);

        // When mViews is null or empty the method returns here, so only mViewCommands.beforeApply
        // has run for this command
        // and mViewCommands.afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the live call directly, not through the command's apply method. Both
        // paths must therefore call the same SearchView method with the same arguments.
        for (final SearchView view : mViews) {
            view.setQueryText(searchText);
        }
        // mViewCommands.afterApply runs only after every attached view has been called. If any view
        // throws, the loop
        // exits and mViewCommands.afterApply is never reached for this command.
        mViewCommands.afterApply(setSearchTextCommand);
    }

    /**
     * Set search suggests command.
     */
    public class SetSearchSuggestsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Suggests param.
         */
        public final List<ContentResponse> suggests;
        /**
         * Kept with the list so a replayed showResults passes the same query text that arrived
         * with these suggestions; the constructor stores the list reference as given, so changes
         * made to that list afterwards are visible at replay.
         */
        public final String searchText;

        /**
         * ctor.
         */
        SetSearchSuggestsCommand(final List<ContentResponse> suggests, String searchText) {
            // Only one SetSearchSuggestsCommand stays queued under AddToEndSingleStrategy, so
            // results replayed to a new view are those of the latest showResults call, paired with
            // that call's own searchText.
            super("setSearchSuggests", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.suggests = suggests;
            this.searchText = searchText;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.showResults(suggests, searchText);
        }
    }

    /**
     * {@link SearchView#showResults(List, String)} implementation.
     */
    @Override
    public void showResults(final List<ContentResponse> suggests, String searchText) {
        SetSearchSuggestsCommand setSearchSuggestsCommand = new SetSearchSuggestsCommand(suggests, searchText);
        // Same order as setQueryText: mViewCommands.beforeApply, return if there are no views,
        // forward to each view,
        // then mViewCommands.afterApply.
        mViewCommands.beforeApply(setSearchSuggestsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            // A null or empty suggestions list is passed through as is; this proxy does no
            // checking of either argument on the live path or in the stored command.
            view.showResults(suggests, searchText);
        }
        mViewCommands.afterApply(setSearchSuggestsCommand);
    }

    /**
     * Set search state command.
     */
    public class SetSearchStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Search state param.
         */
        public final SearchViewMode searchState;

        /**
         * ctor.
         *
         * @param searchState search state
         */
        SetSearchStateCommand(final SearchViewMode searchState) {
            // The search mode stays queued for views that attach later; a later setSearchMode
            // replaces the queued one because the strategy matches queued commands by class.
            super("setSearchState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.searchState = searchState;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            // Replays setSearchMode with the mode saved at call time, restoring the mode a view is
            // meant to show after it attaches again.
            viewToApply.setSearchMode(searchState);
        }
    }

    /**
     * {@link SearchView#setSearchMode(SearchViewMode)} implementation.
     *
     * @param state search state
     */
    @Override
    public void setSearchMode(final SearchViewMode state) {
        SetSearchStateCommand setSearchStateCommand = new SetSearchStateCommand(
                state);
        mViewCommands.beforeApply(setSearchStateCommand);

        // The null check on mViews comes before iteration, so calling before any view has attached
        // is allowed and only queues the command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.setSearchMode(state);
        }
        mViewCommands.afterApply(setSearchStateCommand);
    }

    /**
     * Set suggest adult display state command.
     */
    public class SetSuggestAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Adult display state param.
         */
        public final AdultFilterMode2 item;

        /**
         * ctor.
         *
         * @param item adult display state
         */
        SetSuggestAdultDisplayStateCommand(final AdultFilterMode2 item) {
            // Three command classes in this proxy carry an AdultFilterMode2, each replaying a
            // different view method: this one setAdultState, the other two setAdultDisplayState
            // and updateAdultState. Being separate classes, each keeps its own latest entry in the
            // queue.
            super("setSuggestAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            // The replayed call is setAdultState, the same method the live path in setAdultState
            // forwards to.
            viewToApply.setAdultState(item);
        }
    }

    /**
     * {@link SearchView#setAdultState(AdultFilterMode2)} implementation.
     */
    @Override
    public void setAdultState(final AdultFilterMode2 item) {
        SetSuggestAdultDisplayStateCommand setSuggestAdultDisplayStateCommand = new SetSuggestAdultDisplayStateCommand(
                item);
        mViewCommands.beforeApply(setSuggestAdultDisplayStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            // A null item is forwarded unchanged and also kept in the command, so a later replay
            // passes null again.
            view.setAdultState(item);
        }
        mViewCommands.afterApply(setSuggestAdultDisplayStateCommand);
    }

    /**
     * Log screen open command.
     */
    public class LogScreenOpenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Screen name param.
         */
        public final String screenName;

        /**
         * ctor.
         *
         * @param screenName screen name
         */
        LogScreenOpenCommand(final String screenName) {
            // Stores the setQuery argument in screenName; under AddToEndSingleStrategy a new view
            // receives only the latest value, so setQuery("x") then setQuery("y") before an attach
            // replays "y" alone.
            super("logScreenOpen", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.screenName = screenName;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.setQuery(screenName);
        }
    }

    /**
     * {@link SearchView#setQuery(String)} implementation.
     *
     * @param screenName value
     */
    @Override
    public void setQuery(final String screenName) {
        LogScreenOpenCommand logScreenOpenCommand = new LogScreenOpenCommand(
                screenName);
        mViewCommands.beforeApply(logScreenOpenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.setQuery(screenName);
        }
        mViewCommands.afterApply(logScreenOpenCommand);
    }

    /**
     * Expand search command.
     */
    public class ExpandSearchCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        ExpandSearchCommand() {
            // OneExecutionStateStrategy keeps this command queued only until it has been applied,
            // as afterApply removes it. With no view attached the command waits in the queue; with
            // views attached it runs live and is removed, so later attaches do not repeat
            // saveSuggestState.
            super("expandSearch", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            // No arguments are carried, so every replay of this command is identical; only how
            // many times it runs depends on the strategy.
            viewToApply.saveSuggestState();
        }
    }

    /**
     * {@link SearchView#saveSuggestState()} implementation.
     */
    @Override
    public void saveSuggestState() {
        ExpandSearchCommand expandSearchCommand = new ExpandSearchCommand();
        mViewCommands.beforeApply(expandSearchCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.saveSuggestState();
        }
        mViewCommands.afterApply(expandSearchCommand);
    }

    /**
     * Show trobber command.
     */
    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        ShowTrobberCommand() {
            // ShowTrobberCommand and HideTrobberCommand are separate classes, so each keeps its
            // own latest entry and their queue order decides the final look. Example: showSpinner
            // then hideAll queues show, hide, and a new view ends up hidden; calling showSpinner
            // again moves show to the end, so the view ends up showing the spinner.
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.showSpinner();
        }
    }

    /**
     * {@link SearchView#showSpinner()} implementation.
     */
    @Override
    public void showSpinner() {
        // Each call builds a new ShowTrobberCommand; the queue matches by class, not by instance,
        // so the new one displaces the previous one rather than adding a second.
        ShowTrobberCommand showTrobberCommand = new ShowTrobberCommand();
        mViewCommands.beforeApply(showTrobberCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.showSpinner();
        }
        mViewCommands.afterApply(showTrobberCommand);
    }

    /**
     * Hide trobber command.
     */
    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        HideTrobberCommand() {
            // A repeated hideAll replaces its own earlier queued entry rather than piling up,
            // while any queued ShowTrobberCommand is left in place.
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.hideAll();
        }
    }

    /**
     * {@link SearchView#hideAll()} implementation.
     */
    @Override
    public void hideAll() {
        HideTrobberCommand hideTrobberCommand = new HideTrobberCommand();
        mViewCommands.beforeApply(hideTrobberCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.hideAll();
        }
        mViewCommands.afterApply(hideTrobberCommand);
    }

    /**
     * Prepare recycler command.
     */
    public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Value param.
         */
        public final long value;

        /**
         * ctor.
         *
         * @param value value
         */
        PrepareRecyclerCommand(final long value) {
            // The long value is stored as given and replayed to paginate unchanged; with
            // AddToEndSingleStrategy, paginate(3) followed by paginate(5) before a view attaches
            // leaves only 5 to replay.
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.paginate(value);
        }
    }

    /**
     * {@link SearchView#paginate(long)} implementation.
     *
     * @param value value
     */
    @Override
    public void paginate(final long value) {
        PrepareRecyclerCommand prepareRecyclerCommand = new PrepareRecyclerCommand(
                value);
        mViewCommands.beforeApply(prepareRecyclerCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.paginate(value);
        }
        mViewCommands.afterApply(prepareRecyclerCommand);
    }

    /**
     * On page data received command.
     */
    public class OnPageDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Page items param.
         */
        public final List<Showcase2> pageItems;

        /**
         * ctor.
         *
         * @param pageItems page items
         */
        OnPageDataReceivedCommand(final List<Showcase2> pageItems) {
            // The page list is kept by reference, and only the latest showItems call stays queued,
            // so a new view receives the last page passed rather than every page seen so far.
            // Example: showItems(page1) then showItems(page2) replays page2 only.
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageItems = pageItems;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.showItems(pageItems);
        }
    }

    /**
     * {@link SearchView#showItems(List)} implementation.
     */
    @Override
    public void showItems(final List<Showcase2> items) {
        OnPageDataReceivedCommand onPageDataReceivedCommand = new OnPageDataReceivedCommand(
                items);
        mViewCommands.beforeApply(onPageDataReceivedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.showItems(items);
        }
        mViewCommands.afterApply(onPageDataReceivedCommand);
    }

    /**
     * Restore layout manager command.
     */
    public class RestoreLayoutManagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Layout state param.
         */
        public final Parcelable layoutState;

        /**
         * ctor.
         *
         * @param state layout state
         */
        RestoreLayoutManagerCommand(final Parcelable state) {
            // SkipStrategy never stores the command, so a layout state reaches only the views
            // attached at call time and is not part of what a later attach restores.
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            layoutState = state;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.restoreLayoutState(layoutState);
        }
    }

    /**
     * {@link SearchView#restoreLayoutState(Parcelable)} implementation.
     */
    @Override
    public void restoreLayoutState(final Parcelable state) {
        RestoreLayoutManagerCommand restoreLayoutManagerCommand = new RestoreLayoutManagerCommand(
                state);
        mViewCommands.beforeApply(restoreLayoutManagerCommand);

        // With no view attached the state is lost here: beforeApply stored nothing, and this
        // return skips the loop, so no view ever receives it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.restoreLayoutState(state);
        }
        mViewCommands.afterApply(restoreLayoutManagerCommand);
    }

    /**
     * Set adult display state command.
     */
    public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Adult display state param.
         */
        public final AdultFilterMode2 item;

        /**
         * ctor.
         *
         * @param item adult display state
         */
        SetAdultDisplayStateCommand(final AdultFilterMode2 item) {
            // Keeps one queued entry of its own, separate from the two other AdultFilterMode2
            // commands, so a new view may receive setAdultState, setAdultDisplayState and
            // updateAdultState, each with its latest value, in queue order.
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.setAdultDisplayState(item);
        }
    }

    /**
     * {@link SearchView#setAdultDisplayState(AdultFilterMode2)} implementation.
     */
    @Override
    public void setAdultDisplayState(final AdultFilterMode2 item) {
        SetAdultDisplayStateCommand setAdultDisplayStateCommand = new SetAdultDisplayStateCommand(
                item);
        mViewCommands.beforeApply(setAdultDisplayStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.setAdultDisplayState(item);
        }
        mViewCommands.afterApply(setAdultDisplayStateCommand);
    }

    /**
     * Update adult display state command.
     */
    public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Adult display state param.
         */
        public final AdultFilterMode2 item;

        /**
         * ctor.
         *
         * @param item adult display state
         */
        UpdateAdultDisplayStateCommand(final AdultFilterMode2 item) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            // Earlier items are dropped from the queue when a newer updateAdultState arrives, so a
            // newly attached view sees only the final value and none of the intermediate ones.
            viewToApply.updateAdultState(item);
        }
    }

    /**
     * {@link SearchView#updateAdultState(AdultFilterMode2)} implementation.
     */
    @Override
    public void updateAdultState(final AdultFilterMode2 item) {
        UpdateAdultDisplayStateCommand updateAdultDisplayStateCommand = new UpdateAdultDisplayStateCommand(
                item);
        mViewCommands.beforeApply(updateAdultDisplayStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.updateAdultState(item);
        }
        mViewCommands.afterApply(updateAdultDisplayStateCommand);
    }

    /**
     * Clear data command.
     */
    public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        ClearDataCommand() {
            // clearShowcase is queued as its own kind of command, so the queue can hold both a
            // clear and a page list, and the order of their latest calls decides what a new view
            // ends with. Example: showItems(page) then clearShowcase replays the page and then the
            // clear.
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.clearShowcase();
        }
    }

    /**
     * {@link SearchView#clearShowcase()} implementation.
     */
    @Override
    public void clearShowcase() {
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        mViewCommands.beforeApply(clearDataCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.clearShowcase();
        }
        mViewCommands.afterApply(clearDataCommand);
    }

    /**
     * Enable interactions command.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        EnableInteractionsCommand() {
            // hideLoading is applied once and then dropped from the queue, so a view attaching
            // after it ran live does not get it again; if no view was attached, it waits in the
            // queue until one is.
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.hideLoading();
        }
    }

    /**
     * {@link SearchView#hideLoading()} implementation.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        mViewCommands.beforeApply(enableInteractionsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(enableInteractionsCommand);
    }

    /**
     * Disable interactions command.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        DisableInteractionsCommand() {
            // showLoading follows the same single-run rule, so neither loading command is restored
            // as lasting state: a view recreated after showLoading already ran live does not
            // receive it again.
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.showLoading();
        }
    }

    /**
     * {@link SearchView#showLoading()} implementation.
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        mViewCommands.beforeApply(disableInteractionsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(disableInteractionsCommand);
    }

    /**
     * Show toast command.
     */
    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Resource id param.
         */
        public final int resId;

        /**
         * ctor.
         *
         * @param resId resource id
         */
        ShowToastResIdCommand(final int resId) {
            // Shares the "showToast" tag string with ShowToastTextCommand, but the two remain
            // different classes; OneExecutionStateStrategy makes each message run once, so a toast
            // shown live is not repeated when a view attaches later.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            // The int is forwarded without any range check, 0 and negative values included.
            viewToApply.showResource(resId);
        }
    }

    /**
     * {@link SearchView#showResource(int)} implementation.
     */
    @Override
    public void showResource(final int resId) {
        ShowToastResIdCommand showToastResIdCommand = new ShowToastResIdCommand(
                resId);
        mViewCommands.beforeApply(showToastResIdCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.showResource(resId);
        }
        mViewCommands.afterApply(showToastResIdCommand);
    }

    /**
     * Show toast command.
     */
    public class ShowToastTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Text param.
         */
        public final String text;

        /**
         * ctor.
         *
         * @param text text
         */
        ShowToastTextCommand(final String text) {
            // Same tag and single-run rule as the resource-id variant; text queued while no view
            // is attached stays in the queue until it is applied, then afterApply removes it.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.showText(text);
        }
    }

    /**
     * {@link SearchView#showText(String)} implementation.
     */
    @Override
    public void showText(final String text) {
        ShowToastTextCommand showToastTextCommand = new ShowToastTextCommand(
                text);
        mViewCommands.beforeApply(showToastTextCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.showText(text);
        }
        mViewCommands.afterApply(showToastTextCommand);
    }

    /**
     * Restart fragment command.
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * ctor.
         */
        RestartFragmentCommand() {
            // onReady is single-run: queued while no view is attached, otherwise forwarded live
            // and removed by afterApply, so reattaching does not call onReady a second time.
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.onReady();
        }
    }

    /**
     * {@link SearchView#onReady()} implementation.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        mViewCommands.beforeApply(restartFragmentCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.onReady();
        }
        mViewCommands.afterApply(restartFragmentCommand);
    }

    /**
     * Set previous page name command.
     */
    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Previous page name param.
         */
        public final String previousPageName;

        /**
         * ctor.
         *
         * @param previousPageName previous page name
         */
        SetPreviousPageNameCommand(final String previousPageName) {
            // The previous page name stays queued so a new view gets the latest value; a null name
            // is stored and replayed as null.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.setPreviousPageName(previousPageName);
        }
    }

    /**
     * {@link SearchView#setPreviousPageName(String)} implementation.
     */
    @Override
    public void setPreviousPageName(final String previousPageName) {
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(
                previousPageName);
        mViewCommands.beforeApply(setPreviousPageNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            view.setPreviousPageName(previousPageName);
        }
        mViewCommands.afterApply(setPreviousPageNameCommand);
    }

    /**
     * Set page name command.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SearchView> {
        /**
         * Page name param.
         */
        public final String pageName;

        /**
         * ctor.
         *
         * @param pageName page name
         */
        SetPageNameCommand(final String pageName) {
            // A different class from SetPreviousPageNameCommand, so both names stay queued side by
            // side and are replayed, each with its most recent value.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(final SearchView viewToApply) {
            viewToApply.setPageName(pageName);
        }
    }

    /**
     * {@link SearchView#setPageName(String)} implementation.
     *
     * @param pageName page name
     */
    @Override
    public void setPageName(final String pageName) {
        // Same order as setQueryText: record with mViewCommands.beforeApply, stop if no view is
        // attached, forward, then
        // mViewCommands.afterApply.
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        mViewCommands.beforeApply(setPageNameCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final SearchView view : mViews) {
            // Each attached view receives the same pageName in mViews iteration order; a view that
            // throws stops the loop, leaving the views after it without the call.
            view.setPageName(pageName);
        }
        // Reached only when at least one view was attached and none threw, so afterApply runs at
        // most once per setPageName call.
        mViewCommands.afterApply(setPageNameCommand);
    }
}
