package com.zenlera.domrutv.data.service;

import com.zenlera.domrutv.data.model.response.AgreementDetails;
import com.zenlera.domrutv.data.model.response.AgreementsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Lookups return a Single of a model; activate and pay return Completable, so they only signal
 * completion or an error.
 */
public interface AgreementService {

    Single<AgreementDetails> getAgreementDetails(String agreementNumber);

    Single<AgreementsResponse> getAgreements(int amount);

    Completable activateCatchup(String agreementNumber);

    Completable payAgreement(String agreementNumber, int sum);

    Completable activateMultiScreen(String agreementNumber);

    Single<AgreementDetails> createAgreement(int agreementTypeId);
}
