/*
 * Shows regions as clickable rows and marks the city that was selected when the adapter was built.
 * On tablets it also highlights the first letter of each alphabetical group. setRegions replaces
 * the content and refreshes every row. onBindViewHolder decides per row whether a new letter group
 * starts, and the holder renders the row and routes clicks to the listener given at construction.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.R;

public class SelectCityDialogAdapter extends RecyclerView.Adapter<SelectCityDialogAdapter.CityViewHolder> {

    private CityClickListener listener;
    private boolean isTablet;
    /**
     * Region id whose row shows the underline in phone mode; nothing here changes it after
     * construction.
     */
    private int selectedId;

    /**
     * The adapter's own list: setRegions copies the elements into it instead of keeping the
     * caller's list object.
     */
    private Region.RegionsList regions = new Region.RegionsList();

    public SelectCityDialogAdapter(CityClickListener cityClickListener, boolean isTablet, int cityId) {
        this.listener = cityClickListener;
        this.isTablet = isTablet;
        this.selectedId = cityId;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        boolean showLetter;
        // The first row always opens a letter group.
        if (position == 0) {
            showLetter = true;
        } else {
            Region current = getRegion(position);
            Region prev = getRegion(position - 1);
            // A group starts when either title is empty or the first chars differ. For example,
            // Minsk after Moscow gives false and Omsk after Novosibirsk gives true. The comparison
            // is by exact char, so "a" and "A" count as different letters.
            showLetter = TextUtils.isEmpty(current.title) || TextUtils.isEmpty(prev.title)
                || prev.title.charAt(0) != current.title.charAt(0);
        }
        holder.bind(getRegion(position), isTablet, showLetter);
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public Region getRegion(int position) {
        return regions.get(position);
    }

    public void setRegions(Region.RegionsList regions) {
        this.regions.clear();
        this.regions.addAll(regions);
        notifyDataSetChanged();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.name)
        TextView name;

        @Optional @InjectView(R.id.underline)
        View underline;

        public CityViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        void bind(Region region, boolean isTablet, boolean withLetter) {
            if (!isTablet) {
                // Phone only: the row whose id equals selectedId shows the underline. Other rows
                // use INVISIBLE, so they keep the underline's space and row heights stay equal.
                underline.setVisibility(region.id == selectedId ? View.VISIBLE : View.INVISIBLE);
            }
            // The click handler is replaced on every bind because a recycled holder may now show a
            // different region.
            itemView.setOnClickListener(view -> onItemClicked(region, view));

            String regionName = region.title;
            // The span runs from index 0 to 1, so it needs at least one char; empty or null titles
            // take the plain branch.
            if (isTablet && withLetter && !TextUtils.isEmpty(regionName)) {
                Spannable styled = new SpannableString(regionName);
                int color = ContextCompat.getColor(itemView.getContext(), R.color.rosy_pink);
                styled.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                name.setText(styled);
            } else {
                name.setText(regionName);
            }
        }

        private void onItemClicked(Region region, View view) {
            listener.onCitySelected(region);
        }
    }
}
