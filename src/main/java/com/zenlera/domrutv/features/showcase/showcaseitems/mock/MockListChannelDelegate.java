/*
 * Supplies the snippet_mock_list_channel layout for items whose class is exactly the catalog.types
 * ChannelItem, leaving view creation and binding to CatalogBaseRenderer.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import com.zenlera.core.api.catalog.types.ChannelItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockListChannelDelegate extends CatalogBaseRenderer {

    @Override
    public boolean isForViewType(ContentBase model) {
        // A null model throws NullPointerException here.
        return model.getClass().equals(ChannelItem.class);
    }

    @Override protected int getLayoutId() {
        return R.layout.snippet_mock_list_channel;
    }
}
