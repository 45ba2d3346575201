/*
 * Emits true for each purchase event whose item type is a channel package or subscription, or
 * whose category is package or compilation. Unlike the auth-aware filters, auth events and every
 * other event type are dropped.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;

public class PurchaseTypeFilter extends BaseReloadFilter {

    public PurchaseTypeFilter(ReloadEventSource source) {
        super(source);
    }

	public io.reactivex.Observable<Boolean> matches() {
		return reloadEvents().filter(event -> matchesPurchase(event))
							 .map(event -> toTrue(event));
	}

	private boolean matchesPurchase(BaseReloadEvent event) throws Exception {
		switch (event.getEventType()) {
			case PURCHASE:
				return isPackageOrSubscription((PurchaseEvent) event);

			default:
				return false;
		}
	}

	private static Boolean toTrue(BaseReloadEvent event) throws Exception {
		return true;
	}

	/**
	 * Item type and category are tested independently, so a purchase passes if either qualifies.
	 * For example, item type MOVIE with category COMPILATION still passes.
	 */
	private boolean isPackageOrSubscription(PurchaseEvent purchaseEvent) {
		return (purchaseEvent.getItemType() == ContentType.CHANNEL_PACKAGE
				|| purchaseEvent.getItemType() == ContentType.SUBSCRIPTION)
				|| (purchaseEvent.getPurchaseCategory() == PurchaseCategory.PACKAGE
				|| purchaseEvent.getPurchaseCategory() == PurchaseCategory.COMPILATION);
	}

}
