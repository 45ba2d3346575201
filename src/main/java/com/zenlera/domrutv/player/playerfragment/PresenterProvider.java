package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class PresenterProvider extends j<VideoPlayerFragment> {
    public class PresenterBinding extends com.b.a.a.a_2 {
      public PresenterBinding(){
       // Binds under the tag "presenter" with VideoPlayerPresenter as the expected type. The cast
       // in setPresenter depends on that type.
       super("presenter", com.b.a.a.b_2.LOCAL, null, VideoPlayerPresenter.class);
    }

 
    public void setPresenter(VideoPlayerFragment object, g presenter) {
        // Throws ClassCastException if the supplied presenter is not a VideoPlayerPresenter.
        object.presenter = (VideoPlayerPresenter) presenter;
    }

    @Override
    public void a(Object object, g presenter) {
        setPresenter((VideoPlayerFragment)object, presenter);
    }

     public g<?> getPresenter(VideoPlayerFragment object) {
        return object.providePresenter();
    }

    @Override
    public g b(Object object) {
        return getPresenter((VideoPlayerFragment)object);
    }
}

    @Override
    public List<com.b.a.a.a_2<VideoPlayerFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<com.b.a.a.a_2<VideoPlayerFragment>> bindings = new ArrayList<com.b.a.a.a_2<VideoPlayerFragment>>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
