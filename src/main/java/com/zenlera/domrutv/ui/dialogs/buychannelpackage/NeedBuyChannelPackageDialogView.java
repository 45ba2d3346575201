/*
 * View contract for the channel-package dialog: show a package's id, title and image reference, or
 * open a purchase for a media item.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface NeedBuyChannelPackageDialogView extends DialogView {
    void showPackageInfo(long id, String title, ResourceRef imageSrc);

    void showPurchaseDialog(MediaItem item);
}
