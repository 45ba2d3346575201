/*
 * Holds one catalogue item whose fields map to JSON keys through Gson's SerializedName and which
 * is marked for Parceler, and derives display text and series navigation from those fields. The
 * type checks compare the type string, the navigation helpers walk tvSeriesSeasons in list order,
 * and the info strings join year, country, genre and duration with commas while skipping empty
 * parts. persons, genres, extid, ratings, rootAssetId and orderWeight are inherited rather than
 * declared here. Nested result classes hold lists of movies, and the small Parcel-annotated
 * classes describe nested JSON objects.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.ExpiringList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Movie extends Asset implements Comparable<Movie> {
	public Long[] assets;

	public String country;
	public int duration;

	@SerializedName(value = "tv_series_episode")
	public Episode tvSeriesEpisode;

	public int year;
	public Payload payload;
	@SerializedName(value = "tv_series_seasons")
	public List<Seasons> tvSeriesSeasons;

	/**
	 * The literal text "null" in country is treated the same as a missing country by getCountry.
	 */
	private static final String EMPTY_COUNTRY = "null";

	public static final String MOVIE_EXTID_ADULT = "enaza";

	public boolean isAdult() {
		// Adult when the genres say so, or when the part of extid before its first colon equals
		// MOVIE_EXTID_ADULT; a null genres or extid just skips that test.
		return (genres != null && genres.isAdult()) || (extid != null && extid.split(":")[0].equals(MOVIE_EXTID_ADULT));
	}

	public boolean isMovie() {
		// type must be non-null here and in the other type checks, which call equals on it
		// directly.
		return type.equals("movie");
	}

	public boolean isPackage() {
		return type.equals("package");
	}

	public boolean isEpisode() {
		// An episode is a movie-typed item that also carries episode data.
		return type.equals("movie") && (tvSeriesEpisode != null);
	}

	public boolean hasParentTvSeries() {
		return payload != null && payload.tvSeries != null;
	}

	public String getParentTvSeriesTitle() {
		// Call only after hasParentTvSeries returns true, because this reads payload.tvSeries
		// without checking for null.
		return payload.tvSeries.title;
	}

	public long getParentTvSeriesId() {
		return payload.tvSeries.id;
	}

	public String getParentCompilationTitle() {
		// Returns the text before the first colon, or the whole extid when it has no colon; for
		// example "abc:42" gives "abc".
		return extid.split(":")[0];
	}

	@Override
	public String getPersons(String personType) {
		return getPersonsWithDelimiter(personType, ", ");
	}

	public String getPersonsVertical(String personType) {
		return getPersonsWithDelimiter(personType, "\n");
	}

	public int getPersonsCount(String personType) {
		int count = 0;
		if (persons != null) {
			for (Person person : persons) {
				if (personType.equals(person.role)) {
					count++;
				}
			}
		}
		return count;
	}

	private String getPersonsWithDelimiter(String personType, CharSequence delimiter) {
		if (persons != null) {
			List<String> personsList = new ArrayList<>();
			for (Person person : persons) {
				if (personType.equals(person.role)) {
					// Names are built as first name, a space and second name, for persons whose
					// role equals personType.
					personsList.add(person.firstName + " " + person.secondName);
				}
			}

			// When nothing matches, joining the empty array gives "", the same result as when
			// persons is null.
			return TextUtils.join(delimiter, personsList.toArray());
		}
		return "";
	}

	public String getStringAgeRating() {
		// -1 marks a missing age rating and becomes ""; any other value n becomes "n+", so 16
		// gives "16+".
		return getAgeRating() == -1 ? "" : getAgeRating() + "+";
	}

	public String getIMBDRating() {
		return ratings.getImdbRating();
	}

	public String getKinopoiskRating() {
		return ratings.getKinopoiskRating();
	}

	public Long[] getSeries(long seasonIndex) {
		// Returns the episodes of the first season whose index matches, or null when none does;
		// tvSeriesSeasons must be non-null.
		for (Seasons season : tvSeriesSeasons) {
			if (season.index == seasonIndex) {
				return season.episodes;
			}
		}

		return null;
	}

	public Long[] getAllSeries() {
		List<Long> episodes = new ArrayList<>();

		for (Seasons season : tvSeriesSeasons) {
			// Episodes are concatenated season by season, in list order and then array order.
			episodes.addAll(Arrays.asList(season.episodes));
		}

		return episodes.toArray(new Long[episodes.size()]);
	}

	/**
	 * @return null if current episode is last
	 */
	public Long getNextEpisodeId(long currentAssetId) {
		// Seasons are walked in list order and episodes in array order; the following id comes
		// from the same season, or from the first episode of the next season when the match was
		// last. Example: seasons [[10, 11], [20]] with current 11 gives 20. An id not found
		// anywhere also returns null.
		long seasonIndex = 0;

		for (Seasons season : tvSeriesSeasons) {
			int episodeIndex = 0;

			for (Long episodeId : season.episodes) {
				if (currentAssetId == episodeId) {
					if (episodeIndex != season.episodes.length - 1) {
						return season.episodes[episodeIndex + 1];
					} else {
						if (seasonIndex != tvSeriesSeasons.size() - 1) {
							return tvSeriesSeasons.get((int) (seasonIndex + 1)).episodes[0];
						}

						return null;
					}
				}

				episodeIndex++;
			}

			seasonIndex++;
		}

		return null;
	}

	public String getNoteInfo() {
		StringBuilder stringBuilder = getInfo();
		if (!getDuration().equals("")) {
			stringBuilder.append(", ");
			stringBuilder.append(getDuration());
		}

		return stringBuilder.toString();
	}

	public String getShortNoteInfo() {
		return getInfo().toString();
	}

	/**
	 * Joins year, country and genre with ", ", adding a separator only when something precedes;
	 * for example year 2010, no country and genre "Drama" give "2010, Drama".
	 */
	private StringBuilder getInfo() {
		StringBuilder infoBuilder = new StringBuilder();
		if (!getYear().equals("")) {
			infoBuilder.append(getYear());
		}

		if (!getCountry().equals("")) {
			if (!infoBuilder.toString().equals("")) {
				infoBuilder.append(", ");
			}

			infoBuilder.append(getCountry());
		}

		if (!getGenre().equals("")) {
			if (!infoBuilder.toString().equals("")) {
				infoBuilder.append(", ");
			}

			infoBuilder.append(getGenre());
		}
		return infoBuilder;
	}

	private String getYear() {
		// A year of 0 means no year, giving "".
		return year != 0 ? String.valueOf(year) : "";
	}

	private String getCountry() {
		return country == null || country.equals(EMPTY_COUNTRY) ? "" : country;
	}

	public String getDuration() {
		return DateUtils2.formatHoursMinutes(duration);
	}

	public boolean includedInCompilation() {
		return rootAssetId != -1;
	}

	@Override
	public int compareTo(Movie another) {
		if (orderWeight < another.orderWeight) {
			return 1;
		} else if (orderWeight > another.orderWeight) {
			return -1;
		} else {
			return 0;
		}
	}

	public static class Related extends Result {
		public List<Movie> related;
	}

	public static class EpisodesResult extends Result {
		public List<Movie> latest_episodes;
	}

	public static class MoviesResult extends Result {
		public List<Movie> collection;
	}

	public static class FavoritesResult extends Result {
		public MoviesList favorites;
	}

	public static class MoviesList extends ExpiringList<Movie> implements Serializable {
		@Override
		public String toString() {
			// Shows the titles of at most the first 10 movies joined by "; ", and appends "..."
			// only when the list holds more than 10.
			return TextUtils.join("; ", Stream.of(this).limit(10).map(movie -> movie.title).collect(Collectors.toList()))
					+ (size() > 10 ? "..." : "");
		}
	}

	@Parcel
	public static class Payload implements Serializable {
		@SerializedName(value = "tv_series")
		public TvSeries tvSeries;

		@SerializedName(value = "poster_background")
		public String posterBackground;
		public String moto;
	}

	@Parcel
	public static class Episode implements Serializable {
		@SerializedName(value = "season_index")
		public long seasonIndex;

		@SerializedName(value = "season_id")
		public long seasonId;
		public int index;

		public long id;

		public String title;
		@SerializedName(value = "series_id")
		public long seriesId;
	}

	@Parcel
	public static class TvSeries implements Serializable {
		public long id;
		public String title;
	}

	@Parcel
	public static class Seasons implements Serializable {
		public long index;
		public Long[] episodes;
	}
}
