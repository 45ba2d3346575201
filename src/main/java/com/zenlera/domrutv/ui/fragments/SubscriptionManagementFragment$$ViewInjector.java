/*
 * Binds the subscription management fragment's views to its fields and click handlers, and later
 * clears those fields. inject looks up each id in the source and casts it onto the matching field
 * of the fragment. Clickable views also get a listener that calls the fragment's handler. reset
 * sets to null every field that inject filled. inject can only run once the layout holding these
 * ids exists, because every lookup is required and a missing id fails with the quoted description.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class SubscriptionManagementFragment$$ViewInjector<T extends SubscriptionManagementFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subManContainer, "field 'linearLayoutContainer'");
        target.linearLayoutContainer = finder.castView(view, R.id.subManContainer, "field 'linearLayoutContainer'");
        view = finder.findRequiredView(source, R.id.subManCompilationsContainer, "field 'compilationsContainer'");
        target.compilationsContainer = finder.castView(view, R.id.subManCompilationsContainer, "field 'compilationsContainer'");
        view = finder.findRequiredView(source, R.id.subManPackagesContainer, "field 'packagesContainer'");
        target.packagesContainer = finder.castView(view, R.id.subManPackagesContainer, "field 'packagesContainer'");
        // This checkbox gets both a field and a click binding, so the description names both. A
        // missing view then reports both uses.
        view = finder.findRequiredView(source, R.id.subManMultiscreenCheckbox, "field 'multiscreenCheckBox' and method 'clickMultiscreenCheckbox'");
        target.multiscreenCheckBox = finder.castView(view, R.id.subManMultiscreenCheckbox, "field 'multiscreenCheckBox'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so one tap cannot start two toggle chains.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view) {
                        target.clickMultiscreenCheckbox();
                    }
                });
        view = finder.findRequiredView(source, R.id.subManCatchupCheckbox, "field 'catchupCheckbox' and method 'clickCatchupCheckbox'");
        target.catchupCheckbox = finder.castView(view, R.id.subManCatchupCheckbox, "field 'catchupCheckbox'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view) {
                        target.clickCatchupCheckbox();
                    }
                });
        // The progress bar is also a tap target and calls clickMultiscreen, the same handler as
        // the multiscreen row. That handler derives the requested state by inverting the checkbox
        // instead of reading it.
        view = finder.findRequiredView(source, R.id.subManMultiscreenProgress, "field 'multiscreenProgress' and method 'clickMultiscreen'");
        target.multiscreenProgress = finder.castView(view, R.id.subManMultiscreenProgress, "field 'multiscreenProgress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view) {
                        target.clickMultiscreen();
                    }
                });
        // The catchup progress bar is wired like the multiscreen one: it calls the inverting
        // handler clickCatchup, not clickCatchupCheckbox.
        view = finder.findRequiredView(source, R.id.subManCatchupProgress, "field 'catchupProgress' and method 'clickCatchup'");
        target.catchupProgress = finder.castView(view, R.id.subManCatchupProgress, "field 'catchupProgress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view) {
                        target.clickCatchup();
                    }
                });
        view = finder.findRequiredView(source, R.id.subManPackageTitle, "field 'packageTitle'");
        target.packageTitle = finder.castView(view, R.id.subManPackageTitle, "field 'packageTitle'");
        // The row views are bound only to methods and get no field, so reset has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.subManCatchupRow, "method 'clickCatchup'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view) {
                        target.clickCatchup();
                    }
                });
        view = finder.findRequiredView(source, R.id.subManMultiscreenRow, "method 'clickMultiscreen'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view) {
                        target.clickMultiscreen();
                    }
                });
    }

    /**
     * Clears only the eight fields; the click listeners attached in inject stay on their views.
     */
    @Override public void reset(T target) {
        target.linearLayoutContainer = null;
        target.compilationsContainer = null;
        target.packagesContainer = null;
        target.multiscreenCheckBox = null;
        target.catchupCheckbox = null;
        target.multiscreenProgress = null;
        target.catchupProgress = null;
        target.packageTitle = null;
    }
}
