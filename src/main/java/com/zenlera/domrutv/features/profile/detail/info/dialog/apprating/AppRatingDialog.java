/*
 * Runs a bottom-anchored dialog that first asks for a star rating and then, depending on it,
 * offers either a bug-report email or AppUtils.openGooglePlay. currentStep holds 0, 1 or 2:
 * showStep sets it along with the matching texts, and onRate reads it to choose the rate button's
 * action. The step is written to the saved-state bundle under "current_step" and read back in
 * onCreateView, so recreation keeps the same screen. Creating the view also sets the AppPrefs
 * readiness to ask for a rating to false.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.apprating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.AppInfo2;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.AppUtils;

public class AppRatingDialog extends AppCompatDialogFragment {

    @InjectView(R.id.rating_bar) RatingBar ratingBar;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.description) TextView description;
    @InjectView(R.id.rate_btn) TextView rate;

    // 0: asking for a rating, 1: offering a report, 2: offering the store page
    private int currentStep = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_rating, container);
        ButterKnife.inject(this, view);

        // showStep writes to the injected views, so it must come after ButterKnife.inject; a
        // missing bundle or key gives step 0.
        showStep(savedInstanceState != null ? savedInstanceState.getInt("current_step", 0) : 0);
        AppPrefs.setReadinessToAskForRating(getContext(), false);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_step", currentStep);
    }

    /**
     * Any value other than 0, 1 or 2 only sets currentStep and leaves the layout's own texts, and
     * onRate then does nothing for it.
     */
    private void showStep(int step) {
        currentStep = step;

        switch (step) {
            case 0:
                ratingBar.setVisibility(View.VISIBLE);
                title.setText(R.string.dialog_app_rating_title_rate);
                description.setText(R.string.dialog_app_rating_desctiption_rate);
                rate.setText(R.string.dialog_app_rating_ok_button_rate);
                break;
            case 1:
                ratingBar.setVisibility(View.GONE);
                title.setText(R.string.dialog_app_rating_title_thanks);
                description.setText(R.string.dialog_app_rating_desctiption_report);
                rate.setText(R.string.dialog_app_rating_ok_button_report);
                break;
            case 2:
                ratingBar.setVisibility(View.GONE);
                title.setText(R.string.dialog_app_rating_title_thanks);
                description.setText(R.string.dialog_app_rating_desctiption_share);
                rate.setText(R.string.dialog_app_rating_ok_button_share);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        WindowManager.LayoutParams params;

        // If the window is null the dialog keeps its default size and position; otherwise it gets
        // the resource width, content height and bottom gravity.
        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.app_rating_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    @OnClick(R.id.cancel_btn)
    public void onCancel() {
        AppPrefs.onBannerClosed(getActivity());
        // Unlike the step changes in onRate, cancel closes the dialog; dismissAllowingStateLoss
        // does so even after the fragment's state has been saved.
        dismissAllowingStateLoss();
    }

    @OnClick (R.id.rate_btn)
    public void onRate() {
        switch (currentStep) {
            case 0:
                final float rating = ratingBar.getRating();

                // A rating of 0 means no star was chosen, so the bar shakes and the step stays 0.
                // Any positive rating saves the version: 3.5 goes to step 1, and 4 or more goes to
                // step 2.
                if (rating > 0) {
                    AppPrefs.saveLastRatedVersion(getContext());
                    if (rating < 4 ) {
                        showStep(1);
                        break;
                    } else {
                        showStep(2);
                        break;
                    }

                } else {
                    ratingBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
                    break;
                }
            // Steps 1 and 2 start their action but leave the dialog open.
            case 1:
                sendBugReport();
                break;

            case 2:
                openStore();
                break;
        }
    }

    protected void openStore() {
        AppUtils.openGooglePlay(getActivity());
    }

    protected void sendBugReport() {
        String data = AppInfo2.buildInfo(getActivity());
        Intent intent = AppUtils.createBugReportEmail(getActivity(), null, data);

        // When AppUtils returns no intent, nothing is started and the dialog stays as it is.
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }
}
