/*
 * Binds the six views of the compilation card header to a CompilationCardHeader holder through
 * ButterKnife's Injector contract. inject finds each required view by id in the source and casts
 * it to the field's type. reset nulls every one of those fields again. The adapter reads these
 * fields when it fills in the header and embeds the episodes list.
 */
package com.zenlera.domrutv.features.compilationcard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CompilationCardAdapter$CompilationCardHeader$$ViewInjector<T extends CompilationCardAdapter.CompilationCardHeader> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The root is the view whose background colour the adapter sets from the compilation's
        // poster colour, so it must be present in the header layout.
        view = finder.findRequiredView(source, R.id.compilationCardHeaderRoot, "field 'mRoot'");
        target.mRoot = finder.castView(view, R.id.compilationCardHeaderRoot, "field 'mRoot'");
        view = finder.findRequiredView(source, R.id.compilationCardBackground, "field 'mBackground'");
        target.mBackground = finder.castView(view, R.id.compilationCardBackground, "field 'mBackground'");
        view = finder.findRequiredView(source, R.id.compilationCardTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.compilationCardTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.compilationCardDescription, "field 'mDescription'");
        target.mDescription = finder.castView(view, R.id.compilationCardDescription, "field 'mDescription'");
        // The buy button must exist even on layouts where the adapter hides it, since binding
        // always casts it to Button.
        view = finder.findRequiredView(source, R.id.compilationCardBuyButton, "field 'mBuyButton'");
        target.mBuyButton = finder.castView(view, R.id.compilationCardBuyButton, "field 'mBuyButton'");
        view = finder.findRequiredView(source, R.id.compilationCardNewEpisodesContainer, "field 'mNewEpisodesContainer'");
        target.mNewEpisodesContainer = finder.castView(view, R.id.compilationCardNewEpisodesContainer, "field 'mNewEpisodesContainer'");
    }

    /**
     * Undoes inject field by field, so the holder keeps no references to the header's views.
     */
    @Override public void reset(T target) {
        target.mRoot = null;
        target.mBackground = null;
        target.mTitle = null;
        target.mDescription = null;
        target.mBuyButton = null;
        target.mNewEpisodesContainer = null;
    }
}
