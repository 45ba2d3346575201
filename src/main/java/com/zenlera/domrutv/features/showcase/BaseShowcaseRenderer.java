/*
 * Adapter for a showcase row whose holder shows only the row's first content item: binding a
 * position hands that showcase to the holder's bindFirstItem, and recycling does nothing. It also
 * keeps a URL-opening callback set through setUrlHandler.
 */
package com.zenlera.domrutv.features.showcase;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;

import java.util.List;

public abstract class BaseShowcaseRenderer<T extends ContentBase> extends ShowcaseBaseAdapter<ShowcaseViewHolder<T>> {

    private UrlHandler urlHandler;

    public void setUrlHandler(UrlHandler urlHandler) {
        this.urlHandler = urlHandler;
    }

    @Override
    public void onBindViewHolder(ShowcaseViewHolder<T> holder, List<Showcase2> items, int position) {
        holder.bindFirstItem(items.get(position));
    }

    @Override
    public void onViewRecycled(ShowcaseViewHolder<T> holder) {

    }

    /**
     * Callback that receives a URL string to open; the VOD details holder calls it with the first
     * movie offer's root title when the subscription notice is tapped.
     */
    public interface UrlHandler {
        void open(String url);
    }
}
