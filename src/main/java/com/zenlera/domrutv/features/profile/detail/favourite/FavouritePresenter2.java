/*
 * Records each FavouriteView call as a replayable command and forwards it to every currently
 * attached view, so a view that attaches later can be brought to the same state. Each interface
 * method builds one command that holds its argument and passes it to mViewCommands.beforeApply. It
 * then calls the same method on each view in mViews and finally calls mViewCommands.afterApply.
 * Each nested command class pairs a fixed name and a Moxy strategy class with an apply(view) that
 * repeats the original call. The strategy decides whether the command stays queued, replaces an
 * earlier one of its class, or is dropped. All methods share the inherited mViews and
 * mViewCommands.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * View state for {@link FavouriteView}: every call is recorded as a command and forwarded to the attached views.
 */
public class FavouritePresenter2 extends com.arellomobile.mvp.viewstate.MvpViewState<FavouriteView> implements FavouriteView {

    /**
     * showEmptyState takes no argument, so its command carries no data. AddToEndSingleStrategy
     * keeps at most one SetEmptyStateCommand in the queue, so repeated calls leave a single entry.
     */
    @Override
    public void showEmptyState() {
        // Every method in this class keeps the same order. The command is built from the call's
        // own arguments and handed to this.mViewCommands.beforeApply before any view is touched, so
        // it exists even when
        // no view is attached.
        SetEmptyStateCommand command = new SetEmptyStateCommand();
        this.mViewCommands.beforeApply(command);
        // When this.mViews is null or empty, the method stops after this.mViewCommands.beforeApply. No
        // view is called and
        // this.mViewCommands.afterApply is never reached.
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                // Each attached view gets the call directly, with the same argument. The command's
                // own apply(view) is not used on this path.
                for (FavouriteView item : this.mViews) {
                    item.showEmptyState();
                }
                // this.mViewCommands.afterApply gets the same command object only after every view
                // in this.mViews has
                // returned. If a view throws, this call is skipped for that command.
                this.mViewCommands.afterApply(command);
                return;
            }
        }

    }

    /**
     * SetDataStateCommand is a different class from SetEmptyStateCommand, so a later showContent
     * does not by itself drop a queued empty-state command. Both may stay and replay in the order
     * of their latest calls.
     */
    @Override
    public void showContent() {
        SetDataStateCommand command = new SetDataStateCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showContent();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }

    }

    /**
     * The command stores the Showcase2 reference it was given. A replay hands that same object,
     * with any changes made to it since, to showShowcase.
     */
    @Override
    public void showShowcase(Showcase2 showcase2) {
        OnShowcaseDataReceivedCommand command = new OnShowcaseDataReceivedCommand(showcase2);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showShowcase(showcase2);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * showSpinner is recorded under the name "showTrobber" and hideAll under "hideTrobber". These
     * are separate classes, so each keeps its own latest entry, and a view attached later replays
     * both in the order of their latest calls.
     */
    @Override
    public void showSpinner() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showSpinner();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * hideAll takes no argument; each call replaces its queued entry rather than adding another.
     */
    @Override
    public void hideAll() {
        HideTrobberCommand command = new HideTrobberCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.hideAll();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * The page number becomes the long field pageId of a command named "prepareRecycler". Only one
     * entry per class is kept, so calls with 1 then 2 leave a single command with pageId 2, and a
     * newly attached view replays only page 2.
     */
    @Override
    public void paginate(long page) {
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(page);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.paginate(page);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void showItems(List<Showcase2> showcases2) {
        // The list reference is stored as given, with no copy. Changes made to that list after
        // this call are what a later apply(view) hands to showItems.
        OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(showcases2);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showItems(showcases2);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void restoreLayoutState(Parcelable parcelable) {
        // This is the only command built with com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class. Every other command here uses
        // a_2 or c.
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(parcelable);
        // SkipStrategy keeps nothing in the queue, so the Parcelable reaches only the views
        // attached during this call. A view that attaches afterwards gets no layout restore from
        // this state.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.restoreLayoutState(parcelable);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * setAdultDisplayState and updateAdultState use separate command classes, so the latest mode
     * passed to each is kept independently. A view attached later receives both calls if both were
     * made.
     */
    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultFilterMode) {
        SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(adultFilterMode);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.setAdultDisplayState(adultFilterMode);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 adultFilterMode) {
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(adultFilterMode);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.updateAdultState(adultFilterMode);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * clearShowcase queues "clearData" as its own class and does not remove queued showcase or
     * item commands. On replay the clear runs at its place in the queue relative to them.
     */
    @Override
    public void clearShowcase() {
        ClearDataCommand command = new ClearDataCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.clearShowcase();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * Under OneExecutionStateStrategy, afterApply drops the command once the attached views have
     * run it. When no view is attached, afterApply is not reached, so the command waits in the
     * queue. It is then applied once to the next view that attaches and removed.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.hideLoading();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showLoading();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void showResource(int resId) {
        // A resource id and a plain string both end up in commands named "showToast". The name
        // alone does not tell which view method apply(view) will call.
        ShowToastResIdCommand command = new ShowToastResIdCommand(resId);
        // Both toast paths use OneExecutionStateStrategy, so a message shown to attached views is
        // not shown again after a later attach. For example, a resource id sent while no view is
        // attached is shown once to the next view and then removed.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showResource(resId);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void showText(String message) {
        // The message is kept in the command's final field and passed unchanged to showText on
        // replay.
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.showText(message);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void onReady() {
        // onReady travels under the name "restartFragment" and is built with com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.onReady();
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * The previous page name and the current page name are tracked by two separate command
     * classes, so setting one never replaces the other in the queue. Each keeps only its latest
     * value.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.setPreviousPageName(previousPageName);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (FavouriteView item : this.mViews) {
                    item.setPageName(pageName);
                }
                this.mViewCommands.afterApply(command);
                return;
            }
        }
    }

    /**
     * Each command is an inner, non-static class, so every instance keeps a reference to the
     * FavouritePresenter2 that built it. Its constructor is package-private, so instances are
     * created only within this package.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        /**
         * pageName is final and set once at construction, so every replay of this command uses the
         * value from the call that created it.
         */
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Every command built with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class sets state or data: page names, adult
            // mode, showcase, items, spinner and empty or data state.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        /**
         * apply(view) repeats the original call on the given view, using the value captured when
         * the
         * command was built.
         */
        @Override
        public void apply(FavouriteView view) {
            view.setPageName(pageName);
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(FavouriteView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        RestartFragmentCommand() {
            // RestartFragmentCommand, the two toast commands and the two interaction commands are
            // the only ones built with com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavouriteView view) {
            view.onReady();
        }
    }

    public class ShowToastStringCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        public final String message;

        ShowToastStringCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FavouriteView view) {
            view.showText(message);
        }
    }

    public class ShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        /**
         * resId is stored as a plain int with no check, so whatever int was passed is handed to
         * showResource on replay.
         */
        public final int resId;

        ShowToastResIdCommand(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(FavouriteView view) {
            view.showResource(resId);
        }
    }


    /**
     * DisableInteractionsCommand replays showLoading and EnableInteractionsCommand replays
     * hideLoading. When matching command names to view methods, go by apply, not by the
     * "disableInteractions" or "enableInteractions" strings.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override

        public void apply(FavouriteView view) {
            view.showLoading();
        }
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override

        public void apply(FavouriteView view) {
            view.hideLoading();
        }
    }

    public class ClearDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        ClearDataCommand() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override

        public void apply(FavouriteView view) {
            view.clearShowcase();
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        /**
         * adultDisplayState is final and set from the constructor's single argument, so one
         * command always replays one fixed mode.
         */
        public final AdultFilterMode2 adultDisplayState;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 profile) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultDisplayState = profile;
        }

        @Override

        public void apply(FavouriteView view) {
            view.updateAdultState(adultDisplayState);
        }
    }

    public class SetAdultDisplayStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        public final AdultFilterMode2 adultDisplayState;

        SetAdultDisplayStateCommand(AdultFilterMode2 profile) {
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.adultDisplayState = profile;
        }

        @Override

        public void apply(FavouriteView view) {
            view.setAdultDisplayState(adultDisplayState);
        }
    }

    public class RestoreLayoutManagerCommand
            extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        /**
         * layoutManagerState holds the Parcelable given to restoreLayoutState, unchanged, and
         * apply passes it back to the view.
         */
        public final Parcelable layoutManagerState;

        RestoreLayoutManagerCommand(Parcelable layoutManagerState) {
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void apply(FavouriteView view) {
            view.restoreLayoutState(this.layoutManagerState);
        }
    }

    /**
     * OnPageDataReceivedCommand replays showItems with one entry kept per class. A view attached
     * later sees only the latest list, not each page in turn: showItems(A) then showItems(B)
     * leaves only B queued.
     */
    public class OnPageDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        public final List<Showcase2> items;

        OnPageDataReceivedCommand(List<Showcase2> items) {
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FavouriteView view) {
            view.showItems(this.items);
        }
    }

    /**
     * pageId is a long, like paginate's parameter, so any page value passes through to the replay
     * without narrowing.
     */
    public class PrepareRecyclerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        public final long pageId;

        PrepareRecyclerCommand(long pageId) {
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageId = pageId;
        }

        @Override
        public void apply(FavouriteView view) {
            view.paginate(this.pageId);
        }
    }

    /**
     * HideTrobberCommand replays hideAll and ShowTrobberCommand replays showSpinner. Link these
     * names to view methods by apply, not by the "hideTrobber" or "showTrobber" strings.
     */
    public class HideTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        HideTrobberCommand() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FavouriteView view) {
            view.hideAll();
        }
    }

    public class ShowTrobberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        ShowTrobberCommand() {
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override

        public void apply(FavouriteView view) {
            view.showSpinner();
        }
    }

    public class OnShowcaseDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {

        /**
         * showcaseData holds the constructor's argument, which is the Showcase2 passed to
         * showShowcase.
         */
        public final Showcase2 showcaseData;

        OnShowcaseDataReceivedCommand(Showcase2 profile) {
            super("onShowcaseDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.showcaseData = profile;
        }

        @Override

        public void apply(FavouriteView view) {
            view.showShowcase(showcaseData);
        }
    }

    /**
     * SetDataStateCommand and SetEmptyStateCommand carry no fields, so their replay repeats the
     * bare call. Any content shown with it comes back only through other queued commands, such as
     * OnShowcaseDataReceivedCommand or OnPageDataReceivedCommand.
     */
    public class SetDataStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        SetDataStateCommand() {
            super("setDataState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override

        public void apply(FavouriteView view) {
            view.showContent();
        }
    }

    /**
     * Like SetDataStateCommand, this command takes no constructor argument, so every instance
     * behaves the same and only its position in the queue matters on replay.
     */
    public class SetEmptyStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FavouriteView> {
        SetEmptyStateCommand() {
            super("setEmptyState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override

        public void apply(FavouriteView view) {
            view.showEmptyState();
        }
    }
}
