/*
 * Showcase banner with tile resources and an action. Banners compare by bannerId.
 * Action.getAssetId pulls the target asset id out of a link uri, and the two nested lists wrap
 * collections.
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Banner implements Serializable, Comparable<Banner>
{
    public long showcase_id;
    public long bannerId;
    public long assetId;
    public Action bannerAction;
    public String bannerTitle;
    public Resource[] bannerTileResources;

    public Resource getResourceByCategory(String category)
    {
        if (bannerTileResources != null)
        {
            for (Resource res : bannerTileResources)
            {
                // category is the receiver of equals, so a tile resource with a null category
                // throws instead of being skipped.
                if (res.category.equals(category))
                    return res;
            }
        }
        return null;
    }

    @Override
    public int compareTo(Banner banner)
    {
        // Explicit comparisons order banners by ascending bannerId, e.g. 3 against 7 gives -1;
        // this avoids casting a long difference to int.
        if (bannerId > banner.bannerId)
            return 1;
        else if(bannerId == banner.bannerId)
            return 0;
        return -1;
    }

    public static class Banners extends Result
    {
        public List<Banner> collection;
    }

    public static final class BannerList extends ArrayList<Banner>
    {
        @Override
        public String toString()
        {
            // Prints only the count, e.g. "size3" for three banners.
            return "size" + this.size();
        }
    }

    public static class Action implements Serializable
    {
        public String act;
        public String uri;
        public String text;

        public static final String ACT_LINK = "link";

        public long getAssetId()
        {
            // Only link actions carry an asset id; act must be non-null, and any other act returns
            // -1 without logging.
            if(!act.equals(ACT_LINK))
                return -1;
            Pattern pattern = Pattern.compile("asset://(\\d+)");
            Matcher matcher = pattern.matcher(uri);

            if(matcher.find()) {
                return Long.parseLong(matcher.group(1));
            }
            Logger.tag("Banner").errorWithCaller(CallSite.capture(),
                    "tv.example: getAssetId(): Incorrect asset_tile_url: " + uri);
            return -1;
        }
    }
}
