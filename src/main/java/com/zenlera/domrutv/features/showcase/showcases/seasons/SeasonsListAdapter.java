/*
 * Lists a series' seasons and tracks one selected row. setSeasons replaces the data, and each bind
 * marks a row selected when its adapter position equals selectedPosition. A click on another row,
 * or a call to setSelectedSeason, moves that index and refreshes both the old and new rows. Clicks
 * also report the season to the EpgSelectionListener.
 */
package com.zenlera.domrutv.features.showcase.showcases.seasons;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.EpgSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class SeasonsListAdapter extends RecyclerView.Adapter<SeasonsListAdapter.SeasonListViewHolder> {

    /**
     * Owned by the adapter; setSeasons copies into it rather than keeping the caller's list.
     */
    private List<Season> seasons = new ArrayList<>();
    private EpgSelectionListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any selection; setSeasons does not reset
     * it.
     */
    private int selectedPosition;

    public SeasonsListAdapter(EpgSelectionListener listener) {
        this.listener = listener;
    }

    class SeasonListViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.season_number)
        TextView seasonNumber;

        @InjectView(R.id.season_year)
        TextView seasonYear;

        public SeasonListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(final Season season) {
            seasonNumber.setText(itemView.getContext().getString(R.string.season_seasons, season.seasonNumber));

            // The empty text clears any year left from a season previously bound to this recycled
            // view.
            if(season.releaseDate != null) {
                seasonYear.setText(String.valueOf(DateUtils2.getYear(season.releaseDate)));
            }else {
                seasonYear.setText("");
            }


            // Set again on every bind, so the click reports the season now shown in this row.
            itemView.setOnClickListener(( v) -> onItemClick(season, v));
            itemView.setSelected(selectedPosition == getAdapterPosition());
        }

        private void onItemClick(Season season, View v) {
            int clickedPos = getAdapterPosition();
            // Clicking the already selected row returns here, so the listener is not called again
            // for the same season.
            if(selectedPosition==clickedPos)
                return;
            final int previousSelected = SeasonsListAdapter.this.selectedPosition;
            SeasonsListAdapter.this.selectedPosition = clickedPos;
            // Both rows must rebind, the old one to lose its selected state and the new one to
            // gain it; for example, moving from 0 to 2 rebinds rows 0 and 2.
            notifyItemChanged(previousSelected);
            notifyItemChanged(SeasonsListAdapter.this.selectedPosition);
            listener.onProgramSelected(season);
        }
    }

    @Override
    public SeasonListViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_season, parent, false);
        return new SeasonListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeasonListViewHolder holder, int position) {
        holder.bind(seasons.get(position));
    }

    @Override
    public int getItemCount() {

        return seasons.size();
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons.clear();
        this.seasons.addAll(seasons);
        notifyDataSetChanged();
    }

    public void setSelectedSeason(Season season) {
        // indexOf matches by Season.equals; a season not in the list gives -1.
        int position = seasons.indexOf(season);
        final int previousSelected = SeasonsListAdapter.this.selectedPosition;
        SeasonsListAdapter.this.selectedPosition = position;
        notifyItemChanged(previousSelected);
        notifyItemChanged(SeasonsListAdapter.this.selectedPosition);
    }
}
