/*
 * Loads the agreement list once the first view attaches, creates new agreements on request, and
 * pushes results to the view state on the main thread. Every stream is registered through
 * addDisposable, so RxPresenter clears it when a view is destroyed. Each stream shows the progress
 * view while running and hides it in doFinally on success, error or disposal.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementsResponse;
import com.zenlera.domrutv.data.service.AgreementService;
import com.zenlera.domrutv.accounts_gen_impl.presentation.base.RxPresenter;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public class AccountsGenPresenter extends RxPresenter<AccountsGenView> {

    private final AgreementService agreementService;

    public AccountsGenPresenter(AgreementService agreementService) {
        this.agreementService = agreementService;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The repository already subscribes on the io scheduler; observeOn moves only the later
        // callbacks to the main thread.
        addDisposable(agreementService.getAgreements(100)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(this::onLoadStart)
            .doFinally(this::onLoadEnd)
            .subscribe(this::onAgreementsLoaded,
                this::onLoadError)
        );
    }

    private void onLoadStart(Disposable disposable) {
        getViewState().setProgressVisible(true);
    }

    private void onLoadEnd() {
        getViewState().setProgressVisible(false);
    }

    private void onAgreementsLoaded(AgreementsResponse agreementsResponse) {
        getViewState().showAgreements(agreementsResponse.mAgreements);
    }

    private void onLoadError(Throwable throwable) {
        getViewState().showError();
    }

    void createAgreement() {
        // The call site is captured before the asynchronous chain, so the error log names where
        // creation was requested rather than a scheduler thread.
        final CallSite callSite = CallSite.capture();
        // Each created agreement goes through activateMultiScreen before it is shown. The details are
        // emitted only after that call completes, and its failure takes the error path.
        addDisposable(agreementService.createAgreement(6)
            .flatMap(this::activateMultiScreenAndReturn)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(this::onCreateStart)
            .doFinally(this::onCreateEnd)
            .subscribe(this::onAgreementCreated,
                error -> logCreateError(callSite, error)));
    }

    private SingleSource<AgreementDetails> activateMultiScreenAndReturn(AgreementDetails details) {
        // toSingleDefault re-emits the same details once activation completes, so the chain stays
        // a Single of AgreementDetails.
        return agreementService.activateMultiScreen(details.mAgreementNumber)
            .toSingleDefault(details);
    }

    private void onCreateStart(Disposable disposable) {
        getViewState().setProgressVisible(true);
    }

    private void onCreateEnd() {
        getViewState().setProgressVisible(false);
    }

    private void onAgreementCreated(AgreementDetails agreementDetails) {
        getViewState().showAgreement(agreementDetails);
    }

    /**
     * Creation failures are only logged; unlike a load failure, they do not call showError, so the
     * screen stays open.
     */
    private static void logCreateError(CallSite callSite, Throwable throwable) {
        Logger.errorWithCaller(callSite, "Error occupied while creating agreement" + throwable);
    }
}
