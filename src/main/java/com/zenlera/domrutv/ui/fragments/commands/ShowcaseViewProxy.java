/*
 * Records each SubscriptionProfileView call as a command object and forwards it to the attached
 * views, so a view attached later can be brought up to date from the recorded commands. Each
 * interface method builds one nested command holding its arguments and passes it through the
 * mViewCommands queue inherited from MvpViewState. It then calls the same method on each view in
 * mViews. Each command's apply(view) repeats that call, and the strategy class given to its
 * constructor decides whether the queue keeps the command and for how long. The proxy declares no
 * fields of its own, so all shared state lives in the inherited mViews and mViewCommands.
 */
package com.zenlera.domrutv.ui.fragments.commands;

import android.os.Parcelable;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * View state for {@link SubscriptionProfileView}: every call is handed to the command queue {@code
 * mViewCommands},
 * applied to each attached view in {@code mViews} and then reported back to the queue.
 */
public class ShowcaseViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<SubscriptionProfileView> implements SubscriptionProfileView {

    /**
     * Every method below keeps one order. It hands the command to mViewCommands.beforeApply first,
     * then calls each view
     * in mViews, then calls mViewCommands.afterApply. The command reaches mViewCommands.beforeApply
     * even when mViews is null or empty, so the call is
     * recorded while no view is attached. mViewCommands.afterApply is reached only after at least
     * one view has received
     * the call.
     */
    @Override
    public void showOffers(final OfferGroup subscriptionInfo, final boolean cancellable) {
        // ShowSubscriptionDialogCommand is built with SkipStrategy, which in Moxy leaves the queue
        // untouched. A showOffers call made while no view is attached therefore reaches no view
        // and is never replayed.
        ShowSubscriptionDialogCommand command = new ShowSubscriptionDialogCommand(subscriptionInfo, cancellable);
        mViewCommands.beforeApply(command);
        // A null mViews and an empty mViews are treated alike: no view is called and
        // mViewCommands.afterApply is skipped for this
        // command.
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showOffers(subscriptionInfo, cancellable);
            }

            // This runs only after the loop completes, so a view that throws from its method also
            // keeps mViewCommands.afterApply from being called for this command.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showWatchEverywhereStatus(final WatchEveryWhereBundle dialogData) {
        // The command uses SkipStrategy, so dialogData is passed only to the views attached right
        // now. A view attached afterwards never receives this status call.
        ShowWatchEverywherePlusDialogCommand command = new ShowWatchEverywherePlusDialogCommand(dialogData);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showWatchEverywhereStatus(dialogData);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showWatchEverywhereOptions(final WatchEveryWhereBundle dialogData, final WatchEveryWhereBundle secondDialogData) {
        // Both bundles travel together in one command, and every view receives them in the same
        // positions, dialogData first and secondDialogData second. With SkipStrategy, neither
        // bundle is kept after this call returns.
        ShowWatchEverywhereDialogCommand command = new ShowWatchEverywhereDialogCommand(dialogData, secondDialogData);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showWatchEverywhereOptions(dialogData, secondDialogData);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showUnavailableMessage() {
        // This call has no arguments and uses SkipStrategy, so it has an effect only when at least
        // one view is attached at the moment of the call.
        ShowWatchEverywhereUnableDeactivateDialogCommand command = new ShowWatchEverywhereUnableDeactivateDialogCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showUnavailableMessage();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showShowcase(final Showcase2 showcaseItem) {
        // OnShowcaseDataReceivedCommand uses AddToEndSingleStrategy, which removes any earlier
        // command of the same class before appending. Example: showShowcase(a) followed by
        // showShowcase(b) leaves only the b command queued, so a view attached later gets
        // showShowcase(b) alone.
        OnShowcaseDataReceivedCommand command = new OnShowcaseDataReceivedCommand(showcaseItem);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showShowcase(showcaseItem);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSpinner() {
        // ShowTrobberCommand and HideTrobberCommand are separate classes, each kept once by
        // AddToEndSingleStrategy and moved to the end on every call. Example: showSpinner,
        // hideAll, showSpinner leaves the queue as hide then show, so a newly attached view ends
        // with showSpinner.
        ShowTrobberCommand command = new ShowTrobberCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showSpinner();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideAll() {
        // A HideTrobberCommand does not remove a queued ShowTrobberCommand. A later view replays
        // both, in the order of their most recent calls.
        HideTrobberCommand command = new HideTrobberCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.hideAll();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void paginate(final long recyclerId) {
        // Only the latest paginate call is kept. Example: paginate(1) then paginate(2) leaves one
        // PrepareRecyclerCommand holding 2, so a view attached later is called with 2 only.
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(recyclerId);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.paginate(recyclerId);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * pageItems is stored by reference in OnPageDataReceivedCommand. Later changes to the caller's
     * list are therefore visible whenever that command's apply(view) runs.
     */
    @Override
    public void showItems(final List<Showcase2> pageItems) {
        // AddToEndSingleStrategy keeps one OnPageDataReceivedCommand. Example: showItems(page1)
        // then showItems(page2) means a view attached afterwards receives showItems(page2) and
        // never sees page1.
        OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(pageItems);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showItems(pageItems);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void restoreLayoutState(final Parcelable layoutManagerState) {
        // RestoreLayoutManagerCommand uses SkipStrategy, so layoutManagerState is applied only to
        // the views attached at this moment and is not replayed to a view that attaches later.
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(layoutManagerState);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.restoreLayoutState(layoutManagerState);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setAdultDisplayState(final AdultFilterMode2 mode) {
        // setAdultDisplayState and updateAdultState record different command classes, so
        // AddToEndSingleStrategy keeps one of each. A later view receives both, each with its
        // latest mode, ordered by which was called last.
        SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(mode);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.setAdultDisplayState(mode);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateAdultState(final AdultFilterMode2 mode) {
        // An UpdateAdultDisplayStateCommand does not displace a queued
        // SetAdultDisplayStateCommand. Each keeps the mode from its own most recent call.
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(mode);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.updateAdultState(mode);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void clearShowcase() {
        // ClearDataCommand does not remove the queued showcase or page commands. Example:
        // showShowcase(a) then clearShowcase() replays showShowcase(a) and then clearShowcase() to
        // a new view. A further showShowcase(b) moves that command to the end, so replay becomes
        // clearShowcase() then showShowcase(b).
        ClearDataCommand command = new ClearDataCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.clearShowcase();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // EnableInteractionsCommand uses OneExecutionStateStrategy, which appends the command and
        // removes it again in afterApply. Since afterApply is skipped when no view is attached, a
        // hideLoading made then stays queued and is delivered once to the next view.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.hideLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // OneExecutionStateStrategy appends on every call without merging. Example: two
        // showLoading calls with no view attached leave two DisableInteractionsCommand entries,
        // and the next view receives showLoading twice.
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showResource(final int message) {
        // showResource and showText both use the "showToast" tag, but OneExecutionStateStrategy
        // appends each command separately. Every toast requested while no view is attached is
        // therefore queued on its own and delivered once.
        ShowToastResIdCommand command = new ShowToastResIdCommand(message);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showResource(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showText(final String message) {
        // The String is queued as given. If no view is attached, the command waits in the queue
        // until a view receives it once.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.showText(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onReady() {
        // RestartFragmentCommand is one-shot like the toast commands. An onReady issued with no
        // view attached is replayed exactly once on the next attach, then removed.
        RestartFragmentCommand command = new RestartFragmentCommand();
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.onReady();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPreviousPageName(final String pageName) {
        // AddToEndSingleStrategy keeps only the most recent previous page name for views attached
        // later.
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.setPreviousPageName(pageName);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPageName(final String pageName) {
        // SetPageNameCommand and SetPreviousPageNameCommand are separate classes, so setting one
        // never drops the other from the queue.
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (null != mViews && !mViews.isEmpty()) {
            for (SubscriptionProfileView view : mViews) {
                view.setPageName(pageName);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command keeps the call's arguments in final fields, and its apply(view) repeats the same
     * view call with them. The first constructor argument is a fixed tag, not the view method name
     * ("showSubscriptionDialog" here for showOffers). Renaming a view method leaves the tag
     * unchanged.
     */
    public class ShowSubscriptionDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        /**
         * Public final fields expose exactly the arguments the views received, and apply(view)
         * reads them back unchanged.
         */
        public final OfferGroup subscriptionInfo;
        public final boolean cancellable;

        ShowSubscriptionDialogCommand(final OfferGroup subscriptionInfo, final boolean cancellable) {
            // SkipStrategy means this command never stays in the queue, so apply(view) is not
            // reached through replay.
            super("showSubscriptionDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.subscriptionInfo = subscriptionInfo;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showOffers(subscriptionInfo, cancellable);
        }
    }

    /**
     * Recorded by showWatchEverywhereStatus, and apply(view) calls that method with the stored
     * bundle.
     */
    public class ShowWatchEverywherePlusDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        public final WatchEveryWhereBundle dialogData;

        ShowWatchEverywherePlusDialogCommand(final WatchEveryWhereBundle dialogData) {
            super("showWatchEverywherePlusDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.dialogData = dialogData;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showWatchEverywhereStatus(dialogData);
        }
    }

    /**
     * Recorded by showWatchEverywhereOptions, and apply(view) passes both stored bundles back in
     * their original order.
     */
    public class ShowWatchEverywhereDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        public final WatchEveryWhereBundle dialogData;
        public final WatchEveryWhereBundle secondDialogData;

        ShowWatchEverywhereDialogCommand(final WatchEveryWhereBundle dialogData,
                                         final WatchEveryWhereBundle secondDialogData) {
            super("showWatchEverywhereDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.dialogData = dialogData;
            this.secondDialogData = secondDialogData;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showWatchEverywhereOptions(dialogData, secondDialogData);
        }
    }

    /**
     * Has no fields, because showUnavailableMessage takes no arguments.
     */
    public class ShowWatchEverywhereUnableDeactivateDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        ShowWatchEverywhereUnableDeactivateDialogCommand() {
            super("showWatchEverywhereUnableDeactivateDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showUnavailableMessage();
        }
    }

    /**
     * Recorded by showShowcase. Under AddToEndSingleStrategy, at most one instance of this class
     * is queued at a time.
     */
    public class OnShowcaseDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        public final Showcase2 showcaseItem;

        OnShowcaseDataReceivedCommand(final Showcase2 showcaseItem) {
            super("onShowcaseDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.showcaseItem = showcaseItem;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showShowcase(showcaseItem);
        }
    }

    /**
     * Recorded by showSpinner, and apply(view) calls showSpinner.
     */
    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        ShowTrobberCommand() {
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showSpinner();
        }
    }

    /**
     * Recorded by hideAll, and apply(view) calls hideAll rather than any method named after the
     * class.
     */
    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        HideTrobberCommand() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.hideAll();
        }
    }

    /**
     * recyclerId is stored as the same long that paginate received, so apply(view) calls paginate
     * with
     * an identical value.
     */
    public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        public final long recyclerId;

        PrepareRecyclerCommand(final long recyclerId) {
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.recyclerId = recyclerId;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.paginate(recyclerId);
        }
    }

    /**
     * Holds the list reference passed to showItems, and only the latest instance survives in the
     * queue.
     */
    public class OnPageDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        public final List<Showcase2> pageItems;

        OnPageDataReceivedCommand(final List<Showcase2> pageItems) {
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageItems = pageItems;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showItems(pageItems);
        }
    }

    public class RestoreLayoutManagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        /**
         * The Parcelable is kept by reference. Because the strategy is SkipStrategy, it is
         * released once no command object refers to it.
         */
        public final Parcelable layoutManagerState;

        RestoreLayoutManagerCommand(final Parcelable layoutManagerState) {
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.restoreLayoutState(layoutManagerState);
        }
    }

    public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        /**
         * The field is named state while the proxy method's parameter is mode, but both carry the
         * same AdultFilterMode2 value.
         */
        public final AdultFilterMode2 state;

        SetAdultDisplayStateCommand(final AdultFilterMode2 state) {
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.setAdultDisplayState(state);
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        /**
         * Kept separately from SetAdultDisplayStateCommand, and apply(view) calls
         * updateAdultState.
         */
        public final AdultFilterMode2 state;

        UpdateAdultDisplayStateCommand(final AdultFilterMode2 state) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.updateAdultState(state);
        }
    }

    public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        ClearDataCommand() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.clearShowcase();
        }
    }

    /**
     * Recorded by hideLoading, and apply(view) calls hideLoading.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.hideLoading();
        }
    }

    /**
     * Recorded by showLoading, and apply(view) calls showLoading.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showLoading();
        }
    }

    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        /**
         * resId is the int passed to showResource, stored as given with no check on its value.
         */
        public final int resId;

        ShowToastResIdCommand(final int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showResource(resId);
        }
    }

    public class ShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        public final String message;

        ShowToastMessageCommand(final String message) {
            // message is stored as passed, null included, and handed unchanged to showText in
            // apply(view).
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.showText(message);
        }
    }

    /**
     * Recorded by onReady, and apply(view) calls onReady.
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {

        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(final String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionProfileView> {
        /**
         * pageName is stored as passed, null included, and handed to setPageName unchanged on
         * replay.
         */
        public final String pageName;

        SetPageNameCommand(final String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(final SubscriptionProfileView view) {
            view.setPageName(pageName);
        }
    }
}
