package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import android.os.Parcelable;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import java.util.List;

/**
 * Implements ShowcaseDetailsView by wrapping each call in a b_2 subclass that stores the
 * arguments. The same call is then made on every view in b. Every method below follows the same
 * a.a, check, loop, a.b order, so a change to one should be made to all.
 */
public class ShowcaseDetailFragmentViewProxy extends a_2<ShowcaseDetailsView> implements ShowcaseDetailsView {

    @Override
    public void updateAsset(MediaItem asset) {
        b_2<ShowcaseDetailsView> command = new UpdateAsset(asset);
        // The command goes to a.a before b is checked, so it is handed over even when there is no
        // view to call right now.
        a.a(command);

        // When b is null or empty the method returns here. No view is called and a.b is never
        // reached for this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Each view in b gets the same arguments in iteration order. If one view throws, the views
        // after it are not called and a.b is skipped.
        for (ShowcaseDetailsView v : b) {
            v.updateAsset(asset);
        }

        // This is reached only after every view in b has taken the call.
        a.b(command);
    }

    /**
     * Keeps the asset so that a(ShowcaseDetailsView) can repeat updateAsset on a given view. The
     * field holds the reference passed in, so later changes to that object show up when a is run.
     */
    public class UpdateAsset extends b_2<ShowcaseDetailsView> {
        public final MediaItem asset;

        UpdateAsset(MediaItem asset) {
            // The first argument matches the view method name here. In other commands it does not,
            // so the tag cannot be taken as the method name.
            super("updateAsset", com.b.a.b.a.c.class);
            this.asset = asset;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.updateAsset(asset);
        }
    }

    @Override
    public void purchaseShowcaseItem(MediaItem asset, PurchaseType purchase) {
        b_2<ShowcaseDetailsView> command = new PurchaseShowcaseItem(asset, purchase);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.purchaseShowcaseItem(asset, purchase);
        }

        a.b(command);
    }

    /**
     * Holds both the asset and the purchase type so a(ShowcaseDetailsView) can repeat
     * purchaseShowcaseItem with the same pair.
     */
    public class PurchaseShowcaseItem extends b_2<ShowcaseDetailsView> {
        public final MediaItem asset;
        public final PurchaseType purchase;

        PurchaseShowcaseItem(MediaItem asset, PurchaseType purchase) {
            super("purchaseShowcaseItem", com.b.a.b.a.d.class);
            this.asset = asset;
            this.purchase = purchase;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.purchaseShowcaseItem(asset, purchase);
        }
    }

    @Override
    public void logScreenOpen(String screenName, ScreenName firebaseParams) {
        b_2<ShowcaseDetailsView> command = new LogScreenOpen(screenName, firebaseParams);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.logScreenOpen(screenName, firebaseParams);
        }

        a.b(command);
    }

    public class LogScreenOpen extends b_2<ShowcaseDetailsView> {
        public final String screenName;
        public final ScreenName firebaseParams;

        LogScreenOpen(String screenName, ScreenName firebaseParams) {
            super("logScreenOpen", com.b.a.b.a.c.class);
            this.screenName = screenName;
            this.firebaseParams = firebaseParams;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.logScreenOpen(screenName, firebaseParams);
        }
    }

    @Override
    public void setFirebaseScreenParameters(String screenName, ScreenName firebaseParams) {
        b_2<ShowcaseDetailsView> command = new SetFirebaseScreenParameters(screenName, firebaseParams);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.setFirebaseScreenParameters(screenName, firebaseParams);
        }

        a.b(command);
    }

    public class SetFirebaseScreenParameters extends b_2<ShowcaseDetailsView> {
        public final String screenName;
        public final ScreenName firebaseParams;

        SetFirebaseScreenParameters(String screenName, ScreenName firebaseParams) {
            super("setFirebaseScreenParameters", com.b.a.b.a.c.class);
            this.screenName = screenName;
            this.firebaseParams = firebaseParams;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.setFirebaseScreenParameters(screenName, firebaseParams);
        }
    }

    @Override
    public void setDecoratorSkipIndex(int index) {
        b_2<ShowcaseDetailsView> command = new SetDecoratorSkipIndex(index);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.setDecoratorSkipIndex(index);
        }

        a.b(command);
    }

    public class SetDecoratorSkipIndex extends b_2<ShowcaseDetailsView> {
        public final int index;

        SetDecoratorSkipIndex(int index) {
            super("setDecoratorSkipIndex", com.b.a.b.a.c.class);
            this.index = index;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.setDecoratorSkipIndex(index);
        }
    }

    @Override
    public void showSpinner() {
        // showSpinner is carried by ShowTrobber under the tag "showTrobber", not under its own
        // method name.
        b_2<ShowcaseDetailsView> command = new ShowTrobber();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.showSpinner();
        }

        a.b(command);
    }

    /**
     * Takes no arguments. Running a(ShowcaseDetailsView) only calls showSpinner on the given view.
     */
    public class ShowTrobber extends b_2<ShowcaseDetailsView> {

        ShowTrobber() {
            super("showTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.showSpinner();
        }
    }

    @Override
    public void hideAll() {
        // hideAll is carried by HideTrobber under the tag "hideTrobber".
        b_2<ShowcaseDetailsView> command = new HideTrobber();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.hideAll();
        }

        a.b(command);
    }

    public class HideTrobber extends b_2<ShowcaseDetailsView> {

        HideTrobber() {
            super("hideTrobber", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.hideAll();
        }
    }

    @Override
    public void paginate(long recyclerKey) {
        // paginate is carried by PrepareRecycler. The recyclerKey is passed through unchanged as a
        // long.
        b_2<ShowcaseDetailsView> command = new PrepareRecycler(recyclerKey);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.paginate(recyclerKey);
        }

        a.b(command);
    }

    public class PrepareRecycler extends b_2<ShowcaseDetailsView> {
        public final long recyclerKey;

        PrepareRecycler(long recyclerKey) {
            super("prepareRecycler", com.b.a.b.a.a_2.class);
            this.recyclerKey = recyclerKey;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.paginate(recyclerKey);
        }
    }

    @Override
    public void showItems(List<Showcase2> pageItems) {
        // showItems is carried by OnPageDataReceived. The list reference is stored as is, so items
        // added to or removed from it afterwards are what a later a call passes on.
        b_2<ShowcaseDetailsView> command = new OnPageDataReceived(pageItems);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.showItems(pageItems);
        }

        a.b(command);
    }

    public class OnPageDataReceived extends b_2<ShowcaseDetailsView> {
        public final List<Showcase2> pageItems;

        OnPageDataReceived(List<Showcase2> pageItems) {
            super("onPageDataReceived", com.b.a.b.a.a_2.class);
            this.pageItems = pageItems;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.showItems(pageItems);
        }
    }


    @Override
    public void restoreLayoutState(Parcelable layoutManagerState) {
        // restoreLayoutState is carried by RestoreLayoutManager. The Parcelable is stored by
        // reference and handed back unchanged.
        b_2<ShowcaseDetailsView> command = new RestoreLayoutManager(layoutManagerState);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.restoreLayoutState(layoutManagerState);
        }

        a.b(command);
    }

    public class RestoreLayoutManager extends b_2<ShowcaseDetailsView> {
        public final Parcelable layoutManagerState;

        RestoreLayoutManager(Parcelable layoutManagerState) {
            super("restoreLayoutManager", com.b.a.b.a.d.class);
            this.layoutManagerState = layoutManagerState;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.restoreLayoutState(layoutManagerState);
        }
    }


    @Override
    public void setAdultDisplayState(AdultFilterMode2 state) {
        // setAdultDisplayState and updateAdultState below each build their own command class,
        // SetAdultDisplayState and UpdateAdultDisplayState, even though both carry only an
        // AdultFilterMode2.
        b_2<ShowcaseDetailsView> command = new SetAdultDisplayState(state);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.setAdultDisplayState(state);
        }

        a.b(command);
    }

    public class SetAdultDisplayState extends b_2<ShowcaseDetailsView> {
        public final AdultFilterMode2 state;

        SetAdultDisplayState(AdultFilterMode2 state) {
            super("setAdultDisplayState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.setAdultDisplayState(state);
        }
    }

    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        b_2<ShowcaseDetailsView> command = new UpdateAdultDisplayState(state);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.updateAdultState(state);
        }

        a.b(command);
    }

    public class UpdateAdultDisplayState extends b_2<ShowcaseDetailsView> {
        public final AdultFilterMode2 state;

        UpdateAdultDisplayState(AdultFilterMode2 state) {
            super("updateAdultDisplayState", com.b.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.updateAdultState(state);
        }
    }

    @Override
    public void clearShowcase() {
        // clearShowcase is carried by ClearData under the tag "clearData".
        b_2<ShowcaseDetailsView> command = new ClearData();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.clearShowcase();
        }

        a.b(command);
    }

    public class ClearData extends b_2<ShowcaseDetailsView> {

        ClearData() {
            super("clearData", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.clearShowcase();
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is carried by EnableInteractions, and showLoading below by
        // DisableInteractions. Keep this pairing in mind when reading the tags.
        b_2<ShowcaseDetailsView> command = new EnableInteractions();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.hideLoading();
        }

        a.b(command);
    }

    public class EnableInteractions extends b_2<ShowcaseDetailsView> {

        EnableInteractions() {
            super("enableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        b_2<ShowcaseDetailsView> command = new DisableInteractions();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.showLoading();
        }

        a.b(command);
    }

    public class DisableInteractions extends b_2<ShowcaseDetailsView> {

        DisableInteractions() {
            super("disableInteractions", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showResource(int resId) {
        // showResource is carried by ShowToast with the resource id passed through unchanged.
        b_2<ShowcaseDetailsView> command = new ShowToast(resId);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.showResource(resId);
        }

        a.b(command);
    }

    public class ShowToast extends b_2<ShowcaseDetailsView> {
        public final int resId;

        ShowToast(int resId) {
            super("showToast", com.b.a.b.a.c.class);
            this.resId = resId;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.showResource(resId);
        }
    }

    @Override
    public void showText(String text) {
        // showText is carried by ShowToastMessage, which passes the tag "showToast" just as
        // ShowToast does. The two differ only in holding a String instead of an int.
        b_2<ShowcaseDetailsView> command = new ShowToastMessage(text);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.showText(text);
        }

        a.b(command);
    }

    public class ShowToastMessage extends b_2<ShowcaseDetailsView> {
        public final String text;

        ShowToastMessage(String text) {
            super("showToast", com.b.a.b.a.c.class);
            this.text = text;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.showText(text);
        }
    }

    @Override
    public void onReady() {
        // onReady is carried by RestartFragment under the tag "restartFragment".
        b_2<ShowcaseDetailsView> command = new RestartFragment();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.onReady();
        }

        a.b(command);
    }

    public class RestartFragment extends b_2<ShowcaseDetailsView> {

        RestartFragment() {
            super("restartFragment", com.b.a.b.a.c.class);
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.onReady();
        }
    }

    @Override
    public void setPreviousPageName(String previousPageName) {
        // setPreviousPageName and setPageName below follow the same order as every other method.
        // The command is simply declared with its own type instead of b_2.
        SetPreviousPageName command = new SetPreviousPageName(previousPageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.setPreviousPageName(previousPageName);
        }

        a.b(command);
    }

    /**
     * Holds the previous page name so a(ShowcaseDetailsView) can repeat setPreviousPageName on a
     * given view.
     */
    public class SetPreviousPageName extends b_2<ShowcaseDetailsView> {
        public final String previousPageName;

        SetPreviousPageName(String previousPageName) {
            super("setPreviousPageName", com.b.a.b.a.a_2.class);
            this.previousPageName = previousPageName;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.setPreviousPageName(previousPageName);
        }
    }

    @Override
    public void setPageName(String pageName) {
        SetPageName command = new SetPageName(pageName);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShowcaseDetailsView v : b) {
            v.setPageName(pageName);
        }

        a.b(command);
    }

    public class SetPageName extends b_2<ShowcaseDetailsView> {
        public final String pageName;

        SetPageName(String pageName) {
            super("setPageName", com.b.a.b.a.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(ShowcaseDetailsView mvpView) {
            mvpView.setPageName(pageName);
        }
    }
}
