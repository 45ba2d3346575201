package com.zenlera.domrutv.features.channellist;

import com.zenlera.core.api.model.NavigationLink;

import java.util.List;

// Each view call is recorded as a command and forwarded to every attached view.
public class ChannelListViewState extends com.b.a.b.a_2<ChannelListView> implements ChannelListView {

    @Override
    public void showChannelLists(List<NavigationLink> channels, String selectedUrn) {
        // a.a(command) runs before the null or empty check, so it runs even when no view receives
        // the call.
        ChannelListsReceivedCommand command = new ChannelListsReceivedCommand(channels, selectedUrn);
        a.a(command);

        // With b null or empty, this returns early, and a.b(command) is skipped for this command.
        if (b == null || b.isEmpty()) return;
        for (ChannelListView view : b) {
            view.showChannelLists(channels, selectedUrn);
        }

        // Reached only after every view in b was called.
        a.b(command);
    }

    /**
     * Follows the same order as showChannelLists: a.a first, then the views only if b has any,
     * then a.b last.
     */
    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) return;
        for (ChannelListView view : b) {
            view.enableInteractions();
        }

        a.b(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) return;
        for (ChannelListView view : b) {
            view.disableInteractions();
        }

        a.b(command);
    }

    @Override
    public void showToastResource(int resourceId) {
        ShowToastByIdCommand command = new ShowToastByIdCommand(resourceId);
        a.a(command);

        if (b == null || b.isEmpty()) return;
        for (ChannelListView view : b) {
            view.showToastResource(resourceId);
        }

        a.b(command);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        a.a(command);

        if (b == null || b.isEmpty()) return;
        for (ChannelListView view : b) {
            view.showToast(message);
        }

        a.b(command);
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ChannelListView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ChannelListView mvpView) {
            mvpView.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ChannelListView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ChannelListView mvpView) {
            mvpView.disableInteractions();
        }
    }

    /**
     * Uses the same "showToast" tag as ShowToastCommand, and passes the same com.b.a.b.a.c.class
     * as the interaction commands.
     */
    public class ShowToastByIdCommand extends com.b.a.b.b_2<ChannelListView> {

        public final int resourceId;

        ShowToastByIdCommand(int resourceId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resourceId = resourceId;

        }

        @Override
        public void a(ChannelListView mvpView) {
            mvpView.showToastResource(resourceId);
        }
    }

    public class ShowToastCommand extends com.b.a.b.b_2<ChannelListView> {

        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;

        }

        @Override
        public void a(ChannelListView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Holds the list reference it was given, not a copy. It passes com.b.a.b.a.a_2.class, unlike
     * the other commands here.
     */
    public class ChannelListsReceivedCommand extends com.b.a.b.b_2<ChannelListView> {
        public final List<NavigationLink> channels;
        public final String selectedUrn;

        ChannelListsReceivedCommand(List<NavigationLink> channels, String selectedUrn) {
            super("onChannelListsReceived", com.b.a.b.a.a_2.class);
            this.channels = channels;
            this.selectedUrn = selectedUrn;
        }

        @Override
        public void a(ChannelListView mvpView) {
            mvpView.showChannelLists(channels, selectedUrn);
        }
    }
}
