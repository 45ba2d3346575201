package com.zenlera.domrutv.api;

import android.annotation.SuppressLint;

import com.zenlera.domrutv.BuildConfig;

public interface ApiInterface {
    String ASSET_TYPE = "asset_type";
    String ASSET_TYPE_MOVIE = "movie";
    String ASSET_TYPE_PACKAGE = "package";

    @SuppressLint("DefaultLocale")
    String ENDPOINT_PROD = String.format("http://discovery-android-%d.tv-operator.example", BuildConfig.VERSION_MINOR);
    String ENDPOINT_TESTING = "http://discovery1.testing.tv-operator.example";
    String ENDPOINT_PREPROD = "http://discovery.preproduction.tv-operator.example";
    String ENDPOINT_PERM = "http://discovery1.perm.tv-operator.example";
    String ENDPOINT_SAMARA = "http://discovery1.samara.tv-operator.example";

    String URL_BASE = ENDPOINT_PROD;

    String LABEL_RECOMMENDED = "ert.android.recommended";
    String LABEL_BANNERS = "ert.android.banners";

    String LABEL_PROMO_TV_SERIES = "ert.android.promo.tvseries";
    String LABEL_PROMO_TV_BROADCAST = "ert.android.promo.broadcast";
    String LABEL_PROMO_MOVIES = "ert.android.promo.movies";
    String LABEL_PROMO_CARTOONS = "ert.android.promo.cartoons";
    String LABEL_PROMO_COMPILATIONS = "ert.android.promo.compilations";

    String LABEL_PROMO_WELCOME = "ert.android.promo.welcome";
    String LABEL_PROMO_WELCOME_TABLET = "ert.android.promo.welcome.tablet";

}
