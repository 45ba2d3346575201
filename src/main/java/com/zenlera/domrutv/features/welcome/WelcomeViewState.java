package com.zenlera.domrutv.features.welcome;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command and passes it on to the attached views.
 */
public class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {

    @Override
    public void showContent() {
        ShowContentEvent showContentEvent = new ShowContentEvent();
        mViewCommands.beforeApply(showContentEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(showContentEvent);
    }

    @Override
    public void showConnectionError() {
        NoConnectionEvent noConnectionEvent = new NoConnectionEvent();
        mViewCommands.beforeApply(noConnectionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.showConnectionError();
        }

        mViewCommands.afterApply(noConnectionEvent);
    }

    @Override
    public void showRetry() {
        RetryConnectEvent retryConnectEvent = new RetryConnectEvent();
        mViewCommands.beforeApply(retryConnectEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.showRetry();
        }

        mViewCommands.afterApply(retryConnectEvent);
    }

    @Override
    public void showErrorDialog(final String title, final String message) {
        ServerErrorEvent serverErrorEvent = new ServerErrorEvent(title, message);
        mViewCommands.beforeApply(serverErrorEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews){
            view.showErrorDialog(title, message);
        }

        mViewCommands.afterApply(serverErrorEvent);
    }

    @Override
    public void hideLoading() {
        EnableInteractionEvent enableInteractionEvent = new EnableInteractionEvent();
        mViewCommands.beforeApply(enableInteractionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews){
            view.hideLoading();
        }

        mViewCommands.afterApply(enableInteractionEvent);
    }

    @Override
    public void showLoading() {
        DisableInteractionEvent disableInteractionEvent = new DisableInteractionEvent();
        mViewCommands.beforeApply(disableInteractionEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(disableInteractionEvent);
    }

    @Override
    public void showResource(int stringResId) {
        ShowToastEventResource showToastEventResource = new ShowToastEventResource(stringResId);
        mViewCommands.beforeApply(showToastEventResource);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.showResource(stringResId);
        }

        mViewCommands.afterApply(showToastEventResource);

    }

    @Override
    public void showText(String message) {
        ShowToastEventText showToastEventText = new ShowToastEventText(message);
        mViewCommands.beforeApply(showToastEventText);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.showText(message);
        }

        mViewCommands.afterApply(showToastEventText);

    }

    @Override
    public void onReady() {
        OnReadyEvent onReadyEvent = new OnReadyEvent();
        mViewCommands.beforeApply(onReadyEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews){
            view.onReady();
        }

        mViewCommands.afterApply(onReadyEvent);
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameEvent setPreviousPageNameEvent = new SetPreviousPageNameEvent(previousPageName);
        mViewCommands.beforeApply(setPreviousPageNameEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.setPreviousPageName(previousPageName);
        }

        mViewCommands.afterApply(setPreviousPageNameEvent);
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameEvent setPageNameEvent = new SetPageNameEvent(pageName);
        mViewCommands.beforeApply(setPageNameEvent);

        if (mViews == null || mViews.isEmpty()) return;

        for (WelcomeView view : mViews) {
            view.setPageName(pageName);
        }

        mViewCommands.afterApply(setPageNameEvent);
    }

    public class ShowContentEvent extends ViewCommand<WelcomeView> {
        ShowContentEvent() {
            super("init", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showContent();
        }
    }

    public class NoConnectionEvent extends ViewCommand<WelcomeView> {
        NoConnectionEvent() {
            super("showReconnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showConnectionError();
        }
    }

    public class RetryConnectEvent extends ViewCommand<WelcomeView> {
        RetryConnectEvent() {
            super("showNoConnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showRetry();
        }
    }

    public class ServerErrorEvent extends ViewCommand<WelcomeView> {
        public final String title;
        public final String message;

        ServerErrorEvent(final String title, final String message) {
            super("showServerErrorDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showErrorDialog(title, message);
        }
    }

    public class EnableInteractionEvent extends ViewCommand<WelcomeView> {
        EnableInteractionEvent() {
            super("enableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.hideLoading();
        }
    }

    public class DisableInteractionEvent extends ViewCommand<WelcomeView> {
        DisableInteractionEvent() {
            super("disableInteractions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showLoading();
        }
    }

    public class ShowToastEventText extends ViewCommand<WelcomeView> {
        public final String message;

        ShowToastEventText(final String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showText(message);
        }
    }

    public class ShowToastEventResource extends ViewCommand<WelcomeView> {
        public final int messageResId;

        ShowToastEventResource(final int messageResId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showResource(messageResId);
        }
    }

    public class OnReadyEvent extends ViewCommand<WelcomeView> {
        OnReadyEvent() {
            super("restartFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameEvent extends ViewCommand<WelcomeView> {
        public final String previousPageName;

        SetPreviousPageNameEvent(final String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(WelcomeView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class SetPageNameEvent extends ViewCommand<WelcomeView> {
        public final String pageName;

        SetPageNameEvent(final String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(WelcomeView view) {
            view.setPageName(pageName);
        }
    }
}
