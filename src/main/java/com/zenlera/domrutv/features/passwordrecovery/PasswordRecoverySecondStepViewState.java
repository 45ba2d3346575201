package com.zenlera.domrutv.features.passwordrecovery;

import android.util.Pair;

import com.zenlera.core.api.entities.RecoveryContact;

/**
 * Uses the same pattern as the first step. Each view call becomes a command that is passed to a.a,
 * sent to every view in b, then passed to a.b.
 */
public class PasswordRecoverySecondStepViewState
        extends com.b.a.b.a_2<PasswordRecoverySecondStepView>
        implements PasswordRecoverySecondStepView {

    @Override
    public void handleRecoveryFinish(String contact) {
        SecondStepHandleRecoveryFinishCommand command = new SecondStepHandleRecoveryFinishCommand(contact);
        a.a(command);
        // If b is absent or empty, the call ends after a.a and a.b is never reached for this
        // command. Every method below repeats this rule.
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.handleRecoveryFinish(contact);
        }
        a.b(command);
    }

    @Override
    public void handleEmptyContacts() {
        SecondStepHandleEmptyContactsCommand command = new SecondStepHandleEmptyContactsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.handleEmptyContacts();
        }
        a.b(command);
    }

    /**
     * contactType comes first. The view receives the type chosen by the presenter's
     * detectContactType.
     */
    @Override
    public void setData(PasswordRecoverySecondStepPresenter.ContactType contactType, String login, RecoveryContact.ContactsList contactsList) {
        SecondStepSetDataCommand command = new SecondStepSetDataCommand(contactType, login, contactsList);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.setData(contactType, login, contactsList);
        }
        a.b(command);
    }

    /**
     * The pair's first element may be null when the failure carried no billing text.
     */
    @Override
    public void handleContactsRequestError(Pair<String, Integer> pair) {
        SecondStepHandleContactsRequestErrorCommand command = new SecondStepHandleContactsRequestErrorCommand(pair);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.handleContactsRequestError(pair);
        }
        a.b(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading maps to the "enableInteractions" tag, and showLoading below maps to
        // "disableInteractions".
        SecondStepEnableInteractionsCommand command = new SecondStepEnableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.hideLoading();
        }
        a.b(command);
    }

    @Override
    public void showLoading() {
        SecondStepDisableInteractionsCommand command = new SecondStepDisableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.showLoading();
        }
        a.b(command);
    }

    @Override
    public void showResource(int resourceId) {
        SecondStepShowToastResIdCommand command = new SecondStepShowToastResIdCommand(resourceId);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.showResource(resourceId);
        }
        a.b(command);
    }

    @Override
    public void showText(String text) {
        SecondStepShowToastMessageCommand command = new SecondStepShowToastMessageCommand(text);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.showText(text);
        }
        a.b(command);
    }

    @Override
    public void onReady() {
        SecondStepRestartFragmentCommand command = new SecondStepRestartFragmentCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.onReady();
        }
        a.b(command);
    }

    @Override
    public void setPreviousPageName(String pageName) {
        SecondStepSetPreviousPageNameCommand command = new SecondStepSetPreviousPageNameCommand(pageName);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.setPreviousPageName(pageName);
        }
        a.b(command);
    }

    @Override
    public void setPageName(String pageName) {
        SecondStepSetPageNameCommand command = new SecondStepSetPageNameCommand(pageName);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : b) {
            view.setPageName(pageName);
        }
        a.b(command);
    }
    /**
     * Every command keeps its arguments in final fields set in the constructor. a(view) repeats
     * the same call with those values.
     */
    public class SecondStepSetPageNameCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final String pageName;
        SecondStepSetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.setPageName(pageName);
        }
    }

    public class SecondStepSetPreviousPageNameCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final String pageName;
        SecondStepSetPreviousPageNameCommand(String pageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.setPreviousPageName(pageName);
        }
    }

    public class SecondStepRestartFragmentCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        SecondStepRestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.onReady();
        }
    }

    /**
     * Both toast commands use the "showToast" tag and the c class, whether they carry text or a
     * resource id.
     */
    public class SecondStepShowToastMessageCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final String text;
        SecondStepShowToastMessageCommand(String text) {
            super("showToast", com.b.a.b.a.c.class);
            this.text = text;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.showText(text);
        }
    }

    public class SecondStepShowToastResIdCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final int resourceId;
        SecondStepShowToastResIdCommand(int resourceId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resourceId = resourceId;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.showResource(resourceId);
        }
    }

    public class SecondStepDisableInteractionsCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        SecondStepDisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.showLoading();
        }
    }

    public class SecondStepEnableInteractionsCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        SecondStepEnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.hideLoading();
        }
    }

    /**
     * The three handle commands are tagged with their own method names and all use the c class.
     */
    public class SecondStepHandleContactsRequestErrorCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final Pair<String, Integer> pair;
        SecondStepHandleContactsRequestErrorCommand(Pair<String, Integer> pair) {
            super("handleContactsRequestError", com.b.a.b.a.c.class);
            this.pair = pair;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.handleContactsRequestError(pair);
        }
    }

    public class SecondStepHandleEmptyContactsCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        SecondStepHandleEmptyContactsCommand() {
            super("handleEmptyContacts", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.handleEmptyContacts();
        }
    }

    public class SecondStepHandleRecoveryFinishCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final String contact;
        SecondStepHandleRecoveryFinishCommand(String contact) {
            super("handleRecoveryFinish", com.b.a.b.a.c.class);
            this.contact = contact;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.handleRecoveryFinish(contact);
        }
    }

    /**
     * This setData uses a_2, the same class as the page-name commands. The first step's setData
     * uses d.
     */
    public class SecondStepSetDataCommand extends com.b.a.b.b_2<PasswordRecoverySecondStepView> {
        public final PasswordRecoverySecondStepPresenter.ContactType type;
        public final String login;
        public final RecoveryContact.ContactsList recoveryContacts;
        SecondStepSetDataCommand(PasswordRecoverySecondStepPresenter.ContactType type, String login, RecoveryContact.ContactsList recoveryContacts) {
            super("setData", com.b.a.b.a.a_2.class);
            this.type = type;
            this.login = login;
            this.recoveryContacts = recoveryContacts;
        }

        @Override
        public void a(PasswordRecoverySecondStepView view) {
            view.setData(type, login, recoveryContacts);
        }
    }
}
