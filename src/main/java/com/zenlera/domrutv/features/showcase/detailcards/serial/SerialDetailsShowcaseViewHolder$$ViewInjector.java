/*
 * Binds the three like-related views of SerialDetailsShowcaseViewHolder by resource id. The base
 * injector binds the inherited fields first, and reset clears these three after the base reset has
 * run.
 */
package com.zenlera.domrutv.features.showcase.detailcards.serial;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseVodDetailsViewHolder$$ViewInjector;

public class SerialDetailsShowcaseViewHolder$$ViewInjector<T extends SerialDetailsShowcaseViewHolder> extends BaseShowcaseVodDetailsViewHolder$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted field name
    // appears in that error. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.button_like, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.button_like, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.button_dislike, "field 'dislikeButton'");
    target.dislikeButton = finder.castView(view, R.id.button_dislike, "field 'dislikeButton'");
    view = finder.findRequiredView(source, R.id.group_like, "field 'likeGroup'");
    target.likeGroup = finder.castView(view, R.id.group_like, "field 'likeGroup'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Clearing the references stops the holder from keeping views it no longer owns.
    target.likeButton = null;
    target.dislikeButton = null;
    target.likeGroup = null;
  }
}
