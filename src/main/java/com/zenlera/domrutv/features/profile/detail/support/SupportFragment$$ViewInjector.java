/*
 * Connects SupportFragment's three TextView fields and its email button to views in an inflated
 * layout through ButterKnife's Finder. The fragment calls inject once the layout is inflated.
 * reset clears the fields again.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class SupportFragment$$ViewInjector<T extends SupportFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent, and the quoted text names the field in that
        // failure. castView then casts the view to the field's type, TextView here.
        target.appVersion = finder.castView((View) finder.findRequiredView(source, R.id.app_version, "field 'appVersion'"), R.id.app_version, "field 'appVersion'");
        target.buildNumber = finder.castView((View) finder.findRequiredView(source, R.id.build_number, "field 'buildNumber'"), R.id.build_number, "field 'buildNumber'");
        target.osVersion = finder.castView((View) finder.findRequiredView(source, R.id.os_version, "field 'osVersion'"), R.id.os_version, "field 'osVersion'");
        // The button is not kept in a field. Its DebouncingOnClickListener calls target.sendEmail,
        // so a tap reaches the presenter through the fragment.
        finder.<android.view.View>findRequiredView(source, R.id.sent_email, "method 'sendEmail'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(
                                    android.view.View view
                            ) {
                                target.sendEmail();
                            }
                        });
    }

    @Override
    public void reset(T target) {
        // reset touches only these three fields.
        target.appVersion = null;
        target.buildNumber = null;
        target.osVersion = null;
    }
}
