/*
 * Binds the views of ChooseStbDialogFragment by id and wires the subscribe button to onSubscribe;
 * reset clears the view fields.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ChooseStbDialogFragment$$ViewInjector<T extends ChooseStbDialogFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.packageTitle, "field 'titleView'"), R.id.packageTitle, "field 'titleView'");
        target.sortingTitle = finder.castView(finder.findRequiredView(source, R.id.textViewSortingTitle, "field 'sortingTitle'"), R.id.textViewSortingTitle, "field 'sortingTitle'");
        target.devicesSpinner = finder.castView(finder.findRequiredView(source, R.id.packageSubscriptionStbSelector, "field 'devicesSpinner'"), R.id.packageSubscriptionStbSelector, "field 'devicesSpinner'");
        // One lookup serves both the subscribeButton field and the click binding, which is why the
        // description names both the field and the method; a missing id fails the whole injection.
        View view = finder.findRequiredView(source, R.id.subscribeButton, "field 'subscribeButton' and method 'onSubscribe'");
        target.subscribeButton = finder.castView(view, R.id.subscribeButton, "field 'subscribeButton'");
        // The debouncing listener lets one click through and ignores rapid repeat taps, so a quick
        // double tap does not run onSubscribe twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubscribe();
            }
        });
        target.overlapsText = finder.castView(finder.findRequiredView(source, R.id.pkgOverlapWarningText, "field 'overlapsText'"), R.id.pkgOverlapWarningText, "field 'overlapsText'");
    }

    @Override
    public void reset(T target) {
        target.titleView = null;
        target.sortingTitle = null;
        target.devicesSpinner = null;
        target.subscribeButton = null;
        target.overlapsText = null;
    }
}
