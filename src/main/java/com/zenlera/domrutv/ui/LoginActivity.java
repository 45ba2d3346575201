/*
 * Login screen that collects a login, password and region, then runs the authentication flow.
 * onCreate binds the views and requests the region list. Only when that list arrives does initView
 * fill the spinner, wire reactive form validation and restore the last region. A click on the
 * proceed button runs startLogin, which hides the form behind a progress bar and subscribes to the
 * login process. Success saves the region, clears the form and opens MainActivity once the
 * multiscreen data emits; failure restores the form. The forgot-password link passes the login and
 * spinner position to PasswordRecoveryActivity and shows the contact it returns as a hint.
 */
package com.zenlera.domrutv.ui;

import com.zenlera.domrutv.ui.main.MainActivity;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.errors.InvalidCredentialsError;
import com.zenlera.core.api.errors.WrongEligibleError;
import com.zenlera.core.api.gcm.Registrar;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.BuildConfig;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.Endpoint;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.dialogs.ErrorDialog;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.Subscription;

public class LoginActivity extends BaseViewModelActivity {
    /**
     * Minimum lengths checkAuthSettings requires before enabling the button: a three-character
     * login and a three-character password pass, while two characters fail.
     */
    private static final int PASSWORD_MIN_LENGTH = 3;
    private static final int LOGIN_MIN_LENGTH = 3;

    @InjectView(R.id.loginPasswordRecoveryHint) TextView mPasswordRecoveryHint;
    @InjectView(R.id.loginLogin) EditText mEditTextLogin;
    @InjectView(R.id.loginControlsContainer) View mControlsContainer;
    @InjectView(R.id.progressBarWait) ProgressBar mProgressBar;
    @InjectView(R.id.loginProceedButton) Button mButtonLogin;
    @InjectView(R.id.loginRegionSpinner) Spinner mSpinnerRegion;
    @InjectView(R.id.loginPassword) EditText mEditTextPassword;
    @InjectView(R.id.layout_scroll_login) View mLayout;

    /**
     * Put on the MainActivity intent with the value true after a successful login.
     */
    public static final String SHOULD_CHECK_MULTISCREEN_STATUS_AFTER_LOGIN =
            "shouldCheckMultiscreenStatusAfterLogin";
    /**
     * Preference file and key that initView reads for the ext id of the region to preselect; this
     * class only reads them.
     */
    public static final String PREFERENCES_NAME = "activity_temporary_values";
    public static final String PREFERENCES_REGION = "text3";

    /**
     * Starts empty so the size and isEmpty checks work before the regions load. The loaded list
     * replaces it as a whole.
     */
    private Region.RegionsList mRegionsList = new Region.RegionsList();

    private AuthManager authManager = ErCore.auth();

    /**
     * These two are kept in fields and unsubscribed in onDestroy. The other subscriptions go to
     * RxRegistry or autorelease instead.
     */
    private Subscription formValidationSubscription;
    private Subscription regionSelectionSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be injected before anything below touches them; inject assigns the fields
        // through LoginActivity$$ViewInjector.
        ButterKnife.inject(this);
        mControlsContainer.setVisibility(View.VISIBLE);
        // The spinner contents and the validation wiring wait for this asynchronous load.
        loadRegions();
        sendScreenView(R.string.login_screen);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.hide();
        }
    }

    private void loadRegions() {
        // On success the loaded list replaces the empty default and initView runs. On failure only
        // a toast appears, so the spinner stays empty and validation is never wired.
        Subscription subscription = ErCore.auth().getRegions().subscribe(regions -> {
            mRegionsList = regions;
            initView();
        }, ex -> {
            Logger.w("LoginActivity", "region load failed", ex);
            Toast.makeText(LoginActivity.this, R.string.errorAuthRegionsLoad, Toast.LENGTH_SHORT).show();
        });
        // Handed to RxRegistry under this activity rather than kept in a field.
        RxRegistry.register(this, subscription);
    }

    @OnClick(R.id.loginProceedButton)
    public void onProceedButtonClick() {
        startLogin();
        Utils.GA.gaSendHit(R.string.login_screen, "Login click");
    }

    @OnCheckedChanged(R.id.hide_showPassword)
    public void changePasswordVisibility(boolean checked) {
        // Checked means hidden, because the password variation masks the text. Both branches then
        // put the cursor after the last character.
        if (checked) {
            mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEditTextPassword.setSelection(mEditTextPassword.getText().length());
        } else {
            mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditTextPassword.setSelection(mEditTextPassword.getText().length());
        }
    }

    private void initView() {
        // combineLatest fires only after all three sources have emitted once. textChanges emits
        // the current text on subscribe and itemSelections emits the current selection, so
        // validation runs at once and again on every edit or region change. The combined value is
        // null and unused, because checkAuthSettings reads the views itself.
        formValidationSubscription =
                Observable.combineLatest(RxTextView.textChanges(mEditTextLogin), RxTextView.textChanges(mEditTextPassword),
                        RxAdapterView.itemSelections(mSpinnerRegion), (onTextChangeEvent, cs, integer) -> null)
                        .subscribe(o -> checkAuthSettings());

        // Every login change tries to pick the region from the agreement-number prefix, so typing
        // can override the restored region.
        regionSelectionSubscription = RxTextView.textChanges(mEditTextLogin).subscribe(onTextChangeEvent -> {
            String code = onTextChangeEvent.toString();
            selectRegion(code);
        });

        // The stored region ext id takes precedence over the auth manager's. If the chosen id is
        // not in the list, the first region is selected and the manager's region id and title are
        // cleared.
        SharedPreferences settings = getSharedPreferences(PREFERENCES_NAME, 0);
        String region_id = settings.getString(PREFERENCES_REGION, authManager.getRegionId());
        int index = mRegionsList.getIndexByExtId(region_id);
        if (index == -1) {
            index = 0;
            authManager.setRegionId("");
            authManager.setRegionTitle("");
        }

        AdapterSpinnerOneLineText adapter = new AdapterSpinnerOneLineText(this, R.layout.adapter_spinner_text_left, mRegionsList.getValues());
        adapter.setDropDownViewResource(R.layout.adapter_spinner_text_center);

        mSpinnerRegion.setAdapter(adapter);
        mSpinnerRegion.setSelection(index);

        // Called directly as well, once the adapter and selection are in place.
        checkAuthSettings();

        this.mLayout.setBackgroundColor(getResources().getColor(R.color.background_light_gray));
        this.mControlsContainer.setVisibility(View.VISIBLE);

        // Debuggable builds outside test mode prefill both fields and select the region whose ext
        // id is "perm".
        if (App.getInstance().isDebuggable() && !App.getInstance().isTestMode()) {
            mEditTextLogin.setText("YOUR_DEBUG_LOGIN");
            mEditTextPassword.setText("YOUR_DEBUG_PASSWORD");
            index = mRegionsList.getIndexByExtId("perm");
            mSpinnerRegion.setSelection(index);
        }

    }

    /**
     * Выбор региона по контракту пользователя.
     * Подходящий регион выбирается по первым трем цифрам контракта.
     * Три цифры в начале - код региона при создании.
     */
    private void selectRegion(String agreement_num) {
        // For "123456" the prefix parses to 123, and the first region whose code is 123 is
        // selected. Input like "12" or "12a45" leaves pos at -1 and the spinner unchanged. Leading
        // zeros vanish in parsing, so "042..." matches code 42.
        int pos = -1;
        if (agreement_num.length() >= 3) {
            if (agreement_num.matches("^[0-9]{3}.*")) {
                int agreementCode = Integer.parseInt(agreement_num.substring(0, 3));
                for (int i = 0, m = mRegionsList.size(); i < m; i++) {
                    if (mRegionsList.get(i).code == agreementCode) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        if (pos != -1) {
            mSpinnerRegion.setSelection(pos);
        }
    }

    /**
     * Enables the button only when both fields reach their minimum length and the spinner position
     * maps to a region in mRegionsList; for example, the login "ab" keeps it disabled. The null
     * checks make the call a no-op while any view or the list is missing.
     */
    void checkAuthSettings() {
        if (mEditTextLogin != null && mEditTextPassword != null && mRegionsList != null && mSpinnerRegion != null) {
            String password = mEditTextPassword.getText().toString();
            String login = mEditTextLogin.getText().toString();
            int regionId = -1;
            // The position is range-checked because the spinner reports -1 when nothing is
            // selected.
            if (mSpinnerRegion.getSelectedItemPosition() >= 0 && mRegionsList.size() > mSpinnerRegion.getSelectedItemPosition()) {
                regionId = mRegionsList.get(mSpinnerRegion.getSelectedItemPosition()).id;
            }
            if (!password.isEmpty() && !login.isEmpty() && regionId != -1) {
                if (password.length() >= PASSWORD_MIN_LENGTH && login.length() >= LOGIN_MIN_LENGTH) {
                    mButtonLogin.setEnabled(true);
                } else {
                    mButtonLogin.setEnabled(false);
                }
            } else {
                mButtonLogin.setEnabled(false);
            }
        }
    }

    private void startLogin() {
        // Does nothing without a selection or loaded regions. Otherwise it hides the keyboard and
        // swaps the form for the progress bar before the request starts.
        if (mSpinnerRegion.getSelectedItemPosition() != -1 && !mRegionsList.isEmpty()) {
            mProgressBar.setVisibility(View.VISIBLE);
            mControlsContainer.setVisibility(View.GONE);
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);
            String password = mEditTextPassword.getText().toString();
            String login = mEditTextLogin.getText().toString();
            Region region = mRegionsList.get(mSpinnerRegion.getSelectedItemPosition());

            // Only release builds switch the API endpoint to the region's discovery address; other
            // build types keep the current one.
            if (BuildConfig.BUILD_TYPE.equals("release")) {
                Endpoint.setDiscovery(region.discovery);
            }

            String region_id = region.extid;
            // startLoginProcess returns an RxJava 2 Observable. It is converted to an RxJava 1
            // Observable with buffering backpressure so that an RxJava 1 Subscription can be
            // registered. The emitted token itself is ignored.
            Subscription subscription = hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(AuthManager
                    .startLoginProcess(login, password, region_id, ErCore.api(), ErCore.auth()), io.reactivex.BackpressureStrategy.BUFFER)
                    .subscribe(token -> loginProcessCompleted(),
                            throwable -> loginProcessFailed(throwable));
            RxRegistry.register(LoginActivity.this, subscription);
        }
    }

    /**
     * Runs after a successful login. It hides the progress bar but leaves the form container
     * hidden, then stores the selected region in the auth manager and saves its settings. It also
     * resets two content flags, clears both fields and calls Registrar.tryRegister before
     * navigating.
     */
    public void loginProcessCompleted() {
        mProgressBar.setVisibility(View.GONE);

        Crashlytics.setUserIdentifier(mEditTextLogin.getText().toString());

        Region region = mRegionsList.get((int) mSpinnerRegion.getSelectedItemId());
        authManager.setRegionTitle(region.title);
        authManager.setRegionId(region.extid);
        authManager.saveSettings();

        // Both flags are reset to false after each successful login.
        Utils.SharedPreference.setAdultContentAgeConfirmationState(App.getInstance().getBaseContext(),
                false);
        Utils.SharedPreference.setParentControlRecommendationState(App.getInstance()
                .getBaseContext(), false);

        mEditTextLogin.setText("");
        mEditTextPassword.setText("");

        Registrar.tryRegister(this, ErCore.auth(), "YOUR_GCM_SENDER_ID");

        // Navigation waits for the first multiscreen data emission, and take(1) makes it run once.
        // On error only a warning is logged, so the screen stays with both the form and the
        // progress bar hidden.
        autorelease(ErCore.repos().multiScreen().getData().take(1)
                .subscribe(status -> proceedToMainScreen(),
                        t -> Logger.w("LoginActivity", "loginProcessCompleted", t)));
    }

    private void proceedToMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity receives the flag to check multiscreen status, and finish removes this
        // screen so back does not return to it.
        intent.putExtra(SHOULD_CHECK_MULTISCREEN_STATUS_AFTER_LOGIN, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover the case where the regions never loaded, so initView never ran.
        if (null != formValidationSubscription) {
            formValidationSubscription.unsubscribe();
        }
        if (null != regionSelectionSubscription) {
            regionSelectionSubscription.unsubscribe();
        }
    }

    public void loginProcessFailed(Throwable error) {
        // Invalid credentials shake the form and toast the billing message, and a not-eligible
        // error shows a dialog. Any other error only restores the form.
        if (error instanceof InvalidCredentialsError) {
            animateBounce();
            String message = ((InvalidCredentialsError)error).getBillingMessage();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else if (error instanceof WrongEligibleError) {
            ErrorDialog errorDialog = ErrorDialog.newInstance(getString(R.string.error_subscriber_is_not_eligible));
            errorDialog.show(getSupportFragmentManager(), "errorDialog");
        }

        mProgressBar.setVisibility(View.GONE);
        mControlsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the container's left edge through left-30, left+30, left-30 and back to left over 500
     * ms, eased by BounceInterpolator. For example, with left 16 the path is -14, 46, -14, 16.
     * setLeft shifts the view without requesting a layout pass.
     */
    private void animateBounce() {
        int left = mControlsContainer.getLeft();
        int amp = 30;
        ValueAnimator bounce =
                ValueAnimator.ofInt(left - amp, left + amp, left - amp, left);
        bounce.setDuration(500);
        bounce.setInterpolator(new BounceInterpolator());
        bounce.addUpdateListener(animation -> {
            Integer newValue = (Integer) animation.getAnimatedValue();
            mControlsContainer.setLeft(newValue);
        });
        bounce.start();
    }

    /**
     * Adds the login only when it is non-empty, and the spinner position as the int extra "region"
     * only when a region is selected. firstStep is always true.
     */
    @OnClick(R.id.loginForgotPasswordLink)
    protected void requestPasswordSend() {
        Intent intent = new Intent(this, PasswordRecoveryActivity.class);

        String login = this.mEditTextLogin.getText().toString();
        if (!TextUtils.isEmpty(login)){
            intent.putExtra("login", login);
        }

        if (mSpinnerRegion.getSelectedItemPosition() != -1 && !mRegionsList.isEmpty()) {
            intent.putExtra("region", mSpinnerRegion.getSelectedItemPosition());
        }

        intent.putExtra("firstStep", true);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, a non-empty contact extra is formatted into the hint and shown, while an
        // empty or missing one hides the hint. Other result codes leave the hint unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String contact = data.getStringExtra("contact");
            if (TextUtils.isEmpty(contact)) {
                mPasswordRecoveryHint.setVisibility(View.GONE);
            } else {
                final String formattedHint = String.format(
                        getString(R.string.passwordRecoverySentContactMessage),
                        contact);
                mPasswordRecoveryHint.setText(formattedHint);
                mPasswordRecoveryHint.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
