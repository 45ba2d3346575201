/*
 * Lets a presenter drive ShowcaseView without holding a view. Each method wraps its arguments in a
 * ViewCommand subclass, logs it in mViewCommands and calls the same method on every attached view.
 * The strategy class given to each command decides what the log keeps for views that attach later.
 * AddToEndSingleStrategy drops any earlier command of the same class and appends the new one;
 * OneExecutionStateStrategy keeps a command only until afterApply; SkipStrategy never keeps it.
 * When the log is replayed, each command's apply repeats the call with the arguments it stored.
 */
package com.zenlera.domrutv.ui.fragments.base;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Forwards each ShowcaseView call to the views in mViews, wrapped in a command object that can call
 * the
 * same method again later.
 */
public class ShowcaseViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ShowcaseView>
        implements ShowcaseView {

    @Override
    public void showShowcase(Showcase2 showcase2) {
        ShowShowcaseDataCommand command = new ShowShowcaseDataCommand(showcase2);
        // The command goes to mViewCommands.beforeApply first, even when mViews is null or empty;
        // mViewCommands.afterApply runs only after every
        // view in mViews got the call. Every method below follows this order.
        mViewCommands.beforeApply(command);
        // With mViews null or empty the call reaches no view now. Only what the strategy kept in
        // beforeApply will reach a view that attaches later.
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.showShowcase(showcase2);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays showShowcase with the showcase given at call time. Because only the newest command
     * of this class is kept, a view attached later gets just the last showcase shown, not every
     * earlier page.
     */
    public class ShowShowcaseDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        /**
         * Holds the reference passed in, so changes made to that Showcase2 object afterwards show
         * up when the command is replayed.
         */
        public final Showcase2 showcaseItem;

        ShowShowcaseDataCommand(Showcase2 showcaseItem) {
            super("onShowcaseDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.showcaseItem = showcaseItem;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showShowcase(showcaseItem);
        }
    }

    @Override
    public void showSpinner() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.showSpinner();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowTrobberCommand and HideTrobberCommand are separate classes, so each keeps its own latest
     * entry and their order in the log decides the replayed result. Example: show, hide, show
     * leaves the log as hide then show, so a new view ends with the spinner visible; show then
     * hide ends with it hidden.
     */
    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        ShowTrobberCommand() {
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showSpinner();
        }
    }

    @Override
    public void hideAll() {
        HideTrobberCommand command = new HideTrobberCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.hideAll();
            }
            mViewCommands.afterApply(command);
        }
    }

    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        HideTrobberCommand() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.hideAll();
        }
    }

    @Override
    public void paginate(long rowCount) {
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(rowCount);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.paginate(rowCount);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * recyclerId holds the row count passed to paginate. Replaying it to a new
     * AbstractShowcaseFragment makes that fragment call loadNextPage on the presenter again.
     */
    public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        public final long recyclerId;

        PrepareRecyclerCommand(long recyclerId) {
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.recyclerId = recyclerId;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.paginate(recyclerId);
        }
    }

    @Override
    public void showItems(List<Showcase2> items) {
        ShowPageDataCommand command = new ShowPageDataCommand(items);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.showItems(items);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replay calls showItems on the new view. AbstractShowcaseFragment throws
     * IllegalStateException there, so presenters behind that fragment must never call showItems.
     */
    public class ShowPageDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {
        public final List<Showcase2> items;

        ShowPageDataCommand(List<Showcase2> items) {
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * SkipStrategy keeps nothing, so the layout state reaches only views attached at call time.
     * With no view attached it is dropped, and a view created later never gets it.
     */
    public class RestoreLayoutManagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {
        public final Parcelable layoutState;

        RestoreLayoutManagerCommand(Parcelable savedLayoutState) {
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.layoutState = savedLayoutState;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.restoreLayoutState(layoutState);
        }
    }

    @Override
    public void restoreLayoutState(Parcelable savedLayoutState) {
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(savedLayoutState);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.restoreLayoutState(savedLayoutState);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Set and update are separate command classes, so the log can hold one of each and a new view
     * may receive both. In AbstractShowcaseFragment the update also calls notifyDataChanged.
     */
    public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        SetAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.setAdultDisplayState(adultDisplayState);
        }
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultDisplayState) {
        SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(adultDisplayState);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.setAdultDisplayState(adultDisplayState);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Replays updateAdultState, not setAdultDisplayState, with the stored mode.
     */
    public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.updateAdultState(adultDisplayState);
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 adultDisplayState) {
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(adultDisplayState);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.updateAdultState(adultDisplayState);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Being its own class, a clear is not replaced by later showShowcase calls, so order matters.
     * Example: showShowcase then clearShowcase leaves the log as show then clear, and a new view
     * replays both and ends empty.
     */
    public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        ClearDataCommand() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.clearShowcase();
        }
    }

    @Override
    public void clearShowcase() {
        ClearDataCommand command = new ClearDataCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.clearShowcase();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply, which runs only when at least
     * one view got the call. With no view attached, the command stays logged and runs once when a
     * view attaches.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Same one-time delivery as EnableInteractionsCommand; apply calls showLoading.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Delivered once. A message sent while no view is attached stays logged until a view attaches
     * and shows it.
     */
    public class ShowToastResourceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {
        public final int messageResId;

        ShowToastResourceCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showResource(messageResId);
        }
    }

    @Override
    public void showResource(int resId) {
        ShowToastResourceCommand command = new ShowToastResourceCommand(resId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.showResource(resId);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Same one-time delivery as ShowToastResourceCommand, but it carries a text instead of a
     * resource id.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.showText(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * One-time command; apply calls onReady on the view.
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.onReady();
        }
    }

    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.onReady();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest previous page name is kept and replayed to newly attached views.
     */
    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.setPreviousPageName(previousPageName);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest page name is kept for replay.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ShowcaseView> {

        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ShowcaseView mvpView) {
            mvpView.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ShowcaseView mvpView : mViews) {
                mvpView.setPageName(pageName);
            }
            mViewCommands.afterApply(command);
        }
    }
}
