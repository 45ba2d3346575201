/*
 * Reuses the mixed renderer's holder and binding for catalog item lists of the SLIDER block type,
 * but creates a MockListShowcaseWithoutTitleView. Because that view is returned as a
 * MockListShowcaseView, MockViewHolder's cast and setData still apply to it.
 */
package com.zenlera.domrutv.ui.showcase.cards;

import android.content.Context;

import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.domrutv.ui.view.showcaseviews.mocks.MockListShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.mocks.MockListShowcaseWithoutTitleView;

public class SliderShowcaseRenderer extends MixedShowcaseRenderer {

    @Override
    protected MockListShowcaseView createView(Context context) {
        return new MockListShowcaseWithoutTitleView(context);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase2) {
        return showcase2 instanceof CatalogItemList && showcase2.type == BlockType.SLIDER;
    }
}
