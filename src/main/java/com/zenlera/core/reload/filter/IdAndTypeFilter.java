/*
 * Signals a reload for events that concern one or two configured items. Auth events always pass,
 * view-status and favorite events must match the primary id and type, and purchase events may
 * match either the primary or the secondary pair. The predicate reads the fields each time an
 * event arrives, so a later setPrimary or setSecondary call affects the events after it. Until
 * set, ids are 0 and types are null.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.api.events.reload.FavoriteEvent;
import com.zenlera.core.api.events.reload.PurchaseEvent;
import com.zenlera.core.api.events.reload.ViewStatusEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.reload2.PurchaseCategoryMapper;
import com.zenlera.core.reload2.ReloadEventSource;

public class IdAndTypeFilter extends BaseReloadFilter {

    private long primaryId;
    private ContentType primaryType;

    private long secondaryId;
    private ContentType secondaryType;

    public IdAndTypeFilter(ReloadEventSource source) {
        super(source);
    }

    public void setPrimary(long id, ContentType type) {
        this.primaryId = id;
        this.primaryType = type;
    }

    public void setSecondary(long id, ContentType type) {
        this.secondaryId = id;
        this.secondaryType = type;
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
		return event.getId() == primaryId
				&& event.getItemType() == primaryType;
	}

	private boolean matchesFavorite(FavoriteEvent event) {
		return event.getId() == primaryId
				&& event.getItemType() == primaryType;
	}

	private boolean matchesPurchase(PurchaseEvent event) {
		return matchesPrimaryPurchase(event) || matchesSecondaryPurchase(event);
	}

	/**
	 * Matches when the id equals primaryId and either the item type equals primaryType or the
	 * category equals the category mapped from it. For example, with primary type SERIAL, a
	 * purchase with the same id and category COMPILATION passes even if its item type is
	 * SUBSCRIPTION. A null type maps to null, so it then matches purchases whose category is null.
	 */
	private boolean matchesPrimaryPurchase(PurchaseEvent event) {
		return event.getId() == primaryId
				&& (event.getItemType() == primaryType
				|| event.getPurchaseCategory() == PurchaseCategoryMapper.toPurchaseCategory(primaryType));

	}

	private boolean matchesSecondaryPurchase(PurchaseEvent event) {
		return event.getId() == secondaryId
				&& (event.getItemType() == secondaryType
				|| event.getPurchaseCategory() == PurchaseCategoryMapper.toPurchaseCategory(secondaryType));
	}
}
