/*
 * Binds the VOD showcase card's views by id from the source view and nulls all six on reset.
 * Title, image and progress bar are required, so injection fails when the layout lacks them.
 */
package com.zenlera.domrutv.features.showcase;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodBaseShowcaseViewHolder$$ViewInjector<T extends VodBaseShowcaseViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.title = (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.image = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.progressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
        // The status icon, status text and free-content caption use findOptionalView, leaving the
        // field null when the layout lacks the id; the holder checks them for null before use.
        target.statusIcon = (ImageView) finder.castView(finder.findOptionalView(source, R.id.status_icon, null), R.id.status_icon, "field 'statusIcon'");
        target.statusText = (TextView) finder.castView(finder.findOptionalView(source, R.id.status_text, null), R.id.status_text, "field 'statusText'");
        target.freeContent = (TextView) finder.castView(finder.findOptionalView(source, R.id.free_content, null), R.id.free_content, "field 'freeContent'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.image = null;
        target.progressBar = null;
        target.statusIcon = null;
        target.statusText = null;
        target.freeContent = null;
    }
}
