/*
 * Placeholder renderer for details blocks whose first item is a MovieItem. It only decides the
 * match and returns the layout id.
 */
package com.zenlera.domrutv.features.showcase.detailcards.mock;

import com.zenlera.core.api.catalog.types.MovieItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.cards.ShowcaseBaseRenderer;

public class MovieDetailsMock extends ShowcaseBaseRenderer {

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // Empty or null item lists are rejected first. Only the first item's exact class is
        // compared, so a subclass does not match.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(MovieItem.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snippet_mock_movie_details;
    }
}
