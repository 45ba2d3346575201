/*
 * Supplies the snippet_mock_offer layout for items whose class is exactly OfferItem, with creation
 * and binding left to CatalogBaseRenderer.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import com.zenlera.core.api.catalog.types.OfferItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockOfferDelegate extends CatalogBaseRenderer {

    @Override
    public boolean isForViewType(ContentBase model) {
        // Subclasses of OfferItem do not pass this test.
        return model.getClass().equals(OfferItem.class);
    }

    @Override protected int getLayoutId() {
        return R.layout.snippet_mock_offer;
    }
}
