package com.zenlera.domrutv.api.datastorage;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * This class is a skeleton of data storage for smarted manager
 * which performs complex tasks to get requested data as fast as
 * possible independently from network availability and delays
 *
 * The main goal of such a manager is to load correctly bounded
 * data to DataStorage and actualize it when it's needed.
 *
 * The general logic of smart manager is:
 *      after constructing manager user can call for getData() method.
 *      this method loads data from local storage and starts a data update
 *      procedure in background. user can update currently mData with new
 *      portion of data by calling getData() again.
 */
public abstract class ManagedDataStorage<T> {
    final String LOG_TAG = "ManagedDataStorage";
	protected Context             mContext;
	protected T                   mData;
	protected VolleyQueue         mRequestQueue;
	protected SimpleDiskCache     mDiskCache;
    protected long                mVersion = 1;
    private final String          ENTRY_VERSION = "version";
	/**
	 * Seconds since the epoch of the last successful server response; 0 means none yet, which
	 * isActualData always treats as stale.
	 */
	protected long                mReceivedTime = 0;
    private final String          ENTRY_RECEIVED_TIME = "rt";
	/**
	 * In seconds; subclasses set their own value in initData.
	 */
	protected long                mMaxDataLifetime = 60 * 60 * 24; // 24 hours default value
	protected int                 mBroadcastMessageAction;
	private String                mBroadcastMessageType;
	protected String              mCacheEntryName;
	private boolean               mInitializedFromLocalStorage = false;
	private boolean               mErrorNotification = true;
	private boolean               mCached = true;
    /**
     * Set by addRequestToQueue and cleared by requestCompleted and requestError; while set,
     * tryToUpdateDataFromServer sends nothing.
     */
    protected boolean             mRequestStarted = false;

	@SuppressWarnings("unused")
	private ManagedDataStorage() {
        Logger.d(LOG_TAG, "This constructor can't be used!");
    }

    /**
     * default constructor for smarted data storage
     * @param aContext              - android context
     * @param aRequestQueue         - volley request queue for server interaction
     * @param aDiskCache            - disk cache for data storage
     * @param aBroadcastMessageType - broadcast message type beginning
     * @param aBroadcastMessageAction - broadcast message action beginning
     * @param aErrorNotification    - flag for error notification by broadcast message
     * @param aCached               - flag for caching server responses
     */
	public ManagedDataStorage(Context aContext, VolleyQueue aRequestQueue,
			SimpleDiskCache aDiskCache, String aBroadcastMessageType,
            int aBroadcastMessageAction, boolean aErrorNotification, boolean aCached) {
		mContext = aContext;
		mRequestQueue = aRequestQueue;
		mDiskCache = aDiskCache;
		mBroadcastMessageAction = aBroadcastMessageAction;
		mBroadcastMessageType = aBroadcastMessageType;
		mErrorNotification = aErrorNotification;
		mCached = aCached;
		
		// This runs before the subclass constructor body, so subclass field initializers have not
		// run yet; initData must not rely on them, and an initializer would overwrite whatever
		// initData assigned.
		initData();
	}

	/**
     * initData() should initializes all manager's variables like
     * mData, mMaxDataLifetime, etc.
     */
	protected abstract void initData();
	/**
     * loadDataFromLocalStorage() should load data from local storage
     * and get some servicers variables from local storage if its needed
     */
    protected abstract void loadDataFromLocalStorage();
	/**
     * parseData() allows to parse string data from local storage
     */
    protected abstract void parseData(final String aValue);
	/**
     * saveDataToLocalStorage() should save current state of mData to
     * local storage
     */
    protected abstract void saveDataToLocalStorage();
	/**
     * sendRequestToServer() should send data request to the server
     * on success it should call requestCompleted();
     * on error it should call requestError();
     */
	protected abstract void sendRequestToServer();

    /**
     * The main method of smart manager
     * return will be smart if initializedFromLocalStorage == true
     * else it will wait until getting data from local storage
     *
     * update procedure has not an executing state. it just checks
     * is new data required or not. if new data required it sends
     * request to server by calling appropriate method
     *
     * @return currently loaded data
     */
    public T getData() {
		// The first call loads the cache once (only when caching is on); later calls only check
		// freshness. The method returns at once, and server data arrives later, announced by
		// broadcast.
		if (mInitializedFromLocalStorage) {
			// just try to update if needed
            tryToUpdateDataFromServer();
		} else {
			if (mCached) {
                // get all the data from local storage
                loadDataFromLocalStorage();
            }
            // created data or loaded from local storage
			mInitializedFromLocalStorage = true;
			tryToUpdateDataFromServer();
		}
		return mData;
	}

    /**
     * Resets mData to its initial value and zeroes mReceivedTime, so a request is sent unless one
     * is already in flight; the next getData() reloads the cache.
     */
    public void getDataFromServer() {
        initData();
        mInitializedFromLocalStorage = false;
        mReceivedTime = 0;
        tryToUpdateDataFromServer();
    }

    /**
     * function forms a hashmap with metadata to save it to disk cache
     * @return metadata hashmap
     */
    protected HashMap<String, Long> getMetadata() {
        // Stored with the cache entry so the received time survives a restart.
        HashMap<String, Long> metadata = new HashMap<String, Long>();
        metadata.put(ENTRY_VERSION, mVersion);
        metadata.put(ENTRY_RECEIVED_TIME, mReceivedTime);
        return metadata;
    }

    /**
     * function set data requred for managed work
     * like version or expiration date
     */
    protected void setMetadata(HashMap<String, ? extends Serializable> aMap) {
        if (aMap.containsKey(ENTRY_VERSION)) {
            Long version = (Long) aMap.get(ENTRY_VERSION);
        }
        // Restoring the time makes isActualData judge the cached copy by its real age. For
        // example, with data cached 5 minutes ago and a 10 minute lifetime, no request is sent.
        if (aMap.containsKey(ENTRY_RECEIVED_TIME)) {
            mReceivedTime = (Long) aMap.get(ENTRY_RECEIVED_TIME);
        }
    }

    protected void setMaxLifetime(long aMaxLongtime) {
        mMaxDataLifetime = aMaxLongtime;
    }
	
	/**
	 * Returns false when the disk cache could not be opened or throws IOException.
	 */
	protected boolean saveData() {
		boolean retval = false;
		if (mDiskCache == null) return retval;

        try {
            Gson gson = new Gson();
            String value = gson.toJson(mData);
            mDiskCache.put(mCacheEntryName, value, this.getMetadata());                           
        	retval = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
		return retval;
	}
	
	@SuppressWarnings("unchecked")
	protected boolean loadData() {
        assert (mCacheEntryName.isEmpty() == false);
        boolean retval = false;
        if (mDiskCache == null) return retval;
        try {
            final SimpleDiskCache.StringEntry entry =
                    mDiskCache.getString(mCacheEntryName);
            // A missing entry or an empty string counts as no local copy; parseData and the
            // metadata are applied only to non-empty values.
            if (entry != null) {
                final String value = entry.getString();

                if (value.isEmpty() == false) {
                    this.parseData(value);

                    HashMap<String, ? extends Serializable> map =
                            (HashMap<String, ? extends Serializable>) entry.getMetadata();
                    this.setMetadata(map);

                    retval = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return retval;
	}	

    /**
	 * method will send send a data request
	 * if the data should be updated or just return
     * current version if it's up-to-date
	 * 
	 */
	private void tryToUpdateDataFromServer() {
        if (mRequestStarted) {
            return;
        }

        if (isActualData() == true) {
            return;
        }

        sendRequestToServer();
	}
	
	public boolean isActualData() {
        // that function can be overloaded to check the version of data
        // saved on server and in local storage
        // function must return true, if it's not required to get data from server
		Long current_time = System.currentTimeMillis() / 1000;
		// Example: received at 1000 s with a lifetime of 600 s, the data is actual while now <
		// 1600.
		return (mReceivedTime != 0) && (mReceivedTime + mMaxDataLifetime > current_time);
	}
	
	protected void requestCompleted() {
        // Stamped before saving so getMetadata writes the new time along with the data.
        mReceivedTime = System.currentTimeMillis() / 1000;

        if (mCached)  {
            saveDataToLocalStorage();
        }

		Intent intent = new Intent(mBroadcastMessageType);
		intent.putExtra("request", mBroadcastMessageAction);
		// 0 signals success; requestError puts its code (HTTP status or -1) in the same extra.
		intent.putExtra("result", 0);
		mContext.sendBroadcast(intent);
        mRequestStarted = false;
	}

	protected void requestError(int aError) {
		Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction + ") error! | " + aError);
		getDataFromServer();
		
		if (this.mErrorNotification) {
			Intent intent = new Intent(mBroadcastMessageType);
			intent.putExtra("request", mBroadcastMessageAction);
			intent.putExtra("result", aError);
			mContext.sendBroadcast(intent);
		}
        mRequestStarted = false;
	}
	
	protected void addRequestToQueue(Request<?> aRequest) {
		mRequestQueue.add(aRequest);
        mRequestStarted = true;
	}
}
