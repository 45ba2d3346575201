/*
 * Emits true for each auth event and for each purchase that is a channel package by item type or
 * PACKAGE by category. Unlike AuthOrPackagePurchaseFilter, subscriptions and compilation purchases
 * do not pass here.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;

public class AuthOrPackagePurchaseFilter2 extends BaseReloadFilter {

    public AuthOrPackagePurchaseFilter2(ReloadEventSource source) {
        super(source);
    }

    public io.reactivex.Observable<Boolean> matches() {
        return reloadEvents().filter(event -> matchesEvent(event))
							 .map(event -> toTrue(event));
	}

	private boolean matchesEvent(BaseReloadEvent event) throws Exception {
		switch (event.getEventType()) {
			case AUTH:
				return true;

			case PURCHASE:
				return isPackage((PurchaseEvent) event);

			default:
				return false;
		}
	}

	private static Boolean toTrue(BaseReloadEvent event) throws Exception {
		return true;
	}

	private boolean isPackage(PurchaseEvent purchaseEvent) {
		// Either check alone is enough: a purchase with item type CHANNEL and category PACKAGE
		// passes.
		return purchaseEvent.getItemType() == ContentType.CHANNEL_PACKAGE
				|| purchaseEvent.getPurchaseCategory() == PurchaseCategory.PACKAGE;
	}
}
