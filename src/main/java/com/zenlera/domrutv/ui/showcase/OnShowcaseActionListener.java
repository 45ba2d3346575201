/*
 * Declares one callback for a showcase header click, carrying a locator, content type and menu
 * title.
 */
package com.zenlera.domrutv.ui.showcase;

import com.zenlera.core.api.models.ContentType;

public interface OnShowcaseActionListener {
    void onShowcaseHeaderClick(String locator, ContentType contentType, String menuTitle);
}
