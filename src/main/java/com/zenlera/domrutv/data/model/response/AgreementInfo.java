/*
 * Gson summary of one agreement, holding its number, balance and type id, as listed inside
 * AgreementsResponse.
 */
package com.zenlera.domrutv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AgreementInfo {
    @SerializedName("agreement_number")
    public String mAgreementNumber;
    @SerializedName("balance")
    public double mBalance;
    @SerializedName("agreement_type_id")
    public int mAgreementTypeId;
}
