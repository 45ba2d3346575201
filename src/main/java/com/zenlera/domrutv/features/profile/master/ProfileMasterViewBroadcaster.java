/*
 * Sits between ProfileMasterPresenter and the ProfileMasterView instances attached to it: each
 * view call is recorded as a command in mViewCommands and passed on to every attached view. The
 * strategy class given to each command decides what a view that attaches later still receives.
 * With OneExecutionStateStrategy a command is held only until it has been applied once, while
 * AddToEndSingleStrategy keeps the latest command per tag and replays it. The methods cover the
 * three ProfileMasterView calls plus the BaseView calls for loading, messages, readiness and page
 * names.
 */
package com.zenlera.domrutv.features.profile.master;

import java.util.Iterator;

/**
 * Every method follows one pattern: wrap the arguments in a command, pass it to
 * mViewCommands.beforeApply, call the same
 * method on each view in mViews, then pass the command to mViewCommands.afterApply.
 */
public class ProfileMasterViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<ProfileMasterView> implements ProfileMasterView {

    /**
     * Example with no view attached: a call with true is queued by beforeApply and, under
     * OneExecutionStateStrategy, is applied once to the next view that attaches.
     */
    public void setParentControlActive(boolean checked) {
        SetParentControlActiveCommand command = new SetParentControlActiveCommand(checked);
        // The command goes to mViewCommands.beforeApply even when mViews holds no view.
        this.mViewCommands.beforeApply(command);
        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped
        // for this command.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            // Views are called in mViews's iteration order with the same arguments the command
            // stores.
            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setParentControlActive(checked);
            }

            // Reached only after every view in mViews has been called.
            this.mViewCommands.afterApply(command);
        }
    }

    public void setBalance(String balance) {
        SetBalanceCommand command = new SetBalanceCommand(balance);
        // beforeApply runs first, so the command's strategy has recorded it before any view sees
        // the call.
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setBalance(balance);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The raw position is carried as given, -1 included; the adapter maps -1 to row 0 in tablet
     * mode.
     */
    public void setChosen(int chosenPosition) {
        SetChosenCommand command = new SetChosenCommand(chosenPosition);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setChosen(chosenPosition);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * This is recorded as EnableInteractionsCommand, whose apply calls hideLoading, so the command
     * name and the view method differ.
     */
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.hideLoading();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * This is recorded as DisableInteractionsCommand, which replays showLoading.
     */
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.showLoading();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Shares the showToast tag with showText, though each uses its own command class.
     */
    public void showResource(int resId) {
        ShowIntToastCommand command = new ProfileMasterViewBroadcaster.ShowIntToastCommand(resId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.showResource(resId);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * The parameter goes to the view's showText unchanged and is kept as the command's message.
     */
    public void showText(String error) {
        ShowStringToastCommand command = new ProfileMasterViewBroadcaster.ShowStringToastCommand(error);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.showText(error);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * This is recorded as RestartFragmentCommand, which replays onReady.
     */
    public void onReady() {
        RestartFragmentCommand command = new ProfileMasterViewBroadcaster.RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.onReady();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so views that attach later receive only the newest previous
     * page name.
     */
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand command = new ProfileMasterViewBroadcaster.SetPreviousPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setPreviousPageName(pageName);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Example: setPageName("A") followed by setPageName("B") leaves one setPageName command
     * holding "B", which a view attached afterwards receives.
     */
    public void setPageName(String pageName) {
        SetPageNameCommand command = new ProfileMasterViewBroadcaster.SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setPageName(pageName);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command keeps its arguments in final fields and replays the matching view method from
     * apply(view).
     */
    public class ShowStringToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final String message;

        ShowStringToastCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        /**
         * apply is not used by the broadcasting methods, which call the views directly; it serves
         * replays from mViewCommands to views that attach later.
         */
        public void apply(ProfileMasterView view) {
            view.showText(this.message);
        }
    }

    /**
     * Holds a resource id where ShowStringToastCommand holds a string.
     */
    public class ShowIntToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final int messageResId;

        ShowIntToastCommand(int messageResId) {
            // The tag and strategy match ShowStringToastCommand, so the strategy treats both kinds
            // of message alike.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public void apply(ProfileMasterView view) {
            view.showResource(this.messageResId);
        }
    }

    /**
     * The tag names a restart, while apply calls onReady.
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        RestartFragmentCommand() {
            // Nothing is stored, so a replay only calls onReady.
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void apply(ProfileMasterView view) {
            view.onReady();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void apply(ProfileMasterView view) {
            view.showLoading();
        }
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void apply(ProfileMasterView view) {
            view.hideLoading();
        }
    }

    public class SetBalanceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final String balance;

        SetBalanceCommand(String balance) {
            // Under OneExecutionStateStrategy, a balance sent while no view is attached reaches
            // only the first view that attaches afterwards.
            super("setBalance", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.balance = balance;
        }

        public void apply(ProfileMasterView view) {
            view.setBalance(this.balance);
        }
    }

    /**
     * Replays the position exactly as given, without the tablet mapping the adapter applies later.
     */
    public class SetChosenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final int chosenPosition;

        SetChosenCommand(int chosenPosition) {
            super("setChosen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.chosenPosition = chosenPosition;
        }

        public void apply(ProfileMasterView view) {
            view.setChosen(this.chosenPosition);
        }
    }

    /**
     * This is one of only two commands here with AddToEndSingleStrategy; the other is
     * SetPreviousPageNameCommand.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // AddToEndSingleStrategy removes any earlier command tagged setPageName before adding
            // this one.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        public void apply(ProfileMasterView view) {
            view.setPageName(this.pageName);
        }
    }

    public class SetParentControlActiveCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final boolean active;

        SetParentControlActiveCommand(boolean active) {
            super("setParentControlActive", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.active = active;
        }

        public void apply(ProfileMasterView view) {
            view.setParentControlActive(this.active);
        }
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileMasterView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Tagged setPreviousPageName, so it replaces only earlier previous-page commands,
            // never setPageName ones.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        public void apply(ProfileMasterView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }
}
