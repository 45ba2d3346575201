/*
 * Signals a reload for auth events and for view-status, favorite or purchase events whose content
 * type matches the configured item type. While no type is set, every event of those three kinds
 * passes. All other event types are dropped.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.FavoriteEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.events.reload.ViewStatusEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.reload2.PurchaseCategoryMapper;
import com.zenlera.core.reload2.ReloadEventSource;

public class ItemTypeFilter extends BaseReloadFilter {

	/**
	 * Null until setItemType is called, which lets all view-status, favorite and purchase events
	 * through; read anew for each event.
	 */
	private ContentType itemType;

    public ItemTypeFilter(ReloadEventSource source) {
        super(source);
    }

	public void setItemType(ContentType itemType) {
		this.itemType = itemType;
	}

	public io.reactivex.Observable<Boolean> matches() {
		return reloadEvents().filter(event -> matchesEvent(event))
							 .map(event -> toTrue(event));
	}

	private boolean matchesEvent(BaseReloadEvent event) throws Exception {
		switch (event.getEventType()) {
			case AUTH:
				return true;

			case VIEW_STATUS:
				return matchesViewStatus((ViewStatusEvent) event);

			case FAVORITE:
				return matchesFavorite((FavoriteEvent) event);

			case PURCHASE:
				return matchesPurchase((PurchaseEvent) event);

			default:
				return false;
		}
	}

	private static Boolean toTrue(BaseReloadEvent event) throws Exception {
		return true;
	}

	private boolean matchesViewStatus(ViewStatusEvent event) {
		return itemType == null || event.getItemType() == itemType;
	}

	private boolean matchesFavorite(FavoriteEvent event) {
		return itemType == null || event.getItemType() == itemType;
	}

	/**
	 * Purchases also match through their category. With itemType EPISODE, the mapper gives
	 * COMPILATION, so a purchase of category COMPILATION passes even if its item type is SERIAL.
	 */
	private boolean matchesPurchase(PurchaseEvent event) {
		return itemType == null
				|| event.getItemType() == itemType
				|| event.getPurchaseCategory() == PurchaseCategoryMapper.toPurchaseCategory(itemType);
	}
}
