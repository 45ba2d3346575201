/*
 * Gson request body holding one integer, written as agreement_count; the private field is set only
 * in the constructor.
 */
package com.zenlera.domrutv.data.model.request;

import com.google.gson.annotations.SerializedName;

public class AgreementCountRequest {
    @SerializedName("agreement_count")
    private int mAgreementCount;

    public AgreementCountRequest(int agreementCount) {
        mAgreementCount = agreementCount;
    }
}
