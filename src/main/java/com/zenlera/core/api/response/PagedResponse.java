/*
 * One page of results from the API: a total and the items, read by Gson and serializable.
 */
package com.zenlera.core.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagedResponse<T> implements Serializable {

    @SerializedName("total")
    public long total;

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("items")
    public List<T> items = new ArrayList<>();
}
