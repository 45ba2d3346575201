/*
 * Acts as the seasons showcase view that a presenter calls: each interface call is wrapped in a
 * command object holding its arguments, offered to the command queue through beforeApply, run on
 * every attached view, and then passed to afterApply. The nested command classes each carry a tag
 * and a strategy class, and their apply(view) repeats the original call, so the queue can replay
 * the kept commands onto a view that attaches later. The mViews set and the mViewCommands queue
 * come from MvpViewState and are shared by all the methods here, and every method keeps the same
 * order of create, beforeApply, forward, afterApply.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import android.os.Parcelable;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

// Records each view command in the view state and forwards it to every attached view.
public class SeasonsViewBroadcaster extends MvpViewState<SeasonsShowcaseView> implements
        SeasonsShowcaseView {
    /**
     * The command built here uses SkipStrategy, which keeps nothing in the queue, so the two
     * states reach only the views attached at the moment of the call and are never replayed to a
     * view that attaches later.
     */
    @Override
    public void restoreScrollState(Parcelable seasonsState, Parcelable holderState) {
        RestoreLayoutManagersCommand command = new RestoreLayoutManagersCommand(
                seasonsState, holderState);
        this.mViewCommands.beforeApply(command);
        // With a null or empty view collection, nothing is forwarded and
        // this.mViewCommands.afterApply is never called
        // for this command. Only this.mViewCommands.beforeApply has seen it.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.restoreScrollState(seasonsState, holderState);
            }
            // This is reached only after every attached view has run the call. If one view throws,
            // the remaining views are skipped and so is this.mViewCommands.afterApply for this
            // command.
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * ChangeSeasonCommand uses AddToEndSingleStrategy, which removes any queued command of the
     * same class before adding the new one at the end. Example: showSeason(A) followed by
     * showSeason(B) leaves only the B command, so a view attached afterwards receives
     * showSeason(B) alone.
     */
    @Override
    public void showSeason(Season season) {
        ChangeSeasonCommand command = new ChangeSeasonCommand(season);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showSeason(season);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * As with showSeason, a second call drops the queued OnShowcaseDataReceivedCommand, so only
     * the latest showcase is replayed.
     */
    @Override
    public void showShowcase(Showcase2 showcase2) {
        // The Showcase2 is kept by reference, not copied here. Changes made to it after this call
        // are visible when the command's apply(view) runs later.
        OnShowcaseDataReceivedCommand command = new OnShowcaseDataReceivedCommand(showcase2);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showShowcase(showcase2);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * showSpinner and hideAll use two different command classes, so each call replaces only an
     * earlier command of its own class. After showSpinner, hideAll, showSpinner the queue holds
     * hideTrobber then showTrobber, and a late view replays them in that order, ending with
     * showSpinner.
     */
    @Override
    public void showSpinner() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showSpinner();
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * hideAll is recorded under the tag "hideTrobber", and its replay order against showSpinner
     * follows the rule described there.
     */
    @Override
    public void hideAll() {
        HideTrobberCommand command = new HideTrobberCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.hideAll();
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    @Override
    public void paginate(long total) {
        // paginate is recorded as PrepareRecyclerCommand with tag "prepareRecycler". The
        // total passes through unchanged.
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(total);
        // Example: paginate(10) followed by paginate(25) leaves one PrepareRecyclerCommand in the
        // queue, holding 25, because its strategy drops the earlier command of the same class.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.paginate(total);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    @Override
    public void showItems(List<Showcase2> pageData) {
        // The list is stored as passed, not copied here. Items added or removed afterwards appear
        // when apply(view) runs the command later.
        OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(pageData);
        // Each call replaces the earlier OnPageDataReceivedCommand, so a newly attached view is
        // replayed only the latest list, not every page passed so far.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showItems(pageData);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * This single-state restore has its own command class and tag, separate from
     * restoreScrollState. Like that method it uses SkipStrategy, so the state reaches only the
     * views attached now.
     */
    @Override
    public void restoreLayoutState(Parcelable layoutManagerState) {
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(
                layoutManagerState);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.restoreLayoutState(layoutManagerState);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * setAdultDisplayState and updateAdultState use separate command classes, so the queue can
     * hold one of each at the same time. On replay they run in queue order, and the method called
     * last runs last.
     */
    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultDisplayState) {
        SetAdultDisplayStateCommand command = new
                SetAdultDisplayStateCommand(adultDisplayState);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.setAdultDisplayState(adultDisplayState);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * Shares a parameter type with setAdultDisplayState but has its own tag,
     * "updateAdultDisplayState", so neither command replaces the other in the queue.
     */
    @Override
    public void updateAdultState(AdultFilterMode2 newState) {
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(newState);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.updateAdultState(newState);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * ClearDataCommand drops only earlier ClearDataCommands. Queued data commands such as page
     * items stay, so a late view gets showItems before or after clearShowcase depending on the
     * order of the original calls.
     */
    @Override
    public void clearShowcase() {
        ClearDataCommand command = new ClearDataCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.clearShowcase();
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * EnableInteractionsCommand uses OneExecutionStateStrategy. When views are attached,
     * afterApply removes it once they have run it. When none are attached, it stays queued until a
     * view attaches and runs it.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.hideLoading();
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * Recorded as DisableInteractionsCommand with the same one-shot strategy as hideLoading, so a
     * view attaching later runs a pending showLoading only once.
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showLoading();
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * ShowToastResCommand has the tag "showToast", the same tag as ShowToastCommand. Its class is
     * different, so anything that looks only at tags cannot tell a resource message from a text
     * message.
     */
    @Override
    public void showResource(int messageRes) {
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showResource(messageRes);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * The message is one-shot, as with showResource. Several showText calls made while no view is
     * attached all stay queued and run in order when a view attaches.
     */
    @Override
    public void showText(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.showText(message);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * onReady is recorded as RestartFragmentCommand with the one-shot strategy, so a replay runs
     * it at most once per queued call.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.onReady();
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * The earlier previous-page-name command is dropped, so only the latest name is replayed.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.setPreviousPageName(previousPageName);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * Queued the same way as setPreviousPageName but under its own class and tag, so the two names
     * are kept independently.
     */
    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SeasonsShowcaseView current : this.mViews) {
                current.setPageName(pageName);
            }
            this.mViewCommands.afterApply(command);

            return;
        }
    }

    /**
     * Each command stores the call's arguments in final fields. Its apply(view) calls the same view
     * method with them, so a later run matches the original call.
     */
    public class SetPageNameCommand extends ViewCommand<SeasonsShowcaseView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // The first argument is the command's tag, and the second is a class. Here it is
            // AddToEndSingleStrategy, the same as the other data commands. Toast, interaction and
            // restart commands use OneExecutionStateStrategy, and the two restore commands use
            // SkipStrategy. A new command should pick the class of the group
            // it belongs to.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.setPageName(this.pageName);
        }
    }

    /**
     * Holds the previous page name for replay. Its tag "setPreviousPageName" differs from
     * SetPageNameCommand's tag.
     */
    public class SetPreviousPageNameCommand extends ViewCommand<SeasonsShowcaseView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }

    /**
     * Takes no arguments. apply(view) calls onReady, although the tag reads "restartFragment".
     */
    public class RestartFragmentCommand extends ViewCommand<SeasonsShowcaseView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.onReady();
        }
    }

    /**
     * Holds the text for one showText call. OneExecutionStateStrategy makes a replay of it happen
     * at most once.
     */
    public class ShowToastCommand extends ViewCommand<SeasonsShowcaseView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showText(this.message);
        }
    }

    /**
     * messageRes is passed through unchanged as an int, and apply(view) calls showResource with
     * it.
     */
    public class ShowToastResCommand extends ViewCommand<SeasonsShowcaseView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showResource(this.messageRes);
        }
    }

    /**
     * apply(view) calls showLoading, so the tag "disableInteractions" and the view method differ
     * in name only.
     */
    public class DisableInteractionsCommand extends ViewCommand<SeasonsShowcaseView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showLoading();
        }
    }

    /**
     * apply(view) calls hideLoading, the counterpart of DisableInteractionsCommand, under the tag
     * "enableInteractions".
     */
    public class EnableInteractionsCommand extends ViewCommand<SeasonsShowcaseView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.hideLoading();
        }
    }

    /**
     * Takes no arguments. Because it carries no data, replaying it twice in a row gives the same
     * result as once.
     */
    public class ClearDataCommand extends ViewCommand<SeasonsShowcaseView> {
        ClearDataCommand() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.clearShowcase();
        }
    }

    /**
     * adultDisplayState is handed to updateAdultState, not setAdultDisplayState, when the command
     * is applied.
     */
    public class UpdateAdultDisplayStateCommand extends ViewCommand<SeasonsShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.updateAdultState(this.adultDisplayState);
        }
    }

    /**
     * Holds the mode handed to setAdultDisplayState. This class is separate from
     * UpdateAdultDisplayStateCommand even though both store the same field type.
     */
    public class SetAdultDisplayStateCommand extends ViewCommand<SeasonsShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        SetAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.setAdultDisplayState(this.adultDisplayState);
        }
    }

    /**
     * Holds one Parcelable layout state. SkipStrategy means this object is not kept after the
     * broadcast.
     */
    public class RestoreLayoutManagerCommand extends ViewCommand<SeasonsShowcaseView> {
        public final Parcelable layoutManagerState;

        RestoreLayoutManagerCommand(Parcelable layoutManagerState) {
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.restoreLayoutState(this.layoutManagerState);
        }
    }

    /**
     * apply(view) hands pageData to showItems as the same reference that was stored.
     */
    public class OnPageDataReceivedCommand extends ViewCommand<SeasonsShowcaseView> {
        public final List<Showcase2> pageData;

        OnPageDataReceivedCommand(List<Showcase2> pageData) {
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageData = pageData;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showItems(this.pageData);
        }
    }

    /**
     * total is a long and is passed to paginate as it is, with no bounds check here, so zero or
     * negative values reach the view unchanged.
     */
    public class PrepareRecyclerCommand extends ViewCommand<SeasonsShowcaseView> {
        public final long total;

        PrepareRecyclerCommand(long total) {
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.total = total;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.paginate(this.total);
        }
    }

    /**
     * apply(view) calls hideAll, which pairs with ShowTrobberCommand as described at showSpinner.
     */
    public class HideTrobberCommand extends ViewCommand<SeasonsShowcaseView> {
        HideTrobberCommand() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.hideAll();
        }
    }

    /**
     * apply(view) calls showSpinner. It takes no arguments and is kept in the queue until a later
     * showSpinner replaces it.
     */
    public class ShowTrobberCommand extends ViewCommand<SeasonsShowcaseView> {
        ShowTrobberCommand() {
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showSpinner();
        }
    }

    /**
     * showcaseData is the object given to showShowcase, replayed as it is when the command runs
     * again.
     */
    public class OnShowcaseDataReceivedCommand extends ViewCommand<SeasonsShowcaseView> {
        public final Showcase2 showcaseData;

        OnShowcaseDataReceivedCommand(Showcase2 showcaseData) {
            super("onShowcaseDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.showcaseData = showcaseData;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showShowcase(this.showcaseData);
        }
    }

    /**
     * season is stored as passed, and a null season is replayed as null.
     */
    public class ChangeSeasonCommand extends ViewCommand<SeasonsShowcaseView> {
        public final Season season;

        ChangeSeasonCommand(Season season) {
            super("changeSeason", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.season = season;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.showSeason(this.season);
        }
    }

    /**
     * The only command with two stored values. Swapping the two fields, here or in apply(view),
     * would give each restore target the other's state.
     */
    public class RestoreLayoutManagersCommand extends ViewCommand<SeasonsShowcaseView> {
        public final Parcelable firstState;
        public final Parcelable secondState;

        /**
         * firstState holds restoreScrollState's seasonsState and secondState its holderState.
         * apply(view) passes them back in that same order.
         */
        RestoreLayoutManagersCommand(Parcelable firstState, Parcelable secondState) {
            super("restoreLayoutManagers", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.firstState = firstState;
            this.secondState = secondState;
        }

        @Override
        public void apply(SeasonsShowcaseView view) {
            view.restoreScrollState(this.firstState, this.secondState);
        }
    }
}
