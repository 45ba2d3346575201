/*
 * Wraps a Movie so it can be carried in an Android Parcel, flattening the whole object graph into
 * one flat run of ints, longs, floats and strings. writeToParcel writes a presence marker and then
 * walks Movie and each nested object through the private write helpers. The Parcel constructor,
 * reached through CREATOR, reads the same marker and rebuilds a fresh Movie through the matching
 * read helpers. A Parcel carries no field names, so each read helper must consume values in
 * exactly the order and widths its write helper produced; moving, adding or retyping a field on
 * only one side shifts every later read. Null objects and collections are written as -1, present
 * objects as 1 and collections as their length.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie$$Parcelable implements Parcelable {

    /**
     * The wrapped value may be null; writeToParcel then writes a lone -1, and the Parcel
     * constructor reads that back as null.
     */
    private Movie movie;

    /**
     * Returns the same value as getMovie, typed as Object.
     */
    public Object getParcel() {
        return getMovie();
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild instances when
     * reading from a Parcel, so it must not be renamed.
     */
    public static final Movie$$Parcelable.Creator CREATOR = new Movie$$Parcelable.Creator();

    /**
     * Hands every read to the Parcel constructor and supplies correctly typed arrays when a whole
     * array of these wrappers is read.
     */
    private static final class Creator implements Parcelable.Creator<Movie$$Parcelable> {
        @Override
        public Movie$$Parcelable createFromParcel(Parcel parcel) {
            return new Movie$$Parcelable(parcel);
        }

        @Override
        public Movie$$Parcelable[] newArray(int size) {
            return new Movie$$Parcelable[size];
        }
    }

    public Movie$$Parcelable(Parcel parcel) {
        // The first int is the marker written by writeToParcel: -1 means the Movie was null and
        // nothing else follows; any other value means its fields follow.
        movie = (parcel.readInt() == -1) ? null : readMovie(parcel);
    }

    public Movie$$Parcelable(Movie movie) {
        // Keeps the given reference; writeToParcel reads the fields only when it runs, so any
        // change made before then is what gets written.
        this.movie = movie;
    }

    /**
     * Rebuilds a Movie in the order writeMovie wrote it: duration, country, episode, assets, year,
     * payload, seasons, offers, traits, package ids, description, resources, order weight, title,
     * type, package type, persons, rus, root asset id, create time, genres, ratings, namespace,
     * id, extid, category and eng.
     */
    private Movie readMovie(Parcel parcel) {
        Movie movie;
        movie = new Movie();
        movie.duration = parcel.readInt();
        movie.country = parcel.readString();
        // A nested object sits behind its own -1 or 1 marker, so a null episode costs one int and
        // leaves the following fields in place.
        movie.tvSeriesEpisode = (parcel.readInt() == -1) ? null : readEpisode(parcel);
        // A negative count means the array was null; otherwise it is the element count, and each
        // element carries its own marker so null entries survive. Example: an array {7, null}
        // arrives as 2, 1, 7, -1.
        int assetsSize = parcel.readInt();
        Long[] assets = ((assetsSize < 0) ? null : new Long[assetsSize]);
        if (assets != null) {
            {
                int i;
                i = 0;
                for (; (i < assets.length); i++) {
                    // Any negative marker yields a null entry, not only -1; the writer only ever
                    // emits -1 or 1, so both checks agree.
                    assets[i] = (parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
                }
            }
        }
        movie.assets = assets;
        movie.year = parcel.readInt();
        movie.payload = (parcel.readInt() == -1) ? null : readPayload(parcel);
        int seasonsSize = parcel.readInt();
        // The list exists only for a count of zero or more, and the count rather than the list
        // bounds the loop, so a count of 0 gives an empty list instead of null.
        java.util.ArrayList<Movie.Seasons> seasonsList = ((seasonsSize < 0) ? null : new java.util.ArrayList<Movie.Seasons>());
        if (seasonsList != null) {
            {
                int i;
                i = 0;
                for (; (i < seasonsSize); i++) {
                    // Each season is either null behind -1 or a full season record read by
                    // readSeasons.
                    seasonsList.add((parcel.readInt() == -1) ? null : readSeasons(parcel));
                }
            }
        }
        movie.tvSeriesSeasons = seasonsList;
        int offersSize = parcel.readInt();
        java.util.ArrayList<Offer> offersList = ((offersSize < 0) ? null : new java.util.ArrayList<Offer>());
        if (offersList != null) {
            {
                int i;
                i = 0;
                for (; (i < offersSize); i++) {
                    // Each offer is read whole by readOffer, including its own nested lists and
                    // markers, before the next offer's marker is read.
                    offersList.add((parcel.readInt() == -1) ? null : readOffer(parcel));
                }
            }
        }
        movie.offers = offersList;
        int traitsSize = parcel.readInt();
        // Traits need no per-element marker because Parcel.readString itself returns null for a
        // string written as null.
        java.util.ArrayList<String> traitsList = ((traitsSize < 0) ? null : new java.util.ArrayList<String>());
        if (traitsList != null) {
            {
                int i;
                i = 0;
                for (; (i < traitsSize); i++) {
                    traitsList.add(parcel.readString());
                }
            }
        }
        movie.traits = traitsList;
        int packageIdSize = parcel.readInt();
        // Primitive longs can never be null, so elements are read bare, with no markers between
        // them.
        long[] packageIds = ((packageIdSize < 0) ? null : new long[packageIdSize]);
        if (packageIds != null) {
            {
                int i;
                i = 0;
                for (; (i < packageIds.length); i++) {
                    packageIds[i] = parcel.readLong();
                }
            }
        }
        movie.packageId = packageIds;
        movie.description = parcel.readString();
        int resourcesSize = parcel.readInt();
        java.util.ArrayList<Resource> resourcesList = ((resourcesSize < 0) ? null : new java.util.ArrayList<Resource>());
        if (resourcesList != null) {
            {
                int i;
                i = 0;
                for (; (i < resourcesSize); i++) {
                    // Each resource is read whole by readResource, whose device group array
                    // carries its own length.
                    resourcesList.add((parcel.readInt() == -1) ? null : readResource(parcel));
                }
            }
        }
        movie.resources = resourcesList;
        // orderWeight is a long here and in writeMovie; the two widths must match or every later
        // field misaligns.
        movie.orderWeight = parcel.readLong();
        movie.title = parcel.readString();
        movie.type = parcel.readString();
        movie.packageType = parcel.readString();
        int personsSize = parcel.readInt();
        Person[] persons = ((personsSize < 0) ? null : new Person[personsSize]);
        if (persons != null) {
            {
                int i;
                i = 0;
                for (; (i < persons.length); i++) {
                    persons[i] = (parcel.readInt() == -1) ? null : readPerson(parcel);
                }
            }
        }
        movie.persons = persons;
        // rus and eng both go through readTranslate but sit at different places in the stream, so
        // each must be read exactly where writeMovie put it.
        movie.rus = (parcel.readInt() == -1) ? null : readTranslate(parcel);
        movie.rootAssetId = parcel.readLong();
        movie.createTime = parcel.readLong();
        // Genres travel through Java serialization rather than field by field; the cast requires
        // the stored object to be a Genre.GenresList or null, otherwise it throws
        // ClassCastException.
        movie.genres = (Genre.GenresList) parcel.readSerializable();
        movie.ratings = (parcel.readInt() == -1) ? null : readRatingsList(parcel);
        movie.namespace = parcel.readString();
        movie.id = parcel.readLong();
        movie.extid = parcel.readString();
        // category and eng are the last two entries, so anything added to writeMovie after them
        // must be read here after them as well.
        movie.category = (parcel.readInt() == -1) ? null : readCategory(parcel);
        movie.eng = (parcel.readInt() == -1) ? null : readTranslate(parcel);
        return movie;
    }

    /**
     * Reads six values in writeEpisode's order; index is the only int among the numbers, so the
     * widths must stay in step with writeEpisode as well as the order.
     */
    private Movie.Episode readEpisode(Parcel parcel) {
        Movie.Episode episode;
        episode = new Movie.Episode();
        episode.seasonIndex = parcel.readLong();
        episode.seasonId = parcel.readLong();
        episode.index = parcel.readInt();
        episode.id = parcel.readLong();
        episode.title = parcel.readString();
        episode.seriesId = parcel.readLong();
        return episode;
    }

    /**
     * The optional TvSeries comes first behind its own marker, then the two strings.
     */
    private Movie.Payload readPayload(Parcel parcel) {
        Movie.Payload payload;
        payload = new Movie.Payload();
        payload.tvSeries = (parcel.readInt() == -1) ? null : readTvSeries(parcel);
        payload.posterBackground = parcel.readString();
        payload.moto = parcel.readString();
        return payload;
    }

    private Movie.TvSeries readTvSeries(Parcel parcel) {
        Movie.TvSeries tvSeries;
        tvSeries = new Movie.TvSeries();
        tvSeries.id = parcel.readLong();
        tvSeries.title = parcel.readString();
        return tvSeries;
    }

    /**
     * Reads the season index as a long, then the episode id array with the same count-then-marker
     * scheme as assets.
     */
    private Movie.Seasons readSeasons(Parcel parcel) {
        Movie.Seasons seasons;
        seasons = new Movie.Seasons();
        seasons.index = parcel.readLong();
        int episodesSize = parcel.readInt();
        Long[] episodes = ((episodesSize < 0) ? null : new Long[episodesSize]);
        if (episodes != null) {
            {
                int i;
                i = 0;
                for (; (i < episodes.length); i++) {
                    episodes[i] = (parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
                }
            }
        }
        seasons.episodes = episodes;
        return seasons;
    }

    /**
     * Reads an Offer in writeOffer's order; group ids use a count and per-element markers, and
     * billing and right params each sit behind their own presence marker.
     */
    private Offer readOffer(Parcel parcel) {
        Offer offer;
        offer = new Offer();
        offer.start_time = parcel.readLong();
        int groupIdSize = parcel.readInt();
        java.util.ArrayList<Long> groupIds = ((groupIdSize < 0) ? null : new java.util.ArrayList<Long>());
        if (groupIds != null) {
            {
                int i;
                i = 0;
                for (; (i < groupIdSize); i++) {
                    // Group ids are boxed longs, so each needs a marker to tell a null id apart
                    // from a value.
                    groupIds.add((parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong())));
                }
            }
        }
        offer.group_id = groupIds;
        offer.billing_params = (parcel.readInt() == -1) ? null : readBillingParams(parcel);
        offer.end_time = parcel.readLong();
        offer.id = parcel.readLong();
        offer.right_params = (parcel.readInt() == -1) ? null : readRightParams(parcel);
        offer.priority = parcel.readInt();
        offer.type = parcel.readString();
        return offer;
    }

    private Offer.BillingParams readBillingParams(Parcel parcel) {
        Offer.BillingParams billingParams;
        billingParams = new Offer.BillingParams();
        // price is a float; writeFloat and readFloat must stay paired, because reading it as
        // another width would misplace everything after it.
        billingParams.price = parcel.readFloat();
        billingParams.service_id = parcel.readLong();
        billingParams.quality = parcel.readString();
        return billingParams;
    }

    private Offer.RightParams readRightParams(Parcel parcel) {
        Offer.RightParams rightParams;
        rightParams = new Offer.RightParams();
        rightParams.duration = parcel.readLong();
        rightParams.inapp = parcel.readInt();
        return rightParams;
    }

    private Resource readResource(Parcel parcel) {
        Resource resource;
        resource = new Resource();
        resource.extension = parcel.readString();
        resource.source = parcel.readString();
        resource.type = parcel.readString();
        resource.url = parcel.readString();
        resource.e_k = parcel.readString();
        resource.filename = parcel.readString();
        // Booleans travel as ints, and only 1 reads back as true, matching the 1 or 0 written by
        // writeResource.
        resource.isDeployed = parcel.readInt() == 1;
        resource.isPublic = parcel.readInt() == 1;
        resource.resourceGroupId = parcel.readLong();
        resource.o_k = parcel.readString();
        resource.id = parcel.readLong();
        resource.category = parcel.readString();
        int deviceGroupsSize = parcel.readInt();
        // Device groups are primitive ints, so after the count they are read with no per-element
        // markers.
        int[] deviceGroups = ((deviceGroupsSize < 0) ? null : new int[deviceGroupsSize]);
        if (deviceGroups != null) {
            {
                int i;
                i = 0;
                for (; (i < deviceGroups.length); i++) {
                    deviceGroups[i] = parcel.readInt();
                }
            }
        }
        resource.deviceGroups = deviceGroups;
        resource.taskId = parcel.readLong();
        return resource;
    }

    private Person readPerson(Parcel parcel) {
        Person person;
        person = new Person();
        person.firstName = parcel.readString();
        person.role = parcel.readString();
        person.id = parcel.readLong();
        person.secondName = parcel.readString();
        return person;
    }

    private Translate readTranslate(Parcel parcel) {
        Translate translate;
        translate = new Translate();
        translate.description = parcel.readString();
        translate.title = parcel.readString();
        return translate;
    }

    /**
     * Reads nothing and returns a newly constructed RatingsList, mirroring writeRatingsList, which
     * writes nothing after the presence marker; data added to one side must be added to the other
     * in the same place.
     */
    private Rating.RatingsList readRatingsList(Parcel parcel) {
        Rating.RatingsList ratingsList;
        ratingsList = new Rating.RatingsList();
        return ratingsList;
    }

    private Category readCategory(Parcel parcel) {
        Category category;
        category = new Category();
        category.title_eng = parcel.readString();
        // parent_id is an int while id is a long, matching the widths in writeCategory.
        category.parent_id = parcel.readInt();
        category.extid = parcel.readString();
        category.id = parcel.readLong();
        category.title = parcel.readString();
        return category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null Movie is written as a single -1; the Parcel constructor checks this marker before
        // reading any field.
        if (movie == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeMovie(movie, parcel, flags);
        }
    }

    /**
     * The order of writes in this method is the wire format; readMovie must read the same values,
     * with the same widths, in the same order.
     */
    private void writeMovie(Movie movie, Parcel parcel, int flags) {
        parcel.writeInt(movie.duration);
        parcel.writeString(movie.country);
        // -1 for a missing episode, or 1 followed by the six episode values.
        if (movie.tvSeriesEpisode == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEpisode(movie.tvSeriesEpisode, parcel, flags);
        }
        if (movie.assets == null) {
            parcel.writeInt(-1);
        } else {
            // Writes the element count, then for each entry -1 for null or 1 followed by the long,
            // so {7, null} becomes 2, 1, 7, -1.
            parcel.writeInt(movie.assets.length);
            for (Long asset : movie.assets) {
                if (asset == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeLong(asset);
                }
            }
        }
        parcel.writeInt(movie.year);
        if (movie.payload == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePayload(movie.payload, parcel, flags);
        }
        if (movie.tvSeriesSeasons == null) {
            parcel.writeInt(-1);
        } else {
            // The list size is written as the count, then each season as -1 or 1 plus its fields.
            parcel.writeInt(movie.tvSeriesSeasons.size());
            for (Movie.Seasons seasons : movie.tvSeriesSeasons) {
                if (seasons == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSeasons(seasons, parcel, flags);
                }
            }
        }
        if (movie.offers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(movie.offers.size());
            for (Offer offer : movie.offers) {
                if (offer == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeOffer(offer, parcel, flags);
                }
            }
        }
        if (movie.traits == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(movie.traits.size());
            for (String trait : movie.traits) {
                // Strings are written bare; writeString records a null by itself, so no marker is
                // needed.
                parcel.writeString(trait);
            }
        }
        if (movie.packageId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(movie.packageId.length);
            // Primitive longs cannot be null, so only the count precedes them.
            for (long packageId : movie.packageId) {
                parcel.writeLong(packageId);
            }
        }
        parcel.writeString(movie.description);
        if (movie.resources == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(movie.resources.size());
            for (Resource resource : movie.resources) {
                if (resource == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeResource(resource, parcel, flags);
                }
            }
        }
        parcel.writeLong(movie.orderWeight);
        parcel.writeString(movie.title);
        parcel.writeString(movie.type);
        parcel.writeString(movie.packageType);
        if (movie.persons == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(movie.persons.length);
            for (Person person : movie.persons) {
                if (person == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerson(person, parcel, flags);
                }
            }
        }
        if (movie.rus == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTranslate(movie.rus, parcel, flags);
        }
        parcel.writeLong(movie.rootAssetId);
        parcel.writeLong(movie.createTime);
        // Java serialization is used here, so the genres object and everything it refers to must
        // be Serializable or this call throws.
        parcel.writeSerializable(movie.genres);
        if (movie.ratings == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // Only the 1 marker carries information for ratings, since writeRatingsList adds
            // nothing after it.
            writeRatingsList(movie.ratings, parcel, flags);
        }
        parcel.writeString(movie.namespace);
        parcel.writeLong(movie.id);
        parcel.writeString(movie.extid);
        if (movie.category == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCategory(movie.category, parcel, flags);
        }
        if (movie.eng == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTranslate(movie.eng, parcel, flags);
        }
    }

    private void writeEpisode(Movie.Episode episode, Parcel parcel, int flags) {
        parcel.writeLong(episode.seasonIndex);
        parcel.writeLong(episode.seasonId);
        parcel.writeInt(episode.index);
        parcel.writeLong(episode.id);
        parcel.writeString(episode.title);
        parcel.writeLong(episode.seriesId);
    }

    private void writePayload(Movie.Payload payload, Parcel parcel, int flags) {
        if (payload.tvSeries == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTvSeries(payload.tvSeries, parcel, flags);
        }
        parcel.writeString(payload.posterBackground);
        parcel.writeString(payload.moto);
    }

    private void writeTvSeries(Movie.TvSeries tvSeries, Parcel parcel, int flags) {
        parcel.writeLong(tvSeries.id);
        parcel.writeString(tvSeries.title);
    }

    private void writeSeasons(Movie.Seasons seasons, Parcel parcel, int flags) {
        parcel.writeLong(seasons.index);
        if (seasons.episodes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(seasons.episodes.length);
            for (Long episode : seasons.episodes) {
                if (episode == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeLong(episode);
                }
            }
        }
    }

    private void writeOffer(Offer offer, Parcel parcel, int flags) {
        parcel.writeLong(offer.start_time);
        // Group ids use the same count-then-marker scheme as assets, because the list holds boxed
        // Longs that may be null.
        if (offer.group_id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(offer.group_id.size());
            for (Long groupId : offer.group_id) {
                if (groupId == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeLong(groupId);
                }
            }
        }
        if (offer.billing_params == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBillingParams(offer.billing_params, parcel, flags);
        }
        parcel.writeLong(offer.end_time);
        parcel.writeLong(offer.id);
        if (offer.right_params == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRightParams(offer.right_params, parcel, flags);
        }
        parcel.writeInt(offer.priority);
        parcel.writeString(offer.type);
    }

    private void writeBillingParams(Offer.BillingParams billingParams, Parcel parcel, int flags) {
        parcel.writeFloat(billingParams.price);
        parcel.writeLong(billingParams.service_id);
        parcel.writeString(billingParams.quality);
    }

    private void writeRightParams(Offer.RightParams rightParams, Parcel parcel, int flags) {
        parcel.writeLong(rightParams.duration);
        parcel.writeInt(rightParams.inapp);
    }

    private void writeResource(Resource resource, Parcel parcel, int flags) {
        parcel.writeString(resource.extension);
        parcel.writeString(resource.source);
        parcel.writeString(resource.type);
        parcel.writeString(resource.url);
        parcel.writeString(resource.e_k);
        parcel.writeString(resource.filename);
        // Booleans are stored as 1 or 0, and readResource treats only 1 as true.
        parcel.writeInt(resource.isDeployed ? 1 : 0);
        parcel.writeInt(resource.isPublic ? 1 : 0);
        parcel.writeLong(resource.resourceGroupId);
        parcel.writeString(resource.o_k);
        parcel.writeLong(resource.id);
        parcel.writeString(resource.category);
        if (resource.deviceGroups == null) {
            parcel.writeInt(-1);
        } else {
            // Writes the length, then each int bare, since int elements cannot be null.
            parcel.writeInt(resource.deviceGroups.length);
            for (int deviceGroup : resource.deviceGroups) {
                parcel.writeInt(deviceGroup);
            }
        }
        parcel.writeLong(resource.taskId);
    }

    private void writePerson(Person person, Parcel parcel, int flags) {
        parcel.writeString(person.firstName);
        parcel.writeString(person.role);
        parcel.writeLong(person.id);
        parcel.writeString(person.secondName);
    }

    private void writeTranslate(Translate translate, Parcel parcel, int flags) {
        parcel.writeString(translate.description);
        parcel.writeString(translate.title);
    }

    /**
     * Writes nothing, so the ratings object's contents are not carried through the parcel;
     * readRatingsList consumes nothing to match.
     */
    private void writeRatingsList(Rating.RatingsList ratingsList, Parcel parcel, int flags) {
    }

    private void writeCategory(Category category, Parcel parcel, int flags) {
        parcel.writeString(category.title_eng);
        parcel.writeInt(category.parent_id);
        parcel.writeString(category.extid);
        parcel.writeLong(category.id);
        parcel.writeString(category.title);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped Movie, which is null when a null Movie was parcelled.
     */
    public Movie getMovie() {
        return movie;
    }

}
