/*
 * Gson target for a payment-status reply: annotated fields bind snake_case JSON keys, and
 * PaymentStatusResult nests one status object beside the shared Result fields.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

public class PaymentStatus {
    @SerializedName("pay_status")
    public int payStatus;
    @SerializedName("pay_status_name")
    public String payStatusName;
    @SerializedName("pay_status_descr")
    public String payStatusDescription;
    @SerializedName("gate_transaction_id")
    public String gateTransactionId;
    @SerializedName("billing_transaction_id")
    public String billingTransactionId;
    @SerializedName("error_text")
    public String errorText;
    @SerializedName("autopay_enabled")
    public String autopayEnabled;
    @SerializedName("last_update")
    public String lastUpdate;
    /**
     * These four fields carry no SerializedName, so Gson matches them by their exact Java names.
     */
    public String acsUrl;
    public String paReq;
    public String termUrl;
    public int amount;

    public static class PaymentStatusResult extends Result {
        public PaymentStatus status;
    }
}
