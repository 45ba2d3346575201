/*
 * Lists channels in a RecyclerView, with a grey placeholder tile for each ChannelItem and a full
 * tile for each Content, chosen per position by getItemViewType. setChannels must supply the list
 * before the adapter is counted or bound. setSelectedChannel records the chosen channel id, which
 * the channel holders read to decide whether to show the play icon, and rebinds the old and new
 * selected rows. A tap on a real channel tile is passed to the OnChannelClickListener if one is
 * set.
 */
package com.zenlera.domrutv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.FormatException;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.types.ChannelItem;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AllChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MOCK_ITEM_TYPE = 0;
    private static final int CHANNEL_ITEM_TYPE = 1;

    /**
     * Corner radius in pixels and a fallback color, read once in the constructor and shared by
     * every tile drawable.
     */
    private final int cornerRadius;
    private final int fallbackColor;

    /**
     * Null until setChannels is called; getItemCount, getItemViewType and setSelectedChannel all
     * read it directly.
     */
    private List<ContentBase> channels;

    /**
     * Index of the selected row and of the row selected before it; both stay NO_POSITION until
     * setSelectedChannel finds a match.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int previousPosition = RecyclerView.NO_POSITION;
    /**
     * Compared against each channel's id in bindIcons to decide whether the play icon shows; it is
     * stored even when no row carries it.
     */
    private long selectedChannelId;

    private OnChannelClickListener clickListener;

    public AllChannelsAdapter(final Context context) {
        Resources res = context.getResources();
        cornerRadius = res.getDimensionPixelOffset(R.dimen.rounded_radius);
        fallbackColor = ContextCompat.getColor(context, R.color.background_super_light_gray);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case MOCK_ITEM_TYPE:
                View mockView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.snippet_all_channels_mock, parent, false);
                return new MockChannelViewHolder(mockView);

            case CHANNEL_ITEM_TYPE:
                View channelView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.snippet_all_channels, parent, false);
                return new ChannelViewHolder(channelView);
        }

        throw new IllegalStateException("Incorrect view type in the AllChannelsAdapter");
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Scrolls to the last selected row when the list is attached; this is still NO_POSITION if
        // no selection has been matched yet.
        recyclerView.scrollToPosition(selectedPosition);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case MOCK_ITEM_TYPE:
                MockChannelViewHolder mockHolder = (MockChannelViewHolder) holder;
                // The casts follow from getItemViewType, which returns MOCK_ITEM_TYPE only for
                // ChannelItem and CHANNEL_ITEM_TYPE only for Content.
                mockHolder.bind((ChannelItem) channels.get(position));
                break;

            case CHANNEL_ITEM_TYPE:
                ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
                channelHolder.bind((Content) channels.get(position));
                break;

            default:
                throw new IllegalStateException("Incorrect view type in the AllChannelsAdapter");
        }
    }

    @Override
    public int getItemViewType(final int position) {
        ContentBase channel = channels.get(position);

        // ChannelItem is tested first, so an item of both types would be shown as a placeholder;
        // any other ContentBase subtype throws.
        if (channel instanceof ChannelItem) {
            return MOCK_ITEM_TYPE;
        } else if (channel instanceof Content) {
            return CHANNEL_ITEM_TYPE;
        } else {
            throw new IllegalStateException("Incorrect view type in the AllChannelsAdapter");
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setChannels(final List<ContentBase> channels) {
        // Only keeps the reference and does not notify the RecyclerView, so the caller must
        // trigger a refresh after replacing the list.
        this.channels = channels;
    }

    public void setSelectedChannel(final long newId) {
        // Linear scan that stops at the first item with the id, so when ids repeat only the
        // earliest row is selected. For example, with row 2 selected and the new id at row 5,
        // previousPosition becomes 2, selectedPosition becomes 5, and both rows are rebound.
        // Selecting the same id again rebinds that row twice.
        for (int i = 0; i < channels.size(); i++) {
            ContentBase channel = channels.get(i);

            if (channel.id == newId) {
                previousPosition = selectedPosition;
                selectedPosition = i;

                // Skipped on the first selection, when there is no earlier row to redraw.
                if (previousPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previousPosition);
                }
                notifyItemChanged(selectedPosition);

                break;
            }
        }

        // Set even when no row matched; in that case no row is notified, and the play icon only
        // changes on a later rebind.
        selectedChannelId = newId;
    }

    public void setOnChannelClickListener(final OnChannelClickListener listener) {
        clickListener = listener;
    }

    public interface OnChannelClickListener {
        void onClick(Content channel);
    }

    class MockChannelViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.background) ImageView background;

        public MockChannelViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The channel is not read; the tile is always a rounded cool grey rectangle.
         */
        public void bind(final ChannelItem channel) {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.cool_grey);
            background.setImageDrawable(new RoundedColorDrawable(cornerRadius, color));
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image) SimpleDraweeView logo;
        @InjectView(R.id.background) SimpleDraweeView background;
        @InjectView(R.id.icon_buy) ImageView iconBuy;
        @InjectView(R.id.icon_play) ImageView iconPlay;
        @InjectView(R.id.icon_adult) ImageView iconAdult;
        @InjectView(R.id.buy_background) ImageView buyBackground;

        /**
         * Loaded once per holder and reused on every bind.
         */
        private Drawable buyIcon;
        private Drawable playIcon;
        private Drawable adultIcon;

        public ChannelViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            Context context = itemView.getContext();
            buyIcon = ContextCompat.getDrawable(context, R.drawable.ic_buy);
            playIcon = ContextCompat.getDrawable(context, R.drawable.ic_chanel_play);
            adultIcon = ContextCompat.getDrawable(context, R.drawable.ic_chanel_adult);
        }

        public void bind(final Content channel) {
            bindIcons(channel);
            bindLogo(channel);
            bindBackground(channel);

            // The listener is replaced on each bind so a recycled holder reports the channel it
            // now shows.
            itemView.setOnClickListener(v -> onItemClick(channel, v));
        }

        private void onItemClick(final Content channel, final View view) {
            if (clickListener != null) {
                clickListener.onClick(channel);
            }
        }

        private void bindIcons(final Content channel) {
            long channelId = channel.id;

            // Each branch sets the visibility of all three icons, so a recycled row keeps nothing
            // from its previous channel. A disabled channel shows the buy icon over a black_40
            // overlay even if it is adult. An enabled adult channel shows the adult icon over the
            // same overlay. Any other channel clears the overlay and shows play only when its id
            // equals selectedChannelId.
            if (!channel.isEnabled()) {
                iconAdult.setVisibility(View.GONE);
                iconPlay.setVisibility(View.GONE);
                iconBuy.setVisibility(View.VISIBLE);
                iconBuy.setImageDrawable(buyIcon);
                int color = ContextCompat.getColor(itemView.getContext(), R.color.black_40);
                buyBackground.setImageDrawable(new RoundedColorDrawable(cornerRadius, color));
            } else if (channel.isAdult()) {
                iconAdult.setVisibility(View.VISIBLE);
                iconAdult.setImageDrawable(adultIcon);
                iconPlay.setVisibility(View.GONE);
                iconBuy.setVisibility(View.GONE);
                int color = ContextCompat.getColor(itemView.getContext(), R.color.black_40);
                buyBackground.setImageDrawable(new RoundedColorDrawable(cornerRadius, color));
            } else {
                iconAdult.setVisibility(View.GONE);
                if (channelId == selectedChannelId) {
                    iconPlay.setVisibility(View.VISIBLE);
                    iconPlay.setImageDrawable(playIcon);
                } else {
                    iconPlay.setVisibility(View.GONE);
                }
                iconBuy.setVisibility(View.GONE);
                buyBackground.setImageDrawable(null);
            }
        }

        private void bindLogo(final Content channel) {
            Resources resources = itemView.getContext().getResources();
            ResourceRef resource = channel.getLogo();

            // With no logo resource, the view's background and image are cleared and the channel
            // title and id are logged. With a resource but no URL, the image is cleared and the
            // missing image is reported to ImageLoadingMonitor.
            if (resource != null) {
                String url = AppUtils.ImageUrls.buildImageUrlForSimpleView(resource, logo);
                if (url != null) {
                    ImageLoadingMonitor.putRequestTag(url, "CHANNEL_POSTER");
                    logo.setImageURI(Uri.parse(url));
                } else {
                    ImageLoadingMonitor.reportMissingImage(channel.id, "CHANNEL_POSTER");
                    logo.setImageURI((String) null);
                }
            } else {
                logo.setBackgroundDrawable(null);
                logo.setImageURI((String) null);
                Logger.tag("AllChannelsAdapter")
                        .errorWithCaller(CallSite.capture(), "Can't get RESOURCE for channel | " + channel.title + " (" + channel.id + ")");
            }
        }

        private void bindBackground(final Content channel) {
            // A color string that parseColor rejects with FormatException falls back to the
            // fallbackColor read in the constructor.
            try {
                int color = AppUtils.ColorParser.parseColor(channel.style.backgroundColor);
                background.setImageDrawable(new RoundedColorDrawable(cornerRadius, color));
            } catch (FormatException e) {
                background.setImageDrawable(new RoundedColorDrawable(cornerRadius, fallbackColor));
            }
        }
    }
}
