/*
 * Renders catchup actions in the showcase. isForViewType claims only entries whose runtime class
 * is exactly CatchupAction, and onCreateViewHolder inflates a snippet_profile_subscription row
 * wrapped in a CatchupViewHolder. onBindViewHolder passes the action at the given position to that
 * holder. The constructor reads four label strings once into a CatchupLabels object. Every holder
 * built here receives that same labels object and the same event listener.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.CatchupViewHolder;
import com.zenlera.domrutv.ui.adapter.ContextHolder;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class CatchupShowcaseItem extends ShowcaseItemBaseAdapter<CatchupViewHolder> {

    /**
     * Handed unchanged to every holder created here, so all rows report events to the same
     * listener.
     */
    private OnShowcaseEventListener callback;
    private final CatchupLabels labels;

    public CatchupShowcaseItem(Context context, OnShowcaseEventListener callback) {
        this.callback = callback;
        labels = new CatchupLabels(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_profile_subscription, parent, false);
        return new CatchupViewHolder(v, callback, labels);
    }

    @Override
    public void onBindViewHolder(CatchupViewHolder holder, List<ContentBase> items, int position) {
        holder.bind((CatchupAction) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // An exact class match, so a subclass of CatchupAction is not claimed here. A null item
        // would throw on getClass().
        return item.getClass().equals(CatchupAction.class);
    }


    /**
     * A snapshot of four localized strings taken at construction. If the configuration changes
     * later, the strings stay as first read until a new CatchupLabels is built.
     */
    public static class CatchupLabels extends ContextHolder {

        final String catchup;
        final String periodPrice;
        final String periodMonth;
        final String availableTo;

        public CatchupLabels(Context context) {
            super(context);
            catchup = context.getString(R.string.catchup);
            periodPrice = context.getString(R.string.periodPrice);
            periodMonth = context.getString(R.string.period_month);
            availableTo = context.getString(R.string.available_to);
        }


        public String getCatchup() {
            return catchup;
        }

        public String getPeriodPrice() {
            return periodPrice;
        }

        public String getPeriodMonth() {
            return periodMonth;
        }

        public String getAvailableTo() {
            return availableTo;
        }
    }
}
