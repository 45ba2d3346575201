/*
 * Placeholder renderer for person blocks. It only decides the match and names the layout. Unlike
 * the other placeholders, it accepts two block types.
 */
package com.zenlera.domrutv.features.showcase.detailcards.mock;

import com.zenlera.core.api.catalog.types.PersonItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.ShowcaseBaseRenderer;

public class PersonDetailsMock extends ShowcaseBaseRenderer {

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // Either PERSONS or DETAILS passes, but only when the list is non-empty and its first item
        // is exactly a PersonItem.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && (showcase.type == BlockType.PERSONS || showcase.type == BlockType.DETAILS)
                && showcase.items.get(0).getClass().equals(PersonItem.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snippet_mock_person_detail;
    }
}
