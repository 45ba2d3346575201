/*
 * Activity that hosts the filters fragment and uses an externally supplied FiltersPresenter as its
 * startup presenter.
 */
package com.zenlera.domrutv.ui.activities.filters;

import android.os.Bundle;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragment;

public class FiltersActivity extends BaseActivity implements Injectable, FiltersView {
  FiltersPresenter presenter;

  /**
   * Returns the stored field rather than building a presenter; it is null until the injector or
   * the presenter binder sets it.
   */
  protected FiltersPresenter attachPresenter() {
    return this.presenter;
  }

  @Override
  protected StartupPresenter createPresenter() {
    return attachPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filters);
    // On recreation the fragment manager restores the fragment itself, so adding it again here
    // would stack a second copy.
    if (savedInstanceState == null) {
      showFiltersFragment();
    }
  }

  private void showFiltersFragment() {
    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fragment_container, new FiltersFragment(), FiltersFragment.class.getName())
        .commit();
  }
}
