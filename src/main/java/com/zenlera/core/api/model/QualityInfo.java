/*
 * Describes stream quality, with the type and the title both defaulting to SD when not provided.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.VideoQuality;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stream quality descriptor.
 */
public class QualityInfo implements Serializable {
    @SerializedName("type") public VideoQuality type = VideoQuality.SD;
    @SerializedName("title") public String title = VideoQuality.SD.getTitle();
}
