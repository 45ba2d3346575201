/*
 * Shows a titled, horizontally scrolling list of mock showcase items. The constructor runs
 * initView, which inflates the layout, binds the list and title, then sets the layout manager, the
 * item decorations and the adapter in that order. setData then hands a showcase's items to that
 * adapter. Subclasses change the result through the protected hooks createAdapter,
 * getItemDecorations, getLayoutManager, getOrientation and initView.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.mocks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockListChannelDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockMovieDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockOfferDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockScheduleDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockTvPackageChannelDelegate;
import com.zenlera.domrutv.ui.components.decoration.LeadingInsetDecoration;
import com.zenlera.domrutv.ui.components.decoration.SpacingItemDecoration;
import com.zenlera.domrutv.ui.showcase.MultiTypeItemShowcaseAdapter;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBuilder;

import java.util.ArrayList;
import java.util.List;

public class MockListShowcaseView extends RelativeLayout {

    @InjectView(R.id.showcaseItemsList) protected RecyclerView itemsList;
    @InjectView(R.id.showcaseTitle) protected TextView title;

    // Variables
    private MultiTypeItemShowcaseAdapter<ContentBase> adapter;

    public MockListShowcaseView(Context context) {
        super(context);
        initView();
    }

    /**
     * Replaces the adapter's items with the showcase's items; adapter is set during construction,
     * so this works as soon as the view exists.
     */
    public void setData(Showcase2 showcase2) {
        adapter.setItems(showcase2.items);
    }

    protected int getSpaceBetweenItems() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.showcase_space);
    }

    /**
     * Registers one delegate per mock item kind. The builder is given the list's own recycled view
     * pool, so itemsList must already be bound when this runs.
     */
    protected MultiTypeItemShowcaseAdapter<ContentBase> createAdapter() {
        ShowcaseItemBuilder builder = new ShowcaseItemBuilder(itemsList.getRecycledViewPool());
        builder.addDelegate(new MockMovieDelegate())
                .addDelegate(new MockScheduleDelegate())
                .addDelegate(new MockTvPackageChannelDelegate())
                .addDelegate(new MockListChannelDelegate())
                .addDelegate(new MockOfferDelegate());
        return builder.build();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mock_list_showcase, this, true);
        // Binding has to follow inflation, and every step below reads itemsList, so this order
        // cannot change.
        ButterKnife.inject(this);
        itemsList.setLayoutManager(getLayoutManager());
        for (RecyclerView.ItemDecoration itemDecoration : getItemDecorations()) {
            itemsList.addItemDecoration(itemDecoration);
        }
        setupAdapter();
    }

    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        // Only the third of the four spacing arguments is nonzero, taken from the showcase_space
        // dimension.
        itemDecorations.add(new SpacingItemDecoration(0, 0, getSpaceBetweenItems(), 0));
        itemDecorations.add(new LeadingInsetDecoration(getStartSpace()));
        return itemDecorations;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), getOrientation(), false);
        linearLayoutManager.supportsPredictiveItemAnimations();
        return linearLayoutManager;
    }

    private void setupAdapter() {
        adapter = createAdapter();
        // An adapter that already has observers throws if its stable-id setting changes, so this
        // has to come before setAdapter.
        adapter.setHasStableIds(true);

        itemsList.setAdapter(adapter);
    }

    private int getStartSpace() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.snippet_start_margin);
    }

    /**
     * Read by getLayoutManager, which pairs it with a layout that is not reversed.
     */
    protected int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }

}
