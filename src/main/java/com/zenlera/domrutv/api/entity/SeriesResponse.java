/*
 * A response holding an episode, its series and the season's episodes.
 */
package com.zenlera.domrutv.api.entity;

import java.util.List;

public class SeriesResponse {
	public Movie episode;
	public Series series;
	public int result;
	public List<Movie> season;
}
