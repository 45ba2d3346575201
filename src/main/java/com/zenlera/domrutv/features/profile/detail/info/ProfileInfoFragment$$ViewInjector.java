/*
 * Binds the profile screen's views and its logout click onto a ProfileInfoFragment, and clears
 * those fields again. ProfileInfoFragment.onCreateView calls ButterKnife.inject, which runs inject
 * against the inflated layout; onDetach calls ButterKnife.reset, which runs reset. Every view here
 * is required. A layout that lacks one of the ids fails during inject, with a message naming the
 * field.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ProfileInfoFragment$$ViewInjector<T extends ProfileInfoFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.fullNameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.full_name, "field 'fullNameView'"), R.id.full_name, "field 'fullNameView'");
        target.addressView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'addressView'"), R.id.address, "field 'addressView'");
        target.agreementNumberView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.agreement_number, "field 'agreementNumberView'"), R.id.agreement_number, "field 'agreementNumberView'");
        target.phonesRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.phones_recycler, "field 'phonesRecycler'"), R.id.phones_recycler, "field 'phonesRecycler'");
        target.emailRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.email_recycler, "field 'emailRecycler'"), R.id.email_recycler, "field 'emailRecycler'");
        target.timeZoneName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_item_tz_name, "field 'timeZoneName'"), R.id.menu_item_tz_name, "field 'timeZoneName'");
        target.timeZoneHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_item_tz_hint, "field 'timeZoneHint'"), R.id.menu_item_tz_hint, "field 'timeZoneHint'");
        // timeZoneContainer is declared as a plain View, so it is taken without castView and
        // accepts any view type under that id.
        target.timeZoneContainer = (View) finder.findRequiredView(source, R.id.time_container, "field 'timeZoneContainer'");
        target.balanceTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_title, "field 'balanceTitle'"), R.id.balance_title, "field 'balanceTitle'");
        target.balanceNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance_number, "field 'balanceNumber'"), R.id.balance_number, "field 'balanceNumber'");
        target.container = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        ((View) finder.findRequiredView(source, R.id.logout, "method 'onExitClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.fullNameView = null;
        target.addressView = null;
        target.agreementNumberView = null;
        target.phonesRecycler = null;
        target.emailRecycler = null;
        target.timeZoneName = null;
        target.timeZoneHint = null;
        target.timeZoneContainer = null;
        target.balanceTitle = null;
        target.balanceNumber = null;
        target.container = null;
    }
}
