/*
 * Playback entry for one episode that adds its number, release state and season and serial
 * references, with isReleased comparing the release type to RELEASED.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.model.NumberedUrn;
import com.zenlera.core.api.model.ReferenceInfo;
import com.zenlera.core.api.model.ReleaseState;
import com.google.gson.annotations.SerializedName;

public class Episode extends PlaybackProgress {
    @SerializedName("number")
    public long number;
    @SerializedName("release")
    public ReleaseState release = new ReleaseState();
    @SerializedName("season")
    public NumberedUrn season;
    @SerializedName("serial")
    public ReferenceInfo serial;

    public boolean isReleased() {
        // release starts non-null, but a JSON null would make this throw.
        return release.type == com.zenlera.core.api.models.ReleaseState.RELEASED;
    }
}
