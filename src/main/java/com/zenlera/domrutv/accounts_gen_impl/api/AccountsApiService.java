package com.zenlera.domrutv.accounts_gen_impl.api;

import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementsResponse;
import com.zenlera.domrutv.data.model.response.ResultResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountsApiService {
    @GET("list_agreements_web_pub.test_domrutv")
    Single<AgreementsResponse> getAgreementList(@Query("parameters$c") String param);

    @GET("list_agreements_web_pub.agreement_info")
    Single<AgreementDetails> getAgreementInfo(@Query("parameters$c") String params);

    @GET("list_agreements_web_pub.create_agreement")
    Single<AgreementDetails> createAgreement(@Query("parameters$c") String param);

    @GET("list_agreements_web_pub.edit_balance")
    Single<ResultResponse> editBalance(@Query("parameters$c") String param);

    @GET("list_agreements_web_pub.activate_multiscreen")
    Single<ResultResponse> activateMultiScreen(@Query("parameters$c") String param);

    @GET("list_agreements_web_pub.activate_catch_up")
    Single<ResultResponse> activateCatchup(@Query("parameters$c") String param);
}
