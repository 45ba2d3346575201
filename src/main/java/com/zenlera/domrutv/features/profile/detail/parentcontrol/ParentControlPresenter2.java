package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;

import java.util.ArrayList;

/**
 * Each view method wraps its arguments in a command and hands it to this.a.a, forwards the call to
 * every view in this.b, then hands the same command to this.a.b. When this.b is null or empty,
 * only this.a.a runs, so the command is still handed over even though no view is called yet. The
 * command's a(view) repeats the call on the view it is given.
 */
public class ParentControlPresenter2 extends com.b.a.b.a_2<ParentControlView> implements ParentControlView {
    @Override
    public void setParentControl(ParentControl parentControl) {
        setParentControlCommand command = new setParentControlCommand(parentControl);
        this.a.a(command);
        // The early return skips this.a.b, so this.a.b runs only after at least one view has
        // received the call.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.setParentControl(parentControl);
        }
        this.a.b(command);
    }

    /**
     * Holds the ParentControl reference as passed, not a copy. Changes made to that object later
     * are what a(view) will show.
     */
    public class setParentControlCommand extends com.b.a.b.b_2<ParentControlView> {
        public final ParentControl parentControl;

        setParentControlCommand(ParentControl parentControl) {
            // The first argument is the tag string and the second a class. Every command in this
            // presenter passes com.b.a.b.a.c.class, except the two page-name commands.
            super("setParentControl", com.b.a.b.a.c.class);
            this.parentControl = parentControl;

        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.setParentControl(this.parentControl);

        }
    }

    @Override
    public void updateControls() {
        UpdateControlsCommand command = new UpdateControlsCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.updateControls();
        }
        this.a.b(command);
    }

    public class UpdateControlsCommand extends com.b.a.b.b_2<ParentControlView> {
        UpdateControlsCommand() {
            super("updateControls", com.b.a.b.a.c.class);

        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.updateControls();

        }
    }

    @Override
    public void setBlockedChannelsState(boolean enable) {
        setBlockedChannelsStateCommand command = new setBlockedChannelsStateCommand(enable);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.setBlockedChannelsState(enable);
        }
        this.a.b(command);
    }

    public class setBlockedChannelsStateCommand extends com.b.a.b.b_2<ParentControlView> {
        public final boolean blocked;

        setBlockedChannelsStateCommand(boolean enable) {
            super("setBlockedChannelsState", com.b.a.b.a.c.class);
            this.blocked = enable;

        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.setBlockedChannelsState(this.blocked);

        }
    }

    @Override
    public void setParentControlLevels(ParentControlLevels parentControlLevels, int selectedPosition) {
        setParentControlLevelsCommand command = new setParentControlLevelsCommand(parentControlLevels, selectedPosition);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.setParentControlLevels(parentControlLevels, selectedPosition);
        }
        this.a.b(command);
    }

    public class setParentControlLevelsCommand extends com.b.a.b.b_2<ParentControlView> {
        public final ParentControlLevels parentControlLevels;
        /**
         * selectedPosition is stored exactly as given. Nothing here checks it against the size of
         * parentControlLevels.
         */
        public final int selectedPosition;

        setParentControlLevelsCommand(ParentControlLevels parentControlLevels, int selectedPosition) {
            super("setParentControlLevels", com.b.a.b.a.c.class);
            this.parentControlLevels = parentControlLevels;
            this.selectedPosition = selectedPosition;

        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.setParentControlLevels(this.parentControlLevels, this.selectedPosition);

        }
    }

    @Override
    public void showBlockedChannelsDialog(Channel.ChannelsList allChannels, ArrayList<Channel.SelectedChannelInfo> blockedChannels) {
        showBlockedChannelsDialogCommand command = new showBlockedChannelsDialogCommand(allChannels, blockedChannels);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.showBlockedChannelsDialog(allChannels, blockedChannels);
        }
        this.a.b(command);
    }

    public class showBlockedChannelsDialogCommand extends com.b.a.b.b_2<ParentControlView> {
        public final Channel.ChannelsList allChannels;
        /**
         * Both arguments are held by reference. Items added to or removed from blockedChannels
         * after this point are visible when a(view) runs.
         */
        public final ArrayList<Channel.SelectedChannelInfo> blockedChannels;

        showBlockedChannelsDialogCommand(Channel.ChannelsList allChannels, ArrayList<Channel.SelectedChannelInfo> blockedChannels) {
            super("showBlockedChannelsDialog", com.b.a.b.a.c.class);
            this.allChannels = allChannels;
            this.blockedChannels = blockedChannels;

        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.showBlockedChannelsDialog(this.allChannels, this.blockedChannels);

        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is carried by a command tagged "enableInteractions", not by its own method
        // name. Searching for "hideLoading" will not find the tag.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.hideLoading();
        }
        this.a.b(command);
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ParentControlView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.hideLoading();

        }
    }

    @Override
    public void showLoading() {
        // showLoading is carried by a command tagged "disableInteractions", the counterpart of the
        // hideLoading tag.
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.showLoading();
        }
        this.a.b(command);
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ParentControlView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.showLoading();

        }
    }

    @Override
    public void showResource(int resId) {
        ShowToastResCommand command = new ShowToastResCommand(resId);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.showResource(resId);
        }
        this.a.b(command);
    }

    public class ShowToastResCommand extends com.b.a.b.b_2<ParentControlView> {
        public final int resId;

        ShowToastResCommand(int resId) {
            // ShowToastResCommand and ShowToastTextCommand both pass the tag "showToast". They
            // still call different view methods: showResource and showText.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.showResource(this.resId);
        }
    }

    @Override
    public void showText(String errorMessage) {
        ShowToastTextCommand command = new ShowToastTextCommand(errorMessage);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.showText(errorMessage);
        }
        this.a.b(command);
    }

    public class ShowToastTextCommand extends com.b.a.b.b_2<ParentControlView> {
        public final String text;

        ShowToastTextCommand(String text) {
            super("showToast", com.b.a.b.a.c.class);
            this.text = text;
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.showText(this.text);
        }
    }

    @Override
    public void onReady() {
        // onReady is carried by a command tagged "restartFragment".
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.onReady();
        }
        this.a.b(command);
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<ParentControlView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.onReady();
        }
    }

    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.setPreviousPageName(pageName);
        }
        this.a.b(command);
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<ParentControlView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // The page-name commands pass com.b.a.b.a.a_2.class, where every other command here
            // passes com.b.a.b.a.c.class.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.setPreviousPageName(this.previousPageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.a.a(command);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ParentControlView parentControlView : this.b) {
            parentControlView.setPageName(pageName);
        }
        this.a.b(command);
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<ParentControlView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(ParentControlView parentControlView) {
            parentControlView.setPageName(this.pageName);
        }
    }
}
