/*
 * Base action holder that binds its annotated views in the constructor, so subclass fields are
 * already filled once super returns; getContentView returns null unless overridden.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife;

public abstract class InjectableViewHolder<T> extends ActionViewHolder {

    public InjectableViewHolder(View containerView) {
        super(containerView);
        ButterKnife.inject(this, containerView);
    }

    public View getContentView() {
        return null;
    }
}
