package com.zenlera.domrutv.features.profile.master;

import java.util.Iterator;

/**
 * Every method follows one pattern: wrap the arguments in a command, pass it to a.a, call the same
 * method on each view in b, then pass the command to a.b.
 */
public class ProfileMasterViewBroadcaster extends com.b.a.b.a_2<ProfileMasterView> implements ProfileMasterView {

    public void setParentControlActive(boolean checked) {
        SetParentControlActiveCommand command = new SetParentControlActiveCommand(checked);
        // The command goes to a.a even when b holds no view.
        this.a.a(command);
        // When b is null or empty, no view is called and a.b is skipped for this command.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            // Views are called in b's iteration order with the same arguments the command stores.
            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setParentControlActive(checked);
            }

            // Reached only after every view in b has been called.
            this.a.b(command);
        }
    }

    public void setBalance(String balance) {
        SetBalanceCommand command = new SetBalanceCommand(balance);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setBalance(balance);
            }

            this.a.b(command);
        }
    }

    public void setChosen(int chosenPosition) {
        SetChosenCommand command = new SetChosenCommand(chosenPosition);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setChosen(chosenPosition);
            }

            this.a.b(command);
        }
    }

    /**
     * This method and the ones after it are not declared in ProfileMasterView, so they come from
     * BaseView.
     */
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.enableInteractions();
            }

            this.a.b(command);
        }
    }

    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.disableInteractions();
            }

            this.a.b(command);
        }
    }

    /**
     * Both showToast overloads use the same command tag "showToast". Only the stored argument
     * differs.
     */
    public void showToast(int resId) {
        ShowIntToastCommand command = new ProfileMasterViewBroadcaster.ShowIntToastCommand(resId);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.showToast(resId);
            }

            this.a.b(command);
        }
    }

    public void showToast(String error) {
        ShowStringToastCommand command = new ProfileMasterViewBroadcaster.ShowStringToastCommand(error);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.showToast(error);
            }

            this.a.b(command);
        }
    }

    public void restartFragment() {
        RestartFragmentCommand command = new ProfileMasterViewBroadcaster.RestartFragmentCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.restartFragment();
            }

            this.a.b(command);
        }
    }

    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameCommand command = new ProfileMasterViewBroadcaster.SetPreviousPageNameCommand(pageName);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setPreviousPageName(pageName);
            }

            this.a.b(command);
        }
    }

    public void setPageName(String pageName) {
        SetPageNameCommand command = new ProfileMasterViewBroadcaster.SetPageNameCommand(pageName);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ProfileMasterView view = (ProfileMasterView) iterator.next();
                view.setPageName(pageName);
            }

            this.a.b(command);
        }
    }

    /**
     * Each command keeps its arguments in final fields and replays the matching view method from
     * a(view).
     */
    public class ShowStringToastCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final String message;

        ShowStringToastCommand(String message) {
            // This second argument is the same class for every command except the two page-name
            // commands.
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        public void a(ProfileMasterView view) {
            view.showToast(this.message);
        }
    }

    public class ShowIntToastCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final int messageResId;

        ShowIntToastCommand(int messageResId) {
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        public void a(ProfileMasterView view) {
            view.showToast(this.messageResId);
        }
    }

    /**
     * Commands without arguments only replay the call.
     */
    public class RestartFragmentCommand extends com.b.a.b.b_2<ProfileMasterView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        public void a(ProfileMasterView view) {
            view.restartFragment();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ProfileMasterView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        public void a(ProfileMasterView view) {
            view.disableInteractions();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ProfileMasterView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        public void a(ProfileMasterView view) {
            view.enableInteractions();
        }
    }

    public class SetBalanceCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final String balance;

        SetBalanceCommand(String balance) {
            super("setBalance", com.b.a.b.a.c.class);
            this.balance = balance;
        }

        public void a(ProfileMasterView view) {
            view.setBalance(this.balance);
        }
    }

    public class SetChosenCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final int chosenPosition;

        SetChosenCommand(int chosenPosition) {
            super("setChosen", com.b.a.b.a.c.class);
            this.chosenPosition = chosenPosition;
        }

        public void a(ProfileMasterView view) {
            view.setChosen(this.chosenPosition);
        }
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // The page-name commands pass a_2 here instead of c.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        public void a(ProfileMasterView view) {
            view.setPageName(this.pageName);
        }
    }

    public class SetParentControlActiveCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final boolean active;

        SetParentControlActiveCommand(boolean active) {
            super("setParentControlActive", com.b.a.b.a.c.class);
            this.active = active;
        }

        public void a(ProfileMasterView view) {
            view.setParentControlActive(this.active);
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<ProfileMasterView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            // Uses the same class as SetPageNameCommand.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        public void a(ProfileMasterView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }
}
