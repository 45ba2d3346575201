/*
 * Keeps the user's custom channel lists and sends changes to them. sendRequestToServer fetches all
 * the lists into mData. sendNewList, sendChangeList and sendDeleteList each queue one request
 * whose reply is parsed as a Result. Of these, only adding a list starts a fresh fetch on success,
 * so after a change or a delete mData keeps its earlier contents until the next fetch. Any failed
 * fetch or edit goes to requestError with the HTTP status or -1.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

public class CustomChannelsListManager extends ManagedDataStorage<Channel.CustomChannelsLists>
{
	private static final String LOG_TAG = "CustomChannelsListManager";

	public CustomChannelsListManager(Context aContext, VolleyQueue aRequestQueue, SimpleDiskCache aDiskCache, int aBroadcastMessageAction)
	{
		// Unlike the other list managers here, the last constructor flag is false.
		super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api", aBroadcastMessageAction, false, false);
	}

	@Override
	protected void initData()
	{
		mData = new Channel.CustomChannelsLists();
		// 60 * 60 = 3600, the shortest lifetime value among these managers.
		setMaxLifetime(60 * 60);
		mCacheEntryName = "channels_custom";
	}

	@Override
	protected void loadDataFromLocalStorage()
	{
		if (loadData())
		{
			Logger.d(LOG_TAG, "custom channels lists loaded from local storage");
			// Reached only after loadData succeeded, so the dump shows the cached lists.
			mData.dump();
		}
		else
		{
			Logger.d(LOG_TAG, "no local copy of custom channels lists in cache");
		}
	}
	
	@Override
	protected void parseData(String aValue)
	{
		mData = new Gson().fromJson(aValue, Channel.CustomChannelsLists.class);
	}

	@Override
	protected void saveDataToLocalStorage()
	{
		if (saveData())
		{
			Logger.d(LOG_TAG, "custom channels lists saved to local storage");
		}
	}

	@Override
	protected void sendRequestToServer()
	{
		Query query = ApiQuery.getChannelsLists();
		Logger.d(LOG_TAG, "custom channels lists request url: " + query.url);
		GsonRequest<Channel.ChannelsLists> jsonObjRequest = new GsonRequest<Channel.ChannelsLists>(query, Channel.ChannelsLists.class, new Response.Listener<Channel.ChannelsLists>()
		{
			@Override
			public void onResponse(Channel.ChannelsLists response)
			{
				// The response wraps the lists in channel_lists, and that object replaces mData
				// directly, with no sorting or extra entries.
				mData = response.channel_lists;
				requestCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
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
	
	// после добавления списка заново запрашиваем списки с сервера
	public void sendNewList(Channel.SelectedChannelsList aList)
	{
		// The new list is sent as its name and channel ids only; unlike sendChangeList, no list id
		// is used.
		Query query = ApiQuery.getAddNewChannelsList(aList.getName(), aList.getIds());
		Logger.d(LOG_TAG, "add new channels list request url: " + query.url);
		GsonRequest<Result> jsonObjRequest = new GsonRequest<Result>(query, Result.class, new Response.Listener<Result>()
		{
			@Override
			public void onResponse(Result response)
			{
				// The Result is not read; the lists are fetched again so mData picks up the added
				// list, and requestCompleted runs only when that second request succeeds.
				sendRequestToServer();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// A failed add reaches requestError in the same way as a failed fetch, with the
				// HTTP status or -1.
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

	public void sendChangeList(Channel.SelectedChannelsList aList)
	{
		// Names the list by getId and sends its name and full set of channel ids again.
		Query query = ApiQuery.getChangeChannelsList(aList.getId(), aList.getName(), aList.getIds());
		Logger.d(LOG_TAG, "change channels list request url: " + query.url);
		GsonRequest<Result> jsonObjRequest = new GsonRequest<Result>(query, Result.class, new Response.Listener<Result>()
		{
			// The reply is ignored and no fetch follows, so mData still holds the old version of
			// the list.
			@Override
			public void onResponse(Result response)
			{
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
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

	public void sendDeleteList(long id)
	{
		// Only the list id is sent.
		Query query = ApiQuery.getDeleteChannelsList(id);
		Logger.d(LOG_TAG, "delete channels list request url: " + query.url);
		GsonRequest<Result> jsonObjRequest = new GsonRequest<Result>(query, Result.class, new Response.Listener<Result>()
		{
			// As with a change, mData is left as it was on success, so the deleted list stays in
			// it until sendRequestToServer runs again.
			@Override
			public void onResponse(Result response)
			{
			}

		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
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

	/**
	 * Broadcast receiver that fetches the custom lists again when its action arrives.
	 */
	private class ChangeChannelListReceiver extends BroadcastReceiver
	{
		public static final String UPDATE_CHANNEL_LIST_ACTION = "ru.aximedia.domru_tv.api.action.channellist.update";
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Intents with any other action are ignored.
			if (intent.getAction().equals(UPDATE_CHANNEL_LIST_ACTION))
			{
				sendRequestToServer();
			}
		}

	}

}
