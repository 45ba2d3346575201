/*
 * Chooses the best ResourceRef from a list for a requested asset kind and set of tags. selectBest
 * matches each resource's type string against fixed rules; each rule requires an AssetType and
 * certain tags and assigns a Priority. Matches are collected as pairs and sorted by descending
 * priority through compareByPriority, and the first pair's resource is returned. No state is kept
 * between calls.
 */
package com.zenlera.core.utils;

import android.util.Pair;

import com.zenlera.core.api.model.ResourceRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaSelector {

    public enum AssetType {
        IMAGE,
        VIDEO_STREAM,
    }

    public enum AssetTag {
        MAIN,
        TRAILER,
        LOGO,
        POSTER,
        BACKGROUND,
        HORIZONTAL,
        VERTICAL,
        BANNER,
        ANY_DIRECTION,
    }

    /**
     * Weights are compared numerically, so HIGH (4) wins over LOW (0).
     */
    public enum Priority {
        LOW(0),
        BELOW_NORMAL(1),
        NORMAL(2),
        ABOVE_NORMAL(3),
        HIGH(4);

        private final int priority;

        Priority(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Returns null when nothing matches, including for an empty list. Multi-tag rules need every
     * tag present, and extra tags never block a match. Example: with IMAGE and tags POSTER and
     * ANY_DIRECTION, a "poster" resource scores LOW (0) and a
     * "3_smarttv_tvshow_poster_video_library_blueprint" resource scores BELOW_NORMAL (1), so the
     * latter is returned; "cover_blueprint" needs VERTICAL instead and is skipped.
     */
    public static ResourceRef selectBest(
            List<ResourceRef> resources, AssetType assetType, AssetTag... assetTags
    ) {
        // Duplicate tags collapse in the set. Every rule checks at least one tag, so an empty tag
        // list always yields null.
        final Set<AssetTag> tags = new HashSet<>(Arrays.asList(assetTags));
        final List<Pair<ResourceRef, Priority>> list = new ArrayList<>();
        for (ResourceRef resourceRef : resources) {
            Pair<ResourceRef, Priority> result = null;
            // A switch on a String throws NullPointerException if type is null, so every resource
            // needs a type.
            switch (resourceRef.type) {
                case "hls": {
                    if (tags.contains(AssetTag.MAIN) && assetType == AssetType.VIDEO_STREAM)
                        result = new Pair<>(resourceRef, Priority.NORMAL);
                    break;
                }
                case "trailer": {
                    if (tags.contains(AssetTag.TRAILER) && assetType == AssetType.VIDEO_STREAM)
                        result = new Pair<>(resourceRef, Priority.NORMAL);
                    break;
                }
                case "3_smarttv_asset_poster_banner_showcase_blueprint": {
                    if (tags.contains(AssetTag.BANNER)
                            && tags.contains(AssetTag.HORIZONTAL)
                            && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.NORMAL);
                    break;
                }
                case "background_blueprint": {
                    if (tags.contains(AssetTag.BACKGROUND) && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.LOW);
                    break;
                }
                case "3_smarttv_tvshow_background_video_library_blueprint": {
                    if (tags.contains(AssetTag.BACKGROUND) && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.BELOW_NORMAL);
                    break;
                }
                case "subscription_blueprint":
                case "poster":
                case "poster_blueprint": {
                    if (tags.contains(AssetTag.POSTER)
                            && tags.contains(AssetTag.ANY_DIRECTION)
                            && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.LOW);
                    break;
                }
                case "3_smarttv_tvshow_poster_video_library_blueprint": {
                    if (tags.contains(AssetTag.POSTER)
                            && tags.contains(AssetTag.ANY_DIRECTION)
                            && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.BELOW_NORMAL);
                    break;
                }
                case "badge_blueprint":
                case "poster_channel_grid_blueprint": {
                    if (tags.contains(AssetTag.LOGO)
                            && tags.contains(AssetTag.ANY_DIRECTION)
                            && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.NORMAL);
                    break;
                }
                case "cover_blueprint": {
                    if (tags.contains(AssetTag.POSTER)
                            && tags.contains(AssetTag.VERTICAL)
                            && assetType == AssetType.IMAGE)
                        result = new Pair<>(resourceRef, Priority.HIGH);
                    break;
                }
                // Only types that no case above names reach this branch. The exact tvshow library
                // names therefore keep BELOW_NORMAL, while other 3_smarttv library variants score
                // NORMAL.
                default: {
                    // The poster check runs first, so a type containing both library substrings is
                    // treated as a poster.
                    if (resourceRef.type.contains("3_smarttv")
                            && resourceRef.type.contains("poster_video_library_blueprint")) {
                        if (tags.contains(AssetTag.POSTER)
                                && tags.contains(AssetTag.ANY_DIRECTION)
                                && assetType == AssetType.IMAGE)
                            result = new Pair<>(resourceRef, Priority.NORMAL);
                    } else if (resourceRef.type.contains("3_smarttv")
                            && resourceRef.type.contains("background_video_library_blueprint")) {
                        if (tags.contains(AssetTag.BACKGROUND) && assetType == AssetType.IMAGE)
                            result = new Pair<>(resourceRef, Priority.NORMAL);
                    }
                }
            }
            if (result != null) list.add(result);
        }
        // Collections.sort is stable, so among equal priorities the resource that appears earliest
        // in the input wins.
        Collections.sort(list, MediaSelector::compareByPriority);
        return list.isEmpty() ? null : list.get(0).first;
    }

    private static int compareByPriority(
            Pair<ResourceRef, Priority> left, Pair<ResourceRef, Priority> right
    ) {
        // Right minus left orders the pairs from high to low. The values stay within 0..4, so the
        // subtraction cannot overflow.
        return right.second.priority - left.second.priority;
    }
}
