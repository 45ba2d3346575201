/*
 * Purchasable content that also records a duration, a playback position and a Reaction estimate,
 * and is marked as TrackableContent; Episode builds on it.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.model.Reaction;
import com.google.gson.annotations.SerializedName;
import com.zenlera.core.utils.TrackableContent;

public class PlaybackProgress extends PurchasableContent implements TrackableContent {
    @SerializedName("duration")
    public long duration;
    @SerializedName("estimate")
    public Reaction estimate = new Reaction();
    @SerializedName("position")
    public long position;
}
