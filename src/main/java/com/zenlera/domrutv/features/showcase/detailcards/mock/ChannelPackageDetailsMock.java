/*
 * Placeholder renderer for details blocks whose first item is a ChannelPackageItem. It only
 * decides the match and names the layout the base renderer uses.
 */
package com.zenlera.domrutv.features.showcase.detailcards.mock;

import com.zenlera.core.api.catalog.types.ChannelPackageItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.ShowcaseBaseRenderer;

public class ChannelPackageDetailsMock extends ShowcaseBaseRenderer {

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // A null or empty list fails before get(0). The class must equal ChannelPackageItem
        // exactly, so subclasses are not matched.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(ChannelPackageItem.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snippet_mock_details_channel_package;
    }
}
