/*
 * Reads a fixed set of image and layout sizes from dimension resources once, converts them to
 * pixels and keeps them in one shared instance. Classes in this package can then size tiles,
 * badges, banners, showcases and dialogs without repeated resource lookups. init must run before
 * getInstance, which otherwise returns null. Each init call replaces the instance with one built
 * from the given context. The values reflect that context's configuration at init time and are not
 * refreshed afterward.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.res.Resources;

import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.R;

public final class DimensionCache {
    private int channelShowcaseItemHeight;
    private int channelShowcaseItemWidth;
    private int packageShowcaseItemHeight;
    private int packageShowcaseItemWidth;
    private int scheduleShowcaseItemHeight;
    private int scheduleShowcaseItemWidth;
    /**
     * Held after construction although only loadDimensions reads it.
     */
    private Context context;
    /**
     * Set in loadDimensions and never changed afterward.
     */
    private Resource.Scale scale;
    private int vodTileHeight;
    private int vodTileWidth;
    private int epgTileHeight;
    private int epgTileWidth;
    private int vodBadgeHeight;
    private int vodBadgeWidth;
    private int bannerSliderHeight;
    private int bannerSliderWidth;
    private int genrePosterWidth;
    private int genrePosterHeight;
    private int snippetProfileSubscriptionHeight;
    private int snippetProfileSubscriptionWidth;
    private int dialogWidthMin;
    private int purchaseDialogPosterHeight;

    /**
     * volatile makes the instance written by init visible to other threads that call getInstance.
     */
    private static volatile DimensionCache instance;

    private DimensionCache(Context context) {
        this.context = context;
        loadDimensions();
    }

    /**
     * getDimensionPixelSize rounds to whole pixels and gives at least one pixel for a non-zero
     * size; for example, 100dp at density 2.0 becomes 200.
     */
    private void loadDimensions() {
        Resources resources = context.getResources();
        scale = Resource.Scale.CROP;

        vodTileHeight = resources.getDimensionPixelSize(R.dimen.vod_tile_height);
        vodTileWidth = resources.getDimensionPixelSize(R.dimen.vod_tile_width);

        epgTileHeight = resources.getDimensionPixelSize(R.dimen.epg_tile_height);
        epgTileWidth = resources.getDimensionPixelSize(R.dimen.epg_tile_width);

        vodBadgeHeight = resources.getDimensionPixelSize(R.dimen.vod_badge_height);
        vodBadgeWidth = resources.getDimensionPixelSize(R.dimen.vod_badge_width);

        genrePosterWidth = resources.getDimensionPixelSize(R.dimen.genre_poster_width);
        genrePosterHeight = resources.getDimensionPixelSize(R.dimen.genre_poster_height);

        bannerSliderWidth = resources.getDimensionPixelSize(R.dimen.banner_slider_width);
        bannerSliderHeight = resources.getDimensionPixelSize(R.dimen.banner_slider_height);

        channelShowcaseItemHeight = resources.getDimensionPixelSize(R.dimen.channel_showcase_item_height);
        channelShowcaseItemWidth = resources.getDimensionPixelSize(R.dimen.channel_showcase_item_width);

        packageShowcaseItemHeight = resources.getDimensionPixelSize(R.dimen.package_showcase_item_height);
        packageShowcaseItemWidth = resources.getDimensionPixelSize(R.dimen.package_showcase_item_width);

        scheduleShowcaseItemHeight = resources.getDimensionPixelSize(R.dimen.schedule_showcase_item_height);
        scheduleShowcaseItemWidth = resources.getDimensionPixelSize(R.dimen.schedule_showcase_item_width);

        snippetProfileSubscriptionHeight = resources.getDimensionPixelSize(R.dimen.snippet_profile_subscription_height);
        snippetProfileSubscriptionWidth = resources.getDimensionPixelSize(R.dimen.snippet_profile_subscription_width);

        dialogWidthMin = resources.getDimensionPixelSize(R.dimen.dialog_width_min);

        purchaseDialogPosterHeight = resources.getDimensionPixelSize(R.dimen.purchase_dialog_poster_height);
    }

    /**
     * Returns null until init has run at least once.
     */
    static DimensionCache getInstance() {
        return instance;
    }

    /**
     * There is no locking beyond the volatile field, so concurrent calls each build an instance
     * and the last write wins.
     */
    public static void init(Context context) {
        instance = new DimensionCache(context);
    }

    /**
     * This getter and the next nine are package-private; the ones from
     * getScheduleShowcaseItemHeight on are public.
     */
    Resource.Scale getScale() {
        return scale;
    }

    int getVodTileHeight() {
        return vodTileHeight;
    }

    int getVodTileWidth() {
        return vodTileWidth;
    }

    int getVodBadgeHeight() {
        return vodBadgeHeight;
    }

    int getVodBadgeWidth() {
        return vodBadgeWidth;
    }

    int getBannerSliderHeight() {
        return bannerSliderHeight;
    }

    int getBannerSliderWidth() {
        return bannerSliderWidth;
    }

    int getChannelShowcaseItemHeight() {
        return channelShowcaseItemHeight;
    }

    int getChannelShowcaseItemWidth() {
        return channelShowcaseItemWidth;
    }

    int getPackageShowcaseItemHeight() {
        return packageShowcaseItemHeight;
    }

    int getPackageShowcaseItemWidth() {
        return packageShowcaseItemWidth;
    }

    public int getScheduleShowcaseItemHeight() {
        return scheduleShowcaseItemHeight;
    }

    public int getScheduleShowcaseItemWidth() {
        return scheduleShowcaseItemWidth;
    }

    public int getGenrePosterWidth() {
        return genrePosterWidth;
    }

    public int getGenrePosterHeight() {
        return genrePosterHeight;
    }

    public int getSnippetProfileSubscriptionHeight() {
        return snippetProfileSubscriptionHeight;
    }

    public int getSnippetProfileSubscriptionWidth() {
        return snippetProfileSubscriptionWidth;
    }

    public int getDialogWidthMin() {
        return dialogWidthMin;
    }

    public int getPurchaseDialogPosterHeight() {
        return purchaseDialogPosterHeight;
    }
}
