/*
 * Picks showcase blocks of type DETAILS whose first item is exactly a SeriesOffer, and creates
 * view holders for them from the channel package layout. One MenuBalanceSnippet is built in the
 * constructor and shared by every holder this renderer creates, so the balance string is read from
 * resources once. Every holder also gets the same SubscribeListener.
 */
package com.zenlera.domrutv.features.showcase.detailcards.channelpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;

public class ChannelPackageAdapter extends BaseShowcaseRenderer<Series> {

    private final MenuBalanceSnippet snippet;
    private SubscribeListener listener;

    public ChannelPackageAdapter(Context context, SubscribeListener listener) {
        this.listener = listener;
        snippet = new MenuBalanceSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_details_package, parent, false);
        return new ChannelPackageDetailsViewHolder(view, listener, snippet);
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // Only the first item is checked. A null or empty list is rejected before get(0) can run,
        // and the class test uses equals rather than instanceof, so a subclass of SeriesOffer does
        // not match.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(SeriesOffer.class);
    }

    /**
     * The holder calls this with the offer it shows when its subscribe button is clicked.
     */
    public interface SubscribeListener {
        void onSubscribe(SeriesOffer channelPackageItem);
    }
}
