/*
 * Shows the first password recovery step, where the user types a login and picks a region. The
 * region list is loaded asynchronously; once it arrives the spinner is filled and the optional
 * login and region-position arguments are applied. Every text change or spinner selection re-runs
 * validateFields. Proceed becomes enabled only when regions are loaded, the selected region's id
 * is not -1 and the login has at least three characters. Tapping proceed hides the keyboard and
 * starts PasswordRecoveryActivity with the login and the selected spinner position.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.ui.PasswordRecoveryActivity;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;

public class PasswordRecoveryFirstStepFragment extends BaseFragment {
    /**
     * A login of "ab" keeps proceed disabled, while "abc" enables it.
     */
    private static final int LOGIN_MIN_LENGTH = 3;

    /**
     * The value is a spinner position, not a region id; -1 means no preselection.
     */
    @Arg(required = false) int regionIndexArg = -1;
    @Arg(required = false) String loginArg;

    @InjectView(R.id.passwordRecoveryRegionSpinner) Spinner region;
    @InjectView(R.id.passwordRecoveryLogin) EditText login;
    @InjectView(R.id.passwordRecoveryProceed) Button proceed;

    /**
     * Stays null until getRegions succeeds; validateFields treats null as not ready.
     */
    private Region.RegionsList regionsList;

    public static PasswordRecoveryFirstStepFragment getInstance() {
        // arguments must be set, otherwise FragmentArgs.inject fails in onCreate
        return new PasswordRecoveryFirstStepFragmentBuilder().build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies bundle values into the @Arg fields; keys that are absent leave the defaults of -1
        // and null.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_recovery_first_step, container, false);
        // Must run before the subscriptions below, because they read login and region.
        ButterKnife.inject(this, view);

        // combineLatest emits only after both sources have emitted, then again on any change to
        // either; the combined value is discarded because only the trigger matters.
        autorelease(Observable.combineLatest(
                RxTextView.textChanges(login),
                RxAdapterView.itemSelections(region),
                (event1, event2) -> null)
                .subscribe(w -> validateFields()));

        autorelease(ErCore.auth().getRegions()
                .subscribe(r -> {
                    // Assigned before setText so that the validation triggered by the text change
                    // already sees the loaded list.
                    regionsList = r;
                    login.setText(TextUtils.isEmpty(loginArg) ? "" : loginArg);
                    AdapterSpinnerOneLineText adapterSpinnerOneLineText = new AdapterSpinnerOneLineText(getActivity(), R.layout.adapter_spinner_text_left, regionsList.getValues());
                    adapterSpinnerOneLineText.setDropDownViewResource(R.layout.adapter_spinner_text_center);
                    region.setAdapter(adapterSpinnerOneLineText);
                    if (regionIndexArg != -1) {
                        region.setSelection(regionIndexArg);
                    }
                }, throwable -> Toast.makeText(getActivity(), R.string.errorAuthRegionsLoad, Toast.LENGTH_SHORT).show()));
        return view;
    }

    private void validateFields() {
        if (regionsList == null) {
            proceed.setEnabled(false);
            return;
        }
        String loginEditTextStr = login.getText().toString();
        int regionIndex = -1;
        // Maps the spinner position to a region id, guarding against -1 and positions past the
        // list; a region whose id is -1 counts as no selection.
        if (region.getSelectedItemPosition() >= 0 && regionsList.size() > region.getSelectedItemPosition())
            regionIndex = regionsList.get(region.getSelectedItemPosition()).id;

        // For example, login "ab" with a valid region fails the length check, and an empty login
        // fails before it.
        if (!loginEditTextStr.isEmpty() && regionIndex != -1) {
            if (login.length() >= LOGIN_MIN_LENGTH) {
                proceed.setEnabled(true);
            } else {
                proceed.setEnabled(false);
            }
        } else {
            proceed.setEnabled(false);
        }
    }

    @OnClick(R.id.passwordRecoveryProceed)
    public void proceedRecovery() {
        // The keyboard is hidden only when some view in the activity holds focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        String loginText = login.getText().toString();
        Intent passLoginIntent = new Intent(getActivity(), PasswordRecoveryActivity.class);
        passLoginIntent.putExtra("login", loginText);
        // This passes the spinner position, not the region id that validateFields looked up.
        passLoginIntent.putExtra("region", region.getSelectedItemPosition());
        getActivity().startActivity(passLoginIntent);
    }
}
