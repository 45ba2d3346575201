/*
 * Holds the list of parental age levels, each with an external id and a title, and provides
 * lookups between list index, id and title. Out-of-range indexes fall back to 0 or an empty title,
 * and searches return -1 when nothing matches.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;

public class ParentControlLevels {

	public int result;
	public ArrayList<Level> levels = new ArrayList<>();
	
	public class Level {
		public int extid;
		public String title = "";
		
		/**
		 * A match on either extid or title is enough. This lets getIndexById
		 * use a probe with only one field set.
		 */
		@Override
		public boolean equals(Object aObject) {
			if (aObject instanceof Level) {
				if (extid == ((Level)aObject).extid) {
					return true;
				}
				if (title.equals(((Level)aObject).title)) {
					return true;
				}
			}
			return false;
		}
		
		@Override
		public String toString() {
			return "extid: " + extid + " | title: " + title;
		}
	}
	
	public int getId(int aIndex) {
		return (aIndex >= 0 && aIndex < levels.size()) ? levels.get(aIndex).extid : 0;
	}
	
	public String getTitle(int aIndex) {
		return (aIndex >= 0 && aIndex < levels.size()) ? levels.get(aIndex).title : "";
	}
	
	public int getIndexByTitle(String aTitle) {
		// Compares titles directly instead of going through Level.equals, so an extid match cannot
		// produce the index here.
		Level compareTitleLevel = new Level();
		compareTitleLevel.title = aTitle;
		for (int i = 0; i < levels.size(); i++) {
			if (compareTitleLevel.title.equals(levels.get(i).title)) {
				return i;
			}
		}
		return -1;
	}
	
	public int getIndexById(int aId) {
		Level compareIdLevel = new Level();
		compareIdLevel.extid = aId;
		// Goes through indexOf and so through Level.equals. The probe keeps its default empty
		// title, so this returns the first level whose extid matches or whose title is empty.
		return levels.indexOf(compareIdLevel);
	}

	/**
	 * Titles in list order, so position i here matches getId(i) and getTitle(i).
	 */
	public ArrayList<String> getValues() {
		ArrayList<String> titles = new ArrayList<String>();
		for (Level level: levels) {
			titles.add(level.title);
		}
		return titles;
	}
	
	public void dump() {
		Logger.d("parent control levels: ", "result: " + result + " | " + levels.toString());
	}
}
