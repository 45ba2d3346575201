/*
 * Turns a flat list of people into one row per role group, actors and directors, and each row is a
 * RoleViewHolder showing that group's people. setPersons rebuilds the title-to-people map and the
 * ordered title list; getItemCount and bindRoleViewHolder then read position N as the Nth title
 * and its people. The click listener is copied into each holder when the holder is created, so
 * setListener only reaches holders created after it is called.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.core.api.model.ServiceKindHolder;
import com.zenlera.core.api.models.PersonRole;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MovieRolesAdapter extends RecyclerView.Adapter {

    /**
     * Keys are role titles. LinkedHashMap keeps the groups in the order their first member was
     * seen, and that order fixes the row order.
     */
    private Map<String, List<RoleList>> personGroups = new LinkedHashMap<>();

    /**
     * Maps a row index to a group title; it is rebuilt from personGroups' keys on every
     * setPersons.
     */
    private List<String> groupTitles = new ArrayList<>();

    private ActorListAdapter.OnActorClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces RoleViewHolder instances.
        bindRoleViewHolder((RoleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoleViewHolder(parent, viewType);
    }

    public void setListener(ActorListAdapter.OnActorClickListener listener) {
        this.listener = listener;
    }

    /**
     * persons must not be null. A person holding both kinds lands in both groups: A (actor) and B
     * (director, actor) give actor [A, B] and then director [B], so two rows.
     */
    public void setPersons(List<RoleList> persons) {
        personGroups.clear();
        groupTitles.clear();
        // Group entries by role title, keeping only actors and directors
        for (RoleList person : persons) {
            if (person.roles == null) {
                continue;
            }
            for (ServiceKindHolder kind : person.roles) {
                if (kind.type == PersonRole.ACTOR || kind.type == PersonRole.DIRECTOR) {
                    List<RoleList> group = personGroups.get(kind.type.getTitle());
                    if (group == null) {
                        group = new ArrayList<>();
                        personGroups.put(kind.type.getTitle(), group);
                    }
                    group.add(person);
                }
            }
        }
        groupTitles = new ArrayList<>(personGroups.keySet());
        notifyDataSetChanged();
    }

    public RoleViewHolder createRoleViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roles_list, parent, false);
        RoleViewHolder holder = new RoleViewHolder(view);
        holder.setListener(listener);
        return holder;
    }

    public void bindRoleViewHolder(RoleViewHolder holder, int position) {
        String title = groupTitles.get(position);
        holder.bind(title, personGroups.get(title));
    }

    @Override
    public int getItemCount() {
        return groupTitles.size();
    }

}
