/*
 * Showcase renderer for broadcast detail cards: it claims DETAILS blocks whose first item is
 * exactly a Broadcast and creates a ScheduleDetailsViewHolder for them. Each holder gets the
 * shared ScheduleListener and resources. It also gets the actor click listener, which the holder
 * forwards to its nested cast list.
 */
package com.zenlera.domrutv.features.showcase.detailcards.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.detailcards.movie.ActorListAdapter;

public class ScheduleDetailsAdapter extends BaseShowcaseRenderer<Broadcast> {

    private ScheduleListener listener;

    private ActorListAdapter.OnActorClickListener rolesListener;

    private final ScheduleDetailsResources resources;

    public ScheduleDetailsAdapter(Context context, ScheduleListener listener,
                                  ActorListAdapter.OnActorClickListener rolesListener) {
        this.listener = listener;
        this.rolesListener = rolesListener;
        resources = new ScheduleDetailsResources(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_details_schedule, parent, false);
        ScheduleDetailsViewHolder vh = new ScheduleDetailsViewHolder(view, listener, resources);
        // This runs right after construction, before the nested list creates any rows, because
        // MovieRolesAdapter hands its listener only to rows created after it is set.
        vh.setRolesListener(rolesListener);
        configureRecyclerView(vh.roleList);
        return vh;
    }

    @Override
    public boolean isForViewType(Showcase2 data) {
        return !CollectionUtils.isNullOrEmpty(data.items) &&
                data.type == BlockType.DETAILS && data.items.get(0).getClass().equals(Broadcast.class);
    }

    /**
     * Receives the three card actions. Each call gets the Broadcast that was bound when the button
     * was tapped.
     */
    public interface ScheduleListener {
        void onRecord(Broadcast broadcast);

        void onWatch(Broadcast broadcast);

        void onRemind(Broadcast broadcast);
    }
}
