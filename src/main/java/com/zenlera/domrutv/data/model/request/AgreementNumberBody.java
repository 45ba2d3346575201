/*
 * Gson body with one agreement_number field; by default Gson leaves the key out when the number is
 * null.
 */
package com.zenlera.domrutv.data.model.request;

import com.google.gson.annotations.SerializedName;

public class AgreementNumberBody {
    @SerializedName("agreement_number")
    public String agreementNumber;

    public AgreementNumberBody(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }
}
