/*
 * Declares one callback for a click on an item inside a showcase, passing the showcase, the item
 * and a View.
 */
package com.zenlera.domrutv.ui.showcase;

import android.view.View;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;

public interface OnShowcaseItemClickListener {
    void onShowcaseItemClick(Showcase2 showcase, ContentBase item, View sharedView);
}
