package com.zenlera.domrutv.features.devicemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.RepositoryHub;
import com.zenlera.domrutv.CoreOnMiddleware;
import com.zenlera.domrutv.business.impl.MultiscreenGatewayImpl;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import middleware.MiddlewareServer;

/**
 * The device list of a signed-in agreement with its free slots, renaming and removing a device,
 * through the device management presenter on the app's device gateway and the middleware stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagementPresenterTest {

    private final List<Object[]> shown = new ArrayList<>();
    private MiddlewareServer middleware;
    private DeviceManagementView view;
    private DeviceManagementPresenter presenter;

    @Before
    public void signInAndOpenTheDeviceList() throws Exception {
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
        CoreOnMiddleware.start();
        CoreClient.getSessionManager().requestToken("590000000001", "testpass1", "perm").timeout(10, TimeUnit.SECONDS).blockingFirst();

        view = (DeviceManagementView) Proxy.newProxyInstance(DeviceManagementView.class.getClassLoader(),
                new Class<?>[]{DeviceManagementView.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    shown.add(call.toArray());
                    return null;
                });
        RepositoryHub repositories = CoreClient.getSyncManager();
        presenter = new DeviceManagementPresenter(new ScreenRouter(), RuntimeEnvironment.getApplication(), new MultiscreenGatewayImpl(
                repositories.getDeviceRepo(), repositories.getMultiscreenStatusRepo(), repositories.getTariffStatusRepo()), null);
        presenter.attachView(view);
    }

    @After
    public void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Test
    public void theListShowsTheAgreementsDevicesThisDeviceAndTheFreeSlots() {
        assertListShown("stb:Приставка в гостиной new:Это устройство empty_slot:null");
        assertEquals(DeviceBindingAvailability.WatchEverywhereState.MAX_NOT_REACHED,
                ((DeviceBindingAvailability) waitFor("showBindingAvailability", 0).get(0)).getState());
        assertEquals(true, waitFor("setHasUnbindableDevices", 0).get(0));
    }

    @Test
    public void aDeviceIsRenamedAndRemovedAndTheListFollows() {
        Device.DeviceList devices = (Device.DeviceList) waitFor("showDevices", 0).get(0);
        Device box = devices.get(0);

        presenter.onDeviceSelected(devices.get(1));
        assertFalse(names().contains("showRenameDialog"));
        presenter.onDeviceSelected(box);
        assertEquals(box, waitFor("showRenameDialog", 0).get(0));
        presenter.onRenameRequested(Observable.just(Optional.of("Кухня")));
        waitFor("dismissRenameDialog", 0);
        assertListShown("stb:Кухня new:Это устройство empty_slot:null");

        presenter.onPendingDeviceSet(box);
        assertEquals(box, waitFor("showDeleteConfirmation", 0).get(0));
        presenter.onDeleteRequested(Observable.just(Optional.of(box)));
        waitFor("onDeviceDeleted", 0);
        assertListShown("new:Это устройство empty_slot:null empty_slot:null");
        assertFalse(names().contains("showRenameError"));
        assertFalse(names().contains("showDeleteError"));
        assertTrue(middleware.receivedRequests().contains("POST /er/multiscreen/device/unbind"));
    }

    /**
     * Waits until the last list the view was shown reads as given: platform and title of each entry.
     */
    private void assertListShown(String expected) {
        String last = null;
        for (int i = 0; i < 200 && !expected.equals(last); i++) {
            List<Object> list = waitFor("showDevices", Math.max(0, count("showDevices") - 1));
            last = describe((Device.DeviceList) list.get(0));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(expected, last);
    }

    private static String describe(Device.DeviceList devices) {
        StringBuilder text = new StringBuilder();
        for (Device device : devices) {
            text.append(' ').append(device.platform).append(':').append(device.title);
        }
        return text.toString().trim();
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        shown.forEach(call -> names.add(call[0]));
        return names;
    }

    private int count(String name) {
        int count = 0;
        for (Object[] call : shown) {
            if (call[0].equals(name)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The arguments of the call of that name that follows the given number of earlier ones, running
     * the main looper until it comes.
     */
    private List<Object> waitFor(String name, int earlier) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int seen = 0;
            for (Object[] call : shown) {
                if (call[0].equals(name) && seen++ == earlier) {
                    List<Object> args = new ArrayList<>(Arrays.asList(call));
                    return args.subList(1, args.size());
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the view got no " + name + ", only " + names());
    }
}
