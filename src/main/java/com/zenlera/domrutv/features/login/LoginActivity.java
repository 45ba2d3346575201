/*
 * Runs the login screen, where the user enters a login and password, picks a region from a spinner
 * or a city dialog, and submits them to LoginPresenter. The presenter calls back through the
 * LoginView methods here to toggle the progress bar, fill the spinner, enable the submit button,
 * show errors or leave the screen. Form edits reach the presenter as reactive streams that are
 * bound in onStart. The spinner's tag holds the last index that code set, so the selection
 * listener can tell a user change from a programmatic one. A "login" performance trace starts on
 * submit and is stopped or cancelled by the result callbacks.
 */
package com.zenlera.domrutv.features.login;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.events.AuthTimeMonitoringEvent;
import com.zenlera.core.api.gcm.Registrar;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.AppConstants;
import com.zenlera.domrutv.BuildConfig;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.contract.AccountsComponentFactory;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.selectcity.CityClickListener;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.analytics.ScreenName;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.Collections;

/**
 * The presenter, API client and analytics fields are assigned from outside, through
 * LoginPresenterFactory's binding or LoginActivityInjector. The view fields are filled by
 * ButterKnife in onCreate and stay null until then.
 */
public class LoginActivity extends BaseActivity implements LoginView, CityClickListener {

    @InjectView(R.id.loginPasswordRecoveryHint)
    TextView passwordRecoveryHint;

    @InjectView(R.id.loginLogin)
    EditText login;
    @InjectView(R.id.loginPassword)
    EditText password;
    @InjectView(R.id.loginRegionSpinner)
    Spinner regions;
    @InjectView(R.id.loginControlsContainer)
    View controlsContainer;
    @InjectView(R.id.progress_bar_wait)
    ProgressBar progressBar;
    @InjectView(R.id.loginProceedButton)
    Button submit;
    @InjectView(R.id.layout_scroll_login)
    View layout;
    @InjectView(R.id.loginTermsOfUseAndPrivacyPolicyLink)
    TextView termsOfUse;
    @InjectView(R.id.loginLogo)
    ImageView logo;
    @InjectView(R.id.loginWelcomeText)
    View loginWelcomeText;

    /**
     * createPresenter and attachPresenter both return this field, so they return null until
     * something assigns it.
     */
    LoginPresenter presenter;

    AuthService apiClient;

    AnalyticsTracker analytics;

    /**
     * Holds the regions behind the spinner in adapter order, so a spinner position indexes
     * straight into it. It stays empty until initView replaces it.
     */
    private Region.RegionsList regionsList = new Region.RegionsList();
    /**
     * A new Handler is created in each onStart and cleared in onStop, so this field is null before
     * the first start.
     */
    private Handler handler;
    /**
     * Fills login and password from AppConstants.predefinedCredentials. It starts as the variant
     * that also selects a matching region, and the spinner listener swaps in the non-selecting
     * variant once the user changes region.
     */
    private DialogInterface.OnClickListener credentialsListener = createItemClickListener(true);

    @Override
    protected StartupPresenter createPresenter() {
        return attachPresenter();
    }

    /**
     * Both flags are read back later. shouldStartNewActivity decides whether MainActivity opens
     * after a login or a skip, and IS_PART_OF_CHECK sends the outcome to the LOGIN check registrar
     * instead.
     */
    public static Intent createIntent(Context context, boolean shouldStartNewActivity, boolean isPartOfCheck) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("shouldStartNewActivity", shouldStartNewActivity);
        intent.putExtra("IS_PART_OF_CHECK", isPartOfCheck);
        return intent;
    }

    /**
     * Check mode is turned off explicitly. shouldStartNewActivity is left out, so the code that
     * reads it falls back to its default of true.
     */
    public static Intent createCredentialsIntent(Context context, String login, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("BUNDLE_LOGIN", login);
        intent.putExtra("BUNDLE_PASSWORD", password);
        intent.putExtra("IS_PART_OF_CHECK", false);
        return intent;
    }

    protected LoginPresenter attachPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Injection has to come after setContentView, because the views are looked up in the
        // inflated layout and every field use below depends on them.
        ButterKnife.inject(this);
        controlsContainer.setVisibility(View.VISIBLE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                new String[]{ Manifest.permission.ACCESS_FINE_LOCATION },
                42
            );
        }
        showResource(R.string.login_screen);
        setupTermsOfUse();
        applyLayoutBackground();
        applyIntentExtras();
    }

    private void applyIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Missing extras come back as null and are passed on unchanged. Check mode defaults to
        // true here, while onClick and onBackPressed default the same extra to false.
        String login = intent.getStringExtra("BUNDLE_LOGIN");
        String password = intent.getStringExtra("BUNDLE_PASSWORD");
        ((LoginPresenter) getPresenter()).setCredentials(login, password);
        ((LoginPresenter) getPresenter()).setLoggedIn(getIntent().getBooleanExtra("IS_PART_OF_CHECK", true));
    }

    private void applyLayoutBackground() {
        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Builds one text with two clickable links. Each span starts at the current length minus the
     * length of the link text, so it covers exactly the part just appended. For example, a
     * 12-character first part followed by a 5-character link gives a span from 12 to 17.
     */
    private void setupTermsOfUse() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.termsOfUseFirstPart));
        spannableString.append(getString(R.string.termsOfUseTermsLink));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((LoginPresenter) getPresenter()).trackNextDay();
                AppUtils.openUrlInBrowser(getString(R.string.termsOfUseLinkAddress), LoginActivity.this);
            }
        }, spannableString.length() - getString(R.string.termsOfUseTermsLink)
            .length(), spannableString.length(), 0);
        spannableString.append(getString(R.string.termsOfUseSecondPart));
        spannableString.append(getString(R.string.termsOfUsePolicyLink));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((LoginPresenter) getPresenter()).trackPreviousDay();
                AppUtils.openUrlInBrowser(getString(R.string.privacyPolicyLinkAddress), LoginActivity.this);
            }
        }, spannableString.length() - getString(R.string.termsOfUsePolicyLink).length(), spannableString.length(), 0);
        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // hides the colour flash on a tapped link.
        termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        termsOfUse.setText(spannableString, TextView.BufferType.SPANNABLE);
        termsOfUse.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start gets a new Handler, paired with removeCallbacksAndMessages in onStop, which
        // drops any dialog still waiting out its 250 ms delay.
        handler = new Handler();
        bindFormInputs();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setHeader(getString(R.string.menu_header_authorization), ScreenName.Login);
        }
    }

    /**
     * combineLatest first emits once each of the three sources has produced a value, then again on
     * any change. The combined value is always an empty list, so the presenter only learns that
     * something in the form changed. This runs on every onStart and hands the presenter new
     * streams each time.
     */
    private void bindFormInputs() {
        ((LoginPresenter) getPresenter()).checkAuthSettingsOnEach(Observable.combineLatest(
            RxTextView.textChanges(login),
            RxTextView.textChanges(password),
            RxAdapterView.itemSelections(regions),
            LoginActivity::combineFormInputs
        ));
        ((LoginPresenter) getPresenter()).observeInput(RxTextView.textChanges(login));
    }

    /**
     * Returns an empty list whatever the inputs are; it exists only to give combineLatest a
     * combiner.
     */
    private static Object combineFormInputs(
        CharSequence login,
        CharSequence password,
        Integer regionPosition) throws Exception {
        return Collections.emptyList();
    }

    @OnClick(R.id.loginProceedButton)
    public void onProceedButtonClick() {
        // The analytics event is sent even when submitCredentials returns early because no region
        // is available.
        submitCredentials();
        analytics.trackEventByResId(R.string.login_screen, "Login click");
    }

    @OnClick(R.id.region_click)
    public void onCityClicked() {
        ((LoginPresenter) getPresenter()).trackNowTap();

        // The region id is passed only when the spinner position is a valid index into
        // regionsList. Otherwise -1 is passed, for example when nothing is selected or the list is
        // empty.
        SelectCityDialogFragment dialogFragment = SelectCityDialogFragment.newInstance(
            regions.getSelectedItemPosition() >= 0 && regionsList.size() > regions.getSelectedItemPosition()
                ? regionsList.get(regions.getSelectedItemPosition()).id : -1
        );
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    @Override
    public void onCitySelected(Region region) {
        // The tag is not updated here, so if this index differs from the last one set in code, the
        // selection listener treats it as a user change.
        regions.setSelection(regionsList.indexOf(region));
    }

    @Override
    public void initView(Region.RegionsList regionsList) {
        // The list is replaced before the adapter is set, so positions reported by the spinner
        // match regionsList.
        this.regionsList = regionsList;
        AdapterSpinnerOneLineText adapter = new AdapterSpinnerOneLineText(LoginActivity.this,
                                                                          R.layout.login_adapter_spinner_text_left,
                                                                          regionsList.getValues()
        );
        adapter.setDropDownViewResource(
            R.layout.login_adapter_spinner_text_center
        );
        regions.setAdapter(adapter);
        regions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag holds the last index set by prepareSpinner, selectRegion or
                // setGeneratedAccountData. A different position means the user picked another
                // region, which marks the input invalid and stops the credentials picker from
                // changing region. The cast relies on one of those methods setting the tag before
                // the first selection event.
                int oldIndex = (Integer) regions.getTag();
                if (oldIndex != position) {
                    ((LoginPresenter) getPresenter()).setInputValid(false);
                    credentialsListener = createItemClickListener(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                /* Do nothing */
            }
        });
    }

    @Override
    public void prepareSpinner(String firstRegion) {
        // An unknown ext id falls back to index 0 and clears the stored credentials. The tag is
        // set before setSelection so the selection event that follows does not count as a user
        // change.
        int selectedRegionIndex = regionsList.getIndexByExtId(firstRegion);
        if (selectedRegionIndex == -1) {
            selectedRegionIndex = 0;
            ((LoginPresenter) getPresenter()).clearStoredCredentials();
        }
        regions.setTag(selectedRegionIndex);
        regions.setSelection(selectedRegionIndex);
    }

    @Override
    public void hideTrobber() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showTrobber() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectRegion(String insername, boolean acceptLated) {
        // A result of -1 leaves the spinner alone. Otherwise the tag and the selection move
        // together, as in prepareSpinner.
        int position = AppUtils.findRegionIndex(this, regionsList, insername, acceptLated);
        if (position != -1) {
            regions.setTag(position);
            regions.setSelection(position);
        }
    }

    /**
     * The submit button is enabled only when both fields are non-empty, the selected position
     * resolves to a region id, and both texts are at least 3 characters long. For example, login
     * "ab" with password "pass1" keeps it disabled, while "abc" with "pass1" and a valid region
     * enables it.
     */
    @Override
    public void checkAuthSettings() {
        String pass = password.getText().toString();
        String login = this.login.getText().toString();
        int regionId = regions.getSelectedItemPosition() >= 0
                       && regionsList.size() > regions.getSelectedItemPosition()
                       ? regionsList.get(regions.getSelectedItemPosition()).id : -1;

        if ((pass.isEmpty()) || login.isEmpty() || regionId == -1) {
            submit.setEnabled(false);
        } else {
            if (pass.length() < 3 || login.length() < 3) {
                submit.setEnabled(false);
            } else {
                submit.setEnabled(true);
            }
        }
    }

    private void submitCredentials() {

        // Returns before touching the UI when there is no selection or no regions, so the controls
        // stay visible.
        if (regions.getSelectedItemPosition() == Spinner.INVALID_POSITION || regionsList.isEmpty()) {
            return;
        }
        controlsContainer.setVisibility(View.GONE);
        AppUtils.UiUtils.hideKeyboard(this);
        String pass = password.getText().toString();
        String log = login.getText().toString();

        Region region = regionsList.get(regions.getSelectedItemPosition());

        // Only release builds point the discovery URL at the chosen region; other build types keep
        // whatever endpoint ApiEndpoints already holds.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            ApiEndpoints.setDiscoveryUrl(region.discovery);
        }
        // The trace started here is stopped in proceedToMainScreen or closeLoginMonitor, or
        // cancelled in showInvalidCredentialsError.
        PerformanceMonitor.startTrace("login");
        ((LoginPresenter) getPresenter()).login(log, pass, region);

    }

    @Override
    public void processLoginProcessCompleted(String login, String password) {
        // Both fields are cleared once the presenter reports completion, then push registration is
        // tried with the inherited preferencesService.
        this.login.setText("");
        this.password.setText("");
        Registrar.tryRegister(this, preferencesService);

    }

    @Override
    public void proceedToMainScreen(boolean isPartOfCheck, String login, String region) {
        PerformanceMonitor.stopTrace("login", new AuthTimeMonitoringEvent
            (login, region));
        // In check mode, success goes to the LOGIN registrar and the activity just closes.
        // Otherwise MainActivity opens unless the launching intent set shouldStartNewActivity to
        // false.
        if (isPartOfCheck) {
            CheckRegistry.getRegistrar(CheckType.LOGIN).succeed();
            finish();
            return;
        }

        boolean shouldStartNewActivity = getIntent().getBooleanExtra("shouldStartNewActivity", true);
        if (shouldStartNewActivity) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onStop() {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void showControls() {
        controlsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvalidCredentialsError(String message) {
        Logger.tag("LoginActivity").debug("showInvalidCredentialsError: " + message);
        // Shakes the controls and shows the message in a short snackbar, then cancels the login
        // trace instead of stopping it.
        animateControlsShake();
        MessageHelper.showSnackbarText(getWindow().getDecorView().getRootView(),
                                                 message,
                                                 MessageHelper.Duration.SHORT);
        PerformanceMonitor.cancelTrace("login");
    }

    @Override
    public void showMultiScreenError() {
        Logger.tag("LoginActivity").debug("showMultiScreenError");
        new BaseDialog.Builder(this).setMessage(getString(R.string.error_subscriber_is_not_eligible))
            .setPositiveButton(R.string.ok).build()
            .show(getSupportFragmentManager(), "MultiScreenErrorDialog");
    }

    @Override
    public void showRetry() {
        Logger.tag("LoginActivity").debug("showNoConnectionDialog");
        // The 250 ms delay runs on the handler created in onStart. The private helper calls the
        // BaseActivity version, because calling showRetry from here would run this override again.
        handler.postDelayed(this::showBaseNoConnectionDialog, 250);
    }

    private void showBaseNoConnectionDialog() {
        super.showRetry();
    }

    @Override
    public void showErrorDialog(String title, String message) {
        Logger.tag("LoginActivity").debug("showServerErrorDialog: " + title + " - " + message);
        // Uses the same delayed pattern as showRetry, passing the title and message to the
        // BaseActivity dialog.
        handler.postDelayed(() -> showBaseServerError(title, message), 250);
    }

    private void showBaseServerError(String title, String message) {
        super.showErrorDialog(title, message);
    }

    @Override
    public void closeLoginMonitor(Throwable throwable, String login, String region) {
        // Stops the trace with the error attached, whereas showInvalidCredentialsError cancels it.
        PerformanceMonitor.stopTrace("login",
                                     new AuthTimeMonitoringEvent(login, region).setError(throwable)
        );
    }

    /**
     * Moves the container's left edge 30 px to either side and back. With left at 100 the frames
     * are 70, 130, 70 and 100, played over 500 ms with a bounce interpolator. applyShakeFrame
     * writes each value through setLeft.
     */
    private void animateControlsShake() {
        int left = controlsContainer.getLeft();
        int[] frames = new int[]{ left - 30, left + 30, left - 30, left };
        ValueAnimator animator = ValueAnimator.ofInt(frames);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(this::applyShakeFrame);
        animator.start();
    }

    private void applyShakeFrame(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        controlsContainer.setLeft(value);
    }

    @OnClick(R.id.loginForgotPasswordLink)
    protected void requestPasswordSend() {
        ((LoginPresenter) getPresenter()).trackLoginContinueTap();
        // Passes the trimmed login and the spinner position, not the region id. The result comes
        // back in onActivityResult under request code 1010.
        startActivityForResult(PasswordRecoveryActivity.createIntent(
            this,
            login.getText().toString().trim(),
            regions.getSelectedItemPosition()
        ), 1010);
    }

    @OnClick(R.id.loginSkipButton)
    void onClick() {
        ((LoginPresenter) getPresenter()).trackSearch();

        // A skip in check mode is reported to the LOGIN registrar and the activity closes.
        // Otherwise it follows the same route as the success path in proceedToMainScreen.
        if (getIntent().getBooleanExtra("IS_PART_OF_CHECK", false)) {
            CheckRegistry.getRegistrar(CheckType.LOGIN).skip();
            finish();
            return;
        }

        boolean shouldStartNewActivity = getIntent().getBooleanExtra("shouldStartNewActivity", true);
        if (shouldStartNewActivity) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // In check mode, going back also counts as a skip, and then the activity finishes as
        // usual.
        if (getIntent().getBooleanExtra("IS_PART_OF_CHECK", false)) {
            CheckRegistry.getRegistrar(CheckType.LOGIN).skip();
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the recovery request with RESULT_OK updates the hint; super still runs for every
        // result.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            showPasswordRecoveryHint(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPasswordRecoveryHint(Intent data) {
        String contact = data.getStringExtra("contact");
        // An empty or missing contact hides the hint. Otherwise the contact is inserted into the
        // message format.
        if (StringUtils.isEmpty(contact)) {
            passwordRecoveryHint.setVisibility(View.GONE);
        } else {
            String text = String.format(getString(R.string.passwordRecoverySentContactMessage), contact);
            passwordRecoveryHint.setText(text);
            passwordRecoveryHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form with the first predefined pair straight away, then collects the even-indexed
     * entries as logins for the logo's picker. With 6 entries, the picker lists the logins at
     * indices 0, 2 and 4. A long press on the logo opens the accounts launcher, and a long press
     * on the welcome text starts a bug-report email.
     */
    @Override
    public void prepareDebugable() {
        // Predefined credentials are stored as login/password pairs
        String[] credentials = AppConstants.predefinedCredentials;
        // A null dialog works here because applyPredefinedCredentials never reads it.
        credentialsListener.onClick(null, 0);
        String[] logins = new String[credentials.length / 2];
        for (int i = 0; i < credentials.length; i += 2) {
            logins[i / 2] = credentials[i];
        }

        logo.setOnClickListener(view -> showRegionPicker(logins, view));
        logo.setOnLongClickListener(view -> openDebugMenu(view));
        loginWelcomeText.setOnLongClickListener(view -> sendSupportEmail(view));

    }

    private void showRegionPicker(String[] logins, View view) {
        logo.clearAnimation();
        // The logo turns by 180° while the picker is open, and resetLogoRotation turns it to an
        // absolute 360° when the picker is dismissed.
        logo.animate().rotationBy(180f).setDuration(1000).start();
        new AlertDialog.Builder(this).setItems(logins, credentialsListener)
            .setOnDismissListener(dialog -> resetLogoRotation(dialog))
            .create().show();
    }

    private void resetLogoRotation(DialogInterface dialog) {
        logo.clearAnimation();
        logo.animate().rotation(360f).setDuration(1000).start();
    }

    private boolean openDebugMenu(View view) {

        AccountsComponentFactory.createAccountsComponent()
            .getLauncher().launch(LoginActivity.this);
        return true;
    }

    /**
     * Returns true in both cases so the long press is consumed. If no activity can take the
     * chooser, a message is shown instead.
     */
    private boolean sendSupportEmail(View view) {
        Intent intent = AppUtils.createBugReportEmailWithLog(this);
        try {
            startActivity(Intent.createChooser(intent,
                                               getString(R.string.email_client_chooser_text)
            ));
        } catch (ActivityNotFoundException e) {
            showResource(R.string.no_email_app_on_device);
        }
        return true;
    }

    @Override
    public void setGeneratedAccountData(String login, String pass, String region) {
        this.login.setText(login);
        password.setText(pass);
        int selectedRegionIndex = regionsList.getIndexByExtId(region);
        // The tag is set to the new index first, so the spinner listener does not treat this
        // programmatic selection as a user change.
        regions.setTag(selectedRegionIndex);
        regions.setSelection(selectedRegionIndex);
    }

    /**
     * With selectRegion true, the listener also picks the region that matches the chosen login.
     * The spinner listener swaps in the false variant after a user region change, so the picker no
     * longer overrides that choice.
     */
    private DialogInterface.OnClickListener createItemClickListener(boolean selectRegion) {
        return (dialog, position) -> applyPredefinedCredentials(selectRegion, dialog, position);
    }

    /**
     * Entries are read as pairs: position 1 takes the login at index 2 and the password at index
     * 3.
     */
    private void applyPredefinedCredentials(boolean selectRegion, DialogInterface dialog, int position) {
        String[] predefined = AppConstants.predefinedCredentials;
        LoginActivity.this.login.setText(predefined[position * 2]);
        password.setText(predefined[position * 2 + 1]);
        if (selectRegion) {
            selectRegion(predefined[position * 2], true);
        }
    }
}
