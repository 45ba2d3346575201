package com.zenlera.domrutv.features.profile.detail.favourite;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * View state for {@link FavouriteView}: every call is recorded as a command and forwarded to the attached views.
 */
public class FavouritePresenter2 extends com.b.a.b.a_2<FavouriteView> implements FavouriteView {

    @Override
    public void showEmptyState() {
        // Every method in this class keeps the same order. The command is built from the call's
        // own arguments and handed to this.a.a before any view is touched, so it exists even when
        // no view is attached.
        SetEmptyStateCommand command2 = new SetEmptyStateCommand();
        this.a.a(command2);
        // When this.b is null or empty, the method stops after this.a.a. No view is called and
        // this.a.b is never reached.
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                // Each attached view gets the call directly, with the same argument. The command's
                // own a(view) is not used on this path.
                for (FavouriteView item : this.b) {
                    item.showEmptyState();
                }
                // this.a.b gets the same command object only after every view in this.b has
                // returned. If a view throws, this call is skipped for that command.
                this.a.b(command2);
                return;
            }
        }

    }

    @Override
    public void showContent() {
        SetDataStateCommand command2 = new SetDataStateCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showContent();
                }
                this.a.b(command2);
                return;
            }
        }

    }

    @Override
    public void showShowcase(Showcase2 showcase2) {
        // The Showcase2 reference is stored unchanged in the command. A null showcase is passed on
        // as null.
        OnShowcaseDataReceivedCommand command2 = new OnShowcaseDataReceivedCommand(showcase2);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showShowcase(showcase2);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void showSpinner() {
        // showSpinner travels as ShowTrobberCommand under the name "showTrobber". Use that name,
        // not the method name, when matching commands.
        ShowTrobberCommand command2 = new ShowTrobberCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showSpinner();
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void hideAll() {
        // hideAll travels as HideTrobberCommand under the name "hideTrobber".
        HideTrobberCommand command2 = new HideTrobberCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.hideAll();
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void paginate(long page) {
        // The page value is kept as a long in PrepareRecyclerCommand.pageId and replayed through
        // paginate.
        PrepareRecyclerCommand command2 = new PrepareRecyclerCommand(page);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.paginate(page);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void showItems(List<Showcase2> showcases2) {
        // The list reference is stored as given, with no copy. Changes made to that list after
        // this call are what a later a(view) hands to showItems.
        OnPageDataReceivedCommand command2 = new OnPageDataReceivedCommand(showcases2);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showItems(showcases2);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void restoreLayoutState(Parcelable parcelable) {
        // This is the only command built with com.b.a.b.a.d.class. Every other command here uses
        // a_2 or c.
        RestoreLayoutManagerCommand command2 = new RestoreLayoutManagerCommand(parcelable);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.restoreLayoutState(parcelable);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultFilterMode) {
        SetAdultDisplayStateCommand command2 = new SetAdultDisplayStateCommand(adultFilterMode);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.setAdultDisplayState(adultFilterMode);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 adultFilterMode) {
        UpdateAdultDisplayStateCommand command2 = new UpdateAdultDisplayStateCommand(adultFilterMode);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.updateAdultState(adultFilterMode);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void clearShowcase() {
        ClearDataCommand command2 = new ClearDataCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.clearShowcase();
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is carried by EnableInteractionsCommand as "enableInteractions", and
        // showLoading by DisableInteractionsCommand as "disableInteractions".
        EnableInteractionsCommand command2 = new EnableInteractionsCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.hideLoading();
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command2 = new DisableInteractionsCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showLoading();
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void showResource(int i) {
        // A resource id and a plain string both end up in commands named "showToast". The name
        // alone does not tell which view method a(view) will call.
        ShowToastResIdCommand command2 = new ShowToastResIdCommand(i);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showResource(i);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void showText(String s) {
        ShowToastStringCommand command2 = new ShowToastStringCommand(s);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.showText(s);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void onReady() {
        // onReady travels under the name "restartFragment" and is built with com.b.a.b.a.c.class.
        RestartFragmentCommand command2 = new RestartFragmentCommand();
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.onReady();
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command2 = new SetPreviousPageNameCommand(previousPageName);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.setPreviousPageName(previousPageName);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command2 = new SetPageNameCommand(pageName);
        this.a.a(command2);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (FavouriteView item : this.b) {
                    item.setPageName(pageName);
                }
                this.a.b(command2);
                return;
            }
        }
    }

    /**
     * All command classes are inner, not static, so each instance holds a reference to the
     * FavouritePresenter2 that created it. The first super argument is the command's name, and the
     * second is a class object.
     */
    public class SetPageNameCommand extends com.b.a.b.b_2<FavouriteView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // Every command built with com.b.a.b.a.a_2.class sets state or data: page names, adult
            // mode, showcase, items, spinner and empty or data state.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        /**
         * a(view) repeats the original call on the given view, using the value captured when the
         * command was built.
         */
        @Override
        public void a(FavouriteView view) {
            view.setPageName(pageName);
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<FavouriteView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(FavouriteView view) {
            view.setPreviousPageName(previousPageName);
        }
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<FavouriteView> {

        RestartFragmentCommand() {
            // RestartFragmentCommand, the two toast commands and the two interaction commands are
            // the only ones built with com.b.a.b.a.c.class.
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(FavouriteView view) {
            view.onReady();
        }
    }

    public class ShowToastStringCommand extends com.b.a.b.b_2<FavouriteView> {
        public final String message;

        ShowToastStringCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(FavouriteView view) {
            view.showText(message);
        }
    }

    public class ShowToastResIdCommand extends com.b.a.b.b_2<FavouriteView> {
        public final int resId;

        ShowToastResIdCommand(int resId) {
            // This uses the same "showToast" name as ShowToastStringCommand, but it stores an int
            // resource id rather than text.
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(FavouriteView view) {
            view.showResource(resId);
        }
    }


    public class DisableInteractionsCommand extends com.b.a.b.b_2<FavouriteView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override

        public void a(FavouriteView view) {
            view.showLoading();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<FavouriteView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override

        public void a(FavouriteView view) {
            view.hideLoading();
        }
    }

    public class ClearDataCommand extends com.b.a.b.b_2<FavouriteView> {

        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override

        public void a(FavouriteView view) {
            view.clearShowcase();
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<FavouriteView> {

        public final AdultFilterMode2 adultDisplayState;

        /**
         * The parameter is named profile, but it holds the AdultFilterMode2 value. It is stored as
         * adultDisplayState.
         */
        UpdateAdultDisplayStateCommand(AdultFilterMode2 profile) {
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultDisplayState = profile;
        }

        @Override

        public void a(FavouriteView view) {
            view.updateAdultState(adultDisplayState);
        }
    }

    public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<FavouriteView> {

        public final AdultFilterMode2 adultDisplayState;

        SetAdultDisplayStateCommand(AdultFilterMode2 profile) {
            // This is a different name from "updateAdultDisplayState". The two adult commands
            // carry the same field type but call different view methods.
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultDisplayState = profile;
        }

        @Override

        public void a(FavouriteView view) {
            view.setAdultDisplayState(adultDisplayState);
        }
    }

    public class RestoreLayoutManagerCommand
            extends com.b.a.b.b_2<FavouriteView> {
        public final Parcelable layoutManagerState;

        RestoreLayoutManagerCommand(Parcelable layoutManagerState) {
            // The saved layout state is kept as the Parcelable passed in and is replayed unchanged
            // through restoreLayoutState.
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void a(FavouriteView view) {
            view.restoreLayoutState(this.layoutManagerState);
        }
    }

    public class OnPageDataReceivedCommand extends com.b.a.b.b_2<FavouriteView> {
        public final List<Showcase2> items;

        /**
         * The field aliases the caller's list. Nothing here copies it or makes it read-only.
         */
        OnPageDataReceivedCommand(List<Showcase2> items) {
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            this.items = items;
        }

        @Override
        public void a(FavouriteView view) {
            view.showItems(this.items);
        }
    }

    public class PrepareRecyclerCommand extends com.b.a.b.b_2<FavouriteView> {
        public final long pageId;

        PrepareRecyclerCommand(long pageId) {
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.pageId = pageId;
        }

        @Override
        public void a(FavouriteView view) {
            view.paginate(this.pageId);
        }
    }

    public class HideTrobberCommand extends com.b.a.b.b_2<FavouriteView> {

        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(FavouriteView view) {
            view.hideAll();
        }
    }

    public class ShowTrobberCommand extends com.b.a.b.b_2<FavouriteView> {

        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override

        public void a(FavouriteView view) {
            view.showSpinner();
        }
    }

    public class OnShowcaseDataReceivedCommand extends com.b.a.b.b_2<FavouriteView> {

        public final Showcase2 showcaseData;

        OnShowcaseDataReceivedCommand(Showcase2 profile) {
            super("onShowcaseDataReceived", com.b.a.b.a.a_2.class);
            this.showcaseData = profile;
        }

        @Override

        public void a(FavouriteView view) {
            view.showShowcase(showcaseData);
        }
    }

    public class SetDataStateCommand extends com.b.a.b.b_2<FavouriteView> {
        SetDataStateCommand() {
            super("setDataState", com.b.a.b.a.a_2.class);
        }

        @Override

        public void a(FavouriteView view) {
            view.showContent();
        }
    }

    public class SetEmptyStateCommand extends com.b.a.b.b_2<FavouriteView> {
        SetEmptyStateCommand() {
            super("setEmptyState", com.b.a.b.a.a_2.class);
        }

        @Override

        public void a(FavouriteView view) {
            view.showEmptyState();
        }
    }
}
