package com.zenlera.domrutv.ui.fragments.videoplayershowcase;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, for the field named "presenter", typed as VideoPlayerShowcasePresenter.
 */
public class VideoPlayerShowcasePresenterBinder extends PresenterBinder<VideoPlayerShowcaseFragment> {
    public class VideoPlayerShowcasePresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public VideoPlayerShowcasePresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, VideoPlayerShowcasePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((VideoPlayerShowcaseFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((VideoPlayerShowcaseFragment) target);
        }

        public void setPresenter(VideoPlayerShowcaseFragment target, MvpPresenter presenter) {
            target.presenter = (VideoPlayerShowcasePresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(VideoPlayerShowcaseFragment target) {
            return target.getPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<VideoPlayerShowcaseFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<VideoPlayerShowcaseFragment>> bindingsList = new ArrayList<>(1);

        bindingsList.add(new VideoPlayerShowcasePresenterBinding());

        return bindingsList;
    }
}
