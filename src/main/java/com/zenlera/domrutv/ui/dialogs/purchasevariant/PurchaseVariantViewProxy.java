package com.zenlera.domrutv.ui.dialogs.purchasevariant;

// Records view commands and forwards them to the attached views
public class PurchaseVariantViewProxy
    extends com.b.a.b.a_2<PurchaseVariantView>
    implements PurchaseVariantView {
    /**
     * Every method here follows one order: give the command to a.a, call each view in b, then give
     * it to a.b. If b is null or empty it returns early, so only a.a has seen the command.
     */
    public @Override void showPrices(final double arg0,final double arg1) {
        ShowPricesCommand command = new ShowPricesCommand(arg0,arg1);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : b){
            view.showPrices(arg0,arg1);
        }
        // Reached only after every view was called; an exception thrown by a view skips it.
        a.b(command);
	}

    public class ShowToastCommand extends com.b.a.b.b_2<PurchaseVariantView> {
        public final java.lang.String message;

        ShowToastCommand(java.lang.String message1) {
            // Shares the "showToast" tag with ShowToastIdCommand.
            super("showToast", com.b.a.b.a.c.class);
            message = message1;
        }

        public @Override void a(final PurchaseVariantView viewState) {
            viewState.showToast(message);
        }
    }

    public @Override void showToast(final java.lang.String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : b){
            view.showToast(message);
        }
        a.b(command);
	}

    public class ShowToastIdCommand extends com.b.a.b.b_2<PurchaseVariantView> {
        public final int messageResId;

        ShowToastIdCommand(int messageResId1) {
            // Same tag as ShowToastCommand, although replay calls showToastResource.
            super("showToast", com.b.a.b.a.c.class);
            messageResId = messageResId1;
        }

        public @Override void a(final PurchaseVariantView viewState) {
            viewState.showToastResource(messageResId);
        }
    }

    public @Override void showToastResource(final int messageResId) {
        ShowToastIdCommand command = new ShowToastIdCommand(messageResId);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : b){
            view.showToastResource(messageResId);
        }
        a.b(command);
	}

    public class EnableInteractionsCommand extends com.b.a.b.b_2<PurchaseVariantView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        public @Override void a(final PurchaseVariantView viewState) {
            viewState.enableInteractions();
        }
    }

    public @Override void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : b){
            view.enableInteractions();
        }
        a.b(command);
	}

    public class DisableInteractionsCommand extends com.b.a.b.b_2<PurchaseVariantView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        public @Override void a(final PurchaseVariantView viewState) {
            viewState.disableInteractions();
        }
    }

    public @Override void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : b){
            view.disableInteractions();
        }
        a.b(command);
	}

    public class ReturnResultCommand extends com.b.a.b.b_2<PurchaseVariantView> {
        public final com.zenlera.core.api.content.MediaItem asset;
        public final com.zenlera.core.api.models.PurchaseType offerType;

        ReturnResultCommand(com.zenlera.core.api.content.MediaItem asset1,com.zenlera.core.api.models.PurchaseType offerType1) {
            // The tag differs from the method name. It uses the same strategy class as
            // ShowPricesCommand, unlike the toast and interaction commands.
            super("onPurchaseVariantSelected", com.b.a.b.a.b_2.class);
            asset = asset1;
            offerType = offerType1;
        }

        public @Override void a(final PurchaseVariantView viewState) {
            viewState.returnResult(asset,offerType);
        }
    }

    public @Override void returnResult(final com.zenlera.core.api.content.MediaItem asset,final com.zenlera.core.api.models.PurchaseType offerType) {
        ReturnResultCommand command = new ReturnResultCommand(asset,offerType);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : b){
            view.returnResult(asset,offerType);
        }
        a.b(command);
	}

    /**
     * showPrices passes the rent amount first and it is stored in buyPrice. Replay passes the
     * fields back in the same order, so the view still receives rent first, as in the original
     * call.
     */
    public class ShowPricesCommand extends com.b.a.b.b_2<PurchaseVariantView> {
        public final double buyPrice;
        public final double rentPrice;

        ShowPricesCommand(double buyPrice1,double rentPrice1) {
            // The tag is "prepareViews", not the method name.
            super("prepareViews", com.b.a.b.a.b_2.class);
            buyPrice = buyPrice1;
            rentPrice = rentPrice1;
        }

        public @Override void a(final PurchaseVariantView viewState) {
            viewState.showPrices(buyPrice,rentPrice);
        }
    }

}
