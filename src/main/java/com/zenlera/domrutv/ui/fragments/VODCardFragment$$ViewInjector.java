/*
 * Binds the card fragment's widget fields to the views of an inflated layout and attaches click
 * handlers to the play, trailer and favorites buttons; reset later clears every one of those
 * fields. inject looks up each id through the ButterKnife finder and casts the result to the
 * field's type. A layout that lacks a required id, or that holds a view of the wrong class, fails
 * at that call with the quoted field description. The fragment's layout must be inflated before
 * inject runs, and any code that reads these fields after reset sees null.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

/**
 * Typed on T so the same binder serves VODCardFragment and any subclass of it. It writes the
 * fragment's fields directly, so those fields must stay visible within the package rather than
 * private.
 */
public class VODCardFragment$$ViewInjector<T extends VODCardFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view by id and then
        // casts it into the matching field.
        View view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
        target.mVODImage = finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
        view = finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
        target.mVODPackageLabel = finder.castView(view, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
        view = finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
        target.mVODTitle = finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
        view = finder.findRequiredView(source, R.id.vod_card_description, "field 'mVODDescription'");
        target.mVODDescription = finder.castView(view, R.id.vod_card_description, "field 'mVODDescription'");
        view = finder.findRequiredView(source, R.id.vod_card_parent_compilation, "field 'mVODParentCompilation'");
        target.mVODParentCompilation = finder.castView(view, R.id.vod_card_parent_compilation, "field 'mVODParentCompilation'");
        // Director, roles and the compilation container are looked up as optional, with no
        // description. A layout without one of these ids leaves the field null instead of failing,
        // which is why the fragment touches them only behind its tablet checks.
        view = finder.findOptionalView(source, R.id.vod_card_director, null);
        target.mVODDirector = finder.castView(view, R.id.vod_card_director, "field 'mVODDirector'");
        view = finder.findOptionalView(source, R.id.vod_card_roles, null);
        target.mVODRoles = finder.castView(view, R.id.vod_card_roles, "field 'mVODRoles'");
        view = finder.findRequiredView(source, R.id.vod_card_expiration_time, "field 'mVODExpirationTime'");
        target.mVODExpirationTime = finder.castView(view, R.id.vod_card_expiration_time, "field 'mVODExpirationTime'");
        view = finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
        target.mVODNote = finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
        view = finder.findRequiredView(source, R.id.vod_card_duration, "field 'mVODDuration'");
        target.mVODDuration = finder.castView(view, R.id.vod_card_duration, "field 'mVODDuration'");
        view = finder.findRequiredView(source, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        target.mVODRatingImdb = finder.castView(view, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        view = finder.findRequiredView(source, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        target.mVODRatingKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        view = finder.findRequiredView(source, R.id.vod_card_label_18, "field 'mVODLabel18'");
        target.mVODLabel18 = finder.castView(view, R.id.vod_card_label_18, "field 'mVODLabel18'");
        view = finder.findRequiredView(source, R.id.vod_card_label_hd, "field 'mVODLabelHD'");
        target.mVODLabelHD = finder.castView(view, R.id.vod_card_label_hd, "field 'mVODLabelHD'");
        // The description names both the field and onClickPlay, so a missing play button is
        // reported against both bindings.
        view = finder.findRequiredView(source, R.id.vod_card_btn_play, "field 'mVodPlay' and method 'onClickPlay'");
        target.mVodPlay = finder.castView(view, R.id.vod_card_btn_play, "field 'mVodPlay'");
        // DebouncingOnClickListener ignores further taps until the main thread runs its re-enable
        // step, so a rapid double tap calls onClickPlay once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickPlay();
                    }
                });
        view = finder.findRequiredView(source, R.id.vod_card_btn_trailer, "field 'mVodPlayTrailer' and method 'onClickPlayTrailer'");
        target.mVodPlayTrailer = finder.castView(view, R.id.vod_card_btn_trailer, "field 'mVodPlayTrailer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickPlayTrailer();
                    }
                });
        // The buy and share buttons are bound without listeners here; their clicks are observed
        // with RxView in the fragment's setupButtonListeners.
        view = finder.findRequiredView(source, R.id.vod_card_btn_buy, "field 'vodBuyButton'");
        target.vodBuyButton = finder.castView(view, R.id.vod_card_btn_buy, "field 'vodBuyButton'");
        view = finder.findRequiredView(source, R.id.vod_card_btn_share, "field 'mVodShare'");
        target.mVodShare = finder.castView(view, R.id.vod_card_btn_share, "field 'mVodShare'");
        view = finder.findRequiredView(source, R.id.vod_card_btn_favorites, "field 'mVodFavorites' and method 'onClickFavorites'");
        target.mVodFavorites = finder.castView(view, R.id.vod_card_btn_favorites, "field 'mVodFavorites'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickFavorites();
                    }
                });
        // The container is kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.vod_card_container_layout, "field 'mCardContainer'");
        target.mCardContainer = view;
        view = finder.findRequiredView(source, R.id.fragment_related_vod, "field 'mRelatedVod'");
        target.mRelatedVod = finder.castView(view, R.id.fragment_related_vod, "field 'mRelatedVod'");
        view = finder.findOptionalView(source, R.id.compilation_assets_container, null);
        target.mCompilationAssetsContainer = finder.castView(view, R.id.compilation_assets_container, "field 'mCompilationAssetsContainer'");
    }

    @Override
    public void reset(T target) {
        target.mScrollView = null;
        target.mVODImage = null;
        target.mVODPackageLabel = null;
        target.mVODTitle = null;
        target.mVODDescription = null;
        target.mVODParentCompilation = null;
        target.mVODDirector = null;
        target.mVODRoles = null;
        target.mVODExpirationTime = null;
        target.mVODNote = null;
        target.mVODDuration = null;
        target.mVODRatingImdb = null;
        target.mVODRatingKino = null;
        target.mVODLabel18 = null;
        target.mVODLabelHD = null;
        target.mVodPlay = null;
        target.mVodPlayTrailer = null;
        target.vodBuyButton = null;
        target.mVodShare = null;
        target.mVodFavorites = null;
        target.mCardContainer = null;
        target.mRelatedVod = null;
        target.mCompilationAssetsContainer = null;
    }
}
