/*
 * Shows a player's schedules as a horizontal list without a title, expand control or scroll
 * tracking. setData records the urn, passes it to the inherited setData and the usecase id, then
 * gives the showcase to PlayerSchedulesShowcasePresenter through onStartCompleted. The presenter
 * calls back through showShowcase, paginate and restoreLayoutState, and the view forwards them to
 * bind, the presenter's loadNextPage and the layout manager.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.BaseMvpView;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.decoration.LeadingInsetDecoration;
import com.zenlera.domrutv.ui.components.decoration.SpacingItemDecoration;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;

import java.util.ArrayList;
import java.util.List;

public class PlayerSchedulesShowcaseView extends BaseMvpView implements Injectable, ShowcaseListView {

    /**
     * Package-private so injection from this package can assign it; setup returns it as is.
     */
    PlayerSchedulesShowcasePresenter presenter;

    /**
     * Set by setData; createAdapter returns it, null until then.
     */
    private String urn;

    @InjectView(R.id.showcaseItemsList)
    protected RecyclerView itemsList;

    @Override
    protected RxPresenter setup() {
        return initMvpDelegate();
    }

    public PlayerSchedulesShowcaseView(Context context, com.arellomobile.mvp.MvpDelegate lifecycleDelegate) {
        super(context, lifecycleDelegate);
    }

    /**
     * Decorations come from createItemDecorations, which only builds the spacing list.
     */
    @Override
    protected Iterable getItemDecorations() {
        return createItemDecorations();
    }

    /**
     * The usecase id is set before the presenter is started, so clicks during loading already
     * carry it.
     */
    public void setData(Showcase2 data) {
        urn = data.urn;
        super.setData(urn);
        setUsecaseId(data.urn);
        ((PlayerSchedulesShowcasePresenter) getPresenter()).onStartCompleted(data);
    }

    protected int getSpaceBetweenItems() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.showcase_space);
    }

    private int getStartSpace() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.snippet_start_margin);
    }

    protected PlayerSchedulesShowcasePresenter initMvpDelegate() {
        return presenter;
    }

    @Override
    protected void inflateLayout() {
        // Injection runs first so presenter is set before it is needed.
        App.getDaggerComponent().inject(this);
        LayoutInflater.from(getContext()).inflate(R.layout.showcase_player_schedules, this, true);
        ButterKnife.inject(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return itemsList;
    }

    /**
     * Returns two decorations: item spacing from showcase_space and a leading inset from
     * snippet_start_margin.
     */
    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
        decorations.add(new SpacingItemDecoration(0, 0, getSpaceBetweenItems(), 0));
        decorations.add(new LeadingInsetDecoration(getStartSpace()));
        return decorations;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Always horizontal; unlike HorizontalListShowcaseView there is no orientation hook.
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        lm.supportsPredictiveItemAnimations();
        return lm;
    }

    @Override
    public void showShowcase(Showcase2 showcase) {
        bind(showcase);
    }

    @Override
    public void showItems(List<Showcase2> items) {
    }

    @Override
    public String createAdapter() {
        return urn;
    }

    @Override
    public void paginate(long startIndex) {
        ((PlayerSchedulesShowcasePresenter) getPresenter()).loadNextPage(itemsList, startIndex);
    }

    @Override
    public void restoreLayoutState(Parcelable layoutManagerState) {
        getRecyclerView().getLayoutManager().onRestoreInstanceState(layoutManagerState);
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 state) {
        setAdultState(state);
    }

    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        notifyDataChanged();
    }
}
