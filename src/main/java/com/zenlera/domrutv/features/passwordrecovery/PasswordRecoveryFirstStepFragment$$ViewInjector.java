/*
 * Binds the first-step fragment's views by id and wires their listeners. A required lookup fails
 * when the view is absent from the layout. Touches on the region spinner go to
 * onRecoveryRegionClick, and its result becomes the touch listener's result. Clicks on proceed
 * pass through a debouncing listener to proceedRecovery.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class PasswordRecoveryFirstStepFragment$$ViewInjector<T extends PasswordRecoveryFirstStepFragment>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwordRecoveryLogin, "field 'login'");
    target.login = finder.castView(view, R.id.passwordRecoveryLogin, "field 'login'");
    view = finder.findRequiredView(source, R.id.passwordRecoveryRegionSpinner,
        "field 'region' and method 'onRecoveryRegionClick'");
    target.region = finder.castView(view, R.id.passwordRecoveryRegionSpinner, "field 'region'");
    // Because onRecoveryRegionClick returns false, the touch is not consumed and the spinner still
    // opens its dropdown.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return target.onRecoveryRegionClick(event);
      }
    });
    view = finder.findRequiredView(source, R.id.passwordRecoveryProceed,
        "field 'proceed' and method 'proceedRecovery'");
    target.proceed = finder.castView(view, R.id.passwordRecoveryProceed, "field 'proceed'");
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
    // finished being posted, so a double tap calls proceedRecovery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.proceedRecovery();
      }
    });
  }

  /**
   * Clears the bound views so the fragment holds no views after they are released.
   */
  @Override public void reset(T target) {
    target.login = null;
    target.region = null;
    target.proceed = null;
  }
}
