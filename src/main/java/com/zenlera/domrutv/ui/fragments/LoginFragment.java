/*
 * Runs the login screen: it loads the region list from the API, fills a region spinner, and
 * enables the login button only while the login, password and selected region are all valid. The
 * form is built only after the regions request succeeds; if that request fails, restartFragment
 * sends it again. Pressing login gives the selected region's portal and discovery values to the
 * shared DataManager and starts AuthRequestsManager with this fragment as its listener. On success
 * the credentials and region are saved, and the cache is cleared when the region differs from the
 * last one. Push registration and data sync then start, and the app switches to the
 * recommendations section once the multi-screen status is known; on failure an error is shown and
 * the form comes back.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.AuthRequestsManager;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Region;
import com.zenlera.domrutv.api.entity.Status;
import com.zenlera.domrutv.api.gcm.Registrar;
import com.zenlera.domrutv.api.init.InitialRequestsManager;
import com.zenlera.domrutv.api.managers.MultiScreenManager;
import com.zenlera.domrutv.api.request.errors.InvalidCredentialsError;
import com.zenlera.domrutv.api.request.errors.WrongEligibleError;
import com.zenlera.domrutv.ui.MainActivity;
import com.zenlera.domrutv.ui.dialogs.ErrorDialog;
import com.google.android.gms.analytics.HitBuilders;

public class LoginFragment extends BaseFragment implements AuthRequestsManager.IAuthRequestsListener,
        InitialRequestsManager.IInitialRequestsListener {

    private static final String LOG_TAG = "ActivityLogin";

    public static final String PREFERENCES_NAME = "activity_temporary_values";

    /**
     * Keys in the PREFERENCES_NAME preferences file; initView reads the stored region under
     * PREFERENCES_REGION to preselect the spinner.
     */
    public static final String PREFERENCES_LOGIN = "text1";
    public static final String PREFERENCES_PASSWORD = "text2";
    public static final String PREFERENCES_REGION = "text3";

    // Ключ хранилища предыдущего региона
    final public static String PREFERENCES_PREVIOUS_REGION = "ppp";

    /**
     * Minimum lengths checked by CheckAuthSettings; both limits are inclusive, so three characters
     * is enough.
     */
    private static final int PASSWORD_MIN_LENGTH = 3;
    private static final int LOGIN_MIN_LENGTH = 3;

    private CheckBox                	mHideShowPassword;
    private ProgressBar                 mProgressBar;
    private Button                      mButtonLogin;
    private EditText                    mEditTextLogin;
    private EditText                    mEditTextPassword;
    private Spinner                     mSpinnerRegion;
    private LinearLayout                mLayoutMain;
    private View                        mRootView;

    private AuthRequestsManager         mAuthRequestManager;
    private DrawerLayout                mDrawerLayout;

    /**
     * Starts as an empty list so CheckAuthSettings and the spinner code have a non-null list
     * before the network response replaces it in loadRegions.
     */
    private Region.RegionsList          mRegionsList = new Region.RegionsList();
    private DataManager                 mDataManager = App.getDataManager();

    /**
     * Set only after the regions response has been handled; restartFragment uses it to decide
     * whether to request the regions again.
     */
    private boolean                     mIsLoadedRegion = false;

    public static Fragment newInstance() {
        Fragment fragment = (Fragment) new LoginFragment();
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.activity_login, container, false);

        // set this menu to not open
        mDrawerLayout = (DrawerLayout)getActivity().findViewById(R.id.drawer_layout);
        // Keeps the navigation drawer shut and unopenable while the login screen is shown.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Local views, separate from the fields of the same names; those fields are assigned only
        // in initView, after the regions have loaded.
        LinearLayout mLayoutMain = (LinearLayout) mRootView.findViewById(R.id.layout_main);

        // hide the progress bar and show the main layout
        ProgressBar mProgressBar = (ProgressBar)mRootView.findViewById(R.id.progressBarWait);
        mProgressBar.setVisibility(View.GONE);
        mLayoutMain.setVisibility(View.VISIBLE);

        // resize the layout when the keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loadRegions();
        sendScreenView(R.string.login_screen);
        return mRootView;
    }

    /**
     * Requests the region list. On success the domains are stored in DataManager and read back as
     * the local list, and only then are the form's views wired up. The error branch does nothing,
     * so mIsLoadedRegion stays false and a later restartFragment call retries.
     */
    private void loadRegions() {
        App.getApi().requestRegionsList(new Response.Listener<Region.Regions>() {
                    @Override
                    public void onResponse(Region.Regions response) {
                        mDataManager.setRegionsList(response.domains);
                        mRegionsList = App.getDataManager().getRegionsList();
                        initView(mRootView);
                        mIsLoadedRegion = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    /**
     * Wires up the form once regions are available. Any edit to the login or password, and any
     * spinner selection, re-runs CheckAuthSettings so the button state always matches the current
     * input.
     */
    private void initView(View rootView) {

        Boolean isLogout = false;

        mButtonLogin = (Button) rootView.findViewById(R.id.button_screen_login_login);
        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startLogin();
                getAppTracker().send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.login_screen))
                        .setAction("Login click")
                        .build());
            }
        });

        mEditTextLogin = (EditText) rootView.findViewById(R.id.editText_screen_login_login);
        mEditTextLogin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                CheckAuthSettings();
            }
        });
        mEditTextLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Posting the request defers showing the keyboard until the focus change has been
                // applied. The activity check skips it if the fragment has been detached in the
                // meantime.
                mEditTextLogin.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditTextLogin, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        });

        mEditTextPassword = (EditText) rootView.findViewById(R.id.editText_screen_login_password);
        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CheckAuthSettings();
            }
        });
        mEditTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEditTextPassword.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEditTextPassword, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        });


        mSpinnerRegion = (Spinner) rootView.findViewById(R.id.spinner_screen_login_city);
        mSpinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckAuthSettings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The stored region comes from the PREFERENCES_NAME file and falls back to DataManager's
        // current region id. If that id is not in the loaded list, the first entry is selected and
        // DataManager's region id and title are cleared. For example, a stored id missing from the
        // new list gives index -1, which becomes 0.
        if (isAdded()) {
            SharedPreferences settings = getActivity().getSharedPreferences(PREFERENCES_NAME, 0);
            String region_id = settings.getString(PREFERENCES_REGION, mDataManager.getRegionId());
            int index = mRegionsList.getIndexByExtId(region_id);
            if (index == -1) {
                index = 0;

                mDataManager.setRegionId("");
                mDataManager.setRegionTitle("");
            }

            AdapterSpinnerOneLineText adapter = new AdapterSpinnerOneLineText(getActivity(),
                    R.layout.adapter_spinner_text_left, mRegionsList.getValues());
            adapter.setDropDownViewResource(R.layout.adapter_spinner_text_center);
            mSpinnerRegion.setAdapter(adapter);
            mSpinnerRegion.setSelection(index);
        }

        // Runs once more after the adapter and selection are set, so the button reflects the
        // restored region even before the user types anything.
        CheckAuthSettings();

        // progress bar
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBarWait);

        // main layout
        mLayoutMain = (LinearLayout) rootView.findViewById(R.id.layout_main);

        ScrollView layout = (ScrollView) rootView.findViewById(R.id.layout_scroll_login);
        if (isAdded()) {
            // Resources are only accessed while the fragment is attached to an activity.
            layout.setBackgroundColor(getResources().getColor(R.color.login_background));
        }

        if(isLogout) {
            mProgressBar.setVisibility(View.VISIBLE);
            mLayoutMain.setVisibility(View.GONE);
            startLogout();
        }
        else {
            mLayoutMain.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
        mHideShowPassword = (CheckBox) rootView.findViewById(R.id.hide_showPassword);
        mHideShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked hides the password and unchecked shows it. Changing the input type can
                // move the cursor, so each branch puts it back at the end of the text.
                if (isChecked) {
                    mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEditTextPassword.setSelection(mEditTextPassword.getText().length());
                } else {
                    mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                    mEditTextPassword.setSelection(mEditTextPassword.getText().length());
                }
            }
        });
    }

    @Override
    protected void restartFragment() {
        // If the regions have not been loaded yet, we try to load them from the network.
        if(!mIsLoadedRegion){
            loadRegions();
        }
    }

    /**
     * Enables the login button only when both fields are non-empty, each has at least three
     * characters, and the spinner position maps to a region in the list. It returns early until
     * initView has created all views. Example: login "ab" with password "abcd" gives 2 < 3, so the
     * button stays disabled; "abc" enables it, provided a region is selected.
     */
    void CheckAuthSettings() {
        if(mEditTextLogin == null || mEditTextPassword == null || mRegionsList == null
                || mSpinnerRegion == null) {
            return;
        }
        String      password = mEditTextPassword.getText().toString();
        String      login    = mEditTextLogin.getText().toString();
        int         regionId = -1;

        // A position of -1, meaning nothing is selected, or one past the end of the list leaves
        // regionId at -1, which disables the button.
        if(mSpinnerRegion.getSelectedItemPosition() >= 0 && mRegionsList.size() > mSpinnerRegion.getSelectedItemPosition()) {
            regionId = mRegionsList.get(mSpinnerRegion.getSelectedItemPosition()).id;
        }

        if ((password.isEmpty() != true) && (login.isEmpty() != true) && (regionId != -1)) {
            if ((password.length() >= PASSWORD_MIN_LENGTH) && (login.length() >= LOGIN_MIN_LENGTH)) {
                mButtonLogin.setEnabled(true);
            } else {
                mButtonLogin.setEnabled(false);
            }
        } else {
            mButtonLogin.setEnabled(false);
        }
    }

    private void startLogout() {
        mAuthRequestManager = new AuthRequestsManager(App.getApi(), App.getDataManager());
        mAuthRequestManager.startLogoutProcess(this);
    }

    /**
     * Switches to the progress view and hides the keyboard before sending the request. The
     * selected region's portal and discovery values are stored in DataManager before
     * authentication starts. The request itself receives the region's extid, not its numeric id.
     */
    private void startLogin() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutMain.setVisibility(View.GONE);


        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);

        String      password = mEditTextPassword.getText().toString();
        String      login    = mEditTextLogin.getText().toString();

        Region region = mRegionsList.get(mSpinnerRegion.getSelectedItemPosition());
        mDataManager.setPortal(region.portal);
        mDataManager.setDiscovery(region.discovery);


        String      region_id = region.extid;



        mAuthRequestManager = new AuthRequestsManager(App.getApi(), App.getDataManager());
        mAuthRequestManager.startLoginProcess(this, region_id, login, password);
    }

    @Override
    public void deviceTokenCompleted() {

    }

    @Override
    public void loginProcessCompleted() {


        // Called when authentication succeeds. The API initialization state is reset and the form
        // is shown again before the session data is saved.
        App.getApi().resetInitializationState();
        mProgressBar.setVisibility(View.GONE);
        mLayoutMain.setVisibility(View.VISIBLE);

        mDataManager.setPassword(mEditTextPassword.getText().toString());
        mDataManager.setLogin(mEditTextLogin.getText().toString());

        // The region is looked up by the spinner's selected item id, used as an index into the
        // loaded list.
        Region region = mRegionsList.get((int)mSpinnerRegion.getSelectedItemId());

        // Only a region different from the one used at the previous login clears the API cache and
        // refreshes the managers; logging in again with the same region keeps the cache.
        if (isNewRegion(region)) {
            App.getApi().clearCache();
            mDataManager.updateManagers();
        }

        mDataManager.setRegionId(region.extid);
        mDataManager.setRegionTitle(region.title);
        // Credentials and region are saved before the input fields are cleared, because the values
        // above are read from those fields.
        mDataManager.saveSettings();
        mEditTextLogin.setText("");
        mEditTextPassword.setText("");

        Context appContext = mRootView.getContext().getApplicationContext();
        Registrar mRegistrar = new Registrar(appContext);
        // Push registration runs only when Play services are available. Without a stored
        // registration id a new one is obtained in the background; otherwise the existing id is
        // sent to the backend again.
        if (mRegistrar.checkPlayServices(null)) {
            String regid = mRegistrar.getRegistrationIdFromPreferences();
            if (TextUtils.isEmpty(regid)) {
                mRegistrar.registerInBackground();
            } else {
                mRegistrar.sendRegistrationIdToBackend(regid);
            }
        }

        App.getManagers().synchronizedData();

        final MultiScreenManager manager = App.getManagers().multiScreenManager();

        // If the multi-screen status is already known, access is checked and the app moves
        // straight to the recommendations section. Otherwise the status is requested first and the
        // same steps run in the response. The isAdded checks skip navigation if the fragment was
        // detached while waiting.
        if (manager.status().state() != Status.STATE.INVALID) {
            if (isAdded()) {
                manager.haveAccess(getActivity());
                ((MainActivity) getActivity()).onNavigationDrawerItemSelected(MainActivity.MENU.RECOMM);
            }
        } else {
            App.getApi().requestMultiScreenStatus(new Response.Listener<Status.StatusResult>() {
                @Override
                public void onResponse(Status.StatusResult response) {
                    manager.setStatus(response.status);
                    if (isAdded()) {
                        manager.haveAccess(getActivity());
                        ((MainActivity) getActivity()).onNavigationDrawerItemSelected(MainActivity.MENU.RECOMM);
                    }
                }
            });
        }
        // update balance
        Intent intent = new Intent("com.zenlera.domrutv.ui.update_balance_info_action");
        // Broadcast so any receiver registered for this action can refresh the balance after
        // login.
        appContext.sendBroadcast(intent);
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Undoes the resize mode set in onCreateView so other screens in the activity are not
        // resized by the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * @param region new region for login
     * @return true if user choose not previous region, otherwise false
     */
    private boolean isNewRegion(Region region) {
        boolean result = false;
        if (isAdded()) {
            SharedPreferences pref = getActivity().getPreferences(Context.MODE_PRIVATE);
            String previous_region = pref.getString(PREFERENCES_PREVIOUS_REGION, "none");
            if (!previous_region.equals(region.extid)) {
                pref.edit().putString(PREFERENCES_PREVIOUS_REGION, region.extid).commit();
                result = true;
            }
        }
        return result;
    }

    @Override
    public void loginProcessFailed(VolleyError error) {
        // Wrong credentials get a short toast, and an ineligible subscriber gets an error dialog.
        // Any other error shows no message, but in every case the progress bar is hidden and the
        // form is shown again.
        if (isAdded() && error instanceof InvalidCredentialsError) {
           Toast.makeText(getActivity(),getActivity().getString(R.string.error_invalid_login_password_or_region),
                    Toast.LENGTH_SHORT).show();
        } else if (isAdded() && error instanceof  WrongEligibleError) {
            ErrorDialog errorDialog = ErrorDialog.newInstance(getActivity()
                    .getString(R.string.error_subscriber_is_not_eligible));
            errorDialog.show(getFragmentManager(), "errorDialog");
         }
        mProgressBar.setVisibility(View.GONE);
        mLayoutMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void logoutProcessCompleted() {

    }

    @Override
    public void logoutProcessFailed(int aError) {

    }

    @Override
    public void primaryInitializationCompleted() {

    }

    @Override
    public void primaryInitializationFailed(int aError) {

    }

    @Override
    public void secondaryInitializationCompleted() {

    }

    @Override
    public void secondaryInitializationFailed(int aError) {

    }
}
