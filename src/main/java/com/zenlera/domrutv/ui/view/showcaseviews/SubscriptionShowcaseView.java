/*
 * Narrows the inherited catalog showcase to a subscription layout and a set of four item
 * delegates: package items, the trobber and two mock delegates.
 */
package com.zenlera.domrutv.ui.view.showcaseviews;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.PackageItemShowcaseItem;
import com.zenlera.domrutv.features.showcase.showcaseitems.TrobberDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockSubscriptionDelegate;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockTvPackageChannelDelegate;
import com.zenlera.domrutv.ui.showcase.ShowcaseListSet;

public class SubscriptionShowcaseView extends CatalogShowcaseView {
    public SubscriptionShowcaseView(Context context) {
        super(context);
    }

    @Override
    protected void inflateLayout() {
        // Attaching to this before ButterKnife.inject lets the injection find the newly inflated
        // child views.
        LayoutInflater.from(getContext()).inflate(R.layout.showcase_subscription, this, true);
        ButterKnife.inject(this);
    }

    @Override
    protected ShowcaseListSet createItemTypes() {
        // Builds the delegate set from scratch instead of extending the parent's set, so no other
        // item type can be rendered here.
        ShowcaseListSet types = new ShowcaseListSet();
        types.add(new PackageItemShowcaseItem(getContext()));
        types.add(new TrobberDelegate());
        MockSubscriptionDelegate mockTrobberDelegate = new MockSubscriptionDelegate();
        types.add(mockTrobberDelegate);
        types.add(new MockTvPackageChannelDelegate());
        return types;
    }
}
