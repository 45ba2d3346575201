/*
 * Renders offer groups as profile subscription rows using snippet_profile_subscription. The same
 * layout is used by CatchupShowcaseItem and WatchEverywhereShowcaseItem. Each holder receives the
 * shared event listener and one shared AvailabilitySnippet. isForViewType accepts OfferGroup
 * instances but excludes two specific classes.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.ProfilePackageViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.AvailabilitySnippet;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class ProfilePackageShowcaseItem extends ShowcaseItemBaseAdapter<ProfilePackageViewHolder> {

    /**
     * Passed unchanged to every ProfilePackageViewHolder.
     */
    private OnShowcaseEventListener callback;
    /**
     * Built once from the constructor's context and shared across all rows.
     */
    private final AvailabilitySnippet presenter;

    public ProfilePackageShowcaseItem(Context context, OnShowcaseEventListener callback) {
        this.callback = callback;
        presenter = new AvailabilitySnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_profile_subscription, parent, false);
        return new ProfilePackageViewHolder(v, callback, presenter);
    }

    @Override
    public void onBindViewHolder(ProfilePackageViewHolder holder, List<ContentBase> items, int position) {
        holder.bind((OfferGroup) items.get(position));
    }

    /**
     * Only the exact classes CatchupAction and WatchEveryWhereBundle are excluded. A subclass of
     * either that is also an OfferGroup still matches here. A null item fails the instanceof test
     * before getClass is reached, so it returns false.
     */
    @Override
    public boolean isForViewType(ContentBase item) {
        // Catchup and watch-everywhere bundles are shown by their own items
        return item instanceof OfferGroup
                && !item.getClass().equals(CatchupAction.class)
                && !item.getClass().equals(WatchEveryWhereBundle.class)
                ;
    }

}
