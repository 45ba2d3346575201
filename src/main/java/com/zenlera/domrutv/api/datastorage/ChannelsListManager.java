/*
 * Keeps the channel list in a ManagedDataStorage under the cache entry "channels". A server
 * response replaces the list, is sorted into its elements' natural order and is dumped to the log
 * before requestCompleted runs. A cached copy is dumped as it loads, without being sorted again.
 * Failures log the broadcast action and pass the HTTP status to requestError, or -1 when there is
 * none.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

import java.util.Collections;

public class ChannelsListManager extends ManagedDataStorage<Channel.ChannelsList>
{
	private static final String LOG_TAG = "ChannelsListManager";
	
	public ChannelsListManager(Context aContext, VolleyQueue aRequestQueue, SimpleDiskCache aDiskCache, int aBroadcastMessageAction)
	{
		super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api", aBroadcastMessageAction, false, true);
	}

	@Override
	protected void initData()
	{
		mData = new Channel.ChannelsList();
		// 12 * 60 * 60 = 43200, half the value used for categories, countries and genres.
		setMaxLifetime(12 * 60 * 60);
		mCacheEntryName = "channels";
	}

	@Override
	protected void loadDataFromLocalStorage()
	{
		if (loadData())
		{
			Logger.d(LOG_TAG, "channels list loaded from local storage");
			// Reached only when loadData succeeded, so mData holds the cached list at this point.
			mData.dump();
		}
		else
		{
			Logger.d(LOG_TAG, "no local copy of channels list in cache");
		}
	}
	
	@Override
	protected void parseData(String aValue)
	{
		// Gson replaces mData with the list stored in the cached string.
		mData = new Gson().fromJson(aValue, Channel.ChannelsList.class);
	}

	@Override
	protected void saveDataToLocalStorage()
	{
		if (saveData())
		{
			Logger.d(LOG_TAG, "channels list saved to local storage");
		}
	}

	@Override
	protected void sendRequestToServer()
	{
		Query query = ApiQuery.getChannels();
		Logger.d(LOG_TAG, "channels list request url: " + query.url);
		GsonRequest<Channel.Channels> jsonObjRequest = new GsonRequest<Channel.Channels>(query, Channel.Channels.class, new Response.Listener<Channel.Channels>()
		{
			@Override
			public void onResponse(Channel.Channels response)
			{
				mData = response.collection;
				// Collections.sort needs Comparable elements and orders them by their compareTo;
				// the sorted list is what requestCompleted sees.
				Collections.sort(mData);
				mData.dump();
				
				requestCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// Without a networkResponse there is no reply to log, so only the action is logged
				// and -1 stands in for the status code.
				if (error.networkResponse != null)
				{
					Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction + ") error! | " + error.networkResponse.toString());
					requestError(error.networkResponse.statusCode);
				}
				else
				{
					Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction + ") error!");
					requestError(-1);
				}
			}
		})
		{
			
		};
		
		addRequestToQueue(jsonObjRequest);
	}
}
