/*
 * Builds and owns the app's data repositories and routes push (GCM) messages to them. The
 * constructor creates each repository, hands it the shared connectivity stream, then connects that
 * stream. It also wires one raw message pipe through name-based filters into the repositories that
 * react to each kind of message. processGcmMessage feeds that pipe. startInit and restart run a
 * replayed initialization chain that waits for a login token and the data the app needs first.
 * restart first invalidates the cached repository state.
 */
package com.zenlera.core;

import android.support.annotation.NonNull;

import com.zenlera.core.api.dal.AssetRepository;
import com.zenlera.core.api.dal.BalanceRepository;
import com.zenlera.core.api.dal.BillingStbsRepository;
import com.zenlera.core.api.dal.CatchupRepository;
import com.zenlera.core.api.dal.CategoriesRepository;
import com.zenlera.core.api.dal.ChannelsRepository;
import com.zenlera.core.api.dal.ContactsRepository;
import com.zenlera.core.api.dal.DevicesRepository;
import com.zenlera.core.api.dal.EPGProxy;
import com.zenlera.core.api.dal.FavouritesRepository;
import com.zenlera.core.api.dal.MetalistsRepository;
import com.zenlera.core.api.dal.MultiScreenRepository;
import com.zenlera.core.api.dal.NotificationsRepository;
import com.zenlera.core.api.dal.OriginsRepository;
import com.zenlera.core.api.dal.PCLevelsRepository;
import com.zenlera.core.api.dal.PackagesRepository;
import com.zenlera.core.api.dal.ParentControlRepository;
import com.zenlera.core.api.dal.PurchasesRepository;
import com.zenlera.core.api.dal.Repository;
import com.zenlera.core.api.dal.ShowcasesRepository;
import com.zenlera.core.api.dal.SvodRepository;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.gcm.ChannelListMessage;
import com.zenlera.core.api.gcm.ContactMsg;
import com.zenlera.core.api.gcm.DeviceMessage;
import com.zenlera.core.api.gcm.FavouritesMessage;
import com.zenlera.core.api.gcm.GcmMessage;
import com.zenlera.core.api.gcm.MultiscreenStatusMessage;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.api.gcm.ShareMessage;
import com.zenlera.core.rx.OperatorDistinctUntilChangedInWindow;
import com.zenlera.core.utils.cache.ICache;
import com.github.pwittchen.reactivenetwork.library.ConnectivityStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class Repositories {

    /**
     * Entry point for every push message; all subscriptions are made in the constructor, and a
     * PublishSubject drops anything sent before a subscriber exists.
     */
    private final PublishSubject<GcmMessage> gcmMessagesPipe;

    /**
     * Marker object emitted by the init sequence; the same instance is emitted every time, so only
     * the arrival of an emission carries meaning.
     */
    private final Object initEvent;

    /**
     * Repositories that get connectivity statuses and are invalidated on restart; epgProxy and
     * contactsRepository are not in this list.
     */
    private final ArrayList<Repository> repos;
    private final AssetRepository assets;
    private final OriginsRepository origins;
    private final SvodRepository compilations;
    private final CatchupRepository catchup;
    private final BalanceRepository balance;
    private final MultiScreenRepository multiScreen;
    private final BillingStbsRepository billingStbs;
    private final DevicesRepository devices;
    private final ChannelsRepository channels;
    private final PackagesRepository packages;
    private final ShowcasesRepository showcases;
    private final NotificationsRepository notificationRepository;

    private FavouritesRepository favouritesRepository;
    private PurchasesRepository purchases;
    private MetalistsRepository metalists;
    private PCLevelsRepository pcLevels;
    private ParentControlRepository parentControl;
    private CategoriesRepository categories;
    private EPGProxy epgProxy;
    private final Observable<ShareMessage.GcmShareMessage> shares;
    private final Observable<Notification.NotificationEvent> notifications;
    private final ContactsRepository contactsRepository;

    /**
     * The order matters: every repository subscribes to connectivityEvents before connect() is
     * called, so none misses the first statuses.
     */
    Repositories(AuthManager auth, ICache cache, ConnectableObservable<ConnectivityStatus> connectivityEvents) {
        this.gcmMessagesPipe = PublishSubject.create();
        initEvent = new Object();
        repos = new ArrayList<>(18);
        assets = new AssetRepository();
        repos.add(assets);
        origins = new OriginsRepository(cache);
        repos.add(origins);
        pcLevels = new PCLevelsRepository(auth, cache);
        repos.add(pcLevels);
        compilations = new SvodRepository(cache);
        repos.add(compilations);
        catchup = new CatchupRepository(auth);
        repos.add(catchup);
        balance = new BalanceRepository(auth);
        repos.add(balance);
        multiScreen = new MultiScreenRepository(auth);
        repos.add(multiScreen);
        billingStbs = new BillingStbsRepository(auth);
        repos.add(billingStbs);
        favouritesRepository = new FavouritesRepository(auth, cache);
        repos.add(favouritesRepository);
        devices = new DevicesRepository(auth, cache);
        repos.add(devices);
        channels = new ChannelsRepository(cache, auth);
        repos.add(channels);
        purchases = new PurchasesRepository(auth, cache);
        repos.add(purchases);
        metalists = new MetalistsRepository(auth, cache);
        repos.add(metalists);
        packages = new PackagesRepository(auth, cache);
        repos.add(packages);
        parentControl = new ParentControlRepository(auth, cache);
        repos.add(parentControl);
        showcases = new ShowcasesRepository(cache);
        repos.add(showcases);
        categories = new CategoriesRepository(cache);
        repos.add(categories);
        notificationRepository = new NotificationsRepository(auth, cache);
        repos.add(notificationRepository);
        epgProxy = new EPGProxy(cache);

        for (Repository repo : repos) {
            repo.observeConnectivityStatuses(connectivityEvents);
        }

        // Connecting only after the loop starts the upstream once for all repositories instead of
        // once per subscriber.
        connectivityEvents.connect();

        // Downstream work moves off the caller's thread onto the io scheduler. The window operator
        // is keyed on the raw JSON text with a 15-second window, so an identical payload delivered
        // twice in quick succession is collapsed.
        Observable<GcmMessage> allMessages = gcmMessagesPipe.observeOn(Schedulers.io())
                .lift(new OperatorDistinctUntilChangedInWindow<>(15, TimeUnit.SECONDS, gcmMessage -> gcmMessage.sourceMessage));

        allMessages.compose(parseMessage("favorites", FavouritesMessage.FavouritesGcmMessage.class))
                .subscribe(favouritesRepository);
        // Prefix matching overlaps: a name such as "er.multiscreen.device.x" passes both this
        // filter and the "er.multiscreen." filter below, so it is parsed twice, into
        // DeviceGcmMessage for devices and into MultiscreenStatusGcmMessage for multiScreen.
        allMessages.compose(parseMessage("er.multiscreen.device.", DeviceMessage.DeviceGcmMessage.class))
                .subscribe(devices);
        allMessages.compose(parseMessage("er.multiscreen.", MultiscreenStatusMessage.MultiscreenStatusGcmMessage.class))
                .subscribe(multiScreen);

        // These two streams are exposed without subscribers of their own; each outside subscriber
        // runs its own filter and parse chain off the shared pipe.
        shares = allMessages.compose(parseMessage("share.request", ShareMessage.GcmShareMessage.class));
        notifications = allMessages.compose(parseMessage(Notification.GCM_EVENT_NAME, Notification.NotificationEvent.class));

        // Uses the Pattern overload, which needs the whole name to match one of the alternatives
        // rather than just start with it.
        final Pattern notificationName = Pattern.compile("er.notification.changed|share.request|" + Notification.GCM_EVENT_NAME);
        allMessages.compose(parseMessage(notificationName, Notification.NotificationEvent.class)).subscribe(notificationRepository);
        contactsRepository = new ContactsRepository(cache);
        allMessages.compose(parseMessage("contact.", ContactMsg.GcmContactMsg.class)).subscribe(contactsRepository);

        // A second window, keyed on message name for 45 seconds, applies only to purchase
        // messages. Each of the four subscribe calls below runs this chain separately.
        Observable<PurchaseMessage.PurchaseGcmMessage> purchaseMsgs = allMessages.compose(parseMessage("purchase", PurchaseMessage.PurchaseGcmMessage.class))
                .lift(new OperatorDistinctUntilChangedInWindow<>(45, TimeUnit.SECONDS, purchaseGcmMessage -> purchaseGcmMessage.name));
        purchaseMsgs.subscribe(channels);
        purchaseMsgs.subscribe(purchases);
        purchaseMsgs.subscribe(metalists.purchaseObserver);
        purchaseMsgs.subscribe(packages);
        // Channel-list messages go to a separate observer on MetalistsRepository, apart from the
        // purchase observer it gets above.
        allMessages.compose(parseMessage("channel_lists.", ChannelListMessage.ChannelListGcmMessage.class))
                .subscribe(metalists.channelListObserver);
    }

    public AssetRepository assets() {return assets;}

    public OriginsRepository origins() {return origins;}

    public CatchupRepository catchup() {return catchup;}

    public BalanceRepository getBalance() {return balance;}

    public MultiScreenRepository multiScreen() {return multiScreen;}

    public DevicesRepository devices() {return devices;}

    public BillingStbsRepository billingStbs() {return billingStbs;}

    public FavouritesRepository favourites() {return favouritesRepository;}

    public NotificationsRepository notifications() {return notificationRepository;}

    public ContactsRepository contacts() {return contactsRepository;}

    public PackagesRepository packages() {return packages;}

    public Observable<ShareMessage.GcmShareMessage> getShareMessages() {return shares;}

    public Observable<Notification.NotificationEvent> getNotificationMessages() {return notifications;}

    public SvodRepository compilations() {return compilations;}

    public ChannelsRepository channels() {return channels;}

    public PurchasesRepository purchases() {return purchases;}

    public MetalistsRepository metalists() {return metalists;}

    public PCLevelsRepository pcLevels() {
        return pcLevels;
    }

    public ParentControlRepository parentControl() {
        return parentControl;
    }

    public ShowcasesRepository showcases() {return showcases;}

    public CategoriesRepository categories() {return categories;}

    public EPGProxy epg() {
        return epgProxy;
    }

    /**
     * Must not be called before the constructor has finished. Invalidates cached data, then starts
     * a fresh init sequence that is already connected.
     */
    public ConnectableObservable<? extends Object> restart(AuthManager auth) {
        clear();
        return startInit(auth);
    }

    /**
     * epgProxy is cleared separately because it is not in repos; contactsRepository is in neither
     * place, so it keeps its state across a restart.
     */
    private void clear() {
        for (Repository r : repos) {
            r.invalidate();
        }

        epgProxy.clear();
    }

    /**
     * Connecting here starts the chain at once, without waiting for a subscriber. Because
     * getInitSequence ends with replay(), a caller who subscribes later still receives every
     * emission already made.
     */
    public ConnectableObservable<? extends Object> startInit(AuthManager auth) {
        ConnectableObservable<? extends Object> initialization = getInitSequence(auth);
        initialization.connect();
        return initialization;
    }

    @NonNull
    private ConnectableObservable<? extends Object> getInitSequence(AuthManager auth) {
        // The RxJava 2 token stream is bridged to RxJava 1 and buffers tokens under backpressure.
        // Each token triggers a new origins load through ErCore.repos().
        return RxJavaInterop.toV1Observable(auth.getTokenObservable(), BackpressureStrategy.BUFFER)
                .flatMap(token -> ErCore.repos().origins().getData())
                        // if user is logged in, wait for parent control levels & multiscreen status
                .flatMap(origins -> {
                    // Login status is checked when origins emit, not when the token arrives. When
                    // logged in, combineLatest emits initEvent only after both the PC-levels
                    // stream and the multiscreen stream have emitted, and again on each later
                    // emission of either.
                    if (auth.isLogged()) {
                        return Observable.combineLatest(ErCore.repos().pcLevels.getData(),
                                ErCore.repos().multiScreen().getData(),
                                (levels, status) -> initEvent);
                    } else {
                        // Anonymous users need only origins, so initEvent is emitted at once.
                        return Observable.just(initEvent);
                    }
                })
                .retry(5)
                .replay();
    }

    /**
     * Creates observable chain for filtering and parsing of GcmMessage with specified name prefix
     */
    protected static <T extends GcmMessage> Observable.Transformer<GcmMessage, T> parseMessage(final String nameFilter, final Class<T> clazz) {
        // Gson parses the full raw JSON into clazz, so the subclass gets its own fields. The raw
        // text is copied onto the result so that later window operators and subscribers can key on
        // it. A message with a null name is dropped rather than failing startsWith.
        return gcmMessageObservable -> gcmMessageObservable
                .filter(gcmMessage -> gcmMessage.name != null && gcmMessage.name.startsWith(nameFilter))
                .map(gcmMessage -> {
                    T message = new Gson().fromJson(gcmMessage.sourceMessage, clazz);
                    message.sourceMessage = gcmMessage.sourceMessage;
                    return message;
                });
    }

    /**
     * Creates observable chain for filtering and parsing of GcmMessage with name filter specified as regex pattern
     */
    protected <T extends GcmMessage> Observable.Transformer<GcmMessage, T> parseMessage(final Pattern nameFilter, final Class<T> clazz) {
        // Unlike the prefix overload, this one does not set sourceMessage on the parsed result. It
        // is an instance method, so it can only be used from an existing Repositories object.
        return gcmMessageObservable -> gcmMessageObservable.filter(gcmMessage -> gcmMessage.name != null && nameFilter.matcher(gcmMessage.name).matches())
                .map(gcmMessage -> new Gson().fromJson(gcmMessage.sourceMessage, clazz));
    }

    /**
     * Only the envelope fields of GcmMessage are parsed here; each subscriber chain parses the
     * same raw text again into its own type. onNext runs on the caller's thread until observeOn
     * moves the work to io.
     */
    public void processGcmMessage(String message) {
        GcmMessage parsed = new Gson().fromJson(message, GcmMessage.class);
        parsed.sourceMessage = message;
        gcmMessagesPipe.onNext(parsed);
    }
}
