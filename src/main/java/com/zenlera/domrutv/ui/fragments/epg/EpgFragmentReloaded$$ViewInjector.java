/*
 * Binds the views of an inflated EPG layout into the fragment's fields, then clears them again.
 * inject looks up each id in source through the Finder. It stores the plain View fields directly
 * and casts the rest to the field's declared type. reset nulls the same fields, so the fragment
 * holds no views after its view is gone. inject must run after the layout is inflated and before
 * any field is read.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class EpgFragmentReloaded$$ViewInjector<T extends EpgFragmentReloaded> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure. Every field below therefore must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.prev_container, "field 'prevContainer'");
        // Container and indicator fields are declared as View, so no cast step is needed for them.
        target.prevContainer = view;
        view = finder.findRequiredView(source, R.id.prev, "field 'prev'");
        // castView converts the found View to the field's declared type, for example ImageButton
        // for prev.
        target.prev = finder.castView(view, R.id.prev, "field 'prev'");
        view = finder.findRequiredView(source, R.id.prev_date, "field 'prevDate'");
        target.prevDate = finder.castView(view, R.id.prev_date, "field 'prevDate'");
        view = finder.findRequiredView(source, R.id.next_container, "field 'nextContainer'");
        target.nextContainer = view;
        view = finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view = finder.findRequiredView(source, R.id.next_date, "field 'nextDate'");
        target.nextDate = finder.castView(view, R.id.next_date, "field 'nextDate'");
        view = finder.findRequiredView(source, R.id.date_prefix, "field 'datePrefix'");
        target.datePrefix = finder.castView(view, R.id.date_prefix, "field 'datePrefix'");
        view = finder.findRequiredView(source, R.id.date, "field 'currentDate'");
        target.currentDate = finder.castView(view, R.id.date, "field 'currentDate'");
        view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
        target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = view;
        view = finder.findRequiredView(source, R.id.nav_container, "field 'navContainer'");
        target.navContainer = view;
        view = finder.findRequiredView(source, R.id.channels, "field 'channels'");
        target.channels = finder.castView(view, R.id.channels, "field 'channels'");
        view = finder.findRequiredView(source, R.id.arrow_down, "field 'arrowDown'");
        target.arrowDown = finder.castView(view, R.id.arrow_down, "field 'arrowDown'");
        view = finder.findRequiredView(source, R.id.egp_container, "field 'epgContainer'");
        target.epgContainer = finder.castView(view, R.id.egp_container, "field 'epgContainer'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fourteen fields that inject assigns, in the same order, so a later
        // inject starts from a clean state.
        target.prevContainer = null;
        target.prev = null;
        target.prevDate = null;
        target.nextContainer = null;
        target.next = null;
        target.nextDate = null;
        target.datePrefix = null;
        target.currentDate = null;
        target.timeline = null;
        target.indicator = null;
        target.navContainer = null;
        target.channels = null;
        target.arrowDown = null;
        target.epgContainer = null;
    }
}
