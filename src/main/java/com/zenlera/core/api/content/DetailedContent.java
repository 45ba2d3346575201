/*
 * Extends MediaItem with descriptive metadata, and several fields also accept an alternate JSON
 * key. Equality adds the favorite state to the inherited id-and-type check, so the same item with
 * a changed favorite flag no longer equals or hash-matches its earlier copy. getPersonList reads
 * only the first showcase of the persons group and returns its items cast to the caller's type.
 */
package com.zenlera.core.api.content;

import com.annimon.stream.Stream;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.CountryInfo;
import com.zenlera.core.api.model.FavoriteState;
import com.zenlera.core.api.model.GenreInfo;
import com.zenlera.core.api.model.ScoreRating;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Detailed content class.
 */
public class DetailedContent extends MediaItem {
    /**
     * Defaults to a fresh AgeRating, so getAge has a value when the JSON omits the rating.
     */
    @SerializedName(value = "rating", alternate = "ageRating") public AgeRating ageRating = new AgeRating();
    @SerializedName("countries") public List<CountryInfo> countries;
    @SerializedName("genres") public List<GenreInfo> genres;
    @SerializedName(value = "score", alternate = "scoreRatings") public List<ScoreRating> scores;
    @SerializedName("releasedAt") public Date releaseDate;
    @SerializedName(value = "persons", alternate = "personRoles") public ShowcaseGroup persons;
    @SerializedName(value = "favorite", alternate = "favoriteState") public FavoriteState favoriteState = new FavoriteState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) {
            return false;
        }

        DetailedContent that = (DetailedContent) o;

        // Two null favorite states count as equal, and one null against a non-null counts as
        // unequal.
        return !(favoriteState != null ? !favoriteState.equals(that.favoriteState)
                : that.favoriteState != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (favoriteState != null ? favoriteState.hashCode() : 0);
        return result;
    }

    /**
     * Returns the age of the resource.
     *
     * @return the age of the resource.
     */
    public int getAge() {
        // Reads the age from the rating's type, not from the rating's own age field.
        return ageRating.type.getAge();
    }

    /**
     * Returns a list of people.
     *
     * @return a list of people.
     */
    public <T extends ContentBase> List<T> getPersonList() {
        // Returns an empty list when there is no persons group or it has no showcases.
        if (persons == null || CollectionUtils.isNullOrEmpty(persons.showcases)) {
            return Collections.emptyList();
        }

        Showcase2 primary = persons.showcases.get(0);
        if (primary == null || primary.items == null) {
            return Collections.emptyList();
        }

        // Each item is cast to T without a check, so a wrong T only surfaces where an element is
        // later used as T.
        return Stream.of(primary.items).map(item -> (T) item).toList();
    }

    /**
     * Checks whether this item is favourite or not.
     *
     * @return true if this item is favourite otherwise false.
     */
    public boolean isFavorite() {
        // Relies on favoriteState being non-null, which the field default provides.
        return favoriteState.isFavorite();
    }
}
