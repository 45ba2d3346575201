/*
 * Holds a season's number and its episode showcases; equality compares ids only.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;

public class Season extends PurchasableContent {

    @SerializedName("number")
    public long seasonNumber;

    @SerializedName("episodes")
    public ShowcaseGroup episodeGroup;

    public Season() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Season && ((Season) other).id == id;
    }

    /**
     * When the group or its showcases are missing or empty, this returns a fresh Showcase2 with an
     * immutable empty item list; otherwise it returns the first showcase itself.
     */
    public Showcase2 getEpisodeBlock() {
        if (episodeGroup == null || CollectionUtils.isNullOrEmpty(episodeGroup.showcases)) {
            Showcase2 showcase = new Showcase2();
            showcase.items = Collections.emptyList();

            return showcase;
        }

        return episodeGroup.showcases.get(0);
    }

}
