package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.core.api.entities.Contact;

/**
 * Implements ProfileInfoView by wrapping each call in a command object. Every view method has the
 * same shape: build the command, pass it to a.a, forward the call to each view in b, then pass it
 * to a.b.
 */
public class ProfileInfoViewState extends com.b.a.b.a_2<ProfileInfoView> implements ProfileInfoView {


    /**
     * A command holds the call's arguments so that a(view) can repeat the same view call later.
     * a(view) must call the same method with the same arguments as the direct forwarding below, or
     * the two paths will show different things.
     */
    public class SetFullNameCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final String fullName;

        SetFullNameCommand(String fullName) {
            // The tag string and the class passed here are the only per-command settings. Every
            // command in this class uses com.b.a.b.a.c except the two page-name commands.
            super("setFullName", com.b.a.b.a.c.class);
            this.fullName = fullName;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showFullName(fullName);
        }
    }

    @Override
    public void showFullName(String fullName) {
        ProfileInfoViewState.SetFullNameCommand command = new ProfileInfoViewState.SetFullNameCommand(fullName);
        // This runs before the view check, so the command reaches a.a even when no view is
        // attached.
        a.a(command);

        // When b is null or empty, nothing is forwarded and a.b is skipped for this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Attached views get the direct method call, not command.a(view).
        for (ProfileInfoView view : b) {
            view.showFullName(fullName);
        }

        // This is reached only after every view in b has received the call.
        a.b(command);
    }


    public class SetAgreementNumberCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final String agreementNumber;

        SetAgreementNumberCommand(String agreementNumber) {
            super("setAgreementNumber", com.b.a.b.a.c.class);
            this.agreementNumber = agreementNumber;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showAgreementNumber(agreementNumber);
        }
    }

    @Override
    public void showAgreementNumber(String agreementNumber) {
        ProfileInfoViewState.SetAgreementNumberCommand command = new ProfileInfoViewState.SetAgreementNumberCommand(agreementNumber);
        // Same order as showFullName: a.a always runs, and a.b runs only when at least one view is
        // attached.
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.showAgreementNumber(agreementNumber);
        }

        a.b(command);
    }

    public class SetEmailsCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final Contact.ContactsList emails;

        SetEmailsCommand(Contact.ContactsList emails) {
            super("setEmails", com.b.a.b.a.c.class);
            this.emails = emails;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showEmails(emails);
        }
    }


    @Override
    public void showEmails(Contact.ContactsList emails) {
        ProfileInfoViewState.SetEmailsCommand command = new ProfileInfoViewState.SetEmailsCommand(emails);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.showEmails(emails);
        }

        a.b(command);
    }


    public class SetPhonesCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final Contact.ContactsList phones;

        SetPhonesCommand(Contact.ContactsList phones) {
            super("setPhones", com.b.a.b.a.c.class);
            this.phones = phones;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showPhones(phones);
        }
    }

    @Override
    public void showPhones(Contact.ContactsList phones) {
        ProfileInfoViewState.SetPhonesCommand command = new ProfileInfoViewState.SetPhonesCommand(phones);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.showPhones(phones);
        }

        a.b(command);
    }



    public class HandleContactsGetErrorCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final Throwable throwable;

        HandleContactsGetErrorCommand(Throwable throwable) {
            // The tag says handleContactsGetError while the view method is showContactsError, so
            // search by tag, not by method name.
            super("handleContactsGetError", com.b.a.b.a.c.class);
            this.throwable = throwable;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showContactsError(throwable);
        }
    }

    @Override
    public void showContactsError(Throwable throwable) {
        ProfileInfoViewState.HandleContactsGetErrorCommand command = new ProfileInfoViewState.HandleContactsGetErrorCommand(throwable);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for(ProfileInfoView view : b){
            view.showContactsError(throwable);
        }

        a.b(command);
    }



    public class HandleErrorCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final int code;
        public final Throwable throwable;

        HandleErrorCommand(int code, Throwable throwable) {
            // The int code travels unchanged with the throwable, and a(view) passes both back to
            // showError.
            super("handleError", com.b.a.b.a.c.class);
            this.code = code;
            this.throwable = throwable;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showError(code, throwable);
        }
    }

    @Override
    public void showError(int code, Throwable throwable) {
        ProfileInfoViewState.HandleErrorCommand command = new ProfileInfoViewState.HandleErrorCommand(code, throwable);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for(ProfileInfoView view : b){
            view.showError(code, throwable);
        }

        a.b(command);
    }



    /**
     * This command has no arguments, and replaying it calls dismissDeleteDialog again.
     */
    public class DismissDeleteConfirmDialogCommand extends com.b.a.b.b_2<ProfileInfoView> {
        DismissDeleteConfirmDialogCommand() {
            super("dismissDeleteConfirmDialog", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ProfileInfoView view) {
            view.dismissDeleteDialog();
        }
    }

    @Override
    public void dismissDeleteDialog() {
        ProfileInfoViewState.DismissDeleteConfirmDialogCommand command = new ProfileInfoViewState.DismissDeleteConfirmDialogCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for(ProfileInfoView view : b){
            view.dismissDeleteDialog();
        }

        a.b(command);
    }




    public class ShowBalanceCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final String balance;

        ShowBalanceCommand(String balance) {
            super("showBalance", com.b.a.b.a.c.class);
            this.balance = balance;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showBalance(balance);
        }
    }


    @Override
    public void showBalance(String balance) {
        ProfileInfoViewState.ShowBalanceCommand command = new ProfileInfoViewState.ShowBalanceCommand(balance);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for(ProfileInfoView view : b){
            view.showBalance(balance);
        }

        a.b(command);
    }



    /**
     * Hiding and showing the balance are separate commands with different tags, so each keeps its
     * own entry.
     */
    public class HideBalanceCommand extends com.b.a.b.b_2<ProfileInfoView>{
        HideBalanceCommand() {
            super("hideBalance", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ProfileInfoView view) {
            view.hideBalance();
        }
    }

    @Override
    public void hideBalance() {
        ProfileInfoViewState.HideBalanceCommand command = new ProfileInfoViewState.HideBalanceCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for(ProfileInfoView view : b){
            view.hideBalance();
        }

        a.b(command);
    }



    /**
     * Despite the name, this command replays hideLoading.
     */
    public class EnableInteractionsCommand extends com.b.a.b.b_2<ProfileInfoView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ProfileInfoView view) {
            view.hideLoading();
        }
    }


    @Override
    public void hideLoading() {
        ProfileInfoViewState.EnableInteractionsCommand command = new ProfileInfoViewState.EnableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.hideLoading();
        }

        a.b(command);
    }



    /**
     * Despite the name, this command replays showLoading, the counterpart of
     * EnableInteractionsCommand.
     */
    public class DisableInteractionsCommand extends com.b.a.b.b_2<ProfileInfoView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showLoading();
        }
    }


    @Override
    public void showLoading() {
        ProfileInfoViewState.DisableInteractionsCommand command = new ProfileInfoViewState.DisableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.showLoading();
        }

        a.b(command);
    }



    public class ShowToastIntCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final int code;

        ShowToastIntCommand(int code) {
            // This tag is shared with ShowToastStringCommand, so the int and string toasts cannot
            // be told apart by tag alone.
            super("showToast", com.b.a.b.a.c.class);
            this.code = code;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.showResource(code);
        }
    }

    @Override
    public void showResource(int res) {
        ProfileInfoViewState.ShowToastIntCommand command = new ProfileInfoViewState.ShowToastIntCommand(res);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.showResource(res);
        }

        a.b(command);
    }



    public class ShowToastStringCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final String message;

        ShowToastStringCommand(String message) {
            // This is the same "showToast" tag as ShowToastIntCommand, and a(view) calls showText.
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }
        @Override
        public void a(ProfileInfoView view) {
            view.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        ProfileInfoViewState.ShowToastStringCommand command = new ProfileInfoViewState.ShowToastStringCommand(message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.showText(message);
        }

        a.b(command);
    }



    /**
     * Replaying this command calls onReady; nothing else in the class restarts anything.
     */
    public class RestartFragmentCommand extends com.b.a.b.b_2<ProfileInfoView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ProfileInfoView view) {
            view.onReady();
        }
    }

    @Override
    public void onReady() {
        ProfileInfoViewState.RestartFragmentCommand command = new ProfileInfoViewState.RestartFragmentCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.onReady();
        }

        a.b(command);
    }



    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // This uses com.b.a.b.a.a_2 rather than the com.b.a.b.a.c passed by all the display
            // commands.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        ProfileInfoViewState.SetPreviousPageNameCommand command = new ProfileInfoViewState.SetPreviousPageNameCommand(previousPageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.setPreviousPageName(previousPageName);
        }

        a.b(command);
    }



    public class SetPageNameCommand extends com.b.a.b.b_2<ProfileInfoView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // This uses the same class as SetPreviousPageNameCommand, unlike the rest of the
            // commands.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(ProfileInfoView view) {
            view.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        ProfileInfoViewState.SetPageNameCommand command = new ProfileInfoViewState.SetPageNameCommand(pageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ProfileInfoView view : b) {
            view.setPageName(pageName);
        }

        a.b(command);
    }


}
