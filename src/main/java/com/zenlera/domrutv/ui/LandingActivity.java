/*
 * Full-screen landing screen that keeps the system bars hidden. onCreate asks for a window without
 * a title and with an overlaid action bar, hides the action bar, and listens for system UI
 * visibility changes on the root view. Each resume applies the immersive flags. When the
 * navigation bar reappears, the flags are applied again one second later through a handler, and
 * onStop drops any such pending request.
 */
package com.zenlera.domrutv.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;

public class LandingActivity extends BaseViewModelActivity implements View.OnSystemUiVisibilityChangeListener {

    @InjectView(R.id.landingHeader)
    TextView header;

    @InjectView(R.id.landingRoot)
    View root;

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so both requests
        // come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_landing);
        ButterKnife.inject(this);
        ActionBar ab = getSupportActionBar();
        if (ab!=null){
            ab.hide();
        }
        handler = new Handler();
        root.setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestFullscreen();
    }

    protected void requestFullscreen() {
        // The immersive flags are applied only on API level 16 and above; older devices rely on
        // the FLAG_FULLSCREEN window flag set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Example: a swipe brings back the navigation bar, the HIDE_NAVIGATION bit is clear in
        // visibility, and requestFullscreen runs 1000 ms later.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            handler.postDelayed(() -> requestFullscreen(),1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending callback, so no delayed re-hide runs after the
        // activity stops.
        handler.removeCallbacksAndMessages(null);
    }
}
