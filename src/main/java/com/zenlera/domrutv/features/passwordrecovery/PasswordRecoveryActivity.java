/*
 * Runs the password-recovery screen, which shows its steps one at a time as fragments in a single
 * placeholder. The launch intent carries a login, a region position and a "first_time" flag, and
 * onStart hands these to the presenter. The presenter then drives navigation through the router
 * methods, each of which swaps in a step fragment and adds it to the back stack. The first step
 * reports the user's choice through RegionSelectionListener, and the activity passes it back to
 * the presenter. Back presses go first to a fragment that implements BackHandler, then pop the
 * back stack, and the activity finishes once only one entry is left.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BackHandler;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.base.StartupPresenter;

public class PasswordRecoveryActivity extends BaseActivity
    implements RegionSelectionListener, PasswordRecoveryRouter {

  PasswordRecoveryPresenter presenter;

  /**
   * The casts in onStart and onRegionSelected depend on getPresenter returning this object, so it
   * must be a PasswordRecoveryPresenter.
   */
  @Override protected StartupPresenter createPresenter() {
    return getRecoveryPresenter();
  }

  protected PasswordRecoveryPresenter getRecoveryPresenter() {
    return presenter;
  }

  /**
   * The "first_time" extra marks the login and region as not yet consumed; prevSelectedRegionPos
   * may be -1, which the first step reads as no preset region.
   */
  public static Intent createIntent(Context context, String code, int prevSelectedRegionPos) {
    Intent intent = new Intent(context, PasswordRecoveryActivity.class);
    intent.putExtra("login", code);
    intent.putExtra("region", prevSelectedRegionPos);
    intent.putExtra("first_time", true);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_recovery);
    setupToolbar();
  }

  @Override protected void onStart() {
    super.onStart();
    Intent intent = getIntent();
    // The launch extras are handed to the presenter only once
    if (intent.hasExtra("first_time")) {
      ((PasswordRecoveryPresenter) getPresenter()).restoreFromIntent(intent);
      // Removing the flag from the activity's own intent makes every later onStart, such as one
      // after returning from background, skip the restore.
      intent.removeExtra("first_time");
    }
  }

  /**
   * The up arrow closes the whole flow at once, while the back button steps back one fragment.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    FragmentManager manager = getSupportFragmentManager();
    Fragment fragment = manager.findFragmentById(containerId());
    if (!(fragment instanceof BackHandler) || !((BackHandler) fragment).handleBack()) {
      // Every step is committed with addToBackStack, so one entry means the first step is showing;
      // popping it would leave the placeholder empty, so the activity finishes instead.
      if (manager.getBackStackEntryCount() > 1) {
        manager.popBackStack();
      } else {
        finish();
      }
    }
  }

  /**
   * The fragment supplies the whitespace-stripped login and the spinner position, which is -1 when
   * nothing is selected.
   */
  @Override public void onRegionSelected(String code, int regionPos) {
    ((PasswordRecoveryPresenter) getPresenter()).loadRegions(code, regionPos);
  }

  /**
   * Shows the first step; because it is back-stacked, back from a later step returns to it.
   */
  @Override public void setLoginAndRegionIndex(String login, int regionPos) {
    getSupportFragmentManager().beginTransaction()
        .addToBackStack(null)
        .replace(R.id.passwordRecoveryPlaceholder,
            PasswordRecoveryFirstStepFragment.newInstance(login, regionPos))
        .commit();
  }

  @Override public void setLoginAndRegion(String code, String region) {
    getSupportFragmentManager().beginTransaction()
        .addToBackStack(null)
        .replace(R.id.passwordRecoveryPlaceholder,
            PasswordRecoverySecondStepFragment.newInstance(code, region))
        .commit();
  }

  private void setupToolbar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.passwordRecoveryForgotPassword);
    }
  }

  /**
   * Must name the same placeholder the router transactions use, or onBackPressed finds no current
   * fragment.
   */
  protected int containerId() {
    return R.id.passwordRecoveryPlaceholder;
  }
}
