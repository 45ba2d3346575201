package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import android.os.Parcelable;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.List;

/**
 * Every ShowcaseListView method follows one shape. It wraps the arguments in a command and hands
 * the command to a.a, then calls the same method on each view in b and hands the same command to
 * a.b. New methods should follow this shape so the command and the direct call stay in step.
 */
public class ShowcaseViewStateProxy extends com.b.a.b.a_2<ShowcaseListView>
        implements ShowcaseListView {
    @Override
    public void showShowcase(Showcase2 showcase) {
        OnShowcaseDataReceivedCommand onShowcaseDataReceivedCommand = new OnShowcaseDataReceivedCommand(showcase);
        // The command reaches a.a before the view check, so it is passed on even while b is null
        // or empty.
        this.a.a(onShowcaseDataReceivedCommand);
        // With no views the method returns here, so a.b is never called for this command. a.b runs
        // only after at least one view got the call.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        // Views are called in the iteration order of b, and each gets the same argument object.
        for (ShowcaseListView showShowcase : this.b) {
            showShowcase.showShowcase(showcase);
        }
        this.a.b(onShowcaseDataReceivedCommand);
    }

    @Override
    public void showSpinner() {
        // The command is named "trobber" but it replays showSpinner. Match commands to views by
        // the view method, not the command name.
        ShowTrobberCommand showTrobberCommand = new ShowTrobberCommand();
        this.a.a(showTrobberCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView showSpinner : this.b) {
            showSpinner.showSpinner();
        }
        this.a.b(showTrobberCommand);
    }

    @Override
    public void hideAll() {
        // HideTrobberCommand replays hideAll, not a spinner-only hide.
        HideTrobberCommand hideTrobberCommand = new HideTrobberCommand();
        this.a.a(hideTrobberCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView hideAll : this.b) {
            hideAll.hideAll();
        }
        this.a.b(hideTrobberCommand);
    }

    @Override
    public void paginate(long j) {
        // The page number is stored as a long and passed on unchanged. Nothing here checks its
        // range.
        PrepareRecyclerCommand prepareRecyclerCommand = new PrepareRecyclerCommand(j);
        this.a.a(prepareRecyclerCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView paginate : this.b) {
            paginate.paginate(j);
        }
        this.a.b(prepareRecyclerCommand);
    }

    @Override
    public void showItems(List<Showcase2> list) {
        // The list is kept by reference, not copied. Later changes the caller makes to it are seen
        // whenever this command's a(...) runs.
        OnPageDataReceivedCommand onPageDataReceivedCommand = new OnPageDataReceivedCommand(list);
        this.a.a(onPageDataReceivedCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView showItems : this.b) {
            showItems.showItems(list);
        }
        this.a.b(onPageDataReceivedCommand);
    }

    @Override
    public void restoreLayoutState(Parcelable parcelable) {
        // Unlike most commands here, this one passes com.b.a.b.a.d.class as its second constructor
        // argument.
        RestoreLayoutManagerCommand restoreLayoutManagerCommand = new RestoreLayoutManagerCommand(parcelable);
        this.a.a(restoreLayoutManagerCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView restoreLayoutState : this.b) {
            restoreLayoutState.restoreLayoutState(parcelable);
        }
        this.a.b(restoreLayoutManagerCommand);
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultFilterMode2) {
        SetAdultDisplayStateCommand setAdultDisplayStateCommand = new SetAdultDisplayStateCommand(adultFilterMode2);
        this.a.a(setAdultDisplayStateCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView adultDisplayState : this.b) {
            adultDisplayState.setAdultDisplayState(adultFilterMode2);
        }
        this.a.b(setAdultDisplayStateCommand);
    }

    @Override
    public void updateAdultState(AdultFilterMode2 adultFilterMode2) {
        UpdateAdultDisplayStateCommand updateAdultDisplayStateCommand = new UpdateAdultDisplayStateCommand(adultFilterMode2);
        this.a.a(updateAdultDisplayStateCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView updateAdultState : this.b) {
            updateAdultState.updateAdultState(adultFilterMode2);
        }
        this.a.b(updateAdultDisplayStateCommand);
    }

    @Override
    public void clearShowcase() {
        ClearDataCommand clearDataCommand = new ClearDataCommand();
        this.a.a(clearDataCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView clearShowcase : this.b) {
            clearShowcase.clearShowcase();
        }
        this.a.b(clearDataCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is carried by EnableInteractionsCommand, and showLoading by
        // DisableInteractionsCommand. The command names describe interaction state, not the
        // loading indicator.
        EnableInteractionsCommand enableInteractionsCommand = new EnableInteractionsCommand();
        this.a.a(enableInteractionsCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView hideLoading : this.b) {
            hideLoading.hideLoading();
        }
        this.a.b(enableInteractionsCommand);
    }

    @Override
    public void showLoading() {
        DisableInteractionsCommand disableInteractionsCommand = new DisableInteractionsCommand();
        this.a.a(disableInteractionsCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView showLoading : this.b) {
            showLoading.showLoading();
        }
        this.a.b(disableInteractionsCommand);
    }

    @Override
    public void showResource(int i) {
        // ShowToastCommand and ShowToastMessageCommand both pass the tag "showToast". One carries
        // a resource id and the other a string.
        ShowToastCommand showToastCommand = new ShowToastCommand(i);
        this.a.a(showToastCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView showResource : this.b) {
            showResource.showResource(i);
        }
        this.a.b(showToastCommand);
    }

    @Override
    public void showText(String str) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(str);
        this.a.a(showToastMessageCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView showText : this.b) {
            showText.showText(str);
        }
        this.a.b(showToastMessageCommand);
    }

    @Override
    public void onReady() {
        // onReady is carried by a command named RestartFragmentCommand.
        RestartFragmentCommand restartFragmentCommand = new RestartFragmentCommand();
        this.a.a(restartFragmentCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView onReady : this.b) {
            onReady.onReady();
        }
        this.a.b(restartFragmentCommand);
    }

    @Override
    public void setPreviousPageName(String str) {
        SetPreviousPageNameCommand setPreviousPageNameCommand = new SetPreviousPageNameCommand(str);
        this.a.a(setPreviousPageNameCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView previousPageName : this.b) {
            previousPageName.setPreviousPageName(str);
        }
        this.a.b(setPreviousPageNameCommand);
    }

    @Override
    public void setPageName(String str) {
        SetPageNameCommand setPageNameCommand = new SetPageNameCommand(str);
        this.a.a(setPageNameCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }
        for (ShowcaseListView pageName : this.b) {
            pageName.setPageName(str);
        }
        this.a.b(setPageNameCommand);
    }

    /**
     * Each command keeps its arguments in final fields, and a(view) calls the matching
     * ShowcaseListView method with them. The first constructor argument is a tag string. The
     * second is a class that differs between commands: a_2, c or d.
     */
    public class OnShowcaseDataReceivedCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final Showcase2 showcase;

        OnShowcaseDataReceivedCommand(Showcase2 showcase2) {
            super("onShowcaseDataReceived", com.b.a.b.a.a_2.class);
            this.showcase = showcase2;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.showShowcase(this.showcase);
        }
    }

    public class ShowTrobberCommand extends com.b.a.b.b_2<ShowcaseListView> {

        ShowTrobberCommand() {
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.showSpinner();
        }
    }

    public class HideTrobberCommand extends com.b.a.b.b_2<ShowcaseListView> {

        HideTrobberCommand() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.hideAll();
        }
    }

    public class PrepareRecyclerCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final long page;

        PrepareRecyclerCommand(long j) {
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.page = j;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.paginate(this.page);
        }
    }

    public class OnPageDataReceivedCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final List<Showcase2> items;

        OnPageDataReceivedCommand(List<Showcase2> list) {
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            this.items = list;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.showItems(this.items);
        }
    }

    public class RestoreLayoutManagerCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final Parcelable state;

        RestoreLayoutManagerCommand(Parcelable parcelable) {
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.state = parcelable;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.restoreLayoutState(this.state);
        }
    }

    public class SetAdultDisplayStateCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final AdultFilterMode2 adultFilterMode;

        SetAdultDisplayStateCommand(AdultFilterMode2 adultFilterMode2) {
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultFilterMode = adultFilterMode2;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.setAdultDisplayState(this.adultFilterMode);
        }
    }

    public class UpdateAdultDisplayStateCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final AdultFilterMode2 adultFilterMode;

        UpdateAdultDisplayStateCommand(AdultFilterMode2 adultFilterMode2) {
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.adultFilterMode = adultFilterMode2;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.updateAdultState(this.adultFilterMode);
        }
    }

    public class ClearDataCommand extends com.b.a.b.b_2<ShowcaseListView> {

        ClearDataCommand() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.clearShowcase();
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ShowcaseListView> {

        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.hideLoading();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ShowcaseListView> {

        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.showLoading();
        }
    }

    public class ShowToastCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final int resId;

        ShowToastCommand(int i) {
            super("showToast", com.b.a.b.a.c.class);
            this.resId = i;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.showResource(this.resId);
        }
    }

    public class ShowToastMessageCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final String message;

        ShowToastMessageCommand(String str) {
            super("showToast", com.b.a.b.a.c.class);
            this.message = str;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.showText(this.message);
        }
    }

    public class RestartFragmentCommand extends com.b.a.b.b_2<ShowcaseListView> {

        RestartFragmentCommand() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.onReady();
        }
    }

    public class SetPreviousPageNameCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final String pageName;

        SetPreviousPageNameCommand(String str) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.pageName = str;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.setPreviousPageName(this.pageName);
        }
    }

    public class SetPageNameCommand extends com.b.a.b.b_2<ShowcaseListView> {

        public final String pageName;

        SetPageNameCommand(String str) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = str;
        }

        @Override
        public void a(ShowcaseListView showcaseListView) {
            showcaseListView.setPageName(this.pageName);
        }
    }
}
