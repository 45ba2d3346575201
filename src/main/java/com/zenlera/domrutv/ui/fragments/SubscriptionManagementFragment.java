/*
 * Screen for switching compilation subscriptions, channel packages, catchup and multiscreen on or
 * off. onStart subscribes to repository streams for multiscreen state, catchup state, and
 * compilations combined with purchases, and rebuilds the compilation rows on each emission.
 * Package rows arrive through setList from the view model. Every toggle first swaps a checkbox for
 * its progress view and asks for confirmation through showConfirmToggleDialog. On proceed,
 * compilations, catchup and multiscreen call the repositories or billing API directly, while
 * packages hand off to the view model, which answers through the interface callbacks below. All
 * subscriptions are registered with RxRegistry against this fragment.
 */
package com.zenlera.domrutv.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Purchase;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.events.PACKAGE_STATE;
import com.zenlera.core.api.events.PackageStateChangeEvent;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.dialogs.ErrorDialog;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.dialogs.PackageSubscriptionDialogFragment;
import com.zenlera.domrutv.ui.fragments.interfaces.ISubscriptionManagementView;
import com.zenlera.domrutv.ui.fragments.models.SubscriptionManagementModel;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class SubscriptionManagementFragment
        extends BaseFragment<ISubscriptionManagementView, SubscriptionManagementModel>
        implements ISubscriptionManagementView {
    private static final String LOG_TAG = SubscriptionManagementFragment.class.getSimpleName();

    private static final String PACKAGE_SUBSCRIPTION = "packageSubscription";
    private static final String BILLING_ERROR_DIALOG = "billingErrorDialog";
    /**
     * onActivityResult matches this code to recognize the result of the package subscription
     * dialog started in showDialog.
     */
    public static final int PACKAGE_SUBSCRIPTION_REQUEST_CODE = 101;
    /**
     * Tag shared by every confirmation dialog. showConfirmToggleDialog reuses a dialog already
     * found under it, and dismissDialogByTag closes it after each toggle and in onStart.
     */
    public static final String DIALOG_CONFIRM = "DIALOG_CONFIRM";

    @InjectView(R.id.subManContainer) LinearLayout linearLayoutContainer;
    @InjectView(R.id.subManCompilationsContainer) LinearLayout compilationsContainer;
    @InjectView(R.id.subManPackagesContainer) LinearLayout packagesContainer;
    @InjectView(R.id.subManMultiscreenCheckbox) CheckBox multiscreenCheckBox;
    @InjectView(R.id.subManCatchupCheckbox) CheckBox catchupCheckbox;
    @InjectView(R.id.subManMultiscreenProgress) ProgressBar multiscreenProgress;
    @InjectView(R.id.subManCatchupProgress) ProgressBar catchupProgress;
    @InjectView(R.id.subManPackageTitle) TextView packageTitle;

    /**
     * Checkbox and progress view of the package whose change is waiting on the view model. They
     * are set on confirmation or when restoring selectedPackageId, and read by
     * changeCheckboxState, which does nothing unless both are set.
     */
    private CheckBox mSelectedCheckBox;
    private View mSelectedProgressBar;

    public static SubscriptionManagementFragment newInstance() {
        return new SubscriptionManagementFragment();
    }

    @Override
    public Class<SubscriptionManagementModel> getViewModelClass() {
        return SubscriptionManagementModel.class;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the system attaches it.
        View root = inflater.inflate(R.layout.fragment_subscription_management, container, false);
        // Fields are injected before the fragment registers itself as the model's view, so they
        // are bound by then.
        ButterKnife.inject(this, root);
        setModelView(this);
        // Landscape tablet means tablet_ui is true and tablet_ui_port is false; only then is the
        // content centred vertically.
        boolean tabletUILand = getResources().getBoolean(R.bool.tablet_ui)
                && !getResources().getBoolean(R.bool.tablet_ui_port);
        if (tabletUILand) {
            linearLayoutContainer.setGravity(Gravity.CENTER_VERTICAL);
        }
        return root;
    }

    /**
     * Rebuilds the compilation rows from scratch on each call, so repeated emissions from onStart
     * never duplicate rows. A row's checkbox starts checked when the purchases include that
     * compilation's id. onStart passes compilationsContainer as container, so the view that is
     * cleared is the one that is filled.
     */
    private void initCompilationsSection(List<Compilation> compilations,
                                         Purchase.PurchaseList purchases,
                                         final ViewGroup container) {
        compilationsContainer.removeAllViews();
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final Compilation compilation : compilations) {
            // Compilations without offers get no row. The toggle below also reads offers.get(0).
            if (!compilation.hasOffers()) continue;
            final View node = inflater.inflate(R.layout.sub_man_item, container, false);
            final View cell = node.findViewById(R.id.subManItemContainer);
            final TextView title = (TextView) node.findViewById(R.id.subManItemTitle);
            title.setText(compilation.title);
            Long expirationTime = purchases.expirationTime(compilation.id);
            // An expiration time of zero means none to show; any other value reveals the
            // expiration line with the formatted date.
            if (expirationTime != 0L) {
                node.findViewById(R.id.subManExpirationContainer).setVisibility(View.VISIBLE);
                TextView expirationTimeText = (TextView) node.findViewById(R.id.subManExpirationTime);
                expirationTimeText.setText(TimeUtils.genericFormat(expirationTime, "До dd.MM.yyyy"));
            }
            final CheckBox checkBox = (CheckBox) node.findViewById(R.id.subManItemCheckBox);
            final View progress = node.findViewById(R.id.subManItemProgress);
            // A tap on the cell forwards to the checkbox, so it toggles and runs the same listener
            // as a direct tap.
            cell.setOnClickListener(v -> checkBox.performClick());
            checkBox.setChecked(purchases.includes(compilation.id));
            checkBox.setOnClickListener(v -> {
                // The progress view stands in for the checkbox while the request runs. Both
                // handlers below swap them back.
                Utils.UI.swapVisibility(progress, checkBox);
                // Read after Android has already toggled the box, so this is the requested new
                // state: unchecked becomes checked gives activation true.
                final boolean activation = checkBox.isChecked();
                // Interactions are disabled only once the user proceeds. A cancelled dialog
                // arrives as the CANCELLED throwable and goes straight to the error handler.
                Subscription s = showConfirmToggleDialog(getFragmentManager(), compilation, compilation.title, activation)
                        .doOnNext(asset -> Utils.UI.disableInteractions(getFragmentManager()))
                        .flatMap(asset -> {
                            final Compilation selected = (Compilation) asset;
                            // Activation buys the first offer; deactivation unsubscribes that same
                            // first offer for this compilation id.
                            if (activation) {
                                return ErCore.repos().purchases()
                                        .directPurchaseSVOD(selected, selected.offers.get(0).id);
                            } else {
                                return ErCore.billingApi()
                                        .unsubscribeSVOD(selected.offers.get(0).id, selected.id, 1);
                            }
                        })
                        .subscribe(result -> {
                            ErCore.repos().purchases().update();
                            dismissDialogByTag(DIALOG_CONFIRM);
                            Utils.UI.enableInteractions(getFragmentManager());
                            Utils.UI.swapVisibility(progress, checkBox);
                            checkBox.setChecked(activation);
                        }, throwable -> {
                            dismissDialogByTag(DIALOG_CONFIRM);
                            Utils.UI.enableInteractions(getFragmentManager());
                            Utils.UI.swapVisibility(progress, checkBox);
                            // Failure and cancellation both restore the state from before the tap.
                            // Example: a box ticked to subscribe goes back to unchecked.
                            checkBox.setChecked(!activation);
                            // Cancellation is the user's choice, so it raises no toast.
                            if (throwable != GenericChooserDialog.CANCELLED)
                                handleToggleError(compilation.title, throwable, activation);
                        });
                // Registered against this fragment in RxRegistry, like every other subscription
                // here.
                RxRegistry.register(this, s);
            });
            container.addView(node);
        }
    }

    /**
     * Adds one row per package. A package that is neither already unsubscribed nor marked as not
     * unsubscribable gets a checkbox. Any other package gets a text saying why it cannot change. A
     * selectedPackageId of -1 means no change is pending.
     */
    private void initPackagesSection(Package.PackageList packages,
                                     final ViewGroup container,
                                     long selectedPackageId) {
        packagesContainer.removeAllViews();
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final Package packag : packages) {
            final View node = inflater.inflate(R.layout.sub_man_package, container, false);
            final View cell = node.findViewById(R.id.subManItemContainer);
            final TextView title = (TextView) node.findViewById(R.id.subManItemTitle);
            title.setText(packag.title);
            final CheckBox checkBox = (CheckBox) node.findViewById(R.id.subManItemCheckBox);
            final View progress = node.findViewById(R.id.subManItemProgress);
            progress.setVisibility(View.GONE);
            // Packages have no expiration date; the same text view is reused below for the reason
            // message.
            node.findViewById(R.id.subManExpirationTime).setVisibility(View.GONE);

            if (!packag.isAlreadyUnsubscribed() && !packag.isCantBeUnsubscribed()) {
                // если пакет доступен для отписки
                checkBox.setVisibility(View.VISIBLE);
                cell.setOnClickListener(v -> checkBox.performClick());
                checkBox.setChecked(packag.isPurchased());
                checkBox.setOnClickListener(v -> {
                    Utils.UI.swapVisibility(progress, checkBox);
                    final boolean activation = checkBox.isChecked();
                    // doOnTerminate closes the confirmation dialog whether the user proceeds or
                    // cancels.
                    Subscription s = showConfirmToggleDialog(getFragmentManager(), packag, packag.title, activation)
                            .doOnTerminate(() -> dismissDialogByTag(DIALOG_CONFIRM))
                            .subscribe(asset -> {
                                // The progress view stays visible after proceeding. It is swapped
                                // back only when the view model's callbacks reach
                                // changeCheckboxState.
                                mSelectedCheckBox = checkBox;
                                mSelectedProgressBar = progress;
                                getViewModel().changePackageState(packag, activation);
                            }, throwable -> {
                                Utils.UI.swapVisibility(progress, checkBox);
                                checkBox.setChecked(!activation);
                                if (throwable != GenericChooserDialog.CANCELLED)
                                    handleToggleError(packag.title, throwable, activation);
                            });
                    RxRegistry.register(this, s);
                });
                // восстановление состояния выбранного пакета
                if (selectedPackageId != -1 && packag.id == selectedPackageId) {
                    mSelectedCheckBox = checkBox;
                    mSelectedProgressBar = progress;
                    changeCheckboxState(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
                // This text view shows the reason the package cannot be changed instead of an
                // expiration time.
                node.findViewById(R.id.subManExpirationTime).setVisibility(View.VISIBLE);
                TextView packageText = (TextView) node.findViewById(R.id.subManExpirationTime);
                if (packag.isAlreadyUnsubscribed())
                    packageText.setText(getString(R.string.packageIsAlreadyUnsubscribed));
                else
                    packageText.setText(getString(R.string.packageCantBeUnsubscribed));
            }

            container.addView(node);
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.subManCatchupRow, R.id.subManCatchupProgress}) void clickCatchup() {
        toggleCatchup(!catchupCheckbox.isChecked());
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.subManCatchupCheckbox}) void clickCatchupCheckbox() {
        // A direct tap has already toggled the box, so its current state is the requested one.
        // Example: unchecked, and a tap either here or on the row gives activation true.
        toggleCatchup(catchupCheckbox.isChecked());
    }

    /**
     * Confirms, then activates or deactivates catchup through its repository. The checkbox ends at
     * the requested state on success and at the opposite state on failure or cancel.
     */
    private void toggleCatchup(boolean activation) {
        Utils.UI.swapVisibility(catchupCheckbox, catchupProgress);
        Subscription s = showConfirmToggleDialog(getFragmentManager(), null, getString(R.string.catchup), activation)
                .doOnNext(asset -> Utils.UI.disableInteractions(getFragmentManager()))
                .flatMap(asset -> (activation ? ErCore.repos().catchup().activate() :
                        ErCore.repos().catchup().deactivate()))
                .doOnTerminate(() -> {
                    dismissDialogByTag(DIALOG_CONFIRM);
                    Utils.UI.enableInteractions(getFragmentManager());
                    Utils.UI.swapVisibility(catchupCheckbox, catchupProgress);
                })
                .subscribe(result -> catchupCheckbox.setChecked(activation), throwable -> {
                    catchupCheckbox.setChecked(!activation);
                    if (throwable != GenericChooserDialog.CANCELLED)
                        handleToggleError(getString(R.string.catchup), throwable, activation);
                });
        RxRegistry.register(this, s);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.subManMultiscreenRow, R.id.subManMultiscreenProgress}) void clickMultiscreen() {
        toggleMultiscreen(!multiscreenCheckBox.isChecked());
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.subManMultiscreenCheckbox}) void clickMultiscreenCheckbox() {
        toggleMultiscreen(multiscreenCheckBox.isChecked());
    }

    /**
     * Same flow as toggleCatchup, but for multiscreen, naming the service with the brand string.
     */
    private void toggleMultiscreen(boolean activation) {
        Utils.UI.swapVisibility(multiscreenCheckBox, multiscreenProgress);
        Subscription s = showConfirmToggleDialog(getFragmentManager(), null, getString(R.string.brand), activation)
                .doOnNext(asset -> Utils.UI.disableInteractions(getFragmentManager()))
                .flatMap(asset -> activation ? ErCore.repos().multiScreen().activate() :
                        ErCore.repos().multiScreen().deactivate())
                .doOnTerminate(() -> {
                    dismissDialogByTag(DIALOG_CONFIRM);
                    Utils.UI.enableInteractions(getFragmentManager());
                    Utils.UI.swapVisibility(multiscreenCheckBox, multiscreenProgress);
                })
                .subscribe(result -> multiscreenCheckBox.setChecked(activation), throwable -> {
                    multiscreenCheckBox.setChecked(!activation);
                    if (throwable != GenericChooserDialog.CANCELLED)
                        handleToggleError(getString(R.string.brand), throwable, activation);
                });
        RxRegistry.register(this, s);
    }

    /**
     * Builds two texts. The log message is a fixed phrase naming the service; the toast starts
     * from the activation or deactivation failure string. A billing exception appends its message
     * to both. An MwApiError whose message contains "service expiring" appends, to the toast only,
     * a note that the service ends when it expires. It is static and uses the application instance
     * for strings and the toast, so it needs no fragment.
     */
    public static void handleToggleError(String subscriptionName, Throwable reason, boolean onEnable) {
        String message = "ошибка при " + (onEnable ? "включении" : "отключении") +
                " услуги " + subscriptionName,
                userMessage = App.getInstance().getString(
                        onEnable ? R.string.subManActivationFailed : R.string.subManDeactivationFailed);
        if (reason instanceof ErBillingExceptionError) {
            message += ": " + reason.getMessage();
            userMessage += ": " + reason.getMessage();
        }
        if (reason instanceof MwApiError && reason.getMessage().contains("service expiring")) {
            userMessage += ": услуга будет отключена по истечении срока действия";
        }
        Logger.w(LOG_TAG, message, reason);
        Toast.makeText(App.getInstance(), userMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Closes any confirmation dialog still attached from before, so none shows without a chain
        // listening to it.
        dismissDialogByTag(DIALOG_CONFIRM);
        sendScreenView(R.string.subscriptions_management_screen);
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) ab.setTitle(R.string.subscriptionManagement);
        Subscription multiscreenStateSubscription = ErCore.repos().multiScreen()
                .getData().subscribe(status -> multiscreenCheckBox.setChecked(status.enabled()), t ->
                        Logger.w("SubscriptionManagementFragment", "onStart", t));
        RxRegistry.register(this, multiscreenStateSubscription);
        // Catchup shows its progress view until the first state arrives. Both handlers then show
        // the checkbox and hide the progress directly instead of swapping.
        Utils.UI.swapVisibility(catchupCheckbox, catchupProgress);
        Subscription catchupStateSubscription = ErCore.repos().catchup()
                .getData()
                .subscribe(status -> {
                    catchupCheckbox.setChecked(status.state() == Status.State.ENABLED);
                    catchupCheckbox.setVisibility(View.VISIBLE);
                    catchupProgress.setVisibility(View.GONE);
                }, throwable -> {
                    catchupCheckbox.setVisibility(View.VISIBLE);
                    catchupProgress.setVisibility(View.GONE);
                    String message = "catchup state fetch failed";
                    Logger.w(LOG_TAG, message, throwable);
                });
        RxRegistry.register(this, catchupStateSubscription);
        // combineLatest emits once both streams have produced a value, and again whenever either
        // one does. Each emission re-enables interactions and rebuilds every compilation row.
        Subscription compilationsSubscription = Observable
                .combineLatest(ErCore.repos().compilations().getData(), ErCore.repos().purchases().getData(), (compilations, purchases) -> new Pair<>(compilations, purchases))
                .doOnNext(pair -> enableInteractions())
                .subscribe(pair -> initCompilationsSection(pair.first, pair.second, compilationsContainer),
                        throwable -> Toast.makeText(App.getInstance(), R.string.errorSubscriptionsFetch, Toast.LENGTH_SHORT).show());
        RxRegistry.register(this, compilationsSubscription);
    }

    /**
     * Reuses a dialog already registered under DIALOG_CONFIRM instead of showing a second one, and
     * reconfigures its texts for this toggle. The buttons are inverted when deactivating. Only a
     * new dialog is shown. The asset is wrapped in an Optional so the null passed for catchup and
     * multiscreen can travel through the dialog. It is unwrapped back to null after the RxJava 2
     * stream is converted to RxJava 1 with buffering.
     */
    public static Observable<Asset> showConfirmToggleDialog(FragmentManager fm, Asset subscription, String name,
                                                            boolean activation) {
        @SuppressWarnings("unchecked") final GenericChooserDialog<Asset> retainedDialog = (GenericChooserDialog<Asset>) fm
                .findFragmentByTag(DIALOG_CONFIRM);
        GenericChooserDialog<Asset> dialogFragment = retainedDialog == null ? GenericChooserDialog.newInstance() :
                retainedDialog;
        dialogFragment
                .setCancelText(R.string.cancel)
                .setProceedText(R.string.proceed)
                .invertButtonColors(!activation)
                .setTitle(activation ? R.string.subManSubscribe : R.string.subManUnSubscribe)
                .setDescription(App.getInstance().getResources().getString(activation ? R.string.subManSubscribeDesc :
                                R.string.subManUnSubscribeDesc, name)
                );
        if (retainedDialog == null) dialogFragment.show(fm, DIALOG_CONFIRM);
        return hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(dialogFragment.observe(com.annimon.stream.Optional.ofNullable(subscription)), io.reactivex.BackpressureStrategy.BUFFER).map(result -> result.orElse(null));
    }

    @Override
    public void setList(Package.PackageList items, long selectedPackageId) {
        // The package heading is hidden when there are no packages.
        packageTitle.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        initPackagesSection(items, packagesContainer, selectedPackageId);
    }

    @Override
    public void showDialog(Package packag, boolean needSubscribe, BillingStb.BilingStbList billingStbs) {
        // The view model's flag ensures only one package dialog is opened. Its target fragment
        // makes its result come back to onActivityResult with request code 101.
        if (!getViewModel().isDialogShown()) {
            getViewModel().dialogShown();
            PackageSubscriptionDialogFragment dialogFragment = PackageSubscriptionDialogFragment.
                    newInstance(packag.title, packag.hasBoughtChannels(), needSubscribe, billingStbs);
            dialogFragment.setTargetFragment(this, PACKAGE_SUBSCRIPTION_REQUEST_CODE);
            dialogFragment.setStyle(0, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            dialogFragment.show(getFragmentManager(), PACKAGE_SUBSCRIPTION);
        }
    }

    @Override
    public void showServerError() {
        enableInteractions();
        Toast.makeText(getContext(), R.string.errorServerUnreacheable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBillingError(String errorMessage) {
        enableInteractions();
        // The same kind of flag keeps a second billing error dialog from opening.
        if (!getViewModel().isErrorDialogShown()) {
            getViewModel().errorDialogShown();
            ErrorDialog errorDialog = ErrorDialog.newInstance(errorMessage);
            errorDialog.show(getFragmentManager(), BILLING_ERROR_DIALOG);
        }
    }

    @Override
    public void onPackageActivationFinished(long packageId) {
        enableInteractions();
        Utils.GA.gaSendHit(getString(R.string.subscriptions_management_screen),
                "Package activation click", null, packageId);
        // Announces the new package state through the app's event manager.
        App.eventManager().register(new PackageStateChangeEvent(packageId, PACKAGE_STATE.ACTIVATED));
        Toast.makeText(getContext(), R.string.packageActivationSuccess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPackageDeactivationFinished(long packageId) {
        enableInteractions();
        Utils.GA.gaSendHit(getString(R.string.subscriptions_management_screen),
                "Package deactivation click", null, packageId);
        App.eventManager().register(new PackageStateChangeEvent(packageId, PACKAGE_STATE.DEACTIVATED));
        Toast.makeText(getContext(), R.string.packageDeactivationSuccess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        disableInteractions();
    }

    @Override
    public void changeCheckboxState(boolean changeState) {
        if (mSelectedProgressBar != null && mSelectedCheckBox != null) {
            Utils.UI.swapVisibility(mSelectedProgressBar, mSelectedCheckBox);
            if (changeState)
                mSelectedCheckBox.setChecked(mSelectedCheckBox.isChecked());
            else
                mSelectedCheckBox.setChecked(!mSelectedCheckBox.isChecked());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the package subscription dialog's result is handled. Result code 1 with a nuid
        // extra carries out the change; any other result resets the state.
        if (requestCode == PACKAGE_SUBSCRIPTION_REQUEST_CODE) {
            if (resultCode == 1) {
                String nuid = data.getStringExtra("nuid");
                if (nuid != null) {
                    getViewModel().performPackageStateChange(nuid);
                } else {
                    resetState();
                }
            } else {
                resetState();
            }
        }
    }

    /**
     * The view model drops the pending package, and the checkbox reverts to its state before the
     * tap.
     */
    private void resetState() {
        getViewModel().resetPackage();
        changeCheckboxState(false);
    }

}
