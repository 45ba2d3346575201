/*
 * Binds the roleName text and actorList RecyclerView of RoleViewHolder to the role_name and
 * actor_list views under the source, requiring and casting each, and nulls both on reset.
 * RoleViewHolder starts this binding from its constructor through ButterKnife.inject.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class RoleViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.movie.RoleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.roleName = finder.castView(finder.findRequiredView(source, R.id.role_name, "field 'roleName'"), R.id.role_name, "field 'roleName'");
    target.actorList = finder.castView(finder.findRequiredView(source, R.id.actor_list, "field 'actorList'"), R.id.actor_list, "field 'actorList'");
  }

  @Override public void reset(T target) {
    target.roleName = null;
    target.actorList = null;
  }
}
