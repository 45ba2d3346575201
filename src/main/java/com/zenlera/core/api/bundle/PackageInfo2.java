/*
 * Holds a package's id, title, URN, availability and resource references as a serializable record
 * mapped by Gson. It is either filled by Gson through the no-argument constructor or built from a
 * Package entity. In that case the constructor derives the URN from the id and flattens the
 * entity's resources into id-and-type pairs.
 */
package com.zenlera.core.api.bundle;

import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.HlsUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Package basic info.
 */
public class PackageInfo2 implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("title") public String title;
    @SerializedName("urn") public String urn;
    @SerializedName("available") public AvailabilityState availableState;
    @SerializedName("resources") public List<ResourceRef> resources;

    public PackageInfo2() {
        // empty.
    }

    /**
     * Converts {@link com.zenlera.core.api.entities.Package} to {@link PackageInfo2}.
     */
    public PackageInfo2(com.zenlera.core.api.entities.Package source) {
        id = source.id;
        title = source.title;
        // The URN is not copied from the source but rebuilt from the id with the channel-package
        // content type.
        urn = HlsUtils.UrnUtils.buildPath(id, ContentType.CHANNEL_PACKAGE);
        // Purchased or present both count as available, and the title passed in is empty in both
        // branches.
        if (source.isPurchased() || source.isPresent()) {
            availableState = new AvailabilityState(com.zenlera.core.api.models.AvailabilityState.AVAILABLE, "");
        } else {
            availableState = new AvailabilityState(com.zenlera.core.api.models.AvailabilityState.NOT_AVAILABLE, "");
        }

        resources = new ArrayList<>();
        // source.resources must not be null because the loop iterates it directly; an empty list
        // yields an empty resources list.
        for (Resource resource : source.resources) {
            resources.add(new ResourceRef(resource.id, resource.type));
        }
    }
}
