/*
 * Shows one role heading with a grid of its actors. The constructor binds the views and sets up
 * the grid once per holder. bind then builds a new ActorListAdapter for the given actors and
 * passes it the listener set at that moment. setListener must therefore be called before bind for
 * clicks on that bind's actors to reach the listener.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.decoration.PersonDividerDecoration;
import com.zenlera.domrutv.ui.components.decoration.SpacingItemDecoration;
import com.zenlera.domrutv.utils.AppUtils;

import java.util.List;

public class RoleViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.role_name) TextView roleName;
    @InjectView(R.id.actor_list) RecyclerView actorList;

    private ActorListAdapter.OnActorClickListener listener;
    private int spanCount;
    private int itemOffset;

    public void setListener(ActorListAdapter.OnActorClickListener listener) {
        this.listener = listener;
    }

    public RoleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // The device layout type is used directly as the number of grid columns.
        spanCount = AppUtils.getDeviceLayoutType(itemView.getContext());
        itemOffset = itemView.getResources().getDimensionPixelOffset(R.dimen.person_item_offset);
        actorList.setLayoutManager(new GridLayoutManager(roleName.getContext(), spanCount));
        // The decorations are added only here, because RecyclerView keeps every decoration that is
        // added, so adding them in bind would add another set on each rebind.
        actorList.addItemDecoration(new SpacingItemDecoration(0, 0, itemOffset, 0));
        actorList.addItemDecoration(new PersonDividerDecoration(actorList.getContext()));

    }

    public void bind(String roleTitle, List<RoleList> actor) {
        ActorListAdapter adapter = new ActorListAdapter(actor);
        adapter.setListener(listener);
        actorList.setAdapter(adapter);
        // A colon is appended to the role title, so "Director" is shown as "Director:".
        roleName.setText(roleTitle + ":");
    }
}
