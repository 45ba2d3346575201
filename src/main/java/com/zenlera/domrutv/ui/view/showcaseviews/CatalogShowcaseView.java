/*
 * Shows a showcase as an auto-fitting grid in which each SimpleContent item fills a whole row and
 * every other item takes one column. inflateLayout inflates the layout and binds itemsList. Each
 * bind then attaches a fresh grid manager, clears the previous content and hands the showcase to
 * the inherited bind logic. One spacing decoration adds space below the items.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.SimpleContent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.decoration.SpacingItemDecoration;
import com.zenlera.domrutv.ui.view.AutoFitGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CatalogShowcaseView extends AbstractShowcaseView {

    @InjectView(R.id.showcaseItemsList)
    protected RecyclerView itemsList;
    /**
     * Holds the grid manager most recently made by createLayoutManager; the span lookup reads its
     * span count, so it must be the manager attached to the list.
     */
    AutoFitGridLayoutManager layoutManager;

    public CatalogShowcaseView(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.showcase_catalog, this, true);
        ButterKnife.inject(this);
    }

    @Override public void bind(Showcase2 showcase) {
        // Detach the previous layout manager before a new one is created
        getRecyclerView().setLayoutManager(null);

        clearShowcase();
        // The cast holds because createLayoutManager here returns an AutoFitGridLayoutManager,
        // which it has already stored in this field.
        layoutManager = (AutoFitGridLayoutManager) createLayoutManager();
        getRecyclerView().setLayoutManager(layoutManager);
        super.bind(showcase);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return itemsList;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new AutoFitGridLayoutManager(getContext(), getRecyclerView());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a SimpleContent at this position gets 3 and takes its
                // row alone, while any other item gets 1 and can share a row with two more.
                if (adapter.getItems().get(position) instanceof SimpleContent) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    protected Iterable<RecyclerView.ItemDecoration> getItemDecorations() {
        return setup();
    }

    protected List<RecyclerView.ItemDecoration> setup() {
        // getDimensionPixelOffset truncates to whole pixels, so 12.7 px becomes 12; the value goes
        // to a single SpacingItemDecoration as its fourth argument, after three zeros.
        int bottomSpacing = getResources().getDimensionPixelOffset(R.dimen.catalog_showcase_bottom);
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        itemDecorations.add(new SpacingItemDecoration(0, 0, 0, bottomSpacing));
        return itemDecorations;
    }
}
