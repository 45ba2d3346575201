package com.zenlera.core.reload.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenlera.core.api.events.reload.AuthEvent;
import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.FavoriteEvent;
import com.zenlera.core.api.events.reload.MultiscreenEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.events.reload.ViewStatusEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.FavoriteState;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReloadFiltersTest {

    private BaseReloadEvent event;
    private final ReloadEventSource source = () -> Observable.just(event);

    @Test
    public void cardReloadsForItsOwnItemAndForTheOfferBoughtForIt() {
        IdAndTypeFilter card = new IdAndTypeFilter(source);
        card.setPrimary(42, ContentType.EPISODE);

        assertTrue(reloads(card::matches, new ViewStatusEvent(42, ContentType.EPISODE)));
        assertFalse(reloads(card::matches, new FavoriteEvent(42, ContentType.MOVIE, null)));
        assertTrue(reloads(card::matches, purchase(42, null, PurchaseCategory.COMPILATION)));
        assertFalse(reloads(card::matches, purchase(43, ContentType.EPISODE, null)));
        assertFalse(reloads(card::matches, purchase(7, ContentType.SUBSCRIPTION, null)));

        card.setSecondary(7, ContentType.SUBSCRIPTION);

        assertTrue(reloads(card::matches, purchase(7, ContentType.SUBSCRIPTION, null)));
        assertFalse(reloads(card::matches, new ViewStatusEvent(7, ContentType.SUBSCRIPTION)));
        assertTrue(reloads(card::matches, new AuthEvent()));
        assertFalse(reloads(card::matches, new MultiscreenEvent()));
    }

    @Test
    public void catalogReloadsForItsItemTypeOrThePurchaseCategoryOfIt() {
        ItemTypeFilter catalog = new ItemTypeFilter(source);

        assertTrue(reloads(catalog::matches, new FavoriteEvent(1, ContentType.MOVIE, FavoriteState.FAVORITE)));

        catalog.setItemType(ContentType.SERIAL);

        assertTrue(reloads(catalog::matches, new ViewStatusEvent(1, ContentType.SERIAL)));
        assertFalse(reloads(catalog::matches, new FavoriteEvent(1, ContentType.MOVIE, FavoriteState.FAVORITE)));
        assertTrue(reloads(catalog::matches, purchase(2, ContentType.EPISODE, PurchaseCategory.COMPILATION)));
        assertFalse(reloads(catalog::matches, purchase(2, ContentType.MOVIE, PurchaseCategory.TVOD)));
    }

    @Test
    public void channelListsReloadOnPackagePurchasesAndSubscriptionsAlsoOnCompilations() {
        AuthOrPackagePurchaseFilter subscriptions = new AuthOrPackagePurchaseFilter(source);
        AuthOrPackagePurchaseFilter2 channels = new AuthOrPackagePurchaseFilter2(source);
        PurchaseTypeFilter purchases = new PurchaseTypeFilter(source);

        PurchaseEvent channelPackage = purchase(5, ContentType.CHANNEL_PACKAGE, null);
        assertTrue(reloads(subscriptions::matches, channelPackage));
        assertTrue(reloads(channels::matches, channelPackage));
        assertTrue(reloads(purchases::matches, channelPackage));

        PurchaseEvent compilation = purchase(6, ContentType.SERIAL, PurchaseCategory.COMPILATION);
        assertTrue(reloads(subscriptions::matches, compilation));
        assertFalse(reloads(channels::matches, compilation));
        assertTrue(reloads(purchases::matches, compilation));

        PurchaseEvent movie = purchase(7, ContentType.MOVIE, PurchaseCategory.TVOD);
        assertFalse(reloads(subscriptions::matches, movie));
        assertFalse(reloads(purchases::matches, movie));

        assertTrue(reloads(subscriptions::matches, new AuthEvent()));
        assertTrue(reloads(channels::matches, new AuthEvent()));
        assertFalse(reloads(purchases::matches, new AuthEvent()));
        assertFalse(reloads(channels::matches, new ViewStatusEvent(5, ContentType.CHANNEL_PACKAGE)));
    }

    private boolean reloads(Supplier<Observable<Boolean>> filter, BaseReloadEvent next) {
        event = next;
        return !filter.get().toList().blockingGet().isEmpty();
    }

    private static PurchaseEvent purchase(long id, ContentType type, PurchaseCategory category) {
        return new PurchaseEvent.Builder().setId(id).setItemType(type).setPurchaseCategory(category).build();
    }
}
