/*
 * Supplies the snippet_mock_profile_subscription layout for items whose class is exactly
 * SubscriptionItem, relying on CatalogBaseRenderer for everything else.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import com.zenlera.core.api.catalog.types.SubscriptionItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockProfileSubscriptionDelegate extends CatalogBaseRenderer {

  @Override public boolean isForViewType(ContentBase model) {
    // Exact class equality: a SubscriptionItem subclass is rejected and a null model throws.
    return model.getClass().equals(SubscriptionItem.class);
  }

  @Override protected int getLayoutId() {
    return R.layout.snippet_mock_profile_subscription;
  }
}
