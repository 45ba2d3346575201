/*
 * Binds the second-step fragment's widgets and handlers to its root view, and clears the view
 * fields again. ButterKnife.inject, which the fragment calls after inflating its layout, reaches
 * inject. inject looks up each required id with the finder, casts the view to the field's type and
 * assigns it. For the proceed button and the two lists it also attaches listeners that call
 * onProceedClick, onFirstListItemClick and onSecondListItemClick. reset nulls all nine view fields
 * but leaves the listeners on the old views.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class PasswordRecoverySecondStepFragment$$ViewInjector<T extends com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the field if the id is absent from the layout.
    // castView fails the same way if the view is of the wrong type.
    target.inputTitle = finder.castView((View) finder.findRequiredView(source, R.id.passwordRecoveryInputTitle, "field 'inputTitle'"), R.id.passwordRecoveryInputTitle, "field 'inputTitle'");
    target.inputValue = finder.castView((View) finder.findRequiredView(source, R.id.passwordRecoveryInputValue, "field 'inputValue'"), R.id.passwordRecoveryInputValue, "field 'inputValue'");
    View view;
    // The same looked-up view serves both the field and the click listener, which is why it is
    // kept in the local variable.
    view = (View) finder.findRequiredView(source, R.id.passwordRecoveryProceed, "field 'proceedButton' and method 'onProceedClick'");
    target.proceedButton = finder.castView(view, R.id.passwordRecoveryProceed, "field 'proceedButton'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onProceedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProceedClick();
      }
    });
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.passwordRecoveryProgress, "field 'progressBar'"), R.id.passwordRecoveryProgress, "field 'progressBar'");
    target.pickText = finder.castView((View) finder.findRequiredView(source, R.id.passwordRecoveryPickText, "field 'pickText'"), R.id.passwordRecoveryPickText, "field 'pickText'");
    // The raw view is cast to AdapterView because only that type has setOnItemClickListener.
    view = (View) finder.findRequiredView(source, R.id.passwordRecoveryFirstList, "field 'firstList' and method 'onFirstListItemClick'");
    target.firstList = finder.castView(view, R.id.passwordRecoveryFirstList, "field 'firstList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is forwarded. The fragment then reads the contact from
          // firstList's adapter at that position.
          target.onFirstListItemClick(p2);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.passwordRecoverySecondList, "field 'secondList' and method 'onSecondListItemClick'");
    target.secondList = finder.castView(view, R.id.passwordRecoverySecondList, "field 'secondList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded. It indexes secondList's adapter, not firstList's.
          target.onSecondListItemClick(p2);
        }
      });
    target.firstListTitle = finder.castView((View) finder.findRequiredView(source, R.id.passwordRecoveryFirstListTitle, "field 'firstListTitle'"), R.id.passwordRecoveryFirstListTitle, "field 'firstListTitle'");
    target.secondListTitle = finder.castView((View) finder.findRequiredView(source, R.id.passwordRecoverySecondListTitle, "field 'secondListTitle'"), R.id.passwordRecoverySecondListTitle, "field 'secondListTitle'");
  }

  /**
   * Nulling the fields after the view is gone stops the fragment from touching views of a
   * destroyed layout through stale references.
   */
  @Override public void reset(T target) {
    target.inputTitle = null;
    target.inputValue = null;
    target.proceedButton = null;
    target.progressBar = null;
    target.pickText = null;
    target.firstList = null;
    target.secondList = null;
    target.firstListTitle = null;
    target.secondListTitle = null;
  }
}
