/*
 * showPrices takes the rent amount before the buy amount. returnResult delivers the chosen item
 * together with its purchase type.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface PurchaseVariantView extends DialogView {
    void showPrices(double rentAmount, double buyAmount);
    void returnResult(MediaItem item, PurchaseType offerType);
}
