package com.zenlera.domrutv.features.search;

import android.os.Parcelable;

import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * View state proxy for {@link SearchView}.
 * Each call is stored as a command ({@code a.a} before and {@code a.b} after
 * applying it) and forwarded to every attached view in {@code b}.
 */
public class SearchViewProxy
        extends com.b.a.b.a_2<SearchView>
        implements SearchView {
    /**
     * Set search text command.
     */
    public class SetSearchTextCommand extends com.b.a.b.b_2<SearchView> {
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
            // The command name string does not match the method it replays. It is passed through
            // as given.
            super("setSearchText", com.b.a.b.a.a_2.class);
            this.searchText = searchText;
        }

        /**
         * Replay calls setQueryText, the same method as the live call, with the stored text. A
         * null text is stored and replayed as null.
         */
        @Override
        public void a(final SearchView viewToApply) {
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
        // The command goes to a.a before the view check, so it is recorded even when no view is
        // attached. This is what lets it be replayed to a view that attaches later.
        a.a(setSearchTextCommand);

        // When b is null or empty the method returns here, so only a.a has run for this command
        // and a.b is skipped.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Attached views get the live call directly, not through the command's a method. Both
        // paths must therefore call the same SearchView method with the same arguments.
        for (final SearchView view : b) {
            view.setQueryText(searchText);
        }
        // a.b runs only after every attached view has been called. If any view throws, the loop
        // exits and a.b is never reached for this command.
        a.b(setSearchTextCommand);
    }

    /**
     * Set search suggests command.
     */
    public class SetSearchSuggestsCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * Suggests param.
         */
        public final List<ContentResponse> suggests;
        public final String searchText;

        /**
         * ctor.
         */
        SetSearchSuggestsCommand(final List<ContentResponse> suggests, String searchText) {
            super("setSearchSuggests", com.b.a.b.a.a_2.class);
            // The list reference is kept, not copied, so later changes the caller makes to the
            // list show up on replay.
            this.suggests = suggests;
            this.searchText = searchText;
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Both values are stored in one command and replayed together, so suggests are always
            // shown with the text they were stored with.
            viewToApply.showResults(suggests, searchText);
        }
    }

    /**
     * {@link SearchView#showResults(List, String)} implementation.
     */
    @Override
    public void showResults(final List<ContentResponse> suggests, String searchText) {
        SetSearchSuggestsCommand setSearchSuggestsCommand = new SetSearchSuggestsCommand(suggests, searchText);
        // Same order as setQueryText: a.a, return if there are no views, forward to each view,
        // then a.b.
        a.a(setSearchSuggestsCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.showResults(suggests, searchText);
        }
        a.b(setSearchSuggestsCommand);
    }

    /**
     * Set search state command.
     */
    public class SetSearchStateCommand extends com.b.a.b.b_2<SearchView> {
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
            super("setSearchState", com.b.a.b.a.a_2.class);
            this.searchState = searchState;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(setSearchStateCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.setSearchMode(state);
        }
        a.b(setSearchStateCommand);
    }

    /**
     * Set suggest adult display state command.
     */
    public class SetSuggestAdultDisplayStateCommand extends com.b.a.b.b_2<SearchView> {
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
            super("setSuggestAdultDisplayState", com.b.a.b.a.a_2.class);
            this.item = item;
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Replay calls setAdultState. SetAdultDisplayStateCommand calls setAdultDisplayState
            // and UpdateAdultDisplayStateCommand calls updateAdultState, so these are three
            // distinct methods taking the same argument type.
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
        a.a(setSuggestAdultDisplayStateCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.setAdultState(item);
        }
        a.b(setSuggestAdultDisplayStateCommand);
    }

    /**
     * Log screen open command.
     */
    public class LogScreenOpenCommand extends com.b.a.b.b_2<SearchView> {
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
            super("logScreenOpen", com.b.a.b.a.a_2.class);
            this.screenName = screenName;
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Despite the class and field names, replay calls setQuery with the stored value.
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
        // The argument is stored as screenName and replayed through setQuery.
        LogScreenOpenCommand logScreenOpenCommand = new LogScreenOpenCommand(
                screenName);
        a.a(logScreenOpenCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.setQuery(screenName);
        }
        a.b(logScreenOpenCommand);
    }

    /**
     * Expand search command.
     */
    public class ExpandSearchCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        ExpandSearchCommand() {
            // This command is created with class c rather than a_2. The loading, toast and restart
            // commands below do the same.
            super("expandSearch", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Despite the class name, replay calls saveSuggestState.
            viewToApply.saveSuggestState();
        }
    }

    /**
     * {@link SearchView#saveSuggestState()} implementation.
     */
    @Override
    public void saveSuggestState() {
        ExpandSearchCommand expandSearchCommand = new ExpandSearchCommand();
        a.a(expandSearchCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.saveSuggestState();
        }
        a.b(expandSearchCommand);
    }

    /**
     * Show trobber command.
     */
    public class ShowTrobberCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Replay calls showSpinner, whatever the Trobber name suggests.
            viewToApply.showSpinner();
        }
    }

    /**
     * {@link SearchView#showSpinner()} implementation.
     */
    @Override
    public void showSpinner() {
        ShowTrobberCommand showTrobberCommand = new ShowTrobberCommand();
        a.a(showTrobberCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.showSpinner();
        }
        a.b(showTrobberCommand);
    }

    /**
     * Hide trobber command.
     */
    public class HideTrobberCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Replay calls hideAll, which clears more than the name of this command implies.
            viewToApply.hideAll();
        }
    }

    /**
     * {@link SearchView#hideAll()} implementation.
     */
    @Override
    public void hideAll() {
        HideTrobberCommand hideTrobberCommand = new HideTrobberCommand();
        a.a(hideTrobberCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.hideAll();
        }
        a.b(hideTrobberCommand);
    }

    /**
     * Prepare recycler command.
     */
    public class PrepareRecyclerCommand extends com.b.a.b.b_2<SearchView> {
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
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.value = value;
        }

        @Override
        public void a(final SearchView viewToApply) {
            // The long is passed through unchanged, and no range check is made here.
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
        a.a(prepareRecyclerCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.paginate(value);
        }
        a.b(prepareRecyclerCommand);
    }

    /**
     * On page data received command.
     */
    public class OnPageDataReceivedCommand extends com.b.a.b.b_2<SearchView> {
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
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            // The list reference is kept, not copied. Changes the caller makes to it later show up
            // when the command is replayed.
            this.pageItems = pageItems;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(onPageDataReceivedCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.showItems(items);
        }
        a.b(onPageDataReceivedCommand);
    }

    /**
     * Restore layout manager command.
     */
    public class RestoreLayoutManagerCommand extends com.b.a.b.b_2<SearchView> {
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
            // This is the only command in this class created with class d.
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            // The Parcelable is held by reference and handed back unchanged on replay. A null
            // state is stored and forwarded as null.
            layoutState = state;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(restoreLayoutManagerCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.restoreLayoutState(state);
        }
        a.b(restoreLayoutManagerCommand);
    }

    /**
     * Set adult display state command.
     */
    public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<SearchView> {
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
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.item = item;
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Keep this distinct from setAdultState and updateAdultState. Each adult command must
            // replay the method it was recorded from.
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
        a.a(setAdultDisplayStateCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.setAdultDisplayState(item);
        }
        a.b(setAdultDisplayStateCommand);
    }

    /**
     * Update adult display state command.
     */
    public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<SearchView> {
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
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.item = item;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(updateAdultDisplayStateCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.updateAdultState(item);
        }
        a.b(updateAdultDisplayStateCommand);
    }

    /**
     * Clear data command.
     */
    public class ClearDataCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Despite the class name, replay calls clearShowcase.
            viewToApply.clearShowcase();
        }
    }

    /**
     * {@link SearchView#clearShowcase()} implementation.
     */
    @Override
    public void clearShowcase() {
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        a.a(clearDataCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.clearShowcase();
        }
        a.b(clearDataCommand);
    }

    /**
     * Enable interactions command.
     */
    public class EnableInteractionsCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Despite the class name, replay calls hideLoading.
            viewToApply.hideLoading();
        }
    }

    /**
     * {@link SearchView#hideLoading()} implementation.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        a.a(enableInteractionsCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.hideLoading();
        }
        a.b(enableInteractionsCommand);
    }

    /**
     * Disable interactions command.
     */
    public class DisableInteractionsCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Despite the class name, replay calls showLoading.
            viewToApply.showLoading();
        }
    }

    /**
     * {@link SearchView#showLoading()} implementation.
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        a.a(disableInteractionsCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.showLoading();
        }
        a.b(disableInteractionsCommand);
    }

    /**
     * Show toast command.
     */
    public class ShowToastResIdCommand extends com.b.a.b.b_2<SearchView> {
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
            // ShowToastResIdCommand and ShowToastTextCommand both use the name "showToast" with
            // class c. They share one name even though they replay different view methods.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(showToastResIdCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            // The resource id is forwarded unchanged, and no check is made on its value here.
            view.showResource(resId);
        }
        a.b(showToastResIdCommand);
    }

    /**
     * Show toast command.
     */
    public class ShowToastTextCommand extends com.b.a.b.b_2<SearchView> {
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
            super("showToast", com.b.a.b.a.c.class);
            this.text = text;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(showToastTextCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.showText(text);
        }
        a.b(showToastTextCommand);
    }

    /**
     * Restart fragment command.
     */
    public class RestartFragmentCommand extends com.b.a.b.b_2<SearchView> {
        /**
         * ctor.
         */
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SearchView viewToApply) {
            // Despite the class name, replay calls onReady.
            viewToApply.onReady();
        }
    }

    /**
     * {@link SearchView#onReady()} implementation.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        a.a(restartFragmentCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.onReady();
        }
        a.b(restartFragmentCommand);
    }

    /**
     * Set previous page name command.
     */
    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<SearchView> {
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
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        a.a(setPreviousPageNameCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.setPreviousPageName(previousPageName);
        }
        a.b(setPreviousPageNameCommand);
    }

    /**
     * Set page name command.
     */
    public class SetPageNameCommand extends com.b.a.b.b_2<SearchView> {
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
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(final SearchView viewToApply) {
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
        // Same order as setQueryText: record with a.a, stop if no view is attached, forward, then
        // a.b.
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        a.a(setPageNameCommand);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final SearchView view : b) {
            view.setPageName(pageName);
        }
        a.b(setPageNameCommand);
    }
}
