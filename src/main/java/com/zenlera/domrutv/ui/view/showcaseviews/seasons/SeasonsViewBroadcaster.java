package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import android.os.Parcelable;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

// Records each view command in the view state and forwards it to every attached view.
public class SeasonsViewBroadcaster extends a_2<SeasonsShowcaseView> implements
        SeasonsShowcaseView {
    /**
     * Both states pass through in this order, seasonsState then holderState.
     * RestoreLayoutManagersCommand keeps that order as firstState and secondState, so swapping
     * them in either place would restore each layout from the other's state.
     */
    @Override
    public void restoreScrollState(Parcelable seasonsState, Parcelable holderState) {
        RestoreLayoutManagersCommand command = new RestoreLayoutManagersCommand(
                seasonsState, holderState);
        // Every method here follows the same steps. The command goes to this.a before any view
        // runs it, so it is handed over even when no view is attached.
        this.a.a(command);
        // With a null or empty view collection, nothing is forwarded and this.a.b is never called
        // for this command. Only this.a.a has seen it.
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.restoreScrollState(seasonsState, holderState);
            }
            // This is reached only after every attached view has run the call. If one view throws,
            // the remaining views are skipped and so is this.a.b for this command.
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showSeason(Season season) {
        ChangeSeasonCommand command = new ChangeSeasonCommand(season);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showSeason(season);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showShowcase(Showcase2 showcase2) {
        // The Showcase2 is kept by reference, not copied here. Changes made to it after this call
        // are visible when the command's a(view) runs later.
        OnShowcaseDataReceivedCommand command = new OnShowcaseDataReceivedCommand(showcase2);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showShowcase(showcase2);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showSpinner() {
        // The command name differs from the method: showSpinner sends ShowTrobberCommand, and
        // hideAll below sends HideTrobberCommand.
        ShowTrobberCommand command = new ShowTrobberCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showSpinner();
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void hideAll() {
        HideTrobberCommand command = new HideTrobberCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.hideAll();
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void paginate(long recyclerId) {
        // paginate is recorded as PrepareRecyclerCommand with tag "prepareRecycler". The
        // recyclerId passes through unchanged.
        PrepareRecyclerCommand command = new PrepareRecyclerCommand(recyclerId);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.paginate(recyclerId);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showItems(List<Showcase2> pageData) {
        // The list is stored as passed, not copied here. Items added or removed afterwards appear
        // when a(view) runs the command later.
        OnPageDataReceivedCommand command = new OnPageDataReceivedCommand(pageData);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showItems(pageData);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void restoreLayoutState(Parcelable layoutManagerState) {
        RestoreLayoutManagerCommand command = new RestoreLayoutManagerCommand(
                layoutManagerState);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.restoreLayoutState(layoutManagerState);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultDisplayState) {
        // This and updateAdultState are separate commands with separate tags, though both carry an
        // AdultFilterMode2. Changing one does not affect the other.
        SetAdultDisplayStateCommand command = new
                SetAdultDisplayStateCommand(adultDisplayState);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.setAdultDisplayState(adultDisplayState);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 newState) {
        UpdateAdultDisplayStateCommand command = new UpdateAdultDisplayStateCommand(newState);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.updateAdultState(newState);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void clearShowcase() {
        ClearDataCommand command = new ClearDataCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.clearShowcase();
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as EnableInteractionsCommand, tag "enableInteractions".
        // showLoading below is recorded as DisableInteractionsCommand.
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.hideLoading();
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showLoading();
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showResource(int messageRes) {
        // This uses the same "showToast" tag as showText. The two commands cannot be told apart by
        // tag alone, only by class.
        ShowToastResCommand command = new ShowToastResCommand(messageRes);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showResource(messageRes);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void showText(String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.showText(message);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void onReady() {
        // onReady is recorded under the tag "restartFragment", not under its own name.
        RestartFragmentCommand command = new RestartFragmentCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.onReady();
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        SetPreviousPageNameCommand command = new SetPreviousPageNameCommand(previousPageName);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.setPreviousPageName(previousPageName);
            }
            this.a.b(command);

            return;
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageNameCommand command = new SetPageNameCommand(pageName);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for (SeasonsShowcaseView current : this.b) {
                current.setPageName(pageName);
            }
            this.a.b(command);

            return;
        }
    }

    /**
     * Each command stores the call's arguments in final fields. Its a(view) calls the same view
     * method with them, so a later run matches the original call.
     */
    public class SetPageNameCommand extends b_2<SeasonsShowcaseView> {
        public final String pageName;

        SetPageNameCommand(String pageName) {
            // The first argument is the command's tag, and the second is a class. Here it is a_2,
            // the same as the other data commands. Toast, interaction and restart commands use c,
            // and the two restore commands use d. A new command should pick the class of the group
            // it belongs to.
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.setPageName(this.pageName);
        }
    }

    public class SetPreviousPageNameCommand extends b_2<SeasonsShowcaseView> {
        public final String previousPageName;

        SetPreviousPageNameCommand(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.setPreviousPageName(this.previousPageName);
        }
    }

    public class RestartFragmentCommand extends b_2<SeasonsShowcaseView> {
        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.onReady();
        }
    }

    public class ShowToastCommand extends b_2<SeasonsShowcaseView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showText(this.message);
        }
    }

    public class ShowToastResCommand extends b_2<SeasonsShowcaseView> {
        public final int messageRes;

        ShowToastResCommand(int messageRes) {
            // This tag is identical to ShowToastCommand's. Only the stored field, messageRes or
            // message, distinguishes the two.
            super("showToast", com.b.a.b.a.c.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showResource(this.messageRes);
        }
    }

    public class DisableInteractionsCommand extends b_2<SeasonsShowcaseView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showLoading();
        }
    }

    public class EnableInteractionsCommand extends b_2<SeasonsShowcaseView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.hideLoading();
        }
    }

    public class ClearDataCommand extends b_2<SeasonsShowcaseView> {
        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.clearShowcase();
        }
    }

    public class UpdateAdultDisplayStateCommand extends b_2<SeasonsShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.updateAdultState(this.adultDisplayState);
        }
    }

    public class SetAdultDisplayStateCommand extends b_2<SeasonsShowcaseView> {
        public final AdultFilterMode2 adultDisplayState;

        SetAdultDisplayStateCommand(AdultFilterMode2 adultDisplayState) {
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultDisplayState = adultDisplayState;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.setAdultDisplayState(this.adultDisplayState);
        }
    }

    public class RestoreLayoutManagerCommand extends b_2<SeasonsShowcaseView> {
        public final Parcelable layoutManagerState;

        RestoreLayoutManagerCommand(Parcelable layoutManagerState) {
            // This command uses d, which it shares only with RestoreLayoutManagersCommand. Its tag
            // differs from that command's by the final "s".
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.restoreLayoutState(this.layoutManagerState);
        }
    }

    public class OnPageDataReceivedCommand extends b_2<SeasonsShowcaseView> {
        public final List<Showcase2> pageData;

        OnPageDataReceivedCommand(List<Showcase2> pageData) {
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            this.pageData = pageData;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showItems(this.pageData);
        }
    }

    public class PrepareRecyclerCommand extends b_2<SeasonsShowcaseView> {
        public final long recyclerId;

        PrepareRecyclerCommand(long recyclerId) {
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.recyclerId = recyclerId;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.paginate(this.recyclerId);
        }
    }

    public class HideTrobberCommand extends b_2<SeasonsShowcaseView> {
        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.hideAll();
        }
    }

    public class ShowTrobberCommand extends b_2<SeasonsShowcaseView> {
        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showSpinner();
        }
    }

    public class OnShowcaseDataReceivedCommand extends b_2<SeasonsShowcaseView> {
        public final Showcase2 showcaseData;

        OnShowcaseDataReceivedCommand(Showcase2 showcaseData) {
            super("onShowcaseDataReceived", com.b.a.b.a.a_2.class);
            this.showcaseData = showcaseData;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showShowcase(this.showcaseData);
        }
    }

    public class ChangeSeasonCommand extends b_2<SeasonsShowcaseView> {
        public final Season season;

        ChangeSeasonCommand(Season season) {
            super("changeSeason", com.b.a.b.a.a_2.class);
            this.season = season;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.showSeason(this.season);
        }
    }

    public class RestoreLayoutManagersCommand extends b_2<SeasonsShowcaseView> {
        public final Parcelable firstState;
        public final Parcelable secondState;

        /**
         * firstState holds restoreScrollState's seasonsState and secondState its holderState.
         * a(view) passes them back in that same order.
         */
        RestoreLayoutManagersCommand(Parcelable firstState, Parcelable secondState) {
            super("restoreLayoutManagers", com.b.a.b.a.d.class);
            this.firstState = firstState;
            this.secondState = secondState;
        }

        @Override
        public void a(SeasonsShowcaseView view) {
            view.restoreScrollState(this.firstState, this.secondState);
        }
    }
}
