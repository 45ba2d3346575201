/*
 * Gson request pairing an agreement type id with product strings, written as agreement_type_id and
 * products; the list is stored as passed, not copied.
 */
package com.zenlera.domrutv.data.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgreementProductsRequest {
    @SerializedName("agreement_type_id")
    public int agreementTypeId;
    @SerializedName("products")
    public List<String> products;

    public AgreementProductsRequest(int agreementTypeId, List<String> products) {
        this.agreementTypeId = agreementTypeId;
        this.products = products;
    }
}
