/*
 * A region with an external id, a title and addresses. List lookups go by extid, which alone
 * decides equality; TextUtils.equals also treats two null extids as equal.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class Region {
	public String extid;
	public String title;
	public String portal;
	public String discovery;
	public int id;
	
	public static class RegionsList extends ArrayList<Region> {

		/**
		 * Returns -1 when no region has this extid.
		 */
		public int getIndexByExtId(String aExtId) {
			Region compareRegion = new Region();
			compareRegion.extid = aExtId;
			return indexOf(compareRegion);
		}
		
		/**
		 * Titles in list order, so a position in this list is also a valid index into the region
		 * list.
		 */
		public ArrayList<String> getValues() {
			ArrayList<String> result = new ArrayList<String>();
			for (Region region : this) {
				result.add(region.title);
			}
			return result;
		}
		
		public String getTitleByExtId(String aExtId) {
			Region compareRegion = new Region();
			compareRegion.extid = aExtId;
			return get(indexOf(compareRegion)).title;
		}
	}
	
	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
	public boolean equals(Object aObject) {
		return aObject instanceof Region && TextUtils.equals(this.extid, ((Region)aObject).extid);
	}

	public static class Regions {
		public int result;
		public RegionsList domains;
		public int version;
	}
}
