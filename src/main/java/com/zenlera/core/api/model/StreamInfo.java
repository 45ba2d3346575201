package com.zenlera.core.api.model;

import com.zenlera.core.api.models.ImageAssetType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Stream descriptor.
 */
public class StreamInfo implements Serializable {
    @SerializedName("id") public long id;
    /**
     * Either JSON key is accepted; availability defaults to not available and quality to SD.
     */
    @SerializedName(value = "available", alternate = "availableState") public AvailabilityState available = new AvailabilityState();
    @SerializedName("quality") public QualityInfo quality = new QualityInfo();
    @SerializedName("resources") public List<ResourceRef> resources;
    @SerializedName("services") public List<ServiceState> services;

    /**
     * Checks whether the state of stream is available or not.
     *
     * @return true if it is available otherwise false.
     */
    public boolean isAvailable() {
        // A null availability counts as unavailable.
        return available != null && available.isAvailable();
    }

    /**
     * Returns the reference to hls.
     *
     * @return the reference to hls.
     */
    public ResourceRef getHlsResource() {
        // Returns the first resource whose type equals the HLS type name, or null.
        return findResourceByType(ImageAssetType.HLS.toString());
    }

    /**
     * Finds resource by specified type.
     *
     * @param type resource type.
     * @return found resource or {@code null}.
     */
    private ResourceRef findResourceByType(String type) {
        // A null list or no match gives null; entries with a null type are skipped.
        if (resources == null) {
            return null;
        }

        for (ResourceRef resource : resources) {
            if (resource.type == null) continue;
            if (resource.type.equals(type)) return resource;
        }

        return null;
    }
}
