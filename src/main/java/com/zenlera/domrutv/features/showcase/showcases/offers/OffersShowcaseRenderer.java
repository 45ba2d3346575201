/*
 * Reuses the horizontal list rendering of ListShowcaseRenderer for offers blocks, changing only
 * which showcases it claims. The three-argument parent constructor is used, so titles are shown.
 */
package com.zenlera.domrutv.features.showcase.showcases.offers;

import com.arellomobile.mvp.MvpDelegate;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.features.showcase.showcases.ListShowcaseRenderer;
import com.zenlera.domrutv.ui.showcase.OnShowcaseActionListener;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;

public class OffersShowcaseRenderer extends ListShowcaseRenderer {
    public OffersShowcaseRenderer(OnShowcaseItemClickListener listener, OnShowcaseActionListener moreListener, MvpDelegate lifecycleDelegate) {
        super(listener, moreListener, lifecycleDelegate);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // Unlike the parent, no exact-class check is made; any Showcase2 of type OFFERS matches.
        // OFFERS is not in the parent's list, so the two renderers never both claim a block.
        return showcase.type == BlockType.OFFERS;
    }
}
