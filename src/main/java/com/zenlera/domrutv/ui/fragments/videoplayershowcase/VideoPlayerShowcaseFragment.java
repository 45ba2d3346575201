package com.zenlera.domrutv.ui.fragments.videoplayershowcase;

import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.Priority;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseListFragment;
import com.zenlera.domrutv.ui.fragments.showcase.ShowcaseView;

import java.util.List;

/**
 * The showcases listed under the embedded player, in the showcases container next to it.
 */
@Priority(R.layout.fragment_showcase)
public class VideoPlayerShowcaseFragment extends ShowcaseListFragment implements Injectable, ShowcaseView {
    @InjectView(R.id.recycler) RecyclerView recycler;
    VideoPlayerShowcasePresenter presenter;

    public static VideoPlayerShowcaseFragment newInstance() {
        return new VideoPlayerShowcaseFragment();
    }

    @Override protected RxPresenter createPresenter() {
        return getPresenter();
    }

    protected VideoPlayerShowcasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Shows the player's showcases; the selected content is the one playing.
     */
    public void showItems(ContentBase selected, List<Showcase2> items) {
        getPresenter().showItems(items);
    }

    @Override protected RecyclerView getRecyclerView() {
        return recycler;
    }

    @Override protected String getScreenName() {
        return "screen.videoPlayerShowcase.metric";
    }

    @Override public String getPageName() {
        return "VideoPlayerShowcaseFragment";
    }
}
