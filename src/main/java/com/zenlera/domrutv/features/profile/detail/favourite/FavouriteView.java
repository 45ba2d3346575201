/*
 * Adds the empty and content states to the showcase view contract.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;

public interface FavouriteView extends ShowcaseView {
    void showEmptyState();
    void showContent();
}
