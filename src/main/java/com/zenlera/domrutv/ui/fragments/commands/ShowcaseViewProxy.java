package com.zenlera.domrutv.ui.fragments.commands;

import android.os.Parcelable;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * View state for {@link SubscriptionProfileView}: every call is handed to the command queue {@code a},
 * applied to each attached view in {@code b} and then reported back to the queue.
 */
public class ShowcaseViewProxy extends com.b.a.b.a_2<SubscriptionProfileView> implements SubscriptionProfileView {

    /**
     * Every method below keeps one order. It hands the command to a.a first, then calls each view
     * in b, then calls a.b. The command reaches a.a even when b is null or empty, so the call is
     * recorded while no view is attached. a.b is reached only after at least one view has received
     * the call.
     */
    @Override
    public void showOffers(final OfferGroup subscriptionInfo, final boolean cancellable) {
        ShowSubscriptionDialogCommand command = new ShowSubscriptionDialogCommand(subscriptionInfo, cancellable);
        a.a(command);
        // A null b and an empty b are treated alike: no view is called and a.b is skipped for this
        // command.
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showOffers(subscriptionInfo, cancellable);
            }

            // This runs only after the loop completes, so a view that throws from its method also
            // keeps a.b from being called for this command.
            a.b(command);
        }
    }

    @Override
    public void showWatchEverywhereStatus(final WatchEveryWhereBundle dialogData) {
        ShowWatchEverywherePlusDialogCommand command = new ShowWatchEverywherePlusDialogCommand(dialogData);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showWatchEverywhereStatus(dialogData);
            }

            a.b(command);
        }
    }

    @Override
    public void showWatchEverywhereOptions(final WatchEveryWhereBundle dialogData, final WatchEveryWhereBundle secondDialogData) {
        ShowWatchEverywhereDialogCommand command = new ShowWatchEverywhereDialogCommand(dialogData, secondDialogData);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showWatchEverywhereOptions(dialogData, secondDialogData);
            }

            a.b(command);
        }
    }

    @Override
    public void showUnavailableMessage() {
        ShowWatchEverywhereUnableDeactivateDialogCommand command = new ShowWatchEverywhereUnableDeactivateDialogCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showUnavailableMessage();
            }

            a.b(command);
        }
    }

    @Override
    public void showShowcase(final Showcase2 showcaseItem) {
        OnShowcaseDataReceivedCommand command = new OnShowcaseDataReceivedCommand(showcaseItem);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showShowcase(showcaseItem);
            }

            a.b(command);
        }
    }

    @Override
    public void showSpinner() {
        ShowTrobberCommand command = new ShowTrobberCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showSpinner();
            }

            a.b(command);
        }
    }

    @Override
    public void hideAll() {
        HideTrobberCommand command = new HideTrobberCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.hideAll();
            }

            a.b(command);
        }
    }

    @Override
    public void paginate(final long recyclerId) {
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(recyclerId);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.paginate(recyclerId);
            }

            a.b(command);
        }
    }

    /**
     * pageItems is stored by reference in OnPageDataReceivedCommand. Later changes to the caller's
     * list are therefore visible whenever that command's a(view) runs.
     */
    @Override
    public void showItems(final List<Showcase2> pageItems) {
        OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(pageItems);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showItems(pageItems);
            }

            a.b(command);
        }
    }

    /**
     * layoutManagerState is passed on as given, null included, both to the attached views now and
     * in RestoreLayoutManagerCommand.
     */
    @Override
    public void restoreLayoutState(final Parcelable layoutManagerState) {
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(layoutManagerState);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.restoreLayoutState(layoutManagerState);
            }

            a.b(command);
        }
    }

    @Override
    public void setAdultDisplayState(final AdultFilterMode2 mode) {
        SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(mode);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.setAdultDisplayState(mode);
            }

            a.b(command);
        }
    }

    @Override
    public void updateAdultState(final AdultFilterMode2 mode) {
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(mode);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.updateAdultState(mode);
            }

            a.b(command);
        }
    }

    @Override
    public void clearShowcase() {
        ClearDataCommand command = new ClearDataCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.clearShowcase();
            }

            a.b(command);
        }
    }

    /**
     * Sent under the tag enableInteractions, while the view method called is hideLoading.
     */
    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.hideLoading();
            }

            a.b(command);
        }
    }

    /**
     * Sent under the tag disableInteractions, while the view method called is showLoading.
     */
    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showLoading();
            }

            a.b(command);
        }
    }

    /**
     * This and showText both create commands tagged "showToast" with the same class argument, so
     * the tag alone does not tell them apart.
     */
    @Override
    public void showResource(final int message) {
        ShowToastResIdCommand command = new ShowToastResIdCommand(message);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showResource(message);
            }

            a.b(command);
        }
    }

    @Override
    public void showText(final String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.showText(message);
            }

            a.b(command);
        }
    }

    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.onReady();
            }

            a.b(command);
        }
    }

    @Override
    public void setPreviousPageName(final String pageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(pageName);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.setPreviousPageName(pageName);
            }

            a.b(command);
        }
    }

    @Override
    public void setPageName(final String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        a.a(command);
        if (null != b && !b.isEmpty()) {
            for (SubscriptionProfileView view : b) {
                view.setPageName(pageName);
            }

            a.b(command);
        }
    }

    /**
     * Each command keeps the call's arguments in final fields, and its a(view) repeats the same
     * view call with them. The first constructor argument is a fixed tag, not the view method name
     * ("showSubscriptionDialog" here for showOffers). Renaming a view method leaves the tag
     * unchanged.
     */
    public class ShowSubscriptionDialogCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        public final OfferGroup subscriptionInfo;
        public final boolean cancellable;

        ShowSubscriptionDialogCommand(final OfferGroup subscriptionInfo, final boolean cancellable) {
            // This passes the same class as the other three dialog commands and
            // RestoreLayoutManagerCommand. Changing it here affects only this command.
            super("showSubscriptionDialog", com.b.a.b.a.d.class);
            this.subscriptionInfo = subscriptionInfo;
            this.cancellable = cancellable;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showOffers(subscriptionInfo, cancellable);
        }
    }

    public class ShowWatchEverywherePlusDialogCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        public final WatchEveryWhereBundle dialogData;

        ShowWatchEverywherePlusDialogCommand(final WatchEveryWhereBundle dialogData) {
            super("showWatchEverywherePlusDialog", com.b.a.b.a.d.class);
            this.dialogData = dialogData;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showWatchEverywhereStatus(dialogData);
        }
    }

    public class ShowWatchEverywhereDialogCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        public final WatchEveryWhereBundle dialogData;
        public final WatchEveryWhereBundle secondDialogData;

        ShowWatchEverywhereDialogCommand(final WatchEveryWhereBundle dialogData,
                                         final WatchEveryWhereBundle secondDialogData) {
            super("showWatchEverywhereDialog", com.b.a.b.a.d.class);
            this.dialogData = dialogData;
            this.secondDialogData = secondDialogData;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showWatchEverywhereOptions(dialogData, secondDialogData);
        }
    }

    public class ShowWatchEverywhereUnableDeactivateDialogCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        ShowWatchEverywhereUnableDeactivateDialogCommand() {
            super("showWatchEverywhereUnableDeactivateDialog", com.b.a.b.a.d.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showUnavailableMessage();
        }
    }

    public class OnShowcaseDataReceivedCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        public final Showcase2 showcaseItem;

        OnShowcaseDataReceivedCommand(final Showcase2 showcaseItem) {
            // The showcase, page-data, spinner, recycler, adult-mode, clear and page-name commands
            // all pass a_2.
            super("onShowcaseDataReceived", com.b.a.b.a.a_2.class);
            this.showcaseItem = showcaseItem;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showShowcase(showcaseItem);
        }
    }

    public class ShowTrobberCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        ShowTrobberCommand() {
            // The tag says showTrobber but the command calls showSpinner. Likewise hideTrobber
            // below calls hideAll.
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showSpinner();
        }
    }

    public class HideTrobberCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.hideAll();
        }
    }

    /**
     * recyclerId is stored as the same long that paginate received, so a(view) calls paginate with
     * an identical value.
     */
    public class PrepareRecyclerCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        public final long recyclerId;

        PrepareRecyclerCommand(final long recyclerId) {
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.recyclerId = recyclerId;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.paginate(recyclerId);
        }
    }

    public class OnPageDataReceivedCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        public final List<Showcase2> pageItems;

        OnPageDataReceivedCommand(final List<Showcase2> pageItems) {
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            this.pageItems = pageItems;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showItems(pageItems);
        }
    }

    public class RestoreLayoutManagerCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        public final Parcelable layoutManagerState;

        RestoreLayoutManagerCommand(final Parcelable layoutManagerState) {
            // This shares its class argument with the dialog commands, not with the showcase and
            // page-data commands that pass a_2.
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.restoreLayoutState(layoutManagerState);
        }
    }

    public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        /**
         * The field is named state but holds the value passed to setAdultDisplayState as mode.
         */
        public final AdultFilterMode2 state;

        SetAdultDisplayStateCommand(final AdultFilterMode2 state) {
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.setAdultDisplayState(state);
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        /**
         * This is kept separate from SetAdultDisplayStateCommand. It has its own tag and calls
         * updateAdultState, though both pass a_2 and store an AdultFilterMode2.
         */
        public final AdultFilterMode2 state;

        UpdateAdultDisplayStateCommand(final AdultFilterMode2 state) {
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.updateAdultState(state);
        }
    }

    public class ClearDataCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.clearShowcase();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        EnableInteractionsCommand() {
            // The enable/disable interactions commands, both toast commands and restartFragment
            // all pass c.
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showLoading();
        }
    }

    public class ShowToastResIdCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        public final int resId;

        ShowToastResIdCommand(final int resId) {
            // The tag matches ShowToastMessageCommand's. Only the stored field differs: an int
            // resource id here, a String there.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showResource(resId);
        }
    }

    public class ShowToastMessageCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        public final String message;

        ShowToastMessageCommand(final String message) {
            // message is stored as passed, null included, and handed unchanged to showText in
            // a(view).
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.showText(message);
        }
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<SubscriptionProfileView> {

        RestartFragmentCommand() {
            // The tag says restartFragment while the view method called is onReady.
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        public final String previousPageName;

        /**
         * The constructor parameter and field are named previousPageName, while the proxy method
         * passes its own pageName argument here.
         */
        SetPreviousPageNameCommand(final String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<SubscriptionProfileView> {
        public final String pageName;

        SetPageNameCommand(final String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(final SubscriptionProfileView view) {
            view.setPageName(pageName);
        }
    }
}
