/*
 * Hosts a RecyclerView of mixed showcase items inside a RelativeLayout and leaves the layout, the
 * list view and its layout manager to subclasses. Each constructor calls setup, which inflates the
 * layout, fetches the RecyclerView, builds a delegate-based adapter and attaches it. bind replaces
 * the adapter's items and remembers the showcase, so clicks can be forwarded together with that
 * showcase to the registered listener. setup runs inside the superclass constructor, so overrides
 * of inflateLayout, getRecyclerView, createItemTypes and createLayoutManager execute before the
 * subclass's own field initializers.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.SimpleContent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.features.showcase.showcaseitems.ChannelScheduleDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.ChannelShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.CollectionShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.GenreShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.MovieMainShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.MovieShowcaseDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.OfferShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.PackageShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.PersonShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.PromotionShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.ScheduleMainShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.SeasonEpisodeShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.TrobberCompactDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.TrobberDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockListChannelDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockMovieDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockOfferDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockScheduleDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockTvPackageChannelDelegate;
import com.zenlera.domrutv.ui.adapter.AdapterDelegate;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.MultiTypeItemShowcaseAdapter;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBuilder;
import com.zenlera.domrutv.ui.showcase.ShowcaseListSet;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbstractShowcaseView extends RelativeLayout {

    /**
     * Stays null when getRecyclerView returns null during setup; bind, clearShowcase,
     * notifyDataChanged, showSpinner and hideAll use it without a null check.
     */
    protected MultiTypeItemShowcaseAdapter<ContentBase> adapter;
    private OnShowcaseItemClickListener clickListener;

    /**
     * Passed to the showcase progress subtitle on every click; it stays null until setUsecaseId is
     * called.
     */
    private String usecaseId;

    /**
     * The showcase from the last bind call, handed to the click listener along with the clicked
     * item.
     */
    private Showcase2 showcase;
    /**
     * These three delegates are kept as fields only when the base createItemTypes runs;
     * setAdultState dereferences the first two.
     */
    private MovieMainShowcaseItem adultFilterItem;
    private MovieShowcaseDelegate adultLabelItem;
    private SeasonEpisodeShowcaseItem favoriteItem;

    public AbstractShowcaseView(Context context) {
        super(context);
        setup();
    }

    public AbstractShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AbstractShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(21)
    public AbstractShowcaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    /**
     * Order matters: inflateLayout must create the list before getRecyclerView can return it.
     */
    private void setup() {
        inflateLayout();
        RecyclerView recyclerView = getRecyclerView();
        setupRecyclerView(recyclerView);
    }

    /**
     * Setting the adapter again makes the RecyclerView drop its item views and lay them out
     * afresh; the configuration argument is not read.
     */
    public void refreshAdapter(Configuration newConfig) {
        if (getRecyclerView() != null) {
            getRecyclerView().setAdapter(adapter);
        }
    }

    /**
     * A null list leaves the view without an adapter. Each call adds the decorations again, so
     * calling it twice doubles the spacing.
     */
    protected void setupRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        initAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        for (RecyclerView.ItemDecoration itemDecoration : getItemDecorations()) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * showcase must not be null, because its items are read at once.
     */
    public void bind(Showcase2 showcase) {
        this.showcase = showcase;
        adapter.setItems(showcase.items);
    }

    /**
     * Only the adapter is emptied; the stored showcase stays and is still passed on later clicks.
     */
    public void clearShowcase() {
        adapter.clearItems();
    }

    public void setUsecaseId(String usecaseId) {
        this.usecaseId = usecaseId;
    }

    /**
     * Must return the list created by inflateLayout; returning null skips all adapter and layout
     * setup.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * Default is no decorations; subclasses override this to add spacing.
     */
    protected Iterable<? extends RecyclerView.ItemDecoration> getItemDecorations() {
        return new ArrayList<>();
    }

    protected abstract void inflateLayout();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Stable ids are switched on before setAdapter, because RecyclerView.Adapter rejects changing
     * that flag once an observer is registered.
     */
    private void initAdapter() {
        adapter = createAdapter();
        adapter.setHasStableIds(true);
        getRecyclerView().setAdapter(adapter);
    }

    /**
     * The listener is always stored, but the adapter hook is installed only if the adapter already
     * exists.
     */
    public void setOnShowcaseItemClickListener(OnShowcaseItemClickListener clickListener) {
        this.clickListener = clickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener((item, view) -> AbstractShowcaseView.this.onItemClicked(item, view));
        }
    }

    /**
     * The subtitle is set before the type check, so clicks on items that are not ContentBase still
     * update it but reach no listener.
     */
    private void onItemClicked(Object item, View view) {
        if (clickListener != null) {
            App.getShowcaseProgress().setSubtitle(usecaseId);
            if (item instanceof ContentBase) {
                clickListener.onShowcaseItemClick(showcase, (ContentBase) item, view);
            }
        }
    }

    /**
     * The builder shares the list's recycled view pool, and delegates are added in the iteration
     * order of the set.
     */
    private MultiTypeItemShowcaseAdapter<ContentBase> createAdapter() {
        ShowcaseItemBuilder<ContentBase> builder = new ShowcaseItemBuilder<>(getRecyclerView().getRecycledViewPool());
        ShowcaseListSet types = createItemTypes();
        for (Iterator iterator = types.iterator(); iterator.hasNext(); ) {
            builder.addDelegate((AdapterDelegate) iterator.next());
        }
        return builder.build();
    }

    /**
     * Overrides that build their own set do not assign adultFilterItem or adultLabelItem, so
     * setAdultState needs this base version to have run.
     */
    protected ShowcaseListSet createItemTypes() {
        ShowcaseListSet types = new ShowcaseListSet();
        adultFilterItem = new MovieMainShowcaseItem(getContext());
        adultLabelItem = new MovieShowcaseDelegate(getContext());
        favoriteItem = new SeasonEpisodeShowcaseItem(getContext());
        types.add(new PersonShowcaseItem(getContext()));
        types.add(adultLabelItem);
        types.add(new PromotionShowcaseItem());
        types.add(new PackageShowcaseItem());
        types.add(new CollectionShowcaseItem());
        types.add(new ChannelShowcaseItem(getContext()));
        types.add(new ScheduleMainShowcaseItem());
        types.add(adultFilterItem);
        types.add(new GenreShowcaseItem());
        types.add(favoriteItem);
        types.add(new OfferShowcaseItem(getContext()));
        types.add(new ChannelScheduleDelegate(getContext()));
        types.add(new TrobberDelegate());
        types.add(new TrobberCompactDelegate());
        types.add(new MockMovieDelegate());
        types.add(new MockScheduleDelegate());
        types.add(new MockTvPackageChannelDelegate());
        types.add(new MockListChannelDelegate());
        types.add(new MockOfferDelegate());
        return types;
    }

    /**
     * Only the delegates' state changes; rows already shown keep their look until the adapter is
     * notified.
     */
    public void setAdultState(AdultFilterMode2 mode) {
        adultFilterItem.setFilter(mode);
        adultLabelItem.setMode(mode);
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the list for one empty SimpleContent item that acts as a loading placeholder.
     */
    public void showSpinner() {
        adapter.showSingleItem(new SimpleContent());
    }

    public void hideAll() {
        adapter.hideItems();
    }

    /**
     * Jumps without smooth scrolling; the position is an adapter index.
     */
    public void scrollToItem(int position) {
        getRecyclerView().scrollToPosition(position);
    }
}
