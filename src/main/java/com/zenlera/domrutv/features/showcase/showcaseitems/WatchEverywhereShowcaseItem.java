/*
 * Renders watch-everywhere bundles in the snippet_profile_subscription layout. Only items whose
 * class is exactly WatchEveryWhereBundle are claimed. Each row is held by a
 * WatchEveryWhereViewHolder that receives the shared event listener and a single BaseSnippet.
 * These are the entries that ProfilePackageShowcaseItem excludes.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.WatchEveryWhereViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.BaseSnippet;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class WatchEverywhereShowcaseItem extends ShowcaseItemBaseAdapter<WatchEveryWhereViewHolder> {

    /**
     * Handed unchanged to every holder, so all rows report to this listener.
     */
    private OnShowcaseEventListener callback;
    private final BaseSnippet presenter;


    public WatchEverywhereShowcaseItem(Context context, OnShowcaseEventListener callback) {
        this.callback = callback;
        // Built once from the constructor's context and shared by every holder.
        presenter = new BaseSnippet(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_profile_subscription, parent, false);
        return new WatchEveryWhereViewHolder(v, callback, presenter);
    }

    @Override
    public void onBindViewHolder(WatchEveryWhereViewHolder holder, List<ContentBase> items, int position) {
        holder.bind((WatchEveryWhereBundle) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Exact class match, which mirrors the exclusion in ProfilePackageShowcaseItem; a null
        // item throws.
        return item.getClass().equals(WatchEveryWhereBundle.class);
    }


}
