/*
 * Commands the detail presenter sends its screen on top of the showcase ones: open a purchase
 * dialog, log the screen, move the divider skip position, redraw after an asset changes and set
 * analytics screen parameters.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public interface ShowcaseDetailsView extends ShowcaseView {

    void purchaseShowcaseItem(MediaItem item, PurchaseType offerType);

    void logScreenOpen(String screenName, ScreenName screenNameId);

    void setDecoratorSkipIndex(int index);

    void updateAsset(MediaItem asset);

    void setFirebaseScreenParameters(String simpleName, ScreenName eventName);
}
