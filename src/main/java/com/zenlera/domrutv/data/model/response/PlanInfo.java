/*
 * Gson model holding only a plan name, read from plan_name.
 */
package com.zenlera.domrutv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class PlanInfo {
    @SerializedName("plan_name")
    public String mPlanName;
}
