/*
 * Gson model for one agreement: number, type id, balance, a pwd string and PlanInfo entries from
 * addendums; keys missing from the JSON leave null or zero.
 */
package com.zenlera.domrutv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgreementDetails {
    @SerializedName("agreement_number")
    public String mAgreementNumber;
    @SerializedName("agreement_type_id")
    public int mAgreementTypeId;
    @SerializedName("balance")
    public double mBalance;
    @SerializedName("pwd")
    public String mPassword;
    @SerializedName("addendums")
    public List<PlanInfo> mPlanInfo;
}
