/*
 * Shows a subscription showcase in a vertical list whose rows all get full width and wrapped
 * height, decorated with a divider and a bottom padding. Three of its delegates receive this view
 * as their OnShowcaseEventListener, and it relays their onSubItemChanged events to the listener
 * set by setSubListener. refreshAdapter re-reads the padding's bottom offset from resources after
 * the base refresh.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.CatchupShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.ProfilePackageShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.TitleShowcaseDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.WatchEverywhereShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockProfileSubscriptionDelegate;
import com.zenlera.domrutv.ui.components.decoration.PaddingDecoration;
import com.zenlera.domrutv.ui.components.decoration.ProfileSubscriptionDecoration;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.showcase.ShowcaseListSet;

import java.util.ArrayList;
import java.util.List;

public class ProfileSubscriptionShowcaseView extends AbstractShowcaseView implements OnShowcaseEventListener {

    @InjectView(R.id.list)
    RecyclerView recyclerView;

    /**
     * Outside receiver for sub-item changes; while it is null, the changes are dropped.
     */
    private OnShowcaseEventListener subListener;

    public ProfileSubscriptionShowcaseView(Context context) {
        super(context);
    }

    @Override protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_profile_showcase, this, true);
        ButterKnife.inject(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // All three generate methods are overridden, so every child gets MATCH_PARENT width and
        // WRAP_CONTENT height, even one inflated with its own layout attributes; the passed attrs
        // and params are ignored.
        return new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return createLayoutParams();
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
                return createLayoutParams();
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                return createLayoutParams();
            }

            private RecyclerView.LayoutParams createLayoutParams() {
                // GridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so it fits the
                // declared return type.
                return new GridLayoutManager.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
    }

    @Override
    protected Iterable<RecyclerView.ItemDecoration> getItemDecorations() {
        return setup();
    }

    @Override protected ShowcaseListSet createItemTypes() {
        ShowcaseListSet result = new ShowcaseListSet();
        result.add(new TitleShowcaseDelegate());
        result.add(new ProfilePackageShowcaseItem(getContext(), this));
        result.add(new CatchupShowcaseItem(getContext(), this));
        result.add(new WatchEverywhereShowcaseItem(getContext(), this));
        result.add(new MockProfileSubscriptionDelegate());
        return result;
    }

    public void setSubListener(OnShowcaseEventListener subListener) {
        this.subListener = subListener;
    }

    @Override
    public void onSubItemChanged(OfferGroup og, int position, boolean checked) {
        if (subListener != null) {
            subListener.onSubItemChanged(og, position, checked);
        }
    }

    @Override
    public void refreshAdapter(Configuration newConfig) {
        // The base refresh runs first and the spacing is updated after it, so the bottom offset
        // comes from resources for the new configuration.
        super.refreshAdapter(newConfig);
        updateDecorationSpacing();
    }

    private void updateDecorationSpacing() {
        // recyclerView is null until inflateLayout has bound it, so nothing is updated before
        // then.
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                RecyclerView.ItemDecoration decor = recyclerView.getItemDecorationAt(i);
                // Decorations of any other type are skipped.
                if (decor instanceof PaddingDecoration) {
                    int bottomSpacing = getResources().getDimensionPixelOffset(R.dimen.profile_catalog_showcase_bottom);
                    ((PaddingDecoration) decor).setBottomOffset(bottomSpacing);
                }
            }
        }
    }

    /**
     * Builds a new list: first the divider decoration drawn with device_divider, then a
     * PaddingDecoration given the profile_catalog_showcase_bottom offset as its fourth argument,
     * the same value updateDecorationSpacing later sets.
     */
    protected List<RecyclerView.ItemDecoration> setup() {
        int bottomSpacing = getResources().getDimensionPixelOffset(R.dimen.profile_catalog_showcase_bottom);
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        itemDecorations.add(new ProfileSubscriptionDecoration(getContext(), getResources().getDrawable(R.drawable.device_divider)));
        itemDecorations.add(new PaddingDecoration(0, 0, 0, bottomSpacing));
        return itemDecorations;
    }
}
