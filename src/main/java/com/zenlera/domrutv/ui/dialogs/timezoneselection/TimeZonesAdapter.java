/*
 * Lists time zones in a RecyclerView, one row per ZoneId. Each row shows the zone's display name
 * and its current time from TimeZoneManager, underlines the zone that was selected when the
 * adapter was built, and forwards a tap to the TimezoneChangeListener. Rows are rebound, and their
 * times recomputed, whenever the owner calls notifyDataSetChanged.
 */
package com.zenlera.domrutv.ui.dialogs.timezoneselection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.TimeZoneManager;
import com.zenlera.domrutv.R;

import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

public class TimeZonesAdapter extends RecyclerView.Adapter {
    private final List<ZoneId> zones;
    private final TimezoneChangeListener listener;
    private final Instant formatter;
    private final ZoneId selectedZone;

    TimeZonesAdapter(TimezoneChangeListener listener, List<ZoneId> timeZones, ZoneId selectedZone) {
        // The creation instant is kept here; each row's time preview uses the current time at bind.
        this.formatter = Instant.now();
        this.listener = listener;
        // Keeps the caller's list reference, so getItemCount and each bind read its current
        // contents.
        this.zones = timeZones;
        this.selectedZone = selectedZone;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createZoneHolder(parent, viewType);
    }

    public ZoneHolder createZoneHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_timezone, parent, false);
        return new ZoneHolder(view);
    }

    @Override
    public int getItemCount() {
        return zones.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns the ZoneHolder made by
        // createZoneHolder.
        bindZoneHolder((ZoneHolder) holder, position);
    }

    public void bindZoneHolder(ZoneHolder holder, int position) {
        holder.bind(zones.get(position));
    }

    /**
     * An inner class, not a static one, so bind can read the enclosing adapter's selectedZone and
     * listener.
     */
    class ZoneHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.timezone_title)
        TextView title;
        @InjectView(R.id.timezone_value)
        TextView preview;
        @InjectView(R.id.underline)
        View underline;

        public ZoneHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(ZoneId zone) {
            title.setText(TimeZoneManager.getInstance().zoneDisplayName(zone));
            preview.setText(TimeZoneManager.getInstance().formatTime(Instant.now(), zone));
            // INVISIBLE rather than GONE keeps the row the same height whether or not it is
            // underlined.
            underline.setVisibility(zone.equals(selectedZone) ? View.VISIBLE : View.INVISIBLE);
            // Set again on every bind because holders are recycled; the lambda captures this
            // bind's zone, so a tap reports the zone the row currently shows.
            itemView.setOnClickListener(v -> {selectZone(zone, v);});
        }

        private void selectZone(ZoneId zone, View view) {
            listener.onTimezoneChanged(zone);
        }
    }
}
