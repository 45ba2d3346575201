package com.zenlera.domrutv.utils.payment;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.soloader.SoLoader;
import com.zenlera.core.CoreClient;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.items.ItemType;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.AppProcess;
import com.zenlera.domrutv.utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import middleware.MiddlewareServer;

/**
 * Purchases paid from the balance, stored on the device until the middleware has taken them: the
 * app as it starts, signed in to the middleware stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PaymentManagerTest {

    private static final String USER = "590000000001";
    private final MiddlewareServer middleware = new MiddlewareServer();

    @Before
    public void startTheAppAndSignIn() throws Exception {
        SoLoader.setInTestMode();
        middleware.startAndSetUrlProperty();
        AppProcess.forgetOnceOnlyState();
        Application app = RuntimeEnvironment.getApplication();
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        await(CoreClient.getSessionManager().requestToken(USER, "testpass1", "perm").test()).assertNoErrors().assertValueCount(1);
    }

    @After
    public void stopMiddleware() throws Exception {
        AppProcess.forgetOnceOnlyState();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        middleware.shutdown();
    }

    @Test
    public void aTakenPurchaseIsChargedAndForgottenAndARefusedOneStaysStored() throws Exception {
        PurchaseInfo film = stored(USER, 101);
        PurchaseInfo unknown = stored(USER, 999);

        await(PaymentManager.getInstance().fulfill(BaseFulfillment.create(film, true)).test()).assertNoErrors().assertComplete();
        assertEquals(500 - 99, middleware.balanceOf(USER), 0);
        assertEquals(listOf(999L), storedAssets());

        await(PaymentManager.getInstance().fulfill(BaseFulfillment.create(unknown, true)).test());
        assertEquals(500 - 99, middleware.balanceOf(USER), 0);
        assertEquals(listOf(999L), storedAssets());
    }

    @Test
    public void theCategoryPicksTheCallAndTheFlagBuysOrCancels() throws Exception {
        PurchaseInfo catchup = purchase(PurchaseCategory.CATCHUP, ItemType.SUBSCRIPTION, "catchup", 0, "catch-up", 70.0);
        PurchaseInfo channels = purchase(PurchaseCategory.PACKAGE, ItemType.SUBSCRIPTION, "package_2", 2, "STB-0001", 299.0);

        await(PaymentManager.getInstance().fulfill(BaseFulfillment.create(catchup, false)).test()).assertNoErrors();
        assertEquals(500, middleware.balanceOf(USER), 0);
        await(PaymentManager.getInstance().fulfill(BaseFulfillment.create(catchup, true)).test()).assertNoErrors();
        assertEquals(500 - 70, middleware.balanceOf(USER), 0);

        await(PaymentManager.getInstance().fulfill(BaseFulfillment.create(channels, true)).test()).assertNoErrors();
        assertEquals(500 - 70 - 299, middleware.balanceOf(USER), 0);
    }

    @Test
    public void pollingRetriesEveryFifteenMinutesOnlyTheSignedInUsersPurchases() throws Exception {
        stored("630000000002", 102);
        stored(USER, 101);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);

        PaymentManager.getInstance().schedulePolling();
        clock.advanceTimeBy(899, TimeUnit.SECONDS);
        assertEquals(500, middleware.balanceOf(USER), 0);
        assertEquals(listOf(102L, 101L), storedAssets());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        for (int wait = 0; wait < 100 && storedAssets().size() > 1; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(500 - 99, middleware.balanceOf(USER), 0);
        assertEquals(listOf(102L), storedAssets());
        assertEquals(50, middleware.balanceOf("630000000002"), 0);
    }

    /** Waits for the end, running what the app posts to its main thread meanwhile. */
    private static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        for (int wait = 0; wait < 100 && observer.valueCount() == 0 && observer.errorCount() == 0 && observer.completions() == 0; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        observer.awaitTerminalEvent(1, TimeUnit.SECONDS);
        return observer;
    }

    /** A film bought from the balance, stored as the purchase screen stores it. */
    private static PurchaseInfo stored(String user, long film) {
        PurchaseInfo info = purchase(PurchaseCategory.TVOD, ItemType.CONSUMABLE, "tvod_" + film, film, "film", 99.0);
        info.getPurchaseItem().setTag(user);
        AppPrefs.addPurchaseInfo(info);
        return info;
    }

    private static PurchaseInfo purchase(PurchaseCategory category, ItemType type, String product, long asset, String description, double price) {
        PurchaseItem item = new PurchaseItem(category, type, product, asset, description, price);
        item.setPaymentSource(PaymentSource.ACCOUNT);
        return new PurchaseInfo(null, item);
    }

    private static List<Long> storedAssets() {
        List<Long> assets = new ArrayList<>();
        for (PurchaseInfo info : AppPrefs.getPurchaseInfos()) {
            assets.add(info.getAssetId());
        }
        return assets;
    }

    private static List<Long> listOf(Long... assets) {
        return new ArrayList<>(java.util.Arrays.asList(assets));
    }
}
