/*
 * Describes one media resource, such as an image, stream or trailer, by category, type and url;
 * ResourceHaving matches category and type against these constants. Scale renders as a suffix:
 * empty for NONE, otherwise ":crop" or ":contain".
 */
package com.zenlera.domrutv.api.entity;

public class Resource {
	public static final String CATEGORY_POSTER_BLUEPRINT = "poster_blueprint";
	public static final String CATEGORY_TILE_BLUEPRINT = "tile_blueprint";
	public static final String CATEGORY_POSTER = "poster";
	public static final String CATEGORY_TILE = "tile";
	public static final String CATEGORY_CATCHUP = "catchup";
	public static final String CATEGORY_HLS = "hls";
	public static final String CATEGORY_HLS_LIVE ="hls_live";
	public static final String CATEGORY_TRAILER = "trailer";
	public static final String CATEGORY_PREVIEW = "preview";
	public static final String TYPE_STREAM = "stream";
	
	public long resource_group_id;
	public long id;
	public boolean is_deployed;
	public long task_id;
	public String category;
	public boolean is_public;
	public String url;
	public String filename;
	public String type;
	public int[] device_groups;
	public String extension;
	
	public enum Scale {
		NONE, CROP, CONTAIN;
		@Override
		public String toString() {
			String result = "";
			switch (this) {
			case NONE:
				result = "";
				break;
			case CONTAIN:
				result = ":contain";
				break;
			case CROP:
				result = ":crop";
				break;
			}
			return result;
		}
	}
	
}
