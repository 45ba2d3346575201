/*
 * Abstract adapter that shows each Showcase2 in an AbstractShowcaseView built by the subclass.
 * Every created view gets the same item-click listener, and every bind passes it the current adult
 * mode before the subclass's bindShowcase runs. The adult mode is stored by either setter and
 * reaches views only on their next bind.
 */
package com.zenlera.domrutv.ui.showcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public abstract class ShowcaseListAdapter extends ShowcaseBaseAdapter<ShowcaseListAdapter.ShowcaseViewHolder> {

    private final OnShowcaseItemClickListener listener;
    /**
     * Starts at SHOW_ADULT until a setter changes it.
     */
    private AdultFilterMode2 adultState = AdultFilterMode2.SHOW_ADULT;
    /**
     * Once setAdultStateForced has run, this stays true and every later bind makes the view
     * refresh its data.
     */
    private boolean adultStateSet = false;

    public ShowcaseListAdapter(OnShowcaseItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the stored mode; bound views see it on their next bind, with no data refresh.
     */
    public void setAdultState(AdultFilterMode2 adultState) {
        this.adultState = adultState;
    }

    /**
     * Also sets the flag, so from the next bind on each view calls notifyDataChanged after taking
     * the mode.
     */
    public void setAdultStateForced(AdultFilterMode2 adultState) {
        this.adultState = adultState;
        this.adultStateSet = true;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same kind of view from
        // createShowcaseView.
        AbstractShowcaseView showcaseView = createShowcaseView(parent.getContext());
        showcaseView.setOnShowcaseItemClickListener(listener);
        return new ShowcaseViewHolder(showcaseView);
    }

    @Override
    public void onBindViewHolder(ShowcaseViewHolder holder, List<Showcase2> items, int position) {
        // Applies the adult mode first, then lets the subclass bind the showcase itself.
        holder.bind(items.get(position), adultState, adultStateSet);
        bindShowcase(holder, items.get(position));
    }

    protected abstract AbstractShowcaseView createShowcaseView(Context context);

    protected abstract void bindShowcase(ShowcaseViewHolder holder, Showcase2 showcase);

    public static class ShowcaseViewHolder extends ActionViewHolder {

        public AbstractShowcaseView showcaseView;

        public ShowcaseViewHolder(View itemView) {
            super(itemView);
            // The item view must be an AbstractShowcaseView, or this cast throws a
            // ClassCastException.
            this.showcaseView = (AbstractShowcaseView) itemView;
        }

        void bind(Showcase2 showcase, AdultFilterMode2 adultState, boolean adultStateSet) {
            showcaseView.setAdultState(adultState);
            // The data refresh runs only after a forced mode change; otherwise only the mode is
            // set.
            if (adultStateSet) {
                showcaseView.notifyDataChanged();
            }
        }


        @Override
        public void onRecycled() {
        }
    }
}
