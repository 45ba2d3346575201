/*
 * Adds a title, description, resource list and adult state to ContentBase, and picks particular
 * resources out of that list. findResourceByType matches a type string exactly, and
 * getPreferredPoster builds on it. The image and video getters instead hand the list and asset
 * tags to MediaSelector.selectBest. getSmartTvPoster matches by prefix and substring rather than
 * exact type.
 */
package com.zenlera.core.api.content;

import com.zenlera.core.api.model.AdultState;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.api.models.ImageAssetType;
import com.zenlera.core.utils.Labeled;
import com.zenlera.core.utils.MediaSelector;
import com.zenlera.core.utils.Readiness;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Basic media (video content) item.
 */
public class MediaItem extends ContentBase implements Labeled, Readiness {
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
    @SerializedName("resources") public List<ResourceRef> resourceList;
    /**
     * Defaults to a not-adult state, so isReady stays false unless the JSON sets an adult
     * audience.
     */
    @SerializedName(value = "adult", alternate = "adultState") public AdultState adultState = new AdultState();

    @Override
    public String getLabel() {
        return title;
    }

    @Override
    public boolean isReady() {
        // True only when the audience type is ADULT; a null state gives false.
        return adultState != null && adultState.type == AgeAudience.ADULT;
    }

    /**
     * Finds resource by specified type.
     *
     * @param type resource type.
     * @return found resource or {@code null}.
     */
    public ResourceRef findResourceByType(String type) {
        // A missing list gives null rather than an exception.
        if (resourceList == null) {
            return null;
        }

        for (ResourceRef resource : resourceList) {
            // Entries without a type are skipped so equals is never called on null.
            if (resource.type == null) {
                continue;
            }

            // The first exact match wins, and later entries of the same type are ignored.
            if (resource.type.equals(type)) {
                return resource;
            }
        }

        return null;
    }

    public ResourceRef getPoster() {
        // Asks MediaSelector for the best image tagged as a poster, in any direction.
        return MediaSelector.selectBest(resourceList, MediaSelector.AssetType.IMAGE,
                MediaSelector.AssetTag.POSTER, MediaSelector.AssetTag.ANY_DIRECTION);
    }

    public ResourceRef getBanner() {
        return MediaSelector.selectBest(resourceList, MediaSelector.AssetType.IMAGE,
                MediaSelector.AssetTag.BANNER, MediaSelector.AssetTag.HORIZONTAL);
    }

    public ResourceRef getBackground() {
        return MediaSelector.selectBest(resourceList, MediaSelector.AssetType.IMAGE,
                MediaSelector.AssetTag.BACKGROUND);
    }

    public ResourceRef getLogo() {
        return MediaSelector.selectBest(resourceList, MediaSelector.AssetType.IMAGE,
                MediaSelector.AssetTag.LOGO, MediaSelector.AssetTag.ANY_DIRECTION);
    }

    public ResourceRef getTrailer() {
        return MediaSelector.selectBest(resourceList, MediaSelector.AssetType.VIDEO_STREAM,
                MediaSelector.AssetTag.TRAILER);
    }

    public ResourceRef getMainVideo() {
        return MediaSelector.selectBest(resourceList, MediaSelector.AssetType.VIDEO_STREAM,
                MediaSelector.AssetTag.MAIN);
    }

    public ResourceRef getSmartTvPoster() {
        if (resourceList == null) {
            return null;
        }

        for (ResourceRef resource : resourceList) {
            if (resource.type == null) {
                continue;
            }

            // Matches types that start with "3_smarttv" and contain either the POSTER or the
            // POSTER_BLUEPRINT string; the first such entry is returned.
            if (resource.type.startsWith("3_smarttv")
                    && (resource.type.contains(ImageAssetType.POSTER.toString())
                    || resource.type.contains(ImageAssetType.POSTER_BLUEPRINT.toString()))) {
                return resource;
            }
        }

        return null;
    }

    public ResourceRef getPreferredPoster() {
        ResourceRef resource;
        // Tries the package-library blueprint poster first, then the catalog poster, then the
        // blueprint poster, and returns null only when none is found.
        resource = findResourceByType(ImageAssetType.POSTER_PACKAGE_LIBRARY_BLUEPRINT
                .toString());

        if (resource == null) {
            resource = findResourceByType(ImageAssetType.POSTER_CATALOG.toString());
        }

        if (resource == null) {
            resource = findResourceByType(ImageAssetType.POSTER_BLUEPRINT.toString());
        }

        return resource;
    }
}
