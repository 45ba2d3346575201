/*
 * Shows one showcase as a horizontally scrolling row with a title, a "show all" control and an MVP
 * presenter. setShowcase records the showcase and its urn, fills the title, hands the showcase to
 * the presenter and starts reporting scroll positions; unbind saves the scroll state and stops
 * that reporting, so one view can be reused for several rows. After each bind, the "show all"
 * control is shown only if some items lie off screen, and that check is posted so it runs once the
 * new items can be laid out. On a configuration change the layout manager state is saved, the
 * adapter refreshed and the state restored through the presenter.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.content.BasicContent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.BaseMvpView;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.decoration.LeadingInsetDecoration;
import com.zenlera.domrutv.ui.components.decoration.SpacingItemDecoration;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.OnShowcaseActionListener;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListShowcaseView extends BaseMvpView implements Injectable, ShowcaseView {

    /**
     * Urn of the last showcase given to setShowcase; createAdapter returns it.
     */
    private String urn;

    /**
     * Package-private so HorizontalListPresenterInjector and the presenter binding can write it
     * from outside the class.
     */
    HorizontalListShowcasePresenter presenter;

    /**
     * Set by ButterKnife.inject in inflateLayout and nulled again by the injector's reset.
     */
    @InjectView(R.id.showcaseTitle)
    protected TextView title;
    @InjectView(R.id.showcaseExpandButton)
    protected TextView expandAll;
    @InjectView(R.id.arrow_right)
    protected ImageView expandArrow;
    @InjectView(R.id.showcaseItemsList)
    protected RecyclerView itemsList;
    @InjectView(R.id.rootLayout)
    protected View rootView;
    @InjectView(R.id.title_container)
    protected View titleContainer;

    private Showcase2 showcase;

    /**
     * Each scroll reports the first and last fully visible positions; LinearLayoutManager returns
     * -1 for both when no item is fully visible.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutMenager = (LinearLayoutManager) recyclerView.getLayoutManager();
                ((HorizontalListShowcasePresenter) HorizontalListShowcaseView.this.getPresenter())
                        .trackVisibleItems(layoutMenager.findFirstCompletelyVisibleItemPosition(),
                                layoutMenager.findLastCompletelyVisibleItemPosition());
            }
        }
    };

    private OnShowcaseActionListener moreClickListener;

    public HorizontalListShowcaseView(Context context, com.arellomobile.mvp.MvpDelegate lifecycleDelegate) {
        super(context, lifecycleDelegate);
    }

    /**
     * Returns the presenter already injected into the field, so injection must happen before this
     * runs.
     */
    @Override
    protected RxPresenter setup() {
        return initMvpDelegate();
    }

    /**
     * State is captured before refreshAdapter drops the item views and reapplied afterwards;
     * reversing the order would lose the scroll position.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Parcelable parcelable = getRecyclerView().getLayoutManager().onSaveInstanceState();
        ((HorizontalListShowcasePresenter) getPresenter()).setSavedLayoutState(parcelable);
        super.onConfigurationChanged(configuration);
        refreshAdapter(configuration);
        ((HorizontalListShowcasePresenter) getPresenter()).applySavedLayout();
    }

    @Override
    protected Iterable getItemDecorations() {
        return createItemDecorations();
    }

    /**
     * Pair each call with unbind, which removes the scroll listener; otherwise the listener is
     * added again and reports twice.
     */
    public void setShowcase(Showcase2 showcase, boolean showTitle) {
        this.showcase = showcase;
        urn = showcase.urn;
        super.setData(urn);
        setShowcaseTitle(showcase.title);
        setUsecaseId(showcase.urn);
        setTitleVisible(showTitle);
        ((HorizontalListShowcasePresenter) getPresenter()).setShowcase(showcase);
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * Saving state before the adapter is reset lets the presenter restore this row's scroll
     * position later.
     */
    public void unbind() {
        Parcelable parcelable = getRecyclerView().getLayoutManager().onSaveInstanceState();
        ((HorizontalListShowcasePresenter) getPresenter()).setSavedLayoutState(parcelable);
        initAdapter();
        getRecyclerView().removeOnScrollListener(scrollListener);
    }

    private void setTitleVisible(boolean visible) {
        // GONE frees the title row's space, unlike the INVISIBLE used for the expand control.
        titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the first item's type; the control is INVISIBLE for an empty list, and invisible views
     * receive no clicks, so get(0) is not reached that way.
     */
    @OnClick(R.id.showcaseExpandButton)
    void expandAllClickListener() {
        if (moreClickListener != null) {
            moreClickListener.onShowcaseHeaderClick(showcase.title, getShowcaseItemType(), showcase.urn);
        }
    }

    protected int getSpaceBetweenItems() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.showcase_space);
    }

    /**
     * The presenter binding's providePresenter calls this, so it hands back the injected presenter
     * as is.
     */
    protected HorizontalListShowcasePresenter initMvpDelegate() {
        return presenter;
    }

    @Override
    protected void inflateLayout() {
        // Injection runs first so presenter is set before setup asks for it.
        App.getDaggerComponent().inject(this);
        LayoutInflater.from(getContext()).inflate(R.layout.list_showcase, this, true);
        ButterKnife.inject(this);
        expandAll.setText(R.string.show_all);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return itemsList;
    }

    /**
     * Adds the inter-item spacing and a leading inset from snippet_start_margin; both sizes are
     * read from resources in pixels.
     */
    protected List<RecyclerView.ItemDecoration> createItemDecorations() {
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
        decorations.add(new SpacingItemDecoration(0, 0, getSpaceBetweenItems(), 0));
        decorations.add(new LeadingInsetDecoration(getStartSpace()));
        return decorations;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // reverseLayout is false, so position 0 sits at the start edge.
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), getOrientation(), false);
        lm.supportsPredictiveItemAnimations();
        return lm;
    }

    /**
     * Subclasses may override this to change the scroll direction; HORIZONTAL is the default.
     */
    protected int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    private int getStartSpace() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.snippet_start_margin);
    }

    private void setShowcaseTitle(String title) {
        this.title.setText(title);
    }

    /**
     * The text and the arrow always change visibility together.
     */
    protected void setExpandVisibility(int visibility) {
        expandAll.setVisibility(visibility);
        expandArrow.setVisibility(visibility);
    }

    @Override
    public void bind(Showcase2 showcase) {
        super.bind(showcase);
        // The posted check uses the showcase passed here, not the field, so a later setShowcase
        // cannot change which list is measured.
        post(() -> HorizontalListShowcaseView.this.updateExpandVisibility(showcase));
    }

    private void updateExpandVisibility(Showcase2 showcase) {
        int size = showcase.items.size();
        checkExpandVisibility(size);
    }

    /**
     * The control hides when the list is empty or when item 0 and the last item are both at least partly on screen.
     * With 4 items and positions 0..3 visible, last equals size - 1 and it hides; with only 0..2
     * visible it shows. INVISIBLE keeps its space in the title row.
     */
    private void checkExpandVisibility(int size) {
        // The cast relies on createLayoutManager returning a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // Before any layout both finders return -1, so a non-empty list shows the control; for
        // example size 1 with only position 0 laid out hides it.
        if (size == 0 || (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findLastVisibleItemPosition() == size - 1)) {
            // All items are already on screen, so there is nothing to expand
            setExpandVisibility(INVISIBLE);
        } else {
            setExpandVisibility(View.VISIBLE);
        }
    }

    private ContentType getShowcaseItemType() {
        // Throws on an empty item list.
        return showcase.items.get(0).type;
    }

    public void setOnShowcaseMoreClickListener(OnShowcaseActionListener listener) {
        this.moreClickListener = listener;
    }

    @Override
    public void showShowcase(Showcase2 showcase) {
        bind(showcase);
    }

    @Override
    public void showItems(List<Showcase2> items) {
    }

    @Override
    public void paginate(long offset) {
        ((HorizontalListShowcasePresenter) getPresenter()).loadNextPage(itemsList, offset);
    }

    @Override
    public void restoreLayoutState(Parcelable parcelable) {
        getRecyclerView().getLayoutManager().onRestoreInstanceState(parcelable);
    }

    @Override
    public void setAdultDisplayState(AdultFilterMode2 state) {
        setAdultState(state);
    }

    @Override
    public void updateAdultState(AdultFilterMode2 state) {
        notifyDataChanged();
    }

    @Override
    public String createAdapter() {
        return urn;
    }

    @Override
    public void showSpinner() {
        adapter.showSingleItem(new BasicContent());
    }
}
