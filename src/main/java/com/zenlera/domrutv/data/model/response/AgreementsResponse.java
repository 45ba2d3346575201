/*
 * Gson wrapper for the agreements array; the list stays null when the key is absent.
 */
package com.zenlera.domrutv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgreementsResponse {
    @SerializedName("agreements")
    public List<AgreementInfo> mAgreements;
}
