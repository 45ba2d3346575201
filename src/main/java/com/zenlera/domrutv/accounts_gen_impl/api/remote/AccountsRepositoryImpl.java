/*
 * Implements AgreementService by wrapping each argument in a request model, serializing it to a
 * JSON string with the injected Gson, and passing that string to the matching AccountsApiService
 * call. The three query methods return the api's Single unchanged apart from the io scheduler. The
 * three mutating methods instead map the api's ResultResponse through checkResult, which turns an
 * unsuccessful result into an error and a successful one into plain completion. The class holds no
 * state beyond its two constructor-supplied collaborators, so calls may be made in any order.
 */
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
import com.google.gson.Gson;

import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

/**
 * Every request model goes through gson.toJson before it reaches the api, so the api methods receive
 * that result rather than the model itself. Each call's stream is then passed through .subscribeOn with
 * io.reactivex.schedulers.Schedulers.io().
 */
public class AccountsRepositoryImpl implements AgreementService {

    /**
     * Remote endpoint set; each public method below calls exactly one of its methods.
     */
    private final AccountsApiService api;

    private final Gson gson;

    public AccountsRepositoryImpl(AccountsApiService api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    @Override
    public Single<AgreementsResponse> getAgreements(int amount) {
        // The count is passed through without any check, so zero or negative values reach the api
        // as given.
        AgreementCountRequest request = new AgreementCountRequest(amount);
        return api.getAgreementList(gson.toJson(request))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Single<AgreementDetails> createAgreement(int agreementTypeId) {
        // Every created agreement requests the same fixed three product codes; only the type id
        // differs between calls.
        List<String> products = Arrays.asList("int", "tv", "domrutv");
        return api.createAgreement(
            gson.toJson(new AgreementProductsRequest(agreementTypeId, products))
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Single<AgreementDetails> getAgreementDetails(String agreementNumber) {
        return api.getAgreementInfo(gson.toJson(new AgreementNumberRequest(agreementNumber)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public io.reactivex.Completable payAgreement(String agreementNumber, int sum) {
        PaymentRequest paymentRequest = new PaymentRequest(agreementNumber, sum);
        // flatMapCompletable discards the ResultResponse once checkResult accepts it, so callers
        // see only completion or an error.
        return api.editBalance(gson.toJson(paymentRequest))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable(this::checkResult);
    }

    @Override
    public io.reactivex.Completable activateMultiScreen(String agreementNumber) {
        return api.activateMultiScreen(gson.toJson(new AgreementNumberBody(agreementNumber)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable(this::checkResult);
    }

    @Override
    public io.reactivex.Completable activateCatchup(String agreementNumber) {
        return api.activateCatchup(gson.toJson(new AgreementNumberBody(agreementNumber)))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapCompletable(this::checkResult);
    }

    /**
     * Shared by payAgreement, activateMultiScreen and activateCatchup, so all three fail with the
     * same message when isSuccess is false.
     */
    private CompletableSource checkResult(ResultResponse resultResponse) {
        // An exception thrown inside the flatMapCompletable mapper is delivered as the
        // Completable's onError rather than escaping to the subscriber's thread.
        if (!resultResponse.isSuccess()) {
            throw new IllegalStateException("Error while changing balance");
        }
        return io.reactivex.Completable.complete();
    }
}
