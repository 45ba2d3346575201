/*
 * Keeps favorites in step with server events. Add and remove events apply the single asset id from
 * the payload to the favorite manager, while chain start runs a full sync. Other names and JSON
 * that fails to parse go on to the next handler.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.managers.FavoriteManager;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.JsonSyntaxException;

public class FavoritesHandler extends EventHandler {

    private static final String FAVORITE_ADD = "favorites.add";
    private static final String FAVORITE_REMOVE = "favorites.remove";

    private class Payload {
        public long asset_id;
    }

    private class Parser {
        public String name;
        public Payload payload;
    }

    private FavoriteManager mManager;

    public FavoritesHandler(EventHandler successor, FavoriteManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected void start() {mManager.synchronizedData();}

    @Override
    protected boolean parseMessage(String message) {

        Logger.d("Handler", "FavoritesHandler");
        try {
            Parser event = mGson.fromJson(message, Parser.class);
            // The add check runs first, so a name containing both substrings is treated as an add.
            // If the asset_id field is missing from the payload, its value stays 0.
            if (event.name.contains(FAVORITE_ADD)) {
                mManager.addId(event.payload.asset_id);
                return true;
            }
            if (event.name.contains(FAVORITE_REMOVE)) {
                mManager.removeId(event.payload.asset_id);
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }
}
