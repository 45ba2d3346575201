/*
 * Program metadata whose genres and people are turned into display strings. getPersons joins the
 * first and second names of people in one role with commas, and getGenre joins distinct genre
 * titles the same way. Programs is the versioned collection wrapper.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Program extends ResourceHaving {		
	public boolean is_series;
	public long year;
	public long country_id;
	public List<Genre> genres;
	public List<Person> persons;
	public int age_rating;
	
	public String title;
	
	public String description;
		
	public static class Programs extends Version { 
		public List<Program> collection;
	}
	
	public Country country;
	
	public String getPersons(String aValue) {
		String result = "";
		if (persons != null) {
			List<String> list = new ArrayList<>();

			for (Person curPerson : persons) {
				// The role must match exactly. An empty string is returned when persons is null or
				// nobody has the role.
				if (aValue.equals(curPerson.role)) {
					String fio = curPerson.first_name + " " + curPerson.second_name;
					
					list.add(fio);
				}
			}
			
			result = TextUtils.join(", ", list.toArray());
		}
		return result;
	}
	
	public String getGenre() {
		List<String> list = new ArrayList<>();
		for (Genre curGenre : genres) {
			// Keeps first-occurrence order and drops repeated titles, so Drama, Comedy, Drama
			// gives "Drama, Comedy".
			if (!list.contains(curGenre.title)) {
				list.add(curGenre.title);
			}
		}
		
		return TextUtils.join(", ", list.toArray());
	}
}
