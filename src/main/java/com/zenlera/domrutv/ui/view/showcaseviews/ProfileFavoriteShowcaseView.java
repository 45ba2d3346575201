/*
 * Overrides the AbstractShowcaseView hooks for a favourites showcase. It inflates the shared
 * profile showcase layout and binds R.id.list, lays items out with a vertical LinearLayoutManager,
 * and registers FavoriteShowcaseItem, MockFavoriteDelegate and TrobberDelegate. It also supplies
 * one SpacingItemDecoration.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.FavoriteShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.TrobberDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockFavoriteDelegate;
import com.zenlera.domrutv.ui.components.decoration.SpacingItemDecoration;
import com.zenlera.domrutv.ui.showcase.ShowcaseListSet;

import java.util.ArrayList;
import java.util.List;

public class ProfileFavoriteShowcaseView extends AbstractShowcaseView {

    @InjectView(R.id.list)
    RecyclerView recyclerView;

    public ProfileFavoriteShowcaseView(Context context) {
        super(context);
    }

    public ProfileFavoriteShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileFavoriteShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from Lollipop on, so this overload is marked
     * for that API level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileFavoriteShowcaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void inflateLayout() {
        // recyclerView is filled only by the inject call after inflation; getRecyclerView returns
        // null before that.
        LayoutInflater.from(getContext()).inflate(R.layout.item_profile_showcase, this, true);
        ButterKnife.inject(this);
    }

    @Override
    protected ShowcaseListSet createItemTypes() {
        ShowcaseListSet result = new ShowcaseListSet();
        result.add(new FavoriteShowcaseItem(getContext()));
        result.add(new MockFavoriteDelegate());
        result.add(new TrobberDelegate());
        return result;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected Iterable<RecyclerView.ItemDecoration> getItemDecorations() {
        return setup();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected List<RecyclerView.ItemDecoration> setup() {
        // getDimensionPixelOffset truncates to whole pixels, so 12.7 px becomes 12. That value
        // goes to one SpacingItemDecoration as its fourth argument, after three zeros, in a new
        // list built on each call.
        int bottomSpacing = getResources().getDimensionPixelOffset(R.dimen.catalog_showcase_bottom);
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        itemDecorations.add(new SpacingItemDecoration(0, 0, 0, bottomSpacing));
        return itemDecorations;
    }
}
