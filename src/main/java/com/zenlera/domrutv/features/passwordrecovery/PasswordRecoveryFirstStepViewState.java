/*
 * Sits between the presenter and every attached first-step view, turning each view call into a
 * ViewCommand whose fields hold the arguments and whose apply(view) repeats the call. The strategy
 * class passed to each command's constructor tells mViewCommands what to keep for views that
 * attach later. AddToEndSingleStrategy keeps the newest page-name command,
 * OneExecutionStateStrategy keeps a command only until afterApply runs, and SkipStrategy keeps
 * nothing. As a result, region data and region selection sent while no view is attached are lost,
 * while loading, toast and onReady commands wait for the next view.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import com.zenlera.core.api.entities.Region;

/**
 * Implements PasswordRecoveryFirstStepView by wrapping each call in a command. Each method passes
 * its command to mViewCommands.beforeApply, calls the same method on every view in mViews, then
 * passes the command to mViewCommands.afterApply.
 */
public class PasswordRecoveryFirstStepViewState
        extends com.arellomobile.mvp.viewstate.MvpViewState<PasswordRecoveryFirstStepView>
        implements PasswordRecoveryFirstStepView {
    @Override
    public void showRegionsWithSelection(String login, Region.RegionsList regions, int defaultIndex) {
        // The command constructor takes (login, regions, index), so defaultIndex ends up in the
        // command's index field and is replayed as the third argument.
        FirstStepSetDataCommand command = new FirstStepSetDataCommand(login, regions, defaultIndex);
        mViewCommands.beforeApply(command);
        // If mViews is null or empty, the method returns right after mViewCommands.beforeApply. In
        // that case mViewCommands.afterApply is never
        // called for this command. Every method below uses the same early return.
        if (mViews == null || mViews.isEmpty()) return;
        // Every attached view receives identical arguments, in mViews iteration order, and
        // afterApply runs only after the last view.
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.showRegionsWithSelection(login, regions, defaultIndex);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void selectRegion(int index) {
        // SkipStrategy: a selection made while no view is attached is not stored, so it is not
        // replayed to a view that attaches later.
        FirstStepSelectRegionCommand command = new FirstStepSelectRegionCommand(index);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.selectRegion(index);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * This command is tagged "validateFields", not "showRegions", yet its apply(view) replays
     * showRegions.
     */
    @Override
    public void showRegions(Region.RegionsList regions) {
        FirstStepValidateFieldsCommand command = new FirstStepValidateFieldsCommand(regions);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.showRegions(regions);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded under the tag "enableInteractions" and is queued under
        // OneExecutionStateStrategy when no view is present.
        FirstStepEnableInteractionsCommand command = new FirstStepEnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading is recorded under "disableInteractions". If it is queued with no view
        // attached and hideLoading is then also queued, both commands stay and replay in that
        // order on the next attach, so the second does not cancel the first.
        FirstStepDisableInteractionsCommand command = new FirstStepDisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showResource(int resourceId) {
        // Shares the "showToast" tag with showText, and both use OneExecutionStateStrategy, so
        // each toast queued without a view is shown once on the next attach.
        FirstStepShowToastResIdCommand command = new FirstStepShowToastResIdCommand(resourceId);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.showResource(resourceId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showText(String text) {
        // The text is stored exactly as passed and is replayed unchanged.
        FirstStepShowToastMessageCommand command = new FirstStepShowToastMessageCommand(text);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.showText(text);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void onReady() {
        // onReady is recorded under "restartFragment" and is dropped from the queue once it has
        // been applied.
        FirstStepRestartFragmentCommand command = new FirstStepRestartFragmentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.onReady();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPreviousPageName(String pageName) {
        // AddToEndSingleStrategy: calling this with "A" and then "B" leaves only the "B" command
        // for replay, so a newly attached view gets the latest previous-page name.
        FirstStepSetPreviousPageNameCommand command = new FirstStepSetPreviousPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.setPreviousPageName(pageName);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPageName(String pageName) {
        // Its command class differs from the previous-page command, so the two are replaced
        // independently and both can survive for replay.
        FirstStepSetPageNameCommand command = new FirstStepSetPageNameCommand(pageName);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : mViews) {
            view.setPageName(pageName);
        }
        mViewCommands.afterApply(command);
    }
    /**
     * Each command stores its arguments in final fields when built. Its apply(view) calls the
     * matching
     * view method with exactly those values.
     */
    public class FirstStepSetPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final String pageName;
        FirstStepSetPageNameCommand(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.setPageName(pageName);
        }
    }

    public class FirstStepSetPreviousPageNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final String pageName;
        FirstStepSetPreviousPageNameCommand(String pageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.setPreviousPageName(pageName);
        }
    }

    public class FirstStepRestartFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        FirstStepRestartFragmentCommand() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.onReady();
        }
    }

    public class FirstStepShowToastMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final String text;
        FirstStepShowToastMessageCommand(String text) {
            // Same "showToast" tag as FirstStepShowToastResIdCommand; the two differ only in
            // carrying text rather than a resource id.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.showText(text);
        }
    }

    public class FirstStepShowToastResIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final int resourceId;
        FirstStepShowToastResIdCommand(int resourceId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.showResource(resourceId);
        }
    }

    public class FirstStepDisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        FirstStepDisableInteractionsCommand() {
            // Replays showLoading, so a view attaching after an unmatched queued showLoading call
            // receives it on attach.
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.showLoading();
        }
    }

    public class FirstStepEnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        FirstStepEnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.hideLoading();
        }
    }

    public class FirstStepValidateFieldsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final Region.RegionsList regions;
        FirstStepValidateFieldsCommand(Region.RegionsList regions) {
            // SkipStrategy: mViewCommands never stores this command, so a view that attaches later
            // does not receive these regions.
            super("validateFields", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.regions = regions;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.showRegions(regions);
        }
    }

    public class FirstStepSelectRegionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final int index;
        FirstStepSelectRegionCommand(int index) {
            // SkipStrategy again, so a selected index is not replayed either.
            super("selectRegion", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            view.selectRegion(index);
        }
    }

    public class FirstStepSetDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PasswordRecoveryFirstStepView> {
        public final int index;
        public final String login;
        public final Region.RegionsList regions;
        FirstStepSetDataCommand(String login, Region.RegionsList regions, int index) {
            // Tagged "setData" with SkipStrategy, so login, regions and index reach only the views
            // attached at call time.
            super("setData", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.login = login;
            this.regions = regions;
            this.index = index;
        }

        @Override
        public void apply(PasswordRecoveryFirstStepView view) {
            // On replay the arguments follow the view method's order: login, regions, then the
            // stored index.
            view.showRegionsWithSelection(login, regions, index);
        }
    }
}
