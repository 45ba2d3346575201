/*
 * Shows player schedules in a vertical list whose adapter holds at most one merged showcase.
 * setData builds that showcase from the first two given showcases, putting the second one's items,
 * reversed, ahead of the first one's, and records where the first one's items begin. When the
 * bottom panel appears, onPanelShow scrolls there once. Clicks that reach the panel go to the
 * listener set with setOnShowcaseItemClickListener.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.AppInjector;
import com.zenlera.domrutv.features.showcase2.PlayerSchedulesShowcase;
import com.zenlera.domrutv.player.playerpanels.view.BottomPanelLayout;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.showcase.MultiTypeShowcaseAdapter;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemSet;
import com.zenlera.domrutv.ui.showcase.ShowcaseListAdapter;
import com.zenlera.domrutv.ui.showcase.ShowcaseListBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerSchedulePanel extends RelativeLayout implements BottomPanelLayout.PanelVisibilityCallback, OnShowcaseItemClickListener {

    @InjectView(R.id.showcase_items_list)
    protected RecyclerView itemsList;

    MultiTypeShowcaseAdapter<Showcase2> adapter;
    private OnShowcaseItemClickListener clickListener;

    private List<Showcase2> data;

    /**
     * Set by setAdapterItems and consumed by the next onPanelShow; scrollPosition is the index at
     * which the first showcase's own items start.
     */
    boolean shouldScroll;
    int scrollPosition = 0;

    public PlayerSchedulePanel(Context context) {
        super(context);
        initView();
    }

    /**
     * data must not be null, because setAdapterItems reads its size; it is stored and turned into
     * adapter items.
     */
    public void setData(List<Showcase2> data) {
        this.data = data;
        setAdapterItems(data);
    }

    public RecyclerView getItemsList() {
        return itemsList;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.showcase_player, this, true);
        ButterKnife.inject(this);
        itemsList.setLayoutManager(createLayoutManager());
        initAdapter();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.supportsPredictiveItemAnimations();
        return layoutManager;
    }

    private void initAdapter() {
        adapter = createAdapter();
        adapter.setHasStableIds(true);
        itemsList.setAdapter(adapter);
    }

    /**
     * The context must be a BaseActivity, whose MVP delegate goes to the schedule renderer
     * together with this panel; AppInjector.injectShowcases receives the set before every delegate
     * in it is added to the builder.
     */
    protected MultiTypeShowcaseAdapter<Showcase2> createAdapter() {
        ShowcaseListBuilder<Showcase2> builder = new ShowcaseListBuilder<>(itemsList.getRecycledViewPool());
        ShowcaseItemSet setup = new ShowcaseItemSet();
        BaseActivity activity = (BaseActivity) getContext();
        com.arellomobile.mvp.MvpDelegate presenter = activity.getMvpDelegate();
        setup.add(new PlayerSchedulesShowcase(this, presenter));
        AppInjector.injectShowcases(setup);
        for (AdapterDelegate item : setup){
            builder.addDelegate(item);
        }
        return builder.build();
    }

    private void setAdapterItems(List<Showcase2> data) {
        List<Showcase2> adapterItems = new ArrayList<>();
        shouldScroll = false;
        scrollPosition = 0;
        // Only the first two showcases are used. Empty data clears the list. Empty or
        // single-showcase data clears shouldScroll and scrollPosition.
        if (data.size() == 1) {
            adapterItems.add(data.get(0).copyDeep());
        } else if (data.size() > 1) {
            // Prepend the previous showcase's items in reverse order and scroll past them later
            Showcase2 adapterShowcase = data.get(0).copyDeep();
            // Example: first showcase items [x, y] and second [a, b, c] give reversed [c, b, a],
            // inserted at index 0 to form [c, b, a, x, y] with scrollPosition 3, the index of x.
            // The insert goes into the copyDeep result, not into data.get(0).
            ArrayList addItems = new ArrayList<>(data.get(1).items);
            Collections.reverse(addItems);
            adapterShowcase.items.addAll(0, addItems);
            adapterItems.add(adapterShowcase);
            scrollPosition = addItems.size();
            shouldScroll = true;
        }
        // The whole list is replaced, so the adapter is told its entire data set changed.
        adapter.setItems(adapterItems);
        adapter.notifyDataSetChanged();
    }

    @Override 
    public void onShowcaseItemClick(Showcase2 showcase, ContentBase contentBase, View itemView) {
        // Clicks are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onShowcaseItemClick(showcase, contentBase, itemView);
        }
    }

    @Override
    public void onPanelHide() {
        // empty
    }

    @Override
    public void onPanelShow() {
        // Only the holder at adapter position 0 is examined, since the adapter holds at most one
        // showcase; if that row is not laid out yet this returns null and no scroll happens.
        RecyclerView.ViewHolder vh = itemsList.findViewHolderForAdapterPosition(0);
        if (vh instanceof ShowcaseListAdapter.ShowcaseViewHolder && shouldScroll) {
            ((ShowcaseListAdapter.ShowcaseViewHolder) vh).showcaseView.scrollToItem(scrollPosition);
        }
        // Cleared even when no scroll took place, so the scroll is attempted at most once per
        // setData.
        shouldScroll = false;
    }

    public void setOnShowcaseItemClickListener(OnShowcaseItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
