/*
 * A Package is an Asset with its own asset list and text fields. The Lite classes pair a package
 * title with the ids of its channel assets and are grouped in a list inside a versioned wrapper.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class Package extends Asset {

	public List<Asset> assets;
	
	public static class LitePackageChannelsList extends ArrayList<LitePackageChannels> {
	}
	
	public static class LitePackagesChannels extends Version {
		
		LitePackageChannelsList collection;
		
	}
	
	/**
	 * A non-static inner class, so each instance needs an enclosing Package.
	 */
	public class LitePackageChannels extends Asset.LiteAsset {
		public String title;
		public List<Long> assets;
	}
	
	
	public String category;
	
	public String title;
	
	public String description;
}
