/*
 * A purchase of an asset under an offer, with its rights and state. Equality is by asset_id alone,
 * which lets PurchaseList test whether an asset is bought by using a probe Purchase.
 * getPurchasedChannels collects the channel ids of every purchased package.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

	public long id;
	public long start_time;
	public long end_time;
	public long subscriber_id;
	public long asset_id;
	public long offer_id;
	
	public List<Rights> rights;
	public long state;
	public String error;
	
	
	public static class Purchases extends Version {
		public PurchaseList collection;
	}
	
	public static class PurchaseList  extends ArrayList<Purchase> {
		/**
		 * Example: package A holds channels 1 and 2, package B holds 3, and only A is purchased,
		 * giving [1, 2]. A channel in two purchased packages appears twice.
		 */
		public List<Long> getPurchasedChannels(Package.LitePackageChannelsList aList) {
			List<Long> assetList = new ArrayList<>();
			for (Package.LitePackageChannels packageChannels: aList) {
				if (isPurchased(packageChannels)) {
					assetList.addAll(packageChannels.assets);
				}
			}
			return assetList;
		}
		
		private boolean isPurchased(Asset.LiteAsset aAsset) {
			Purchase purchase = new Purchase();
			purchase.asset_id = aAsset.id;
			return contains(purchase);
		}
	}

	public boolean equals(Object o) {
		return o instanceof Purchase && asset_id == ((Purchase)o).asset_id;
	}
	
	public Rights getRights() {
		// The first rights entry, or null when the list is null or empty.
		return rights != null && rights.size() > 0 ? rights.get(0) : null;
	}
}
