/*
 * Drives the agreement screen through three independent AgreementService requests: load details,
 * pay an amount and activate catchup. All three use the accountId set by the activity. Each chain
 * moves results to the main thread, shows its own progress on subscribe, hides it in doFinally and
 * registers its Disposable through addDisposable. Results go to getViewState() rather than
 * straight to a view, so they are recorded even while no view is attached.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.zenlera.domrutv.accounts_gen_impl.presentation.base.RxPresenter;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.service.AgreementService;

import io.reactivex.Single;

public class AgreementInfoPresenter extends RxPresenter<AgreementInfoView> {

    private final AgreementService agreementService;
    /**
     * Stays null until setAccountId is called. Every request reads it at the moment the request is
     * built, not later.
     */
    private String accountId;

    public AgreementInfoPresenter(AgreementService agreementService) {
        this.agreementService = agreementService;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Moxy calls this once per presenter, so an activity recreated with the same presenter
        // reuses the recorded state instead of loading again.
        loadAgreement();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void loadAgreement() {
        Single<AgreementDetails> single = loadAgreementSingle();
        // doFinally sits after observeOn, so on success or error it runs on the main thread after
        // the result handler. It also runs on disposal, hiding the progress then too.
        addDisposable(single
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadingStarted)
                .doFinally(this::onLoadingFinished)
                .subscribe(this::onAgreementLoaded, this::onLoadError));
    }

    private void onLoadingStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().setProgressVisible(true);
    }

    private void onLoadingFinished() throws Exception {
        getViewState().setProgressVisible(false);
    }

    private void onAgreementLoaded(AgreementDetails data) throws Exception {
        getViewState().showAgreement(data);
    }

    private void onLoadError(Throwable error) throws Exception {
        // A failed load closes the screen. Payment and catchup errors only show a toast.
        getViewState().showErrorAndClose();
    }

    public void payAgreement(int sum) {
        // The service call completes without a value. On completion the view gets the int sum that
        // was sent, widened to double, as the new balance.
        addDisposable(agreementService.payAgreement(accountId, sum)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPaymentStarted)
                .doFinally(this::onPaymentFinished)
                .subscribe(() -> onPaymentDone(sum), this::onPaymentError));
    }

    private void onPaymentStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().setBalanceProgressVisible(true);
    }

    private void onPaymentFinished() throws Exception {
        getViewState().setBalanceProgressVisible(false);
    }

    private void onPaymentDone(int sum) throws Exception {
        getViewState().showBalance(sum);
    }

    private void onPaymentError(Throwable throwable) throws Exception {
        getViewState().showError();
    }

    /**
     * Calls activateCatchup of the service. Its outcome drives the catchup progress and
     * the catchup-activated state.
     */
    public void activateCatchup() {
        addDisposable(agreementService.activateCatchup(accountId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onActivationStarted)
                .doFinally(this::onActivationFinished)
                .subscribe(this::onCatchupActivated, this::onActivationError));
    }

    private void onActivationStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().setCatchupProgressVisible(true);
    }

    private void onActivationFinished() throws Exception {
        getViewState().setCatchupProgressVisible(false);
    }

    /**
     * Reached only when the service call completes. An error goes to onActivationError and leaves
     * the button in place.
     */
    private void onCatchupActivated() throws Exception {
        getViewState().showCatchupActivated();
    }

    private void onActivationError(Throwable throwable) throws Exception {
        getViewState().showError();
    }

    private Single<AgreementDetails> loadAgreementSingle() {
        // Each call builds a fresh request, so calling loadAgreement again reloads using the
        // current accountId.
        return agreementService.getAgreementDetails(accountId);
    }

}
