/*
 * Renders showcase blocks that are catalog item lists of the MIXED block type. onCreateViewHolder
 * builds a MockListShowcaseView through the overridable createView hook and wraps it in a
 * MockViewHolder. onBindViewHolder hands the showcase at the given position to that view's
 * setData. Subclasses change the view by overriding createView and change the accepted blocks by
 * overriding isForViewType.
 */
package com.zenlera.domrutv.ui.showcase.cards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.results.CatalogItemList;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;
import com.zenlera.domrutv.ui.view.showcaseviews.mocks.MockListShowcaseView;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public class MixedShowcaseRenderer extends ShowcaseBaseAdapter<MixedShowcaseRenderer.MockViewHolder> {

    /**
     * Factory hook called once per view holder. Overriders must return a MockListShowcaseView or a
     * subclass of it, because MockViewHolder casts its item view to that type.
     */
    protected MockListShowcaseView createView(Context context) {
        return new MockListShowcaseView(context);
    }

    /**
     * Final, so subclasses can change the created view only through createView.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MockListShowcaseView view = createView(parent.getContext());
        return new MockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MockViewHolder holder, List<Showcase2> showcases, int position) {
        holder.bind(showcases.get(position));
    }

    @Override
    public boolean isForViewType(Showcase2 showcase2) {
        // Both checks must hold. A MIXED block that is not a CatalogItemList is rejected, and so
        // is a CatalogItemList of any other block type.
        return showcase2 instanceof CatalogItemList && showcase2.type == BlockType.MIXED;
    }

    @Override
    public void onViewRecycled(MockViewHolder holder) {

    }

    public static class MockViewHolder extends ActionViewHolder {
        private MockListShowcaseView view;

        public MockViewHolder(View itemView) {
            super(itemView);
            // The cast succeeds only for views built by createView; any other item view throws
            // ClassCastException here.
            this.view = (MockListShowcaseView)itemView;
        }

        void bind(Showcase2 showcase) {
            view.setData(showcase);
        }

        @Override
        public void onRecycled() {

        }
    }
}
