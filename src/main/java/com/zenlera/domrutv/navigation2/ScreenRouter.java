/*
 * Cicerone router whose methods each turn a navigation request into commands. Most send a Forward
 * with a RouteRequest keyed by a Screen enum name and carrying that screen's arguments. Argument
 * shapes differ per screen: a Triple for the catalog, a Pair<String, Boolean> or Pair<ContentBase,
 * Boolean> for item cards, a Pair<Boolean, Boolean> for login, and an AppItem for applications.
 * Item cards, the home screen, stacked screens and URLs use app-specific commands (ViewTag,
 * EmptyState, ResultState, MessageState) instead, so the navigator must accept those types.
 */
package com.zenlera.domrutv.navigation2;

import android.util.Pair;
import android.view.View;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.utils.Triple;
import com.zenlera.domrutv.view.state.EmptyState;
import com.zenlera.domrutv.view.state.MessageState;
import com.zenlera.domrutv.view.state.ResultState;
import com.zenlera.domrutv.view.state.ViewTag;
import com.zenlera.domrutv.ui.AppItem;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.lang.ref.WeakReference;

public class ScreenRouter extends ru.terrakok.cicerone.BaseRouter {

    public void showNewVersionScreen() {
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.NEW_VERSION_AVAILABLE_SCREEN.name())));
    }

    public void openScreen(Screen screen) {
        openScreenWithArgs(screen, null);
    }

    public void openScreenWithArgs(Screen screen, Object data) {
        // Two commands in one batch: BackTo with a null screen returns to the root, then Forward
        // opens the screen. The key is screen + "", the enum's toString, while other methods use
        // name().
        executeCommands(new ru.terrakok.cicerone.commands.Command[]{new ru.terrakok.cicerone.commands.BackTo(null), new ru.terrakok.cicerone.commands.Forward(new RouteRequest(screen + "", data))});
    }

    public void showProgressiveDemo() {
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.PROGRESSIVE_DEMO_SCREEN.name())));
    }

    public void showApplication(AppItem appItem) {
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.APPLICATION.name(), appItem)));
    }

    public void showShowcaseCatalog(String showcaseId, String title) {
        // Defaults to HIDE_ADULT.
        showShowcaseCatalog(showcaseId, title, AdultFilterMode2.HIDE_ADULT);
    }

    public void showShowcaseCatalog(String showcaseId, String title, AdultFilterMode2 filterMode) {
        // Order is id, title, filter mode; the receiving screen must unpack it in the same order.
        final Triple<String, String, AdultFilterMode2> catalogArgs = new Triple<>(showcaseId, title, filterMode);
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.SHOWCASE_ITEM_CATALOG.name(),
                catalogArgs)));
    }

    public void showShowcaseItemCard(String assetId) {
        // Preview is off and no source view is given.
        showShowcaseItemCard(assetId, false, null);
    }

    public void showShowcaseItemCard(String assetId, boolean enablePlayPreview) {
        showShowcaseItemCard(assetId, enablePlayPreview, null);
    }

    public void showShowcaseItemCard(String assetId, boolean enablePlayPreview, WeakReference<View> imageViewWeakReference) {
        final Pair<String, Boolean> cardArgs = new Pair<>(assetId, enablePlayPreview);
        // The source view travels as a WeakReference, so the command does not keep the view alive.
        executeCommands(new ViewTag(Screen.SHOWCASE_ITEM_CARD.name(), cardArgs, imageViewWeakReference));
    }

    public void showLoadedItemCard(ContentBase contentBase) {
        showLoadedItemCard(contentBase, false, null);
    }

    public void showLoadedItemCard(ContentBase contentBase, WeakReference<View> imageViewWeakReference) {
        showLoadedItemCard(contentBase, false, imageViewWeakReference);
    }

    /**
     * Same as the two-argument showLoadedItemCard; preview stays off.
     */
    public void showLoadedItemCardFromView(ContentBase contentBase, WeakReference<View> imageViewWeakReference) {
        showLoadedItemCard(contentBase, false, imageViewWeakReference);
    }

    public void showLoadedItemCard(ContentBase contentBase, boolean enablePlayPreview) {
        showLoadedItemCard(contentBase, enablePlayPreview, null);
    }

    public void showLoadedItemCard(ContentBase contentBase, boolean enablePlayPreview, WeakReference<View> imageViewWeakReference) {
        final Pair<ContentBase, Boolean> contentBaseBooleanPair = new Pair<>(contentBase, enablePlayPreview);
        // Uses the LOADED_SHOWCASE_ITEM_CARD key and carries the content itself rather than an
        // asset id.
        executeCommands(new ViewTag(Screen.LOADED_SHOWCASE_ITEM_CARD.name(), contentBaseBooleanPair, imageViewWeakReference));
    }

    public void showSearch() {
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.SEARCH.name())));
    }

    public void backTo(String screenKey) {
        // Goes back to the screen with this key.
        executeCommands(new ru.terrakok.cicerone.commands.BackTo(new RouteRequest(screenKey)));
    }

    public void exit() {
        executeCommands(new ru.terrakok.cicerone.commands.Back());
    }

    public void popToRoot() {
        // Sends the same single Back command as exit.
        executeCommands(new ru.terrakok.cicerone.commands.Back());
    }

    public void openScreen(final String screenKeyValue, Object data) {
        // The key is taken as given rather than from the Screen enum.
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(screenKeyValue, data)));
    }

    public void openStackedScreen(final String screenKeyValue, Object data) {
        // Wraps the request in a ResultState instead of a Forward.
        executeCommands(new ResultState(new RouteRequest(screenKeyValue, data)));
    }

    public void showLogin(boolean hasBackBtn, boolean isDemoMode) {
        // Order is hasBackBtn, then isDemoMode.
        final Pair<Boolean, Boolean> loginArgs = new Pair<>(hasBackBtn, isDemoMode);
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.LOGIN.name(),
                loginArgs)));
    }

    public void replaceScreen(final String screenKeyValue) {
        // Replaces the current screen with this key and no data.
        executeCommands(new ru.terrakok.cicerone.commands.Replace(new RouteRequest(screenKeyValue)));
    }

    public void showDiagnostic() {
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.DIAGNOSTIC.name())));
    }

    public void showHomeScreen() {
        // EmptyState carries no key or data.
        executeCommands(new EmptyState());
    }

    public void showBetaInfo() {
        executeCommands(new ru.terrakok.cicerone.commands.Forward(new RouteRequest(Screen.BETA_INFO.name())));
    }

    public void showUrl(String url) {
        // The URL is the only payload.
        executeCommands(new MessageState(url));
    }
}
