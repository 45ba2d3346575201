package com.zenlera.domrutv.ui.fragments.videoplayershowcase;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.zenlera.domrutv.ui.fragments.showcase.FragmentViewState;

public class VideoPlayerShowcaseViewStateProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FragmentViewState();
    }
}
