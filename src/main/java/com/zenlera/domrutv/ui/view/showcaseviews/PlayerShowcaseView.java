/*
 * Shows one showcase in a vertical list, drawn by a seasons renderer, a list renderer and whatever
 * AppInjector adds to the delegate set. setData remembers the showcase and gives it to the adapter
 * as a one-element list. Clicks from the adapter, or from the renderers that receive this view, go
 * to the outside listener tagged with the remembered showcase.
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
import com.zenlera.domrutv.features.showcase.showcases.ListShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsShowcaseRenderer;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.showcase.MultiTypeShowcaseAdapter;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemSet;
import com.zenlera.domrutv.ui.showcase.ShowcaseListBuilder;

import java.util.Collections;
import java.util.List;

public class PlayerShowcaseView extends RelativeLayout implements OnShowcaseItemClickListener {

    @InjectView(R.id.showcase_items_list)
    protected RecyclerView itemsList;

    private MultiTypeShowcaseAdapter<Showcase2> adapter;
    private OnShowcaseItemClickListener clickListener;
    /**
     * The showcase last passed to setData; every outgoing click carries it, whichever showcase the
     * click came from.
     */
    private Showcase2 selectedItem;

    public PlayerShowcaseView(Context context) {
        super(context);
        initView();
    }

    public void setData(Showcase2 data) {
        selectedItem = data;
        setAdapterItems(Collections.singletonList(data));
    }

    public RecyclerView getItemsList() {
        return itemsList;
    }

    protected MultiTypeShowcaseAdapter<Showcase2> createAdapter() {
        ShowcaseListBuilder<Showcase2> builder = new ShowcaseListBuilder<>(itemsList.getRecycledViewPool());
        ShowcaseItemSet setup = addDelegates(new ShowcaseItemSet());
        for (AdapterDelegate item : setup){
            builder.addDelegate(item);
        }
        return builder.build();
    }

    /**
     * The context must be a BaseActivity for its MVP delegate; both renderers are added before
     * AppInjector.injectShowcases runs on the set, and the same set is returned.
     */
    protected ShowcaseItemSet addDelegates(ShowcaseItemSet setup) {
        BaseActivity activity = (BaseActivity) getContext();
        com.arellomobile.mvp.MvpDelegate presenter = activity.getMvpDelegate();
        setup.add(new SeasonsShowcaseRenderer(this, presenter));
        setup.add(new ListShowcaseRenderer(this, null, false, presenter));
        AppInjector.injectShowcases(setup);
        return setup;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.showcase_player, this, true);
        ButterKnife.inject(this);
        itemsList.setLayoutManager(getLayoutManager());
        initAdapter();
    }

    /**
     * A LinearLayoutManager built with only a context lays items out vertically, top to bottom.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.supportsPredictiveItemAnimations();
        return layoutManager;
    }

    private void initAdapter() {
        adapter = createAdapter();
        adapter.setHasStableIds(true);
        itemsList.setAdapter(adapter);
    }

    private void setAdapterItems(List<Showcase2> data) {
        adapter.setItems(data);
    }

    /**
     * initView creates the adapter in the constructor, so it is normally non-null here.
     * dispatchClick is installed on every call, even when the new listener is null; such clicks
     * then stop in onShowcaseItemClick.
     */
    public void setOnShowcaseItemClickListener(OnShowcaseItemClickListener clickListener) {
        this.clickListener = clickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(this::dispatchClick);
        }
    }

    /**
     * Adapter clicks on ContentBase items are tagged with selectedItem; clicks on any other item
     * type are ignored.
     */
    private void dispatchClick(Object item, View itemView) {
        if (item instanceof ContentBase) {
            onShowcaseItemClick(selectedItem, (ContentBase) item, itemView);
        }
    }

    @Override
    public void onShowcaseItemClick(Showcase2 showcase, ContentBase contentBase, View itemView) {
        if (clickListener != null) {
            clickListener.onShowcaseItemClick(selectedItem, contentBase, itemView);
        }
    }
}
