package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.b.a.b.b_2;
import com.zenlera.core.utils.purchase.items.PurchaseItem;

/**
 * Forwards each view call to every view in b. Each call is also wrapped in an event object holding
 * its arguments, whose a(view) reissues the same call on a given view.
 */
public class WatchEveryWhereViewBroadcaster extends com.b.a.b.a_2<WatchEveryWhereView> implements WatchEveryWhereView {
    @Override public void showPrices(int standartDevicesCount, int standartPriceValue, int plusDevicesCount, int plusPriceValue) {
        // a.a always receives the event, even when b is null or empty. a.b receives it only after
        // at least one view was called.
        final PrepareViewsEvent event = new PrepareViewsEvent(standartDevicesCount, standartPriceValue, plusDevicesCount, plusPriceValue); a.a(event);

        // Every method below repeats this same shape. A method added to WatchEveryWhereView needs
        // a matching method and event class here.
        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.showPrices(standartDevicesCount, standartPriceValue, plusDevicesCount, plusPriceValue);
            }

            a.b(event);}
    }

    @Override public void startPurchase(PurchaseItem purchaseItem) {
        final PayEvent event = new PayEvent(purchaseItem); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.startPurchase(purchaseItem);
            }

            a.b(event);}
    }

    @Override public void onPaymentDone(boolean success, String info) {
        final PaymentDoneEvent event = new PaymentDoneEvent(success, info); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.onPaymentDone(success, info);
            }

            a.b(event);}
    }

    @Override public void onPaymentError(String reason, boolean finished) {
        final PaymentErrorEvent event = new PaymentErrorEvent(reason, finished); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.onPaymentError(reason, finished);
            }

            a.b(event);}
    }

    @Override public void onPaymentCancel() {
        final PaymentCancelEvent event = new PaymentCancelEvent(); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.onPaymentCancel();
            }

            a.b(event);}
    }

    @Override public void enableInteractions() {
        final EnableInteractionsEvent event = new EnableInteractionsEvent(); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.enableInteractions();
            }

            a.b(event);}
    }

    @Override public void disableInteractions() {
        final DisableInteractionsEvent event = new DisableInteractionsEvent(); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.disableInteractions();
            }

            a.b(event);}
    }

    @Override public void showToastResource(int stringResId) {
        final ShowToastResEvent event = new ShowToastResEvent(stringResId); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.showToastResource(stringResId);
            }

            a.b(event);}
    }

    @Override public void showToast(String msg) {
        final ShowToastMessageEvent event = new ShowToastMessageEvent(msg); a.a(event);

        if (b != null && b.isEmpty() == false) {


            for (WatchEveryWhereView v : b) {
                v.showToast(msg);
            }

            a.b(event);}
    }

    /**
     * Both toast events pass the name "showToast", so the name alone does not tell the string
     * variant from the resource variant.
     */
    public class ShowToastMessageEvent extends b_2<WatchEveryWhereView> {
        public final String msg;

        ShowToastMessageEvent(String msg) {
            super("showToast", com.b.a.b.a.c.class);
            this.msg = msg;
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.showToast(msg);
        }
    }

    public class ShowToastResEvent extends b_2<WatchEveryWhereView> {
        public final int stringResId;

        ShowToastResEvent(int stringResId) {
            super("showToast", com.b.a.b.a.c.class);
            this.stringResId = stringResId;
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.showToastResource(stringResId);
        }
    }

    /**
     * The two interaction events carry no arguments. Their a(view) only toggles input on the given
     * view.
     */
    public class DisableInteractionsEvent extends b_2<WatchEveryWhereView> {
        DisableInteractionsEvent() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.disableInteractions();
        }
    }

    public class EnableInteractionsEvent extends b_2<WatchEveryWhereView> {
        EnableInteractionsEvent() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.enableInteractions();
        }
    }

    public class PaymentCancelEvent extends b_2<WatchEveryWhereView> {
        PaymentCancelEvent() {
            super("paymentCancel", com.b.a.b.a.c.class);
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.onPaymentCancel();
        }
    }

    /**
     * Replays onPaymentError with the reason and finished flag captured when the event was built.
     */
    public class PaymentErrorEvent extends b_2<WatchEveryWhereView> {
        public final String reason;
        public final boolean finished;

        PaymentErrorEvent(String reason,
                          boolean finished) {
            super("paymentError", com.b.a.b.a.c.class);
            this.reason = reason;
            this.finished = finished;
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.onPaymentError(reason, finished);
        }
    }

    /**
     * Replays onPaymentDone with the captured success flag and info text.
     */
    public class PaymentDoneEvent extends b_2<WatchEveryWhereView> {
        public final boolean success;
        public final String info;

        PaymentDoneEvent(boolean success,
                         String info) {
            super("paymentDone", com.b.a.b.a.c.class);
            this.success = success;
            this.info = info;
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.onPaymentDone(success, info);
        }
    }

    /**
     * Named "pay" but replays startPurchase with the same PurchaseItem reference.
     */
    public class PayEvent extends b_2<WatchEveryWhereView> {
        public final PurchaseItem purchaseItem;

        PayEvent(PurchaseItem purchaseItem) {
            super("pay", com.b.a.b.a.c.class);
            this.purchaseItem = purchaseItem;
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.startPurchase(purchaseItem);
        }
    }

    /**
     * Named "prepareViews" but replays showPrices with the four captured values, in
     * standard-then-plus order.
     */
    public class PrepareViewsEvent extends b_2<WatchEveryWhereView> {
        public final int standartDevicesCount;
        public final int standartPriceValue;
        public final int plusDevicesCount;
        public final int plusPriceValue;

        PrepareViewsEvent(int standartDevicesCount,
                          int standartPriceValue,
                          int plusDevicesCount,
                          int plusPriceValue) {
            // This event passes a different class to super than every other event in this
            // broadcaster.
            super("prepareViews", com.b.a.b.a.a_2.class);
            this.standartDevicesCount = standartDevicesCount;
            this.standartPriceValue = standartPriceValue;
            this.plusDevicesCount = plusDevicesCount;
            this.plusPriceValue = plusPriceValue;
        }

        @Override
        public void a(WatchEveryWhereView view) {
            view.showPrices(standartDevicesCount, standartPriceValue, plusDevicesCount, plusPriceValue);
        }
    }
}
