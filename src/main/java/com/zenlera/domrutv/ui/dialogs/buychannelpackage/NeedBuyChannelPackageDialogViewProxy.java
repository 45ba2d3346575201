package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.content.MediaItem;

/**
 * View state for {@link NeedBuyChannelPackageDialogView}: every call is recorded as a command
 * (field {@code a}) and forwarded to the attached views (field {@code b}).
 */
public class NeedBuyChannelPackageDialogViewProxy extends com.b.a.b.a_2<NeedBuyChannelPackageDialogView> implements NeedBuyChannelPackageDialogView {
    /**
     * Same order as every method here: a.a, forward to each view in b, then a.b. a.b is skipped
     * when b is null or empty.
     */
    @Override
    public void showPackageInfo(final long id, final String title, final ResourceRef imageSrc) {
        // id, title and imageSrc are kept so the command can repeat the exact call later.
        SetPackageInfoCommand command = new SetPackageInfoCommand(id, title, imageSrc);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : b) {
                view.showPackageInfo(id, title, imageSrc);
            }
        } else {
            // With no attached views the method ends here, and a.b never sees this command.
            return;
        }
        a.b(command);
    }

    @Override
    public void showPurchaseDialog(final MediaItem item) {
        // The item is stored as passed, not copied.
        PurchaseShowcaseItemCommand command = new PurchaseShowcaseItemCommand(item);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : b) {
                view.showPurchaseDialog(item);
            }
        } else {
            return;
        }
        // Reached only after every attached view has been asked to show the purchase dialog.
        a.b(command);
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : b) {
                view.enableInteractions();
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : b) {
                view.disableInteractions();
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void showToastResource(final int messageResId) {
        ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : b) {
                view.showToastResource(messageResId);
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void showToast(final String message) {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : b) {
                view.showToast(message);
            }
        } else {
            return;
        }
        a.b(command);
    }

    /**
     * Stores its fields in a different order than the constructor's parameters, but passes them to
     * the view in the call's order.
     */
    public class SetPackageInfoCommand extends com.b.a.b.b_2<NeedBuyChannelPackageDialogView> {
        public final long id;
        public final ResourceRef imageSrc;
        public final String title;

        SetPackageInfoCommand(long id, String title, ResourceRef imageSrc) {
            super("setPackageInfo", com.b.a.b.a.c.class);
            this.id = id;
            this.title = title;
            this.imageSrc = imageSrc;
        }

        @Override
        public void a(NeedBuyChannelPackageDialogView view) {
            view.showPackageInfo(this.id, this.title, this.imageSrc);
        }
    }

    public class PurchaseShowcaseItemCommand extends com.b.a.b.b_2<NeedBuyChannelPackageDialogView> {
        public final MediaItem item;

        PurchaseShowcaseItemCommand(MediaItem item) {
            // This is the only command here that passes com.b.a.b.a.b_2.class. All the others pass
            // com.b.a.b.a.c.class.
            super("purchaseShowcaseItem", com.b.a.b.a.b_2.class);
            this.item = item;
        }

        @Override
        public void a(NeedBuyChannelPackageDialogView view) {
            view.showPurchaseDialog(this.item);
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<NeedBuyChannelPackageDialogView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(NeedBuyChannelPackageDialogView view) {
            view.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<NeedBuyChannelPackageDialogView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(NeedBuyChannelPackageDialogView view) {
            view.disableInteractions();
        }
    }

    /**
     * Shares the tag "showToast" with ShowToastStringCommand, though the view methods differ.
     */
    public class ShowToastIntCommand extends com.b.a.b.b_2<NeedBuyChannelPackageDialogView> {
        public final int messageResId;

        ShowToastIntCommand(int messageResId) {
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(NeedBuyChannelPackageDialogView view) {
            view.showToastResource(this.messageResId);
        }
    }

    public class ShowToastStringCommand extends com.b.a.b.b_2<NeedBuyChannelPackageDialogView> {
        public final String message;

        /**
         * Same tag as ShowToastIntCommand; only the argument type and the view method differ.
         */
        ShowToastStringCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(NeedBuyChannelPackageDialogView view) {
            view.showToast(this.message);
        }
    }
}
