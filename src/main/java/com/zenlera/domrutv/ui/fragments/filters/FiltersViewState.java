/*
 * Sits between the presenter and its views. It relays every FiltersView call to all attached views
 * and records each call as a command. Each public method has a matching command class that holds
 * the arguments and can replay the call. mViewCommands applies the command's strategy around
 * delivery, and that strategy decides whether a view attaching later receives the call again. The
 * presenter talks only to this object, so a view sees calls made while it was detached only if the
 * strategy kept the command.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.api.entities.filters.Filter;

import java.util.Iterator;

/**
 * Every method follows one order. It builds a command and passes it to mViewCommands.beforeApply,
 * then stops if mViews is
 * null or empty. Otherwise it calls the same method on each view in mViews and passes the same
 * command
 * to mViewCommands.afterApply. mViewCommands.afterApply is reached only after at least one view was
 * called.
 */
public class FiltersViewState extends MvpViewState<FiltersView> implements FiltersView {

    /**
     * Because of SkipStrategy, a call made while no view is attached is lost, and the button's
     * visibility is not restored when a view attaches later.
     */
    @Override
    public void setWatchEverywhereEnabled(boolean enabled) {
        SetShowButtonVisibilityCommand command = new SetShowButtonVisibilityCommand(enabled);
        // mViewCommands.beforeApply receives the command even when mViews holds no view.
        this.mViewCommands.beforeApply(command);
        // This early return skips mViewCommands.afterApply as well as the view calls.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (FiltersView view : this.mViews) {
            view.setWatchEverywhereEnabled(enabled);
        }
        // The same command object that was given to mViewCommands.beforeApply.
        this.mViewCommands.afterApply(command);
    }

    /**
     * SkipStrategy keeps this command out of the queue, so a view that attaches later never gets
     * the list replayed; the presenter instead reloads the filters on each attach.
     */
    @Override
    public void showFilters(Filter.FilterList filterList) {
        FiltersViewState.FiltersLoadedCommand command = new FiltersViewState.FiltersLoadedCommand(filterList);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        // A raw Iterator with a cast per element, which behaves like the for-each loop in
        // setWatchEverywhereEnabled.
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showFilters(filterList);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * hideLoading and showLoading come in through BaseView. Their commands carry the tags
     * enableInteractions and disableInteractions, and OneExecutionStateStrategy keeps each one
     * queued until it has been delivered once.
     */
    @Override
    public void hideLoading() {
        FiltersViewState.EnableInteractionsCommand command = new FiltersViewState.EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.hideLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        FiltersViewState.DisableInteractionsCommand command = new FiltersViewState.DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * With no view attached, OneExecutionStateStrategy keeps this message queued, so the next view
     * to attach shows it once; the presenter's filters error is one example.
     */
    @Override
    public void showResource(int messageResId) {
        FiltersViewState.ShowToastResCommand command = new FiltersViewState.ShowToastResCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showResource(messageResId);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Shares the tag showToast with the resource message, but each command still stores and
     * replays only its own argument.
     */
    @Override
    public void showText(String message) {
        FiltersViewState.ShowToastMessageCommand command = new FiltersViewState.ShowToastMessageCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.showText(message);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Recorded under the tag restartFragment, so if no view is attached now it is replayed once to
     * the next view that attaches.
     */
    @Override
    public void onReady() {
        FiltersViewState.RestartFragmentCommand command = new FiltersViewState.RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.onReady();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy drops an earlier command of the same class, so only the latest
     * previous page name stays queued and is replayed to each newly attached view.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        FiltersViewState.SetPreviousPageNameCommand command = new FiltersViewState.SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.setPreviousPageName(previousPageName);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * The same replacement rule applies here: after setPageName(a) and then setPageName(b), a view
     * attaching later receives only b.
     */
    @Override
    public void setPageName(String pageName) {
        FiltersViewState.SetPageNameCommand command = new FiltersViewState.SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            FiltersView view = (FiltersView) iterator.next();
            view.setPageName(pageName);
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Each command stores the call's argument, and apply(view) repeats that call on the given view.
     */
    public class SetShowButtonVisibilityCommand extends ViewCommand<FiltersView> {
        /**
         * Holds the constructor's showVisible argument under a different name; apply passes it
         * back to setWatchEverywhereEnabled.
         */
        public final boolean watchEverywhereState;

        SetShowButtonVisibilityCommand(boolean showVisible) {
            // Uses SkipStrategy.class like FiltersLoadedCommand. The toast, loading and restart
            // commands use OneExecutionStateStrategy.class, and the two page-name commands use
            // AddToEndSingleStrategy.class.
            super("setShowButtonVisibility", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.watchEverywhereState = showVisible;
        }

        @Override
        public void apply(FiltersView view) {
            view.setWatchEverywhereEnabled(this.watchEverywhereState);
        }
    }

    /**
     * Stores the list object it was given, and apply hands that same object to showFilters.
     */
    public class FiltersLoadedCommand extends ViewCommand<FiltersView> {
        public final Filter.FilterList filterList;

        FiltersLoadedCommand(Filter.FilterList filterList) {
            super("filtersLoaded", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.filterList = filterList;
        }

        @Override
        public void apply(FiltersView view) {
            view.showFilters(this.filterList);
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading.
     */
    public class EnableInteractionsCommand extends ViewCommand<FiltersView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.hideLoading();
        }
    }

    /**
     * Carries no arguments; apply calls showLoading.
     */
    public class DisableInteractionsCommand extends ViewCommand<FiltersView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.showLoading();
        }
    }

    /**
     * Stores the resource id, and apply passes it unchanged to showResource.
     */
    public class ShowToastResCommand extends ViewCommand<FiltersView> {
        public final int messageResId;

        ShowToastResCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(FiltersView view) {
            view.showResource(this.messageResId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<FiltersView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FiltersView view) {
            view.showText(this.message);
        }
    }

    /**
     * Carries no arguments; apply calls onReady.
     */
    public class RestartFragmentCommand extends ViewCommand<FiltersView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FiltersView view) {
            view.onReady();
        }
    }

    /**
     * AddToEndSingleStrategy leaves this command queued after delivery, so each view attaching
     * later also receives the stored name.
     */
    public class SetPreviousPageNameCommand extends ViewCommand<FiltersView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(FiltersView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }

    /**
     * Kept and replayed like SetPreviousPageNameCommand, and it replaces any older
     * SetPageNameCommand.
     */
    public class SetPageNameCommand extends ViewCommand<FiltersView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(FiltersView view) {
            view.setPageName(this.pageName);
        }
    }
}
