/*
 * Supplies the snippet_mock_tv_package_channel layout for items whose class is exactly
 * ChannelPackageItem, leaving view creation and binding to CatalogBaseRenderer.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import com.zenlera.core.api.catalog.types.ChannelPackageItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockTvPackageChannelDelegate extends CatalogBaseRenderer {

    @Override
    public boolean isForViewType(ContentBase model) {
        // Exact class equality, so a ChannelPackageItem subclass is rejected.
        return model.getClass().equals(ChannelPackageItem.class);
    }

    @Override protected int getLayoutId() {
        return R.layout.snippet_mock_tv_package_channel;
    }
}
