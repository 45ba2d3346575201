package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.zenlera.domrutv.accounts_gen_impl.presentation.base.RxPresenter;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.service.AgreementService;

import io.reactivex.y;

/**
 * Loads agreement details and runs payment and activation requests for one account id, reporting
 * progress and results to the view.
 */
public class AgreementInfoPresenter extends RxPresenter<AgreementInfoView> {

    private final AgreementService repository;
    private String accountId;

    public AgreementInfoPresenter(AgreementService repository) {
        this.repository = repository;
    }

    @Override
    protected void a() {
        super.a();
        loadAgreement();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void loadAgreement() {
        y<AgreementDetails> single = loadAgreementSingle();
        // Progress is shown when loading starts and hidden when it ends. A load error shows a
        // toast and closes the screen. The subscription is kept through addDisposable.
        addDisposable(single
                .a(io.reactivex.a.b.a_2.a())
                .a((io.reactivex.c.g<io.reactivex.b.c>) this::onLoadingStarted)
                .a(this::onLoadingFinished)
                .a(this::onAgreementLoaded, this::onLoadError));
    }

    private void onLoadingStarted(io.reactivex.b.c disposable) throws Exception {
        c().setProgressVisible(true);
    }

    private void onLoadingFinished() throws Exception {
        c().setProgressVisible(false);
    }

    private void onAgreementLoaded(AgreementDetails data) throws Exception {
        c().showAgreement(data);
    }

    private void onLoadError(Throwable error) throws Exception {
        c().showErrorAndClose();
    }

    /**
     * On success the view is given the sum itself as the new balance, not a value read back from
     * the service. For example, paying 150 shows 150.
     */
    public void activateCatchup(int sum) {
        addDisposable(repository.payAgreement(accountId, sum)
                .a(io.reactivex.a.b.a_2.a())
                .b((io.reactivex.c.g<io.reactivex.b.c>) this::onCatchupStarted)
                .c(this::onCatchupFinished)
                .a(() -> onCatchupActivated(sum), this::onCatchupError));
    }

    private void onCatchupStarted(io.reactivex.b.c disposable) throws Exception {
        c().setBalanceProgressVisible(true);
    }

    private void onCatchupFinished() throws Exception {
        c().setBalanceProgressVisible(false);
    }

    private void onCatchupActivated(int sum) throws Exception {
        c().showBalance(sum);
    }

    private void onCatchupError(Throwable throwable) throws Exception {
        c().showError();
    }

    /**
     * Calls activateAgreement, not a balance query. Its outcome drives the catchup progress and
     * the catchup-activated state.
     */
    public void refreshBalance() {
        addDisposable(repository.activateAgreement(accountId)
                .a(io.reactivex.a.b.a_2.a())
                .b((io.reactivex.c.g<io.reactivex.b.c>) this::onBalanceStarted)
                .c(this::onBalanceFinished)
                .a(this::onBalanceLoaded, this::onBalanceError));
    }

    private void onBalanceStarted(io.reactivex.b.c disposable) throws Exception {
        c().setCatchupProgressVisible(true);
    }

    private void onBalanceFinished() throws Exception {
        c().setCatchupProgressVisible(false);
    }

    private void onBalanceLoaded() throws Exception {
        c().showCatchupActivated();
    }

    private void onBalanceError(Throwable throwable) throws Exception {
        c().showError();
    }

    private y<AgreementDetails> loadAgreementSingle() {
        return repository.getAgreementDetails(accountId);
    }

}
