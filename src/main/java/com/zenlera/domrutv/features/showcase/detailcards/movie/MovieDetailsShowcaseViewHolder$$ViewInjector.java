/*
 * Adds the like button, dislike button and like group to the base VOD details binding. inject runs
 * the base binding first and then looks up these three required views. reset clears the base
 * fields first and then nulls these three, so neither level keeps any view references.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseVodDetailsViewHolder$$ViewInjector;

public class MovieDetailsShowcaseViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.movie.MovieDetailsShowcaseViewHolder>
  extends BaseShowcaseVodDetailsViewHolder$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    target.likeButton =
      finder.castView(finder.findRequiredView(source, R.id.button_like, "field 'likeButton'"), R.id.button_like, "field 'likeButton'");
    target.dislikeButton = finder.castView(finder.findRequiredView(source, R.id.button_dislike, "field 'dislikeButton'"), R.id.button_dislike, "field 'dislikeButton'");
    target.likeGroup = finder.castView(finder.findRequiredView(source, R.id.group_like, "field 'likeGroup'"), R.id.group_like, "field 'likeGroup'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.likeButton = null;
    target.dislikeButton = null;
    target.likeGroup = null;
  }
}
