package com.zenlera.domrutv.features.videoteka;

public final class VideotekaFragmentInjector {

    public static void injectPresenter(VideotekaFragment target, VideotekaPresenter presenter) {
        target.presenter = presenter;
    }
}
