/*
 * Maps a content type to the purchase category used when matching purchase events. MOVIE maps to
 * TVOD; SERIAL, EPISODE and SUBSCRIPTION to COMPILATION; CHANNEL and CHANNEL_PACKAGE to PACKAGE;
 * null and any other type to null.
 */
package com.zenlera.core.reload2;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PurchaseCategory;

public class PurchaseCategoryMapper {

	public static PurchaseCategory toPurchaseCategory(ContentType contentType) {
		if (contentType == null) {
			return null;
		}

		switch (contentType) {
			case MOVIE:
				return PurchaseCategory.TVOD;

			case SERIAL:
			case EPISODE:
			case SUBSCRIPTION:
				return PurchaseCategory.COMPILATION;

			case CHANNEL:
			case CHANNEL_PACKAGE:
				return PurchaseCategory.PACKAGE;

			default:
				return null;
		}
	}
}
