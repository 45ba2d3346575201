/*
 * Keeps the second-step view in step with the presenter when views attach and detach. Each call
 * becomes a command that is forwarded to attached views at once and, depending on its strategy,
 * held in mViewCommands for replay. setData and the page-name commands are held as the latest
 * command of their class. Errors, empty-contact notices, finish, toasts, loading and onReady are
 * held only until applied once. No command here uses SkipStrategy, so a call made while no view is
 * attached is not simply lost: it either waits for the next view or is replaced by a newer command
 * of its class.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.util.Pair;

import com.zenlera.core.api.entities.RecoveryContact;

/**
 * Uses the same pattern as the first step. Each view call becomes a command that is passed to
 * mViewCommands.beforeApply,
 * sent to every view in mViews, then passed to mViewCommands.afterApply.
 */
public class PasswordRecoverySecondStepViewState
        extends com.arellomobile.mvp.viewstate.MvpViewState<PasswordRecoverySecondStepView>
        implements PasswordRecoverySecondStepView {

    @Override
    public void handleRecoveryFinish(String contact) {
        // Finish uses OneExecutionStateStrategy: if recovery completes while no view is attached,
        // the next view to attach receives handleRecoveryFinish once, and then the command is
        // removed.
        SecondStepHandleRecoveryFinishCommand command = new SecondStepHandleRecoveryFinishCommand(contact);
        mViewCommands.beforeApply(command);
        // If mViews is absent or empty, the call ends after mViewCommands.beforeApply and
        // mViewCommands.afterApply is never reached for this
        // command. Every method below repeats this rule.
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.handleRecoveryFinish(contact);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void handleEmptyContacts() {
        // The presenter raises this when the loaded contact list is empty, and it is queued once,
        // like the finish command.
        SecondStepHandleEmptyContactsCommand command = new SecondStepHandleEmptyContactsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.handleEmptyContacts();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setData(PasswordRecoverySecondStepPresenter.ContactType contactType, String login, RecoveryContact.ContactsList contactsList) {
        // setData uses AddToEndSingleStrategy, so only the newest contact list survives for
        // replay. For example, two loads with lists L1 and then L2 leave only the L2 command, and
        // a newly attached view receives L2.
        SecondStepSetDataCommand command = new SecondStepSetDataCommand(contactType, login, contactsList);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.setData(contactType, login, contactsList);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void handleContactsRequestError(Pair<String, Integer> pair) {
        // The pair is forwarded untouched: its first element is a billing message that may be
        // null, and its second is a string resource id, as built by the presenter's
        // buildErrorMessage.
        SecondStepHandleContactsRequestErrorCommand command = new SecondStepHandleContactsRequestErrorCommand(pair);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.handleContactsRequestError(pair);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Recorded as "enableInteractions" and applied once; a queued showLoading followed by this
        // call replays in that order on attach.
        SecondStepEnableInteractionsCommand command = new SecondStepEnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Recorded as "disableInteractions"; it stays queued until a view receives it.
        SecondStepDisableInteractionsCommand command = new SecondStepDisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showResource(int resourceId) {
        // Both toast variants share the "showToast" tag, and each queued toast is shown once.
        SecondStepShowToastResIdCommand command = new SecondStepShowToastResIdCommand(resourceId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.showResource(resourceId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showText(String text) {
        SecondStepShowToastMessageCommand command = new SecondStepShowToastMessageCommand(text);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.showText(text);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onReady() {
        // onReady becomes a "restartFragment" command that is applied once and then dropped.
        SecondStepRestartFragmentCommand command = new SecondStepRestartFragmentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.onReady();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPreviousPageName(String pageName) {
        // AddToEndSingleStrategy: a second call replaces the first command, so only the latest
        // previous-page name is replayed.
        SecondStepSetPreviousPageNameCommand command = new SecondStepSetPreviousPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.setPreviousPageName(pageName);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPageName(String pageName) {
        // Because it is a different class from the previous-page command, setting one page name
        // never removes the other.
        SecondStepSetPageNameCommand command = new SecondStepSetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoverySecondStepView view : mViews) {
            view.setPageName(pageName);
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Every command keeps its arguments in final fields set in the constructor. apply(view) repeats
     * the same call with those values.
     */
    public class SecondStepSetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        public final String pageName;
        SecondStepSetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.setPageName(pageName);
        }
    }

    public class SecondStepSetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        public final String pageName;
        SecondStepSetPreviousPageNameCommand(String pageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.setPreviousPageName(pageName);
        }
    }

    public class SecondStepRestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        SecondStepRestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.onReady();
        }
    }

    public class SecondStepShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        public final String text;
        SecondStepShowToastMessageCommand(String text) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.showText(text);
        }
    }

    public class SecondStepShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        public final int resourceId;
        SecondStepShowToastResIdCommand(int resourceId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.showResource(resourceId);
        }
    }

    public class SecondStepDisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        SecondStepDisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.showLoading();
        }
    }

    public class SecondStepEnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        SecondStepEnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.hideLoading();
        }
    }

    public class SecondStepHandleContactsRequestErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        /**
         * Stores the same Pair reference the presenter passed, and replay hands over that
         * reference.
         */
        public final Pair<String, Integer> pair;
        SecondStepHandleContactsRequestErrorCommand(Pair<String, Integer> pair) {
            super("handleContactsRequestError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.pair = pair;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.handleContactsRequestError(pair);
        }
    }

    public class SecondStepHandleEmptyContactsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        SecondStepHandleEmptyContactsCommand() {
            super("handleEmptyContacts", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.handleEmptyContacts();
        }
    }

    public class SecondStepHandleRecoveryFinishCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        public final String contact;
        SecondStepHandleRecoveryFinishCommand(String contact) {
            // contact is the text chosen by the presenter's getContactText: row_text for agreement
            // or unclassified logins, and the login itself for phone or email.
            super("handleRecoveryFinish", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.contact = contact;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            view.handleRecoveryFinish(contact);
        }
    }

    public class SecondStepSetDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoverySecondStepView> {
        public final PasswordRecoverySecondStepPresenter.ContactType type;
        public final String login;
        public final RecoveryContact.ContactsList recoveryContacts;
        SecondStepSetDataCommand(PasswordRecoverySecondStepPresenter.ContactType type, String login, RecoveryContact.ContactsList recoveryContacts) {
            // Unlike the first step's setData, this uses AddToEndSingleStrategy, so the contact
            // list is kept for a view that attaches later.
            super("setData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.type = type;
            this.login = login;
            this.recoveryContacts = recoveryContacts;
        }

        @Override
        public void apply(PasswordRecoverySecondStepView view) {
            // Replays the stored ContactType, login and list in the same order as the original
            // call.
            view.setData(type, login, recoveryContacts);
        }
    }
}
