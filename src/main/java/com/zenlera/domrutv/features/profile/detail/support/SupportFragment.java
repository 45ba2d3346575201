/*
 * Shows the app version, build number and OS version, and lets the user send a bug report by
 * email. onCreateView inflates the layout and injects the views, and the presenter then fills the
 * texts through the three setters. A tap on the email button goes to sendEmail, the presenter
 * builds an Intent, and it comes back through openEmailClient. The presenter field must be set
 * before createPresenter or the binder asks for it, since both simply return it.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class SupportFragment extends BasePresenterFragment implements SupportView, Injectable {

    /**
     * Package-private so that SupportPresenterBinder and SupportPresenterSetter can assign it from
     * outside the class.
     */
    SupportPresenter presenter;
    @InjectView(R.id.app_version) TextView appVersion;
    @InjectView(R.id.build_number) TextView buildNumber;
    @InjectView(R.id.os_version) TextView osVersion;

    @Override
    protected RxPresenter createPresenter() {
        // Returns the field that is already assigned rather than building a presenter, so the
        // result is null if nothing has set it.
        return getPresenter();
    }

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    public String getPageName() {
        return "SupportFragment";
    }

    protected SupportPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(getString(R.string.profile_menu_support), ScreenName.ProfileSupport);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        // Injection must come after inflating and before the setters run, since setAppVersion and
        // the others write into the fields it fills.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar action is set again on every resume. Tapping it only goes back to the root
        // screen through backToRoot.
        navigator.getNavigationBar().setProfileDetailState(() -> {
            onBackClicked();
        }, R.string.profile_menu_support);
    }

    /**
     * Reaches the presenter through getBasePresenter and casts it, so that call must return a
     * SupportPresenter.
     */
    private void onBackClicked() {
        ((SupportPresenter) getBasePresenter()).backToRoot();
    }

    @Override
    public void setAppVersion(String appVersionData) {
        appVersion.setText(appVersionData);
    }

    @Override
    public void setBuildNumber(String buildNumberData) {
        buildNumber.setText(buildNumberData);
    }

    @Override
    public void setOsVersion(String osVersionData) {
        osVersion.setText(osVersionData);
    }

    @OnClick(R.id.sent_email)
    public void sendEmail() {
        presenter.sendBugReport(getContext());
    }

    @Override
    public void openEmailClient(Intent intent) {
        try {
            // The chooser wraps the presenter's intent under a title from resources. If no
            // activity can take it, the ActivityNotFoundException becomes a long snackbar on the
            // fragment's view.
            startActivity(Intent.createChooser(intent, getContext().getString(R.string.email_client_chooser_text)));
        } catch (ActivityNotFoundException e) {
            MessageHelper.showSnackbar(getView(), R.string.no_email_app_on_device, MessageHelper.Duration.LONG);
        }
    }
}
