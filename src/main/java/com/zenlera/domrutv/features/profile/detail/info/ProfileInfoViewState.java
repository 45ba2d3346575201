/*
 * Captures every presenter call on ProfileInfoView as a ViewCommand subclass and passes it both to
 * the command queue in mViewCommands and to each view currently in mViews; both fields are
 * inherited from MvpViewState. Each view method owns one nested command class. That class's
 * constructor fixes a tag and a strategy class, and its apply(view) replays that one view method
 * from stored fields. Several command names and tags differ from the method they replay, so read
 * the pairing from apply(view), not from the name. The queue is reached only through beforeApply
 * and afterApply; no method here reads or edits it directly.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.core.api.entities.Contact;

/**
 * Implements ProfileInfoView by wrapping each call in a command object. Every view method has the
 * same shape: build the command, pass it to mViewCommands.beforeApply, forward the call to each
 * view in mViews, then pass it
 * to mViewCommands.afterApply.
 */
public class ProfileInfoViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ProfileInfoView> implements ProfileInfoView {


    /**
     * A command holds the call's arguments so that apply(view) can repeat the same view call later.
     * apply(view) must call the same method with the same arguments as the direct forwarding below,
     * or
     * the two paths will show different things.
     */
    public class SetFullNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        /**
         * Public and final, so the value is fixed at construction and readable by whatever
         * inspects the queued command; null is stored as given.
         */
        public final String fullName;

        SetFullNameCommand(String fullName) {
            // The tag string and the class passed here are the only per-command settings. Every
            // command in this class uses com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy except the two page-name commands.
            super("setFullName", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.fullName = fullName;
        }

        @Override
        public void apply(ProfileInfoView view) {
            // Reads only the stored field, so replaying this command shows the name captured when
            // showFullName was called.
            view.showFullName(fullName);
        }
    }

    @Override
    public void showFullName(String fullName) {
        // A fresh command is built on every call, so two calls with equal arguments still produce
        // two separate command objects.
        ProfileInfoViewState.SetFullNameCommand command = new ProfileInfoViewState.SetFullNameCommand(fullName);
        // This runs before the view check, so the command reaches mViewCommands.beforeApply even
        // when no view is
        // attached.
        mViewCommands.beforeApply(command);

        // When mViews is null or empty, nothing is forwarded and mViewCommands.afterApply is
        // skipped for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the direct method call, not command.apply(view).
        for (ProfileInfoView view : mViews) {
            view.showFullName(fullName);
        }

        // This is reached only after every view in mViews has received the call.
        mViewCommands.afterApply(command);
    }


    /**
     * Same pattern as SetFullNameCommand, replaying showAgreementNumber; the tag
     * "setAgreementNumber" uses a set prefix while the view method uses show.
     */
    public class SetAgreementNumberCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final String agreementNumber;

        SetAgreementNumberCommand(String agreementNumber) {
            // In Moxy's OneExecutionStateStrategy the command is queued in beforeApply and removed
            // in afterApply. A call made with no view attached therefore waits in the queue and
            // runs once when a view next attaches.
            super("setAgreementNumber", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.agreementNumber = agreementNumber;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showAgreementNumber(agreementNumber);
        }
    }

    @Override
    public void showAgreementNumber(String agreementNumber) {
        ProfileInfoViewState.SetAgreementNumberCommand command = new ProfileInfoViewState.SetAgreementNumberCommand(agreementNumber);
        // Same order as showFullName: mViewCommands.beforeApply always runs, and
        // mViewCommands.afterApply runs only when at least one view is
        // attached.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.showAgreementNumber(agreementNumber);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps a reference to the Contact.ContactsList passed in, with no copy made here, so
     * apply(view) hands later views that same object, including any changes made to it after the
     * call.
     */
    public class SetEmailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final Contact.ContactsList emails;

        /**
         * A null list is accepted and stored; what an absent list means is left to the view.
         */
        SetEmailsCommand(Contact.ContactsList emails) {
            super("setEmails", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.emails = emails;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showEmails(emails);
        }
    }


    /**
     * Emails and phones arrive as separate calls, each with its own command, so one can be shown
     * without the other.
     */
    @Override
    public void showEmails(Contact.ContactsList emails) {
        ProfileInfoViewState.SetEmailsCommand command = new ProfileInfoViewState.SetEmailsCommand(emails);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.showEmails(emails);
        }

        mViewCommands.afterApply(command);
    }


    /**
     * Works like SetEmailsCommand but replays showPhones; the two commands carry the same list
     * type under different tags.
     */
    public class SetPhonesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final Contact.ContactsList phones;

        SetPhonesCommand(Contact.ContactsList phones) {
            super("setPhones", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.phones = phones;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showPhones(phones);
        }
    }

    @Override
    public void showPhones(Contact.ContactsList phones) {
        ProfileInfoViewState.SetPhonesCommand command = new ProfileInfoViewState.SetPhonesCommand(phones);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.showPhones(phones);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * The class name and tag speak of a contacts get error, while apply(view) calls
     * showContactsError with the stored throwable.
     */
    public class HandleContactsGetErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final Throwable throwable;

        HandleContactsGetErrorCommand(Throwable throwable) {
            super("handleContactsGetError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showContactsError(throwable);
        }
    }

    @Override
    public void showContactsError(Throwable throwable) {
        // The throwable is passed on as received; this class neither logs it nor inspects its
        // type.
        ProfileInfoViewState.HandleContactsGetErrorCommand command = new ProfileInfoViewState.HandleContactsGetErrorCommand(throwable);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for(ProfileInfoView view : mViews){
            view.showContactsError(throwable);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Stores both arguments of showError, and apply(view) passes them back in the same order, code
     * first, so a replay matches the direct call.
     */
    public class HandleErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final int code;
        public final Throwable throwable;

        HandleErrorCommand(int code, Throwable throwable) {
            // The int code travels unchanged with the throwable, and apply(view) passes both back
            // to
            // showError.
            super("handleError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
            this.throwable = throwable;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showError(code, throwable);
        }
    }

    @Override
    public void showError(int code, Throwable throwable) {
        ProfileInfoViewState.HandleErrorCommand command = new ProfileInfoViewState.HandleErrorCommand(code, throwable);
        mViewCommands.beforeApply(command);

        // The one-line check follows the same rule as the other methods: with no views, nothing is
        // forwarded and afterApply is never called for this command.
        if(mViews==null || mViews.isEmpty()) return;

        for(ProfileInfoView view : mViews){
            view.showError(code, throwable);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Holds no fields, so any two instances replay the identical dismissDeleteDialog call; only
     * the tag "dismissDeleteConfirmDialog" names the dialog as a delete confirmation.
     */
    public class DismissDeleteConfirmDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        DismissDeleteConfirmDialogCommand() {
            super("dismissDeleteConfirmDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.dismissDeleteDialog();
        }
    }

    @Override
    public void dismissDeleteDialog() {
        // No arguments are needed, yet a new command is still created on every call so that each
        // one reaches beforeApply.
        ProfileInfoViewState.DismissDeleteConfirmDialogCommand command = new ProfileInfoViewState.DismissDeleteConfirmDialogCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for(ProfileInfoView view : mViews){
            view.dismissDeleteDialog();
        }

        mViewCommands.afterApply(command);
    }




    /**
     * The balance is already a String here and is forwarded unchanged; no formatting or parsing
     * happens in this class.
     */
    public class ShowBalanceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final String balance;

        ShowBalanceCommand(String balance) {
            super("showBalance", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showBalance(balance);
        }
    }


    @Override
    public void showBalance(String balance) {
        ProfileInfoViewState.ShowBalanceCommand command = new ProfileInfoViewState.ShowBalanceCommand(balance);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for(ProfileInfoView view : mViews){
            view.showBalance(balance);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Paired with ShowBalanceCommand but under its own tag "hideBalance"; it takes no arguments
     * and replays hideBalance.
     */
    public class HideBalanceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView>{
        HideBalanceCommand() {
            super("hideBalance", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.hideBalance();
        }
    }

    @Override
    public void hideBalance() {
        ProfileInfoViewState.HideBalanceCommand command = new ProfileInfoViewState.HideBalanceCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for(ProfileInfoView view : mViews){
            view.hideBalance();
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Tagged "enableInteractions", yet apply(view) calls hideLoading, so this is the command that
     * hideLoading below records.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.hideLoading();
        }
    }


    @Override
    public void hideLoading() {
        // Only the view's hideLoading is forwarded; nothing in this state tracks whether loading
        // is currently shown.
        ProfileInfoViewState.EnableInteractionsCommand command = new ProfileInfoViewState.EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Tagged "disableInteractions" while apply(view) calls showLoading; it is the counterpart of
     * EnableInteractionsCommand.
     */
    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showLoading();
        }
    }


    @Override
    public void showLoading() {
        ProfileInfoViewState.DisableInteractionsCommand command = new ProfileInfoViewState.DisableInteractionsCommand();
        // With no views attached, the loading call exists only as the command handed to
        // mViewCommands.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }



    /**
     * The field named code holds the res argument of showResource, which apply(view) passes back
     * to showResource unchanged.
     */
    public class ShowToastIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final int code;

        ShowToastIntCommand(int code) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.showResource(code);
        }
    }

    @Override
    public void showResource(int res) {
        ProfileInfoViewState.ShowToastIntCommand command = new ProfileInfoViewState.ShowToastIntCommand(res);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.showResource(res);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Carries the text for showText; the int and String toast commands are separate classes even
     * though their tag is shared.
     */
    public class ShowToastStringCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final String message;

        ShowToastStringCommand(String message) {
            // This is the same "showToast" tag as ShowToastIntCommand, and apply(view) calls
            // showText.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }
        @Override
        public void apply(ProfileInfoView view) {
            view.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        ProfileInfoViewState.ShowToastStringCommand command = new ProfileInfoViewState.ShowToastStringCommand(message);
        // A String message gets a ShowToastStringCommand, while an int resource from showResource
        // gets a ShowToastIntCommand, so both kinds of toast can be recorded.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.showText(message);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Tagged "restartFragment", but apply(view) only calls onReady with no arguments; nothing else
     * happens in this class.
     */
    public class RestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        RestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.onReady();
        }
    }

    @Override
    public void onReady() {
        // onReady is recorded and forwarded like every other method; this state runs no logic of
        // its own for it.
        ProfileInfoViewState.RestartFragmentCommand command = new ProfileInfoViewState.RestartFragmentCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.onReady();
        }

        mViewCommands.afterApply(command);
    }



    public class SetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // This uses com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy rather than the com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy passed by all the display
            // commands.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    /**
     * The page name string is stored and forwarded as given; a null name is not checked here.
     */
    @Override
    public void setPreviousPageName(String previousPageName) {
        ProfileInfoViewState.SetPreviousPageNameCommand command = new ProfileInfoViewState.SetPreviousPageNameCommand(previousPageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.setPreviousPageName(previousPageName);
        }

        mViewCommands.afterApply(command);
    }



    /**
     * Built like SetPreviousPageNameCommand, with the same strategy class, but holds the current
     * page name and replays setPageName.
     */
    public class SetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProfileInfoView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Under Moxy's AddToEndSingleStrategy, a new command replaces any queued one of the
            // same class and is not removed after running. A view attached later therefore still
            // receives the latest name.
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ProfileInfoView view) {
            view.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        ProfileInfoViewState.SetPageNameCommand command = new ProfileInfoViewState.SetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : mViews) {
            view.setPageName(pageName);
        }

        mViewCommands.afterApply(command);
    }


}
