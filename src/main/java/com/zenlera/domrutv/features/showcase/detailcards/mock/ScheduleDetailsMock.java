/*
 * Placeholder renderer for details blocks whose first item is a ScheduleItem2. It only decides the
 * match and returns the layout id.
 */
package com.zenlera.domrutv.features.showcase.detailcards.mock;

import com.zenlera.core.api.catalog.types.ScheduleItem2;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.ShowcaseBaseRenderer;

public class ScheduleDetailsMock extends ShowcaseBaseRenderer {

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // The list must be non-null and non-empty before get(0). Matching uses exact class
        // equality, so a subclass of ScheduleItem2 is not accepted.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(ScheduleItem2.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snippet_mock_details_schedule;
    }
}
