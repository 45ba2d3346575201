package com.zenlera.domrutv.ui.fragments.base;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Forwards each ShowcaseView call to the views in b, wrapped in a command object that can call the
 * same method again later.
 */
public class ShowcaseViewState extends com.b.a.b.a_2<ShowcaseView>
        implements ShowcaseView {

    @Override
    public void showShowcase(Showcase2 showcase2) {
        ShowShowcaseDataCommand command = new ShowShowcaseDataCommand(showcase2);
        // The command goes to a.a first, even when b is null or empty; a.b runs only after every
        // view in b got the call. Every method below follows this order.
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.showShowcase(showcase2);
            }
            a.b(command);
        }
    }

    public class ShowShowcaseDataCommand extends com.b.a.b.b_2<ShowcaseView> {

        /**
         * Replaying calls showShowcase with this same item.
         */
        public final Showcase2 showcaseItem;

        ShowShowcaseDataCommand(Showcase2 showcaseItem) {
            // The first argument is the command's tag, the second the strategy class; most
            // commands here use a_2.
            super("onShowcaseDataReceived", com.b.a.b.a.a_2.class);
            this.showcaseItem = showcaseItem;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            mvpView.showShowcase(showcaseItem);
        }
    }

    @Override
    public void showSpinner() {
        // Replays as showSpinner.
        ShowTrobberCommand command = new ShowTrobberCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.showSpinner();
            }
            a.b(command);
        }
    }

    public class ShowTrobberCommand extends com.b.a.b.b_2<ShowcaseView> {

        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseView mvpView) {
            mvpView.showSpinner();
        }
    }

    @Override
    public void hideAll() {
        // Replays as hideAll.
        HideTrobberCommand command = new HideTrobberCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.hideAll();
            }
            a.b(command);
        }
    }

    public class HideTrobberCommand extends com.b.a.b.b_2<ShowcaseView> {

        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseView mvpView) {
            mvpView.hideAll();
        }
    }

    @Override
    public void paginate(long rowCount) {
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(rowCount);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.paginate(rowCount);
            }
            a.b(command);
        }
    }

    public class PrepareRecyclerCommand extends com.b.a.b.b_2<ShowcaseView> {

        /**
         * Holds the row count given to paginate, and paginate gets it back on replay.
         */
        public final long recyclerId;

        PrepareRecyclerCommand(long recyclerId) {
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.recyclerId = recyclerId;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            mvpView.paginate(recyclerId);
        }
    }

    @Override
    public void showItems(List<Showcase2> items) {
        // AbstractShowcaseFragment.showItems always throws IllegalStateException, so this must not
        // reach a view of that type.
        ShowPageDataCommand command = new ShowPageDataCommand(items);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.showItems(items);
            }
            a.b(command);
        }
    }

    public class ShowPageDataCommand extends com.b.a.b.b_2<ShowcaseView> {
        public final List<Showcase2> items;

        ShowPageDataCommand(List<Showcase2> items) {
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            this.items = items;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class RestoreLayoutManagerCommand extends com.b.a.b.b_2<ShowcaseView> {
        public final Parcelable layoutState;

        RestoreLayoutManagerCommand(Parcelable savedLayoutState) {
            // This is the only command here given d as its strategy class.
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.layoutState = savedLayoutState;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // The saved Parcelable is kept as given and handed to the layout manager on replay.
            mvpView.restoreLayoutState(layoutState);
        }
    }

    @Override
    public void restoreLayoutState(Parcelable savedLayoutState) {
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(savedLayoutState);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.restoreLayoutState(savedLayoutState);
            }
            a.b(command);
        }
    }

    public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<ShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        SetAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Only sets the state; UpdateAdultDisplayStateCommand also makes the view redraw.
            mvpView.setAdultDisplayState(adultDisplayState);
        }
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultDisplayState) {
        SetAdultDisplayStateCommand command = new SetAdultDisplayStateCommand(adultDisplayState);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.setAdultDisplayState(adultDisplayState);
            }
            a.b(command);
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<ShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as updateAdultState, which both sets the state and notifies the adapter.
            mvpView.updateAdultState(adultDisplayState);
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 adultDisplayState) {
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(adultDisplayState);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.updateAdultState(adultDisplayState);
            }
            a.b(command);
        }
    }

    public class ClearDataCommand extends com.b.a.b.b_2<ShowcaseView> {

        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseView mvpView) {
            mvpView.clearShowcase();
        }
    }

    @Override
    public void clearShowcase() {
        ClearDataCommand command = new ClearDataCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.clearShowcase();
            }
            a.b(command);
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ShowcaseView> {

        EnableInteractionsCommand() {
            // This and the three command types after it pass c as the strategy class.
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as hideLoading.
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.hideLoading();
            }
            a.b(command);
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ShowcaseView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as showLoading.
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.showLoading();
            }
            a.b(command);
        }
    }

    public class ShowToastResourceCommand extends com.b.a.b.b_2<ShowcaseView> {
        public final int messageResId;

        ShowToastResourceCommand(int messageResId) {
            // ShowToastResourceCommand and ShowToastCommand share the tag showToast while calling
            // different methods.
            super("showToast", com.b.a.b.a.c.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // messageResId is a resource id, passed to showResource on replay.
            mvpView.showResource(messageResId);
        }
    }

    @Override
    public void showResource(int resId) {
        ShowToastResourceCommand command = new ShowToastResourceCommand(resId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.showResource(resId);
            }
            a.b(command);
        }
    }

    public class ShowToastCommand extends com.b.a.b.b_2<ShowcaseView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as showText with the same string.
            mvpView.showText(message);
        }
    }

    @Override
    public void showText(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.showText(message);
            }
            a.b(command);
        }
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<ShowcaseView> {

        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as onReady.
            mvpView.onReady();
        }
    }

    @Override
    public void onReady() {
        RestartFragmentCommand command = new RestartFragmentCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.onReady();
            }
            a.b(command);
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<ShowcaseView> {

        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as setPreviousPageName with the stored name.
            mvpView.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.setPreviousPageName(previousPageName);
            }
            a.b(command);
        }
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<ShowcaseView> {

        public final String pageName;

        SetPageNameCommand(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(ShowcaseView mvpView) {
            // Replays as setPageName with the stored name.
            mvpView.setPageName(pageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ShowcaseView mvpView : b) {
                mvpView.setPageName(pageName);
            }
            a.b(command);
        }
    }
}
