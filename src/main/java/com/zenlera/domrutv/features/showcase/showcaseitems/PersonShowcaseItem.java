/*
 * Renders role lists whose runtime class is exactly RoleList as snippet_person rows. Each row uses
 * a PersonShowcaseViewHolder. All holders share a PosterBackgroundSnippet made once from the
 * constructor's context.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.PersonShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.PosterBackgroundSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class PersonShowcaseItem extends ShowcaseItemBaseAdapter<PersonShowcaseViewHolder> {

    /**
     * One snippet per item, handed to every holder it creates.
     */
    private final PosterBackgroundSnippet presenter;

    public PersonShowcaseItem(Context context) {
        presenter = new PosterBackgroundSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_person, parent, false);
        return new PersonShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(PersonShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast is sound only for entries accepted by isForViewType.
        holder.bind((RoleList) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Exact class comparison, so RoleList subclasses are not claimed. A null item throws.
        return item.getClass().equals(RoleList.class);
    }

}
