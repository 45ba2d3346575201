package com.zenlera.domrutv.features.inapp;

import android.content.Intent;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c;

/**
 * Implements InAppView by turning every call into an event object and forwarding the same call to
 * each InAppView in b. Every method follows one order: build the event, hand it to a.a, call the
 * views, then hand it to a.b.
 */
public class InAppViewDispatcher extends a_2<InAppView> implements InAppView{

    /**
     * Each event keeps the call's arguments in final fields, and its a(view) repeats that one view
     * call with them. The matching dispatcher method calls the views directly rather than through
     * the event, so a change to one must be made to the other.
     */
    public class OnErrorMessageEvent extends b_2<InAppView> {
        public final String errorMessage;

        OnErrorMessageEvent(String errorMessage) {
            // The tag "onError" is shared with OnErrorCodeEvent, so the tag alone does not tell
            // the two events apart.
            super("onError", c.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(InAppView view) {
            view.finishWithError(errorMessage);
        }
    }

    public class OnErrorCodeEvent extends b_2<InAppView> {
        public final int errorCode;

        OnErrorCodeEvent(int errorCode) {
            // Same tag as OnErrorMessageEvent, but this event replays showErrorResId with an int,
            // not finishWithError with a String.
            super("onError", c.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(InAppView view) {
            view.showErrorResId(errorCode);
        }
    }

    public class OnSuccessEvent extends b_2<InAppView> {
        public final String result;

        OnSuccessEvent(String result) {
            super("onSuccess", c.class);
            this.result = result;
        }

        @Override
        public void a(InAppView view) {
            view.finishWithSuccess(result);
        }
    }

    public class OnCancelEvent extends b_2<InAppView> {
        OnCancelEvent() {
            super("onCancel", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.finishCancelled();
        }
    }

    public class ShowPurchaseErrorEvent extends b_2<InAppView> {
        ShowPurchaseErrorEvent() {
            super("showPurchaseError", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.showAccountError();
        }
    }

    /**
     * Whatever its name and tag suggest, this event replays startActivityForPurchase with the
     * stored Intent.
     */
    public class ShowChooseAccountEvent extends b_2<InAppView> {
        public final Intent intent;

        ShowChooseAccountEvent(Intent intent) {
            super("showChooseAccount", c.class);
            this.intent = intent;
        }

        @Override
        public void a(InAppView view) {
            view.startActivityForPurchase(intent);
        }
    }

    /**
     * Replays showContent, not an init method; the tag does not match the view call.
     */
    public class InitEvent extends b_2<InAppView> {
        InitEvent() {
            super("init", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.showContent();
        }
    }

    public class ShowReconnectionDialogEvent extends b_2<InAppView> {
        ShowReconnectionDialogEvent() {
            super("showReconnectionDialog", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.showConnectionError();
        }
    }

    public class ShowNoConnectionDialogEvent extends b_2<InAppView> {
        ShowNoConnectionDialogEvent() {
            super("showNoConnectionDialog", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.showRetry();
        }
    }

    public class ShowServerErrorDialogEvent extends b_2<InAppView> {
        public final String title;
        public final String message;

        ShowServerErrorDialogEvent(String title, String message) {
            super("showServerErrorDialog", c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(InAppView view) {
            view.showErrorDialog(title, message);
        }
    }

    /**
     * Replays hideLoading, so "enableInteractions" pairs with hiding the loading state.
     */
    public class EnableInteractionsEvent extends b_2<InAppView> {
        EnableInteractionsEvent() {
            super("enableInteractions", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showLoading, so "disableInteractions" pairs with showing the loading state.
     */
    public class DisableInteractionsEvent extends b_2<InAppView> {
        DisableInteractionsEvent() {
            super("disableInteractions", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.showLoading();
        }
    }

    public class ShowToastResourceEvent extends b_2<InAppView> {
        public final int resId;

        ShowToastResourceEvent(int resId) {
            // "showToast" is shared with ShowToastEvent; this one replays showResource with an
            // int, the other replays showText with a String.
            super("showToast", c.class);
            this.resId = resId;
        }

        @Override
        public void a(InAppView view) {
            view.showResource(resId);
        }
    }

    public class ShowToastEvent extends b_2<InAppView> {
        public final String text;

        ShowToastEvent(String text) {
            super("showToast", c.class);
            this.text = text;
        }

        @Override
        public void a(InAppView view) {
            view.showText(text);
        }
    }

    /**
     * Replays onReady; the tag "restartFragment" does not match the view call.
     */
    public class RestartFragmentEvent extends b_2<InAppView> {
        RestartFragmentEvent() {
            super("restartFragment", c.class);
        }

        @Override
        public void a(InAppView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameEvent extends b_2<InAppView> {
        public final String previousPageName;

        SetPreviousPageNameEvent(String previousPageName) {
            // Only the two page-name events pass com.b.a.b.a.a_2.class to the super constructor;
            // every other event passes c.class. Check which one applies when copying an event.
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(InAppView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class SetPageNameEvent extends b_2<InAppView> {
        public final String pageName;

        SetPageNameEvent(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(InAppView view) {
            view.setPageName(pageName);
        }
    }


    @Override
    public void finishWithError(String errorMessage) {
        OnErrorMessageEvent command = new OnErrorMessageEvent(errorMessage);
        // a.a receives the event before b is checked, so it runs even when b is null or empty.
        a.a(command);
        // When b is null or empty, no view is called and a.b is skipped, so a.a is the only effect
        // of the call.
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.finishWithError(errorMessage);
            }
            // a.b runs once per call, only after every view in b has been called, and only when b
            // had at least one view. If a view throws, the exception leaves the method before a.b
            // is reached.
            a.b(command);
        }
    }

    @Override
    public void showErrorResId(int resId) {
        OnErrorCodeEvent command = new OnErrorCodeEvent(resId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showErrorResId(resId);
            }
            a.b(command);
        }
    }

    @Override
    public void finishWithSuccess(String purchaseToken) {
        OnSuccessEvent command = new OnSuccessEvent(purchaseToken);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.finishWithSuccess(purchaseToken);
            }
            a.b(command);
        }
    }

    @Override
    public void finishCancelled() {
        OnCancelEvent command = new OnCancelEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.finishCancelled();
            }
            a.b(command);
        }
    }

    @Override
    public void showAccountError() {
        ShowPurchaseErrorEvent command = new ShowPurchaseErrorEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showAccountError();
            }
            a.b(command);
        }
    }

    @Override
    public void startActivityForPurchase(Intent payload) {
        ShowChooseAccountEvent command = new ShowChooseAccountEvent(payload);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.startActivityForPurchase(payload);
            }
            a.b(command);
        }
    }

    @Override
    public void showContent() {
        InitEvent command = new InitEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showContent();
            }
            a.b(command);
        }
    }

    @Override
    public void showConnectionError() {
        ShowReconnectionDialogEvent command = new ShowReconnectionDialogEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showConnectionError();
            }
            a.b(command);
        }
    }

    @Override
    public void showRetry() {
        ShowNoConnectionDialogEvent command = new ShowNoConnectionDialogEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showRetry();
            }
            a.b(command);
        }
    }

    @Override
    public void showErrorDialog(String title, String message) {
        ShowServerErrorDialogEvent command = new ShowServerErrorDialogEvent(title, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showErrorDialog(title, message);
            }
            a.b(command);
        }
    }

    @Override
    public void hideLoading() {
        EnableInteractionsEvent command = new EnableInteractionsEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.hideLoading();
            }
            a.b(command);
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsEvent command = new DisableInteractionsEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showLoading();
            }
            a.b(command);
        }
    }

    @Override
    public void showResource(int resId) {
        ShowToastResourceEvent command = new ShowToastResourceEvent(resId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showResource(resId);
            }
            a.b(command);
        }
    }

    @Override
    public void showText(String text) {
        ShowToastEvent command = new ShowToastEvent(text);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.showText(text);
            }
            a.b(command);
        }
    }

    @Override
    public void onReady() {
        RestartFragmentEvent command = new RestartFragmentEvent();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.onReady();
            }
            a.b(command);
        }
    }

    @Override
    public void setPreviousPageName(String pageName) {
        SetPreviousPageNameEvent command = new SetPreviousPageNameEvent(pageName);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.setPreviousPageName(pageName);
            }
            a.b(command);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameEvent command = new SetPageNameEvent(pageName);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (InAppView view : b) {
                view.setPageName(pageName);
            }
            a.b(command);
        }
    }
}
