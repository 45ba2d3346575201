/*
 * Gson payment request with an agreement number and a whole-number sum, written as
 * agreement_number and sum.
 */
package com.zenlera.domrutv.data.model.request;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    @SerializedName("agreement_number")
    public String agreementNumber;
    @SerializedName("sum")
    public int sum;

    public PaymentRequest(String agreementNumber, int sum) {
        this.agreementNumber = agreementNumber;
        this.sum = sum;
    }
}
