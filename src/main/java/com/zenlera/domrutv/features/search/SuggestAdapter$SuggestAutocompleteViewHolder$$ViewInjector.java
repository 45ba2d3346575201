/*
 * Binds the autocomplete suggestion row's title TextView into the holder's text field; reset
 * clears it so the holder drops the view reference.
 */
package com.zenlera.domrutv.features.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SuggestAdapter$SuggestAutocompleteViewHolder$$ViewInjector<T extends SuggestAdapter.SuggestAutocompleteViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        T view;
        view = target;
        // Fails with the quoted field name when the row layout lacks this id.
        Object object = finder.findRequiredView(source, R.id.suggest_title, "field 'text'");
        view.text = (TextView) finder.castView((View) object, R.id.suggest_title, "field 'text'");
    }

    @Override
    public void reset(T target) {
        T view = target;
        view.text = null;
    }
}
