/*
 * Binds the name and image fields of ActorViewHolder to the name and image views under the source,
 * with each view required and cast, and nulls both on reset. ActorViewHolder starts this binding
 * by calling ButterKnife.inject in its constructor.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ActorViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.movie.ActorViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.image = null;
  }
}
