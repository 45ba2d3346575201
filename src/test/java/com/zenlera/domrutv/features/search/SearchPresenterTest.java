package com.zenlera.domrutv.features.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.facebook.soloader.SoLoader;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.content.ContentResponse;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.AppProcess;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import middleware.MiddlewareServer;

/**
 * The live search of a signed-in user through the search presenter as the app builds it (App, DI),
 * against the middleware stand-in: typed text waits for a pause and three letters before it asks
 * for suggestions; entered text brings the result showcases that hold something, once per text, and
 * again when the account changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {

    private static MiddlewareServer middleware;

    private final List<Object[]> shown = new ArrayList<>();
    private SearchPresenter presenter;
    private SearchView view;

    @BeforeClass
    public static void startMiddleware() throws Exception {
        SoLoader.setInTestMode();
        AppProcess.forgetOnceOnlyState();
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Before
    public void signInAndOpenTheSearch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f0c2a9e7b4361");
        CoreClient.getSessionManager().requestToken("590000000001", "testpass1", "perm").timeout(10, TimeUnit.SECONDS).blockingFirst();
        FiltersActivity host = Robolectric.buildActivity(FiltersActivity.class).setup().get();
        SearchFragment fragment = new SearchFragment();
        host.supportFragmentInjector().inject(fragment);
        presenter = fragment.presenter;
        // held as the shown fragment is (presenters hold views weakly)
        view = (SearchView) Proxy.newProxyInstance(SearchView.class.getClassLoader(), new Class<?>[]{SearchView.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    synchronized (shown) {
                        shown.add(call.toArray());
                    }
                    return null;
                });
        presenter.attachView(view);
    }

    @After
    public void forgetTheApp() throws Exception {
        AppProcess.forgetOnceOnlyState();
    }

    @Test
    public void suggestionsAreAskedOnlyForThreeLettersAfterAPauseInTyping() {
        presenter.submitQuery("до");
        pause(1000);
        presenter.submitQuery("дол");
        presenter.submitQuery("доро");

        List<Object> suggests = waitFor("showResults");
        assertEquals("доро", suggests.get(1));
        assertEquals("Долгая дорога", titles((List<ContentResponse>) suggests.get(0)));
        assertEquals(Arrays.asList("доро"), requested("/api/v3/suggests/search?title="));
    }

    @Test
    public void enteredTextShowsTheShowcasesThatFoundSomethingAgainAfterASignInAndAnEmptySearchSaysSo() {
        presenter.onQueryTextChanged("до");
        presenter.onQueryTextChanged("дорог");

        assertEquals("дорог", waitFor("setQuery", "дорог").get(0));
        List<Showcase2> found = (List<Showcase2>) last("showItems").get(0);
        assertEquals(1, found.size());
        assertEquals("Фильмы", found.get(0).title);
        assertEquals("Долгая дорога", ((MediaItem) found.get(0).items.get(0)).title);
        presenter.onQueryTextChanged("дорог");
        assertEquals(Arrays.asList("дорог"), requested("/api/v3/pages/search?text="));

        CoreClient.getSessionManager().requestToken("590000000001", "testpass1", "perm").timeout(10, TimeUnit.SECONDS).blockingFirst();
        for (int i = 0; i < 100 && requested("/api/v3/pages/search?text=").size() < 2; i++) {
            pause(50);
        }
        assertEquals(Arrays.asList("дорог", "дорог"), requested("/api/v3/pages/search?text="));

        presenter.onQueryTextChanged("зима");

        assertEquals("зима", waitFor("setQuery", "зима").get(0));
        assertEquals(Arrays.asList(), last("showItems").get(0));
        assertEquals(SearchViewMode.EMPTY, last("setSearchMode").get(0));
    }

    private String titles(List<ContentResponse> items) {
        StringBuilder text = new StringBuilder();
        for (ContentResponse item : items) {
            text.append(text.length() == 0 ? "" : ", ").append(item.getTitle());
        }
        return text.toString();
    }

    /**
     * The values of the first query parameter of the requests the stand-in got on the path given
     * with the parameter's name.
     */
    private List<String> requested(String pathAndName) {
        List<String> values = new ArrayList<>();
        for (String request : middleware.receivedRequests()) {
            String path = request.substring(request.indexOf(' ') + 1);
            if (path.startsWith(pathAndName)) {
                try {
                    values.add(URLDecoder.decode(path.substring(pathAndName.length()).split("&")[0], "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return values;
    }

    private List<Object> last(String name) {
        synchronized (shown) {
            for (int j = shown.size() - 1; j >= 0; j--) {
                if (shown.get(j)[0].equals(name)) {
                    return Arrays.asList(shown.get(j)).subList(1, shown.get(j).length);
                }
            }
        }
        throw new AssertionError("the view got no " + name + ", only " + names() + " after " + middleware.receivedRequests());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        synchronized (shown) {
            shown.forEach(call -> names.add((String) call[0]));
        }
        return names;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The arguments of the last call of that name the view got, with the given first argument if
     * one is given, running the main looper until it comes.
     */
    private List<Object> waitFor(String name, Object... first) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            synchronized (shown) {
                for (int j = shown.size() - 1; j >= 0; j--) {
                    if (shown.get(j)[0].equals(name) && (first.length == 0 || first[0].equals(shown.get(j)[1]))) {
                        List<Object> args = new ArrayList<>(Arrays.asList(shown.get(j)));
                        return args.subList(1, args.size());
                    }
                }
            }
            pause(50);
        }
        throw new AssertionError("the view got no " + name + ", only " + names());
    }
}
