/*
 * Lists the actors of one role in a RecyclerView. Each row inflates person_box into an
 * ActorViewHolder and binds the RoleList at its position. The list passed to the constructor is
 * stored as given and sets the item count. The optional listener set through setListener receives
 * the actor of the clicked row.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.domrutv.R;

import java.util.List;

public class ActorListAdapter extends RecyclerView.Adapter {

    private final List<RoleList> actors;

    private OnActorClickListener listener;

    ActorListAdapter(List<RoleList> actors) {
        this.actors = actors;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActorViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only ActorViewHolder instances.
        bindActor((ActorViewHolder)viewHolder, position);
    }

    public void setListener(OnActorClickListener listener) {
        this.listener = listener;
    }

    public ActorViewHolder createActorViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.person_box, parent, false);
        return new ActorViewHolder(view);
    }

    public void bindActor(ActorViewHolder viewHolder, int position) {
        viewHolder.bind(actors.get(position));
        // The position is captured at bind time, so a click reads the actor at that index, as it
        // was when the row was bound.
        viewHolder.itemView.setOnClickListener((view) -> onActorClick(position, view));
    }

    private void onActorClick(int position, View view) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onActorSelected(actors.get(position));
        }
    }

    @Override public int getItemCount() {
        return actors.size();
    }

    public interface OnActorClickListener {
        void onActorSelected(RoleList actor);
    }
}
