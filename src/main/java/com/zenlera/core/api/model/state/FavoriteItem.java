/*
 * Serializable, Gson-mapped record of a content item's id, type and favorite state, whose
 * constructor builds the state from a plain boolean flag.
 */
package com.zenlera.core.api.model.state;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.FavoriteState;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteItem implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public ContentType type;
    @SerializedName("favorite")
    public FavoriteState favorite;

    public FavoriteItem(long id, ContentType type, boolean isFav) {
        this.id = id;
        this.type = type;
        // true maps to FAVORITE and false to NOT_FAVORITE, so the serialized JSON carries the enum
        // value and not a boolean.
        this.favorite = isFav ? FavoriteState.FAVORITE : FavoriteState.NOT_FAVORITE;
    }
}
