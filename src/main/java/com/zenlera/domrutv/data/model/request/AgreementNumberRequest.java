/*
 * Gson request with one agreement_number string set by the constructor; it serializes the same way
 * as AgreementNumberBody.
 */
package com.zenlera.domrutv.data.model.request;

import com.google.gson.annotations.SerializedName;

public class AgreementNumberRequest {
    @SerializedName("agreement_number")
    public String agreementNumber;

    public AgreementNumberRequest(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }
}
