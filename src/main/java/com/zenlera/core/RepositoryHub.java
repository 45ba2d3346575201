/*
 * Builds the app's repositories in one constructor from shared auth, storage and middleware
 * services, and wires them with reactive subscriptions so that purchase, favourites and
 * multiscreen events from some repositories trigger reload() on others. Raw push text passed to
 * receiveMessage is throttled, routed by name prefix, parsed into typed messages and handed to the
 * repositories subscribed to each route. The handlers list lets setActive and connect reach most
 * repositories in one loop, while epgRepo and statusRepo are called beside it. connect wipes
 * in-memory state, then starts a replayed sync chain that gets a token, origins and, on first run,
 * initial data.
 */
package com.zenlera.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenlera.core.api.CdnMiddleWareService;
import com.zenlera.core.api.ErrorMessages;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.TariffStatusRepository;
import com.zenlera.core.api.data.epg.EpgCache;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelStateService;
import com.zenlera.core.api.data.service.ReloadableService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.events.reload.MultiscreenEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.gcm.ChannelListMessage;
import com.zenlera.core.api.gcm.ContactMsg;
import com.zenlera.core.api.gcm.DeviceMessage;
import com.zenlera.core.api.gcm.FavouritesMessage;
import com.zenlera.core.api.gcm.GcmMessage;
import com.zenlera.core.api.gcm.MultiscreenStatusMessage;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.api.model.state.FavoriteItem;
import com.zenlera.core.api.repository.FavouritesRepository;
import com.zenlera.core.api.repository.BalanceRepository;
import com.zenlera.core.api.repository.BankCardRepository;
import com.zenlera.core.api.repository.BillingStbRepository;
import com.zenlera.core.api.repository.CatchupStatusRepository;
import com.zenlera.core.api.repository.ChannelRepository;
import com.zenlera.core.api.repository.CompilationRepository;
import com.zenlera.core.api.repository.ChannelsRepository;
import com.zenlera.core.api.repository.ContentRepository;
import com.zenlera.core.api.repository.DeviceStateRepository;
import com.zenlera.core.api.repository.EmptyRepository;
import com.zenlera.core.api.repository.CustomListsRepository;
import com.zenlera.core.api.repository.MovieRepository;
import com.zenlera.core.api.repository.MoviesCompilationRepository;
import com.zenlera.core.api.repository.ParentControlLevelsRepository;
import com.zenlera.core.api.repository.ParentControlRepository;
import com.zenlera.core.api.repository.EpgRepository;
import com.zenlera.core.api.repository.PurchaseRepository;
import com.zenlera.core.api.repository.LibraryShowcaseRepository;
import com.zenlera.core.api.repository.ContactRepository;
import com.zenlera.core.api.repository.RegionsRepository;
import com.zenlera.core.api.repository.MultiscreenStatusRepository;
import com.zenlera.core.api.repository.DeviceRepository;
import com.zenlera.core.api.repository.SerialRepository;
import com.zenlera.core.api.repository.NotificationsRepository;
import com.zenlera.core.api.repository.ShowcaseLibraryRepository;
import com.zenlera.core.api.repository.ShowcaseRepository;
import com.zenlera.core.api.repository.FilterRepository;
import com.zenlera.core.api.repository.ChannelStateRepository;
import com.zenlera.core.api.repository.StatusRepository;
import com.zenlera.core.api.repository.OriginsRepository;
import com.zenlera.core.api.repository.PackagesRepository;
import com.zenlera.core.rx.DistinctThrottle;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.storage2.Storage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RepositoryHub {

    private final BankCardRepository bankCardRepo;
    private final EmptyRepository emptyRepo;
    private final BillingStbRepository billingStbRepo;
    private final MovieRepository movieRepo;
    private final DeviceStateRepository deviceStateRepo;
    private final OriginsRepository originsRepo;
    private final BalanceRepository balanceRepo;
    private final MultiscreenStatusRepository multiscreenStatusRepo;
    private final DeviceRepository deviceRepo;
    private final ChannelRepository channelRepo;
    private final NotificationsRepository notificationsRepo;
    private final PackagesRepository packagesRepo;
    private final CompilationRepository compilationRepo;
    private final CatchupStatusRepository catchupStatusRepo;
    private final ShowcaseRepository showcaseRepo;
    private final ContactRepository contactRepo;
    private final ParentControlLevelsRepository parentControlLevelsRepo;
    private final SerialRepository serialRepo;
    private final ShowcaseLibraryRepository showcaseLibraryRepo;
    private final LibraryShowcaseRepository libraryShowcaseRepo;
    private final RegionsRepository regionsRepo;
    private final EpgCache epgCache;

    /**
     * Not final, but assigned only once, in the constructor; the getters return these same
     * instances for the hub's lifetime.
     */
    private ChannelStateService channelStateRepo;
    private FavouritesRepository favouritesRepo;
    private ContentRepository contentRepo;
    private CustomListsRepository customListsRepo;
    private ParentControlRepository parentControlRepo;
    private FilterRepository filterRepo;
    private PurchaseRepository purchaseRepo;
    private ChannelsRepository channelsRepo;
    private MoviesCompilationRepository moviesCompilationRepo;
    private final TariffStatusRepository tariffStatusRepo;
    private EpgRepository epgRepo;
    private StatusRepository statusRepo;

    /**
     * Fed only by receiveMessage. A PublishSubject keeps no history, so only the routes subscribed
     * in the constructor ever see a message, and only messages sent after they subscribed.
     */
    private final io.reactivex.subjects.PublishSubject<GcmMessage> gcmSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Network observation, wipeMemory and setForceRefresh reach only services added to this list.
     * epgRepo and statusRepo are never added, so they get no observeNetworkState call and are
     * handled by hand elsewhere. 29 is only an initial capacity: 31 services are added and the
     * list grows.
     */
    private final ArrayList<ReloadableService> handlers = new ArrayList<>(29);

    /**
     * Construction order matters: catchupStatusRepo takes purchaseRepo and contentRepo takes
     * filterRepo, so each of those must be built first. Every subscription in this constructor is
     * made once and its Disposable is not kept.
     */
    public RepositoryHub(Context context, AuthService authService, Storage storage, io.reactivex.observables.ConnectableObservable<com.github.pwittchen.reactivenetwork.library.rx2.Connectivity> networks, MiddleWareService middleWareService, NewMiddleWareService newMiddleWareService, CdnMiddleWareService cdnMiddleWareService) {
        favouritesRepo = new FavouritesRepository(authService, newMiddleWareService);
        handlers.add(favouritesRepo);
        purchaseRepo = new PurchaseRepository(authService, middleWareService, newMiddleWareService);
        handlers.add(purchaseRepo);
        movieRepo = new MovieRepository(middleWareService);
        handlers.add(movieRepo);
        deviceStateRepo = new DeviceStateRepository(authService);
        handlers.add(deviceStateRepo);
        originsRepo = new OriginsRepository(storage, middleWareService);
        handlers.add(originsRepo);
        parentControlLevelsRepo = new ParentControlLevelsRepository(authService, storage, middleWareService);
        handlers.add(parentControlLevelsRepo);
        compilationRepo = new CompilationRepository(storage, middleWareService);
        handlers.add(compilationRepo);
        // purchaseRepo is passed in here, so it has to be created above this line.
        catchupStatusRepo = new CatchupStatusRepository(authService, purchaseRepo, middleWareService);
        handlers.add(catchupStatusRepo);
        balanceRepo = new BalanceRepository(authService, middleWareService);
        handlers.add(balanceRepo);
        multiscreenStatusRepo = new MultiscreenStatusRepository(authService, middleWareService);
        handlers.add(multiscreenStatusRepo);
        billingStbRepo = new BillingStbRepository(authService, storage, middleWareService);
        handlers.add(billingStbRepo);
        deviceRepo = new DeviceRepository(authService, storage, middleWareService);
        handlers.add(deviceRepo);
        channelRepo = new ChannelRepository(authService, storage, middleWareService);
        handlers.add(channelRepo);
        customListsRepo = new CustomListsRepository(authService, storage, middleWareService);
        handlers.add(customListsRepo);
        packagesRepo = new PackagesRepository(authService, storage, middleWareService);
        handlers.add(packagesRepo);
        parentControlRepo = new ParentControlRepository(authService, storage, middleWareService);
        handlers.add(parentControlRepo);
        showcaseRepo = new ShowcaseRepository(storage, middleWareService);
        handlers.add(showcaseRepo);
        notificationsRepo = new NotificationsRepository(authService, storage, middleWareService);
        handlers.add(notificationsRepo);
        regionsRepo = new RegionsRepository(storage, middleWareService);
        handlers.add(regionsRepo);
        channelsRepo = new ChannelsRepository(authService, storage);
        handlers.add(channelsRepo);
        filterRepo = new FilterRepository(authService, storage);
        handlers.add(filterRepo);
        channelStateRepo = new ChannelStateRepository(authService, storage, newMiddleWareService);
        handlers.add(channelStateRepo);
        // filterRepo is passed in, which is why it is built a few lines earlier.
        contentRepo = new ContentRepository(authService, storage, newMiddleWareService, cdnMiddleWareService, filterRepo);
        handlers.add(contentRepo);
        bankCardRepo = new BankCardRepository(authService, middleWareService);
        handlers.add(bankCardRepo);
        emptyRepo = new EmptyRepository(middleWareService);
        handlers.add(emptyRepo);
        moviesCompilationRepo = new MoviesCompilationRepository(authService, newMiddleWareService);
        handlers.add(moviesCompilationRepo);
        tariffStatusRepo = new TariffStatusRepository(authService, middleWareService);
        handlers.add(tariffStatusRepo);
        contactRepo = new ContactRepository(authService, storage, middleWareService);
        handlers.add(contactRepo);
        serialRepo = new SerialRepository(newMiddleWareService);
        handlers.add(serialRepo);
        showcaseLibraryRepo = new ShowcaseLibraryRepository(authService, storage, newMiddleWareService);
        handlers.add(showcaseLibraryRepo);
        libraryShowcaseRepo = new LibraryShowcaseRepository(authService, storage, newMiddleWareService);
        handlers.add(libraryShowcaseRepo);
        // Kept out of handlers. setActive and resetRepositories make separate calls for this and
        // statusRepo.
        epgRepo = new EpgRepository(authService, storage, middleWareService);
        statusRepo = new StatusRepository(authService, storage, newMiddleWareService);

        // Used only by buildConnection, which merges clearEpg() into every sync run.
        epgCache = new EpgCache(context);

        // Every handler is attached to networks before networks.connect() runs, so keep this loop
        // above that call.
        for (ReloadableService handler : handlers) {
            handler.observeNetworkState(networks);
        }

        // Starts the shared connectivity stream; handlers attached after this point would miss the
        // states already emitted.
        networks.connect();

        // Uses favouritesRepo, purchaseRepo, multiscreenStatusRepo, contentRepo,
        // moviesCompilationRepo and others, so it can run only after all of them exist.
        subscribeToEvents();

        // DistinctThrottle gets a 2-second window and the raw JSON text as key. Two pushes are
        // therefore compared on their full text, not on their name.
        io.reactivex.Observable<GcmMessage> messages = gcmSubject
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .lift(new DistinctThrottle<GcmMessage, String>(2L, TimeUnit.SECONDS, message -> message.sourceMessage));

        // Each subscribe or compose on messages below opens its own subscription to gcmSubject,
        // with its own observeOn and its own lift operator chain; this one only logs the raw text
        // of each message that got through.
        messages.subscribe(msg -> Logger.forTag("Repositories").log("passed " + msg.sourceMessage));

        // "er.multiscreen.device." also starts with "er.multiscreen.", so a push named
        // "er.multiscreen.device.added" matches this route and the multiscreen route below. It is
        // parsed once as a DeviceGcmMessage for deviceRepo and separately as a
        // MultiscreenStatusGcmMessage for the status and tariff repositories.
        messages.compose(gcmTransformer("er.multiscreen.device.", DeviceMessage.DeviceGcmMessage.class, DeviceMessage.class))
                .subscribe(deviceRepo);

        // One typed stream feeds two repositories; each subscribe runs the filter and parse again.
        io.reactivex.Observable<MultiscreenStatusMessage.MultiscreenStatusGcmMessage> multiscreenMessages = messages
                .compose(gcmTransformer("er.multiscreen.", MultiscreenStatusMessage.MultiscreenStatusGcmMessage.class, MultiscreenStatusMessage.class));
        multiscreenMessages
                .subscribe(multiscreenStatusRepo);
        multiscreenMessages
                .subscribe(tariffStatusRepo);

        messages.compose(gcmTransformer("contact.", ContactMsg.GcmContactMsg.class, ContactMsg.class))
                .subscribe(contactRepo);

        // The prefix has no trailing dot, so any name beginning with "favorites", such as
        // "favorites_updated", matches this route.
        messages.compose(gcmTransformer("favorites", FavouritesMessage.FavouritesGcmMessage.class, FavouritesMessage.class))
                .subscribe(favouritesRepo);

        // A second throttle on top of the shared one, with a 5-second window keyed on the message
        // name only, so two purchase pushes with the same name but different bodies share a key
        // here.
        io.reactivex.Observable<PurchaseMessage.PurchaseGcmMessage> purchaseMessages = messages
                .compose(gcmTransformer("purchase", PurchaseMessage.PurchaseGcmMessage.class, PurchaseMessage.class))
                .lift(new DistinctThrottle<PurchaseMessage.PurchaseGcmMessage, String>(5L, TimeUnit.SECONDS, message -> message.name));

        // purchaseMessages has six subscribers; each one subscribes through the whole chain again,
        // including both throttles and the JSON parse.
        purchaseMessages.subscribe(channelRepo);

        purchaseMessages.subscribe(purchaseRepo);

        // customListsRepo takes purchases and channel lists through two separate observers rather
        // than as one subscriber.
        purchaseMessages.subscribe(customListsRepo.purchaseSubscriber);

        purchaseMessages.subscribe(packagesRepo);

        purchaseMessages.subscribe(showcaseLibraryRepo);

        purchaseMessages.subscribe(libraryShowcaseRepo);

        messages.compose(gcmTransformer("channel_lists.", ChannelListMessage.ChannelListGcmMessage.class, ChannelListMessage.class))
                .subscribe(customListsRepo.channelListSubscriber);
    }


    /**
     * Results of subscribe are dropped, hence the suppression; these subscriptions stay open as
     * long as their sources do. purchaseRepo.fetch() is subscribed seven times, so one event can
     * trigger several reloads: a PACKAGE purchase runs onPurchaseEvent and onPackage, and also
     * onPurchaseAvailable if isBalanceAvailable holds.
     */
    @SuppressLint("CheckResult")
    private void subscribeToEvents() {
        // Account events arrive typed as FavoriteItem and trigger the same contentRepo and
        // moviesCompilationRepo reload as any purchase.
        favouritesRepo.observeRecordList()
                .subscribe(event -> onReloadEvent(event));

        purchaseRepo.fetch()
                .subscribe(event -> onPurchaseEvent(event));

        purchaseRepo
                .fetch()
                .filter(purchaseEvent -> isCompilation(purchaseEvent))
                .subscribe(purchaseEvent -> onCompilation(purchaseEvent));

        purchaseRepo
                .fetch()
                .filter(event -> isPackage(event))
                .subscribe(event -> onPackage(event));

        purchaseRepo
                .fetch()
                .filter(event -> isSlotAdd(event))
                .subscribe(event -> onSlotAdd(event));

        purchaseRepo
                .fetch()
                .filter(event -> isCatchup(event))
                .subscribe(event -> onCatchup(event));

        purchaseRepo
                .fetch()
                .filter(event -> isWatchEverywhere(event))
                .subscribe(event -> onWatchEverywhere(event));

        // Both isAvailable and isBalancePurchase must hold; if either is false, the balanceRepo
        // reload is skipped.
        purchaseRepo
                .fetch()
                .filter(event -> isBalanceAvailable(event))
                .subscribe(event -> onPurchaseAvailable(event));

        multiscreenStatusRepo.getEvents()
                .subscribe(event -> onMultiscreenEvent(event));
    }

    /**
     * The event's contents are ignored; only its arrival matters.
     */
    private void onReloadEvent(FavoriteItem event) throws Exception {
        contentRepo.reload();
        moviesCompilationRepo.reload();
    }

    /**
     * Runs for every purchase event, whatever its category, before or alongside the
     * category-specific handlers below.
     */
    private void onPurchaseEvent(PurchaseEvent event) throws Exception {
        contentRepo.reload();
        moviesCompilationRepo.reload();
    }

    /**
     * Each category test compares against one constant, so for a given category value at most one
     * of the five category handlers fires, while the balance check is separate and can fire as
     * well.
     */
    private static boolean isCompilation(PurchaseEvent event) throws Exception {
        return event.getPurchaseCategory() == PurchaseCategory.COMPILATION;
    }

    private void onCompilation(PurchaseEvent event) throws Exception {
        showcaseLibraryRepo.reload();
    }

    private static boolean isPackage(PurchaseEvent event) throws Exception {
        return event.getPurchaseCategory() == PurchaseCategory.PACKAGE;
    }

    private void onPackage(PurchaseEvent event) throws Exception {
        channelRepo.reload();
        libraryShowcaseRepo.reload();
    }

    private static boolean isSlotAdd(PurchaseEvent event) throws Exception {
        return event.getPurchaseCategory() == PurchaseCategory.SLOT_ADD;
    }

    /**
     * Buying an extra slot changes the device list and the multiscreen limits, so both are
     * reloaded.
     */
    private void onSlotAdd(PurchaseEvent event) throws Exception {
        deviceRepo.reload();
        multiscreenStatusRepo.reload();
    }

    private static boolean isCatchup(PurchaseEvent event) throws Exception {
        return event.getPurchaseCategory() == PurchaseCategory.CATCHUP;
    }

    private void onCatchup(PurchaseEvent event) throws Exception {
        catchupStatusRepo.reload();
    }

    private static boolean isWatchEverywhere(PurchaseEvent event) throws Exception {
        return event.getPurchaseCategory() == PurchaseCategory.WATCH_EVERYWHERE;
    }

    /**
     * tariffStatusRepo is the same object exposed as WatchEverywhereService by
     * getTariffStatusRepo.
     */
    private void onWatchEverywhere(PurchaseEvent event) throws Exception {
        tariffStatusRepo.reload();
    }

    private static boolean isBalanceAvailable(PurchaseEvent event) throws Exception {
        return event.isAvailable() && event.isBalancePurchase();
    }

    private void onPurchaseAvailable(PurchaseEvent event) throws Exception {
        balanceRepo.reload();
    }

    /**
     * Reloads the same pair as a purchase, plus deviceRepo and tariffStatusRepo.
     */
    private void onMultiscreenEvent(MultiscreenEvent event) throws Exception {
        contentRepo.reload();
        moviesCompilationRepo.reload();
        deviceRepo.reload();
        tariffStatusRepo.reload();
    }

    public MovieRepository getMovieRepo() {
        return movieRepo;
    }

    public DeviceStateRepository getDeviceStateRepo() {
        return deviceStateRepo;
    }

    public OriginsRepository getOriginsRepo() {
        return originsRepo;
    }

    public CatchupStatusRepository getCatchupStatusRepo() {
        return catchupStatusRepo;
    }

    public BalanceRepository getBalanceRepo() {
        return balanceRepo;
    }

    public MultiscreenStatusRepository getMultiscreenStatusRepo() {
        return multiscreenStatusRepo;
    }

    public DeviceRepository getDeviceRepo() {
        return deviceRepo;
    }

    public BillingStbRepository getBillingStbRepo() {
        return billingStbRepo;
    }

    public NotificationsRepository getNotificationsRepo() {
        return notificationsRepo;
    }

    public ContactRepository getContactRepo() {
        return contactRepo;
    }

    public PackagesRepository getPackagesRepo() {
        return packagesRepo;
    }

    public ChannelStateService getChannelStateRepo() {
        return channelStateRepo;
    }

    public CompilationRepository getCompilationRepo() {
        return compilationRepo;
    }

    public ChannelRepository getChannelRepo() {
        return channelRepo;
    }

    public PurchaseRepository getPurchaseRepo() {
        return purchaseRepo;
    }

    /**
     * Returns the same instance as getPurchaseRepo.
     */
    public PurchaseRepository getPurchaseApi() {
        return purchaseRepo;
    }

    public CustomListsRepository getCustomListsRepo() {
        return customListsRepo;
    }

    public ParentControlLevelsRepository getParentControlLevelsRepo() {
        return parentControlLevelsRepo;
    }

    public ParentControlRepository getParentControlRepo() {
        return parentControlRepo;
    }

    public FilterRepository getFilterRepo() {
        return filterRepo;
    }

    public ContentRepository getContentRepo() {
        return contentRepo;
    }

    public MoviesCompilationRepository getMoviesCompilationRepo() {
        return moviesCompilationRepo;
    }

    public EpgRepository getEpgRepo() {
        return epgRepo;
    }

    public RegionsRepository getRegionsRepo() {
        return regionsRepo;
    }

    public WatchEverywhereService getTariffStatusRepo() {
        return tariffStatusRepo;
    }

    public FavouritesRepository getFavouritesRepo() {
        return favouritesRepo;
    }

    public SerialRepository getSerialRepo() {
        return serialRepo;
    }

    public StatusRepository getStatusRepo() {
        return statusRepo;
    }

    public ShowcaseLibraryRepository getShowcaseLibraryRepo() {
        return showcaseLibraryRepo;
    }

    public LibraryShowcaseRepository getLibraryShowcaseRepo() {
        return libraryShowcaseRepo;
    }

    /**
     * Order matters: in-memory state is wiped first so the sync started by openConnection fills
     * fresh data instead of reusing what was cached.
     */
    public io.reactivex.observables.ConnectableObservable<?> connect(AuthManager authManager) {
        resetRepositories();

        return openConnection(authManager);
    }

    /**
     * Only CachedRepository2 entries get the flag; other entries in handlers are skipped.
     * epgRepo and statusRepo sit outside the list and are set directly.
     */
    public void setActive(boolean value) {
        for (ReloadableService handler : handlers) {
            if (handler instanceof com.zenlera.core.api.repository.CachedRepository2) {
                ((com.zenlera.core.api.repository.CachedRepository2) handler).setForceRefresh(value);
            }
        }

        epgRepo.setForceRefresh(value);
        statusRepo.setForceRefresh(value);
    }

    /**
     * Same as setActive; true makes every covered repository force a refresh.
     */
    public void setBypassCaches(boolean bypass) {
        setActive(bypass);
    }

    /**
     * Same as connect, so it also wipes memory before syncing.
     */
    public io.reactivex.observables.ConnectableObservable<?> startSync(AuthManager authManager) {
        return connect(authManager);
    }

    /**
     * epgRepo and statusRepo are not in handlers, so they are cleared here by their own
     * method.
     */
    private void resetRepositories() {
        for (ReloadableService handler : handlers) {
            handler.wipeMemory();
        }

        epgRepo.wipeMemory();
        statusRepo.wipeMemory();
    }

    /**
     * Unlike connect, this does not reset repositories. connect() is called on the connection
     * before it is returned.
     */
    public io.reactivex.observables.ConnectableObservable<?> openConnection(AuthManager authManager) {
        io.reactivex.observables.ConnectableObservable<?> connection = buildConnection(authManager);
        // Connecting here starts the sync at once, whether or not the caller subscribes; replay()
        // keeps every item so a later subscriber still receives them all.
        connection.connect();

        return connection;
    }

    /**
     * The token value is not used; it only gates the chain until a valid token exists. Origins
     * come through CoreClient.getSyncManagerInstance() rather than this object's field, then
     * createStreams adds the first-run loads. The EPG clear completes without emitting and is
     * merged in, so it runs on every subscription. retry resubscribes the whole merged chain, EPG
     * clear included, up to 5 extra times; for example, six network errors in a row give one
     * attempt plus five retries, then the sixth error is delivered, while a session error is
     * delivered at once.
     */
    private io.reactivex.observables.ConnectableObservable<?> buildConnection(AuthManager authManager) {
        return authManager
                .getValidToken()
                .flatMap(token -> CoreClient.getSyncManagerInstance().getOriginsRepo().get())
                .flatMap(result -> createStreams(authManager, result))
                .mergeWith(epgCache.clearEpg().toObservable())
                .retry(5, throwable -> shouldRetry((Throwable) throwable))
                .replay();
    }

    /**
     * On first run, each repository's get() is cut to its first element and combineLatest emits
     * one placeholder once both have produced one; if either completes empty, nothing is emitted.
     * On later runs a single placeholder is emitted at once.
     */
    private static ObservableSource createStreams(AuthManager authManager, com.annimon.stream.Optional notificationManifest) throws Exception {
        return authManager.isFirstRun() ? io.reactivex.Observable.combineLatest(
                CoreClient.getSyncManagerInstance().getParentControlLevelsRepo().get().firstElement().toObservable(),
                CoreClient.getSyncManagerInstance().getMultiscreenStatusRepo().get().firstElement().toObservable(),
                (first, second) -> new Object()
        ) : io.reactivex.Observable.just(new Object());
    }

    /**
     * A false result stops retry and passes the error downstream.
     */
    private boolean shouldRetry(Throwable throwable) throws Exception {
        return !isSessionError(throwable);
    }

    /**
     * Returns true only when the error is an MwApiError with a non-null apiError and a non-null
     * message found in ErrorMessages.messages; any other error, including an MwApiError with a
     * null message, counts as retryable.
     */
    private boolean isSessionError(Throwable e) {
        if (e instanceof MwApiError) {
            final MwApiError apiError = (MwApiError) e;
            if (apiError.apiError != null) {
                final String message = apiError.getMessage();
                if (message != null) {
                    return ErrorMessages.messages.contains(message);
                }
            }
        }

        return false;
    }

    /**
     * Filters by name prefix first, so only messages for this route pay for a JSON parse.
     */
    private static ObservableSource mapGcmMessages(final String name, final Class messageClass, final Class payloadClass, io.reactivex.Observable<GcmMessage> messages) {
        return messages
                .filter(message -> matchesPrefix(name, message))
                .map(msg -> parseMessage(messageClass, payloadClass, msg));
    }

    /**
     * Wraps mapGcmMessages so each route can be attached with compose() and come out typed as T.
     */
    protected static <T extends GcmMessage, E> io.reactivex.ObservableTransformer<GcmMessage, T> gcmTransformer(
            final String name, final Class<T> messageClass, final Class<E> payloadClass) {
        return messages -> mapGcmMessages(name, messageClass, payloadClass, messages);
    }

    /**
     * Case-sensitive prefix check; a message with a null name matches no route.
     */
    private static boolean matchesPrefix(String name, GcmMessage message) throws Exception {
        return message.name != null && message.name.startsWith(name);
    }

    /**
     * First parses the full raw text into the route's message class. If that throws
     * JsonSyntaxException, it builds an empty instance through the no-arg constructor and parses
     * only payload, which must be a String of JSON, into payloadClass. Any exception thrown here
     * reaches the subscribing repository as onError, which ends that route's subscription.
     */
    private static GcmMessage parseMessage(Class messageClass, Class payloadClass, GcmMessage msg) throws Exception {
        GcmMessage parsed;
        try {
            parsed = (GcmMessage) new Gson().fromJson(msg.sourceMessage, messageClass);
            // The raw text is set explicitly so it travels with the parsed message in both
            // branches, since the throttles and the log line read sourceMessage.
            parsed.sourceMessage = msg.sourceMessage;
        } catch (JsonSyntaxException e) {
            parsed = (GcmMessage) messageClass.newInstance();
            parsed.payload = (new Gson()).fromJson((String) msg.payload, payloadClass);
            parsed.name = msg.name;
            parsed.sourceMessage = msg.sourceMessage;
        }

        return parsed;
    }

    /**
     * Parses the text only into the base GcmMessage to get name and payload for routing; the
     * route-specific parse happens later in parseMessage. A JsonSyntaxException here reaches the
     * caller and nothing is emitted.
     */
    public void receiveMessage(String message) {
        GcmMessage parsed = new Gson().fromJson(message, GcmMessage.class);
        parsed.sourceMessage = message;
        gcmSubject.onNext(parsed);
    }

}
