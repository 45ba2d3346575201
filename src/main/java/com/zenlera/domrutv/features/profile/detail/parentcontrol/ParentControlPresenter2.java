/*
 * Implements ParentControlView on top of MvpViewState, so a caller talks to one object while each
 * call is both relayed to the views attached at that moment and recorded in the inherited
 * mViewCommands. Each of the twelve view methods is paired with an inner ViewCommand subclass that
 * captures the method's arguments together with a tag string and a strategy class. The methods
 * share no state of their own beyond the inherited mViews and mViewCommands, and every call builds
 * a fresh command object, so two calls never share one command.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;

import java.util.ArrayList;

/**
 * Each view method wraps its arguments in a command and hands it to this.mViewCommands.beforeApply,
 * forwards the call to
 * every view in this.mViews, then hands the same command to this.mViewCommands.afterApply. When this.mViews
 * is null or empty,
 * only this.mViewCommands.beforeApply runs, so the command is still handed over even though no view
 * is called yet. The
 * command's apply(view) repeats the call on the view it is given.
 */
public class ParentControlPresenter2 extends com.arellomobile.mvp.viewstate.MvpViewState<ParentControlView> implements ParentControlView {
    /**
     * parentControl goes unchanged to the views and into the command, a null value included, since
     * nothing here checks it.
     */
    @Override
    public void setParentControl(ParentControl parentControl) {
        setParentControlCommand command = new setParentControlCommand(parentControl);
        this.mViewCommands.beforeApply(command);
        // The early return skips this.mViewCommands.afterApply, so this.mViewCommands.afterApply
        // runs only after at least one view has
        // received the call.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.setParentControl(parentControl);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Holds the ParentControl reference as passed, not a copy. Changes made to that object later
     * are what apply(view) will show.
     */
    public class setParentControlCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        /**
         * Public and final, so the stored reference can be read from outside the command but not
         * replaced after construction.
         */
        public final ParentControl parentControl;

        setParentControlCommand(ParentControl parentControl) {
            // The first argument is the tag string and the second a class. Every command in this
            // presenter passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, except the two page-name commands.
            super("setParentControl", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.parentControl = parentControl;

        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.setParentControl(this.parentControl);

        }
    }

    /**
     * The call carries no arguments, so its command holds only the tag and strategy class, and
     * applying it later makes the same argument-free call.
     */
    @Override
    public void updateControls() {
        UpdateControlsCommand command = new UpdateControlsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.updateControls();
        }
        this.mViewCommands.afterApply(command);
    }

    public class UpdateControlsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        UpdateControlsCommand() {
            super("updateControls", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.updateControls();

        }
    }

    /**
     * The boolean is copied into the command as a primitive, so unlike the commands that hold
     * objects, nothing the caller does afterwards can change what apply(view) passes on.
     */
    @Override
    public void setBlockedChannelsState(boolean enable) {
        setBlockedChannelsStateCommand command = new setBlockedChannelsStateCommand(enable);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.setBlockedChannelsState(enable);
        }
        this.mViewCommands.afterApply(command);
    }

    public class setBlockedChannelsStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final boolean enable;

        setBlockedChannelsStateCommand(boolean enable) {
            super("setBlockedChannelsState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.enable = enable;

        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.setBlockedChannelsState(this.enable);

        }
    }

    /**
     * selectedPosition is not checked against parentControlLevels, so a value such as -1 or one
     * past the last level reaches the views and the stored command exactly as given.
     */
    @Override
    public void setParentControlLevels(ParentControlLevels parentControlLevels, int selectedPosition) {
        setParentControlLevelsCommand command = new setParentControlLevelsCommand(parentControlLevels, selectedPosition);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.setParentControlLevels(parentControlLevels, selectedPosition);
        }
        this.mViewCommands.afterApply(command);
    }

    public class setParentControlLevelsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final ParentControlLevels parentControlLevels;
        public final int selectedPosition;

        setParentControlLevelsCommand(ParentControlLevels parentControlLevels, int selectedPosition) {
            super("setParentControlLevels", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.parentControlLevels = parentControlLevels;
            this.selectedPosition = selectedPosition;

        }

        /**
         * Passes both stored values in the same order as the original call, so the view sees the
         * same pairing of levels and position.
         */
        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.setParentControlLevels(this.parentControlLevels, this.selectedPosition);

        }
    }

    /**
     * The list and the channels object handed to the views here are the very objects stored in the
     * command, so every view and any later apply(view) share them.
     */
    @Override
    public void showBlockedChannelsDialog(Channel.ChannelsList allChannels, ArrayList<Channel.SelectedChannelInfo> blockedChannels) {
        showBlockedChannelsDialogCommand command = new showBlockedChannelsDialogCommand(allChannels, blockedChannels);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.showBlockedChannelsDialog(allChannels, blockedChannels);
        }
        this.mViewCommands.afterApply(command);
    }

    public class showBlockedChannelsDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final Channel.ChannelsList allChannels;
        /**
         * Both arguments are held by reference. Items added to or removed from blockedChannels
         * after this point are visible when apply(view) runs.
         */
        public final ArrayList<Channel.SelectedChannelInfo> blockedChannels;

        showBlockedChannelsDialogCommand(Channel.ChannelsList allChannels, ArrayList<Channel.SelectedChannelInfo> blockedChannels) {
            super("showBlockedChannelsDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.allChannels = allChannels;
            this.blockedChannels = blockedChannels;

        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.showBlockedChannelsDialog(this.allChannels, this.blockedChannels);

        }
    }

    /**
     * hideLoading is recorded as EnableInteractionsCommand under the tag "enableInteractions", so
     * a search for the method name will not turn up its command.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.hideLoading();
        }
        this.mViewCommands.afterApply(command);
    }

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.hideLoading();

        }
    }

    /**
     * showLoading is recorded as DisableInteractionsCommand under the tag "disableInteractions",
     * the counterpart of the command that hideLoading records.
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.showLoading();
        }
        this.mViewCommands.afterApply(command);
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.showLoading();

        }
    }

    /**
     * The command built here uses the tag "showToast", the same tag as the command built by
     * showText, so the two differ only by class and stored field, an int resource id here.
     */
    @Override
    public void showResource(int resId) {
        ShowToastResCommand command = new ShowToastResCommand(resId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.showResource(resId);
        }
        this.mViewCommands.afterApply(command);
    }

    public class ShowToastResCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final int resId;

        ShowToastResCommand(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.showResource(this.resId);
        }
    }

    /**
     * errorMessage is stored in the command's field named text and passed on as given, null
     * included.
     */
    @Override
    public void showText(String errorMessage) {
        ShowToastTextCommand command = new ShowToastTextCommand(errorMessage);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.showText(errorMessage);
        }
        this.mViewCommands.afterApply(command);
    }

    public class ShowToastTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final String text;

        ShowToastTextCommand(String text) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.showText(this.text);
        }
    }

    /**
     * onReady is recorded as RestartFragmentCommand under the tag "restartFragment" rather than a
     * tag named after the method.
     */
    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.onReady();
        }
        this.mViewCommands.afterApply(command);
    }

    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.onReady();
        }
    }

    /**
     * The page name is stored in the command's field named previousPageName, and the same value is
     * passed to each view.
     */
    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.setPreviousPageName(pageName);
        }
        this.mViewCommands.afterApply(command);
    }

    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // The page-name commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, where every other command here
            // passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.setPreviousPageName(this.previousPageName);
        }
    }

    /**
     * Follows the same three steps as setPreviousPageName and uses the same strategy class, but
     * has its own command class and tag, so the two page names are recorded as separate commands.
     */
    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.mViews) {
            parentControlView.setPageName(pageName);
        }
        this.mViewCommands.afterApply(command);
    }

    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ParentControlView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ParentControlView parentControlView) {
            parentControlView.setPageName(this.pageName);
        }
    }
}
