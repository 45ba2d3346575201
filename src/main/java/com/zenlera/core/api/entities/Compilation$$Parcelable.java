/*
 * Converts a Compilation and its nested episode, payload, season, offer, resource, person,
 * translation, rating and category objects to and from an Android Parcel. writeToParcel calls
 * writeCompilation, which hands each nested type to its own write helper. The Parcel constructor
 * calls readCompilation, which mirrors this with one read helper per type. A nullable object or
 * collection is preceded by an int marker: -1 for null, otherwise 1 for a single object or the
 * element count for a collection. Each reader must consume fields in exactly the order its writer
 * emits them, because the Parcel stores values back to back with no field names.
 */
package com.zenlera.core.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds one Compilation, possibly null, that is either written to a Parcel or rebuilt from one;
 * getCompilation hands it back after unparcelling.
 */
public class Compilation$$Parcelable
        implements Parcelable {
    private Compilation compilation;
    /**
     * Android finds this static CREATOR field by name when unparcelling; createFromParcel defers
     * to the Parcel constructor so that all decoding stays in readCompilation.
     */
    public static final Parcelable.Creator<Compilation$$Parcelable> CREATOR = new Parcelable.Creator<Compilation$$Parcelable>() {
        @Override
        public Compilation$$Parcelable createFromParcel(Parcel parcel) {
            return new Compilation$$Parcelable(parcel);
        }

        @Override
        public Compilation$$Parcelable[] newArray(int size) {
            return new Compilation$$Parcelable[size];
        }
    };

    public Compilation$$Parcelable(Parcel parcel) {
        // Reads the leading marker written by writeToParcel: -1 gives a null compilation and
        // nothing more is read, any other value means a full Compilation follows.
        this.compilation = parcel.readInt() == -1 ? null : readCompilation(parcel);
    }

    public Compilation$$Parcelable(Compilation compilation) {
        // Stores the reference as given, so changes made to the object before writeToParcel runs
        // are what gets written.
        this.compilation = compilation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (compilation == null) {
            // The constructor only tests for -1, so the 1 written below serves purely as a
            // presence marker.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCompilation(compilation, parcel, flags);
        }
    }

    private Compilation readCompilation(Parcel parcel) {
        // Rebuilds the object field by field in the order writeCompilation uses; adding, removing
        // or reordering a read here without the same change there misaligns every later value.
        Compilation compilation = new Compilation();
        int giftFlag = parcel.readInt();
        // The writer sends -1 for a null is_gift and 1 before a real value, so a negative flag
        // leaves the field null and reads no further int.
        compilation.is_gift = giftFlag < 0 ? null : Integer.valueOf(parcel.readInt());
        compilation.country_id = parcel.readLong();
        compilation.isAdult = parcel.readInt() == 1;
        compilation.duration = parcel.readInt();
        compilation.country = parcel.readString();
        compilation.tvSeriesEpisode = parcel.readInt() == -1 ? null : readMovieEpisode(parcel);
        // Arrays and lists use their length as the marker: -1 means the field was null, while 0
        // produces an empty array rather than null.
        int assetCount = parcel.readInt();
        Long[] assets = null;
        if (assetCount >= 0) {
            assets = new Long[assetCount];
            int i = 0;
            while (i < assetCount) {
                // Each boxed element has its own flag because elements may be null. Example:
                // assets {5, null} arrives as 2, 1, 5, -1 and becomes a Long[2] holding 5 and
                // null.
                assets[i] = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
                i++;
            }
        }
        compilation.assets = assets;
        compilation.year = parcel.readInt();
        // readMoviePayload reads a further -1/1 marker for its nested tvSeries before its two
        // strings.
        compilation.payload = parcel.readInt() == -1 ? null : readMoviePayload(parcel);
        int seasonCount = parcel.readInt();
        ArrayList<Movie.Seasons> seasons = null;
        if (seasonCount >= 0) {
            seasons = new ArrayList();
            int i = 0;
            while (i < seasonCount) {
                // A -1 element marker still adds a null entry, so the list size matches the count
                // even when entries are null.
                seasons.add(parcel.readInt() == -1 ? null : readMovieSeasons(parcel));
                i++;
            }
        }
        compilation.tvSeriesSeasons = seasons;
        int offerCount = parcel.readInt();
        ArrayList<Offer> offers = null;
        if (offerCount >= 0) {
            offers = new ArrayList();
            int i = 0;
            while (i < offerCount) {
                offers.add(parcel.readInt() == -1 ? null : readOffer(parcel));
                i++;
            }
        }
        compilation.offers = offers;
        int traitCount = parcel.readInt();
        ArrayList<String> traits = null;
        if (traitCount >= 0) {
            traits = new ArrayList();
            int i = 0;
            while (i < traitCount) {
                // Strings need no per-element flag because Parcel.writeString and readString carry
                // null themselves.
                traits.add(parcel.readString());
                i++;
            }
        }
        compilation.traits = traits;
        int packageCount = parcel.readInt();
        long[] packageIds = null;
        if (packageCount >= 0) {
            // Primitive longs cannot be null, so only the count precedes the raw values.
            packageIds = new long[packageCount];
            int i = 0;
            while (i < packageCount) {
                packageIds[i] = parcel.readLong();
                i++;
            }
        }
        compilation.packageId = packageIds;
        compilation.description = parcel.readString();
        int resourceCount = parcel.readInt();
        ArrayList<Resource> resources = null;
        if (resourceCount >= 0) {
            resources = new ArrayList();
            int i = 0;
            while (i < resourceCount) {
                resources.add(parcel.readInt() == -1 ? null : readResource(parcel));
                i++;
            }
        }
        compilation.resources = resources;
        compilation.orderWeight = parcel.readLong();
        compilation.title = parcel.readString();
        compilation.type = parcel.readString();
        compilation.packageType = parcel.readString();
        int personCount = parcel.readInt();
        Person[] persons = null;
        if (personCount >= 0) {
            persons = new Person[personCount];
            int i = 0;
            while (i < personCount) {
                persons[i] = parcel.readInt() == -1 ? null : readPerson(parcel);
                i++;
            }
        }
        compilation.persons = persons;
        // rus and eng both go through readTranslate; rus comes here and eng last, matching the
        // writer's order.
        compilation.rus = parcel.readInt() == -1 ? null : readTranslate(parcel);
        compilation.rootAssetId = parcel.readLong();
        compilation.createTime = parcel.readLong();
        // Genres travel through Java serialization rather than a field-by-field helper; the cast
        // expects a Genre.GenresList in this slot.
        compilation.genres = (Genre.GenresList) parcel.readSerializable();
        // readRatingsList consumes nothing from the Parcel, so only this marker decides whether
        // ratings is null or a new empty list.
        compilation.ratings = parcel.readInt() == -1 ? null : readRatingsList(parcel);
        compilation.namespace = parcel.readString();
        compilation.id = parcel.readLong();
        compilation.extid = parcel.readString();
        compilation.category = parcel.readInt() == -1 ? null : readCategory(parcel);
        compilation.eng = parcel.readInt() == -1 ? null : readTranslate(parcel);
        return compilation;
    }

    private Movie.Episode readMovieEpisode(Parcel parcel) {
        // Six fields in writeMovieEpisode's order; index is an int while the other numeric fields
        // are longs, so changing a type means changing both sides.
        Movie.Episode episode = new Movie.Episode();
        episode.seasonIndex = parcel.readLong();
        episode.seasonId = parcel.readLong();
        episode.index = parcel.readInt();
        episode.id = parcel.readLong();
        episode.title = parcel.readString();
        episode.seriesId = parcel.readLong();
        return episode;
    }

    private Movie.Payload readMoviePayload(Parcel parcel) {
        Movie.Payload payload = new Movie.Payload();
        // The tvSeries block sits behind its own -1/1 marker and is read before the poster
        // background and the motto strings.
        payload.tvSeries = parcel.readInt() == -1 ? null : readMovieTvSeries(parcel);
        payload.posterBackground = parcel.readString();
        payload.moto = parcel.readString();
        return payload;
    }

    private Movie.TvSeries readMovieTvSeries(Parcel parcel) {
        Movie.TvSeries tvSeries = new Movie.TvSeries();
        tvSeries.id = parcel.readLong();
        tvSeries.title = parcel.readString();
        return tvSeries;
    }

    private Movie.Seasons readMovieSeasons(Parcel parcel) {
        Movie.Seasons seasons = new Movie.Seasons();
        // A season is an index followed by its episode id array, using the same
        // count-then-flagged-element layout as assets.
        seasons.index = parcel.readLong();
        int episodeCount = parcel.readInt();
        Long[] episodes = null;
        if (episodeCount >= 0) {
            episodes = new Long[episodeCount];
            int i = 0;
            while (i < episodeCount) {
                episodes[i] = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
                i++;
            }
        }
        seasons.episodes = episodes;
        return seasons;
    }

    private Offer readOffer(Parcel parcel) {
        // Reads start time, nullable group id list, the optional billing and right parameter
        // blocks, then end time, id, priority and type, matching writeOffer.
        Offer offer = new Offer();
        offer.start_time = parcel.readLong();
        int groupCount = parcel.readInt();
        ArrayList<Long> groupIds = null;
        if (groupCount >= 0) {
            groupIds = new ArrayList();
            int i = 0;
            while (i < groupCount) {
                // Group ids are boxed Longs, so each carries a flag; a negative flag adds a null
                // without reading a long.
                groupIds.add(parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
                i++;
            }
        }
        offer.group_id = groupIds;
        offer.billing_params = parcel.readInt() == -1 ? null : readOfferBillingParams(parcel);
        offer.end_time = parcel.readLong();
        offer.id = parcel.readLong();
        offer.right_params = parcel.readInt() == -1 ? null : readOfferRightParams(parcel);
        offer.priority = parcel.readInt();
        offer.type = parcel.readString();
        return offer;
    }

    private Offer.BillingParams readOfferBillingParams(Parcel parcel) {
        Offer.BillingParams billingParams = new Offer.BillingParams();
        // price is a float in the stream; its read and write must both use float width or every
        // later field shifts.
        billingParams.price = parcel.readFloat();
        billingParams.service_id = parcel.readLong();
        billingParams.quality = parcel.readString();
        return billingParams;
    }

    private Offer.RightParams readOfferRightParams(Parcel parcel) {
        Offer.RightParams rightParams = new Offer.RightParams();
        rightParams.duration = parcel.readLong();
        rightParams.inapp = parcel.readInt();
        return rightParams;
    }

    private Resource readResource(Parcel parcel) {
        // Reads fourteen fields in writeResource's order, ending with the device group array and
        // taskId.
        Resource resource = new Resource();
        resource.extension = parcel.readString();
        resource.source = parcel.readString();
        resource.type = parcel.readString();
        resource.url = parcel.readString();
        resource.e_k = parcel.readString();
        resource.filename = parcel.readString();
        // Booleans travel as ints: the writer sends 1 or 0, and anything other than 1 reads as
        // false.
        resource.isDeployed = parcel.readInt() == 1;
        resource.isPublic = parcel.readInt() == 1;
        resource.resourceGroupId = parcel.readLong();
        resource.o_k = parcel.readString();
        resource.id = parcel.readLong();
        resource.category = parcel.readString();
        int groupCount = parcel.readInt();
        int[] deviceGroups = null;
        // deviceGroups is a primitive int array, so after the count (or -1 for null) come raw ints
        // with no per-element flags.
        if (groupCount >= 0) {
            deviceGroups = new int[groupCount];
            int i = 0;
            while (i < groupCount) {
                deviceGroups[i] = parcel.readInt();
                i++;
            }
        }
        resource.deviceGroups = deviceGroups;
        resource.taskId = parcel.readLong();
        return resource;
    }

    private Person readPerson(Parcel parcel) {
        // Reads the four person fields in the order writePerson writes them: first name, role, id,
        // then second name.
        Person person = new Person();
        person.firstName = parcel.readString();
        person.role = parcel.readString();
        person.id = parcel.readLong();
        person.secondName = parcel.readString();
        return person;
    }

    private Translate readTranslate(Parcel parcel) {
        // Shared by the rus and eng fields, which therefore have the same description-then-title
        // layout.
        Translate translate = new Translate();
        translate.description = parcel.readString();
        translate.title = parcel.readString();
        return translate;
    }

    // RatingsList has no parcelled fields; only its presence is stored.
    private Rating.RatingsList readRatingsList(Parcel parcel) {
        Rating.RatingsList ratingsList = new Rating.RatingsList();
        return ratingsList;
    }

    private Category readCategory(Parcel parcel) {
        // parent_id is read as an int, unlike the long id that follows, to match writeCategory.
        Category category = new Category();
        category.title_eng = parcel.readString();
        category.parent_id = parcel.readInt();
        category.extid = parcel.readString();
        category.id = parcel.readLong();
        category.title = parcel.readString();
        return category;
    }

    private void writeCompilation(Compilation compilation, Parcel parcel, int flags) {
        // Writes every Compilation field in the fixed order readCompilation expects, sending
        // nested objects to the helpers below behind -1/1 markers.
        if (compilation.is_gift == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // The value is unboxed only after the null check above, so a null never reaches
            // writeInt.
            parcel.writeInt(compilation.is_gift);
        }
        parcel.writeLong(compilation.country_id);
        parcel.writeInt(compilation.isAdult ? 1 : 0);
        parcel.writeInt(compilation.duration);
        parcel.writeString(compilation.country);
        if (compilation.tvSeriesEpisode == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeMovieEpisode(compilation.tvSeriesEpisode, parcel, flags);
        }
        if (compilation.assets == null) {
            parcel.writeInt(-1);
        } else {
            // The length doubles as the presence marker; an empty array writes 0 and reads back as
            // an empty array, not null.
            parcel.writeInt(compilation.assets.length);
            for (Long asset : compilation.assets) {
                // A null element is written as a bare -1 with no long after it, which is why the
                // reader checks the flag before reading a value.
                if (asset == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeLong(asset);
                }
            }
        }
        parcel.writeInt(compilation.year);
        if (compilation.payload == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeMoviePayload(compilation.payload, parcel, flags);
        }
        if (compilation.tvSeriesSeasons == null) {
            parcel.writeInt(-1);
        } else {
            // The list size is the count the reader uses to know how many season entries, null or
            // not, follow.
            parcel.writeInt(compilation.tvSeriesSeasons.size());
            for (Movie.Seasons seasons : compilation.tvSeriesSeasons) {
                if (seasons == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeMovieSeasons(seasons, parcel, flags);
                }
            }
        }
        if (compilation.offers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(compilation.offers.size());
            for (Offer offer : compilation.offers) {
                if (offer == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeOffer(offer, parcel, flags);
                }
            }
        }
        if (compilation.traits == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(compilation.traits.size());
            // No per-element marker: writeString already encodes null strings.
            for (String trait : compilation.traits) {
                parcel.writeString(trait);
            }
        }
        if (compilation.packageId == null) {
            parcel.writeInt(-1);
        } else {
            // Raw longs follow the count, since a primitive array cannot hold null.
            parcel.writeInt(compilation.packageId.length);
            for (long packageId : compilation.packageId) {
                parcel.writeLong(packageId);
            }
        }
        parcel.writeString(compilation.description);
        if (compilation.resources == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(compilation.resources.size());
            for (Resource resource : compilation.resources) {
                if (resource == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeResource(resource, parcel, flags);
                }
            }
        }
        parcel.writeLong(compilation.orderWeight);
        parcel.writeString(compilation.title);
        parcel.writeString(compilation.type);
        parcel.writeString(compilation.packageType);
        if (compilation.persons == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(compilation.persons.length);
            for (Person person : compilation.persons) {
                if (person == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerson(person, parcel, flags);
                }
            }
        }
        if (compilation.rus == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // Written with the same helper as eng below; the reader relies on rus coming before
            // genres and eng after category.
            writeTranslate(compilation.rus, parcel, flags);
        }
        parcel.writeLong(compilation.rootAssetId);
        parcel.writeLong(compilation.createTime);
        // Goes through Java serialization, so the genres type and everything it references must
        // stay Serializable.
        parcel.writeSerializable(compilation.genres);
        if (compilation.ratings == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // The helper writes nothing, so a non-null ratings list is represented only by the
            // marker written just above it.
            writeRatingsList(compilation.ratings, parcel, flags);
        }
        parcel.writeString(compilation.namespace);
        parcel.writeLong(compilation.id);
        parcel.writeString(compilation.extid);
        if (compilation.category == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCategory(compilation.category, parcel, flags);
        }
        if (compilation.eng == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTranslate(compilation.eng, parcel, flags);
        }
    }

    private void writeMovieEpisode(Movie.Episode episode, Parcel parcel, int flags) {
        // Field order here defines what readMovieEpisode must read; the two sides change together.
        parcel.writeLong(episode.seasonIndex);
        parcel.writeLong(episode.seasonId);
        parcel.writeInt(episode.index);
        parcel.writeLong(episode.id);
        parcel.writeString(episode.title);
        parcel.writeLong(episode.seriesId);
    }

    private void writeMoviePayload(Movie.Payload payload, Parcel parcel, int flags) {
        // tvSeries is optional, so it gets its own -1/1 marker ahead of the two payload strings.
        if (payload.tvSeries == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeMovieTvSeries(payload.tvSeries, parcel, flags);
        }
        parcel.writeString(payload.posterBackground);
        parcel.writeString(payload.moto);
    }

    private void writeMovieTvSeries(Movie.TvSeries tvSeries, Parcel parcel, int flags) {
        parcel.writeLong(tvSeries.id);
        parcel.writeString(tvSeries.title);
    }

    private void writeMovieSeasons(Movie.Seasons seasons, Parcel parcel, int flags) {
        // Writes the season index, then the episode ids as count (or -1) plus a flag and value for
        // each element.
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
        // Layout: start time, flagged group ids, optional billing block, end time, id, optional
        // rights block, priority, type.
        parcel.writeLong(offer.start_time);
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
            writeOfferBillingParams(offer.billing_params, parcel, flags);
        }
        parcel.writeLong(offer.end_time);
        parcel.writeLong(offer.id);
        if (offer.right_params == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOfferRightParams(offer.right_params, parcel, flags);
        }
        parcel.writeInt(offer.priority);
        parcel.writeString(offer.type);
    }

    private void writeOfferBillingParams(Offer.BillingParams billingParams, Parcel parcel, int flags) {
        // Writes price, service id and quality, the order readOfferBillingParams reads them back.
        parcel.writeFloat(billingParams.price);
        parcel.writeLong(billingParams.service_id);
        parcel.writeString(billingParams.quality);
    }

    private void writeOfferRightParams(Offer.RightParams rightParams, Parcel parcel, int flags) {
        // duration is a long and inapp an int; readOfferRightParams must use the same widths in
        // this order.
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
        // Booleans go out as 1 or 0; the reader treats only 1 as true.
        parcel.writeInt(resource.isDeployed ? 1 : 0);
        parcel.writeInt(resource.isPublic ? 1 : 0);
        parcel.writeLong(resource.resourceGroupId);
        parcel.writeString(resource.o_k);
        parcel.writeLong(resource.id);
        parcel.writeString(resource.category);
        if (resource.deviceGroups == null) {
            parcel.writeInt(-1);
        } else {
            // The count (or -1 for null) precedes raw ints, mirroring the deviceGroups loop in
            // readResource.
            parcel.writeInt(resource.deviceGroups.length);
            for (int deviceGroup : resource.deviceGroups) {
                parcel.writeInt(deviceGroup);
            }
        }
        parcel.writeLong(resource.taskId);
    }

    private void writePerson(Person person, Parcel parcel, int flags) {
        // Writes first name, role, id and second name, the order readPerson expects.
        parcel.writeString(person.firstName);
        parcel.writeString(person.role);
        parcel.writeLong(person.id);
        parcel.writeString(person.secondName);
    }

    private void writeTranslate(Translate translate, Parcel parcel, int flags) {
        // Shared by rus and eng; description comes before title on both sides.
        parcel.writeString(translate.description);
        parcel.writeString(translate.title);
    }

    /**
     * A non-null list round-trips as a new empty RatingsList; any field written here must be read
     * back in readRatingsList in the same order.
     */
    private void writeRatingsList(Rating.RatingsList ratingsList, Parcel parcel, int flags) {
    }

    private void writeCategory(Category category, Parcel parcel, int flags) {
        // parent_id goes out as an int between two strings; readCategory mirrors this order
        // exactly.
        parcel.writeString(category.title_eng);
        parcel.writeInt(category.parent_id);
        parcel.writeString(category.extid);
        parcel.writeLong(category.id);
        parcel.writeString(category.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Compilation getCompilation() {
        return this.compilation;
    }

    public Object getParcel() {
        // Returns the same wrapped compilation as getCompilation, typed as Object.
        return getCompilation();
    }
}
