/*
 * A season of a series with its first episode and its resources; resources has package access
 * only.
 */
package com.zenlera.domrutv.api.entity;

import java.util.List;

public class Season {
	
	public long id;
	public String title;
	public String extid;
	public long series_id;
	public boolean is_first_episode;
	public Episode tv_series_episode;
	
	List<Resource> resources;		
}
