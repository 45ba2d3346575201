/*
 * Shows TV-guide channels as list rows and sends taps on a row to a ChannelListener.
 * onCreateViewHolder inflates the channel item layout, and each bind picks a row state from the
 * channel: a buy overlay when it is not enabled, otherwise an adult overlay, a parental-control
 * overlay, or none. The click handler is chosen to match that state. A bind also loads the logo
 * and paints a rounded background from the channel's style colour or a fixed light grey. It then
 * fills the optional number, name, HD and recorded views when the layout has them.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.adapter.BaseRecyclerAdapter;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.ColorParser;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChannelRenderer extends BaseRecyclerAdapter<ChannelRenderer.ViewHolder, Content> {

    /**
     * Shared by all holders, which call it from their click handlers.
     */
    private final ChannelListener listener;

    public ChannelRenderer(ChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.tv_guide_channel_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, List<Content> items, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public boolean isForViewType(Content item) {
        // Accepts every item, so this renderer draws all Content passed to it.
        return true;
    }

    /**
     * An inner class, not a static one, so its click handlers can reach the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.channel_logo) SimpleDraweeView logo;
        @InjectView(R.id.channel_overlay) ImageView overlay;
        @InjectView(R.id.background) SimpleDraweeView background;
        @InjectView(R.id.channel_lock) View channelLock;

        @Optional @InjectView(R.id.channel_number) TextView channelNumber;
        @Optional @InjectView(R.id.channel_name) TextView channelName;
        @Optional @InjectView(R.id.hd) ImageView hd;
        @Optional @InjectView(R.id.present) ImageView present;

        /**
         * Both values are read once per holder from resources and reused on every bind.
         */
        private final int cornerRadius;
        private final int backgroundColor;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            cornerRadius = view.getResources().getDimensionPixelOffset(R.dimen.rounded_radius);

            backgroundColor = ContextCompat.getColor(view.getContext(), R.color.background_super_light_gray);
        }

        public void bind(final Content channel) {

            // The enabled check comes first, so a disabled adult channel still shows the buy
            // overlay and opens purchase; adult is checked before watched.
            if (channel.isEnabled()) {
                if (channel.isAdult()) {
                    overlay.setImageResource(R.drawable.ic_chanel_adult);
                    channelLock.setVisibility(View.VISIBLE);
                    // The click listener is replaced on every bind, so a recycled row never keeps
                    // the previous channel's action; the lambda captures the channel being bound.
                    itemView.setOnClickListener(view -> onAdultClick(channel, view));
                } else if (channel.isWatched()) {
                    overlay.setImageResource(R.drawable.ic_chanel_parental_control);
                    channelLock.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(view -> onParentalControlClick(channel, view));
                } else {
                    // Clears any overlay left over from the channel this recycled holder showed
                    // before.
                    overlay.setImageDrawable(null);
                    channelLock.setVisibility(View.GONE);
                    itemView.setOnClickListener(view -> onChannelClick(channel, view));
                }
            } else {
                overlay.setImageResource(R.drawable.ic_chanel_buy);
                channelLock.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(view -> onBuyClick(channel, view));
            }

            String logoUrl = AppUtils.ImageUrls.buildImageUrlForSimpleView(channel.getLogo(), logo);
            // buildImageUrlForSimpleView may return null; the monitor tag is then keyed by the
            // channel id instead of a URL.
            if (logoUrl != null) {
                ImageLoadingMonitor.putRequestTag(logoUrl, "CHANNEL_POSTER");
                logo.setImageURI(Uri.parse(logoUrl));
            } else {
                ImageLoadingMonitor.putRequestTag(channel.id, "CHANNEL_POSTER");
                // A null Uri clears the old logo in this recycled view; the cast selects the Uri
                // overload.
                logo.setImageURI((Uri) null);
            }

            if (channel.style != null && !StringUtils.isEmpty(channel.style.backgroundColor)) {
                // The parsed colour is stored on the channel object itself, so parsing runs only
                // on that channel's first bind and later binds reuse it.
                if (channel.cachedValue == null) {
                    channel.cachedValue = ColorParser.parse(channel.style.backgroundColor);
                    background.setImageDrawable(new RoundedColorDrawable(cornerRadius, channel.cachedValue));
                } else {
                    background.setImageDrawable(new RoundedColorDrawable(cornerRadius, channel.cachedValue));
                }
            } else {
                // A missing style or an empty colour string falls back to the grey read in the
                // constructor.
                background.setImageDrawable(new RoundedColorDrawable(cornerRadius, backgroundColor));
            }

            bindDetails(channel);
        }

        private void onAdultClick(Content channel, View view) {
            listener.onAdultChannelClick(channel);
        }

        private void onParentalControlClick(Content channel, View view) {
            listener.onParentalControlClick(channel);
        }

        private void onChannelClick(Content channel, View view) {
            listener.onChannelClick(channel);
        }

        private void onBuyClick(Content channel, View view) {
            // Only the buy path reports the row position. It is read when the row is tapped, not
            // when it is bound, so it reflects the row's current place; it may be
            // RecyclerView.NO_POSITION while the row is being removed.
            listener.onBuyChannelClick(channel, getAdapterPosition());
        }

        private void bindDetails(Content item) {
            // Each detail view may be missing from the layout; a missing view is skipped.
            if(channelNumber != null) {
                channelNumber.setText(String.valueOf(item.channelNumber));
            }

            if(channelName != null) {
                channelName.setText(item.title);
            }

            if (hd != null) {
                // GONE, not INVISIBLE, so a hidden badge takes no space.
                hd.setVisibility(item.isHd() ? View.VISIBLE : View.GONE);
            }

            if(present != null) {
                present.setVisibility(item.isRecorded() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * One callback for each row state chosen in bind.
     */
    public interface ChannelListener {
        void onChannelClick(Content channel);

        void onBuyChannelClick(Content channel, int adapterPosition);

        void onParentalControlClick(Content channel);

        void onAdultChannelClick(Content channel);
    }
}
