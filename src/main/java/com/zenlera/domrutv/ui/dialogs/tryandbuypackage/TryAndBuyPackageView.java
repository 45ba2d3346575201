/*
 * Declares the one call the presenter uses to fill the dialog; the other view calls are inherited
 * through DialogView.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.zenlera.domrutv.ui.dialogs.PackageTryState;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface TryAndBuyPackageView extends DialogView {
    void setPackageInfo(double price, String title, String imageUrl, PackageTryState canTry);
}
