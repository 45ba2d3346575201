/*
 * Binds VideoPlayerFragment to its presenter for the Moxy presenter machinery. getPresenterFields
 * returns one PresenterBinding describing the fragment's presenter field as a LOCAL
 * VideoPlayerPresenter with no tag. That binding obtains the presenter by calling the fragment's
 * own providePresenter() and, in bind, stores it into the fragment's presenter field.
 */
package com.zenlera.domrutv.player.playerfragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PresenterProvider extends PresenterBinder<VideoPlayerFragment> {
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
      public PresenterBinding(){
       super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, VideoPlayerPresenter.class);
    }

 
    public void setPresenter(VideoPlayerFragment object, MvpPresenter presenter) {
        // The cast throws ClassCastException if a presenter of another type is passed.
        object.presenter = (VideoPlayerPresenter) presenter;
    }

    @Override
    public void bind(Object object, MvpPresenter presenter) {
        setPresenter((VideoPlayerFragment)object, presenter);
    }

     public MvpPresenter<?> getPresenter(VideoPlayerFragment object) {
        return object.providePresenter();
    }

    @Override
    public MvpPresenter providePresenter(Object object) {
        return getPresenter((VideoPlayerFragment)object);
    }
}

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<VideoPlayerFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<VideoPlayerFragment>> bindings = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<VideoPlayerFragment>>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
