/*
 * Shows the first recovery step, where the user types a login and picks a region, and enables
 * proceed only when both are usable. On fresh creation, the arguments from newInstance seed the
 * presenter through restoreSelection. The presenter answers through showRegionsWithSelection,
 * selectRegion and showRegions. onStart binds the login text and spinner selections to the
 * presenter, and watchInput, when regions are shown, starts a separate watch on the login text.
 * proceedRecovery sends the stripped login and the spinner position to the host activity.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.BackHandler;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.zenlera.domrutv.utils.AppUtils.UiUtils;

public class PasswordRecoveryFirstStepFragment extends BasePresenterFragment
    implements Injectable, PasswordRecoveryFirstStepView, BackHandler {

  private static final String ARG_LOGIN = "login";
  private static final String ARG_REGION = "region";

  /**
   * Set in onAttach and cleared in onDetach, so proceedRecovery may be called only while the
   * fragment is attached.
   */
  private RegionSelectionListener listener;

  PasswordRecoveryFirstStepPresenter presenter;

  @InjectView(R.id.passwordRecoveryLogin) EditText login;
  @InjectView(R.id.passwordRecoveryRegionSpinner) Spinner region;
  @InjectView(R.id.passwordRecoveryProceed) Button proceed;

  @Override protected RxPresenter createPresenter() {
    return getFirstStepPresenter();
  }

  protected PasswordRecoveryFirstStepPresenter getFirstStepPresenter() {
    return presenter;
  }

  /**
   * A prevRegionPos of -1 reaches showRegionsWithSelection as no preset, while a missing argument
   * would read back as 0.
   */
  public static PasswordRecoveryFirstStepFragment newInstance(String code, int prevRegionPos) {
    PasswordRecoveryFirstStepFragment fragment = new PasswordRecoveryFirstStepFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_LOGIN, code);
    bundle.putInt(ARG_REGION, prevRegionPos);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * A host that does not implement RegionSelectionListener stops the fragment at attach time.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof RegionSelectionListener) {
      listener = (RegionSelectionListener) context;
    } else {
      throw new IllegalStateException("Activity should implement PasswordRecoveryListener!");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_password_recovery_first_step, container, false);
    ButterKnife.inject(this, view);
    Bundle arguments = getArguments();
    // Seeds the presenter only on first creation; after a state restore, the restored selection
    // must not be overwritten by the launch arguments.
    if (arguments != null && savedInstanceState == null) {
      String code = arguments.getString(ARG_LOGIN);
      int regionPos = arguments.getInt(ARG_REGION);
      ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).restoreSelection(code, regionPos);
    }
    region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // The tag is null until a preset is applied. For example, with tag 2, picking 4 cancels the
      // watch, while picking 2 does not. The initial setSelection to the tag fires with the same
      // position, so it keeps the watch running.
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the preset region; picking another one stops the input watch
        if (region.getTag() != null && ((int) region.getTag()) != position) {
          ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).cancelInputWatch();
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    setContent(getString(R.string.passwordRecoveryLoginNote), ScreenName.ForgotPassword);
    return view;
  }

  /**
   * New text and selection streams are bound on every start, so the presenter sees live values
   * again after the fragment returns from stop.
   */
  @Override public void onStart() {
    super.onStart();
    ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).bindInputAndIndex(
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(login), com.jakewharton.rxbinding2.widget.RxAdapterView.itemSelections(region));
  }

  /**
   * Stops the input watch so it no longer runs once the fragment is destroyed.
   */
  @Override public void onDestroy() {
    ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).cancelInputWatch();
    super.onDestroy();
  }

  @Override public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Only ACTION_DOWN is tracked, so a tap counts once rather than once for each move or up event;
   * returning false leaves the spinner's own touch handling intact.
   */
  @OnTouch(R.id.passwordRecoveryRegionSpinner)
  public boolean onRecoveryRegionClick(final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).trackPlayTap();
    }
    return false;
  }

  @OnClick(R.id.passwordRecoveryProceed)
  public void proceedRecovery() {
    ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).trackBuy();
    UiUtils.hideKeyboard(getActivity());
    // The login is sent without any whitespace
    String code = login.getText().toString().replaceAll("\\s", "").trim();
    // getSelectedItemPosition returns -1 when the spinner has no selection.
    listener.onRegionSelected(code, region.getSelectedItemPosition());
  }

  @Override
  public void showRegionsWithSelection(String code, Region.RegionsList regions, int regionPos) {
    // A null login becomes an empty field.
    login.setText(TextUtils.isEmpty(code) ? "" : code);
    AdapterSpinnerOneLineText adapter =
        new AdapterSpinnerOneLineText(getActivity(), R.layout.adapter_spinner_text_left,
            regions.getValues()) {
          // Dropdown rows get a dark background, while the closed spinner keeps the left-aligned
          // row layout and the list uses the centred one.
          @Override
          public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            view.setBackgroundResource(R.color.slate_dark);
            return view;
          }
        };
    adapter.setDropDownViewResource(R.layout.adapter_spinner_text_center);
    region.setAdapter(adapter);
    // With -1 the tag stays unset, so later region changes never cancel the input watch.
    if (regionPos != -1) {
      region.setTag(regionPos);
      region.setSelection(regionPos);
    }
    ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).watchInput(
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(login));
  }

  /**
   * Updates the tag together with the selection so that the listener treats this position as the
   * preset.
   */
  @Override public void selectRegion(int regionPos) {
    region.setTag(regionPos);
    region.setSelection(regionPos);
  }

  /**
   * A null list always disables proceed.
   */
  @Override public void showRegions(Region.RegionsList regions) {
    if (regions == null) {
      proceed.setEnabled(false);
      return;
    }
    String code = login.getText().toString();
    int selected = -1;
    int position = region.getSelectedItemPosition();
    // Guards against a stale position: with 5 regions and position 5, selected stays -1 and
    // proceed is disabled.
    if (position >= 0 && regions.size() > position) {
      selected = regions.get(region.getSelectedItemPosition()).id;
    }
    // The region whose id is -1 counts as no choice. The length check uses the raw field text,
    // spaces included, so "ab" disables proceed and "abc" enables it.
    if (!code.isEmpty() && selected != -1) {
      if (login.length() >= 3) {
        proceed.setEnabled(true);
      } else {
        proceed.setEnabled(false);
      }
    } else {
      proceed.setEnabled(false);
    }
  }

  /**
   * Always returns false, so after tracking, the activity still pops the back stack or finishes.
   */
  @Override public boolean handleBack() {
    ((PasswordRecoveryFirstStepPresenter) getBasePresenter()).trackRent();
    return false;
  }

  /**
   * Returns the fixed name under which this step is reported.
   */
  @Override public String getPageName() {
    return "PasswordRecoveryFirstStepFragment";
  }

}
