/*
 * A rating value keyed by type (age, IMDb or Kinopoisk). Equality compares type only, so
 * RatingsList finds a rating with a probe that sets just the type.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;

public class Rating {
	
	public static final String TYPE_AGE = "age_ru";
	public static final String TYPE_IMDB = "imdb";
	public static final String TYPE_KINOPOISK = "kinopoisk";

	public float avg_value;
	public String type;
	
	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
	public boolean equals(Object aObject) {
		return aObject instanceof Rating && this.type.equals(((Rating)aObject).type);
	}

	public static class RatingsList extends ArrayList<Rating> {
		public int getAgeRating() {
			int ageRating = 0;
			Rating r = new Rating();
			r.type = TYPE_AGE;
			int index = this.indexOf(r);
			if (index != -1) {
				// The float is truncated, so 16.0 gives 16 and 12.7 gives 12. A missing age rating
				// gives 0.
				ageRating = (int)(get(index).avg_value);
			}
			return ageRating;
		}
		
		public String getImdbRating() {
			// Returns "-/-" when there is no IMDb entry, otherwise the float as text, so 7.5
			// becomes "7.5".
			String result = "-/-";
			Rating r = new Rating();
			r.type = TYPE_IMDB;
			int index = this.indexOf(r);
			if (index != -1) {
				result = String.valueOf(get(index).avg_value);
			}
			return result;
		}
		
		public String getKinopoiskRating() {
			// Same lookup as getImdbRating, for the Kinopoisk type.
			String result = "-/-";
			Rating r = new Rating();
			r.type = TYPE_KINOPOISK;
			int index = this.indexOf(r);
			if (index != -1) {
				result = String.valueOf(get(index).avg_value);
			}
			return result;
		}
	}
}
