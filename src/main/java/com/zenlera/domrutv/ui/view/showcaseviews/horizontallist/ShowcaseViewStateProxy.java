/*
 * Stands between a presenter and its ShowcaseListView views. Each interface call is turned into a
 * ViewCommand and forwarded to the views currently in mViews. The commands, one inner class per
 * method, hold the arguments so that the library's command queue can replay them to a view that
 * attaches later, as far as each command's strategy allows. AddToEndSingleStrategy covers lasting
 * display state: data, spinner, adult filter and page names. OneExecutionStateStrategy covers
 * one-off actions: toasts, the loading toggles and onReady. SkipStrategy is used only for
 * restoring the layout. Nothing here locks, so calls run on whatever thread the caller uses.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Every ShowcaseListView method follows one shape. It wraps the arguments in a command and hands
 * the command to mViewCommands.beforeApply, then calls the same method on each view in mViews and
 * hands the same command to
 * mViewCommands.afterApply. New methods should follow this shape so the command and the direct call
 * stay in step.
 */
public class ShowcaseViewStateProxy extends com.arellomobile.mvp.viewstate.MvpViewState<ShowcaseListView>
        implements ShowcaseListView {
    @Override
    public void showShowcase(Showcase2 showcase) {
        // One instance goes to both beforeApply and afterApply, so the queue's before and after
        // hooks see the same command object.
        OnShowcaseDataReceivedCommand onShowcaseDataReceivedCommand = new OnShowcaseDataReceivedCommand(showcase);
        // The command reaches mViewCommands.beforeApply before the view check, so it is passed on
        // even while mViews is null
        // or empty.
        this.mViewCommands.beforeApply(onShowcaseDataReceivedCommand);
        // With no views the method returns here, so mViewCommands.afterApply is never called for
        // this command. mViewCommands.afterApply runs
        // only after at least one view got the call.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        // Views are called in the iteration order of mViews, and each gets the same argument
        // object.
        for (ShowcaseListView view : this.mViews) {
            view.showShowcase(showcase);
        }
        this.mViewCommands.afterApply(onShowcaseDataReceivedCommand);
    }

    @Override
    public void showSpinner() {
        // Under AddToEndSingleStrategy a newer ShowTrobberCommand replaces the queued one instead
        // of piling up, so repeated calls leave one spinner command to replay.
        ShowTrobberCommand showTrobberCommand = new ShowTrobberCommand();
        this.mViewCommands.beforeApply(showTrobberCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.showSpinner();
        }
        this.mViewCommands.afterApply(showTrobberCommand);
    }

    @Override
    public void hideAll() {
        // showSpinner and hideAll use different command classes, so both can stay queued, and
        // their order decides the replayed state. For example, after showSpinner, hideAll,
        // showSpinner the queue holds hide and then show, so a view that attaches later ends with
        // the spinner shown.
        HideTrobberCommand hideTrobberCommand = new HideTrobberCommand();
        this.mViewCommands.beforeApply(hideTrobberCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.hideAll();
        }
        this.mViewCommands.afterApply(hideTrobberCommand);
    }

    @Override
    public void paginate(long total) {
        // The total is stored as a long and passed on unchanged. Nothing here checks its
        // range.
        PrepareRecyclerCommand prepareRecyclerCommand = new PrepareRecyclerCommand(total);
        this.mViewCommands.beforeApply(prepareRecyclerCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            // The total reaches the views as the same long value that the queued command keeps.
            view.paginate(total);
        }
        this.mViewCommands.afterApply(prepareRecyclerCommand);
    }

    @Override
    public void showItems(List<Showcase2> items) {
        // The list is kept by reference, not copied. Later changes the caller makes to it are seen
        // whenever this command's apply(...) runs.
        OnPageDataReceivedCommand onPageDataReceivedCommand = new OnPageDataReceivedCommand(items);
        this.mViewCommands.beforeApply(onPageDataReceivedCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            // Views receive the caller's list object itself, so a view that changes it also
            // changes what the queued command replays later.
            view.showItems(items);
        }
        this.mViewCommands.afterApply(onPageDataReceivedCommand);
    }

    @Override
    public void restoreLayoutState(Parcelable state) {
        // Unlike most commands here, this one passes com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class as its second constructor
        // argument.
        RestoreLayoutManagerCommand restoreLayoutManagerCommand = new RestoreLayoutManagerCommand(state);
        // SkipStrategy keeps this command out of the queue, so only views attached right now get
        // the layout state, and a view that attaches later never receives it.
        this.mViewCommands.beforeApply(restoreLayoutManagerCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.restoreLayoutState(state);
        }
        this.mViewCommands.afterApply(restoreLayoutManagerCommand);
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 filterMode) {
        // This command class is separate from UpdateAdultDisplayStateCommand, so one queued
        // command of each kind can stay side by side even though both carry an AdultFilterMode2,
        // and they replay in queue order.
        SetAdultDisplayStateCommand setAdultDisplayStateCommand = new SetAdultDisplayStateCommand(filterMode);
        this.mViewCommands.beforeApply(setAdultDisplayStateCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.setAdultDisplayState(filterMode);
        }
        this.mViewCommands.afterApply(setAdultDisplayStateCommand);
    }

    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        // The argument named state here is the same object that the command stores as
        // adultFilterMode.
        UpdateAdultDisplayStateCommand updateAdultDisplayStateCommand = new UpdateAdultDisplayStateCommand(state);
        this.mViewCommands.beforeApply(updateAdultDisplayStateCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.updateAdultState(state);
        }
        this.mViewCommands.afterApply(updateAdultDisplayStateCommand);
    }

    @Override
    public void clearShowcase() {
        // ClearDataCommand is its own class, so it does not replace a queued
        // OnShowcaseDataReceivedCommand or OnPageDataReceivedCommand. A view that attaches later
        // replays the data and the clear in their queue order.
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        this.mViewCommands.beforeApply(clearDataCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.clearShowcase();
        }
        this.mViewCommands.afterApply(clearDataCommand);
    }

    @Override
    public void hideLoading() {
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        // Under OneExecutionStateStrategy, afterApply takes the command off the queue once views
        // got it. When no view is attached, the early return skips afterApply, so the command
        // stays queued and the next view to attach receives it once.
        this.mViewCommands.beforeApply(enableInteractionsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.hideLoading();
        }
        this.mViewCommands.afterApply(enableInteractionsCommand);
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        // If showLoading and then hideLoading are both called while no view is attached, both stay
        // queued, and a view that attaches later gets them in that order, ending with loading
        // hidden.
        this.mViewCommands.beforeApply(disableInteractionsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.showLoading();
        }
        this.mViewCommands.afterApply(disableInteractionsCommand);
    }

    @Override
    public void showResource(int stringId) {
        // The id is passed on as a plain int with no check that it names an existing resource, and
        // 0 travels like any other value.
        ShowToastCommand showToastCommand = new ShowToastCommand(stringId);
        this.mViewCommands.beforeApply(showToastCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.showResource(stringId);
        }
        this.mViewCommands.afterApply(showToastCommand);
    }

    @Override
    public void showText(String text) {
        // A null text is stored and handed to the views unchanged.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(text);
        this.mViewCommands.beforeApply(showToastMessageCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.showText(text);
        }
        this.mViewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void onReady() {
        // Takes no argument, and like the other one-off commands it is delivered once and then
        // dropped from the queue, or held until a view attaches.
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(restartFragmentCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.onReady();
        }
        this.mViewCommands.afterApply(restartFragmentCommand);
    }

    @Override
    public void setPreviousPageName(String pageName) {
        // Previous-page name and page name have separate command classes, so the latest value of
        // each stays queued, and neither replaces the other.
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(pageName);
        this.mViewCommands.beforeApply(setPreviousPageNameCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.setPreviousPageName(pageName);
        }
        this.mViewCommands.afterApply(setPreviousPageNameCommand);
    }

    @Override
    public void setPageName(String pageName) {
        // For example, setPageName("a") followed by setPageName("b") leaves one SetPageNameCommand
        // holding "b", so a view that attaches later receives only "b".
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(setPageNameCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ShowcaseListView view : this.mViews) {
            view.setPageName(pageName);
        }
        this.mViewCommands.afterApply(setPageNameCommand);
    }

    /**
     * Each command keeps its arguments in final fields, and apply(view) calls the matching
     * ShowcaseListView method with them. The first constructor argument is a tag string. The
     * second is a strategy class that differs between commands: AddToEndSingleStrategy,
     * OneExecutionStateStrategy or SkipStrategy.
     */
    public class OnShowcaseDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final Showcase2 showcase;

        OnShowcaseDataReceivedCommand(Showcase2 showcase) {
            // The tag "onShowcaseDataReceived" is only the label given to ViewCommand; apply does
            // not read it and calls showShowcase.
            super("onShowcaseDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.showcase = showcase;
        }

        /**
         * Runs when the queue replays the command on a view, using the value stored at creation
         * rather than any newer one.
         */
        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.showShowcase(this.showcase);
        }
    }

    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        ShowTrobberCommand() {
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.showSpinner();
        }
    }

    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        HideTrobberCommand() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.hideAll();
        }
    }

    public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        /**
         * Holds the value exactly as paginate received it, so a negative or very large total is
         * replayed unchanged.
         */
        public final long total;

        PrepareRecyclerCommand(long total) {
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.total = total;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.paginate(this.total);
        }
    }

    public class OnPageDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final List<Showcase2> items;

        OnPageDataReceivedCommand(List<Showcase2> items) {
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.showItems(this.items);
        }
    }

    public class RestoreLayoutManagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final Parcelable state;

        RestoreLayoutManagerCommand(Parcelable state) {
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.restoreLayoutState(this.state);
        }
    }

    public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final AdultFilterMode2 adultFilterMode;

        SetAdultDisplayStateCommand(AdultFilterMode2 adultFilterMode) {
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultFilterMode = adultFilterMode;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.setAdultDisplayState(this.adultFilterMode);
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        /**
         * Same field name and type as in SetAdultDisplayStateCommand, but apply calls
         * updateAdultState instead of setAdultDisplayState.
         */
        public final AdultFilterMode2 adultFilterMode;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 adultFilterMode) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultFilterMode = adultFilterMode;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.updateAdultState(this.adultFilterMode);
        }
    }

    public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        ClearDataCommand() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.clearShowcase();
        }
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        EnableInteractionsCommand() {
            // The tag says enableInteractions while apply calls hideLoading, so the method and
            // this command are paired by apply, not by name.
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        DisableInteractionsCommand() {
            // Paired with showLoading through apply, mirroring EnableInteractionsCommand, and also
            // dropped from the queue after one delivery.
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.showLoading();
        }
    }

    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        /**
         * An int can't be null, so every queued ShowToastCommand carries some id.
         */
        public final int resId;

        ShowToastCommand(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.showResource(this.resId);
        }
    }

    public class ShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            // Shares the tag "showToast" with ShowToastCommand but is a separate class, and its
            // apply calls showText with a string instead of showResource with an id.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.showText(this.message);
        }
    }

    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        RestartFragmentCommand() {
            // The tag "restartFragment" is only a label; apply calls onReady on the view.
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final String pageName;

        SetPreviousPageNameCommand(String pageName) {
            // The name is kept by reference, and a null pageName is replayed as null.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            showcaseListView.setPreviousPageName(this.pageName);
        }
    }

    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseListView> {

        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ShowcaseListView showcaseListView) {
            // Replays only the most recent page name, because the single-strategy queue has
            // already dropped older SetPageNameCommand instances.
            showcaseListView.setPageName(this.pageName);
        }
    }
}
