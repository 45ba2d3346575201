/*
 * A search response with a total count and the movies found.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
	
	public int total;
	public List<Movie> collection;
	public int result;
	
	/**
	 * Starts with an empty list so collection is not null before it is filled.
	 */
	public SearchResult() {
		collection = new ArrayList<>();
	}
}
