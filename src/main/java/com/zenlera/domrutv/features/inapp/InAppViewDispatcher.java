/*
 * Dispatches each InAppView call to the views in mViews and records it in mViewCommands, both
 * inherited from the Moxy MvpViewState base class. Each view method has a nested ViewCommand
 * event. The event captures the call's arguments, and its apply replays that same call on one
 * view, so mViewCommands can apply it to a view outside the direct dispatch. Each event also
 * passes a tag string and a strategy class to ViewCommand. The strategy class decides how long
 * mViewCommands keeps the event once it has been applied.
 */
package com.zenlera.domrutv.features.inapp;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements InAppView by turning every call into an event object and forwarding the same call to
 * each InAppView in mViews. Every method follows one order: build the event, hand it to
 * mViewCommands.beforeApply, call the
 * views, then hand it to mViewCommands.afterApply.
 */
public class InAppViewDispatcher extends MvpViewState<InAppView> implements InAppView{

    /**
     * Each event keeps the call's arguments in final fields, and its apply(view) repeats that one
     * view
     * call with them. The matching dispatcher method calls the views directly rather than through
     * the event, so a change to one must be made to the other.
     */
    public class OnErrorMessageEvent extends ViewCommand<InAppView> {
        /**
         * Passed unchanged to finishWithError when the event is applied.
         */
        public final String errorMessage;

        OnErrorMessageEvent(String errorMessage) {
            // The "onError" tag is shared with OnErrorCodeEvent, so the tag alone does not show
            // whether finishWithError or showErrorResId ran; check the event class.
            super("onError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(InAppView view) {
            view.finishWithError(errorMessage);
        }
    }

    /**
     * Replays showErrorResId. The dispatcher's showErrorResId passes its resId argument, which is
     * stored here as errorCode.
     */
    public class OnErrorCodeEvent extends ViewCommand<InAppView> {
        public final int errorCode;

        OnErrorCodeEvent(int errorCode) {
            // Same "onError" tag as OnErrorMessageEvent; only the class and apply set the two
            // apart.
            super("onError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(InAppView view) {
            view.showErrorResId(errorCode);
        }
    }

    /**
     * Replays finishWithSuccess. The string that finishWithSuccess receives as purchaseToken is
     * kept here as result.
     */
    public class OnSuccessEvent extends ViewCommand<InAppView> {
        public final String result;

        OnSuccessEvent(String result) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override
        public void apply(InAppView view) {
            view.finishWithSuccess(result);
        }
    }

    /**
     * Carries no arguments, so each instance replays an identical finishCancelled call.
     */
    public class OnCancelEvent extends ViewCommand<InAppView> {
        OnCancelEvent() {
            super("onCancel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.finishCancelled();
        }
    }

    /**
     * The class name and its "showPurchaseError" tag differ from the view method it drives. apply
     * calls showAccountError, and the dispatcher's showAccountError is what builds this event.
     */
    public class ShowPurchaseErrorEvent extends ViewCommand<InAppView> {
        ShowPurchaseErrorEvent() {
            super("showPurchaseError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.showAccountError();
        }
    }

    public class ShowChooseAccountEvent extends ViewCommand<InAppView> {
        /**
         * The event keeps the same Intent object it was given, so changes made to that Intent
         * after the call are seen when the event is applied.
         */
        public final Intent intent;

        /**
         * Tagged "showChooseAccount", but apply calls startActivityForPurchase with the stored
         * intent.
         */
        ShowChooseAccountEvent(Intent intent) {
            super("showChooseAccount", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(InAppView view) {
            view.startActivityForPurchase(intent);
        }
    }

    /**
     * Built by showContent; apply calls showContent, not a method named after init.
     */
    public class InitEvent extends ViewCommand<InAppView> {
        InitEvent() {
            super("init", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.showContent();
        }
    }

    /**
     * Built by showConnectionError; the "showReconnectionDialog" tag is only a label here and
     * apply calls showConnectionError.
     */
    public class ShowReconnectionDialogEvent extends ViewCommand<InAppView> {
        ShowReconnectionDialogEvent() {
            super("showReconnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.showConnectionError();
        }
    }

    /**
     * Built by showRetry; apply calls showRetry despite the "showNoConnectionDialog" tag.
     */
    public class ShowNoConnectionDialogEvent extends ViewCommand<InAppView> {
        ShowNoConnectionDialogEvent() {
            super("showNoConnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.showRetry();
        }
    }

    public class ShowServerErrorDialogEvent extends ViewCommand<InAppView> {
        public final String title;
        public final String message;

        /**
         * The arguments are stored in the same order showErrorDialog receives them, title then
         * message, and apply passes them back in that order.
         */
        ShowServerErrorDialogEvent(String title, String message) {
            super("showServerErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(InAppView view) {
            view.showErrorDialog(title, message);
        }
    }

    /**
     * Paired with DisableInteractionsEvent: this one calls hideLoading and that one calls
     * showLoading. So a showLoading followed by a hideLoading yields a DisableInteractionsEvent
     * and then an EnableInteractionsEvent.
     */
    public class EnableInteractionsEvent extends ViewCommand<InAppView> {
        EnableInteractionsEvent() {
            super("enableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.hideLoading();
        }
    }

    public class DisableInteractionsEvent extends ViewCommand<InAppView> {
        DisableInteractionsEvent() {
            super("disableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.showLoading();
        }
    }

    /**
     * The "showToast" tag is shared with ShowToastEvent. This event carries an int resource id for
     * showResource, and the other carries literal text for showText.
     */
    public class ShowToastResourceEvent extends ViewCommand<InAppView> {
        public final int resId;

        ShowToastResourceEvent(int resId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(InAppView view) {
            view.showResource(resId);
        }
    }

    /**
     * Replays showText with the stored text; same "showToast" tag as ShowToastResourceEvent.
     */
    public class ShowToastEvent extends ViewCommand<InAppView> {
        public final String text;

        ShowToastEvent(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(InAppView view) {
            view.showText(text);
        }
    }

    /**
     * Built by onReady; apply calls onReady, whatever the "restartFragment" tag suggests.
     */
    public class RestartFragmentEvent extends ViewCommand<InAppView> {
        RestartFragmentEvent() {
            super("restartFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InAppView view) {
            view.onReady();
        }
    }

    /**
     * Under AddToEndSingleStrategy, queueing a new event of this class drops any earlier one. The
     * last previous page name therefore stays available for views that attach later.
     */
    public class SetPreviousPageNameEvent extends ViewCommand<InAppView> {
        public final String previousPageName;

        SetPreviousPageNameEvent(String previousPageName) {
            // Only the two page-name events pass AddToEndSingleStrategy.class to the super constructor;
            // every other event passes OneExecutionStateStrategy.class. Check which one applies when copying an event.
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The dispatcher's setPreviousPageName passes its parameter named pageName, which is
            // stored here as previousPageName.
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(InAppView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    /**
     * Same strategy as SetPreviousPageNameEvent. For example, setPageName("a") then
     * setPageName("b") leaves only the "b" event in mViewCommands.
     */
    public class SetPageNameEvent extends ViewCommand<InAppView> {
        public final String pageName;

        SetPageNameEvent(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(InAppView view) {
            view.setPageName(pageName);
        }
    }


    @Override
    public void finishWithError(String errorMessage) {
        OnErrorMessageEvent command = new OnErrorMessageEvent(errorMessage);
        // mViewCommands.beforeApply receives the event before mViews is checked, so it runs even
        // when mViews is null or empty.
        mViewCommands.beforeApply(command);
        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped,
        // so mViewCommands.beforeApply is the only effect
        // of the call.
        if (mViews != null && !mViews.isEmpty()) {
            // Every view in mViews receives the same errorMessage, in the collection's iteration
            // order.
            for (InAppView view : mViews) {
                view.finishWithError(errorMessage);
            }
            // mViewCommands.afterApply runs once per call, only after every view in mViews has been
            // called, and only when mViews
            // had at least one view. If a view throws, the exception leaves the method before
            // mViewCommands.afterApply
            // is reached.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showErrorResId(int resId) {
        // The int given to showErrorResId becomes the event's errorCode field.
        OnErrorCodeEvent command = new OnErrorCodeEvent(resId);
        mViewCommands.beforeApply(command);
        // With OneExecutionStateStrategy, mViewCommands.beforeApply queues the event and
        // mViewCommands.afterApply removes it. When mViews is empty, the event stays queued for
        // the next view that attaches.
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showErrorResId(resId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void finishWithSuccess(String purchaseToken) {
        // purchaseToken is stored as the event's result and passed unchanged to each view.
        OnSuccessEvent command = new OnSuccessEvent(purchaseToken);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.finishWithSuccess(purchaseToken);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void finishCancelled() {
        OnCancelEvent command = new OnCancelEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.finishCancelled();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAccountError() {
        // showAccountError is recorded as a ShowPurchaseErrorEvent, which is the name to look for
        // in mViewCommands.
        ShowPurchaseErrorEvent command = new ShowPurchaseErrorEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showAccountError();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void startActivityForPurchase(Intent payload) {
        // The same payload Intent object goes into the event and to each view.
        ShowChooseAccountEvent command = new ShowChooseAccountEvent(payload);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.startActivityForPurchase(payload);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showContent() {
        InitEvent command = new InitEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showContent();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showConnectionError() {
        ShowReconnectionDialogEvent command = new ShowReconnectionDialogEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showConnectionError();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetry() {
        ShowNoConnectionDialogEvent command = new ShowNoConnectionDialogEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showRetry();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // Keep title before message here and in the event so a replay matches the direct call.
        ShowServerErrorDialogEvent command = new ShowServerErrorDialogEvent(title, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showErrorDialog(title, message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as EnableInteractionsEvent.
        EnableInteractionsEvent command = new EnableInteractionsEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.hideLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // showLoading is recorded as DisableInteractionsEvent.
        DisableInteractionsEvent command = new DisableInteractionsEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showLoading();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showResource(int resId) {
        // The resource id is forwarded as is; it is not resolved to text here.
        ShowToastResourceEvent command = new ShowToastResourceEvent(resId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showResource(resId);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showText(String text) {
        ShowToastEvent command = new ShowToastEvent(text);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.showText(text);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onReady() {
        // onReady is recorded as RestartFragmentEvent.
        RestartFragmentEvent command = new RestartFragmentEvent();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.onReady();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPreviousPageName(String pageName) {
        // Unlike most calls here, this one uses AddToEndSingleStrategy, so the event stays in
        // mViewCommands after mViewCommands.afterApply until a newer SetPreviousPageNameEvent
        // replaces it.
        SetPreviousPageNameEvent command = new SetPreviousPageNameEvent(pageName);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.setPreviousPageName(pageName);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPageName(String pageName) {
        // Also kept in mViewCommands after it is applied, and replaced by the next setPageName
        // call.
        SetPageNameEvent command = new SetPageNameEvent(pageName);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (InAppView view : mViews) {
                view.setPageName(pageName);
            }
            mViewCommands.afterApply(command);
        }
    }
}
