/*
 * Rs event of type ChangeVolume carrying the asset id, the item type and the kind of volume
 * change; the use case id and position stay null.
 */
package com.zenlera.core.api.events.rs;

import com.zenlera.core.api.events.rs.type.VolumeChangeType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeVolumeRsEvent extends BaseRsEvent {

    /**
     * Gson writes this enum by constant name unless the enum declares its own serialized names.
     */
    @Expose
    @SerializedName("changeType")
    private VolumeChangeType changeType;

    public ChangeVolumeRsEvent(Long assetId, String itemType, VolumeChangeType changeType) {
        super(RsType.ChangeVolume);
        this.assetId = assetId;
        this.itemType = itemType;
        this.changeType = changeType;
    }
}
