/*
 * Lists the commands the payment dialog's presenter can send to its view, beyond those inherited
 * from DialogView.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface NeedBuySerialView extends DialogView {
	
	void showPurchaseDialog(MediaItem asset);

	void setSerialInfo(String serialTitle, String serialDescription);

    void setPoster(ResourceRef poster);
}
