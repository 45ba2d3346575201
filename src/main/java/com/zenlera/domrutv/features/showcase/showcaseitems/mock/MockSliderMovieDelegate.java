/*
 * Supplies the snippet_mock_slider_movie layout for items whose class is exactly MovieListItem,
 * and resizes each created view to the slider banner size. The size comes from
 * ShowcaseSliderAdapter.getBannerSize when the holder is created, so it is applied once per holder
 * rather than on every bind.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.mock;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.types.MovieListItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderAdapter;
import com.zenlera.domrutv.ui.showcase.cards.CatalogBaseRenderer;

public class MockSliderMovieDelegate extends CatalogBaseRenderer {

    @Override public boolean isForViewType(ContentBase model) {
        return model.getClass().equals(MovieListItem.class);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Runs after super so it overrides the layout params set when the view was inflated.
        applySliderSize(holder.itemView);
        return holder;
    }

    // Gives the placeholder the same size as a slider banner.
    private void applySliderSize(View itemView) {
        Pair<Integer, Integer> size = ShowcaseSliderAdapter.getBannerSize(itemView.getContext());
        // The pair's first value is used as width and second as height; these plain params replace
        // the inflated ones, so any margins from the layout are dropped.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(size.first, size.second));
    }

    @Override protected int getLayoutId() {
        return R.layout.snippet_mock_slider_movie;
    }
}
