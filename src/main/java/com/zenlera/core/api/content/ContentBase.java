/*
 * Gives content items an id, a type and a URN, and defines identity by id and type only, so items
 * that differ only in URN compare equal. equals, hashCode, matches and excludes all rest on that
 * pair. filterByClass picks one subtype out of a mixed list, and copyFrom overwrites all three
 * fields from another item.
 */
package com.zenlera.core.api.content;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.ItemPredicate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Basic features of serviced content.
 */
public class ContentBase implements ItemPredicate, Serializable {
    @SerializedName("id") public long id;
    @SerializedName("type") public ContentType type;
    @SerializedName("urn") public String urn;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the same runtime class, so a MediaItem never equals a plain ContentBase even
        // with the same id and type.
        if (o == null || getClass() != o.getClass()) return false;

        ContentBase that = (ContentBase) o;

        if (id != that.id) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int as Long.hashCode does (id 5 gives 5), then mixes in the
        // type with factor 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    /**
     * Filters list by the specified class.
     * @param list - defined list.
     * @param clazz - requested class.
     * @return requested list.
     */
    public static <T> List<T> filterByClass(List<ContentBase> list, Class<T> clazz) {
        List<T> answer = new ArrayList<>();

        for (ContentBase each : list) {
            if (clazz.isInstance(each)) {
                // The unchecked cast holds because isInstance has just confirmed the type;
                // matching items keep their list order.
                answer.add((T) each);
            }
        }

        return answer;
    }

    @Override
    public boolean matches(Object other) {
        // Unlike equals, this accepts any ContentBase subtype, so items of different classes match
        // when id and type agree.
        if (!(other instanceof ContentBase)) {
            return false;
        }

        ContentBase that = (ContentBase) other;

        if (that == this) {
            return true;
        }

        return that.id == id && that.type == type;
    }

    /**
     * Copies content from the specified resource.
     * @param another - specified resource.
     */
    public void copyFrom(ContentBase another) {
        // A null argument leaves this item unchanged.
        if (null != another) {
            this.id = another.id;
            this.urn = another.urn;
            this.type = another.type;
        }
    }

    /** {@inheritDoc}. */
    @Override
    public boolean excludes(Object other) {
        // An item excludes whatever it equals, so the class, id and type must all agree.
        return equals(other);
    }
}
