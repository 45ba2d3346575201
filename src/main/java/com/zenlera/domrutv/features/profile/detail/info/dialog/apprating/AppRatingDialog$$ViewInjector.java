/*
 * Binds AppRatingDialog's views and clicks for ButterKnife. inject looks up four views by id in
 * source, stores them in the dialog's fields, and attaches click listeners that call onRate and
 * onCancel; reset sets those four fields back to null.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.apprating;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class AppRatingDialog$$ViewInjector<T extends AppRatingDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing, and castView
        // fails if the view is not the expected type.
        target.ratingBar = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.description = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.rate_btn, "field 'rate' and method 'onRate'");
        target.rate = (TextView) finder.castView(view, R.id.rate_btn, "field 'rate'");
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap runs onRate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onRate();
            }
        });
        // cancel_btn only gets a listener and is stored in no field, which is why reset clears
        // four fields and not five.
        view = (View) finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onCancel();
            }
        });
    }

    @Override public void reset(T target) {
        target.ratingBar = null;
        target.title = null;
        target.description = null;
        target.rate = null;
    }
}
