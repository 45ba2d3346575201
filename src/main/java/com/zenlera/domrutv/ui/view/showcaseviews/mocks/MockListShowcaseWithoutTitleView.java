/*
 * Mock showcase variant with its title hidden, whose list holds only slider movie items; it keeps
 * the parent's layout, decorations and horizontal layout manager.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.mocks;

import android.content.Context;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.features.showcase.showcaseitems.mock.MockSliderMovieDelegate;
import com.zenlera.domrutv.ui.showcase.MultiTypeItemShowcaseAdapter;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBuilder;

public class MockListShowcaseWithoutTitleView extends MockListShowcaseView {

    public MockListShowcaseWithoutTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The title field is only bound inside super.initView, so it can be hidden only after that
        // call.
        super.initView();
        title.setVisibility(GONE);
    }

    @Override
    protected MultiTypeItemShowcaseAdapter<ContentBase> createAdapter() {
        ShowcaseItemBuilder builder = new ShowcaseItemBuilder(itemsList.getRecycledViewPool());
        builder.addDelegate(new MockSliderMovieDelegate());
        return builder.build();
    }

}
