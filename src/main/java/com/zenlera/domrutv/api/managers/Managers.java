/*
 * Builds and holds one instance of each data manager, most of them sharing the given ApiAccessor.
 * It wires them into a line of socket event handlers headed by an EventController. Each getter
 * returns the same manager for the life of this object. synchronizedData hands the reload to the
 * EventController instead of calling each manager directly.
 */
package com.zenlera.domrutv.api.managers;

import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.eventhandlers.ChannelListHandler;
import com.zenlera.domrutv.api.eventhandlers.DevicesHandler;
import com.zenlera.domrutv.api.eventhandlers.EventController;
import com.zenlera.domrutv.api.eventhandlers.FavoritesHandler;
import com.zenlera.domrutv.api.eventhandlers.MultiScreenHandler;
import com.zenlera.domrutv.api.eventhandlers.NotificationHandler;
import com.zenlera.domrutv.api.eventhandlers.PurchaseHandler;
import com.zenlera.domrutv.api.eventhandlers.RecordsHandler;
import com.zenlera.domrutv.api.eventhandlers.ReminderHandler;
import com.zenlera.domrutv.api.eventhandlers.ShareRequestHandler;

public final class Managers {

    private ApiAccessor mApiAccessor;
    private DataManager mDataManager;
    /* handlers */
    private EventController mSocketHandler;

    private FavoriteManager mFavoriteManager;
    private PurchaseManager mPurchaseManagerImp;
    private ShareRequestManager mShareRequestManager;
    private RecordsManager mRecordsManager;
    private ReminderManager mReminderManager;
    private DevicesManager mDevicesManager;
    private MultiScreenManager mMultiScreenManager;

    /**
     * The managers must exist before initHandlers runs, because each handler is built around one
     * of them. ShareRequestManager is the only one created without the ApiAccessor, and
     * MultiScreenManager alone also gets the DataManager.
     */
    private Managers(ApiAccessor apiAccessor, DataManager dataManager) {
        mApiAccessor = apiAccessor;
        mDataManager = dataManager;
        mFavoriteManager = new FavoriteManager(mApiAccessor);
        mPurchaseManagerImp = new PurchaseManager(mApiAccessor);
        mShareRequestManager = new ShareRequestManager();
        mRecordsManager = new RecordsManager(mApiAccessor);
        mReminderManager = new ReminderManager(mApiAccessor);
        mDevicesManager = new DevicesManager(mApiAccessor);
        mMultiScreenManager = new MultiScreenManager(mApiAccessor, mDataManager);
        initHandlers();
    }

    /**
     * Returns a new object on every call; no shared instance is kept here.
     */
    public static final Managers createInstance(ApiAccessor apiAccessor, DataManager dataManager) {
        return new Managers(apiAccessor, dataManager);
    }

    public EventController getRootSocketController() {
        return mSocketHandler;
    }

    public FavoriteManager favoriteManager() {
        return mFavoriteManager;
    }

    public PurchaseManager purchaseManager() {
        return mPurchaseManagerImp;
    }

    public RecordsManager recordsManager() {
        return mRecordsManager;
    }

    public ReminderManager reminderManager() {
        return mReminderManager;
    }

    public DevicesManager devicesManager() {
        return mDevicesManager;
    }

    public MultiScreenManager multiScreenManager() {
        return mMultiScreenManager;
    }

    /**
     * Delegates to the EventController's reloadData; that controller was built over the whole
     * handler line in initHandlers.
     */
    public void synchronizedData() {
        mSocketHandler.reloadData();
    }

    /**
     * The handlers are built from the inside out: each one takes the handler built just before it
     * as its first argument. This gives the order favorites, purchase, share request, records,
     * reminder, devices, multiscreen, channel list, notification. The notification handler gets
     * null there, which makes it the last. It and the channel list handler take their managers
     * from the DataManager rather than from this class. Reordering these lines changes that order.
     */
    private void initHandlers() {
        NotificationHandler notificationHandler = new NotificationHandler(null,
                mDataManager.getNotificationManager());
        ChannelListHandler channelListHandler = new ChannelListHandler(notificationHandler,
                mDataManager.getCustomChannelsListsManager());
        MultiScreenHandler multiScreenHandler = new MultiScreenHandler(channelListHandler,
                mMultiScreenManager);
        DevicesHandler devicesHandler = new DevicesHandler(multiScreenHandler, mDevicesManager);
        ReminderHandler reminderHandler = new ReminderHandler(devicesHandler, mReminderManager);
        RecordsHandler recordsHandler = new RecordsHandler(reminderHandler, mRecordsManager);
        ShareRequestHandler shareRequestHandler = new ShareRequestHandler(recordsHandler,
                mShareRequestManager);
        PurchaseHandler purchaseHandler = new PurchaseHandler(shareRequestHandler,
                mPurchaseManagerImp);
        FavoritesHandler favoritesHandler = new FavoritesHandler(purchaseHandler, mFavoriteManager);
        mSocketHandler = new EventController(favoritesHandler);
    }

}
