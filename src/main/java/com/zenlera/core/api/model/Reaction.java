/*
 * Holds a viewer reaction type and title, both defaulting to NEUTRAL, and answers whether the
 * reaction is a like or a dislike.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.ViewerReaction;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Media viewer reaction.
 */
public class Reaction implements Serializable {
    @SerializedName("title") public String title = ViewerReaction.NEUTRAL.getTitle();
    @SerializedName("type") public ViewerReaction type = ViewerReaction.NEUTRAL;

    public Reaction() {

    }

    /**
     * The title is taken as given, not derived from the type.
     */
    public Reaction(ViewerReaction type, String title) {
        this.title = title;
        this.type = type;
    }

    public boolean isLike() {
        // Comparing from the constant side makes a null type neither a like nor a dislike.
        return ViewerReaction.LIKE.equals(type);
    }

    public boolean isDislike() {
        return ViewerReaction.DISLIKE.equals(type);
    }
}
