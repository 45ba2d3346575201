/*
 * Screen for activating the multiscreen subscription, with an optional catchup activation.
 * onCreate shows a landing showcase fragment and starts two lookups: one changes the details text
 * when the account has billing STBs, and the other reveals the catchup checkbox when catchup is
 * not enabled. onProceed stores the activation observable in a retained fragment, then subscribes
 * a chain that activates catchup when requested, binds this device, and finishes the activity on
 * success. onStart resubscribes any stored observable, so an activation still pending when the
 * activity is recreated is picked up again. Termination clears the stored observable.
 */
package com.zenlera.domrutv.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.Status;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.fragments.LandingShowcaseFragment;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.RetainedFragment;

import rx.Observable;
import rx.Subscription;

public class InitialSubscriptionActivity extends BaseViewModelActivity {

    private static final String LOG_TAG = InitialSubscriptionActivity.class.getSimpleName();

    @InjectView(R.id.initSubCatchup)
    CheckBox catchupCheckBox;

    @InjectView(R.id.initSubDetails1)
    TextView details1;

    @InjectView(R.id.initSubCatchupContainer)
    View catchupContainer;

    private String RETAIN_TAG = ActivationRetainFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_subscription);
        ButterKnife.inject(this);
        // True only when tablet_ui is set and tablet_ui_port is not, so only that case gets
        // CENTER_CROP and every other case gets MATRIX.
        boolean tabletUILand =getResources().getBoolean(R.bool.tablet_ui) && !getResources().getBoolean(R.bool.tablet_ui_port);
        ImageView.ScaleType type = tabletUILand?ImageView.ScaleType.CENTER_CROP:ImageView.ScaleType.MATRIX;
        // replace puts the showcase into the container, swapping out any fragment already in it
        // instead of adding a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.initSubLanding,LandingShowcaseFragment.newInstance(false,type)).commit();
        ActionBar ab = getSupportActionBar();
        if (ab!=null){
            ab.hide();
        }

        checkAccountForTvAvailability();
        updateCatchupState();
    }

    protected void updateCatchupState(){
        Subscription catchupStateSubscription = ErCore.repos().catchup().getData().subscribe(status -> {
            Logger.i(LOG_TAG, "got catchup state");
            // Any state other than ENABLED reveals the checkbox, not only DISABLED.
            if (status.state() != Status.State.ENABLED) {
                Logger.i(LOG_TAG, "catchup disabled, show checkbox");
                catchupContainer.setVisibility(View.VISIBLE);
            }
        },throwable -> {
            String message = "catchup state fetch failed";
            Logger.w(LOG_TAG, message, throwable);
        });
        RxRegistry.register(this,catchupStateSubscription);
    }

    private void checkAccountForTvAvailability() {
        autorelease(
                ErCore.repos().billingStbs().getData().subscribe(billingStbs -> {
                    // An empty list keeps the layout's default details text.
                    if (!billingStbs.isEmpty()) {
                        details1.setText(R.string.initSubDetails1TvAccount);
                    }
                }, t -> Logger.w("InitialSubscriptionActivity", "checkAccountForTvAvailability", t))
        );
    }

    @OnClick(R.id.initSubProceedButton)
    public void onProceed(){
        Observable<Result> subObservable = ErCore.repos().multiScreen().activate();
        ((ActivationRetainFragment) getRetainedFragment(RETAIN_TAG)).subscriptionObservable = subObservable;
        subscribeActivationObservable(subObservable);
    }

    private void subscribeActivationObservable(Observable<Result> subObservable) {
        // retry(2) resubscribes the whole chain up to two more times on error, so activation,
        // catchup lookup and binding can run up to three times.
        Subscription s = subObservable
                .doOnSubscribe(this::disableInteractions)
                .flatMap(result -> ErCore.repos().catchup().getData() )
                .flatMap(status -> {
                    // Example: box checked and state DISABLED starts catchup activation; box
                    // unchecked, or any other state, emits a plain Result(1) so the chain still
                    // reaches device binding.
                    if (catchupCheckBox.isChecked() && status.state() == Status.State.DISABLED){
                        return ErCore.repos().catchup().activate();
                    }else{
                        return Observable.just(new Result(1));
                    }
                })
                .flatMap( result1 ->  ErCore.repos().multiScreen().bindFirstDevice(ErCore.getDeviceName()) )
                .retry(2)
                .cache()
                .doOnTerminate( () -> {
                    ((ActivationRetainFragment) getRetainedFragment(RETAIN_TAG)).subscriptionObservable = null;
                    // doOnTerminate runs on success and on error alike, so the pending observable
                    // is always cleared and the controls are re-enabled.
                    enableInteractions();
                })
                .subscribe( result -> {
                    finish();
                },
                throwable -> {
                    // An error carrying exactly this message shows no toast; the activity then
                    // stays open, since finish runs only on success.
                    if (!"multiscreen already active".equals(throwable.getMessage())) {
                        String message = "Multiscreen activation failed";
                        Logger.w(LOG_TAG, message, throwable);
                        Toast.makeText(App.getInstance(), R.string.multiscreenActivationFailed, Toast.LENGTH_LONG).show();
                    }
                });
        RxRegistry.register(this,s);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Non-null only between onProceed storing an observable and its chain terminating.
        Observable<Result> o = ((ActivationRetainFragment) getRetainedFragment(RETAIN_TAG)).subscriptionObservable;
        if (o!=null){
            subscribeActivationObservable(o);
        }
    }

    @OnClick(R.id.initSubCatchupHelp)
    public void showCatchupPopup(){
        GenericChooserDialog popup = GenericChooserDialog.newInstance().setProceedText(R.string.close).setTitle(R.string.catchup).setDescription(R.string.catchupDescription);
        popup.show(getSupportFragmentManager(),"popup");
    }

    @Override
    public RetainedFragment getRetainedInstance() {
        // Supplies the retained fragment that the casts to ActivationRetainFragment in this class
        // depend on.
        return new ActivationRetainFragment();
    }

    // Keeps a pending activation so it can be resubscribed in onStart.
    public static class ActivationRetainFragment extends RetainedFragment{
        /**
         * Null when no activation is pending.
         */
        public Observable<Result> subscriptionObservable;
    }

}
