/*
 * Binds the rich suggestion row's title and type TextViews into the holder's text and type fields,
 * and reset clears both.
 */
package com.zenlera.domrutv.features.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SuggestAdapter$SuggestRichViewHolder$$ViewInjector<T extends SuggestAdapter.SuggestRichViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        T view;
        view = target;
        // Each lookup fails with the quoted field name when the id is missing, so the rich row
        // layout must contain both suggest_title and suggest_type.
        Object object = finder.findRequiredView(source, R.id.suggest_title, "field 'text'");
        view.text = (TextView) finder.castView((View) object, R.id.suggest_title, "field 'text'");
        view = target;
        object = finder.findRequiredView(source, R.id.suggest_type, "field 'type'");
        view.type = (TextView) finder.castView((View) object, R.id.suggest_type, "field 'type'");
    }

    @Override
    public void reset(T target) {
        T view = target;
        view.text = null;
        view.type = null;
    }
}
