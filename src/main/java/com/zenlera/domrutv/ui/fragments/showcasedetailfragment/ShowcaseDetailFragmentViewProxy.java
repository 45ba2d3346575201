/*
 * Sends each ShowcaseDetailsView call made by the presenter on to the attached views, and records
 * it as a command so it can be replayed to views that attach later. Each interface method builds a
 * command object holding its arguments and passes it to mViewCommands.beforeApply. It then calls
 * the same method on each view in mViews and ends with mViewCommands.afterApply. Each nested
 * command class replays its view method in apply and names a strategy class that decides whether
 * the command stays queued. mViews and mViewCommands are inherited from MvpViewState, so this
 * class holds no state of its own besides the commands.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import android.os.Parcelable;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import java.util.List;

/**
 * Implements ShowcaseDetailsView by wrapping each call in a ViewCommand subclass that stores the
 * arguments. The same call is then made on every view in mViews. Every method below follows the
 * same
 * mViewCommands.beforeApply, check, loop, mViewCommands.afterApply order, so a change to one should
 * be made to all.
 */
public class ShowcaseDetailFragmentViewProxy extends MvpViewState<ShowcaseDetailsView> implements ShowcaseDetailsView {

    @Override
    public void updateAsset(MediaItem asset) {
        ViewCommand<ShowcaseDetailsView> command = new UpdateAsset(asset);
        // The command goes to mViewCommands.beforeApply before mViews is checked, so it is handed
        // over even when there is no
        // view to call right now.
        mViewCommands.beforeApply(command);

        // When mViews is null or empty the method returns here. No view is called and
        // mViewCommands.afterApply is never
        // reached for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each view in mViews gets the same arguments in iteration order. If one view throws, the
        // views
        // after it are not called and mViewCommands.afterApply is skipped.
        for (ShowcaseDetailsView v : mViews) {
            v.updateAsset(asset);
        }

        // This is reached only after every view in mViews has taken the call.
        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy keeps this command queued only until a view has run it.
     * afterApply, called here or during a later replay, removes it, so a view attaching afterwards
     * does not get the same asset again.
     */
    public class UpdateAsset extends ViewCommand<ShowcaseDetailsView> {
        /**
         * Holds the exact reference the presenter passed. A replay hands that same object to the
         * view, so changes made to it after the call show up in the replay.
         */
        public final MediaItem asset;

        UpdateAsset(MediaItem asset) {
            super("updateAsset", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.asset = asset;
        }

        /**
         * Called by the view state when it replays queued commands to a newly attached view. It
         * makes the same view call as the loop in updateAsset, using the stored argument.
         */
        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.updateAsset(asset);
        }
    }

    /**
     * Neither argument is checked here. A null asset or purchase reaches every view exactly as
     * given.
     */
    @Override
    public void purchaseShowcaseItem(MediaItem asset, PurchaseType purchase) {
        ViewCommand<ShowcaseDetailsView> command = new PurchaseShowcaseItem(asset, purchase);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.purchaseShowcaseItem(asset, purchase);
        }

        mViewCommands.afterApply(command);
    }

    public class PurchaseShowcaseItem extends ViewCommand<ShowcaseDetailsView> {
        public final MediaItem asset;
        public final PurchaseType purchase;

        PurchaseShowcaseItem(MediaItem asset, PurchaseType purchase) {
            // With SkipStrategy, beforeApply and afterApply keep nothing in mViewCommands. A
            // purchase requested while mViews is empty is therefore dropped, not replayed when a
            // view attaches.
            super("purchaseShowcaseItem", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.asset = asset;
            this.purchase = purchase;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.purchaseShowcaseItem(asset, purchase);
        }
    }

    /**
     * Both arguments are stored in LogScreenOpen and passed unchanged to each view. The ScreenName
     * value is not inspected here.
     */
    @Override
    public void logScreenOpen(String screenName, ScreenName firebaseParams) {
        ViewCommand<ShowcaseDetailsView> command = new LogScreenOpen(screenName, firebaseParams);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.logScreenOpen(screenName, firebaseParams);
        }

        mViewCommands.afterApply(command);
    }

    public class LogScreenOpen extends ViewCommand<ShowcaseDetailsView> {
        public final String screenName;
        public final ScreenName firebaseParams;

        LogScreenOpen(String screenName, ScreenName firebaseParams) {
            // If no view is attached, the logging call waits in the queue and runs once on the
            // first view that attaches. It is then removed, so a second attach does not log again.
            super("logScreenOpen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.screenName = screenName;
            this.firebaseParams = firebaseParams;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.logScreenOpen(screenName, firebaseParams);
        }
    }

    /**
     * Takes the same arguments as logScreenOpen but uses its own command class and tag. The two
     * calls never stand in for each other in the queue, and each is made once.
     */
    @Override
    public void setFirebaseScreenParameters(String screenName, ScreenName firebaseParams) {
        ViewCommand<ShowcaseDetailsView> command = new SetFirebaseScreenParameters(screenName, firebaseParams);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.setFirebaseScreenParameters(screenName, firebaseParams);
        }

        mViewCommands.afterApply(command);
    }

    public class SetFirebaseScreenParameters extends ViewCommand<ShowcaseDetailsView> {
        public final String screenName;
        public final ScreenName firebaseParams;

        /**
         * The tag string matches the view method name, while the strategy matches LogScreenOpen's
         * one-time behaviour.
         */
        SetFirebaseScreenParameters(String screenName, ScreenName firebaseParams) {
            super("setFirebaseScreenParameters", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.screenName = screenName;
            this.firebaseParams = firebaseParams;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.setFirebaseScreenParameters(screenName, firebaseParams);
        }
    }

    /**
     * No range check is made. An index of -1 or 3 is stored as is, and that same int goes to each
     * attached view.
     */
    @Override
    public void setDecoratorSkipIndex(int index) {
        ViewCommand<ShowcaseDetailsView> command = new SetDecoratorSkipIndex(index);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.setDecoratorSkipIndex(index);
        }

        mViewCommands.afterApply(command);
    }

    public class SetDecoratorSkipIndex extends ViewCommand<ShowcaseDetailsView> {
        public final int index;

        SetDecoratorSkipIndex(int index) {
            super("setDecoratorSkipIndex", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.setDecoratorSkipIndex(index);
        }
    }

    /**
     * The command for this call is ShowTrobber. Command class names do not always match the view
     * methods, so map them by the method each apply calls.
     */
    @Override
    public void showSpinner() {
        ViewCommand<ShowcaseDetailsView> command = new ShowTrobber();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.showSpinner();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps this command in mViewCommands after it runs. A view attaching
     * later therefore still receives showSpinner during replay.
     */
    public class ShowTrobber extends ViewCommand<ShowcaseDetailsView> {

        ShowTrobber() {
            super("showTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.showSpinner();
        }
    }

    @Override
    public void hideAll() {
        ViewCommand<ShowcaseDetailsView> command = new HideTrobber();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.hideAll();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Spinner show and hide are separate classes, so neither replaces the other in the queue. For
     * example, showSpinner then hideAll leaves both queued, and a replay runs showSpinner then
     * hideAll. A further showSpinner removes the earlier ShowTrobber and adds the new one at the
     * end, so the replay order becomes hideAll then showSpinner.
     */
    public class HideTrobber extends ViewCommand<ShowcaseDetailsView> {

        HideTrobber() {
            super("hideTrobber", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.hideAll();
        }
    }

    /**
     * recyclerKey is passed through untouched as a long. Because PrepareRecycler uses
     * AddToEndSingleStrategy, only the newest key stays queued for replay.
     */
    @Override
    public void paginate(long recyclerKey) {
        ViewCommand<ShowcaseDetailsView> command = new PrepareRecycler(recyclerKey);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.paginate(recyclerKey);
        }

        mViewCommands.afterApply(command);
    }

    public class PrepareRecycler extends ViewCommand<ShowcaseDetailsView> {
        public final long recyclerKey;

        PrepareRecycler(long recyclerKey) {
            super("prepareRecycler", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.recyclerKey = recyclerKey;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.paginate(recyclerKey);
        }
    }

    /**
     * The list reference itself is stored, not a copy. Each new OnPageDataReceived replaces the
     * previous one, so a late view gets only the list from the most recent call. For example,
     * after showItems(p1) and then showItems(p2), replay shows p2 and never p1.
     */
    @Override
    public void showItems(List<Showcase2> pageItems) {
        ViewCommand<ShowcaseDetailsView> command = new OnPageDataReceived(pageItems);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.showItems(pageItems);
        }

        mViewCommands.afterApply(command);
    }

    public class OnPageDataReceived extends ViewCommand<ShowcaseDetailsView> {
        public final List<Showcase2> pageItems;

        OnPageDataReceived(List<Showcase2> pageItems) {
            super("onPageDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageItems = pageItems;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.showItems(pageItems);
        }
    }


    /**
     * The saved state reaches only views attached at the time of the call.
     */
    @Override
    public void restoreLayoutState(Parcelable layoutManagerState) {
        ViewCommand<ShowcaseDetailsView> command = new RestoreLayoutManager(layoutManagerState);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.restoreLayoutState(layoutManagerState);
        }

        mViewCommands.afterApply(command);
    }

    public class RestoreLayoutManager extends ViewCommand<ShowcaseDetailsView> {
        public final Parcelable layoutManagerState;

        RestoreLayoutManager(Parcelable layoutManagerState) {
            // Under SkipStrategy this command is never kept. If mViews is empty when
            // restoreLayoutState is called, the state is lost, and a later attach does not restore
            // it.
            super("restoreLayoutManager", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.restoreLayoutState(layoutManagerState);
        }
    }


    /**
     * setAdultDisplayState and updateAdultState use different command classes, so each keeps its
     * own latest value. After setAdultDisplayState(a) then updateAdultState(b), both stay queued
     * and replay in that order.
     */
    @Override
    public void setAdultDisplayState(AdultFilterMode2 state) {
        ViewCommand<ShowcaseDetailsView> command = new SetAdultDisplayState(state);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.setAdultDisplayState(state);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * A repeated setAdultDisplayState replaces the earlier SetAdultDisplayState. It moves to the
     * end of the queue behind any UpdateAdultDisplayState already there.
     */
    public class SetAdultDisplayState extends ViewCommand<ShowcaseDetailsView> {
        public final AdultFilterMode2 state;

        SetAdultDisplayState(AdultFilterMode2 state) {
            super("setAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.setAdultDisplayState(state);
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        ViewCommand<ShowcaseDetailsView> command = new UpdateAdultDisplayState(state);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.updateAdultState(state);
        }

        mViewCommands.afterApply(command);
    }

    public class UpdateAdultDisplayState extends ViewCommand<ShowcaseDetailsView> {
        public final AdultFilterMode2 state;

        UpdateAdultDisplayState(AdultFilterMode2 state) {
            super("updateAdultDisplayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.updateAdultState(state);
        }
    }

    /**
     * ClearData is a different class from OnPageDataReceived, so queuing it does not remove a
     * queued page list. After showItems(p) then clearShowcase(), replay runs showItems(p) then
     * clearShowcase(). A later showItems(q) removes the old page command and appends the new one,
     * giving clearShowcase then showItems(q).
     */
    @Override
    public void clearShowcase() {
        ViewCommand<ShowcaseDetailsView> command = new ClearData();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.clearShowcase();
        }

        mViewCommands.afterApply(command);
    }

    public class ClearData extends ViewCommand<ShowcaseDetailsView> {

        ClearData() {
            super("clearData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.clearShowcase();
        }
    }

    /**
     * Uses EnableInteractions, and showLoading uses DisableInteractions. Both are one-time
     * commands.
     */
    @Override
    public void hideLoading() {
        ViewCommand<ShowcaseDetailsView> command = new EnableInteractions();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * If both loading calls are made while no view is attached, both wait in call order. For
     * example, showLoading then hideLoading replay as showLoading then hideLoading on the next
     * view, and both are then removed.
     */
    public class EnableInteractions extends ViewCommand<ShowcaseDetailsView> {

        EnableInteractions() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        ViewCommand<ShowcaseDetailsView> command = new DisableInteractions();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class DisableInteractions extends ViewCommand<ShowcaseDetailsView> {

        DisableInteractions() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * resId is passed on as a plain int without validation. A value of 0 reaches the views
     * unchanged.
     */
    @Override
    public void showResource(int resId) {
        ViewCommand<ShowcaseDetailsView> command = new ShowToast(resId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.showResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * One-time strategy: a resource message sent while no view is attached is shown once by the
     * next view and then dropped.
     */
    public class ShowToast extends ViewCommand<ShowcaseDetailsView> {
        public final int resId;

        ShowToast(int resId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.showResource(resId);
        }
    }

    /**
     * The text, including null or an empty string, is stored and delivered exactly as given.
     */
    @Override
    public void showText(String text) {
        ViewCommand<ShowcaseDetailsView> command = new ShowToastMessage(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.showText(text);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Runs once per call, like ShowToast. A message sent with no views attached waits until the
     * first view attaches.
     */
    public class ShowToastMessage extends ViewCommand<ShowcaseDetailsView> {
        public final String text;

        ShowToastMessage(String text) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.showText(text);
        }
    }

    /**
     * The command for this call is RestartFragment, and apply calls onReady on the view. Being
     * one-time, it is not repeated on later attaches once a view has run it.
     */
    @Override
    public void onReady() {
        ViewCommand<ShowcaseDetailsView> command = new RestartFragment();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.onReady();
        }

        mViewCommands.afterApply(command);
    }

    public class RestartFragment extends ViewCommand<ShowcaseDetailsView> {

        RestartFragment() {
            super("restartFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.onReady();
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        // setPreviousPageName and setPageName below follow the same order as every other method.
        // The command is simply declared with its own type instead of ViewCommand.
        SetPreviousPageName command = new SetPreviousPageName(previousPageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.setPreviousPageName(previousPageName);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy only the most recent previous page name stays queued. A view
     * attaching later receives that latest value, not the whole history.
     */
    public class SetPreviousPageName extends ViewCommand<ShowcaseDetailsView> {
        public final String previousPageName;

        SetPreviousPageName(String previousPageName) {
            super("setPreviousPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.setPreviousPageName(previousPageName);
        }
    }

    /**
     * Works like setPreviousPageName. The latest SetPageName replaces any earlier one and is
     * replayed to each view that attaches afterwards.
     */
    @Override
    public void setPageName(String pageName) {
        SetPageName command = new SetPageName(pageName);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : mViews) {
            v.setPageName(pageName);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stays queued after running, so every later view attach replays this page name until a newer
     * setPageName call replaces it.
     */
    public class SetPageName extends ViewCommand<ShowcaseDetailsView> {
        public final String pageName;

        SetPageName(String pageName) {
            super("setPageName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(ShowcaseDetailsView mvpView) {
            mvpView.setPageName(pageName);
        }
    }
}
