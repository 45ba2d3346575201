/*
 * Sits between the presenter and any attached SelectCityView. Each call shown here, including the
 * toast and interaction calls inherited from DialogView, becomes a new command with its arguments,
 * a tag and a strategy class. Under the library's strategies, SkipStrategy commands are not
 * stored, so a view that attaches later misses them. The two OneExecutionStateStrategy commands,
 * notifyCitySelected and dismiss, stay queued until a view has run them.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.core.api.entities.Region;

/**
 * Every call becomes a command holding its arguments, which is passed to
 * this.mViewCommands.beforeApply. If this.b holds
 * views, each view gets the call, then the command goes to this.mViewCommands.afterApply. With
 * mViews null or empty, only
 * this.mViewCommands.beforeApply sees the command.
 */
public class SelectCityViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SelectCityView> implements SelectCityView{
    public SelectCityViewState() {
    }

    @Override
    public void showCities(Region.RegionsList regionsList) {
        // The command holds the same RegionsList reference, not a copy.
        SelectCityViewState.CitiesReceivedCommand command = new SelectCityViewState.CitiesReceivedCommand(regionsList);
        this.mViewCommands.beforeApply(command);
        // With no view attached the list reaches nobody and, under SkipStrategy, is not stored. A
        // fragment that attaches later gets a list only when the presenter loads again in
        // attachView.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.showCities(regionsList);
            }

            // this.mViewCommands.afterApply runs only after every view in mViews has been called,
            // and is skipped entirely
            // when mViews is empty.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress(boolean visible) {
        SelectCityViewState.ProgressVisibilityCommand command = new SelectCityViewState.ProgressVisibilityCommand(visible);
        // The presenter sends true on subscribe and false on the first result or on error. A view
        // that attaches in between is not told the current value.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.showProgress(visible);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCitiesError() {
        SelectCityViewState.CitiesErrorCommand command = new SelectCityViewState.CitiesErrorCommand();
        // Carries no arguments; the fragment responds with its own error toast resource.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.showCitiesError();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        SelectCityViewState.DismissCommand command = new SelectCityViewState.DismissCommand();
        // OneExecutionStateStrategy keeps the command from beforeApply on, so a dismiss sent while
        // no view is attached still reaches the next view to attach.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.dismiss();
            }

            // afterApply drops the dismiss once the views have run it, so a later attach does not
            // close the dialog again.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void notifyCitySelected(Region city) {
        SelectCityViewState.NotifyCitySelectedCommand command = new SelectCityViewState.NotifyCitySelectedCommand(city);
        // Queued like dismiss, so the host still gets the region if the fragment is detached for a
        // while. The presenter sends dismiss right after, and both run in that order.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.notifyCitySelected(city);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void enableInteractions() {
        SelectCityViewState.EnableInteractionsCommand command = new SelectCityViewState.EnableInteractionsCommand();
        // Not stored, so a view that attaches later is not told the last enabled state.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.enableInteractions();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableInteractions() {
        SelectCityViewState.DisableInteractionsCommand command = new SelectCityViewState.DisableInteractionsCommand();
        // Like enableInteractions, it changes only the views attached at the moment of the call.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.disableInteractions();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastResource(int messageResId) {
        SelectCityViewState.ShowToastResCommand command = new SelectCityViewState.ShowToastResCommand(messageResId);
        // The resource id is passed on as is; views that attach later see no toast.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.showToastResource(messageResId);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(String message) {
        SelectCityViewState.ShowToastCommand command = new SelectCityViewState.ShowToastCommand(message);
        // Toasts use SkipStrategy, so none is replayed to a view that attaches afterwards.
        this.mViewCommands.beforeApply(command);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            for (SelectCityView v : this.mViews) {
                v.showToast(message);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command's apply(view) reissues the original call on the given view with its stored
     * arguments.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        /**
         * Stored exactly as passed, null included.
         */
        public final String message;

        ShowToastCommand(String message) {
            // The tag and strategy class go to the library's ViewCommand, whose strategy decides
            // what beforeApply and afterApply keep.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowToastResCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        public final int messageResId;

        ShowToastResCommand(int messageResId) {
            // Shares the showToast tag with ShowToastCommand; only the class and apply tell the
            // two apart.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.showToastResource(this.messageResId);
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.disableInteractions();
        }
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.enableInteractions();
        }
    }

    public class NotifyCitySelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        /**
         * Kept by reference, so apply hands the view the same Region object the presenter passed.
         */
        public final Region city;

        NotifyCitySelectedCommand(Region city) {
            // Passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, as DismissCommand does, while every other command here
            // passes d.class.
            super("notifyCitySelected", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.city = city;
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.notifyCitySelected(this.city);
        }
    }

    public class DismissCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        DismissCommand() {
            // No arguments; the queued instance runs once on the view that takes it and is then
            // removed.
            super("dismiss", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.dismiss();
        }
    }

    public class CitiesErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        CitiesErrorCommand() {
            // Its tag is onCitiesError, while apply calls showCitiesError.
            super("onCitiesError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.showCitiesError();
        }
    }

    public class ProgressVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        public final boolean visible;

        ProgressVisibilityCommand(boolean visible) {
            // visible is replayed unchanged; the fragment maps true to VISIBLE and false to GONE.
            super("setProgressVisibility", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelectCityView mvpView) {
            mvpView.showProgress(this.visible);
        }
    }

    public class CitiesReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SelectCityView> {
        public final Region.RegionsList cities;

        CitiesReceivedCommand(Region.RegionsList cities) {
            // Under SkipStrategy this list is not kept for views that attach later.
            super("onCitiesReceived", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.cities = cities;
        }

        @Override
        public void apply(SelectCityView mvpView) {
            // Passes the stored list, of any size; the adapter copies it, and on phones the
            // fragment scrolls to the current city.
            mvpView.showCities(this.cities);
        }
    }
}
