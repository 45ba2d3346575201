package com.zenlera.domrutv.features.passwordrecovery;

import com.zenlera.core.api.entities.Region;

/**
 * Implements PasswordRecoveryFirstStepView by wrapping each call in a command. Each method passes
 * its command to a.a, calls the same method on every view in b, then passes the command to a.b.
 */
public class PasswordRecoveryFirstStepViewState
        extends com.b.a.b.a_2<PasswordRecoveryFirstStepView>
        implements PasswordRecoveryFirstStepView {
    @Override
    public void showRegionsWithSelection(String login, Region.RegionsList regions, int defaultIndex) {
        FirstStepSetDataCommand command = new FirstStepSetDataCommand(login, regions, defaultIndex);
        a.a(command);
        // If b is null or empty, the method returns right after a.a. In that case a.b is never
        // called for this command. Every method below uses the same early return.
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.showRegionsWithSelection(login, regions, defaultIndex);
        }
        a.b(command);
    }

    @Override
    public void selectRegion(int index) {
        FirstStepSelectRegionCommand command = new FirstStepSelectRegionCommand(index);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.selectRegion(index);
        }
        a.b(command);
    }

    /**
     * This command is tagged "validateFields", not "showRegions", yet its a(view) replays
     * showRegions.
     */
    @Override
    public void showRegions(Region.RegionsList regions) {
        FirstStepValidateFieldsCommand command = new FirstStepValidateFieldsCommand(regions);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.showRegions(regions);
        }
        a.b(command);
    }

    @Override
    public void hideLoading() {
        FirstStepEnableInteractionsCommand command = new FirstStepEnableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.hideLoading();
        }
        a.b(command);
    }

    @Override
    public void showLoading() {
        FirstStepDisableInteractionsCommand command = new FirstStepDisableInteractionsCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.showLoading();
        }
        a.b(command);
    }

    @Override
    public void showResource(int resourceId) {
        FirstStepShowToastResIdCommand command = new FirstStepShowToastResIdCommand(resourceId);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.showResource(resourceId);
        }
        a.b(command);
    }

    @Override
    public void showText(String text) {
        FirstStepShowToastMessageCommand command = new FirstStepShowToastMessageCommand(text);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.showText(text);
        }
        a.b(command);
    }

    /**
     * The command is tagged "restartFragment", but the view method it calls is onReady.
     */
    @Override
    public void onReady() {
        FirstStepRestartFragmentCommand command = new FirstStepRestartFragmentCommand();
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.onReady();
        }
        a.b(command);
    }

    @Override
    public void setPreviousPageName(String pageName) {
        FirstStepSetPreviousPageNameCommand command = new FirstStepSetPreviousPageNameCommand(pageName);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.setPreviousPageName(pageName);
        }
        a.b(command);
    }

    @Override
    public void setPageName(String pageName) {
        FirstStepSetPageNameCommand command = new FirstStepSetPageNameCommand(pageName);
        a.a(command);
        if (b == null || b.isEmpty()) return;
        for (PasswordRecoveryFirstStepView view : b) {
            view.setPageName(pageName);
        }
        a.b(command);
    }
    /**
     * Each command stores its arguments in final fields when built. Its a(view) calls the matching
     * view method with exactly those values.
     */
    public class FirstStepSetPageNameCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final String pageName;
        FirstStepSetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.setPageName(pageName);
        }
    }

    public class FirstStepSetPreviousPageNameCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final String pageName;
        FirstStepSetPreviousPageNameCommand(String pageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.setPreviousPageName(pageName);
        }
    }

    public class FirstStepRestartFragmentCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        FirstStepRestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.onReady();
        }
    }

    /**
     * This command and FirstStepShowToastResIdCommand both use the "showToast" tag and the c
     * class, so text and resource-id messages share one tag.
     */
    public class FirstStepShowToastMessageCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final String text;
        FirstStepShowToastMessageCommand(String text) {
            super("showToast", com.b.a.b.a.c.class);
            this.text = text;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.showText(text);
        }
    }

    public class FirstStepShowToastResIdCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final int resourceId;
        FirstStepShowToastResIdCommand(int resourceId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resourceId = resourceId;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.showResource(resourceId);
        }
    }

    /**
     * showLoading maps to "disableInteractions" and hideLoading to "enableInteractions". Both use
     * the c class.
     */
    public class FirstStepDisableInteractionsCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        FirstStepDisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.showLoading();
        }
    }

    public class FirstStepEnableInteractionsCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        FirstStepEnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.hideLoading();
        }
    }

    /**
     * validateFields, selectRegion and setData use the d class. The page-name commands use a_2 and
     * the rest use c.
     */
    public class FirstStepValidateFieldsCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final Region.RegionsList regions;
        FirstStepValidateFieldsCommand(Region.RegionsList regions) {
            super("validateFields", com.b.a.b.a.d.class);
            this.regions = regions;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.showRegions(regions);
        }
    }

    public class FirstStepSelectRegionCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final int index;
        FirstStepSelectRegionCommand(int index) {
            super("selectRegion", com.b.a.b.a.d.class);
            this.index = index;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.selectRegion(index);
        }
    }

    /**
     * The constructor takes login, regions, index. This matches the order of
     * showRegionsWithSelection, where the index is named defaultIndex.
     */
    public class FirstStepSetDataCommand extends com.b.a.b.b_2<PasswordRecoveryFirstStepView> {
        public final int index;
        public final String login;
        public final Region.RegionsList regions;
        FirstStepSetDataCommand(String login, Region.RegionsList regions, int index) {
            super("setData", com.b.a.b.a.d.class);
            this.login = login;
            this.regions = regions;
            this.index = index;
        }

        @Override
        public void a(PasswordRecoveryFirstStepView view) {
            view.showRegionsWithSelection(login, regions, index);
        }
    }
}
