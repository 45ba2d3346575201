/*
 * Declares one callback taking an OfferGroup, an int tag and whether a long click caused it.
 */
package com.zenlera.domrutv.ui.showcase;

import com.zenlera.core.api.catalog.OfferGroup;

public interface OnShowcaseEventListener {

    void onSubItemChanged(OfferGroup offer, int tag, boolean byLongClick);

}
