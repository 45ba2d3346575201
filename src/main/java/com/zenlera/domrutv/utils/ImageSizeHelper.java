/*
 * Caches the tile sizes for vod, epg and badge images, read once from integer resources, together
 * with a fixed CROP default scale, in a process-wide singleton. initInstance must run before
 * inst(), which otherwise returns null. Each call to initInstance replaces the instance and
 * rereads the resources.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.res.Resources;

import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;

public final class ImageSizeHelper {
    private Context mContext;
    private int vod_tile_height;
    private int vod_tile_width;
    private int epg_tile_height;
    private int epg_tile_width;
    private int badge_tile_height;
    private int badge_tile_width;

    private Resource.Scale mScale;

    private ImageSizeHelper(Context ctx) {
        mContext = ctx;
        init();
    }

    /**
     * volatile makes an instance published by initInstance on one thread visible, fully
     * constructed, to other threads calling inst.
     */
    private static volatile ImageSizeHelper sInstance;

    public static ImageSizeHelper inst() {
        return sInstance;
    }

    public static void initInstance(Context ctx) {
        sInstance = new ImageSizeHelper(ctx);
    }

    /**
     * Values are read only here. Later resource changes, such as a configuration change, are not
     * seen until initInstance is called again.
     */
    private void init() {
        Resources resources = mContext.getResources();
        mScale = Resource.Scale.CROP;
        vod_tile_height = resources.getInteger(R.integer.vod_tile_height);
        vod_tile_width = resources.getInteger(R.integer.vod_tile_width);
        epg_tile_height = resources.getInteger(R.integer.epg_tile_height);
        epg_tile_width = resources.getInteger(R.integer.epg_tile_width);
        badge_tile_height = resources.getInteger(R.integer.badge_tile_height);
        badge_tile_width = resources.getInteger(R.integer.badge_tile_width);
    }

    public Resource.Scale defaultScale() {
        return mScale;
    }

    public int vodTileHeight() {
        return vod_tile_height;
    }

    public int vodTileWidth() {
        return vod_tile_width;
    }

    public int epgTileHeight() {
        return epg_tile_height;
    }

    public int epgTileWidth() {
        return epg_tile_width;
    }

    public int badgeTileHeight() {
        return badge_tile_height;
    }

    public int badgeTileWidth() {
        return badge_tile_width;
    }
}
