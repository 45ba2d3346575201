/*
 * Keeps the ids of favorited assets in memory and keeps them in step with the server.
 * synchronizedData reloads the whole id list. addRequest and removeRequest ask the server to
 * change one asset; on a result of 1 they tell the optional listener and then update the local
 * list through addId or removeId. Local changes notify observers by posting through the shared
 * handler. Request failures reach the listener as a formatted message.
 */
package com.zenlera.domrutv.api.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.entity.Asset;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

public class FavoriteManager extends AbstractObservableManager {

    private static final String LOG_TAG = "FavoriteManager";

    private FavoriteManagerListener mOnFavoriteManagerListener;
    private List<Long> mFavoriteAssets = new ArrayList<>();

    public FavoriteManager(ApiAccessor apiAccessor) {
        super(apiAccessor);
    }

    @Override
    public void synchronizedData() {
        // The list is cleared before the request, so until the response arrives isFavorite returns
        // false for every id. Ids in the response are appended without a duplicate check.
        mFavoriteAssets.clear();
        mApiAccessor.requestLiteFavorites(new Response.Listener<Asset.LiteFavorites>() {
            @Override
            public void onResponse(Asset.LiteFavorites response) {
                for (Asset.LiteAsset asset : response.favorites) {
                    mFavoriteAssets.add(asset.id);
                }
                handleNotifyObservers();
            }
        });
    }

    public void addId(Long asset_id) {
        Logger.d(LOG_TAG, "Add to favorites id = " + asset_id);
        // The contains check and the add run under a lock on the class object. Adding an id that
        // is already present changes nothing and sends no notification.
        synchronized (FavoriteManager.class) {
            if (!mFavoriteAssets.contains(asset_id)) {
                mFavoriteAssets.add(asset_id);
                handleNotifyObservers();
            }
        }
    }

    public void setFavoriteManagerListener(FavoriteManagerListener listener) {
        mOnFavoriteManagerListener = listener;
    }

    public void removeId(Long asset_id) {
        Logger.d(LOG_TAG, "Remove from favorites id = " + asset_id);
        synchronized (FavoriteManager.class) {
            if (mFavoriteAssets.contains(asset_id)) {
                // asset_id is a Long, so this calls remove(Object) and deletes the matching value,
                // not the element at an index.
                mFavoriteAssets.remove(asset_id);
                handleNotifyObservers();
            }
        }
    }

    public boolean isFavorite(Long asset_idt) {
        return mFavoriteAssets.contains(asset_idt);
    }

    public void addRequest(final long asset_id) {
        mApiAccessor.requestAddFavorites(asset_id, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                // Any result other than 1 is dropped silently, with no listener call and no local
                // change. On success, the listener hears before the local list changes.
                if (response.result == 1) {
                    if (mOnFavoriteManagerListener != null) {
                        mOnFavoriteManagerListener.addedFavorite();
                    }
                    addId(asset_id);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mOnFavoriteManagerListener != null) {
                    // The message places the Volley error text after a newline. Without a
                    // listener, the failure is ignored.
                    mOnFavoriteManagerListener
                            .error(String.format("При добавлении в избранное произошла ошибка: \n%s",
                                    error.getMessage()));
                }
            }
        });
    }

    public void removeRequest(final long asset_id) {
        mApiAccessor.requestRemoveFavorites(asset_id, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                if (response.result == 1) {

                    if (mOnFavoriteManagerListener != null) {
                        mOnFavoriteManagerListener.removedFavorite();
                    }
                    removeId(asset_id);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mOnFavoriteManagerListener != null) {
                    mOnFavoriteManagerListener
                            .error(String
                                    .format("При удалении из избранного произошла ошибка: \n%s",
                                            error.getMessage()));
                }
            }
        });
    }

    public interface FavoriteManagerListener {
        void removedFavorite();

        void addedFavorite();

        void error(String text);
    }

}
