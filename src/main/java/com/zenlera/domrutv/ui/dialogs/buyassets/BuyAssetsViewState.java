/*
 * Records each call on BuyAssetDialogView as a Moxy ViewCommand so the call can be kept and
 * replayed, and passes the call straight on to the views attached at that moment. Each public
 * method pairs with one inner command class: the method builds the command from its arguments, and
 * the command's apply(view) makes the same view call again from its final fields. mViews and
 * mViewCommands come from MvpViewState and are shared by all the methods: mViewCommands holds the
 * queued commands and mViews the attached views. How long a command stays in mViewCommands depends
 * on the strategy class its constructor passes to ViewCommand.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

/**
 * Implements BuyAssetDialogView by turning every call into a command object. Each method keeps one
 * order: build the command, pass it to mViewCommands.beforeApply, forward the call to every entry
 * of mViews, then pass the
 * same command to mViewCommands.afterApply. If mViews is null or empty, the method returns right
 * after mViewCommands.beforeApply, so mViewCommands.afterApply is not
 * reached for that command.
 */
public class BuyAssetsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<BuyAssetDialogView> implements BuyAssetDialogView {

    @Override
    public void showPurchaseOptions(String trName, String slotTrName, String premiumTrName, PaymentSource paymentSource) {
        // The command keeps references to all four arguments in final fields. When mViewCommands
        // later replays it, PrepareViewsForActivationEvent.apply calls showPurchaseOptions with
        // them in the same order, so the argument order of the constructor and of apply must stay
        // matched.
        PrepareViewsForActivationEvent viewCommand = new PrepareViewsForActivationEvent(trName, slotTrName, premiumTrName, paymentSource);
        // mViewCommands.beforeApply receives the command before mViews is checked, so it runs even
        // when no entry of mViews gets
        // the call.
        this.mViewCommands.beforeApply(viewCommand);
        // This early return skips both the loop and mViewCommands.afterApply. Every method here
        // uses the same shape, so
        // new methods should copy it to keep mViewCommands.beforeApply and mViewCommands.afterApply
        // paired the same way.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            // Views receive the call in the iteration order of mViews, and each one gets the same
            // argument values.
            view.showPurchaseOptions(trName, slotTrName, premiumTrName, paymentSource);
        }
        // mViewCommands.afterApply is reached only after every entry of mViews has returned. An
        // exception thrown by a view
        // leaves it unreached.
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPriceDetails(String trNameWithoutDeviceType, String slotTrNameWithoutDeviceType, double price, PaymentSource paymentSource) {
        // PrepareViewsForSlotActivationEvent stores slotTrNameWithoutDeviceType in its field
        // slotTrName and keeps price as the same double, so a replay passes back exactly the value
        // given here; for example 199.0 stays 199.0.
        PrepareViewsForSlotActivationEvent viewCommand = new PrepareViewsForSlotActivationEvent(trNameWithoutDeviceType, slotTrNameWithoutDeviceType, price, paymentSource);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showPriceDetails(trNameWithoutDeviceType, slotTrNameWithoutDeviceType, price, paymentSource);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showTrName(String shortTrName) {
        // showTrName is recorded as PrepareViewsForDeactivationEvent with the tag
        // prepareViewsForDeactivation. Its apply calls showTrName again with the stored
        // shortTrName, so the tag string and the view method name differ while the replayed call
        // is the same.
        PrepareViewsForDeactivationEvent viewCommand = new PrepareViewsForDeactivationEvent(shortTrName);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showTrName(shortTrName);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showActivationSuccess() {
        // ShowEvent carries no data, so every queued copy replays the same showActivationSuccess
        // call. With AddToEndStrategy each call here adds one more copy to mViewCommands.
        ShowEvent viewCommand = new ShowEvent();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showActivationSuccess();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCancelled() {
        // OnCancelEvent, tagged onCancel, is the command for showCancelled. Like ShowEvent it has
        // no fields.
        OnCancelEvent viewCommand = new OnCancelEvent();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showCancelled();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPurchaseSuccess(boolean requestBilling, String contentTrName) {
        // requestBilling and contentTrName go into PaymentDoneEvent, tagged paymentDone, so a view
        // that attaches later still receives showPurchaseSuccess with the same flag and name.
        PaymentDoneEvent viewCommand = new PaymentDoneEvent(requestBilling, contentTrName);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showPurchaseSuccess(requestBilling, contentTrName);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showBillingStb(String message, boolean trName, ContentType contentType) {
        // The contentType argument is stored in the command's field stbModel, and the boolean
        // argument is stored in its field trName. apply hands both back to showBillingStb in the
        // same positions.
        PaymentErrorMessageEvent viewCommand = new PaymentErrorMessageEvent(message, trName, contentType);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showBillingStb(message, trName, contentType);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showStbError(int errorMessage, boolean trName, ContentType stbModel) {
        // errorMessage is an int here and is held unchanged in PaymentErrorCodeEvent.errorMessage.
        // The ContentType argument is passed straight through as stbModel.
        PaymentErrorCodeEvent viewCommand = new PaymentErrorCodeEvent(errorMessage, trName, stbModel);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showStbError(errorMessage, trName, stbModel);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPurchaseFailed() {
        // showPurchaseFailed is recorded as PaymentCancelEvent with the tag paymentCancel. That
        // command has no fields.
        PaymentCancelEvent viewCommand = new PaymentCancelEvent();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showPurchaseFailed();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPaymentStep() {
        // showPaymentStep is recorded as OnStartProcessingEvent with the tag onStartProcessing and
        // no fields.
        OnStartProcessingEvent viewCommand = new OnStartProcessingEvent();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showPaymentStep();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPurchaseItem(PurchaseItem purchaseItem, boolean code) {
        // PayEvent keeps the PurchaseItem reference itself, and no copy is made here. A later
        // replay therefore hands views the same object, in whatever state it has by then.
        PayEvent viewCommand = new PayEvent(purchaseItem, code);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showPurchaseItem(purchaseItem, code);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showBillingStbs(String packageTrNameWithoutDeviceType, boolean isDefaultPackage, BillingStb.BilingStbList stbList) {
        // packageTrNameWithoutDeviceType is stored in the field packageTrName and stbList in
        // billingStbList. ShowChooseStbDialogEvent.apply reads them back into showBillingStbs.
        ShowChooseStbDialogEvent viewCommand = new ShowChooseStbDialogEvent(packageTrNameWithoutDeviceType, isDefaultPackage, stbList);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showBillingStbs(packageTrNameWithoutDeviceType, isDefaultPackage, stbList);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showNoBillingStb() {
        // showNoBillingStb uses ShowNoStbDialogEvent, tagged showNoStbDialog, which has no fields.
        ShowNoStbDialogEvent viewCommand = new ShowNoStbDialogEvent();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showNoBillingStb();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    /**
     * apply(view) repeats showChooseStbDialog with the captured arguments, in the same order the
     * constructor received them.
     */
    public class ShowChooseStbDialogEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String packageTrName;
        public final boolean isDefaultPackage;
        public final BillingStb.BilingStbList billingStbList;

        ShowChooseStbDialogEvent(String packageTrName, boolean isDefaultPackage, BillingStb.BilingStbList billingStbList) {
            // The first argument is the command's tag and the second its strategy class. With
            // Moxy's AddToEndStrategy, beforeApply appends the command to the queue and afterApply
            // leaves it there, so each call stays queued and is applied again to views that attach
            // later.
            super("showChooseStbDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.packageTrName = packageTrName;
            this.isDefaultPackage = isDefaultPackage;
            this.billingStbList = billingStbList;
        }

        @Override
        public void apply(BuyAssetDialogView buyAssetDialogView) {
            buyAssetDialogView.showBillingStbs(this.packageTrName, this.isDefaultPackage, this.billingStbList);
        }
    }

    /**
     * Carries the ContentType that showChoosePaymentTypeDialog was called with. apply(view) passes
     * it
     * back to that method.
     */
    public class ShowChoosePaymentTypeDialogEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final ContentType contentType;
        ShowChoosePaymentTypeDialogEvent(ContentType contentType) {
            // showStb creates this command, and its apply calls showStb, although its tag names
            // showChoosePaymentTypeDialog. A rename on either side must keep that pairing.
            super("showChoosePaymentTypeDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.contentType = contentType;
        }

        @Override
        public void apply(BuyAssetDialogView buyAssetDialogView) {
            buyAssetDialogView.showStb(contentType);
        }
    }

    public class ShowNoStbDialogEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        ShowNoStbDialogEvent() {
            // No fields, so each replay calls showNoBillingStb with nothing else to restore.
            super("showNoStbDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView buyAssetDialogView) {
            buyAssetDialogView.showNoBillingStb();
        }
    }

    public class PrepareViewsForDeactivationInItunesEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String trNameWithoutDeviceType;
        public final String expiredDate;

        /**
         * showStoreUrl builds this command with the tag prepareViewsForDeactivationInItunes. apply
         * calls showStoreUrl with the two stored strings in their original order.
         */
        PrepareViewsForDeactivationInItunesEvent(String trNameWithoutDeviceType, String expiredDate) {
            super("prepareViewsForDeactivationInItunes", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.trNameWithoutDeviceType = trNameWithoutDeviceType;
            // expiredDate is kept as the String it was given. Nothing here parses or checks it, so
            // any value passes through to the view unchanged.
            this.expiredDate = expiredDate;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showStoreUrl(this.trNameWithoutDeviceType, this.expiredDate);
        }
    }

    @Override
    public void showStoreUrl(String trNameWithoutDeviceType, String expiredDate) {
        PrepareViewsForDeactivationInItunesEvent viewCommand = new PrepareViewsForDeactivationInItunesEvent(trNameWithoutDeviceType, expiredDate);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showStoreUrl(trNameWithoutDeviceType, expiredDate);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    public class PrepareViewsForDeactivationInPlayMarketEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String trNameWithoutDeviceType;
        public final String expiredDate;

        /**
         * showSubscriptionUrl builds this command with the tag
         * prepareViewsForDeactivationInPlayMarket. It stores the same two strings as the store-url
         * command, but its apply calls showSubscriptionUrl.
         */
        PrepareViewsForDeactivationInPlayMarketEvent(String trNameWithoutDeviceType, String expiredDate) {
            super("prepareViewsForDeactivationInPlayMarket", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.trNameWithoutDeviceType = trNameWithoutDeviceType;
            this.expiredDate = expiredDate;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showSubscriptionUrl(this.trNameWithoutDeviceType, this.expiredDate);
        }
    }

    @Override
    public void showSubscriptionUrl(String trNameWithoutDeviceType, String expiredDate) {
        PrepareViewsForDeactivationInPlayMarketEvent viewCommand = new PrepareViewsForDeactivationInPlayMarketEvent(trNameWithoutDeviceType, expiredDate);
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showSubscriptionUrl(trNameWithoutDeviceType, expiredDate);
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    public class PrepareViewsForErrorEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        PrepareViewsForErrorEvent() {
            // showStoreError builds this no-argument command with the tag prepareViewsForError.
            // apply only calls showStoreError.
            super("prepareViewsForError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showStoreError();
        }
    }

    @Override
    public void showStoreError() {
        PrepareViewsForErrorEvent viewCommand = new PrepareViewsForErrorEvent();
        this.mViewCommands.beforeApply(viewCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.showStoreError();
        }
        this.mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showStb(ContentType paymentType) {
        ShowChoosePaymentTypeDialogEvent viewCommand = new ShowChoosePaymentTypeDialogEvent(paymentType);
        // showStb reads mViewCommands and mViews without this.; these are the same inherited
        // fields, so it behaves like the other methods.
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView buyAssetDialogView : mViews) {
            buyAssetDialogView.showStb(paymentType);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsEvent enableInteractionsCommand = new EnableInteractionsEvent();
        // EnableInteractionsEvent uses OneExecutionStateStrategy. When mViews is empty and the
        // early return skips afterApply, the command stays queued until a view attaches, and that
        // view then receives it once.
        this.mViewCommands.beforeApply(enableInteractionsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.enableInteractions();
        }
        this.mViewCommands.afterApply(enableInteractionsCommand);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsEvent disableInteractionsCommand = new DisableInteractionsEvent();
        // DisableInteractionsEvent is a separate queued command. If enable and disable are both
        // called while no view is attached, both stay queued, and a view that attaches later
        // receives them in call order.
        this.mViewCommands.beforeApply(disableInteractionsCommand);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView view : this.mViews) {
            view.disableInteractions();
        }
        this.mViewCommands.afterApply(disableInteractionsCommand);
    }

    /**
     * The interaction and toast commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy to the superclass, while the
     * dialog-state commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy. A new command should use the constant of the
     * group it matches.
     */
    public class EnableInteractionsEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        EnableInteractionsEvent() {
            // With OneExecutionStateStrategy, Moxy's afterApply removes the command from
            // mViewCommands. Once a view has received it, it is not applied again to views that
            // attach later.
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.enableInteractions();
        }
    }

    public class DisableInteractionsEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        DisableInteractionsEvent() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.disableInteractions();
        }
    }

    public class ShowToastMessageEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String message;

        ShowToastMessageEvent(String message) {
            // ShowToastMessageEvent and ShowToastResourceEvent both pass the tag showToast. They
            // differ in carrying a String or an int resource id.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showToast(message);
        }
    }

    public class ShowToastResourceEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final int messageRes;

        ShowToastResourceEvent(int messageRes) {
            // messageRes holds the int given to showToastResource unchanged. apply passes it to
            // showToastResource, not to showToast.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showToastResource(messageRes);
        }
    }

    @Override
    public void showToastResource(int messageId) {
        // The int messageId becomes the command's messageRes field. With
        // OneExecutionStateStrategy, a toast requested while no view is attached is applied once,
        // when a view attaches.
        ShowToastResourceEvent viewCommand = new ShowToastResourceEvent(messageId);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView buyAssetDialogView : mViews) {
            buyAssetDialogView.showToastResource(messageId);
        }
        mViewCommands.afterApply(viewCommand);
    }

    @Override
    public void showToast(String message) {
        // showToast differs from showToastResource only in its command type. Both toasts use
        // OneExecutionStateStrategy, so neither is kept after a view has received it.
        ShowToastMessageEvent viewCommand = new ShowToastMessageEvent(message);
        mViewCommands.beforeApply(viewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (BuyAssetDialogView buyAssetDialogView : mViews) {
            buyAssetDialogView.showToast(message);
        }
        mViewCommands.afterApply(viewCommand);
    }

    public class PrepareViewsForActivationEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String trName;
        public final String slotTrName;
        public final String premiumTrName;
        public final PaymentSource paymentSource;

        PrepareViewsForActivationEvent(String trName, String slotTrName, String premiumTrName, PaymentSource paymentSource) {
            // showPurchaseOptions creates this command. apply passes trName, slotTrName,
            // premiumTrName and paymentSource back in the order the constructor took them.
            super("prepareViewsForActivation", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.trName = trName;
            this.slotTrName = slotTrName;
            this.premiumTrName = premiumTrName;
            this.paymentSource = paymentSource;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showPurchaseOptions(this.trName, this.slotTrName, this.premiumTrName, this.paymentSource);
        }
    }

    public class PrepareViewsForSlotActivationEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String trNameWithoutDeviceType;
        public final String slotTrName;
        public final double price;
        public final PaymentSource paymentSource;

        PrepareViewsForSlotActivationEvent(String trNameWithoutDeviceType, String slotTrName, double price, PaymentSource paymentSource) {
            // showPriceDetails creates this command with the tag prepareViewsForSlotActivation.
            // apply calls showPriceDetails with the four stored values.
            super("prepareViewsForSlotActivation", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.trNameWithoutDeviceType = trNameWithoutDeviceType;
            this.slotTrName = slotTrName;
            this.price = price;
            this.paymentSource = paymentSource;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showPriceDetails(this.trNameWithoutDeviceType, this.slotTrName, this.price, this.paymentSource);
        }
    }

    public class PrepareViewsForDeactivationEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String trName;

        PrepareViewsForDeactivationEvent(String trName) {
            // showTrName creates this command. The single string is stored as trName and passed
            // back to showTrName.
            super("prepareViewsForDeactivation", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.trName = trName;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showTrName(this.trName);
        }
    }

    /**
     * Command without arguments. apply(view) only calls show().
     */
    public class ShowEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        ShowEvent() {
            super("show", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showActivationSuccess();
        }
    }

    public class OnCancelEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        OnCancelEvent() {
            super("onCancel", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showCancelled();
        }
    }

    /**
     * apply(view) passes requestBilling and contentTrName back in their original order.
     */
    public class PaymentDoneEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final boolean requestBilling;
        public final String contentTrName;

        PaymentDoneEvent(boolean requestBilling, String contentTrName) {
            super("paymentDone", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.requestBilling = requestBilling;
            this.contentTrName = contentTrName;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showPurchaseSuccess(this.requestBilling, this.contentTrName);
        }
    }

    public class PaymentErrorMessageEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final String message;
        public final boolean trName;
        public final ContentType stbModel;

        PaymentErrorMessageEvent(String message, boolean trName, ContentType stbModel) {
            // This command shares the tag paymentError with PaymentErrorCodeEvent. Here the
            // message is a String and apply calls showBillingStb.
            super("paymentError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.message = message;
            this.trName = trName;
            this.stbModel = stbModel;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showBillingStb(this.message, this.trName, this.stbModel);
        }
    }

    public class PaymentErrorCodeEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final int errorMessage;
        public final boolean trName;
        public final ContentType stbModel;

        PaymentErrorCodeEvent(int errorMessage, boolean trName, ContentType stbModel) {
            // This command has the same tag as PaymentErrorMessageEvent, but errorMessage here is
            // an int and apply calls showStbError rather than showBillingStb.
            super("paymentError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.errorMessage = errorMessage;
            this.trName = trName;
            this.stbModel = stbModel;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showStbError(this.errorMessage, this.trName, this.stbModel);
        }
    }

    public class PaymentCancelEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        PaymentCancelEvent() {
            // showPurchaseFailed creates this command. apply only calls showPurchaseFailed.
            super("paymentCancel", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showPurchaseFailed();
        }
    }

    public class OnStartProcessingEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        OnStartProcessingEvent() {
            // showPaymentStep creates this command. apply only calls showPaymentStep.
            super("onStartProcessing", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showPaymentStep();
        }
    }

    public class PayEvent extends com.arellomobile.mvp.viewstate.ViewCommand<BuyAssetDialogView> {
        public final PurchaseItem purchaseItem;
        public final boolean code;

        PayEvent(PurchaseItem purchaseItem, boolean code) {
            // showPurchaseItem creates this command, tagged pay. apply hands the stored
            // PurchaseItem and code flag back to showPurchaseItem.
            super("pay", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.purchaseItem = purchaseItem;
            this.code = code;
        }

        @Override
        public void apply(BuyAssetDialogView view) {
            view.showPurchaseItem(this.purchaseItem, this.code);
        }
    }
}
