/*
 * Shows two horizontal lists for one showcase: its seasons, and the episodes of the selected
 * season. setData keeps the Season items, fills the seasons adapter and lets the presenter choose
 * the first season. Picking a season, from the presenter or from onProgramSelected, runs
 * showSeason, which marks it, binds its episode block and asks the presenter to load it. Scrolling
 * of seriesList reports visible positions and pagination to the presenter, and saveScrollPositions
 * parks both lists' scroll states there for restoreScrollState to reapply.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.BasicContent;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Season;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.SeasonEpisodeShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.TrobberCompactDelegate;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsListAdapter;
import com.zenlera.domrutv.ui.BaseMvpView;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.EpgSelectionListener;
import com.zenlera.domrutv.ui.components.decoration.EdgeInsetDecoration;
import com.zenlera.domrutv.ui.components.decoration.HorizontalDividerDecoration;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.ShowcaseListSet;

import java.util.ArrayList;
import java.util.List;

public class SeasonsShowcaseRelativeView extends BaseMvpView implements EpgSelectionListener, SeasonsShowcaseView {

    /**
     * Package-private so the injector and binder in this package can assign it; initMvpDelegate
     * hands it to the MVP library as this view's presenter.
     */
    SeasonsShowcasePresenter presenter;

    @InjectView(R.id.season_list)
    RecyclerView seasonsList;

    @InjectView(R.id.recycler)
    RecyclerView seriesList;

    private SeasonsListAdapter seasonsAdapter;
    /**
     * The showcase urn from setData; createAdapter also returns it and the binder uses it as the
     * presenter tag, so before setData that tag is the string "null".
     */
    private String seasonId;

    /**
     * setupLists relies on views that inflateLayout injects, so it must run second.
     */
    public SeasonsShowcaseRelativeView(Context context, com.arellomobile.mvp.MvpDelegate lifecycleDelegate) {
        super(context, lifecycleDelegate);
        setupLists(context);
    }

    @Override
    protected void inflateLayout() {
        App.getDaggerComponent().inject(this);
        LayoutInflater.from(getContext()).inflate(R.layout.showcase_seasons, this, true);
        ButterKnife.inject(this);
        // Reports the first and last completely visible positions to the presenter on every scroll. Any
        // non-linear layout manager is skipped.
        seriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    ((SeasonsShowcasePresenter) getPresenter())
                            .trackVisibleItems(linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
                                    linearLayoutManager.findLastCompletelyVisibleItemPosition());
                }
            }
        });
    }

    /**
     * Gives the base view seriesList, not seasonsList, as its list.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return seriesList;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    protected Iterable<? extends RecyclerView.ItemDecoration> getItemDecorations() {
        // getDimensionPixelOffset truncates to whole pixels, where getDimensionPixelSize would
        // round.
        int seasonPadding = getResources().getDimensionPixelOffset(R.dimen.showcase_space);
        List<RecyclerView.ItemDecoration> list = new ArrayList<>();
        list.add(new EdgeInsetDecoration(seasonPadding));
        return list;
    }

    /**
     * The filtered seasons feed both the seasons adapter and the presenter, whose onPageLoaded
     * shows the first one or does nothing if there are none.
     */
    public void setData(Showcase2 showcase2) {
        this.seasonId = showcase2.urn;
        super.setData(seasonId);
        List<Season> seasons = ContentBase.filterByClass(showcase2.items, Season.class);
        seasonsAdapter.setSeasons(seasons);
        ((SeasonsShowcasePresenter) getPresenter()).onPageLoaded(seasons);
    }

    /**
     * Both lists need a layout manager by now. Their states go to the presenter, which reapplies
     * them on its next attachView, and the base adapter is reset only after they are captured.
     */
    public void saveScrollPositions() {
        ((SeasonsShowcasePresenter) getPresenter())
                .setScrollState(getSeasonsList().getLayoutManager().onSaveInstanceState(),
                        getSeriesList().getLayoutManager().onSaveInstanceState());
        initAdapter();
    }

    /**
     * Selection callback from the seasons adapter this view is passed to; the presenter turns it
     * into showSeason, and seriesList jumps back to position 0.
     */
    @Override
    public void onProgramSelected(ContentBase program) {
        ((SeasonsShowcasePresenter) getPresenter()).onSeasonSelected(program);
        seriesList.scrollToPosition(0);
    }

    /**
     * Each call ends in loadSeasonItems, so a season shown through onPageLoaded is also recorded
     * there as the selected one.
     */
    @Override
    public void showSeason(Season season) {
        seasonsAdapter.setSelectedSeason(season);
        showShowcase(season.getEpisodeBlock());
        ((SeasonsShowcasePresenter) getPresenter()).loadSeasonItems(season);
    }

    /**
     * LinearLayoutManager ignores a null state, so restoring before any save leaves both lists
     * where they are.
     */
    @Override
    public void restoreScrollState(Parcelable seasonListState, Parcelable seriesListState) {
        seasonsList.getLayoutManager().onRestoreInstanceState(seasonListState);
        seriesList.getLayoutManager().onRestoreInstanceState(seriesListState);
    }

    public RecyclerView getSeasonsList() {
        return seasonsList;
    }

    public RecyclerView getSeriesList() {
        return seriesList;
    }

    /**
     * Needs seasonsList already injected, and the cast requires its parent in showcase_seasons to
     * be a ConstraintLayout. On phones the list is stretched to the parent's width; tablets keep
     * the width set in the layout.
     */
    private void setupLists(Context context) {
        Drawable dividerDrawable =
                AppCompatResources.getDrawable(context, R.drawable.divider_vertical);
        boolean isTabletUi =
                context.getResources().getBoolean(R.bool.tablet_ui);

        seasonsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        seasonsAdapter = new SeasonsListAdapter(this);
        seasonsList.addItemDecoration(new HorizontalDividerDecoration(context, dividerDrawable));
        seasonsList.setAdapter(seasonsAdapter);

        if (!isTabletUi) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) seasonsList.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            seasonsList.setLayoutParams(layoutParams);
        }
    }

    /**
     * Serves both the binder's providePresenter and setup, so whatever was assigned to presenter
     * is what the MVP library and the base view use.
     */
    protected SeasonsShowcasePresenter initMvpDelegate() {
        return presenter;
    }

    @Override
    protected RxPresenter setup() {
        return initMvpDelegate();
    }

    public String createAdapter() {
        return seasonId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    /**
     * Loads the next episode page through the presenter, passing seriesList and the item count the
     * base view reports.
     */
    @Override
    public void paginate(long totalItemCount) {
        ((SeasonsShowcasePresenter) getPresenter()).loadNextPage(seriesList, totalItemCount);
    }

    /**
     * Left empty here, as are restoreLayoutState, updateAdultState and setAdultDisplayState.
     */
    @Override
    public void showItems(List<Showcase2> items) {
        // no-op
    }

    @Override
    public void showShowcase(Showcase2 showcase) {
        bind(showcase);
    }

    @Override
    public void restoreLayoutState(Parcelable layoutState) {
        // no-op
    }

    @Override
    public void updateAdultState(AdultFilterMode2 adultMode) {
        // no-op
    }

    /**
     * Item types for seriesList: season episodes plus a compact throbber delegate.
     */
    @Override
    protected ShowcaseListSet createItemTypes() {
        ShowcaseListSet showcaseItemTypes = new ShowcaseListSet();
        showcaseItemTypes.add(new SeasonEpisodeShowcaseItem(getContext()));
        showcaseItemTypes.add(new TrobberCompactDelegate());
        return showcaseItemTypes;
    }

    @Override
    public void showSpinner() {
        adapter.addItem(new BasicContent());
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 adultMode) {
        // no-op
    }

}
