/*
 * Showcase renderer for person cards: it claims PERSONS or DETAILS blocks whose first item is
 * exactly a RoleList and inflates a PersonDetailsShowcaseViewHolder for them.
 */
package com.zenlera.domrutv.features.showcase.detailcards.person;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;

public class PersonDetailsAdapter extends BaseShowcaseRenderer<RoleList> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_person_detail, parent, false);
        return new PersonDetailsShowcaseViewHolder(view);
    }

    @Override
    public boolean isForViewType(Showcase2 data) {
        // The package and schedule renderers also claim DETAILS blocks; the exact class of the
        // first item is what tells them apart.
        return !CollectionUtils.isNullOrEmpty(data.items) &&
                ((data.type == BlockType.PERSONS) || data.type == BlockType.DETAILS) && data.items.get(0).getClass().equals(RoleList.class);
    }
}
