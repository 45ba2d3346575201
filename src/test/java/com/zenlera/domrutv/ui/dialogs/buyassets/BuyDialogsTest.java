package com.zenlera.domrutv.ui.dialogs.buyassets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.arellomobile.mvp.MvpView;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.model.ContentRef;
import com.zenlera.core.api.model.FeatureType;
import com.zenlera.core.api.model.SubscriptionType;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.api.models.StoreType;
import com.zenlera.core.api.repository.PreferencesStorage;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.Fakes;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.impl.PaymentGatewayImpl;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantPresenter;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantView;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The buy dialogs' choices: rent or buy price, payment type, set-top box for a package, the price
 * and subscription management the purchase dialog shows; presenters with the real payment gateway
 * on the app's preferences, the box list given by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyDialogsTest {

    private final List<Object[]> shown = new ArrayList<>();
    /** The views, held as their dialogs are held while shown (presenters hold views weakly). */
    private final List<MvpView> views = new ArrayList<>();
    private Observable<Optional<BillingStb.BilingStbList>> boxes;
    private PaymentGatewayImpl payments;

    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        payments = new PaymentGatewayImpl(new PreferencesStorage(RuntimeEnvironment.getApplication()),
                Fakes.of(BillingStbService.class, new Object() {
                    public Observable<Optional<BillingStb.BilingStbList>> get() {
                        return boxes;
                    }
                }));
    }

    @After
    public void resetSchedulers() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void rentAndBuyPricesAreTheCheapestOfferOfEachKind() throws Exception {
        PurchaseVariantPresenter variants = new PurchaseVariantPresenter();
        Method setAsset = PurchaseVariantPresenter.class.getDeclaredMethod("setAsset", PurchasableContent.class);
        setAsset.setAccessible(true);
        setAsset.invoke(variants, movie(offer(1, PurchaseType.TVOD, StoreType.ER_TELECOM, 149),
                offer(2, PurchaseType.EST, StoreType.ER_TELECOM, 399), offer(3, PurchaseType.TVOD, StoreType.GOOGLE_PLAY, 99)));

        variants.attachView(view(PurchaseVariantView.class));

        assertEquals(Arrays.asList(99.0, 399.0), last("showPrices"));
    }

    @Test
    public void paymentTypeKeepsTheStoredChoiceOnlyWhereItIsOpen() {
        payments.setPurchaseInfo(PaymentSource.GOOGLE_PLAY);

        ChoosePaymentTypeDialogPresenter forMovie = new ChoosePaymentTypeDialogPresenter(payments);
        forMovie.setProductType(ContentType.MOVIE);
        forMovie.attachView(view(ChoosePaymentTypeDialogView.class));
        assertEquals(PaymentSource.GOOGLE_PLAY, last("showSelectedPaymentType").get(0));

        ChoosePaymentTypeDialogPresenter forChannels = new ChoosePaymentTypeDialogPresenter(payments);
        forChannels.setProductType(ContentType.CHANNEL_PACKAGE);
        ChoosePaymentTypeDialogView channelsView = view(ChoosePaymentTypeDialogView.class);
        forChannels.attachView(channelsView);
        @SuppressWarnings("unchecked")
        List<PaymentSelection> offered = (List<PaymentSelection>) last("showPaymentTypes").get(0);
        assertFalse(offered.get(0).isSelected());
        assertEquals(PaymentSource.ACCOUNT, last("showSelectedPaymentType").get(0));

        forChannels.onPaymentTypeSelected(PaymentSource.ACCOUNT);
        assertEquals(PaymentSource.ACCOUNT, payments.getPurchaseInfo());
        last("closeDialog");
    }

    @Test
    public void aPackageIsBoughtForTheOnlyBoxOrTheOneChosen() {
        boxes = Observable.just(Optional.of(boxList("STB-0001")));
        BuyAssetDialogPresenter dialog = purchaseDialog(series(), true);

        dialog.purchase();
        last("showPaymentStep");
        assertEquals("STB-0001", ((PurchaseItem) last("showPurchaseItem").get(0)).getDescription());

        shown.clear();
        boxes = Observable.just(Optional.of(boxList("STB-0001", "STB-0002")));
        dialog.purchase();
        assertEquals(2, ((BillingStb.BilingStbList) last("showBillingStbs").get(2)).size());
        assertTrue(names().indexOf("showPurchaseItem") < 0);

        dialog.onTrNameResult(Activity.RESULT_OK, new Intent().putExtra("extra_tr_name", "STB-0002"));
        PurchaseItem item = (PurchaseItem) last("showPurchaseItem").get(0);
        assertEquals("STB-0002", item.getDescription());
        assertEquals(PaymentSource.ACCOUNT, item.getPaymentSource());
    }

    @Test
    public void noBoxOrABoxListThatFailsStopsThePackagePurchase() {
        BuyAssetDialogPresenter dialog = purchaseDialog(series(), true);

        boxes = Observable.just(Optional.of(new BillingStb.BilingStbList()));
        dialog.purchase();
        last("showNoBillingStb");

        boxes = Observable.error(new IOException("down"));
        dialog.purchase();
        assertEquals(R.string.error_load_stb, last("showStbError").get(0));
        assertTrue(names().indexOf("showPurchaseItem") < 0);
    }

    @Test
    public void thePriceShownFollowsThePaymentSource() {
        PurchasableContent movie = movie(offer(1, PurchaseType.TVOD, StoreType.ER_TELECOM, 149),
                offer(2, PurchaseType.TVOD, StoreType.GOOGLE_PLAY, 229));
        BuyAssetDialogPresenter dialog = purchaseDialog(movie, true);
        assertTrue(String.valueOf(last("showPurchaseOptions").get(1)), ((String) last("showPurchaseOptions").get(1)).contains("149"));

        payments.setPurchaseInfo(PaymentSource.GOOGLE_PLAY);
        dialog.onActivationResult(Activity.RESULT_OK);
        List<Object> options = last("showPurchaseOptions");
        assertTrue(String.valueOf(options.get(1)), ((String) options.get(1)).contains("229"));
        assertEquals(PaymentSource.GOOGLE_PLAY, options.get(3));
        last("showActivationSuccess");
    }

    @Test
    public void aSubscriptionIsManagedWhereItWasBought() {
        payments.setPurchaseInfo(PaymentSource.GOOGLE_PLAY);
        Offer playSubscription = offer(5, PurchaseType.SVOD, StoreType.GOOGLE_PLAY, 299);
        playSubscription.root = new ContentRef();
        playSubscription.root.type = ContentType.SUBSCRIPTION;
        playSubscription.root.resources = Collections.emptyList();
        PurchasableContent inPlay = movie(playSubscription);
        inPlay.offer = playSubscription;
        purchaseDialog(inPlay, false);
        String url = (String) last("showSubscriptionUrl").get(1);
        assertTrue(url, url.startsWith("https://play.google.com/store/account/subscriptions?sku=")
                && url.endsWith("&package=com.zenlera.domrutv") && !url.contains("sku=null&"));

        PurchasableContent withOperator = movie();
        withOperator.offer = offer(6, PurchaseType.SVOD, StoreType.ER_TELECOM, 299);
        purchaseDialog(withOperator, false);
        assertEquals("Фильм", last("showTrName").get(0));

        PurchasableContent noStore = movie();
        noStore.offer = offer(7, PurchaseType.SVOD, StoreType.ER_TELECOM, 299);
        noStore.offer.store = null;
        purchaseDialog(noStore, false);
        last("showStoreError");
    }

    @Test
    public void aFailedPurchaseTellsItsReasonWhenItHasOne() {
        BuyAssetDialogPresenter dialog = purchaseDialog(movie(offer(1, PurchaseType.TVOD, StoreType.ER_TELECOM, 149)), true);

        dialog.onPurchaseResult(Activity.RESULT_CANCELED, new Intent().putExtra("purchase_fail_reason", "Недостаточно средств"));
        assertEquals("Недостаточно средств", last("showBillingStb").get(0));

        dialog.onPurchaseResult(Activity.RESULT_CANCELED, null);
        last("showPurchaseFailed");
    }

    private BuyAssetDialogPresenter purchaseDialog(com.zenlera.core.api.content.MediaItem asset, boolean purchasable) {
        BuyAssetDialogPresenter dialog = new BuyAssetDialogPresenter(RuntimeEnvironment.getApplication(), payments,
                new AnalyticsTracker(RuntimeEnvironment.getApplication()));
        dialog.setPurchaseData(asset, purchasable, PurchaseType.TVOD);
        dialog.attachView(view(BuyAssetDialogView.class));
        return dialog;
    }

    /**
     * A view of that interface that notes every call it gets.
     */
    private <V extends MvpView> V view(Class<V> type) {
        V view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    shown.add(call.toArray());
                    return null;
            }
        }));
        views.add(view);
        return view;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] call : shown) {
            names.add((String) call[0]);
        }
        return names;
    }

    /**
     * The arguments of the last call of that name the views got.
     */
    private List<Object> last(String name) {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i)[0].equals(name)) {
                List<Object> args = new ArrayList<>(Arrays.asList(shown.get(i)));
                return args.subList(1, args.size());
            }
        }
        throw new AssertionError("the view got no " + name + ", only " + names());
    }

    private static PurchasableContent movie(Offer... offers) {
        PurchasableContent movie = new PurchasableContent();
        movie.id = 41;
        movie.type = ContentType.MOVIE;
        movie.title = "Фильм";
        movie.offers = offers(offers);
        return movie;
    }

    private static SeriesOffer series() {
        SeriesOffer series = new SeriesOffer();
        series.id = 42;
        series.type = ContentType.PACKAGE;
        series.title = "Пакет";
        series.offers = offers(offer(8, PurchaseType.SVOD, StoreType.ER_TELECOM, 199));
        return series;
    }

    private static ShowcaseGroup offers(Offer... offers) {
        Showcase2 block = new Showcase2();
        block.items = new ArrayList<ContentBase>(Arrays.asList(offers));
        ShowcaseGroup group = new ShowcaseGroup();
        group.showcases = Collections.singletonList(block);
        return group;
    }

    private static Offer offer(long id, PurchaseType kind, StoreType store, double price) {
        Offer offer = new Offer();
        offer.id = id;
        offer.ivod = new SubscriptionType();
        offer.ivod.type = kind;
        offer.store = new FeatureType();
        offer.store.type = store;
        offer.price = price;
        return offer;
    }

    private static BillingStb.BilingStbList boxList(String... names) {
        BillingStb.BilingStbList list = new BillingStb.BilingStbList();
        for (String name : names) {
            BillingStb box = new BillingStb();
            box.trName = name;
            list.add(box);
        }
        return list;
    }
}
