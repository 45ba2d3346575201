/*
 * Turns the shared reload event stream into a stream of true signals. Each auth event passes, and
 * so does each purchase whose item type is a channel package or subscription, or whose category is
 * package or compilation. The map step replaces each kept event with true, so subscribers learn
 * only that a reload is due.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;

public class AuthOrPackagePurchaseFilter extends BaseReloadFilter {

    public AuthOrPackagePurchaseFilter(ReloadEventSource source) {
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
				// The cast assumes every PURCHASE event is a PurchaseEvent; a ClassCastException
				// thrown inside the RxJava filter would end the stream with an error.
				return isPackageOrSubscription((PurchaseEvent) event);

			default:
				return false;
		}
	}

	private static Boolean toTrue(BaseReloadEvent event) throws Exception {
		return true;
	}

	private boolean isPackageOrSubscription(PurchaseEvent purchaseEvent) {
		return (purchaseEvent.getItemType() == ContentType.CHANNEL_PACKAGE
				|| purchaseEvent.getItemType() == ContentType.SUBSCRIPTION)
				|| (purchaseEvent.getPurchaseCategory() == PurchaseCategory.PACKAGE
				|| purchaseEvent.getPurchaseCategory() == PurchaseCategory.COMPILATION);
	}
}
