package com.zenlera.domrutv.accounts_gen_impl.api.remote;

import com.zenlera.domrutv.data.model.request.AgreementCountRequest;
import com.zenlera.domrutv.data.model.request.AgreementNumberBody;
import com.zenlera.domrutv.data.model.request.AgreementNumberRequest;
import com.zenlera.domrutv.data.model.request.AgreementProductsRequest;
import com.zenlera.domrutv.data.model.request.PaymentRequest;
import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementsResponse;
import com.zenlera.domrutv.data.model.response.ResultResponse;
import com.zenlera.domrutv.data.service.AgreementService;
import com.zenlera.domrutv.accounts_gen_impl.api.AccountsApiService;
import com.google.gson.f;

import io.reactivex.d_2;
import io.reactivex.y;

import java.util.Arrays;
import java.util.List;

/**
 * Every request model goes through gson.a before it reaches the api, so the api methods receive
 * that result rather than the model itself. Each call's stream is then passed through .b with
 * io.reactivex.i.a_2.b().
 */
public class AccountsRepositoryImpl implements AgreementService {

    private final AccountsApiService api;

    private final f gson;

    public AccountsRepositoryImpl(AccountsApiService api, f gson) {
        this.api = api;
        this.gson = gson;
    }

    @Override
    public y<AgreementsResponse> getAgreements(int amount) {
        AgreementCountRequest request = new AgreementCountRequest(amount);
        return api.getAgreementList(gson.a(request))
            .b(io.reactivex.i.a_2.b());
    }

    @Override
    public y<AgreementDetails> getAgreementByType(int agreementTypeId) {
        // The product list is fixed. Every created agreement is requested with these same three
        // products, whatever agreementTypeId is.
        List<String> products = Arrays.asList("int", "tv", "domrutv");
        return api.createAgreement(
            gson.a(new AgreementProductsRequest(agreementTypeId, products))
        ).b(io.reactivex.i.a_2.b());
    }

    @Override
    public y<AgreementDetails> getAgreementDetails(String agreementNumber) {
        return api.getAgreementInfo(gson.a(new AgreementNumberRequest(agreementNumber)))
            .b(io.reactivex.i.a_2.b());
    }

    @Override
    public io.reactivex.b_2 payAgreement(String agreementNumber, int sum) {
        PaymentRequest paymentRequest = new PaymentRequest(agreementNumber, sum);
        return api.editBalance(gson.a(paymentRequest))
            .b(io.reactivex.i.a_2.b())
            .b(this::checkResult);
    }

    @Override
    public io.reactivex.b_2 removeAgreement(String agreementNumber) {
        return api.activateMultiScreen(gson.a(new AgreementNumberBody(agreementNumber)))
            .b(io.reactivex.i.a_2.b())
            .b(this::checkResult);
    }

    @Override
    public io.reactivex.b_2 activateAgreement(String agreementNumber) {
        return api.activateCatchup(gson.a(new AgreementNumberBody(agreementNumber)))
            .b(io.reactivex.i.a_2.b())
            .b(this::checkResult);
    }

    /**
     * Shared by payAgreement, removeAgreement and activateAgreement, so all three fail with the
     * same message when isSuccess is false.
     */
    private d_2 checkResult(ResultResponse resultResponse) {
        if (!resultResponse.isSuccess()) {
            throw new IllegalStateException("Error while changing balance");
        }
        return io.reactivex.b_2.a();
    }
}
