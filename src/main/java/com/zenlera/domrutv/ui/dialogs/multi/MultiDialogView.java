package com.zenlera.domrutv.ui.dialogs.multi;

import com.b.a.b.a.c;
import com.b.a.b.a_2;
import com.b.a.b.b_2;

/**
 * Each call is wrapped in a command, passed to a.a, forwarded to every view in b, then passed to
 * a.b.
 */
public class MultiDialogView extends a_2<DialogView> implements DialogView {

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);

        // With b null or empty, this returns after a.a, so a.b is never called for this command.
        if (b == null || b.isEmpty()) return;
        for (DialogView view : b)
            view.enableInteractions();

        a.b(command);
    }

    /**
     * Command form of enableInteractions. a(view) repeats the call on the given view.
     */
    public class EnableInteractionsCommand extends b_2<DialogView>{

        EnableInteractionsCommand() {
            super("enableInteractions", c.class);
        }

        @Override
        public void a(DialogView view) {
            view.enableInteractions();
        }
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) return;
        for (DialogView view : b)
            view.disableInteractions();

        a.b(command);
    }

    /**
     * Command form of disableInteractions. a(view) repeats the call on the given view.
     */
    public class DisableInteractionsCommand extends b_2<DialogView>{

        DisableInteractionsCommand() {
            super("disableInteractions", c.class);
        }

        @Override
        public void a(DialogView view) {
            view.disableInteractions();
        }

    }

    @Override
    public void showToastResource(int messageId) {
        ShowToastResourceCommand toastCommand = new ShowToastResourceCommand(messageId);
        a.a(toastCommand);

        if (b == null || b.isEmpty()) return;
        for (DialogView view : b)
            view.showToastResource(messageId);

        a.b(toastCommand);
    }

    /**
     * Stores resId so a(view) can repeat the call with the same message.
     */
    public class ShowToastResourceCommand extends b_2<DialogView>{

        public final int resId;

        ShowToastResourceCommand(int resId) {
            // Uses the same name "showToast" as ShowToastCommand, so both toast kinds share one
            // command name.
            super("showToast", c.class);
            this.resId = resId;
        }

        @Override
        public void a(DialogView view) {
            view.showToastResource(resId);
        }

    }

    @Override
    public void showToast(String text) {
        ShowToastCommand toastCommand = new ShowToastCommand(text);
        a.a(toastCommand);

        if (b == null || b.isEmpty()) return;
        for (DialogView view : b)
            view.showToast(text);

        a.b(toastCommand);
    }

    public class ShowToastCommand extends b_2<DialogView>{

        /**
         * Stores the text so a(view) can repeat the call with the same message.
         */
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", c.class);
            this.message = message;
        }

        @Override
        public void a(DialogView view) {
            view.showToast(message);
        }

    }
}
