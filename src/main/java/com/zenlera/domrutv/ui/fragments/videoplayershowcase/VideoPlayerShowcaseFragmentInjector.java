package com.zenlera.domrutv.ui.fragments.videoplayershowcase;

public final class VideoPlayerShowcaseFragmentInjector {
    public static void injectPresenter(VideoPlayerShowcaseFragment instance, VideoPlayerShowcasePresenter presenter) {
        instance.presenter = presenter;
    }
}
