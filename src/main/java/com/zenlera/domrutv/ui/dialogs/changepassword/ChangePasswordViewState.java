package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.zenlera.core.api.entities.Result;

import java.util.Iterator;

/**
 * Each call is wrapped in a command and passed to a.a. It is then forwarded to every element of b,
 * and passed to a.b afterwards.
 */
public class ChangePasswordViewState extends com.b.a.b.a_2<ChangePasswordView> implements ChangePasswordView {

    @Override
    public void showPinChangeResult(Result result, String pin) {
        ProcessChangePinCommand processTvChannelListCommand = new ProcessChangePinCommand(result, pin);

        this.a.a(processTvChannelListCommand);
        // With b null or empty, the method returns after a.a, so a.b never receives this command.
        if(this.b == null || this.b.isEmpty()) return;

        // Raw iterator; every element is cast to ChangePasswordView.
        Iterator i = this.b.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showPinChangeResult(result, pin);
        }

        this.a.b(processTvChannelListCommand);
    }

    @Override
    public void showPinChangeError() {
        ProcessChangePinErrorCommand processTvChannelListCommand = new ProcessChangePinErrorCommand();

        this.a.a(processTvChannelListCommand);
        if(this.b == null || this.b.isEmpty()) return;

        Iterator i = this.b.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showPinChangeError();
        }

        this.a.b(processTvChannelListCommand);
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand cmd = new EnableInteractionsCommand();

        this.a.a(cmd);
        if(this.b == null || this.b.isEmpty()) return;

        Iterator i = this.b.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).enableInteractions();
        }

        this.a.b(cmd);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand cmd = new DisableInteractionsCommand();

        this.a.a(cmd);
        if(this.b == null || this.b.isEmpty()) return;

        Iterator i = this.b.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).disableInteractions();
        }

        this.a.b(cmd);
    }

    @Override
    public void showToastResource(int resource) {
        ShowToastResourceCommand cmd = new ShowToastResourceCommand(resource);

        this.a.a(cmd);
        if(this.b == null || this.b.isEmpty()) return;

        Iterator i = this.b.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showToastResource(resource);
        }

        this.a.b(cmd);
    }

    @Override
    public void showToast(String message) {
        ShowToastMessageCommand cmd = new ShowToastMessageCommand(message);

        this.a.a(cmd);
        if(this.b == null || this.b.isEmpty()) return;

        Iterator i = this.b.iterator();
        while (i.hasNext()) {
            ((ChangePasswordView) i.next()).showToast(message);
        }

        this.a.b(cmd);
    }

    public class ProcessChangePinCommand extends com.b.a.b.b_2<ChangePasswordView> {

        public final String pin;
        public final Result result;

        ProcessChangePinCommand(Result result, String pin) {
            // Both PIN commands use com.b.a.b.a.b_2. The interaction and toast commands use
            // com.b.a.b.a.c.
            super("processChangePin", com.b.a.b.a.b_2.class);
            this.result = result;
            this.pin = pin;
        }

        @Override
        public void a(ChangePasswordView view) {
            view.showPinChangeResult(this.result, this.pin);
        }

    }

    public class ProcessChangePinErrorCommand extends com.b.a.b.b_2<ChangePasswordView> {

        ProcessChangePinErrorCommand() {
            super("processChangePinError", com.b.a.b.a.b_2.class);
        }

        @Override
        public void a(ChangePasswordView view) {
            view.showPinChangeError();
        }

    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ChangePasswordView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ChangePasswordView view) {
            view.enableInteractions();
        }

    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ChangePasswordView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ChangePasswordView view) {
            view.disableInteractions();
        }

    }

    public class ShowToastResourceCommand extends com.b.a.b.b_2<ChangePasswordView> {

        public final int resource;

        ShowToastResourceCommand(int resource) {
            // Both toast commands share the tag "showToast" but carry different payloads.
            super("showToast", com.b.a.b.a.c.class);
            this.resource = resource;
        }

        @Override
        public void a(ChangePasswordView view) {
            view.showToastResource(resource);
        }

    }

    public class ShowToastMessageCommand extends com.b.a.b.b_2<ChangePasswordView> {

        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(ChangePasswordView view) {
            view.showToast(message);
        }

    }
}
