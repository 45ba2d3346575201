/*
 * Adds empty-state and data-state switching to the showcase view contract.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;

public interface PurchaseView extends ShowcaseView {

  void showEmptyState();

  void showDataState();
}
