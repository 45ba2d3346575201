package com.zenlera.domrutv.features.welcome;

import android.os.Bundle;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.base.StartupPresenter;

/**
 * First-run screen with a single continue button that leads to the home screen.
 */
public class WelcomeActivity extends BaseActivity implements WelcomeView {

    WelcomePresenter presenter;

    @Override
    protected StartupPresenter createPresenter() {
        return getWelcomePresenter();
    }

    protected WelcomePresenter getWelcomePresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.welcome_continue).setOnClickListener(view -> onContinueClicked());
    }

    private void onContinueClicked() {
        getWelcomePresenter().onContinueClicked();
        finish();
    }
}
