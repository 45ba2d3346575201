/*
 * Serves as the presenter's view state. Each view method builds a command holding its arguments,
 * records it in mViewCommands, calls every attached view, and then marks the command applied. Each
 * command's strategy sets what the library keeps for views that attach later. The price command is
 * kept as the latest of its kind. Purchase, payment, toast and interaction commands run once. So a
 * re-created dialog redraws its prices without reopening a purchase or repeating a payment result.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

/**
 * Forwards each view call to every view in mViews. Each call is also wrapped in an event object
 * holding
 * its arguments, whose apply(view) reissues the same call on a given view.
 */
public class WatchEveryWhereViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<WatchEveryWhereView> implements WatchEveryWhereView {
    /**
     * The price command replaces any earlier one. If prices were sent twice, a view that attaches
     * later is drawn only with the second set of four numbers.
     */
    @Override public void showPrices(int standartDevicesCount, int standartPriceValue, int plusDevicesCount, int plusPriceValue) {
        // mViewCommands.beforeApply always receives the event, even when mViews is null or empty.
        // mViewCommands.afterApply receives it only after
        // at least one view was called.
        final PrepareViewsEvent event = new PrepareViewsEvent(standartDevicesCount, standartPriceValue, plusDevicesCount, plusPriceValue); mViewCommands.beforeApply(event);

        // Skipping afterApply when no view is attached leaves a one-shot command queued. It then
        // runs when a view attaches instead of being lost.
        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.showPrices(standartDevicesCount, standartPriceValue, plusDevicesCount, plusPriceValue);
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * Opening the purchase screen is one-shot. Once a view has run it, a view that attaches later
     * does not open the screen again.
     */
    @Override public void startPurchase(PurchaseItem purchaseItem) {
        final PayEvent event = new PayEvent(purchaseItem); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.startPurchase(purchaseItem);
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * A result that arrives while no dialog is attached waits in the queue. It runs for the next
     * view that attaches and is then removed.
     */
    @Override public void onPaymentDone(boolean success, String info) {
        final PaymentDoneEvent event = new PaymentDoneEvent(success, info); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.onPaymentDone(success, info);
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * The reason and the finished flag reach each view unchanged.
     */
    @Override public void onPaymentError(String reason, boolean finished) {
        final PaymentErrorEvent event = new PaymentErrorEvent(reason, finished); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.onPaymentError(reason, finished);
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * Cancel carries no data. The view itself sends the cancelled result and closes.
     */
    @Override public void onPaymentCancel() {
        final PaymentCancelEvent event = new PaymentCancelEvent(); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.onPaymentCancel();
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * Enable and disable are separate one-shot commands. A view that attaches late replays, in
     * order, only those not yet applied.
     */
    @Override public void enableInteractions() {
        final EnableInteractionsEvent event = new EnableInteractionsEvent(); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.enableInteractions();
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * The presenter issues this before it opens the purchase screen, so both commands reach a view
     * in that order.
     */
    @Override public void disableInteractions() {
        final DisableInteractionsEvent event = new DisableInteractionsEvent(); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.disableInteractions();
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * Both toast commands use the tag showToast, but they are different command classes, one
     * holding a resource id and one holding text.
     */
    @Override public void showToastResource(int stringResId) {
        final ShowToastResEvent event = new ShowToastResEvent(stringResId); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.showToastResource(stringResId);
            }

            mViewCommands.afterApply(event);}
    }

    @Override public void showToast(String msg) {
        final ShowToastMessageEvent event = new ShowToastMessageEvent(msg); mViewCommands.beforeApply(event);

        if (mViews != null && mViews.isEmpty() == false) {


            for (WatchEveryWhereView v : mViews) {
                v.showToast(msg);
            }

            mViewCommands.afterApply(event);}
    }

    /**
     * Holds the toast text and shows it once through the view's showToast.
     */
    public class ShowToastMessageEvent extends ViewCommand<WatchEveryWhereView> {
        public final String msg;

        ShowToastMessageEvent(String msg) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.msg = msg;
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.showToast(msg);
        }
    }

    /**
     * Holds a string resource id rather than text. The view resolves it when the command runs.
     */
    public class ShowToastResEvent extends ViewCommand<WatchEveryWhereView> {
        public final int stringResId;

        ShowToastResEvent(int stringResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.stringResId = stringResId;
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.showToastResource(stringResId);
        }
    }

    /**
     * The two interaction events carry no arguments. Their apply(view) only toggles input on the
     * given
     * view.
     */
    public class DisableInteractionsEvent extends ViewCommand<WatchEveryWhereView> {
        DisableInteractionsEvent() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.disableInteractions();
        }
    }

    public class EnableInteractionsEvent extends ViewCommand<WatchEveryWhereView> {
        EnableInteractionsEvent() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.enableInteractions();
        }
    }

    /**
     * Has no fields, because a cancel needs no data. apply calls onPaymentCancel on the given
     * view.
     */
    public class PaymentCancelEvent extends ViewCommand<WatchEveryWhereView> {
        PaymentCancelEvent() {
            super("paymentCancel", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.onPaymentCancel();
        }
    }

    /**
     * Holds the failure reason from the purchase screen and the finished flag, both as passed in.
     */
    public class PaymentErrorEvent extends ViewCommand<WatchEveryWhereView> {
        public final String reason;
        public final boolean finished;

        PaymentErrorEvent(String reason,
                          boolean finished) {
            super("paymentError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.reason = reason;
            this.finished = finished;
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.onPaymentError(reason, finished);
        }
    }

    /**
     * success and info are kept exactly as received. apply hands them to onPaymentDone unchanged.
     */
    public class PaymentDoneEvent extends ViewCommand<WatchEveryWhereView> {
        public final boolean success;
        public final String info;

        PaymentDoneEvent(boolean success,
                         String info) {
            super("paymentDone", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.success = success;
            this.info = info;
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.onPaymentDone(success, info);
        }
    }

    /**
     * Holds the item the presenter built from the plus option, so a late view opens the same
     * purchase.
     */
    public class PayEvent extends ViewCommand<WatchEveryWhereView> {
        public final PurchaseItem purchaseItem;

        PayEvent(PurchaseItem purchaseItem) {
            super("pay", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.purchaseItem = purchaseItem;
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.startPurchase(purchaseItem);
        }
    }

    /**
     * The only command here that uses AddToEndSingleStrategy, so it is the one a re-attached view
     * gets back. Its tag is prepareViews, although it calls showPrices.
     */
    public class PrepareViewsEvent extends ViewCommand<WatchEveryWhereView> {
        public final int standartDevicesCount;
        public final int standartPriceValue;
        public final int plusDevicesCount;
        public final int plusPriceValue;

        PrepareViewsEvent(int standartDevicesCount,
                          int standartPriceValue,
                          int plusDevicesCount,
                          int plusPriceValue) {
            // The four values are stored in the same order showPrices takes them: standard count,
            // standard price, plus count, plus price.
            super("prepareViews", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.standartDevicesCount = standartDevicesCount;
            this.standartPriceValue = standartPriceValue;
            this.plusDevicesCount = plusDevicesCount;
            this.plusPriceValue = plusPriceValue;
        }

        @Override
        public void apply(WatchEveryWhereView view) {
            view.showPrices(standartDevicesCount, standartPriceValue, plusDevicesCount, plusPriceValue);
        }
    }
}
