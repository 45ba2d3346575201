package com.zenlera.domrutv.accounts_gen_impl.presentation.accountsgen;

import com.zenlera.core.utils.CallSite;
import com.zenlera.core.utils.Logger;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementsResponse;
import com.zenlera.domrutv.data.service.AgreementService;
import com.zenlera.domrutv.accounts_gen_impl.presentation.base.RxPresenter;

import io.reactivex.aa;
import io.reactivex.b.c;
import io.reactivex.c.h;

public class AccountsGenPresenter extends RxPresenter<AccountsGenView> {

    private final AgreementService agreementsRepository;

    public AccountsGenPresenter(AgreementService agreementsRepository) {
        this.agreementsRepository = agreementsRepository;
    }

    @Override
    protected void a() {
        super.a();
        // Requests 100 agreements. onLoadStart and onLoadEnd bracket the request with the progress
        // indicator. A failure goes to showError, which closes the screen.
        addDisposable(agreementsRepository.getAgreements(100)
            .a(io.reactivex.a.b.a_2.a())
            .a((io.reactivex.c.g<c>) this::onLoadStart)
            .a(this::onLoadEnd)
            .a(this::onAgreementsLoaded,
                this::onLoadError)
        );
    }

    private void onLoadStart(c disposable) {
        c().setProgressVisible(true);
    }

    private void onLoadEnd() {
        c().setProgressVisible(false);
    }

    private void onAgreementsLoaded(AgreementsResponse agreementsResponse) {
        c().showAgreements(agreementsResponse.agreements);
    }

    private void onLoadError(Throwable throwable) {
        c().showError();
    }

    void createAgreement() {
        // The call site is captured at the moment of the request, so the error log points at the
        // caller rather than at the stream callback.
        final CallSite callSite = CallSite.capture();
        // Each created agreement goes through removeAgreement before it is shown. The details are
        // emitted only after that call completes, and its failure takes the error path.
        addDisposable(agreementsRepository.getAgreementByType(6)
            .a((h<AgreementDetails, aa<AgreementDetails>>) this::removeAndReturn)
            .a(io.reactivex.a.b.a_2.a())
            .a((io.reactivex.c.g<c>) this::onCreateStart)
            .a(this::onCreateEnd)
            .a(this::onAgreementCreated,
                error -> logCreateError(callSite, error)));
    }

    private aa<AgreementDetails> removeAndReturn(AgreementDetails details) {
        return agreementsRepository.removeAgreement(details.agreementNumber)
            .a(details);
    }

    private void onCreateStart(c disposable) {
        c().setProgressVisible(true);
    }

    private void onCreateEnd() {
        c().setProgressVisible(false);
    }

    private void onAgreementCreated(AgreementDetails agreementDetails) {
        c().showAgreement(agreementDetails);
    }

    private static void logCreateError(CallSite callSite, Throwable throwable) {
        // Creation errors are only logged. Unlike load failures, the screen stays open and the
        // user sees no message.
        Logger.errorWithCaller(callSite, "Error occupied while creating agreement" + throwable);
    }
}
