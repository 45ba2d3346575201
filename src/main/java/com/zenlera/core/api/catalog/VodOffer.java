/*
 * Detailed content that adds a duration, a Reaction estimate and a vod availability holder; the
 * last two are non-null by default unless the JSON sets them null.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.model.AvailabilityHolder;
import com.zenlera.core.api.model.Reaction;
import com.google.gson.annotations.SerializedName;

public class VodOffer extends DetailedContent {
    @SerializedName("duration")
    public long duration;
    @SerializedName("estimate")
    public Reaction estimate = new Reaction();
    @SerializedName("vod")
    public AvailabilityHolder vod = new AvailabilityHolder();
}
